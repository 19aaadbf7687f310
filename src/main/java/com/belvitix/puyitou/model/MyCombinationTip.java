/*
 * Plain holder for a button flag and prompt text, with ButtonFlag naming the three int values for
 * BUTTONFLAG.
 */
package com.belvitix.puyitou.model;

public class MyCombinationTip {

    private int BUTTONFLAG;
    private String PROMPTINFO;

    public int getBUTTONFLAG() {
        return BUTTONFLAG;
    }

    public void setBUTTONFLAG(int BUTTONFLAG) {
        this.BUTTONFLAG = BUTTONFLAG;
    }

    public String getPROMPTINFO() {
        return PROMPTINFO;
    }

    public void setPROMPTINFO(String PROMPTINFO) {
        this.PROMPTINFO = PROMPTINFO;
    }

    public @interface ButtonFlag {
        int Dismiss = 0; // 0 消失
        int canChange = 1; // 1 可变更
        int Changing = 2; // 2 变更中
    }
}
