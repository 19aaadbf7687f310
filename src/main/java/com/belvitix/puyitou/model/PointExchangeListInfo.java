package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the points exchange records (ROWS of exchangeFlow). The serial number is the
 * APPLY_FLOW_NO that the exchange detail request takes; applyStatus 1 shows the corner mark.
 */
public class PointExchangeListInfo {

    @SerializedName("APPLY_FLOW_NO")
    private String serialNumber;
    @SerializedName("APPLY_STATUS")
    private int applyStatus;
    @SerializedName("GOODS_NAME")
    private String goodsName;
    @SerializedName("EXCHANGE_COUNT")
    private int exchangeCount;
    @SerializedName("ACTIVITY_TITLE")
    private String activityTitle;
    @SerializedName("APPLY_DATE_TIME")
    private String applyDate;

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getApplyDate() {
        return applyDate;
    }
}
