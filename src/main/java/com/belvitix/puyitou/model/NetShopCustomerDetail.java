/*
 * Holds one customer's profile as plain mutable fields: contact and identity strings, an age,
 * money totals as doubles, milestone times as unparsed strings, and an int message-sending state.
 * Each accessor reads or writes one field directly, with no validation or conversion. The only
 * derived value is getNameOrPhone, which prefers the real name and falls back to the phone number.
 */
package com.belvitix.puyitou.model;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetShopCustomerDetail {

    /**
     * Returned by getNameOrPhone whenever REALNAME is null or empty.
     */
    private String PHONENUM;
    private int AGE;
    /**
     * A plain int flag that getNameOrPhone ignores; that method tests only whether REALNAME has
     * text, so a name with a mark of 0 is still returned.
     */
    private int REALNAMEMARK;
    private String REALNAME;
    private String GENDER;
    /**
     * Money values are stored in doubles exactly as received; nothing here rounds or formats them.
     */
    private double ADDITIONALCAPITAL;
    private double INVEST_SUM;
    private String IDCARD_NO;
    //用户可用余额(当前资金)
    private double USEABLE_AMOUNT;
    //注册时间
    private String REGIST_TIME;
    //首次绑卡时间
    private String FIRST_BIND_TIME;
    //首次投资时间
    private String FIRST_INVEST_TIME;
    //最后登录时间
    private String LAST_LOGIN_TIME;

    /**
     * 可发送短信状态
     */
    private int CANSENDMESSAGE;

    /**
     * SOURCE retention drops this annotation at compile time, so it only drives lint checks on
     * ints annotated with it; CANSENDMESSAGE and its accessors are plain int, so any int is
     * accepted there.
     */
    @IntDef({MessageState.CannotSend, MessageState.CanSend, MessageState.Sended})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageState {
        int CannotSend = 0;
        int CanSend = 1;
        int Sended = 2;
    }

    public String getPHONENUM() {
        return PHONENUM;
    }

    public void setPHONENUM(String PHONENUM) {
        this.PHONENUM = PHONENUM;
    }

    public int getAGE() {
        return AGE;
    }

    public void setAGE(int AGE) {
        this.AGE = AGE;
    }

    public int getREALNAMEMARK() {
        return REALNAMEMARK;
    }

    public void setREALNAMEMARK(int REALNAMEMARK) {
        this.REALNAMEMARK = REALNAMEMARK;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public void setREALNAME(String REALNAME) {
        this.REALNAME = REALNAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public double getADDITIONALCAPITAL() {
        return ADDITIONALCAPITAL;
    }

    public void setADDITIONALCAPITAL(double ADDITIONALCAPITAL) {
        this.ADDITIONALCAPITAL = ADDITIONALCAPITAL;
    }

    public double getINVEST_SUM() {
        return INVEST_SUM;
    }

    public void setINVEST_SUM(double INVEST_SUM) {
        this.INVEST_SUM = INVEST_SUM;
    }

    public String getIDCARD_NO() {
        return IDCARD_NO;
    }

    public void setIDCARD_NO(String IDCARD_NO) {
        this.IDCARD_NO = IDCARD_NO;
    }

    public double getUSEABLE_AMOUNT() {
        return USEABLE_AMOUNT;
    }

    public void setUSEABLE_AMOUNT(double USEABLE_AMOUNT) {
        this.USEABLE_AMOUNT = USEABLE_AMOUNT;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: REALNAME "" with PHONENUM "123" gives "123",
     * REALNAME "abc" gives "abc", and if both are null the result is null.
     */
    public String getNameOrPhone() {
        return TextUtils.isEmpty(REALNAME) ? PHONENUM : REALNAME;
    }

    public String getREGIST_TIME() {
        return REGIST_TIME;
    }

    public void setREGIST_TIME(String REGIST_TIME) {
        this.REGIST_TIME = REGIST_TIME;
    }

    public String getFIRST_BIND_TIME() {
        return FIRST_BIND_TIME;
    }

    public void setFIRST_BIND_TIME(String FIRST_BIND_TIME) {
        this.FIRST_BIND_TIME = FIRST_BIND_TIME;
    }

    public String getFIRST_INVEST_TIME() {
        return FIRST_INVEST_TIME;
    }

    public void setFIRST_INVEST_TIME(String FIRST_INVEST_TIME) {
        this.FIRST_INVEST_TIME = FIRST_INVEST_TIME;
    }

    public String getLAST_LOGIN_TIME() {
        return LAST_LOGIN_TIME;
    }

    public void setLAST_LOGIN_TIME(String LAST_LOGIN_TIME) {
        this.LAST_LOGIN_TIME = LAST_LOGIN_TIME;
    }

    public int getCANSENDMESSAGE() {
        return CANSENDMESSAGE;
    }

    /**
     * Meant for a MessageState value (0, 1 or 2), but any int is stored unchanged.
     */
    public void setCANSENDMESSAGE(int CANSENDMESSAGE) {
        this.CANSENDMESSAGE = CANSENDMESSAGE;
    }
}
