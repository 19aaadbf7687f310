/*
 * Holds one second-level asset or liability account together with the first-level account it
 * belongs to, and lets it travel between Android components as a Parcelable. Instances are built
 * from a UserAsset.FirstAccountlistBean through transferData, which also attaches the parent
 * account's id and name. writeToParcel and the Parcel constructor then copy all nine string fields
 * in one fixed order.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserAssetDic implements Parcelable {

    /**二级分类模块(1-资产;-1-负债)*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface Module{
        String Debt = "-1";
        String Asset = "1";
    }

    private String secondAccountId;
    private String secondAccountName;
    /**see {@link Module}*/
    private String module;
    /**
     * Kept as text; transferData fills it with String.valueOf of the bean's amount, so its
     * formatting comes from that conversion.
     */
    private String amount;
    private String mark;
    private String accountAssetId;
    private String assetId;

    public String getSecondAccountId() {
        return secondAccountId;
    }

    public void setSecondAccountId(String secondAccountId) {
        this.secondAccountId = secondAccountId;
    }

    public String getSecondAccountName() {
        return secondAccountName;
    }

    public void setSecondAccountName(String secondAccountName) {
        this.secondAccountName = secondAccountName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAccountAssetId() {
        return accountAssetId;
    }

    public void setAccountAssetId(String accountAssetId) {
        this.accountAssetId = accountAssetId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getFirstAccountId() {
        return firstAccountId;
    }

    public void setFirstAccountId(String firstAccountId) {
        this.firstAccountId = firstAccountId;
    }

    public String getFirstAccountName() {
        return firstAccountName;
    }

    public void setFirstAccountName(String firstAccountName) {
        this.firstAccountName = firstAccountName;
    }

    /**
     * Not read from the bean; these come from the transferData arguments and are the last two
     * values in the parcel.
     */
    private String firstAccountId;
    private String firstAccountName;

    public UserAssetDic() {
    }

    /**
     * Builds a new instance from the bean's second-level fields and the given parent id and name.
     * accountAssetId is not copied and stays null in the result.
     */
    public static UserAssetDic transferData(String firstAccountId, String firstAccountName,
                                            UserAsset.FirstAccountlistBean bean) {
        UserAssetDic userAssetDic = new UserAssetDic();
        userAssetDic.setSecondAccountId(bean.getSecondAccountId());
        userAssetDic.setSecondAccountName(bean.getSecondAccountName());
        userAssetDic.setModule(bean.getModule());
        userAssetDic.setAmount(String.valueOf(bean.getAmount()));
        userAssetDic.setMark(bean.getMark());
        userAssetDic.setAssetId(bean.getAssetId());

        userAssetDic.setFirstAccountId(firstAccountId);
        userAssetDic.setFirstAccountName(firstAccountName);
        return userAssetDic;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor field for field. Every field is a
        // string, so swapping two would silently mix values instead of failing.
        dest.writeString(this.secondAccountId);
        dest.writeString(this.secondAccountName);
        dest.writeString(this.module);
        dest.writeString(this.amount);
        dest.writeString(this.mark);
        dest.writeString(this.accountAssetId);
        dest.writeString(this.assetId);
        dest.writeString(this.firstAccountId);
        dest.writeString(this.firstAccountName);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. readString gives null for any
     * field that was null when written.
     */
    protected UserAssetDic(Parcel in) {
        this.secondAccountId = in.readString();
        this.secondAccountName = in.readString();
        this.module = in.readString();
        this.amount = in.readString();
        this.mark = in.readString();
        this.accountAssetId = in.readString();
        this.assetId = in.readString();
        this.firstAccountId = in.readString();
        this.firstAccountName = in.readString();
    }

    /**
     * Called by the Android framework to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<UserAssetDic> CREATOR = new Creator<UserAssetDic>() {
        @Override
        public UserAssetDic createFromParcel(Parcel source) {
            return new UserAssetDic(source);
        }

        @Override
        public UserAssetDic[] newArray(int size) {
            return new UserAssetDic[size];
        }
    };
}
