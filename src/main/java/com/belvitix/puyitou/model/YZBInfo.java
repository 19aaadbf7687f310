/*
 * Holds one snapshot of an account with amounts and rates as doubles, start and end dates as
 * unparsed strings, a numeric status and a contract id. It has no logic of its own. Values arrive
 * through the constructor and can be changed later through the setters. Unlike the other models
 * here, it is neither Serializable nor annotated with JSON keys.
 */
package com.belvitix.puyitou.model;

public class YZBInfo {
    /**
     * Money values are kept as binary doubles, so an amount such as 0.1 is not stored exactly and
     * sums can drift by a tiny fraction; rounding for display is left to whoever reads these
     * values.
     */
    private double openAmount;
    private double joinAmount;
    private double todayRate;
    private double personAmount;
    private double totalIncome;
    private double yesterdayIncome;
    private double canTransferAmount;
    private double accountBalance;
    private double startAmount;
    private double increaseAmount;
    /**
     * The dates stay as the strings given, and no format is checked here.
     */
    private String planStartDate;
    private String planEndDate;
    /**
     * Status is a bare int, and this class gives no meaning to any of its codes.
     */
    private int status;
    private String contractId;


    /**
     * All fourteen values are positional: ten doubles in a row, then the start and end date
     * strings, the status and the contract id. Because the doubles share one type, swapping two of
     * them still compiles and silently stores each value in the wrong field, so callers must keep
     * this exact order.
     */
    public YZBInfo(double openAmount, double joinAmount, double todayRate, double personAmount, double totalIncome, double yesterdayIncome, double canTransferAmount, double accountBalance, double startAmount, double increaseAmount, String planStartDate, String planEndDate, int status,String contractId) {
        this.openAmount = openAmount;
        this.joinAmount = joinAmount;
        this.todayRate = todayRate;
        this.personAmount = personAmount;
        this.totalIncome = totalIncome;
        this.yesterdayIncome = yesterdayIncome;
        this.canTransferAmount = canTransferAmount;
        this.accountBalance = accountBalance;
        this.startAmount = startAmount;
        this.increaseAmount = increaseAmount;
        this.planStartDate = planStartDate;
        this.planEndDate = planEndDate;
        this.status = status;
        this.contractId = contractId;
    }

    public double getOpenAmount() {
        return openAmount;
    }

    public void setOpenAmount(double openAmount) {
        this.openAmount = openAmount;
    }

    public double getJoinAmount() {
        return joinAmount;
    }

    public void setJoinAmount(double joinAmount) {
        this.joinAmount = joinAmount;
    }

    public double getTodayRate() {
        return todayRate;
    }

    public void setTodayRate(double todayRate) {
        this.todayRate = todayRate;
    }

    public double getPersonAmount() {
        return personAmount;
    }

    public void setPersonAmount(double personAmount) {
        this.personAmount = personAmount;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public double getCanTransferAmount() {
        return canTransferAmount;
    }

    public void setCanTransferAmount(double canTransferAmount) {
        this.canTransferAmount = canTransferAmount;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(double startAmount) {
        this.startAmount = startAmount;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public void setIncreaseAmount(double increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
