/*
 * Integer codes for two product types, and three product states whose values 4, 5 and 8 are not
 * consecutive.
 */
package com.belvitix.puyitou.model;

public class BaseProduct {

    public static final int TYPE_ZX = 0;
    public static final int TYPE_PS = 1;

    public static final int STATE_FULL = 5;
    public static final int STATE_INVEST = 4;
    public static final int STATE_BUILD = 8;
}
