/*
 * Holds one fixed-investment plan as read from the reply's uppercase keys, and passes between
 * screens as a Parcelable. The three is-methods compare STATUS with the codes in FundAipPlanState,
 * so a status outside N, P and C makes all three return false. setSTATUS is the only setter, which
 * makes STATUS the one field that can change after parsing or unparcelling. writeToParcel and the
 * Parcel constructor share a single field order, and the two must be kept in step.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fixed-investment (AIP) plan of the user.
 */
public class FundAipPlan implements Parcelable {
    private String FUND_NAME;
    private String FUND_CODE;
    private String FUND_RISK_LEVEL;
    private String CHANNEL_ID;
    private String CHANNEL_NAME;
    private String DEPOSIT_ACCT;
    private String TRANSACTION_ACCOUNT_ID;
    private String BRANCH_CODE;
    private String MONEY_ACCOUNT;
    // 定投协议号
    private String BUY_PLAN_NO;
    private String CYCLE_TERM;
    // 扣款日
    private String CYCLE_DATE;
    private String FIRST_INVEST_DATE;
    private String NEXT_INVEST_DATE;
    private String OPER_DATE;
    private String PERIOD_REMARK;
    // 定投状态, see FundAipPlanState
    private String STATUS;
    private double INVEST_AMOUNT;
    private double TOTAL_INVEST_AMOUNT;
    // 已投期数
    private int INVEST_TIMES;

    /**
     * Calling equals on the constant key, not on STATUS, means a null STATUS returns false instead
     * of throwing.
     */
    public boolean isNormal() {
        return FundAipPlanState.N.key().equals(STATUS);
    }

    /**
     * For example, STATUS "P" makes this method true while isNormal and isStop are false; a
     * lower-case "p" makes all three false, because equals is case-sensitive.
     */
    public boolean isPause() {
        return FundAipPlanState.P.key().equals(STATUS);
    }

    public boolean isStop() {
        return FundAipPlanState.C.key().equals(STATUS);
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public String getFUND_RISK_LEVEL() {
        return FUND_RISK_LEVEL;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getCHANNEL_NAME() {
        return CHANNEL_NAME;
    }

    public String getDEPOSIT_ACCT() {
        return DEPOSIT_ACCT;
    }

    public String getTRANSACTION_ACCOUNT_ID() {
        return TRANSACTION_ACCOUNT_ID;
    }

    public String getBRANCH_CODE() {
        return BRANCH_CODE;
    }

    public String getMONEY_ACCOUNT() {
        return MONEY_ACCOUNT;
    }

    public String getBUY_PLAN_NO() {
        return BUY_PLAN_NO;
    }

    public String getCYCLE_TERM() {
        return CYCLE_TERM;
    }

    public String getCYCLE_DATE() {
        return CYCLE_DATE;
    }

    public String getFIRST_INVEST_DATE() {
        return FIRST_INVEST_DATE;
    }

    public String getNEXT_INVEST_DATE() {
        return NEXT_INVEST_DATE;
    }

    public String getOPER_DATE() {
        return OPER_DATE;
    }

    public String getPERIOD_REMARK() {
        return PERIOD_REMARK;
    }

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Changes only this in-memory copy, so a parcel written earlier still holds the old code; any
     * value other than a FundAipPlanState key makes every is-method false.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public double getTOTAL_INVEST_AMOUNT() {
        return TOTAL_INVEST_AMOUNT;
    }

    public int getINVEST_TIMES() {
        return INVEST_TIMES;
    }

    /**
     * Leaves all strings null, both amounts at 0.0 and INVEST_TIMES at 0, so every is-method
     * returns false.
     */
    public FundAipPlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen strings, then two doubles, then one int, in declaration order; the Parcel
     * constructor reads them back in exactly this order, because a parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FUND_NAME);
        dest.writeString(this.FUND_CODE);
        dest.writeString(this.FUND_RISK_LEVEL);
        dest.writeString(this.CHANNEL_ID);
        dest.writeString(this.CHANNEL_NAME);
        dest.writeString(this.DEPOSIT_ACCT);
        dest.writeString(this.TRANSACTION_ACCOUNT_ID);
        dest.writeString(this.BRANCH_CODE);
        dest.writeString(this.MONEY_ACCOUNT);
        dest.writeString(this.BUY_PLAN_NO);
        dest.writeString(this.CYCLE_TERM);
        dest.writeString(this.CYCLE_DATE);
        dest.writeString(this.FIRST_INVEST_DATE);
        dest.writeString(this.NEXT_INVEST_DATE);
        dest.writeString(this.OPER_DATE);
        dest.writeString(this.PERIOD_REMARK);
        dest.writeString(this.STATUS);
        dest.writeDouble(this.INVEST_AMOUNT);
        dest.writeDouble(this.TOTAL_INVEST_AMOUNT);
        dest.writeInt(this.INVEST_TIMES);
    }

    /**
     * Must mirror writeToParcel field for field; for example, a new string written after
     * PERIOD_REMARK but not read here would end up in STATUS.
     */
    protected FundAipPlan(Parcel in) {
        this.FUND_NAME = in.readString();
        this.FUND_CODE = in.readString();
        this.FUND_RISK_LEVEL = in.readString();
        this.CHANNEL_ID = in.readString();
        this.CHANNEL_NAME = in.readString();
        this.DEPOSIT_ACCT = in.readString();
        this.TRANSACTION_ACCOUNT_ID = in.readString();
        this.BRANCH_CODE = in.readString();
        this.MONEY_ACCOUNT = in.readString();
        this.BUY_PLAN_NO = in.readString();
        this.CYCLE_TERM = in.readString();
        this.CYCLE_DATE = in.readString();
        this.FIRST_INVEST_DATE = in.readString();
        this.NEXT_INVEST_DATE = in.readString();
        this.OPER_DATE = in.readString();
        this.PERIOD_REMARK = in.readString();
        this.STATUS = in.readString();
        this.INVEST_AMOUNT = in.readDouble();
        this.TOTAL_INVEST_AMOUNT = in.readDouble();
        this.INVEST_TIMES = in.readInt();
    }

    /**
     * The platform looks up this creator by the name CREATOR when it reads a FundAipPlan back out
     * of an Intent or Bundle.
     */
    public static final Creator<FundAipPlan> CREATOR = new Creator<FundAipPlan>() {
        @Override
        public FundAipPlan createFromParcel(Parcel source) {
            return new FundAipPlan(source);
        }

        @Override
        public FundAipPlan[] newArray(int size) {
            return new FundAipPlan[size];
        }
    };
}
