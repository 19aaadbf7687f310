/*
 * Field-per-key holder for one prize record: winner and recipient contact details, prize
 * description, send status and dates. Dates and the send status are kept as Strings, while level,
 * id and the reality flag are ints. The one derived value, getSendState, turns the IS_SEND code
 * into display text by looking up a string resource through StringUtils. Field names carry no
 * @SerializedName, so a reflective mapper would have to match them to the payload's keys
 * literally.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

public class PrizeInfo {

    /**
     * 电话
     */
    private String PHONE_NUM;

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String value) {
        this.PHONE_NUM = value;
    }
    /**
     * 姓名
     */
    private String REAL_NAME;

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public void setREAL_NAME(String value) {
        this.REAL_NAME = value;
    }
    /**
     * 收件人电话
     */
    private String ACCEPT_USER_PHONE;

    public String getACCEPT_USER_PHONE() {
        return ACCEPT_USER_PHONE;
    }

    public void setACCEPT_USER_PHONE(String value) {
        this.ACCEPT_USER_PHONE = value;
    }
    /**
     * 发放奖项时间
     */
    private String SEND_TIME;

    public String getSEND_TIME() {
        return SEND_TIME;
    }

    public void setSEND_TIME(String value) {
        this.SEND_TIME = value;
    }
    /**
     * 补充说明
     */
    private String REMARK;

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String value) {
        this.REMARK = value;
    }
    /**
     * 奖项是否已发放（0-未领取、 1-正在发放、2-已下发 3-已过期）
     */
    private String IS_SEND;

    /**
     * Returns the raw code; use getSendState for display text.
     */
    public String getIS_SEND() {
        return IS_SEND;
    }

    public void setIS_SEND(String value) {
        this.IS_SEND = value;
    }


    /**
     * 奖项标识码
     */
    private String AWARD_CODE;

    public String getAWARD_CODE() {
        return AWARD_CODE;
    }

    public void setAWARD_CODE(String value) {
        this.AWARD_CODE = value;
    }
    /**
     * 奖励说明
     */
    private String AWARD_EXPLAIN;

    public String getAWARD_EXPLAIN() {
        return AWARD_EXPLAIN;
    }

    public void setAWARD_EXPLAIN(String value) {
        this.AWARD_EXPLAIN = value;
    }
    /**
     * 收件时间
     */
    private String ACCEPT_TIME;

    public String getACCEPT_TIME() {
        return ACCEPT_TIME;
    }

    public void setACCEPT_TIME(String value) {
        this.ACCEPT_TIME = value;
    }

    /**
     * 收件地址
     */
    private String USER_ADRESS;

    public String getUSER_ADRESS() {
        return USER_ADRESS;
    }

    public void setUSER_ADRESS(String value) {
        this.USER_ADRESS = value;
    }
    /**
     * 收件人
     */
    private String ACCEPT_USER_NAME;

    public String getACCEPT_USER_NAME() {
        return ACCEPT_USER_NAME;
    }

    public void setACCEPT_USER_NAME(String value) {
        this.ACCEPT_USER_NAME = value;
    }

    /**
     * 奖项内容
     */
    private String AWARD_CONTENT;

    public String getAWARD_CONTENT() {
        return AWARD_CONTENT;
    }

    public void setAWARD_CONTENT(String value) {
        this.AWARD_CONTENT = value;
    }
    /**
     * 奖项名称
     */
    private String AWARD_NAME;

    public String getAWARD_NAME() {
        return AWARD_NAME;
    }

    public void setAWARD_NAME(String value) {
        this.AWARD_NAME = value;
    }
    /**
     * 中奖时间
     */
    private String AWARD_TIME;

    public String getAWARD_TIME() {
        return AWARD_TIME;
    }

    public void setAWARD_TIME(String value) {
        this.AWARD_TIME = value;
    }
    /**
     * 奖励级别
     */
    private int AWARD_LEVEL;

    public int getAWARD_LEVEL() {
        return AWARD_LEVEL;
    }

    public void setAWARD_LEVEL(int value) {
        this.AWARD_LEVEL = value;
    }
    /**
     * 中奖序号
     */
    private int ID;

    /**
     * ID is an int here, while PrizeListInfo maps the same ID key to a String.
     */
    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    /**
     * 是否实物（1：是， 0：否）
     */
    private int IS_REALITY;

    /**
     * No boolean helper exists here, unlike PrizeListInfo.isReality, so callers compare against
     * PrizeType.PRIZE_REALITY or 1 themselves.
     */
    public int getIS_REALITY() {
        return IS_REALITY;
    }

    public void setIS_REALITY(int value) {
        this.IS_REALITY = value;
    }

    /**
     * Matches IS_SEND against the four codes with TextUtils.equals, which accepts a null field
     * without throwing, and returns null for null or any unknown code, so callers must check
     * before showing the result. For example IS_SEND "2" fails the "0" test and returns the
     * has_distributed string, while "5" falls through every branch.
     */
    public String getSendState() {
        if (TextUtils.equals(IS_SEND, "0")) {
            return StringUtils.getString(R.string.not_receive);
        } else if (TextUtils.equals(IS_SEND, "2")) {
            return StringUtils.getString(R.string.has_distributed);
        } else if (TextUtils.equals(IS_SEND, "1")) {
            return StringUtils.getString(R.string.is_distributing);
        } else if (TextUtils.equals(IS_SEND, "3")) {
            return StringUtils.getString(R.string.has_overtime);
        }
        return null;
    }

    /**
     * 奖项说明
     */
    private String RULE_DESC;

    public String getRULE_DESC() {
        return RULE_DESC;
    }

    public void setRULE_DESC(String value) {
        this.RULE_DESC = value;
    }
}
