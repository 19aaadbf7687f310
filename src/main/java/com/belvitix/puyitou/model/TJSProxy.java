/*
 * Holds two strings, TEMPLATE_NAME and TEMPLATE_CONTENT, behind plain getters and setters, with no
 * checks or derived values.
 */
package com.belvitix.puyitou.model;

public class TJSProxy {
    private String TEMPLATE_NAME;
    private String TEMPLATE_CONTENT;

    public String getTEMPLATE_NAME() {
        return TEMPLATE_NAME;
    }

    public void setTEMPLATE_NAME(String TEMPLATE_NAME) {
        this.TEMPLATE_NAME = TEMPLATE_NAME;
    }

    public String getTEMPLATE_CONTENT() {
        return TEMPLATE_CONTENT;
    }

    public void setTEMPLATE_CONTENT(String TEMPLATE_CONTENT) {
        this.TEMPLATE_CONTENT = TEMPLATE_CONTENT;
    }
}
