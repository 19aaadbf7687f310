/*
 * Holds four strings, MSG, RESULT, STATUS and FLAG, from an SMS call, each with a plain getter and
 * setter. Nothing here interprets the values, so success checks must compare the strings wherever
 * the result is read. Unset fields are null.
 */
package com.belvitix.puyitou.model;

/**
 * 短信接口返回状态
 */

public class FundSmsResult {
    private String MSG;
    private String RESULT;
    private String STATUS;
    private String FLAG;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }
}
