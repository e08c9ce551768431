/*
 * Holds two separate lists of picker entries for bill filtering, one per currency. Each entry
 * exposes its code through getCode and its name only through getPickerViewText, so a picker can
 * show the name and the caller reads the code of the chosen item.
 */
package com.th.jiuyu.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * Bill filter types: one list for cash, one for coins (yb). The picker shows each name.
 */
public class ConsumptionTypeBean {
    private List<CashTypeListBean> cashTypeList;
    private List<YbTypeListBean> ybTypeList;

    public List<CashTypeListBean> getCashTypeList() {
        return cashTypeList;
    }

    public List<YbTypeListBean> getYbTypeList() {
        return ybTypeList;
    }

    /**
     * name has no plain getter; it is reachable only through getPickerViewText, while code has its
     * own getter.
     */
    public static class CashTypeListBean implements IPickerViewData {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * Same fields as CashTypeListBean but a distinct type, so the two lists cannot be mixed
     * without conversion.
     */
    public static class YbTypeListBean implements IPickerViewData {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
