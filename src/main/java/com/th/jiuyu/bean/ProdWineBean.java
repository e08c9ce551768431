/*
 * Holds one line item (id, name, count, unit price, eiscountPrice and unit) built through a
 * six-argument constructor and adjusted through setters. Prices stay strings, while the count is
 * an int that is public as well as accessible through getNumber/setNumber. The class is not
 * Parcelable.
 */
package com.th.jiuyu.bean;

public class ProdWineBean {
    private String prodProjectId;
    private String prodProjectName;
    private String unitPrice;
    private String eiscountPrice;//折扣价
    private String unit;
    /**
     * Public, so code can change the count directly as well as through setNumber. Both paths write
     * the same field.
     */
    public int number;

    /**
     * Argument order is id, name, number, unitPrice, eiscountPrice, unit, which differs from the
     * field declaration order. The three price and unit strings are adjacent and share a type, so
     * passing them in the wrong order compiles without error.
     */
    public ProdWineBean(String prodProjectId, String prodProjectName, int number, String unitPrice, String eiscountPrice, String unit) {
        this.prodProjectId = prodProjectId;
        this.prodProjectName = prodProjectName;
        this.number = number;
        this.unitPrice = unitPrice;
        this.eiscountPrice = eiscountPrice;
        this.unit = unit;
    }

    public String getProdProjectId() {
        return prodProjectId;
    }

    public void setProdProjectId(String prodProjectId) {
        this.prodProjectId = prodProjectId;
    }

    public String getProdProjectName() {
        return prodProjectName;
    }

    public void setProdProjectName(String prodProjectName) {
        this.prodProjectName = prodProjectName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getEiscountPrice() {
        return eiscountPrice;
    }

    public void setEiscountPrice(String eiscountPrice) {
        this.eiscountPrice = eiscountPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
