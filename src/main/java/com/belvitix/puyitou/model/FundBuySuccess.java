/*
 * Holds the application serial number from a fund purchase reply and carries it between Android
 * components as a Parcelable. writeToParcel writes the one string, and the Parcel constructor,
 * reached through CREATOR, reads it back.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of a fund purchase: the serial number of the application.
 */
public class FundBuySuccess implements Parcelable {
    /**
     * Only the Parcel constructor assigns this field, so new FundBuySuccess() returns null from
     * the getter.
     */
    private String APPLY_SERIAL_NO;

    public String getAPPLY_SERIAL_NO() {
        return APPLY_SERIAL_NO;
    }

    public FundBuySuccess() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing serial number comes back as null after the round
        // trip.
        dest.writeString(this.APPLY_SERIAL_NO);
    }

    protected FundBuySuccess(Parcel in) {
        this.APPLY_SERIAL_NO = in.readString();
    }

    public static final Creator<FundBuySuccess> CREATOR = new Creator<FundBuySuccess>() {
        @Override
        public FundBuySuccess createFromParcel(Parcel source) {
            return new FundBuySuccess(source);
        }

        @Override
        public FundBuySuccess[] newArray(int size) {
            return new FundBuySuccess[size];
        }
    };
}
