package com.belvitix.puyitou.model;

/**
 * The user's push setting, filled by Gson: 1 means push is on.
 */
public class PushStatusInfo {

    private int isPush;

    public int getIsPush() {
        return isPush;
    }
}
