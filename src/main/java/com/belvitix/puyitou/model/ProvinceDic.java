package com.belvitix.puyitou.model;

/**
 * One place of the province / city / area dictionary under a parent CITYID: its name (CITY), the
 * code its children are asked by (CITYID) and the id sent when it is chosen (ID).
 */
public class ProvinceDic {

    private String ID;
    private String CITY;
    private String CITYID;

    public String getId() {
        return ID;
    }

    public String getCity() {
        return CITY;
    }

    public String getCityId() {
        return CITYID;
    }
}
