/*
 * Holds a user's profile, bank, risk-level and auto-invest data as mapped from JSON by Gson. Each
 * SerializedName ties a field to a response key. Most members are plain accessors, and the rest
 * derive values. isShopManager turns an int flag into a boolean, and the auto-invest helpers read
 * a one-letter state code. Gender and age are computed by GenderUtils from the verified ID card
 * number, not the entered one. getAutoInvestStr needs a Context to load its text from string
 * resources.
 */
package com.belvitix.puyitou.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.GenderUtils;
import com.belvitix.puyitou.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserInfo {
    /**
     * Compared against isAutoInvest: isAutoInvestStop treats M as stopped, and isAutoNeverOpen
     * treats F as never opened.
     */
    public static final String STATE_INVEST_M = "M";
    public static final String STATE_INVEST_F = "F";
    //T-表示已设置 F-表示未设置
    public static final String STATE_INVEST_T = "T";
    /**
     * Declares no members; the codes it stands for are the STATE_INVEST_* constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface investState {
    }

    /**
     * Levels for fundRisk. If the response has no FUND_RESK key, fundRisk keeps the int default 0,
     * which matches none of these.
     */
    public static final int RISK_1 = 1;
    public static final int RISK_2 = 2;
    public static final int RISK_3 = 3;
    public static final int RISK_4 = 4;
    public static final int RISK_5 = 5;

    //账户ID
    @SerializedName("USER_ID")
    private String userId;
    //注册用户的手机号
    @SerializedName("REALPHONENUM")
    private String realPhone;
    //登录用的手机号
    @SerializedName("PHONENUM")
    private String phone;

    //注册用户输入的身份证号、录入的身份证
    @SerializedName("IDCARD_NO")
    private String IDCard;
    //实名认证过的身份证
    @SerializedName("REALIDCARD_NO")
    private String realIDCard;

    @SerializedName("LOGIN_NAME")
    private String loginName;
    /**
     * isShopManager reports true only for 1, so 0, 2 or -1 all read as not a manager.
     */
    @SerializedName("SHOP_MANAGER")
    private int shopManager;

    @SerializedName("BANK_NO")
    private String bankNumber;
    //开户行所在省
    @SerializedName("OPEN_BANK_PROVINCE")
    private String bankProvince;
    //开户行所在城市
    @SerializedName("OPEN_BANK_CITY")
    private String bankCity;
    //开户行名称
    @SerializedName("BANK_NAME")
    private String bankName;
    //真实姓名
    @SerializedName("REALNAME")
    private String realName;
    //用户名称
    @SerializedName("USER_NAME")
    private String userName;
    //用户邮箱
    @SerializedName("EMAIL")
    private String email;
    //开户行简称
    @SerializedName("BANK_SIMPLE_NAME")
    private String bankSimpleName;
    @SerializedName("ZH_SIMPLE_NAME")
    private String zhSimpleName;
    @SerializedName("TRANS_PASSWORD")
    private String transPassword;
    //开户行
    @SerializedName("OPEN_BANK")
    private String openBank;

    /**风险等级*/
    @SerializedName("FUND_RESK")
    private int fundRisk;

    @SerializedName("USER_RCODE")
    private String userRcode;
    //风险等级结束日期
    @SerializedName("FUND_RESK_ENDTIME")
    private String riskEndTime;
    //账户头像
    private String headPhotoUrl;

    //自动投资状态 T-已开启 M-已停止 F或空-未开启
    @SerializedName("IS_AUTO_INVEST")
    private String isAutoInvest;

    /**
     * This JSON key is camel case and equal to the field name, unlike the upper-case keys around
     * it.
     */
    @SerializedName("sessionToken")
    private String sessionToken;
    @SerializedName("NICK_NAME")
    private String nickName;
    /**
     * Separate from headPhotoUrl. This field is filled from HEAD_IMGURL, while headPhotoUrl has no
     * SerializedName and so maps only to a JSON key spelled headPhotoUrl.
     */
    @SerializedName("HEAD_IMGURL")
    private String headImageUrl;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCARD) {
        this.IDCard = IDCARD;
    }

    public String getRealIDCard() {
        return realIDCard;
    }

    public void setRealIDCard(String realIDCard) {
        this.realIDCard = realIDCard;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isShopManager() {
        return shopManager == 1;
    }

    public void setShopManager(int shopManager) {
        this.shopManager = shopManager;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public void setBankSimpleName(String bankSimpleName) {
        this.bankSimpleName = bankSimpleName;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }

    public void setZhSimpleName(String zhSimpleName) {
        this.zhSimpleName = zhSimpleName;
    }

    public String getTransPassword() {
        return transPassword;
    }

    public void setTransPassword(String transPassword) {
        this.transPassword = transPassword;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public int getFundRisk() {
        return fundRisk;
    }

    public void setFundRisk(int fundRisk) {
        this.fundRisk = fundRisk;
    }

    public String getUserRcode() {
        return userRcode;
    }

    public void setUserRcode(String userRcode) {
        this.userRcode = userRcode;
    }

    public String getRiskEndTime() {
        return riskEndTime;
    }

    public void setRiskEndTime(String riskEndTime) {
        this.riskEndTime = riskEndTime;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public String getIsAutoInvest() {
        return isAutoInvest;
    }

    /**
     * True only for the exact code T; null, M and F all give false.
     */
    public boolean isAutoInvestOpen() {
        return STATE_INVEST_T.equals(isAutoInvest);
    }

    /**
     * True for F, null or an empty string. M gives false, so a stopped plan does not count as
     * never opened.
     */
    public boolean isAutoNeverOpen() {
        return STATE_INVEST_F.equals(isAutoInvest) || TextUtils.isEmpty(isAutoInvest);
    }

    /**
     * Only T maps to the been_set text; M, F, null and anything else show not_set. For example,
     * isAutoInvest "M" fails the T check and returns R.string.not_set.
     */
    public String getAutoInvestStr(Context context) {
        if (UserInfo.STATE_INVEST_T.equals(isAutoInvest)) {
            return context.getString(R.string.been_set);
        } else {
            return context.getString(R.string.not_set);
        }
    }

    public boolean isAutoInvestStop() {
        return STATE_INVEST_M.equals(isAutoInvest);
    }


    public void setIsAutoInvest(String isAutoInvest) {
        this.isAutoInvest = isAutoInvest;
    }

    /**
     * Computed on each call from realIDCard rather than IDCard. The result for a null or malformed
     * number is whatever GenderUtils returns.
     */
    public String getGender() {
        return GenderUtils.getGender(realIDCard);
    }

    public int getGenderInteger() {
        return GenderUtils.getGenderInteger(realIDCard);
    }

    /**
     * Age is not stored: it is computed from realIDCard on each call. It therefore has no field
     * and is not part of the Gson mapping.
     */
    public int getAge() {
        return GenderUtils.getAgeFromIdCard(realIDCard);
    }

    /**
     * 支付渠道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TxChannel {
        int CFT = 1;
        int BF = 5;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
}
