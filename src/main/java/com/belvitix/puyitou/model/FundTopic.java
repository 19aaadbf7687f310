/*
 * Holds a record of string, int and double values together with a list of nested FundTopicItem
 * records, and lets the whole structure be written to and rebuilt from an Android Parcel. Values
 * enter either through the setters or through CREATOR, which calls the protected Parcel
 * constructor. They leave through the getters or through writeToParcel. The list sits in the
 * middle of the stream, and each element's bytes come from FundTopicItem's own write and read
 * pair, so the order in both classes decides where every later value is found. No method checks or
 * derives anything: every getter returns the stored field as is.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The only constructor is the protected Parcel one, so code outside this package and its
 * subclasses gets instances through CREATOR, not with new.
 */
public class FundTopic implements Parcelable {

    private String THEME_NAME;
    private String LINK_URL;
    private int FUND_SIZE;
    private String THEME_ID;
    private int HEIGHT;
    private String PIC_PATH;
    private String THEME_CONTENT;
    private String THEME_SUB_NAME;
    private int WIDTH;

    /**
     * Stays null until setFUND_LIST or the Parcel constructor assigns it. A null list is written
     * as a length of -1 and read back as null, so null survives a round trip instead of becoming
     * an empty list.
     */
    private ArrayList<FundTopicItem> FUND_LIST;
    private double RATIOWEEK;
    private String PERIOD;

    /**
     * Static nested, so it can be created and unparcelled without a FundTopic instance.
     * FundTopic's constructor hands its CREATOR to createTypedArrayList to rebuild each list
     * element.
     */
    public static class FundTopicItem implements Parcelable {
        private double INCREASE_NUM;
        private String FUND_NAME;
        private int INCREASE_RANGE;
        private String THEME_ID;
        private int SAFE_LEVEL;
        private String FUND_CODE;
        private String INCREASE_RANGE_NAME;
        private int INCOME_LEVEL;
        private String SHARE_TYPE;
        private int FUNDTYPE;
        private String TA_NO;
        private double FIRST_PER_MIN_22;
        private double DISCOUNT;

        public double getINCREASE_NUM() {
            return INCREASE_NUM;
        }

        public void setINCREASE_NUM(double INCREASE_NUM) {
            this.INCREASE_NUM = INCREASE_NUM;
        }

        public String getFUND_NAME() {
            return FUND_NAME;
        }

        public void setFUND_NAME(String FUND_NAME) {
            this.FUND_NAME = FUND_NAME;
        }

        public int getINCREASE_RANGE() {
            return INCREASE_RANGE;
        }

        public void setINCREASE_RANGE(int INCREASE_RANGE) {
            this.INCREASE_RANGE = INCREASE_RANGE;
        }

        public String getTHEME_ID() {
            return THEME_ID;
        }

        public void setTHEME_ID(String THEME_ID) {
            this.THEME_ID = THEME_ID;
        }

        public int getSAFE_LEVEL() {
            return SAFE_LEVEL;
        }

        public void setSAFE_LEVEL(int SAFE_LEVEL) {
            this.SAFE_LEVEL = SAFE_LEVEL;
        }

        public String getFUND_CODE() {
            return FUND_CODE;
        }

        public void setFUND_CODE(String FUND_CODE) {
            this.FUND_CODE = FUND_CODE;
        }

        public String getINCREASE_RANGE_NAME() {
            return INCREASE_RANGE_NAME;
        }

        public void setINCREASE_RANGE_NAME(String INCREASE_RANGE_NAME) {
            this.INCREASE_RANGE_NAME = INCREASE_RANGE_NAME;
        }

        public int getINCOME_LEVEL() {
            return INCOME_LEVEL;
        }

        public void setINCOME_LEVEL(int INCOME_LEVEL) {
            this.INCOME_LEVEL = INCOME_LEVEL;
        }

        public String getSHARE_TYPE() {
            return SHARE_TYPE;
        }

        public void setSHARE_TYPE(String SHARE_TYPE) {
            this.SHARE_TYPE = SHARE_TYPE;
        }

        public int getFUNDTYPE() {
            return FUNDTYPE;
        }

        public void setFUNDTYPE(int FUNDTYPE) {
            this.FUNDTYPE = FUNDTYPE;
        }

        public String getTA_NO() {
            return TA_NO;
        }

        public void setTA_NO(String TA_NO) {
            this.TA_NO = TA_NO;
        }

        public double getFIRST_PER_MIN_22() {
            return FIRST_PER_MIN_22;
        }

        public void setFIRST_PER_MIN_22(double FIRST_PER_MIN_22) {
            this.FIRST_PER_MIN_22 = FIRST_PER_MIN_22;
        }

        public double getDISCOUNT() {
            return DISCOUNT;
        }

        public void setDISCOUNT(double DISCOUNT) {
            this.DISCOUNT = DISCOUNT;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor, which holds while
         * only strings, ints and doubles are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 13 values in the type order double, string, int, string, int, string, string,
         * int, string, int, string, double, double. The Parcel constructor must read the same
         * sequence, or every later read takes bytes meant for another field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.INCREASE_NUM);
            dest.writeString(this.FUND_NAME);
            dest.writeInt(this.INCREASE_RANGE);
            dest.writeString(this.THEME_ID);
            dest.writeInt(this.SAFE_LEVEL);
            dest.writeString(this.FUND_CODE);
            dest.writeString(this.INCREASE_RANGE_NAME);
            dest.writeInt(this.INCOME_LEVEL);
            dest.writeString(this.SHARE_TYPE);
            dest.writeInt(this.FUNDTYPE);
            dest.writeString(this.TA_NO);
            dest.writeDouble(this.FIRST_PER_MIN_22);
            dest.writeDouble(this.DISCOUNT);
        }

        public FundTopicItem() {
        }

        /**
         * Assumes the Parcel is at the start of a record written by writeToParcel. It leaves the
         * Parcel just after DISCOUNT, where the next list element or FundTopic's RATIOWEEK begins.
         */
        protected FundTopicItem(Parcel in) {
            this.INCREASE_NUM = in.readDouble();
            this.FUND_NAME = in.readString();
            this.INCREASE_RANGE = in.readInt();
            this.THEME_ID = in.readString();
            this.SAFE_LEVEL = in.readInt();
            this.FUND_CODE = in.readString();
            this.INCREASE_RANGE_NAME = in.readString();
            this.INCOME_LEVEL = in.readInt();
            this.SHARE_TYPE = in.readString();
            this.FUNDTYPE = in.readInt();
            this.TA_NO = in.readString();
            this.FIRST_PER_MIN_22 = in.readDouble();
            this.DISCOUNT = in.readDouble();
        }

        /**
         * Parcelable code finds this field by its exact name, so it must stay public static final
         * and called CREATOR.
         */
        public static final Parcelable.Creator<FundTopicItem> CREATOR = new Parcelable.Creator<FundTopicItem>() {
            @Override
            public FundTopicItem createFromParcel(Parcel source) {
                return new FundTopicItem(source);
            }

            @Override
            public FundTopicItem[] newArray(int size) {
                return new FundTopicItem[size];
            }
        };
    }

    public String getTHEME_NAME() {
        return THEME_NAME;
    }

    public void setTHEME_NAME(String THEME_NAME) {
        this.THEME_NAME = THEME_NAME;
    }

    public String getLINK_URL() {
        return LINK_URL;
    }

    public void setLINK_URL(String LINK_URL) {
        this.LINK_URL = LINK_URL;
    }

    public int getFUND_SIZE() {
        return FUND_SIZE;
    }

    public void setFUND_SIZE(int FUND_SIZE) {
        this.FUND_SIZE = FUND_SIZE;
    }

    public String getTHEME_ID() {
        return THEME_ID;
    }

    public void setTHEME_ID(String THEME_ID) {
        this.THEME_ID = THEME_ID;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public String getPIC_PATH() {
        return PIC_PATH;
    }

    public void setPIC_PATH(String PIC_PATH) {
        this.PIC_PATH = PIC_PATH;
    }

    public String getTHEME_CONTENT() {
        return THEME_CONTENT;
    }

    public void setTHEME_CONTENT(String THEME_CONTENT) {
        this.THEME_CONTENT = THEME_CONTENT;
    }

    public String getTHEME_SUB_NAME() {
        return THEME_SUB_NAME;
    }

    public void setTHEME_SUB_NAME(String THEME_SUB_NAME) {
        this.THEME_SUB_NAME = THEME_SUB_NAME;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    /**
     * Returns the stored list itself, not a copy, so adding items through the result changes this
     * object and what a later writeToParcel writes; it may be null.
     */
    public ArrayList<FundTopicItem> getFUND_LIST() {
        return FUND_LIST;
    }

    public void setFUND_LIST(ArrayList<FundTopicItem> FUND_LIST) {
        this.FUND_LIST = FUND_LIST;
    }

    public double getRATIOWEEK() {
        return RATIOWEEK;
    }

    public void setRATIOWEEK(double RATIOWEEK) {
        this.RATIOWEEK = RATIOWEEK;
    }

    public String getPERIOD() {
        return PERIOD;
    }

    public void setPERIOD(String PERIOD) {
        this.PERIOD = PERIOD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 12 values: nine scalars, then the list, then RATIOWEEK and PERIOD. The flags argument
     * is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.THEME_NAME);
        dest.writeString(this.LINK_URL);
        dest.writeInt(this.FUND_SIZE);
        dest.writeString(this.THEME_ID);
        dest.writeInt(this.HEIGHT);
        dest.writeString(this.PIC_PATH);
        dest.writeString(this.THEME_CONTENT);
        dest.writeString(this.THEME_SUB_NAME);
        dest.writeInt(this.WIDTH);
        // Writes the element count, then a presence marker and the fields of each element via
        // FundTopicItem.writeToParcel; a null element gets a 0 marker.
        dest.writeTypedList(this.FUND_LIST);
        dest.writeDouble(this.RATIOWEEK);
        dest.writeString(this.PERIOD);
    }

    /**
     * Reads in exactly the write order, because the Parcel stores no field names. For example,
     * swapping the THEME_NAME and LINK_URL reads would silently exchange the two values.
     */
    protected FundTopic(Parcel in) {
        this.THEME_NAME = in.readString();
        this.LINK_URL = in.readString();
        this.FUND_SIZE = in.readInt();
        this.THEME_ID = in.readString();
        this.HEIGHT = in.readInt();
        this.PIC_PATH = in.readString();
        this.THEME_CONTENT = in.readString();
        this.THEME_SUB_NAME = in.readString();
        this.WIDTH = in.readInt();
        // Builds a new ArrayList through FundTopicItem.CREATOR, null when -1 was written and with
        // null entries where null items were written.
        this.FUND_LIST = in.createTypedArrayList(FundTopicItem.CREATOR);
        this.RATIOWEEK = in.readDouble();
        this.PERIOD = in.readString();
    }

    public static final Parcelable.Creator<FundTopic> CREATOR = new Parcelable.Creator<FundTopic>() {
        @Override
        public FundTopic createFromParcel(Parcel source) {
            return new FundTopic(source);
        }

        @Override
        public FundTopic[] newArray(int size) {
            return new FundTopic[size];
        }
    };
}
