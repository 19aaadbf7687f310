/*
 * Holds two int counts, REGIST_DAY and TOUZI_COUNT, with plain accessors and no checks. Unset
 * values read as 0.
 */
package com.belvitix.puyitou.model;

public class EwmInviteInfo {

    private int REGIST_DAY;
    private int TOUZI_COUNT;

    public int getREGIST_DAY() {
        return REGIST_DAY;
    }

    public void setREGIST_DAY(int REGIST_DAY) {
        this.REGIST_DAY = REGIST_DAY;
    }

    public int getTOUZI_COUNT() {
        return TOUZI_COUNT;
    }

    public void setTOUZI_COUNT(int TOUZI_COUNT) {
        this.TOUZI_COUNT = TOUZI_COUNT;
    }
}
