/*
 * Holds a list of card records with public fields. The RecordsBean getters just return those
 * fields, so a value set directly is what the getter reports. cardType has no getter and is read
 * only through the field.
 */
package com.th.jiuyu.activity.nearbyappoint.bean;

import java.util.List;

/**
 * The bank cards bound by the user. Callers read the card fields both directly and through the
 * getters.
 */
public class CardList {
    /**
     * Starts null until it is set.
     */
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int cardType;
        public String bankCardNo;
        public String bankName;
        public String idCard;
        public String phone;
        public String realName;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }
    }
}
