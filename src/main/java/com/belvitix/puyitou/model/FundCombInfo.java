/*
 * Holds one fund group as Gson reads it. @SerializedName ties each upper-case JSON key to a field,
 * so a key missing from the payload leaves its double or int at 0 and its String or list at null.
 * Most members are plain getters and setters over the return rates, net value, risk type, strategy
 * text and the list of FundCombDataInfo entries. getINTERVALTYPENAME is the only derived value,
 * and it turns the numeric interval type into a display label. The class implements Serializable,
 * so the FundCombDataInfo elements must also be serializable for Java serialization of a non-empty
 * instance to succeed.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FundCombInfo implements Serializable {

    @SerializedName("GROUP_NAV_DATE")
    private String mGROUPNAVDATE;
    @SerializedName("INCREASE_1DAY")
    private double mINCREASE1DAY;//日增长率

    /**
     * The annotation must match the payload key character for character, here INCREAS_AMOUNT, or
     * Gson leaves this field at 0.
     */
    @SerializedName("INCREAS_AMOUNT")
    private double mINCREASAMOUNT;
    @SerializedName("INCREASE_3YEAR")
    private double mINCREASE3YEAR;//近3年收益率
    @SerializedName("INCREASE_ALL")
    private double mINCREASEALL;//成立以来收益率
    @SerializedName("GROUP_NAV_VALUE")
    private double mGROUPNAVVALUE;//组合的最新净值
    /**
     * Read by getINTERVALTYPENAME. Only the codes 1 to 8 map to a label.
     */
    @SerializedName("INTERVAL_TYPE")
    private int mINTERVALTYPE;//累计收益类型
    @SerializedName("RISK_TYPE")
    private int mRISKTYPE;//组合风险类型
    @SerializedName("SUIT_CROWD_DETAIL")
    private String mSUITCROWDDETAIL;//适合人群
    @SerializedName("INTERVAL_PROFIT")
    private double mINTERVALPROFIT;//区间收益
    @SerializedName("INCREASE_3MON")
    private double mINCREASE3MON;//近三月收益率
    @SerializedName("INCREASE_1YEAR")
    private double mINCREASE1YEAR;//近一年收益率
    @SerializedName("INCREASE_1MON")
    private double mINCREASE1MON;//近一月收益率
    @SerializedName("INCREASE_6MON")
    private double mINCREASE6MON;//近6月收益率
    @SerializedName("MIN_INVEST_AMOUNT")
    private double mMININVESTAMOUNT;//起购额度

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * This field is declared after its accessors. Gson binds it by the annotation, not by
     * position, so its place in the class does not change behaviour.
     */
    @SerializedName("GROUP_NAME")
    private String groupName;

    /**
     * Holds the list Gson builds, or null when GROUP_DATA is absent. The getter and setter pass
     * the same list object, so edits made through either side are seen by both.
     */
    @SerializedName("GROUP_DATA")
    private List<FundCombDataInfo> mGROUPDATA;//组合数据
    @SerializedName("GROUP_STATUS")
    private String mGROUPSTATUS;//组合状态
    @SerializedName("INCREASE_2YEAR")
    private double mINCREASE2YEAR;//近2年收益率
    @SerializedName("GROUP_INVEST_STRATEGY")
    private String mGROUPINVESTSTRATEGY;//投资策略

    public String getGROUPNAVDATE() {
        return mGROUPNAVDATE;
    }

    public void setGROUPNAVDATE(String mGROUPNAVDATE) {
        this.mGROUPNAVDATE = mGROUPNAVDATE;
    }

    public double getINCREASE1DAY() {
        return mINCREASE1DAY;
    }

    public void setINCREASE1DAY(double mINCREASE1DAY) {
        this.mINCREASE1DAY = mINCREASE1DAY;
    }

    public int getRISKTYPE() {
        return mRISKTYPE;
    }

    public void setRISKTYPE(int mRISKTYPE) {
        this.mRISKTYPE = mRISKTYPE;
    }

    public String getGROUPINVESTSTRATEGY() {
        return mGROUPINVESTSTRATEGY;
    }

    public void setGROUPINVESTSTRATEGY(String mGROUPINVESTSTRATEGY) {
        this.mGROUPINVESTSTRATEGY = mGROUPINVESTSTRATEGY;
    }

    public double getGROUPNAVVALUE() {
        return mGROUPNAVVALUE;
    }

    public void setGROUPNAVVALUE(double mGROUPNAVVALUE) {
        this.mGROUPNAVVALUE = mGROUPNAVVALUE;
    }

    public String getSUITCROWDDETAIL() {
        return mSUITCROWDDETAIL;
    }

    public void setSUITCROWDDETAIL(String mSUITCROWDDETAIL) {
        this.mSUITCROWDDETAIL = mSUITCROWDDETAIL;
    }

    public double getINCREASE1MON() {
        return mINCREASE1MON;
    }

    public void setINCREASE1MON(double mINCREASE1MON) {
        this.mINCREASE1MON = mINCREASE1MON;
    }

    public double getINCREASE3MON() {
        return mINCREASE3MON;
    }

    public void setINCREASE3MON(double mINCREASE3MON) {
        this.mINCREASE3MON = mINCREASE3MON;
    }

    public double getINCREASE6MON() {
        return mINCREASE6MON;
    }

    public void setINCREASE6MON(double mINCREASE6MON) {
        this.mINCREASE6MON = mINCREASE6MON;
    }

    public double getINCREASE1YEAR() {
        return mINCREASE1YEAR;
    }

    public void setINCREASE1YEAR(double mINCREASE1YEAR) {
        this.mINCREASE1YEAR = mINCREASE1YEAR;
    }

    public double getINCREASE2YEAR() {
        return mINCREASE2YEAR;
    }

    public void setINCREASE2YEAR(double mINCREASE2YEAR) {
        this.mINCREASE2YEAR = mINCREASE2YEAR;
    }

    public double getINCREASE3YEAR() {
        return mINCREASE3YEAR;
    }

    public void setINCREASE3YEAR(double mINCREASE3YEAR) {
        this.mINCREASE3YEAR = mINCREASE3YEAR;
    }

    public double getINCREASEALL() {
        return mINCREASEALL;
    }

    public void setINCREASEALL(double mINCREASEALL) {
        this.mINCREASEALL = mINCREASEALL;
    }

    public double getINTERVALPROFIT() {
        return mINTERVALPROFIT;
    }

    public void setINTERVALPROFIT(double mINTERVALPROFIT) {
        this.mINTERVALPROFIT = mINTERVALPROFIT;
    }

    public List<FundCombDataInfo> getGROUPDATA() {
        return mGROUPDATA;
    }

    public void setGROUPDATA(List<FundCombDataInfo> mGROUPDATA) {
        this.mGROUPDATA = mGROUPDATA;
    }

    public String getGROUPSTATUS() {
        return mGROUPSTATUS;
    }

    public void setGROUPSTATUS(String mGROUPSTATUS) {
        this.mGROUPSTATUS = mGROUPSTATUS;
    }

    public double getINCREASAMOUNT() {
        return mINCREASAMOUNT;
    }

    public void setINCREASAMOUNT(double mINCREASAMOUNT) {
        this.mINCREASAMOUNT = mINCREASAMOUNT;
    }

    public int getINTERVALTYPE() {
        return mINTERVALTYPE;
    }

    /**
     * Derives the label from mINTERVALTYPE with a switch. For example, a value of 3 returns 近一年收益
     * and 7 returns 日涨幅. The codes are not in period order, since 8 is the one-month label and
     * comes after the longer periods.
     */
    public String getINTERVALTYPENAME() {
        // The fallback is a single space, not an empty string. It is returned for 0 (the value
        // when INTERVAL_TYPE is absent), for negatives, and for anything above 8.
        String name = " ";
        switch (mINTERVALTYPE) {
            case 1:
                name = "近三月收益";
                break;
            case 2:
                name = "近半年收益";
                break;
            case 3:
                name = "近一年收益";
                break;
            case 4:
                name = "近两年收益";
                break;
            case 5:
                name = "近三年收益";
                break;
            case 6:
                name = "成立以来收益";
                break;
            case 7:
                name = "日涨幅";
                break;
            case 8:
                name = "近一月收益";
                break;
            default:
                break;
        }
        return name;
    }

    public void setINTERVALTYPE(int mINTERVALTYPE) {
        this.mINTERVALTYPE = mINTERVALTYPE;
    }

    public double getMININVESTAMOUNT() {
        return mMININVESTAMOUNT;
    }

    public void setMININVESTAMOUNT(double mMININVESTAMOUNT) {
        this.mMININVESTAMOUNT = mMININVESTAMOUNT;
    }
}
