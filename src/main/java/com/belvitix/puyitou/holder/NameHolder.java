/*
 * Wraps a name string; the no-argument constructor leaves it null.
 */
package com.belvitix.puyitou.holder;

public class NameHolder {
    private String name;

    public String getName() {
        return name;
    }

    public NameHolder() {}

    public NameHolder(String name) {
        this.name = name;
    }
}
