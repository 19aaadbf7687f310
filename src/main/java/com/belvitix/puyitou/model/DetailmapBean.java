/*
 * Maps one product's detail record from JSON through Gson @SerializedName keys and serves as a
 * list item through MultiTypeItem. Apart from getItemType, which always returns the fixed code 8,
 * every method is a plain getter or setter. Field declarations and accessors are interleaved, and
 * some accessors come before the fields they use, which Java allows. Serializable lets the bean go
 * through Java serialisation.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

public class DetailmapBean implements MultiTypeItem, Serializable {

    /**
     * Gson fills each field from the key in its annotation, not from the Java name, so the m
     * prefix and the dropped underscores do not affect parsing.
     */
    @SerializedName("PRODUCT_NAME")
    private String mPRODUCTNAME;

    @SerializedName("PRODUCT_ID")
    private String mPRODUCTID;

    /**
     * An int code stored as received, which no method in this class interprets.
     */
    @SerializedName("PRODUCT_PUB_STATE")
    private int mPRODUCTPUBSTATE;

    @SerializedName("RISK_TYPE_NAME")
    private String mRISKTYPENAME;

    /**
     * An int, not a boolean, so any numeric value from the JSON is kept as given.
     */
    @SerializedName("IS_ROLLING")
    private int mISROLLING;

    public String getPRODUCTPUBLISHID() {
        return mPRODUCTPUBLISHID;
    }

    public void setPRODUCTPUBLISHID(String mPRODUCTPUBLISHID) {
        this.mPRODUCTPUBLISHID = mPRODUCTPUBLISHID;
    }

    public int getISROLLING() {
        return mISROLLING;
    }

    public void setISROLLING(int mISROLLING) {
        this.mISROLLING = mISROLLING;
    }

    /**
     * Returns 0 when the isbuy key was absent, because Gson leaves an unset int at its default.
     */
    public int getIsbuy() {
        return mIsbuy;
    }

    public void setIsbuy(int mIsbuy) {
        this.mIsbuy = mIsbuy;
    }

    public String getPRODUCTBUYDATEMIN() {
        return mPRODUCTBUYDATEMIN;
    }

    public void setPRODUCTBUYDATEMIN(String mPRODUCTBUYDATEMIN) {
        this.mPRODUCTBUYDATEMIN = mPRODUCTBUYDATEMIN;
    }


    @SerializedName("APPLY_INTEREST")
    private double mAPPLYINTEREST;
    @SerializedName("INTEREST_DATE")
    private String mINTERESTDATE;
    /**
     * RISK_TYPE is text, so comparisons on it must use equals rather than ==.
     */
    @SerializedName("RISK_TYPE")
    private String mRISKTYPE;
    @SerializedName("PRODUCT_TERM")
    private int mPRODUCTTERM;
    /**
     * Dates in this class are plain strings, and none is parsed or validated here.
     */
    @SerializedName("END_DATE")
    private String mENDDATE;
    @SerializedName("INVESTING_AMOUNT")
    private double mINVESTINGAMOUNT;
    /**
     * INCREASE_AMOUNT and INVEST_START are ints while the other amounts are doubles. A fractional
     * JSON value for either one makes Gson fail instead of rounding.
     */
    @SerializedName("INCREASE_AMOUNT")
    private int mINCREASEAMOUNT;
    /**
     * A single int, unlike Coupon's text ProductType.
     */
    @SerializedName("PRODUCT_TYPE")
    private int mPRODUCTTYPE;
    @SerializedName("PRODUCT_BUY_DATE_MAX")
    private String mPRODUCTBUYDATEMAX;
    @SerializedName("PRODUCT_BUY_DATE_MIN")
    private String mPRODUCTBUYDATEMIN;
    @SerializedName("INVEST_AMOUNT_MAX")
    private double mINVESTAMOUNTMAX;
    @SerializedName("INVEST_START")
    private int mINVESTSTART;
    /**
     * Uses the lower-case key isbuy, unlike the upper-case keys around it. Gson matches keys
     * case-sensitively.
     */
    @SerializedName("isbuy")
    private int mIsbuy;
    @SerializedName("TYPE_NAME")
    private String mTYPENAME;
    @SerializedName("PRODUCT_PUBLISH_ID")
    private String mPRODUCTPUBLISHID;


    public double getAPPLYINTEREST() {
        return mAPPLYINTEREST;
    }

    public void setAPPLYINTEREST(double mAPPLYINTEREST) {
        this.mAPPLYINTEREST = mAPPLYINTEREST;
    }

    public String getINTERESTDATE() {
        return mINTERESTDATE;
    }

    public void setINTERESTDATE(String mINTERESTDATE) {
        this.mINTERESTDATE = mINTERESTDATE;
    }

    public int getPRODUCTTERM() {
        return mPRODUCTTERM;
    }

    public void setPRODUCTTERM(int mPRODUCTTERM) {
        this.mPRODUCTTERM = mPRODUCTTERM;
    }

    public String getENDDATE() {
        return mENDDATE;
    }

    public void setENDDATE(String mENDDATE) {
        this.mENDDATE = mENDDATE;
    }

    public int getINCREASEAMOUNT() {
        return mINCREASEAMOUNT;
    }

    public void setINCREASEAMOUNT(int mINCREASEAMOUNT) {
        this.mINCREASEAMOUNT = mINCREASEAMOUNT;
    }

    public String getPRODUCTID() {
        return mPRODUCTID;
    }

    public void setPRODUCTID(String mPRODUCTID) {
        this.mPRODUCTID = mPRODUCTID;
    }

    public String getPRODUCTNAME() {
        return mPRODUCTNAME;
    }

    public void setPRODUCTNAME(String mPRODUCTNAME) {
        this.mPRODUCTNAME = mPRODUCTNAME;
    }

    public int getINVESTSTART() {
        return mINVESTSTART;
    }

    public void setINVESTSTART(int mINVESTSTART) {
        this.mINVESTSTART = mINVESTSTART;
    }

    public String getRISKTYPE() {
        return mRISKTYPE;
    }

    public void setRISKTYPE(String mRISKTYPE) {
        this.mRISKTYPE = mRISKTYPE;
    }

    public String getRISKTYPENAME() {
        return mRISKTYPENAME;
    }

    public void setRISKTYPENAME(String mRISKTYPENAME) {
        this.mRISKTYPENAME = mRISKTYPENAME;
    }

    public double getINVESTINGAMOUNT() {
        return mINVESTINGAMOUNT;
    }

    public void setINVESTINGAMOUNT(double mINVESTINGAMOUNT) {
        this.mINVESTINGAMOUNT = mINVESTINGAMOUNT;
    }

    public int getPRODUCTPUBSTATE() {
        return mPRODUCTPUBSTATE;
    }

    public void setPRODUCTPUBSTATE(int mPRODUCTPUBSTATE) {
        this.mPRODUCTPUBSTATE = mPRODUCTPUBSTATE;
    }

    public int getPRODUCTTYPE() {
        return mPRODUCTTYPE;
    }

    public void setPRODUCTTYPE(int mPRODUCTTYPE) {
        this.mPRODUCTTYPE = mPRODUCTTYPE;
    }

    public String getPRODUCTBUYDATEMAX() {
        return mPRODUCTBUYDATEMAX;
    }

    public void setPRODUCTBUYDATEMAX(String mPRODUCTBUYDATEMAX) {
        this.mPRODUCTBUYDATEMAX = mPRODUCTBUYDATEMAX;
    }


    public double getINVESTAMOUNTMAX() {
        return mINVESTAMOUNTMAX;
    }

    public void setINVESTAMOUNTMAX(double mINVESTAMOUNTMAX) {
        this.mINVESTAMOUNTMAX = mINVESTAMOUNTMAX;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    public void setTYPENAME(String mTYPENAME) {
        this.mTYPENAME = mTYPENAME;
    }

    public String getAccDate() {
        return accDate;
    }

    public void setAccDate(String accDate) {
        this.accDate = accDate;
    }

    /**
     * The camel-case key accDate must match the JSON exactly. The field is declared after its
     * accessors.
     */
    @SerializedName("accDate")
    private String accDate;

    @Override
    public int getItemType() {
        // Returns the same 8 for every instance, whatever its fields hold, so all DetailmapBean
        // items report one type code to MultiTypeItem users.
        return 8;
    }


}
