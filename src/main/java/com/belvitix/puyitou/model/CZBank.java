/*
 * Holds one bank entry: an int code and an int id plus three name strings. All five are set
 * through the single constructor and can be replaced one at a time through setters, without
 * checks.
 */
package com.belvitix.puyitou.model;

public class CZBank {

    private String zhSimpleName;
    private int bankCode;
    private int id;
    private String bankSimpleName;
    private String bankName;

    /**
     * The three String parameters sit in positions 1, 4 and 5, with the two ints between them.
     * Swapping zhSimpleName with bankSimpleName or bankName still compiles and stores the names in
     * the wrong fields.
     */
    public CZBank(String zhSimpleName, int bankCode, int id, String bankSimpleName, String bankName) {
        this.zhSimpleName = zhSimpleName;
        this.bankCode = bankCode;
        this.id = id;
        this.bankSimpleName = bankSimpleName;
        this.bankName = bankName;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }

    public void setZhSimpleName(String zhSimpleName) {
        this.zhSimpleName = zhSimpleName;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public void setBankSimpleName(String bankSimpleName) {
        this.bankSimpleName = bankSimpleName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
