/*
 * Holds one invoice's fields read-only; it has only getters, so the values are filled from
 * outside. Amounts are BigDecimal so prices keep exact decimal digits. price and realPrice are
 * separate values, and nothing here relates them. createTime is kept as unparsed text.
 */
package com.th.jiuyu.activity.invoice.bean;

import java.math.BigDecimal;

/**
 * An invoice in the list. type 0 is a company, 1 a person; status indexes the status texts.
 * img holds the attachment URLs, comma separated.
 */
public class InvoiceBean {
    private String id;
    /**
     * type and status are raw ints, and nothing here checks their range.
     */
    private int type;
    private int status;
    private String name;
    private String taxNum;
    private String taxInfo;
    private BigDecimal price;
    private BigDecimal realPrice;
    /**
     * One string holding several URLs; callers must split it, so "a,b" yields two attachments.
     */
    private String img;
    private String address;
    private String contactName;
    private String contactPhone;
    private String email;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getTaxInfo() {
        return taxInfo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getRealPrice() {
        return realPrice;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getCreateTime() {
        return createTime;
    }
}
