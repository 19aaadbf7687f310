/*
 * Wraps one boolean set at construction; the field is package-visible.
 */
package com.belvitix.puyitou.holder;

public class BooleanHolder {

    boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
