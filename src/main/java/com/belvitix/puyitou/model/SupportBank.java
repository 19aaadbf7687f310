/*
 * Describes a bank entry with its names, an int code, channelId, TTHIRD and a list of CZChannel,
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, strings first and the list last, because a
 * Parcel is read back by position. CREATOR is what the platform calls to rebuild single instances
 * and arrays.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SupportBank implements Parcelable {

    private String zhSimpleName;
    private int bankCode;
    private String bankSimpleName;
    private String bankName;
    private ArrayList<CZChannel> payChannels;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private String channelId;

    /**
     * The parameter order differs from the field order, with channelId before payChannels. The
     * list is stored as passed, so any changes the caller makes to it later show up here.
     */
    public SupportBank(String zhSimpleName, int bankCode, String bankSimpleName, String bankName, String channelId, ArrayList<CZChannel> payChannels, String TTHIRD) {
        this.zhSimpleName = zhSimpleName;
        this.bankCode = bankCode;
        this.bankSimpleName = bankSimpleName;
        this.bankName = bankName;
        this.payChannels = payChannels;
        this.channelId = channelId;
        this.TTHIRD = TTHIRD;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }

    public void setZhSimpleName(String zhSimpleName) {
        this.zhSimpleName = zhSimpleName;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public void setBankSimpleName(String bankSimpleName) {
        this.bankSimpleName = bankSimpleName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public ArrayList<CZChannel> getPayChannels() {
        return payChannels;
    }

    public void setPayChannels(ArrayList<CZChannel> payChannels) {
        this.payChannels = payChannels;
    }

    private String TTHIRD;

    public String getTTHIRD() {
        return TTHIRD;
    }

    public void setTTHIRD(String TTHIRD) {
        this.TTHIRD = TTHIRD;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zhSimpleName);
        dest.writeInt(this.bankCode);
        dest.writeString(this.bankSimpleName);
        dest.writeString(this.bankName);
        dest.writeString(this.channelId);
        dest.writeString(this.TTHIRD);
        // The list is written last. If it is moved, the Parcel constructor needs the same move.
        dest.writeList(this.payChannels);
    }

    protected SupportBank(Parcel in) {
        this.zhSimpleName = in.readString();
        this.bankCode = in.readInt();
        this.bankSimpleName = in.readString();
        this.bankName = in.readString();
        this.channelId = in.readString();
        this.TTHIRD = in.readString();
        // A fresh ArrayList receives the parcel's items, so the rebuilt object never shares its
        // list with the one that was written. The CZChannel class loader lets the items be
        // recreated.
        this.payChannels = new ArrayList<CZChannel>();
        in.readList(this.payChannels, CZChannel.class.getClassLoader());
    }

    public static final Creator<SupportBank> CREATOR = new Creator<SupportBank>() {
        @Override
        public SupportBank createFromParcel(Parcel source) {
            return new SupportBank(source);
        }

        @Override
        public SupportBank[] newArray(int size) {
            return new SupportBank[size];
        }
    };
}
