/*
 * Base subclass with a public, mutable text field; the empty constructor leaves it null.
 */
package com.belvitix.puyitou.holder;

public class TextValue extends Base{
    public String text;

    public TextValue() {

    }

    public TextValue(String text) {
        this.text = text;
    }
}
