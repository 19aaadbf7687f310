/*
 * Wraps one String set at construction and read through getText.
 */
package com.belvitix.puyitou.holder;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
