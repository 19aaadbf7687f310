package com.belvitix.puyitou.model;

/**
 * Whether the user's fund account is open: MSG_TYPE is the state code ("1" open) and MSG the
 * server's text about it.
 */
public class FundState {

    private String code;
    private String msg;

    public FundState(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isOpen() {
        return "1".equals(code);
    }
}
