/*
 * Carries one fund's detail record as plain fields with getters and setters, plus three derived
 * flags. Amounts and rates such as NAV, DISCOUNT and PER_MIN_39 are doubles. Several sizes and
 * dates, including RECENT_RAISE, TOTAL_NAV and NAV_DATE, stay as strings and are never parsed.
 * isAipEnable, isPurchaseEnable and isRedeemEnable read AIP_STATE, BUY_STATE and SELL_STATE, so
 * those state strings must be set before the checks give a meaningful answer. Some fields are
 * declared next to their accessors in the middle of the class, which has no effect on behaviour.
 */
package com.belvitix.puyitou.model;

import java.io.Serializable;

public class FundDetail implements Serializable {
    private String STATUS;//	产品状态
    private String RISK_LEVEL;//	风险等级
    private String REDEEM_DAY;//	T+*
    private String RECENT_RAISE;//	募资规模
    private String TOTAL_NAV;//    总规模
    /**
     * An int flag, unlike the string state fields, so it reads 0 when never set.
     */
    private int FUND_SAVE_FLAG;//	是否收藏
    private double SHARES_SCALE;//	产品份额
    private String TA_NO;//	TA代码
    private String NAV_DATE;//	净值日期
    private String FUND_NAME;//	产品名称
    /**
     * Kept as a string because, per its comment, it holds amount and unit together. The matching
     * PER_MIN_39 below is a plain double with no unit.
     */
    private String PER_MAX_39;//	定投起购金额&单位
    private String RAISING_START_DATE;//	募集起始日
    private double PER_MIN_39;
    private String FUND_CODE;
    private String SELL_STATE;
    private double FIRST_PER_MIN_22;
    private String AIP_STATE;//	定投状态【是否支持定投（0：支持）】
    private String BUY_STATE;//	申购状态【是否支持申购（0：支持）】
    private double NAV;//	净值
    private String MANAGER_NAME;//	基金经理
    private String COMPANY_NAME;//	机构名称
    private String SHARE_TYPE;
    private double DISCOUNT;
    /**
     * Starts at -1 instead of Java's default 0. It is a separate field from FUND_TYPE, which is
     * the one getFUND_TYPE and setFUND_TYPE use.
     */
    private int SHENGSHI_FUND_TYPE = -1;

    public String getRECENT_RAISE() {
        return RECENT_RAISE;
    }

    public void setRECENT_RAISE(String recentRaise) {
        RECENT_RAISE = recentRaise;
    }

    public String getTOTAL_NAV() {
        return TOTAL_NAV;
    }

    public void setTOTAL_NAV(String totalNav) {
        TOTAL_NAV = totalNav;
    }

    public double getSHARES_SCALE() {
        return SHARES_SCALE;
    }

    public void setSHARES_SCALE(double sharesScale) {
        SHARES_SCALE = sharesScale;
    }

    public String getNAV_DATE() {
        return NAV_DATE;
    }

    public void setNAV_DATE(String navDate) {
        NAV_DATE = navDate;
    }

    public String getPER_MAX_39() {
        return PER_MAX_39;
    }

    public void setPER_MAX_39(String perMax39) {
        PER_MAX_39 = perMax39;
    }

    private double WF_INCOME_RATIO;

    public double getWF_INCOME_RATIO() {
        return WF_INCOME_RATIO;
    }

    public void setWF_INCOME_RATIO(double wfIncomeRatio) {
        WF_INCOME_RATIO = wfIncomeRatio;
    }

    public String getMANAGER_NAME() {
        return MANAGER_NAME;
    }

    public void setMANAGER_NAME(String managerName) {
        MANAGER_NAME = managerName;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    public void setCOMPANY_NAME(String companyName) {
        COMPANY_NAME = companyName;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public void setFUND_CODE(String fundCode) {
        FUND_CODE = fundCode;
    }

    public String getAIP_STATE() {
        return AIP_STATE;
    }

    public void setAIP_STATE(String aipState) {
        AIP_STATE = aipState;
    }

    public String getBUY_STATE() {
        return BUY_STATE;
    }

    public void setBUY_STATE(String buyState) {
        BUY_STATE = buyState;
    }

    public double getPER_MIN_39() {
        return PER_MIN_39;
    }

    public void setPER_MIN_39(double perMin39) {
        PER_MIN_39 = perMin39;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String status) {
        STATUS = status;
    }

    public String getRISK_LEVEL() {
        return RISK_LEVEL;
    }

    public void setRISK_LEVEL(String riskLevel) {
        RISK_LEVEL = riskLevel;
    }

    public String getREDEEM_DAY() {
        return REDEEM_DAY;
    }

    public void setREDEEM_DAY(String redeemDay) {
        REDEEM_DAY = redeemDay;
    }

    public int getFUND_SAVE_FLAG() {
        return FUND_SAVE_FLAG;
    }

    public void setFUND_SAVE_FLAG(int fundSaveFlag) {
        FUND_SAVE_FLAG = fundSaveFlag;
    }

    public String getTA_NO() {
        return TA_NO;
    }

    public void setTA_NO(String taNo) {
        TA_NO = taNo;
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public void setFUND_NAME(String fundName) {
        FUND_NAME = fundName;
    }

    public String getRAISING_START_DATE() {
        return RAISING_START_DATE;
    }

    public void setRAISING_START_DATE(String raisingStartDate) {
        RAISING_START_DATE = raisingStartDate;
    }

    public String getSELL_STATE() {
        return SELL_STATE;
    }

    public void setSELL_STATE(String sellState) {
        SELL_STATE = sellState;
    }

    public double getFIRST_PER_MIN_22() {
        return FIRST_PER_MIN_22;
    }

    public void setFIRST_PER_MIN_22(double firstPerMin22) {
        FIRST_PER_MIN_22 = firstPerMin22;
    }

    public double getNAV() {
        return NAV;
    }

    public void setNAV(double nav) {
        NAV = nav;
    }

    public String getSHARE_TYPE() {
        return SHARE_TYPE;
    }

    public void setSHARE_TYPE(String shareType) {
        SHARE_TYPE = shareType;
    }

    public int getFUND_TYPE() {
        return FUND_TYPE;
    }

    public void setFUND_TYPE(int fundType) {
        FUND_TYPE = fundType;
    }

    private int FUND_TYPE;

    public double getGROWTH_RATE() {
        return GROWTH_RATE;
    }

    public void setGROWTH_RATE(double growthRate) {
        GROWTH_RATE = growthRate;
    }

    private double GROWTH_RATE;

    /**
     * True only for the exact string "0". Null, empty, padded or any other code gives false.
     * Calling "0".equals means a null AIP_STATE cannot throw.
     */
    public boolean isAipEnable() {
        return "0".equals(AIP_STATE);
    }

    /**
     * Applies the same rule to BUY_STATE: "0" enables purchase, and everything else, including
     * null, disables it.
     */
    public boolean isPurchaseEnable() {
        return "0".equals(BUY_STATE);
    }

    /**
     * Reads SELL_STATE with the same "0" test. SELL_STATE carries no comment of its own, so this
     * method is where 0 is fixed to mean redeemable.
     */
    public boolean isRedeemEnable() {
        return "0".equals(SELL_STATE);
    }

    public double getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(double discount) {
        DISCOUNT = discount;
    }
}
