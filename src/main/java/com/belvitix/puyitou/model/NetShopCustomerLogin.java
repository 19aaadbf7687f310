/*
 * Holds one login record as two strings, a time and a source, stored and returned exactly as set,
 * with no parsing or checks.
 */
package com.belvitix.puyitou.model;

public class NetShopCustomerLogin {

    private String LOGIN_TIME;
    private String LOGIN_FROM;

    public String getLOGIN_TIME() {
        return LOGIN_TIME;
    }

    public void setLOGIN_TIME(String LOGIN_TIME) {
        this.LOGIN_TIME = LOGIN_TIME;
    }

    public String getLOGIN_FROM() {
        return LOGIN_FROM;
    }

    public void setLOGIN_FROM(String LOGIN_FROM) {
        this.LOGIN_FROM = LOGIN_FROM;
    }
}
