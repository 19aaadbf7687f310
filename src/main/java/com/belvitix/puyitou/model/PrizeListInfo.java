/*
 * Gson-mapped prize record that covers most of PrizeInfo's keys, all but RULE_DESC, plus
 * AWARD_ACTIVITY_ID and AWARD_ID, with camel-case field names bound through @SerializedName.
 * Beyond getters and setters it offers two derived views: getSendState turns the IS_SEND code into
 * display text from string resources, and isReality tests the reality flag against PrizeType.
 * Being Serializable with only String and int fields, an instance can be passed through Java
 * serialization whole.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

import java.io.Serializable;

/**
 * 奖品列表
 */

public class PrizeListInfo implements Serializable {


    @SerializedName("PHONE_NUM")
    private String phone;
    @SerializedName("REAL_NAME")
    private String realName;
    @SerializedName("ACCEPT_USER_PHONE")
    private String acceptUserPhone;
    @SerializedName("AWARD_ACTIVITY_ID")
    private String awardActivityId;
    @SerializedName("SEND_TIME")
    private String sendTime;
    @SerializedName("REMARK")
    private String remark;
    @SerializedName("IS_SEND")
    private String isSend;
    @SerializedName("AWARD_CODE")
    private String awardCode;
    @SerializedName("AWARD_EXPLAIN")
    private String awardExplain;
    @SerializedName("ACCEPT_TIME")
    private String acceptTime;
    /**
     * The key string USER_ADRESS must stay exactly as written, since Gson matches keys character
     * for character; only the Java field name differs from it.
     */
    @SerializedName("USER_ADRESS")
    private String userAddress;
    @SerializedName("ACCEPT_USER_NAME")
    private String acceptUserName;
    @SerializedName("AWARD_CONTENT")
    private String awardContent;
    @SerializedName("AWARD_NAME")
    private String awardName;
    @SerializedName("AWARD_TIME")
    private String awardTime;
    @SerializedName("AWARD_LEVEL")
    private int awardLevel;
    /**
     * ID is read as a String here, whereas PrizeInfo stores it as an int, so ids from the two
     * classes cannot be compared or mixed without conversion.
     */
    @SerializedName("ID")
    private String id;
    @SerializedName("IS_REALITY")
    private int isReality;
    /**
     * AWARD_ID is a separate int, distinct from the String ID above.
     */
    @SerializedName("AWARD_ID")
    private int awardId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAcceptUserPhone() {
        return acceptUserPhone;
    }

    public void setAcceptUserPhone(String acceptUserPhone) {
        this.acceptUserPhone = acceptUserPhone;
    }

    public String getAwardActivityId() {
        return awardActivityId;
    }

    public void setAwardActivityId(String awardActivityId) {
        this.awardActivityId = awardActivityId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the raw status code; getSendState below gives the matching display text.
     */
    public String getIsSend() {
        return isSend;
    }

    /**
     * Same mapping as PrizeInfo.getSendState: TextUtils.equals accepts a null isSend without
     * throwing, codes 0, 1, 2 and 3 each map to one string resource, and anything else, including
     * null, returns null. For example isSend "1" fails the "0" and "2" tests and returns the
     * is_distributing text.
     */
    public String getSendState() {
        if (TextUtils.equals(isSend, "0")) {
            return StringUtils.getString(R.string.not_receive);
        } else if (TextUtils.equals(isSend, "2")) {
            return StringUtils.getString(R.string.has_distributed);
        } else if (TextUtils.equals(isSend, "1")) {
            return StringUtils.getString(R.string.is_distributing);
        } else if (TextUtils.equals(isSend, "3")) {
            return StringUtils.getString(R.string.has_overtime);
        }
        // Callers that put this into a view must handle null for unknown codes.
        return null;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getAwardCode() {
        return awardCode;
    }

    public void setAwardCode(String awardCode) {
        this.awardCode = awardCode;
    }

    public String getAwardExplain() {
        return awardExplain;
    }

    public void setAwardExplain(String awardExplain) {
        this.awardExplain = awardExplain;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(String awardTime) {
        this.awardTime = awardTime;
    }

    public int getAwardLevel() {
        return awardLevel;
    }

    public void setAwardLevel(int awardLevel) {
        this.awardLevel = awardLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsReality() {
        return isReality;
    }

    public void setIsReality(int isReality) {
        this.isReality = isReality;
    }

    /**
     * Compares with PrizeType.PRIZE_REALITY, which is 1, so 1 gives true and 0, the value left
     * when IS_REALITY is absent, gives false.
     */
    public boolean isReality() {
        return isReality == PrizeType.PRIZE_REALITY;
    }


}
