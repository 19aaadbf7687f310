/*
 * Holds one held fund's identity and account fields, its holding amounts and prices, and its
 * per-action state codes. It moves between screens as a Parcelable. writeToParcel writes all 26
 * fields in declaration order, and the Parcel constructor reads them back in that same order, so
 * the two lists must stay in step. The three is...Enable methods turn the string state codes into
 * booleans.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fund the user holds (FUND_LIST of the assets reply), passed to the holding detail screen.
 */
public class MyFundItem implements Parcelable {
    private String FUND_NAME;
    private String FUND_CODE;
    private int FUND_TYPE;
    private String RISK_LEVEL;
    private String SHARE_TYPE;
    private String TA_NO;
    private String CHANNEL_ID;
    private String CHANNEL_NAME;
    /**
     * Kept alongside showDepositAcct. Both are parcelled separately, and neither is derived from
     * the other in this class.
     */
    private String DEPOSIT_ACCT;
    // 银行卡号 (显示用)
    private String showDepositAcct;
    private String TRANSACTION_ACCOUNT_ID;
    private String BRANCH_CODE;
    // 持仓市值
    private double FUND_MARKET_VALUE_MODEL;
    // 持有份额
    private double FUND_VOL_BALANCE_MODEL;
    // 可用份额
    private double AVAILABLE_VOL;
    private double YEST_INCOME;
    private double ADD_INCOME;
    /**
     * The net value is a double while its date stays a string; they are parcelled one after the
     * other.
     */
    private double NAV;
    private String NAV_DATE;
    private double FIRST_PER_MIN_22;
    private double PER_MIN_39;
    private double DISCOUNT;
    // 分红方式: 1 现金分红, 0 红利再投资
    private String DEF_DIVIDEND_METHOD;
    // 定投状态 (0: 支持)
    private String AIP_STATE;
    // 申购状态 (0: 支持)
    private String BUY_STATE;
    // 赎回状态 (0: 支持)
    private String SELL_STATE;

    /**
     * Each action is allowed only when its state is the exact string "0", as in FundDetail.
     */
    public boolean isAipEnable() {
        // A null AIP_STATE gives false because the literal is the receiver of equals. An absent
        // state therefore disables the action rather than throwing.
        return "0".equals(AIP_STATE);
    }

    public boolean isPurchaseEnable() {
        // BUY_STATE follows the same rule: only "0" enables purchase, and anything else, including
        // null, disables it.
        return "0".equals(BUY_STATE);
    }

    public boolean isRedeemEnable() {
        return "0".equals(SELL_STATE);
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public int getFUND_TYPE() {
        return FUND_TYPE;
    }

    public String getRISK_LEVEL() {
        return RISK_LEVEL;
    }

    public String getSHARE_TYPE() {
        return SHARE_TYPE;
    }

    public String getTA_NO() {
        return TA_NO;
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

    public String getShowDepositAcct() {
        return showDepositAcct;
    }

    public String getTRANSACTION_ACCOUNT_ID() {
        return TRANSACTION_ACCOUNT_ID;
    }

    public String getBRANCH_CODE() {
        return BRANCH_CODE;
    }

    public double getFUND_MARKET_VALUE_MODEL() {
        return FUND_MARKET_VALUE_MODEL;
    }

    public double getFUND_VOL_BALANCE_MODEL() {
        return FUND_VOL_BALANCE_MODEL;
    }

    public double getAVAILABLE_VOL() {
        return AVAILABLE_VOL;
    }

    public double getYEST_INCOME() {
        return YEST_INCOME;
    }

    public double getADD_INCOME() {
        return ADD_INCOME;
    }

    public double getNAV() {
        return NAV;
    }

    public String getNAV_DATE() {
        return NAV_DATE;
    }

    public double getFIRST_PER_MIN_22() {
        return FIRST_PER_MIN_22;
    }

    public double getPER_MIN_39() {
        return PER_MIN_39;
    }

    public double getDISCOUNT() {
        return DISCOUNT;
    }

    public String getDEF_DIVIDEND_METHOD() {
        return DEF_DIVIDEND_METHOD;
    }

    /**
     * This is the class's only setter, so the dividend method can change after the object is
     * built, for example from "0" to "1". The next writeToParcel sends the new value.
     */
    public void setDEF_DIVIDEND_METHOD(String DEF_DIVIDEND_METHOD) {
        this.DEF_DIVIDEND_METHOD = DEF_DIVIDEND_METHOD;
    }

    public String getAIP_STATE() {
        return AIP_STATE;
    }

    public String getBUY_STATE() {
        return BUY_STATE;
    }

    public String getSELL_STATE() {
        return SELL_STATE;
    }

    /**
     * Leaves every string null and every number 0, so all three is...Enable methods return false
     * for such an instance.
     */
    public MyFundItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so each write here must pair with the same kind of read
        // at the same position in MyFundItem(Parcel). FUND_TYPE is the only int and uses writeInt
        // at the third slot.
        dest.writeString(this.FUND_NAME);
        dest.writeString(this.FUND_CODE);
        dest.writeInt(this.FUND_TYPE);
        dest.writeString(this.RISK_LEVEL);
        dest.writeString(this.SHARE_TYPE);
        dest.writeString(this.TA_NO);
        dest.writeString(this.CHANNEL_ID);
        dest.writeString(this.CHANNEL_NAME);
        dest.writeString(this.DEPOSIT_ACCT);
        dest.writeString(this.showDepositAcct);
        dest.writeString(this.TRANSACTION_ACCOUNT_ID);
        dest.writeString(this.BRANCH_CODE);
        dest.writeDouble(this.FUND_MARKET_VALUE_MODEL);
        dest.writeDouble(this.FUND_VOL_BALANCE_MODEL);
        dest.writeDouble(this.AVAILABLE_VOL);
        dest.writeDouble(this.YEST_INCOME);
        dest.writeDouble(this.ADD_INCOME);
        dest.writeDouble(this.NAV);
        dest.writeString(this.NAV_DATE);
        dest.writeDouble(this.FIRST_PER_MIN_22);
        dest.writeDouble(this.PER_MIN_39);
        dest.writeDouble(this.DISCOUNT);
        dest.writeString(this.DEF_DIVIDEND_METHOD);
        dest.writeString(this.AIP_STATE);
        dest.writeString(this.BUY_STATE);
        dest.writeString(this.SELL_STATE);
    }

    /**
     * Reads in exactly the writeToParcel order. A new field needs matching write and read calls
     * inserted at the same position on both sides.
     */
    protected MyFundItem(Parcel in) {
        this.FUND_NAME = in.readString();
        this.FUND_CODE = in.readString();
        this.FUND_TYPE = in.readInt();
        this.RISK_LEVEL = in.readString();
        this.SHARE_TYPE = in.readString();
        this.TA_NO = in.readString();
        this.CHANNEL_ID = in.readString();
        this.CHANNEL_NAME = in.readString();
        this.DEPOSIT_ACCT = in.readString();
        this.showDepositAcct = in.readString();
        this.TRANSACTION_ACCOUNT_ID = in.readString();
        this.BRANCH_CODE = in.readString();
        this.FUND_MARKET_VALUE_MODEL = in.readDouble();
        this.FUND_VOL_BALANCE_MODEL = in.readDouble();
        this.AVAILABLE_VOL = in.readDouble();
        this.YEST_INCOME = in.readDouble();
        this.ADD_INCOME = in.readDouble();
        this.NAV = in.readDouble();
        this.NAV_DATE = in.readString();
        this.FIRST_PER_MIN_22 = in.readDouble();
        this.PER_MIN_39 = in.readDouble();
        this.DISCOUNT = in.readDouble();
        this.DEF_DIVIDEND_METHOD = in.readString();
        this.AIP_STATE = in.readString();
        this.BUY_STATE = in.readString();
        this.SELL_STATE = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild instances; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<MyFundItem> CREATOR = new Creator<MyFundItem>() {
        @Override
        public MyFundItem createFromParcel(Parcel source) {
            return new MyFundItem(source);
        }

        @Override
        public MyFundItem[] newArray(int size) {
            return new MyFundItem[size];
        }
    };
}
