/*
 * Mutable ranking row holding row_num, phone_num, invest_amount, jigou_name and toushou_name. All
 * are passed to the constructor and can be changed later through setters.
 */
package com.belvitix.puyitou.model;

public class RankItem {

    /**
     * row_num is stored as given and is not checked against list position or for uniqueness.
     */
    private int row_num;
    private String phone_num;
    private double invest_amount;
    private String jigou_name;
    private String toushou_name;

    /**
     * Three of the parameters are String and sit among the others, so a swapped argument still
     * compiles. phone_num is stored exactly as passed, with no masking here.
     */
    public RankItem(int row_num, String phone_num, double invest_amount, String jigou_name, String toushou_name) {
        this.row_num = row_num;
        this.phone_num = phone_num;
        this.invest_amount = invest_amount;
        this.jigou_name = jigou_name;
        this.toushou_name = toushou_name;
    }

    public int getRow_num() {
        return row_num;
    }

    public void setRow_num(int row_num) {
        this.row_num = row_num;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public double getInvest_amount() {
        return invest_amount;
    }

    public void setInvest_amount(double invest_amount) {
        this.invest_amount = invest_amount;
    }

    public String getJigou_name() {
        return jigou_name;
    }

    public void setJigou_name(String jigou_name) {
        this.jigou_name = jigou_name;
    }

    public String getToushou_name() {
        return toushou_name;
    }

    public void setToushou_name(String toushou_name) {
        this.toushou_name = toushou_name;
    }
}
