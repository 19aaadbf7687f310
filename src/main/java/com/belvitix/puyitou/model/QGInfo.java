/*
 * Groups four double amounts for the till: its total value, yesterday's income, lifetime income
 * and available value. All four are supplied in one constructor call and can be replaced one at a
 * time through setters.
 */
package com.belvitix.puyitou.model;

//                       >>存放获取到的钱柜数据<<
public class QGInfo {
    private double tillTotalValue;
    private double yesterdayIncome;
    private double historyTotalIncome;
    /**
     * No relation between tillAvailableValue and tillTotalValue is enforced, and either can be set
     * without touching the other.
     */
    private double tillAvailableValue;

    /**
     * Every parameter is double, so a swap of, say, yesterdayIncome and historyTotalIncome
     * compiles silently; callers must keep the declared order.
     */
    public QGInfo(double tillTotalValue, double yesterdayIncome, double historyTotalIncome, double tillAvailableValue) {
        this.tillTotalValue = tillTotalValue;
        this.yesterdayIncome = yesterdayIncome;
        this.historyTotalIncome = historyTotalIncome;
        this.tillAvailableValue = tillAvailableValue;
    }

    public double getTillTotalValue() {
        return tillTotalValue;
    }

    public void setTillTotalValue(double tillTotalValue) {
        this.tillTotalValue = tillTotalValue;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public double getHistoryTotalIncome() {
        return historyTotalIncome;
    }

    public void setHistoryTotalIncome(double historyTotalIncome) {
        this.historyTotalIncome = historyTotalIncome;
    }

    public double getTillAvailableValue() {
        return tillAvailableValue;
    }

    public void setTillAvailableValue(double tillAvailableValue) {
        this.tillAvailableValue = tillAvailableValue;
    }
}
