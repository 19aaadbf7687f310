/*
 * Holds an invested amount, an activity title and a rank, and implements Parcelable so it can be
 * passed between Android components. writeToParcel writes a double, then a string, then an int.
 * The Parcel constructor reads them back in that same order, and CREATOR calls that constructor to
 * rebuild single instances.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RankInfo implements Parcelable {

    private double INVEST_AMOUNT;
    private String ACTIVITY_TITLE;
    private int RANK;

    public RankInfo(double investAmount, String activityTitle, int rank) {
        INVEST_AMOUNT = investAmount;
        ACTIVITY_TITLE = activityTitle;
        RANK = rank;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double investAmount) {
        INVEST_AMOUNT = investAmount;
    }

    public String getACTIVITY_TITLE() {
        return ACTIVITY_TITLE;
    }

    public void setACTIVITY_TITLE(String activityTitle) {
        ACTIVITY_TITLE = activityTitle;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int rank) {
        RANK = rank;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order must match the read order in the Parcel constructor. Adding or moving a
     * field in only one of the two shifts every value read after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(INVEST_AMOUNT);
        parcel.writeString(ACTIVITY_TITLE);
        parcel.writeInt(RANK);
    }

    protected RankInfo(Parcel parcel) {
        INVEST_AMOUNT = parcel.readDouble();
        ACTIVITY_TITLE = parcel.readString();
        RANK = parcel.readInt();
    }

    public static final Creator<RankInfo> CREATOR = new Creator<RankInfo>() {
        @Override
        public RankInfo createFromParcel(Parcel parcel) {
            return new RankInfo(parcel);
        }

        @Override
        public RankInfo[] newArray(int size) {
            return new RankInfo[size];
        }
    };
}
