/*
 * Carries one withdrawal's detail as Gson fills it from the upper-case keys in the annotations.
 * Nothing in it computes, so how state and the times are shown is up to whoever reads the getters.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * DATA of one withdrawal's detail. state 4 is a failure (errorMessage says why); 1 and 3 are done.
 */
public class TradeDetailInfo {

    @SerializedName("STATE")
    private int state;
    @SerializedName("ERROR_MESSAGE")
    private String errorMessage;
    @SerializedName("TIME")
    private String time;
    /**
     * A missing AMOUNT reads as 0.0, the same as a real zero.
     */
    @SerializedName("AMOUNT")
    private double amount;
    @SerializedName("ADUIT_TIME")
    private String aduitTime;
    @SerializedName("SUCCESS_TIME")
    private String successTime;

    public int getState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTime() {
        return time;
    }

    public double getAmount() {
        return amount;
    }

    public String getAduitTime() {
        return aduitTime;
    }

    public String getSuccessTime() {
        return successTime;
    }
}
