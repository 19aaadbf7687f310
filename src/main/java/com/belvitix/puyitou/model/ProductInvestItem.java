/*
 * Holds one investment record (amount, time, name and an auto-invest code) and lets Android pass
 * it between components by flattening it into a Parcel. writeToParcel and the private Parcel
 * constructor must use the same field order (double, string, string, int) because a Parcel is read
 * back in the order it was written. CREATOR is what the platform calls to rebuild items and
 * arrays.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInvestItem implements Parcelable {

    private double INVEST_AMOUNT;
    private String INVEST_TIME;
    private String NAME;
    private int IS_AUTO_INVEST;

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
        this.INVEST_AMOUNT = INVEST_AMOUNT;
    }

    public String getINVEST_TIME() {
        return INVEST_TIME;
    }

    public void setINVEST_TIME(String INVEST_TIME) {
        this.INVEST_TIME = INVEST_TIME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getIS_AUTO_INVEST() {
        return IS_AUTO_INVEST;
    }

    public void setIS_AUTO_INVEST(int IS_AUTO_INVEST) {
        this.IS_AUTO_INVEST = IS_AUTO_INVEST;
    }

    private static final int AUTO_INVEST = 1;

    /**
     * True only when IS_AUTO_INVEST is 1. Here the field starts at Java's default 0, not -1, so an
     * unset item reports false.
     */
    public boolean isAutoInvest() {
        return IS_AUTO_INVEST == AUTO_INVEST;
    }

    public static final Creator<ProductInvestItem> CREATOR = new Creator<ProductInvestItem>() {
        @Override
        public ProductInvestItem createFromParcel(Parcel in) {
            return new ProductInvestItem(in);
        }

        @Override
        public ProductInvestItem[] newArray(int size) {
            return new ProductInvestItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor. Adding a field means adding it at
        // the same position in both methods.
        dest.writeDouble(this.INVEST_AMOUNT);
        dest.writeString(this.INVEST_TIME);
        dest.writeString(this.NAME);
        dest.writeInt(this.IS_AUTO_INVEST);
    }

    public ProductInvestItem() {
    }

    private ProductInvestItem(Parcel parcel) {
        this.INVEST_AMOUNT = parcel.readDouble();
        this.INVEST_TIME = parcel.readString();
        this.NAME = parcel.readString();
        this.IS_AUTO_INVEST = parcel.readInt();
    }
}
