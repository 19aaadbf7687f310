/*
 * Parcelable snapshot of a balance account and its card, holding balances, withdrawal limits and
 * "1"/"0" string flags. Each boolean helper puts the string literal first, so a null flag reads as
 * false, and some helpers also compare amounts through MoneyUtils. The Parcel constructor and
 * writeToParcel must handle the fifteen fields in the same order and with the same types, or
 * values land in the wrong fields after parceling.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belvitix.lib.utils.MoneyUtils;

/**
 * 余额宝
 */

public class BalanceTillInfo implements Parcelable {

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<BalanceTillInfo> CREATOR = new Creator<BalanceTillInfo>() {
        @Override
        public BalanceTillInfo createFromParcel(Parcel in) {
            return new BalanceTillInfo(in);
        }

        @Override
        public BalanceTillInfo[] newArray(int size) {
            return new BalanceTillInfo[size];
        }
    };
    // 最低金额
    public final static int LOWEST_AMOUNT = 100;
    private double USABLE_ACCOUNT_BALANCE; // 账户可用余额
    private double CAN_TX_AMOUNT; // 单笔提现可提金额
    private String BK_SIMPLE_NAME;
    private String IS_SUPPORT_QGBK; // 是否支持钱管银行卡(1-支持 0-不支持)
    private String BANK_CARD_NO;
    private String IS_BIND_PYT; // 是否绑定银行卡(1-已绑定 0-未绑定)
    private double DAY_LIMIT; // 日提现金额
    private double TX_LIMIT; // 单笔
    private double SINGLE_LIMIT;
    private double MONTH_LIMIT;
    private String ZH_SIMPLE_NAME;
    private double CAN_QGZR_AMOUNT;
    private String QG_SWITCH; // 余额宝开关(1-开 0-关)
    private String IS_HISTORY_CARD; // 余额宝是否是历史数据(1-是历史卡，0-是绑定卡)
    // 0:未绑定 1:绑定
    private String IS_BIND_FUND = "-1";

    /**
     * IS_BIND_FUND stays at "-1", which matches neither "1" nor "0". Until it is set,
     * hasBindFundCard, canBindFundCard and notSupportFund therefore all return false.
     */
    public BalanceTillInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and readString gives null for
     * any string that was null when written.
     */
    protected BalanceTillInfo(Parcel in) {
        USABLE_ACCOUNT_BALANCE = in.readDouble();
        CAN_TX_AMOUNT = in.readDouble();
        BK_SIMPLE_NAME = in.readString();
        IS_SUPPORT_QGBK = in.readString();
        BANK_CARD_NO = in.readString();
        IS_BIND_PYT = in.readString();
        DAY_LIMIT = in.readDouble();
        TX_LIMIT = in.readDouble();
        SINGLE_LIMIT = in.readDouble();
        MONTH_LIMIT = in.readDouble();
        ZH_SIMPLE_NAME = in.readString();
        CAN_QGZR_AMOUNT = in.readDouble();
        QG_SWITCH = in.readString();
        IS_HISTORY_CARD = in.readString();
        IS_BIND_FUND = in.readString();
    }

    public double getUSABLE_ACCOUNT_BALANCE() {
        return USABLE_ACCOUNT_BALANCE;
    }

    public void setUSABLE_ACCOUNT_BALANCE(double USABLE_ACCOUNT_BALANCE) {
        this.USABLE_ACCOUNT_BALANCE = USABLE_ACCOUNT_BALANCE;
    }

    public double getCAN_TX_AMOUNT() {
        return CAN_TX_AMOUNT;
    }

    public void setCAN_TX_AMOUNT(double CAN_TX_AMOUNT) {
        this.CAN_TX_AMOUNT = CAN_TX_AMOUNT;
    }

    public String getBK_SIMPLE_NAME() {
        return BK_SIMPLE_NAME;
    }

    public void setBK_SIMPLE_NAME(String BK_SIMPLE_NAME) {
        this.BK_SIMPLE_NAME = BK_SIMPLE_NAME;
    }

    public String getIS_SUPPORT_QGBK() {
        return IS_SUPPORT_QGBK;
    }

    public void setIS_SUPPORT_QGBK(String IS_SUPPORT_QGBK) {
        this.IS_SUPPORT_QGBK = IS_SUPPORT_QGBK;
    }

    public String getBANK_CARD_NO() {
        return BANK_CARD_NO;
    }

    public void setBANK_CARD_NO(String BANK_CARD_NO) {
        this.BANK_CARD_NO = BANK_CARD_NO;
    }

    public String getIS_BIND_PYT() {
        return IS_BIND_PYT;
    }

    public void setIS_BIND_PYT(String IS_BIND_PYT) {
        this.IS_BIND_PYT = IS_BIND_PYT;
    }

    public String getIS_BIND_FUND() {
        return IS_BIND_FUND;
    }

    public void setIS_BIND_FUND(String IS_BIND_FUND) {
        this.IS_BIND_FUND = IS_BIND_FUND;
    }

    public boolean supportTill() {
        return "1".equals(QG_SWITCH);
    }

    /**
     * 查询是否能够绑卡（余额宝）
     */
    public boolean canBindFundCard() {
        // Example: IS_SUPPORT_QGBK "1" with IS_BIND_FUND "0" gives true. The same support flag
        // with IS_BIND_FUND "1", or the default "-1", gives false.
        return "1".equals(IS_SUPPORT_QGBK) && "0".equals(IS_BIND_FUND);
    }

    public boolean hasBindFundCard() {
        return "1".equals(IS_BIND_FUND);
    }

    public boolean hasBindCard() {
        return "1".equals(IS_BIND_PYT);
    }

    /**
     * 是否可用
     */
    public boolean isAvailable() {
        // True only when QG_SWITCH is "1", IS_BIND_FUND is "1" and CAN_QGZR_AMOUNT is at least
        // zero as MoneyUtils judges. A transferable amount of exactly zero still counts as
        // available.
        return supportTill() && hasBindFundCard() &&
                MoneyUtils.isGreaterOrEqual(CAN_QGZR_AMOUNT, 0.0);
    }

    /**
     * 是否为历史卡
     */
    public boolean isHistory() {
        // Takes the smallest of CAN_QGZR_AMOUNT, TX_LIMIT and SINGLE_LIMIT, so 500, 200 and 300
        // give 200. With IS_HISTORY_CARD "1", a CAN_TX_AMOUNT of 150 then returns true and 250
        // returns false.
        double min = Math.min(Math.min(getCAN_QGZR_AMOUNT(), getTX_LIMIT()), getSINGLE_LIMIT());
        return "1".equals(IS_HISTORY_CARD) && MoneyUtils.isLessOrEqual(CAN_TX_AMOUNT, min);
    }

    /**
     * 不支持资金管理
     */
    public boolean notSupportFund() {
        // An empty or null IS_BIND_FUND counts as unbound here, but the default "-1" does not, so
        // a flag that was never set gives false.
        return "0".equals(IS_SUPPORT_QGBK) && ("0".equals(IS_BIND_FUND) || TextUtils.isEmpty(IS_BIND_FUND));
    }

    public double getDAY_LIMIT() {
        return DAY_LIMIT;
    }

    public void setDAY_LIMIT(double DAY_LIMIT) {
        this.DAY_LIMIT = DAY_LIMIT;
    }

    public double getTX_LIMIT() {
        return TX_LIMIT;
    }

    public void setTX_LIMIT(double TX_LIMIT) {
        this.TX_LIMIT = TX_LIMIT;
    }

    public double getSINGLE_LIMIT() {
        return SINGLE_LIMIT;
    }

    public void setSINGLE_LIMIT(double SINGLE_LIMIT) {
        this.SINGLE_LIMIT = SINGLE_LIMIT;
    }

    public double getMONTH_LIMIT() {
        return MONTH_LIMIT;
    }

    public void setMONTH_LIMIT(double MONTH_LIMIT) {
        this.MONTH_LIMIT = MONTH_LIMIT;
    }

    public String getZH_SIMPLE_NAME() {
        return ZH_SIMPLE_NAME;
    }

    public void setZH_SIMPLE_NAME(String ZH_SIMPLE_NAME) {
        this.ZH_SIMPLE_NAME = ZH_SIMPLE_NAME;
    }

    public double getCAN_QGZR_AMOUNT() {
        return CAN_QGZR_AMOUNT;
    }

    public void setCAN_QGZR_AMOUNT(double CAN_QGZR_AMOUNT) {
        this.CAN_QGZR_AMOUNT = CAN_QGZR_AMOUNT;
    }

    public String getQG_SWITCH() {
        return QG_SWITCH;
    }

    public void setQG_SWITCH(String QG_SWITCH) {
        this.QG_SWITCH = QG_SWITCH;
    }

    public String getIS_HISTORY_CARD() {
        return IS_HISTORY_CARD;
    }

    public void setIS_HISTORY_CARD(String IS_HISTORY_CARD) {
        this.IS_HISTORY_CARD = IS_HISTORY_CARD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads by. A new field must go at
        // the same position in both methods.
        dest.writeDouble(USABLE_ACCOUNT_BALANCE);
        dest.writeDouble(CAN_TX_AMOUNT);
        dest.writeString(BK_SIMPLE_NAME);
        dest.writeString(IS_SUPPORT_QGBK);
        dest.writeString(BANK_CARD_NO);
        dest.writeString(IS_BIND_PYT);
        dest.writeDouble(DAY_LIMIT);
        dest.writeDouble(TX_LIMIT);
        dest.writeDouble(SINGLE_LIMIT);
        dest.writeDouble(MONTH_LIMIT);
        dest.writeString(ZH_SIMPLE_NAME);
        dest.writeDouble(CAN_QGZR_AMOUNT);
        dest.writeString(QG_SWITCH);
        dest.writeString(IS_HISTORY_CARD);
        dest.writeString(IS_BIND_FUND);
    }

    /**
     * 提现金额是否小于账户可用余额
     */
    public boolean isTransAmountLessThanUsableAmount() {
        // Returns true when USABLE_ACCOUNT_BALANCE is greater than or equal to CAN_QGZR_AMOUNT, so
        // equal amounts also pass. For example, balance 100 with transferable 100 gives true.
        return MoneyUtils.isGreaterOrEqual(USABLE_ACCOUNT_BALANCE, CAN_QGZR_AMOUNT);
    }
}
