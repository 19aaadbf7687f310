/*
 * Holds a single hot search word behind one getter and setter.
 */
package com.belvitix.puyitou.model;

public class HelpHotSearch {

    private String HOTWORD;

    public String getHOTWORD() {
        return HOTWORD;
    }

    public void setHOTWORD(String HOTWORD) {
        this.HOTWORD = HOTWORD;
    }
}
