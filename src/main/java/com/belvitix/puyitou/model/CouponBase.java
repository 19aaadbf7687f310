/*
 * Declares the integer card-type codes 1 to 6, which Coupon and CouponUsed inherit and Coupon
 * compares its CardType against.
 */
package com.belvitix.puyitou.model;

public class CouponBase {
    public static final int TYPE_NONE = 1;
    public static final int TYPE_TZTYJ = 2;
    public static final int TYPE_TQBJ = 3;
    public static final int TYPE_ZLBJ = 4;
    public static final int TYPE_HB = 5;
    public static final int TYPE_JXQ = 6;
}
