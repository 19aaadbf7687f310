/*
 * Holds the message and business number returned after an SMS verification code is sent. Both
 * fields are public and also have getters and setters, so either path changes the same value.
 */
package com.belvitix.puyitou.model;

/**
 * 发送短信验证码结果
 */

public class BFSmsResult {

    public String MSG;
    public String BUSINESS_NO;

    public BFSmsResult(String MSG, String BUSINESS_NO) {
        this.MSG = MSG;
        this.BUSINESS_NO = BUSINESS_NO;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }
}
