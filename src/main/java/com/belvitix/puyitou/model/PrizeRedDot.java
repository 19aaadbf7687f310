/*
 * Holds the IS_READ flag; an unset flag is 0, so showRedDot returns false by default.
 */
package com.belvitix.puyitou.model;

public class PrizeRedDot {

    private int IS_READ;

    public int getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(int value) {
        this.IS_READ = value;
    }

    /**
     * IS_READ 为 1 时显示小红点
     */
    public boolean showRedDot() {
        return IS_READ == 1;
    }
}
