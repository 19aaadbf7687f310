/*
 * Wraps one int size fixed at construction, read through getSize.
 */
package com.belvitix.puyitou.holder;

public class SizeHolder {

    private int size;

    public SizeHolder(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
