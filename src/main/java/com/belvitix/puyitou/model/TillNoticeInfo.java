package com.belvitix.puyitou.model;

/**
 * Reply of the till notice call: count is the number of till trades still being processed.
 */
public class TillNoticeInfo {
    private int count;

    public int getCount() {
        return count;
    }

}
