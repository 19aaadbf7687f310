/*
 * Passes one raised-interest tier between components as a Parcelable. writeToParcel writes the
 * minimum, the maximum and the rate in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tier of a product's raised interest (INVEST_RISE_LIST): invested amounts from
 * INVEST_AMOUNT_MIN to INVEST_AMOUNT_MAX ("+" for no upper bound) earn RISE_INTEREST_RATE more.
 */
public class INVESTRISELISTBean implements Parcelable {
    private double INVEST_AMOUNT_MIN;
    /**
     * This is a string rather than a number so it can carry the open-ended marker as well as a
     * figure. A caller must handle that marker before parsing or comparing amounts.
     */
    private String INVEST_AMOUNT_MAX;
    private double RISE_INTEREST_RATE;

    public double getINVEST_AMOUNT_MIN() {
        return INVEST_AMOUNT_MIN;
    }

    public String getINVEST_AMOUNT_MAX() {
        return INVEST_AMOUNT_MAX;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence double, string, double must match the Parcel constructor exactly.
        // Reordering either side shifts every later read, for example putting the rate into
        // INVEST_AMOUNT_MIN.
        dest.writeDouble(this.INVEST_AMOUNT_MIN);
        dest.writeString(this.INVEST_AMOUNT_MAX);
        dest.writeDouble(this.RISE_INTEREST_RATE);
    }

    public INVESTRISELISTBean() {
    }

    protected INVESTRISELISTBean(Parcel in) {
        this.INVEST_AMOUNT_MIN = in.readDouble();
        this.INVEST_AMOUNT_MAX = in.readString();
        this.RISE_INTEREST_RATE = in.readDouble();
    }

    /**
     * newArray only allocates the array, so every slot starts null.
     */
    public static final Parcelable.Creator<INVESTRISELISTBean> CREATOR = new Parcelable.Creator<INVESTRISELISTBean>() {
        @Override
        public INVESTRISELISTBean createFromParcel(Parcel source) {
            return new INVESTRISELISTBean(source);
        }

        @Override
        public INVESTRISELISTBean[] newArray(int size) {
            return new INVESTRISELISTBean[size];
        }
    };
}
