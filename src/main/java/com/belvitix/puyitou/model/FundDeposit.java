/*
 * Holds a parameter type and its value as two strings, stored and returned unchanged. Unlike its
 * sibling models, it does not implement Serializable.
 */
package com.belvitix.puyitou.model;

public class FundDeposit {

    private String PARA_TYPE;
    private String PARA_VALUE;

    public String getPARA_TYPE() {
        return PARA_TYPE;
    }

    public void setPARA_TYPE(String paraType) {
        PARA_TYPE = paraType;
    }

    public String getPARA_VALUE() {
        return PARA_VALUE;
    }

    public void setPARA_VALUE(String paraValue) {
        PARA_VALUE = paraValue;
    }
}
