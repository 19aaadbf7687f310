/*
 * Wraps the application sheet's serial number so it can be passed in an Intent or Bundle, writing
 * and reading its one field as a single string.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of a fixed investment (AIP) request: the serial number of the application sheet.
 */
public class FundAipSuccess implements Parcelable {
    /**
     * Stays null when the reply has no such key or when the no-argument constructor built the
     * object; writeString and readString carry that null through a parcel unchanged.
     */
    private String appsheetserialno;

    public String getAppsheetserialno() {
        return appsheetserialno;
    }

    public FundAipSuccess() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appsheetserialno);
    }

    protected FundAipSuccess(Parcel in) {
        this.appsheetserialno = in.readString();
    }

    public static final Creator<FundAipSuccess> CREATOR = new Creator<FundAipSuccess>() {
        @Override
        public FundAipSuccess createFromParcel(Parcel source) {
            return new FundAipSuccess(source);
        }

        @Override
        public FundAipSuccess[] newArray(int size) {
            return new FundAipSuccess[size];
        }
    };
}
