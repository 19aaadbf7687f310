/*
 * Wraps one int fixed at construction and read through getValue.
 */
package com.belvitix.puyitou.holder;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
