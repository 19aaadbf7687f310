/*
 * Holds one mall activity's title, subtitle, rule text, image address, code, identifier, creator
 * and three timestamps as plain mutable properties. Each getter and setter returns or stores its
 * value unchanged, with no validation, copying or cross-field checks, so any ordering between the
 * times must be kept by whoever fills the object.
 */
package com.belvitix.puyitou.model;

public class MallActivity {
    private String ACTIVITY_IMAGE_ADDRESS;
    /**
     * The three times are primitive longs, so an unset time reads as 0 rather than null; the unit
     * of these values is not fixed by this class.
     */
    private long ACTIVITY_END_TIME;
    private String ACTIVITY_CODE;
    private long ACTIVITY_CREATE_TIME;
    /**
     * Nothing ties this start time to the end time above; a start later than the end is stored
     * exactly as given.
     */
    private long ACTIVITY_START_TIME;
    /**
     * The identifier and every other text field are String references that stay null until their
     * setter runs.
     */
    private String ACTIVITY_ID;
    private String ACTIVITY_SUB_TITLE;
    private String ACTIVITY_CREATE_OPERATER;
    private String ACTIVITY_TITLE;
    private String ACTIVITY_RULE_INTRODUCE;

    public String getACTIVITY_IMAGE_ADDRESS() {
        return ACTIVITY_IMAGE_ADDRESS;
    }

    public void setACTIVITY_IMAGE_ADDRESS(String ACTIVITY_IMAGE_ADDRESS) {
        this.ACTIVITY_IMAGE_ADDRESS = ACTIVITY_IMAGE_ADDRESS;
    }

    public long getACTIVITY_END_TIME() {
        return ACTIVITY_END_TIME;
    }

    public void setACTIVITY_END_TIME(long ACTIVITY_END_TIME) {
        this.ACTIVITY_END_TIME = ACTIVITY_END_TIME;
    }

    public String getACTIVITY_CODE() {
        return ACTIVITY_CODE;
    }

    public void setACTIVITY_CODE(String ACTIVITY_CODE) {
        this.ACTIVITY_CODE = ACTIVITY_CODE;
    }

    public long getACTIVITY_CREATE_TIME() {
        return ACTIVITY_CREATE_TIME;
    }

    public void setACTIVITY_CREATE_TIME(long ACTIVITY_CREATE_TIME) {
        this.ACTIVITY_CREATE_TIME = ACTIVITY_CREATE_TIME;
    }

    public long getACTIVITY_START_TIME() {
        return ACTIVITY_START_TIME;
    }

    public void setACTIVITY_START_TIME(long ACTIVITY_START_TIME) {
        this.ACTIVITY_START_TIME = ACTIVITY_START_TIME;
    }

    public String getACTIVITY_ID() {
        return ACTIVITY_ID;
    }

    public void setACTIVITY_ID(String ACTIVITY_ID) {
        this.ACTIVITY_ID = ACTIVITY_ID;
    }

    public String getACTIVITY_SUB_TITLE() {
        return ACTIVITY_SUB_TITLE;
    }

    public void setACTIVITY_SUB_TITLE(String ACTIVITY_SUB_TITLE) {
        this.ACTIVITY_SUB_TITLE = ACTIVITY_SUB_TITLE;
    }

    public String getACTIVITY_CREATE_OPERATER() {
        return ACTIVITY_CREATE_OPERATER;
    }

    public void setACTIVITY_CREATE_OPERATER(String ACTIVITY_CREATE_OPERATER) {
        this.ACTIVITY_CREATE_OPERATER = ACTIVITY_CREATE_OPERATER;
    }

    public String getACTIVITY_TITLE() {
        return ACTIVITY_TITLE;
    }

    public void setACTIVITY_TITLE(String ACTIVITY_TITLE) {
        this.ACTIVITY_TITLE = ACTIVITY_TITLE;
    }

    public String getACTIVITY_RULE_INTRODUCE() {
        return ACTIVITY_RULE_INTRODUCE;
    }

    public void setACTIVITY_RULE_INTRODUCE(String ACTIVITY_RULE_INTRODUCE) {
        this.ACTIVITY_RULE_INTRODUCE = ACTIVITY_RULE_INTRODUCE;
    }
}
