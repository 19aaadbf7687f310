package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * One pay channel of a bank: its id (1, 2, 5, 6 ...), minimum amount and limits. A limit or
 * quantity of 0 or below means none. Serializable so SupportBank can parcel its channel list.
 */
public class CZChannel implements Serializable {

    private int channel;
    private String name;
    private float min_value;
    private String payTimeComment;
    private int singleLimit;
    private int monthQuantity;
    private int singleMonthLimit;
    private String channelCode;
    private int dayQuantity;
    private int singleDayLimit;
    /**
     * SURPORT_AIP: 1 when the channel supports automatic investment plans.
     */
    private int surportAip;

    public CZChannel(int channel, String name, float min_value, String payTimeComment, int singleLimit,
                     int monthQuantity, int singleMonthLimit, String channelCode, int dayQuantity,
                     int singleDayLimit, int surportAip) {
        this.channel = channel;
        this.name = name;
        this.min_value = min_value;
        this.payTimeComment = payTimeComment;
        this.singleLimit = singleLimit;
        this.monthQuantity = monthQuantity;
        this.singleMonthLimit = singleMonthLimit;
        this.channelCode = channelCode;
        this.dayQuantity = dayQuantity;
        this.singleDayLimit = singleDayLimit;
        this.surportAip = surportAip;
    }

    public int getChannel() {
        return channel;
    }

    public float getMin_value() {
        return min_value;
    }

    public int getSingleLimit() {
        return singleLimit;
    }

    public int getMonthQuantity() {
        return monthQuantity;
    }

    public int getSingleMonthLimit() {
        return singleMonthLimit;
    }

    public int getDayQuantity() {
        return dayQuantity;
    }

    public int getSingleDayLimit() {
        return singleDayLimit;
    }

    /**
     * The AIP note shown after the bank name: "支持定投" when supported, else empty.
     */
    public String getSurportAipStr() {
        return surportAip == 1 ? "支持定投" : "";
    }
}
