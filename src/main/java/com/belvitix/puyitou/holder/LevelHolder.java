/*
 * Wraps one int level fixed at construction, read through getLevel.
 */
package com.belvitix.puyitou.holder;

public class LevelHolder {

    private int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
