package com.belvitix.puyitou.model;

/**
 * A dictionary entry: the text shown (a product type's name) and its value (the type id).
 */
public class Dict {

    private String text;
    private String value;

    public Dict(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
