/*
 * Carries the summary returned with a customer list: several customer counts, a page of
 * NetShopCustomerList rows and a few scalar values. Gson binds each field from the JSON key named
 * in its @SerializedName, and the accessors read and write single fields. equalsCustomerCount is
 * the only logic, comparing six of the counts between two instances while ignoring the rows and
 * the remaining fields.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NetShopCustomerInfo {
    // 客户总数
    @SerializedName("total")
    private int totalCustomers;

    /**
     * 未结佣客户数
     */
    // 已经到期但还未结算的客户数量
    @SerializedName("pastcount")
    private int pastCount;
    // 尚未到期的客户数量
    @SerializedName("futureCount")
    private int futureCount;

    // 可发送短信提醒的客户数量
    @SerializedName("smsCusCount")
    private int canRemindCustomerCount;

    @SerializedName("unBindCardCount")
    private int unBindCardCount;
    /**
     * Not part of the equalsCustomerCount comparison, so a change here alone leaves that method
     * returning true.
     */
    @SerializedName("realTotals")
    private int realTotals;

    /**
     * Gson fills this from the JSON array "rows". If that key is missing the field stays null, so
     * callers of getShopCustomerLists must handle null as well as an empty list.
     */
    @SerializedName("rows")
    private ArrayList<NetShopCustomerList> mShopCustomerLists;

    @SerializedName("beituijian_userid")
    private String customerUserId;

    /**
     * Kept as the raw int read from IS_STAR_MANAGER; no value range is enforced.
     */
    @SerializedName("IS_STAR_MANAGER")
    private int isStartManager;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public int getPastCount() {
        return pastCount;
    }

    public void setPastCount(int pastCount) {
        this.pastCount = pastCount;
    }

    public int getFutureCount() {
        return futureCount;
    }

    public void setFutureCount(int futureCount) {
        this.futureCount = futureCount;
    }

    public int getCanRemindCustomerCount() {
        return canRemindCustomerCount;
    }

    public void setCanRemindCustomerCount(int canRemindCustomerCount) {
        this.canRemindCustomerCount = canRemindCustomerCount;
    }

    public int getUnBindCardCount() {
        return unBindCardCount;
    }

    public void setUnBindCardCount(int unBindCardCount) {
        this.unBindCardCount = unBindCardCount;
    }

    public int getRealTotals() {
        return realTotals;
    }

    public void setRealTotals(int realTotals) {
        this.realTotals = realTotals;
    }

    public ArrayList<NetShopCustomerList> getShopCustomerLists() {
        return mShopCustomerLists;
    }

    public void setShopCustomerLists(ArrayList<NetShopCustomerList> mShopCustomerLists) {
        this.mShopCustomerLists = mShopCustomerLists;
    }

    public int getIsStartManager() {
        return isStartManager;
    }

    public void setIsStartManager(int isStartManager) {
        this.isStartManager = isStartManager;
    }

    public int getTotalCustomers() {
        return totalCustomers;
    }

    public void setTotalCustomers(int totalCustomers) {
        this.totalCustomers = totalCustomers;
    }

    /**
     * Gson binds by annotation, not by position, so declaring this after the accessors changes
     * nothing; it is the sixth count compared in equalsCustomerCount.
     */
    @SerializedName("addInvestCustomerCount")
    private int addInvestCustomerCount;

    public int getAddInvestCustomerCount() {
        return addInvestCustomerCount;
    }

    public void setAddInvestCustomerCount(int addInvestCustomerCount) {
        this.addInvestCustomerCount = addInvestCustomerCount;
    }

    /**
     * Returns false for null. Otherwise it returns true only when pastCount, futureCount,
     * canRemindCustomerCount, unBindCardCount, totalCustomers and addInvestCustomerCount all
     * match, whatever the rows, realTotals, customerUserId or isStartManager hold. It does not
     * override equals or hashCode.
     */
    public boolean equalsCustomerCount(NetShopCustomerInfo detail) {
        if (null == detail) {
            return false;
        }
        return detail.getPastCount() == getPastCount() &&
                detail.getFutureCount() == getFutureCount() &&
                detail.getCanRemindCustomerCount() == getCanRemindCustomerCount() &&
                detail.getUnBindCardCount() == getUnBindCardCount() &&
                detail.getTotalCustomers() == getTotalCustomers() &&
                detail.getAddInvestCustomerCount() == getAddInvestCustomerCount();
    }
}
