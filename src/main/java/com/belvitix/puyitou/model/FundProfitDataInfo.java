/*
 * Represents one point of a profit-rate line chart. Gson fills the annotated fields from JSON, and
 * the DataPoint methods give the chart its value, line width, colour and highlight state. getValue
 * scales the stored rate by 100, while color and isHighLight are public fields set from outside,
 * isHighLight for example by FundProfitInfo.insertDate. The two static sizes are computed once,
 * shared by every instance and not part of Java serialization.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.linechart.style.DataPoint;

import java.io.Serializable;

public class FundProfitDataInfo implements DataPoint, Serializable {
    private static final int LINE_WIDTH = ScreenUtil.dpToPx(2.0F);
    private static final int HIGHLIGHT_RADIUS = ScreenUtil.dpToPx(4.0F);
    @SerializedName("GROUP_CODE")
    private String mGROUPCODE;
    @SerializedName("PROFITRATEATE")
    private double mPROFITRATEATE;
    @SerializedName("PROFITDATE")
    private String mPROFITDATE;
    @SerializedName("ONE_MONTH_PROFIT")
    private double mONEMONTHPROFIT;
    @SerializedName("SIX_MONTH_PROFIT")
    private double mSIXMONTHPROFIT;
    @SerializedName("THREE_MONTH_PROFIT")
    private double mTHREEMONTHPROFIT;
    @SerializedName("ONE_YEAR_PROFIT")
    private double mONEYEARPROFIT;

    /**
     * Stays 0 until assigned; getChatrLineColor and getHightLightColor both return it, so a
     * point's line and its highlight always share one colour.
     */
    public int color;
    public boolean isHighLight;
    /**
     * Starts at 1 and has no setter in this class, so getType returns 1 unless code in the same
     * package assigns it.
     */
    int type = 1;

    @Override
    public int getChartLineWidth() {
        return LINE_WIDTH;
    }

    @Override
    public int getChatrLineColor() {
        return color;
    }

    /**
     * Always returns null, so a point supplies no description text.
     */
    public String getDesc() {
        return null;
    }

    /**
     * Scales the raw rate by 100, e.g. a stored 0.0523 is plotted as 5.23, while getPROFITRATEATE
     * still returns the unscaled 0.0523.
     */
    @Override
    public double getValue() {
        return mPROFITRATEATE * 100;
    }

    @Override
    public boolean isHightLight() {
        return isHighLight;
    }

    @Override
    public int getHightLightRadius() {
        return HIGHLIGHT_RADIUS;
    }

    @Override
    public int getHightLightColor() {
        return color;
    }

    public double getONEMONTHPROFIT() {
        return mONEMONTHPROFIT;
    }

    public void setONEMONTHPROFIT(double mONEMONTHPROFIT) {
        this.mONEMONTHPROFIT = mONEMONTHPROFIT;
    }

    public double getSIXMONTHPROFIT() {
        return mSIXMONTHPROFIT;
    }

    public void setSIXMONTHPROFIT(int mSIXMONTHPROFIT) {
        this.mSIXMONTHPROFIT = mSIXMONTHPROFIT;
    }

    public String getPROFITDATE() {
        return mPROFITDATE;
    }

    public void setPROFITDATE(String mPROFITDATE) {
        this.mPROFITDATE = mPROFITDATE;
    }

    public double getTHREEMONTHPROFIT() {
        return mTHREEMONTHPROFIT;
    }

    public void setTHREEMONTHPROFIT(int mTHREEMONTHPROFIT) {
        this.mTHREEMONTHPROFIT = mTHREEMONTHPROFIT;
    }

    public String getGROUPCODE() {
        return mGROUPCODE;
    }

    public void setGROUPCODE(String mGROUPCODE) {
        this.mGROUPCODE = mGROUPCODE;
    }

    public double getONEYEARPROFIT() {
        return mONEYEARPROFIT;
    }

    public void setONEYEARPROFIT(double mONEYEARPROFIT) {
        this.mONEYEARPROFIT = mONEYEARPROFIT;
    }

    public double getPROFITRATEATE() {
        return mPROFITRATEATE;
    }

    public void setPROFITRATEATE(double mPROFITRATEATE) {
        this.mPROFITRATEATE = mPROFITRATEATE;
    }

    public int getType() {
        return type;
    }
}
