/*
 * Immutable record of one bank card or channel entry, with its limits, bank and deposit details,
 * available balance and an attached BalanceTillInfo. It is either built in code through the nested
 * Builder or rebuilt from an Android Parcel through CREATOR. Builder setters fill staging fields,
 * and the private constructor copies them once into final fields; build() may be called with any
 * subset set, leaving unset strings null and unset numbers zero. writeToParcel and the Parcel
 * constructor must keep the same field order and types. CHANNEL_STATUS is the only field that can
 * change after construction.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvitix.puyitou.util.BankCardUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyCard implements Parcelable {

    private final String MONEY_ACCOUNT;
    private final String CHANNEL_ID;
    private final String PAY_CENTER_ID;
    /**
     * SINGLELIMIT, SINGLEDAYLIMIT and SINGLEMONTHLIMIT are whole ints, stored and parceled exactly
     * as given, so zero or negative values pass through unchanged.
     */
    private final int SINGLELIMIT;
    private final int SINGLEDAYLIMIT;
    private final int SINGLEMONTHLIMIT;
    private final String BANK_CARD_NO;
    private final String BANK_SIMPLE_NAME;
    private final String CHANNEL_NAME;
    private final String EXCHANGE_BANK_CODE;
    private final String TRANSACTION_ACCOUNT_ID;
    private final String DEPOSIT_NAME;
    private final String DEPOSIT_PROV;
    private final String DEPOSIT_CITY;
    private final String BANK_NAME;
    private final String BANK_NAME_ID;
    /**
     * Read through isSupportAip, which treats only the value 1 as true.
     */
    private final int SURPORT_AIP;
    private final double CARD_AVAILABLE;
    private final BalanceTillInfo mBalanceTillInfo;
    /**
     * The only non-final field, set by the Parcel constructor or setCHANNEL_STATUS but not by the
     * Builder, so a card from build() reports -1 until setCHANNEL_STATUS is called.
     */
    private int CHANNEL_STATUS = -1;
    private final int cardType; // 卡类型：1钱包，0基金快赎

    /**
     * Constant holder for the cardType values; with SOURCE retention the annotation is dropped
     * before runtime, and only the int constants remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardType {
        int FUND = 0;// 基金快赎
        int PYT = 1;// 钱包
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a Parcel keeps no field
     * names, so adding, removing or reordering one read without the same change there shifts every
     * later value into the wrong field.
     */
    protected MyCard(Parcel in) {
        MONEY_ACCOUNT = in.readString();
        CHANNEL_ID = in.readString();
        PAY_CENTER_ID = in.readString();
        SINGLELIMIT = in.readInt();
        SINGLEDAYLIMIT = in.readInt();
        SINGLEMONTHLIMIT = in.readInt();
        BANK_CARD_NO = in.readString();
        BANK_SIMPLE_NAME = in.readString();
        CHANNEL_NAME = in.readString();
        EXCHANGE_BANK_CODE = in.readString();
        TRANSACTION_ACCOUNT_ID = in.readString();
        DEPOSIT_NAME = in.readString();
        DEPOSIT_PROV = in.readString();
        DEPOSIT_CITY = in.readString();
        BANK_NAME = in.readString();
        BANK_NAME_ID = in.readString();
        SURPORT_AIP = in.readInt();
        CARD_AVAILABLE = in.readDouble();
        // BalanceTillInfo's own class loader lets the nested Parcelable be found by name; a null
        // written by writeParcelable comes back as null here.
        mBalanceTillInfo = in.readParcelable(BalanceTillInfo.class.getClassLoader());
        // CHANNEL_STATUS travels through the Parcel, so a value set with setCHANNEL_STATUS
        // survives here, unlike in a card made by the Builder.
        CHANNEL_STATUS = in.readInt();
        cardType = in.readInt();
    }

    /**
     * Copies each Builder field once, so later Builder calls do not change a card already built;
     * CHANNEL_STATUS is not copied and keeps its initial -1.
     */
    private MyCard(Builder builder) {
        MONEY_ACCOUNT = builder.mMONEY_ACCOUNT;
        CHANNEL_ID = builder.mCHANNEL_ID;
        PAY_CENTER_ID = builder.mPAY_CENTER_ID;
        SINGLELIMIT = builder.mSINGLELIMIT;
        SINGLEDAYLIMIT = builder.mSINGLEDAYLIMIT;
        SINGLEMONTHLIMIT = builder.mSINGLEMONTHLIMIT;
        BANK_CARD_NO = builder.mBANK_CARD_NO;
        BANK_SIMPLE_NAME = builder.mBANK_SIMPLE_NAME;
        CHANNEL_NAME = builder.mCHANNEL_NAME;
        EXCHANGE_BANK_CODE = builder.mEXCHANGE_BANK_CODE;
        TRANSACTION_ACCOUNT_ID = builder.mTRANSACTION_ACCOUNT_ID;
        DEPOSIT_NAME = builder.mDEPOSIT_NAME;
        DEPOSIT_PROV = builder.mDEPOSIT_PROV;
        DEPOSIT_CITY = builder.mDEPOSIT_CITY;
        BANK_NAME = builder.mBANK_NAME;
        BANK_NAME_ID = builder.mBANK_NAME_ID;
        SURPORT_AIP = builder.mSURPORT_AIP;
        CARD_AVAILABLE = builder.mCARD_AVAILABLE;
        cardType = builder.mCardType;
        mBalanceTillInfo = builder.mBalanceTillInfo;
    }

    /**
     * Writes the sequence the Parcel constructor reads: 3 strings, 3 ints, 10 strings, an int, a
     * double, the nested Parcelable, then two ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MONEY_ACCOUNT);
        dest.writeString(CHANNEL_ID);
        dest.writeString(PAY_CENTER_ID);
        dest.writeInt(SINGLELIMIT);
        dest.writeInt(SINGLEDAYLIMIT);
        dest.writeInt(SINGLEMONTHLIMIT);
        dest.writeString(BANK_CARD_NO);
        dest.writeString(BANK_SIMPLE_NAME);
        dest.writeString(CHANNEL_NAME);
        dest.writeString(EXCHANGE_BANK_CODE);
        dest.writeString(TRANSACTION_ACCOUNT_ID);
        dest.writeString(DEPOSIT_NAME);
        dest.writeString(DEPOSIT_PROV);
        dest.writeString(DEPOSIT_CITY);
        dest.writeString(BANK_NAME);
        dest.writeString(BANK_NAME_ID);
        dest.writeInt(SURPORT_AIP);
        dest.writeDouble(CARD_AVAILABLE);
        // The incoming flags are passed on so the nested object is written under the same
        // conditions as this card.
        dest.writeParcelable(mBalanceTillInfo, flags);
        dest.writeInt(CHANNEL_STATUS);
        dest.writeInt(cardType);
    }

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMONEY_ACCOUNT() {
        return MONEY_ACCOUNT;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getPAY_CENTER_ID() {
        return PAY_CENTER_ID;
    }

    public int getSINGLELIMIT() {
        return SINGLELIMIT;
    }

    public int getSINGLEDAYLIMIT() {
        return SINGLEDAYLIMIT;
    }

    public int getSINGLEMONTHLIMIT() {
        return SINGLEMONTHLIMIT;
    }

    public String getBANK_CARD_NO() {
        return BANK_CARD_NO;
    }

    public String getBANK_SIMPLE_NAME() {
        return BANK_SIMPLE_NAME;
    }

    public String getCHANNEL_NAME() {
        return CHANNEL_NAME;
    }

    public String getDEPOSIT_PROV() {
        return DEPOSIT_PROV;
    }

    public String getDEPOSIT_CITY() {
        return DEPOSIT_CITY;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public String getEXCHANGE_BANK_CODE() {
        return EXCHANGE_BANK_CODE;
    }

    /**
     * The result is whatever BankCardUtil.isUsableCardNo returns for EXCHANGE_BANK_CODE; this
     * class adds no check of its own.
     */
    public boolean isExchangeBankCodeValid() {
       return BankCardUtil.isUsableCardNo(EXCHANGE_BANK_CODE);
    }

    public String getDEPOSIT_NAME() {
        return DEPOSIT_NAME;
    }

    public String getBANK_NAME_ID() {
        return BANK_NAME_ID;
    }

    public String getTRANSACTION_ACCOUNT_ID() {
        return TRANSACTION_ACCOUNT_ID;
    }

    public int getSURPORT_AIP() {
        return SURPORT_AIP;
    }

    public double getCARD_AVAILABLE() {
        return CARD_AVAILABLE;
    }

    public BalanceTillInfo getBalanceTillInfo() {
        return mBalanceTillInfo;
    }

    public int getCHANNEL_STATUS() {
        return CHANNEL_STATUS;
    }

    /**
     * Changes this instance alone, so a copy already written to a Parcel keeps the old value.
     */
    public void setCHANNEL_STATUS(int CHANNEL_STATUS) {
        this.CHANNEL_STATUS = CHANNEL_STATUS;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Android looks up this static field by name to rebuild a MyCard. createFromParcel delegates
     * to the protected constructor, and newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<MyCard> CREATOR = new Parcelable.Creator<MyCard>() {
        @Override
        public MyCard createFromParcel(Parcel in) {
            return new MyCard(in);
        }

        @Override
        public MyCard[] newArray(int size) {
            return new MyCard[size];
        }
    };

    /**
     * Returns a boxed Boolean that is never null: SURPORT_AIP of 1 gives true, while 0, 2 or -1
     * all give false.
     */
    public Boolean isSupportAip() {
        return SURPORT_AIP == 1;
    }

    /**
     * Each setter stores one value and returns the same Builder so calls chain, e.g. new
     * Builder().mBANK_NAME(name).mCardType(CardType.PYT).build(). Fields not set stay null, 0 or
     * 0.0, and an unset mCardType of 0 equals CardType.FUND.
     */
    public static final class Builder {
        private String mMONEY_ACCOUNT;
        private String mCHANNEL_ID;
        private String mPAY_CENTER_ID;
        private int mSINGLELIMIT;
        private int mSINGLEDAYLIMIT;
        private int mSINGLEMONTHLIMIT;
        private String mBANK_CARD_NO;
        private String mBANK_SIMPLE_NAME;
        private String mCHANNEL_NAME;
        private String mEXCHANGE_BANK_CODE;
        private String mTRANSACTION_ACCOUNT_ID;
        private String mDEPOSIT_NAME;
        private String mDEPOSIT_PROV;
        private String mDEPOSIT_CITY;
        private String mBANK_NAME;
        private String mBANK_NAME_ID;
        private int mSURPORT_AIP;
        private double mCARD_AVAILABLE;
        private int mCardType;
        private BalanceTillInfo mBalanceTillInfo;

        public Builder() {
        }

        public Builder mMONEY_ACCOUNT(String val) {
            mMONEY_ACCOUNT = val;
            return this;
        }

        public Builder mCHANNEL_ID(String val) {
            mCHANNEL_ID = val;
            return this;
        }

        public Builder mPAY_CENTER_ID(String val) {
            mPAY_CENTER_ID = val;
            return this;
        }

        public Builder mSINGLELIMIT(int val) {
            mSINGLELIMIT = val;
            return this;
        }

        public Builder mSINGLEDAYLIMIT(int val) {
            mSINGLEDAYLIMIT = val;
            return this;
        }

        public Builder mSINGLEMONTHLIMIT(int val) {
            mSINGLEMONTHLIMIT = val;
            return this;
        }

        public Builder mBANK_CARD_NO(String val) {
            mBANK_CARD_NO = val;
            return this;
        }

        public Builder mBANK_SIMPLE_NAME(String val) {
            mBANK_SIMPLE_NAME = val;
            return this;
        }

        public Builder mCHANNEL_NAME(String val) {
            mCHANNEL_NAME = val;
            return this;
        }

        public Builder mEXCHANGE_BANK_CODE(String val) {
            mEXCHANGE_BANK_CODE = val;
            return this;
        }

        public Builder mTRANSACTION_ACCOUNT_ID(String val) {
            mTRANSACTION_ACCOUNT_ID = val;
            return this;
        }

        public Builder mDEPOSIT_NAME(String val) {
            mDEPOSIT_NAME = val;
            return this;
        }

        public Builder mDEPOSIT_PROV(String val) {
            mDEPOSIT_PROV = val;
            return this;
        }

        public Builder mDEPOSIT_CITY(String val) {
            mDEPOSIT_CITY = val;
            return this;
        }

        public Builder mBANK_NAME(String val) {
            mBANK_NAME = val;
            return this;
        }

        public Builder mBANK_NAME_ID(String val) {
            mBANK_NAME_ID = val;
            return this;
        }

        public Builder mSURPORT_AIP(int val) {
            mSURPORT_AIP = val;
            return this;
        }

        public Builder mCARD_AVAILABLE(double val) {
            mCARD_AVAILABLE = val;
            return this;
        }

        public Builder mCardType(int val) {
            mCardType = val;
            return this;
        }

        public Builder mBalanceTillInfo(BalanceTillInfo val) {
            mBalanceTillInfo = val;
            return this;
        }

        /**
         * Each call makes a new MyCard from the current values, so one Builder can produce several
         * cards that differ only in the fields changed between calls.
         */
        public MyCard build() {
            return new MyCard(this);
        }
    }
}
