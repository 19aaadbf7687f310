package com.belvitix.puyitou.model;

/**
 * A city of the bank-branch picker: its name (text) and code (value).
 */
public class City {

    private String text;
    private String value;

    public City(String text, String value) {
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
