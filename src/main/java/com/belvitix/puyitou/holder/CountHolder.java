/*
 * Holds one private int count, exposed read-only through getCount.
 */
package com.belvitix.puyitou.holder;

public class CountHolder {

    private int count;

    public int getCount() {
        return count;
    }
}
