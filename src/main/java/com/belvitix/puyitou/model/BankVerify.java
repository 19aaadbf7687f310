/*
 * Carries the result of a bank card check: an int channel, a simple name, a remark and an error
 * message. The constructor sets all four together without checks, so any of the strings may be
 * null.
 */
package com.belvitix.puyitou.model;

/**
 * 验卡结果
 */

public class BankVerify {
    private int channel;
    private String simpleName;
    private String remark;
    private String errorMsg;

    public BankVerify(int channel, String simpleName, String remark, String errorMsg) {
        this.channel = channel;
        this.simpleName = simpleName;
        this.remark = remark;
        this.errorMsg = errorMsg;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
