/*
 * Holds one bank's name, a string and an int for each of the tenpay and lianlianPay entries, and a
 * list of business strings. The constructor sets all of them at once, setters can change them
 * later, and none are validated.
 */
package com.belvitix.puyitou.model;

import java.util.ArrayList;

public class BankInfo {

    private String bankName;
    private String tenpay;
    private int tenpayOnce;
    private String lianlianPay;
    private int lianlianPayOnce;
    private ArrayList<String> business;

    /**
     * Keeps the given business list reference as it is, without copying. Later changes the caller
     * makes to that list show through getBusiness, and a null list stays null.
     */
    public BankInfo(String bankName, String tenpay, int tenpayOnce,
                    String lianlianPay, int lianlianPayOnce,
                    ArrayList<String> business) {
        super();
        this.bankName = bankName;
        this.tenpay = tenpay;
        this.tenpayOnce = tenpayOnce;
        this.lianlianPay = lianlianPay;
        this.lianlianPayOnce = lianlianPayOnce;
        this.business = business;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTenpay() {
        return tenpay;
    }

    public void setTenpay(String tenpay) {
        this.tenpay = tenpay;
    }

    public int getTenpayOnce() {
        return tenpayOnce;
    }

    public void setTenpayOnce(int tenpayOnce) {
        this.tenpayOnce = tenpayOnce;
    }

    public String getLianlianPay() {
        return lianlianPay;
    }

    public void setLianlianPay(String lianlianPay) {
        this.lianlianPay = lianlianPay;
    }

    public int getLianlianPayOnce() {
        return lianlianPayOnce;
    }

    public void setLianlianPayOnce(int lianlianPayOnce) {
        this.lianlianPayOnce = lianlianPayOnce;
    }

    public ArrayList<String> getBusiness() {
        return business;
    }

    public void setBusiness(ArrayList<String> business) {
        this.business = business;
    }


}
