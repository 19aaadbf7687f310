package com.belvitix.puyitou.model;

/**
 * DATA of the coupon unread-count reply: how many coupons the user has not looked at yet.
 */
public class CardUnreadNumber {

    private int UNREAD_NUMBER;

    public int getUNREAD_NUMBER() {
        return UNREAD_NUMBER;
    }
}
