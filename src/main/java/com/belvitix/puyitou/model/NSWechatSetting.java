/*
 * Holds five int notification flags with plain getters and setters and no logic. Each flag is 0
 * until it is set, and nothing here limits the values to 0 or 1. Values are stored and returned
 * exactly as given.
 */
package com.belvitix.puyitou.model;

public class NSWechatSetting {
    private int ZC_FLAG; // 发送到微信，接收注册用户通知
    private int TZ_FLAG; // 发送到微信，接收投资成功信息通知
    private int YJ_FLAG; // 发送到微信，接收佣金到账信息通知
    private int ZB_FLAG; // 发送到微信，接收交易账号信息通知
    private int TM_FLAG; // 发送到微信，接收交易密码信息通知

    public int getZC_FLAG() {
        return ZC_FLAG;
    }

    public void setZC_FLAG(int value) {
        this.ZC_FLAG = value;
    }

    public int getTZ_FLAG() {
        return TZ_FLAG;
    }

    public void setTZ_FLAG(int value) {
        this.TZ_FLAG = value;
    }

    public int getYJ_FLAG() {
        return YJ_FLAG;
    }

    public void setYJ_FLAG(int value) {
        this.YJ_FLAG = value;
    }

    public int getZB_FLAG() {
        return ZB_FLAG;
    }

    public void setZB_FLAG(int value) {
        this.ZB_FLAG = value;
    }

    public int getTM_FLAG() {
        return TM_FLAG;
    }

    public void setTM_FLAG(int value) {
        this.TM_FLAG = value;
    }
}
