/*
 * Pairs an int with a String label, both set at construction; the fields stay package-visible.
 */
package com.belvitix.puyitou.holder;

public class IntStringPair {
    int number;
    String label;

    public IntStringPair(int number, String label) {
        this.number = number;
        this.label = label;
    }

    public int getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }
}
