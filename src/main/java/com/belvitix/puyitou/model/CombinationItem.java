/*
 * Carries one held combination's identifiers (group and batch codes, invest batch number, channel
 * and deposit account) together with its profit figures. The class has getters but no setters, so
 * its own code fills the fields only from a parcel, through the protected constructor.
 * writeToParcel and that constructor must list the fields in the same order and with the same
 * types, because a Parcel stores bare values with no field names.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One held fund combination of the my-combination list; passed to the held-combination screen as
 * a parcelable.
 */
public class CombinationItem implements Parcelable {

    private String combinationName;
    private String holdGroupCode;
    private String holdGroupBatchCode;
    private String investBatchNo;
    private String channelId;
    private String channel;
    private String depositAcct;
    // 银行卡号 (显示用)
    private String showDepositAcct;
    // 昨日收益
    private double yesterdayProfit;
    // 累计收益
    private double totalProfit;
    // 当前市值
    private double curVal;

    public String getCombinationName() {
        return combinationName;
    }

    public String getHoldGroupCode() {
        return holdGroupCode;
    }

    public String getHoldGroupBatchCode() {
        return holdGroupBatchCode;
    }

    public String getInvestBatchNo() {
        return investBatchNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDepositAcct() {
        return depositAcct;
    }

    public String getShowDepositAcct() {
        return showDepositAcct;
    }

    public double getYesterdayProfit() {
        return yesterdayProfit;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public double getCurVal() {
        return curVal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight strings and then three doubles, in declaration order; if the Parcel constructor
     * reads them in any other order, one value silently lands in another field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.combinationName);
        dest.writeString(this.holdGroupCode);
        dest.writeString(this.holdGroupBatchCode);
        dest.writeString(this.investBatchNo);
        dest.writeString(this.channelId);
        dest.writeString(this.channel);
        dest.writeString(this.depositAcct);
        dest.writeString(this.showDepositAcct);
        dest.writeDouble(this.yesterdayProfit);
        dest.writeDouble(this.totalProfit);
        dest.writeDouble(this.curVal);
    }

    /**
     * Leaves every string null and every double at 0.0.
     */
    public CombinationItem() {
    }

    /**
     * Mirror of writeToParcel, reading the same eight strings and three doubles in the same order,
     * so a new field has to be added at the same position in both methods.
     */
    protected CombinationItem(Parcel in) {
        this.combinationName = in.readString();
        this.holdGroupCode = in.readString();
        this.holdGroupBatchCode = in.readString();
        this.investBatchNo = in.readString();
        this.channelId = in.readString();
        this.channel = in.readString();
        this.depositAcct = in.readString();
        this.showDepositAcct = in.readString();
        this.yesterdayProfit = in.readDouble();
        this.totalProfit = in.readDouble();
        this.curVal = in.readDouble();
    }

    /**
     * The platform finds this creator by the name CREATOR when it rebuilds a CombinationItem from
     * an Intent or Bundle; newArray lets it build typed arrays of the right size.
     */
    public static final Parcelable.Creator<CombinationItem> CREATOR = new Parcelable.Creator<CombinationItem>() {
        @Override
        public CombinationItem createFromParcel(Parcel source) {
            return new CombinationItem(source);
        }

        @Override
        public CombinationItem[] newArray(int size) {
            return new CombinationItem[size];
        }
    };
}
