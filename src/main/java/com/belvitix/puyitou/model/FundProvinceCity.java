/*
 * Pairs a province name with a list of city names. The setter keeps the caller's list reference,
 * so later edits to that list show through getCITY_LIST, and an unset list is null.
 */
package com.belvitix.puyitou.model;

import java.util.List;

/**
 * 差异化联动城市列表
 */

public class FundProvinceCity {
    private String PROVINCE_NAME;
    private List<String> CITY_LIST;

    public String getPROVINCE_NAME() {
        return PROVINCE_NAME;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public List<String> getCITY_LIST() {
        return CITY_LIST;
    }

    public void setCITY_LIST(List<String> CITY_LIST) {
        this.CITY_LIST = CITY_LIST;
    }
}
