/*
 * Holds a trade's transaction, confirmation and arrival dates and weekday labels as plain strings.
 * It splits the confirmation date on '-' to give month and day text for display. Both derived
 * getters return "--" when the date is null or empty, or has too few parts.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

public class TradeConfirm {
    private String ARRIVED_DATE;
    private String ARRIVED_WEEK;
    private String CONFIRM_DATE;
    private String TRANS_DATE;
    private String CONFIRM_WEEK;
    private String TRANS_WEEK;

    public String getARRIVED_WEEK() {
        return ARRIVED_WEEK;
    }

    public void setARRIVED_WEEK(String ARRIVED_WEEK) {
        this.ARRIVED_WEEK = ARRIVED_WEEK;
    }

    public String getCONFIRM_DATE() {
        return CONFIRM_DATE;
    }

    public void setCONFIRM_DATE(String CONFIRM_DATE) {
        this.CONFIRM_DATE = CONFIRM_DATE;
    }

    public String getTRANS_DATE() {
        return TRANS_DATE;
    }

    public void setTRANS_DATE(String TRANS_DATE) {
        this.TRANS_DATE = TRANS_DATE;
    }

    public String getCONFIRM_WEEK() {
        return CONFIRM_WEEK;
    }

    public void setCONFIRM_WEEK(String CONFIRM_WEEK) {
        this.CONFIRM_WEEK = CONFIRM_WEEK;
    }

    public String getTRANS_WEEK() {
        return TRANS_WEEK;
    }

    public void setTRANS_WEEK(String TRANS_WEEK) {
        this.TRANS_WEEK = TRANS_WEEK;
    }


    public String getARRIVED_DATE() {
        return ARRIVED_DATE;
    }

    public void setARRIVED_DATE(String ARRIVED_DATE) {
        this.ARRIVED_DATE = ARRIVED_DATE;
    }

    /**
     * For a yyyy-MM-dd value the split gives three parts, and index 1, the MM text, is returned as
     * is with any leading zero; a value with no '-' gives one part and returns "--".
     */
    public String getConfirmMonth() {
        if (!TextUtils.isEmpty(CONFIRM_DATE)) {
            String[] temp = CONFIRM_DATE.split("-");
            if (temp.length > 1) {
                return temp[1];
            }
        }
        return "--";
    }

    /**
     * Needs at least three parts; a yyyy-MM value splits into two and returns "--".
     */
    public String getConfirmDay() {
        if (!TextUtils.isEmpty(CONFIRM_DATE)) {
            String[] temp = CONFIRM_DATE.split("-");
            if (temp.length > 2) {
                return temp[2];
            }
        }
        return "--";
    }
}
