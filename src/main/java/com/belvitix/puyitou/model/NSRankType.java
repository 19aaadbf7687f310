/*
 * Holds a numeric type code and its name, along with four int constants numbered 1 through 4.
 */
package com.belvitix.puyitou.model;

public class NSRankType {
    public static final int COUNTRY = 1;
    public static final int ORG = 2;
    public static final int PS = 3;
    public static final int DHT = 4;

    /**
     * setTYPECODE stores any int; nothing here checks it against the constants above.
     */
    private int TYPECODE;
    private String TYPENAME;

    public int getTYPECODE() {
        return TYPECODE;
    }

    public void setTYPECODE(int TYPECODE) {
        this.TYPECODE = TYPECODE;
    }

    public String getTYPENAME() {
        return TYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        this.TYPENAME = TYPENAME;
    }
}
