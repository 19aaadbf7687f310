/*
 * Holds one immutable point made of two ratio values and a date string, created only through its
 * Builder, since the constructor is private and all fields are final.
 */
package com.belvitix.puyitou.model;

public class FundMyTillMapItem {
    private final double INCOME_RATIO;
    private final double WF_INCOME_RATIO;
    private final String NAV_DATE;

    public double getINCOME_RATIO() {
        return INCOME_RATIO;
    }
    public double getWF_INCOME_RATIO() {
        return WF_INCOME_RATIO;
    }
    public String getNAV_DATE() {
        return NAV_DATE;
    }

    /**
     * Drops the first five characters of NAV_DATE, so a value shaped yyyy-MM-dd becomes MM-dd. A
     * NAV_DATE shorter than five characters throws StringIndexOutOfBoundsException, and a null
     * one, which build() leaves when mNAV_DATE was never called, throws NullPointerException.
     */
    public String getNavDate(){
        return NAV_DATE.substring(5);
    }

    @Override
    public String toString() {
        return "FundMyTillMapItem{" +
                "INCOME_RATIO=" + INCOME_RATIO +
                ", WF_INCOME_RATIO=" + WF_INCOME_RATIO +
                ", NAV_DATE='" + NAV_DATE + '\'' +
                '}';
    }

    private FundMyTillMapItem(Builder builder) {
        INCOME_RATIO = builder.mINCOME_RATIO;
        WF_INCOME_RATIO = builder.mWF_INCOME_RATIO;
        NAV_DATE = builder.mNAV_DATE;
    }

    public static final class Builder {
        private double mINCOME_RATIO;
        private double mWF_INCOME_RATIO;
        private String mNAV_DATE;

        public Builder() {
        }

        public Builder mINCOME_RATIO(double mINCOME_RATIO) {
            this.mINCOME_RATIO = mINCOME_RATIO;
            return this;
        }

        public Builder mWF_INCOME_RATIO(double mWF_INCOME_RATIO) {
            this.mWF_INCOME_RATIO = mWF_INCOME_RATIO;
            return this;
        }

        public Builder mNAV_DATE(String mNAV_DATE) {
            this.mNAV_DATE = mNAV_DATE;
            return this;
        }

        public FundMyTillMapItem build() {
            return new FundMyTillMapItem(this);
        }
    }
}
