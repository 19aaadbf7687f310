package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the cash-flow statement. isShowBalance is not in the row: the request copies the
 * reply's top-level ISSHOWBALANCE onto every row.
 */
public class CashDetail {

    @SerializedName("ID")
    private String id;
    @SerializedName("TYPE_NAME")
    private String typeName;
    @SerializedName("REMARK")
    private String remark;
    @SerializedName("ACCOUNT_BALANCE")
    private double accountBalance;
    @SerializedName("AMOUNT")
    private double amount;
    /**
     * "yyyy-MM-dd HH:mm:ss"; the list groups rows by the part before the space.
     */
    @SerializedName("TIME")
    private String time;
    /**
     * 1 money in, anything else money out.
     */
    @SerializedName("INCOME_FLAG")
    private int incomeFlag;
    /**
     * 1 for a balance-to-till move, whose row opens the trade detail.
     */
    @SerializedName("IS_BALANCE_TO_TILL")
    private int balanceToTill;

    private int isShowBalance;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRemark() {
        return remark;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public double getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public boolean isMoneyIncome() {
        return incomeFlag == 1;
    }

    public boolean isBallanceToTill() {
        return balanceToTill == 1;
    }

    public boolean isShowBalance() {
        return isShowBalance == 1;
    }

    public void setIsShowBalance(int isShowBalance) {
        this.isShowBalance = isShowBalance;
    }
}
