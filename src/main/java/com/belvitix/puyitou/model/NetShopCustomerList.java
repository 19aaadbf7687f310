/*
 * Represents one customer row. Gson binds uppercase JSON keys to readable field names through
 * @SerializedName, and a second constructor builds a row from a NetShopSearch result instead. Most
 * accessors return fields unchanged. The two time getters substitute "--" for missing text, and
 * getCustomerRealName(true) picks a display name from the real name, its mark and the login name.
 * The class is Serializable, so every field must stay a primitive, a String or another
 * serializable type.
 */
package com.belvitix.puyitou.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.StringUtils;

import java.io.Serializable;

public class NetShopCustomerList implements Serializable {

    @SerializedName("REGIST_TIME")
    private String registerTime;
    @SerializedName("LOGIN_NAME")
    private String customerUserName;
    @SerializedName("PHONENUM")
    private String phoneNum;
    @SerializedName("USEABLE_AMOUNT")
    private double usableMoney;
    @SerializedName("PS_SUMAMOUNT")
    private double psStock;
    @SerializedName("ZX_SUMAMOUNT")
    private double zxStock;
    @SerializedName("SUMINVEST")
    private double totalAmount;
    @SerializedName("HALF_YEAR_AMOUNT")
    private double halfYearAmount;
    @SerializedName("SEND_TIME")
    private String lastRemindTime;
    @SerializedName("LOGIN_TIME")
    private String lastLoginTime;
    @SerializedName("TRANSFER_AMOUNT")
    private double transferAmount;
    @SerializedName("DUIHUANAMOUNT")
    private double honoredAmount;
    @SerializedName("UNCLEARED_AMOUNT")
    private double unHonoredAmount;
    @SerializedName("ENDAMOUNT")
    private double endAmount;
    @SerializedName("USER_ID")
    private String userid;
    @SerializedName("REALNAME")
    private String customerRealName;
    /**
     * A value of 1 means a real name is present, and getCustomerRealName(true) treats every other
     * value as no real name; the NetShopSearch constructor sets this to 1 or 0 from the copied
     * name.
     */
    @SerializedName("REALNAMEMARK")
    private int hasRealName;
    private boolean hasSendMsg;

    public NetShopCustomerList() {

    }

    public NetShopCustomerList(@NonNull NetShopSearch netShopSearch) {
        if (null != netShopSearch) {
            phoneNum = netShopSearch.getPHONENUM();
            // customerUserName and customerRealName both come from getUSER_CNAME, so for such rows
            // getCustomerRealName(true) returns that name, or "--" when it is empty.
            customerUserName = netShopSearch.getUSER_CNAME();
            totalAmount = netShopSearch.getSUMINVEST();
            zxStock = netShopSearch.getZX_SUMAMOUNT();
            psStock = netShopSearch.getPS_SUMAMOUNT();
            usableMoney = netShopSearch.getUSEABLE_AMOUNT();
            userid = netShopSearch.getUSER_ID();
            customerRealName = netShopSearch.getUSER_CNAME();
            honoredAmount = 0.0;
            endAmount = 0.0;
            // Example: USER_CNAME "abc" gives hasRealName 1, and null or "" gives 0.
            hasRealName = StringUtils.isNotEmpty(customerRealName) ? 1 : 0;
        }
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public double getUsableMoney() {
        return usableMoney;
    }

    public void setUsableMoney(double usableMoney) {
        this.usableMoney = usableMoney;
    }

    public double getPsStock() {
        return psStock;
    }

    public void setPsStock(double psStock) {
        this.psStock = psStock;
    }

    public double getZxStock() {
        return zxStock;
    }

    public void setZxStock(double zxStock) {
        this.zxStock = zxStock;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getHalfYearAmount() {
        return halfYearAmount;
    }

    public void setHalfYearAmount(double halfYearAmount) {
        this.halfYearAmount = halfYearAmount;
    }

    public String getLastRemindTime() {
        // Null or empty is shown as "--", so this getter never returns null or "".
        if (StringUtils.isEmpty(lastRemindTime)) {
            return "--";
        }
        return lastRemindTime;
    }

    public void setLastRemindTime(String lastRemindTime) {
        this.lastRemindTime = lastRemindTime;
    }

    public String getLastLoginTime() {
        if (StringUtils.isEmpty(lastLoginTime)) {
            return "--";
        }
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public double getHonoredAmount() {
        return honoredAmount;
    }

    public void setHonoredAmount(double honoredAmount) {
        this.honoredAmount = honoredAmount;
    }

    public double getUnHonoredAmount() {
        return unHonoredAmount;
    }

    public void setUnHonoredAmount(double unHonoredAmount) {
        this.unHonoredAmount = unHonoredAmount;
    }

    /**
     * Reads endAmount, the same field as getEndAmount, so both getters always agree.
     */
    public double getWaitHonoredAmount() {
        return endAmount;
    }

    public double getEndAmount() {
        return endAmount;
    }

    public void setEndAmount(double endAmount) {
        this.endAmount = endAmount;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    /**
     * With false it returns the stored real name as is, which may be null; with true it falls back
     * as traced below.
     */
    public String getCustomerRealName(boolean isShowUserName) {
        if (!isShowUserName) {
            return customerRealName;
        }
        // Any mark other than 1 is folded to 0. Example: mark 2, real name "abc" and login name
        // "u1" give "u1"; mark 1 with real name "abc" gives "abc"; mark 0 with no login name gives
        // "--".
        int hasRealNameMark = hasRealName == 1 ? 1 : 0;
        // The local copy shadows the field, so the fallback never changes the stored real name.
        String customerRealName = this.customerRealName;
        if (TextUtils.isEmpty(customerRealName) || hasRealNameMark == 0) {
            if (StringUtils.isNotEmpty(customerUserName)) {
                customerRealName = customerUserName;
            } else {
                customerRealName = "--";
            }
        }
        return customerRealName;
    }

    public void setCustomerRealName(String customerRealName) {
        this.customerRealName = customerRealName;
    }

    public boolean isHasSendMsg() {
        return hasSendMsg;
    }

    public void setHasSendMsg(boolean hasSendMsg) {
        this.hasSendMsg = hasSendMsg;
    }

    public int getHasRealName() {
        return hasRealName;
    }

    public void setHasRealName(int hasRealName) {
        this.hasRealName = hasRealName;
    }
}
