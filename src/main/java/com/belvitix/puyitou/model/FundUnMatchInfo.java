/*
 * Holds one fund business record as Gson fills it from a JSON object, with @SerializedName mapping
 * upper-case keys such as FUND_CODE or APPLICATION_AMOUNT onto the fields. Gson writes the fields
 * directly, so the setters matter only for code that builds or edits a record by hand. No field is
 * validated or derived from another: dates, status and risk levels stay raw strings, amounts are
 * doubles, and the customer number and cycle are ints. Every field is a String or a primitive, so
 * an instance can go through Java serialization whole.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key missing from the JSON leaves its field at the Java default: null for strings, 0 for ints
 * and 0.0 for doubles. Nothing in this class replaces those defaults.
 */
public class FundUnMatchInfo implements Serializable
{

    /**
     * 基金代码
     */
    @SerializedName("FUND_CODE")
    private String fundCode;
    /**
     * 基金名称
     */
    @SerializedName("FUND_NAME")
    private String fundName;
    /**
     * 用户编号
     */
    @SerializedName("CUSTNO")
    private int customerNo;
    /**
     * 客户姓名
     */
    @SerializedName("CUST_FULLNAME")
    private String customerName;
    /**
     * 委托类型
     */
    @SerializedName("CHGTYPE")
    private String chgType;
    /**
     * 业务类型
     */
    @SerializedName("BUSITYPE")
    private String bussinessType;
    /**
     * 业务日期
     */
    @SerializedName("BUSIDATE")
    private String businessDate;
    /**
     * 流水号
     */
    @SerializedName("SERIALNO")
    private String serialNo;
    /**
     * Filled from APPSHEET_SERIALNO and stored apart from serialNo; nothing here links, compares
     * or checks the two numbers.
     */
    @SerializedName("APPSHEET_SERIALNO")
    private String appsheetSerialNo;
    /**
     * 交易日期
     */
    @SerializedName("DEALDATE")
    private String tradeDate;
    /**
     * 状态
     */
    @SerializedName("STATUS")
    private String status;
    /**
     * 基金风险等级
     */
    @SerializedName("FUND_RISK")
    private String fundRiskLevel;
    /**
     * 用户风险等级
     */
    @SerializedName("CUST_RISK")
    private String customerRiskLevel;
    /**
     * 交易金额
     */
    @SerializedName("APPLICATION_AMOUNT")
    private double tradeAmouont;
    /**
     * 受理方式
     */
    @SerializedName("ACCEPTMETHOD")
    private String acceptType;
    /**
     * Text from the ISORG key, kept exactly as sent, or null when the key is absent; no method
     * here turns it into a boolean or a code.
     */
    @SerializedName("ISORG")
    private String isoRg;
    /**
     * 摘要
     * */
    @SerializedName("REMARK")
    private String remark;
    /**
     * 定投周期
     * */
    @SerializedName("CYCLE_DATE")
    private int cycleDate;
    /**
     * 定投金额
     * */
    @SerializedName("INVEST_AMOUNT")
    private double investAmount;
    /**
     * 定投合同总金额
     * */
    @SerializedName("TOTAL_INVEST_AMOUNT")
    private double totalAmount;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    /**
     * Returns 0 when CUSTNO was missing, so callers cannot tell a missing number from a real
     * customer number 0.
     */
    public int getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(int customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getChgType() {
        return chgType;
    }

    public void setChgType(String chgType) {
        this.chgType = chgType;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    /**
     * Returns the raw BUSIDATE string with no parsing or format check, so callers must parse it
     * and handle null themselves.
     */
    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAppsheetSerialNo() {
        return appsheetSerialNo;
    }

    public void setAppsheetSerialNo(String appsheetSerialNo) {
        this.appsheetSerialNo = appsheetSerialNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    /**
     * Status is a plain string; this class defines no constants for its values and never checks
     * it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFundRiskLevel() {
        return fundRiskLevel;
    }

    public void setFundRiskLevel(String fundRiskLevel) {
        this.fundRiskLevel = fundRiskLevel;
    }

    public String getCustomerRiskLevel() {
        return customerRiskLevel;
    }

    public void setCustomerRiskLevel(String customerRiskLevel) {
        this.customerRiskLevel = customerRiskLevel;
    }

    /**
     * Held as a double, so amounts such as 0.1 are stored only approximately; a missing
     * APPLICATION_AMOUNT reads as 0.0.
     */
    public double getTradeAmouont() {
        return tradeAmouont;
    }

    public void setTradeAmouont(double tradeAmouont) {
        this.tradeAmouont = tradeAmouont;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public String getIsoRg() {
        return isoRg;
    }

    public void setIsoRg(String isoRg) {
        this.isoRg = isoRg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the raw int from CYCLE_DATE, or 0 when it is absent; no range is checked here.
     */
    public int getCycleDate() {
        return cycleDate;
    }

    public void setCycleDate(int cycleDate) {
        this.cycleDate = cycleDate;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    /**
     * investAmount and totalAmount are set independently, and nothing checks that the regular
     * amount stays within the contract total.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
