/*
 * Holds one month's rebate-ticket statistics, which Gson fills from the upper-case keys in the
 * SerializedName annotations. Year, month and send time stay as raw strings. The share rate is
 * stored as a fraction and read back as a percentage. The class is Serializable, so the whole
 * record can go through Java serialization.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 折返券统计数据
 */
public class TicketSitutationInfo implements Serializable {
    @SerializedName("YEAR")
    private String year;
    @SerializedName("MONTH")
    private String month;
    @SerializedName("OWN_CARD")
    private int ticketCount;
    @SerializedName("SHARE_CARD")
    private int sharedTicketCount;
    @SerializedName("SHARE_CARD_ISUSED")
    private int usedBySharedTicketCount;
    @SerializedName("SHARE_CARD_AMOUNT")
    private double sharedAmount;
    /**
     * Keeps the raw fraction from SHARE_CARD_RATE; only the getter scales it.
     */
    @SerializedName("SHARE_CARD_RATE")
    private double ticketRate;
    /**
     * Uses the same SHARE_CARD_COUNT key that TicketCurMonthInfo reads.
     */
    @SerializedName("SHARE_CARD_COUNT")
    private int shareCardCount;
    @SerializedName("SEND_TIME")
    private String sendTime;
    @SerializedName("IS_SHARED_CARD")
    private int isSharedCard; //  1:券已经转赠，0：未赠送

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getSharedTicketCount() {
        return sharedTicketCount;
    }

    public void setSharedTicketCount(int sharedTicketCount) {
        this.sharedTicketCount = sharedTicketCount;
    }

    public int getUsedBySharedTicketCount() {
        return usedBySharedTicketCount;
    }

    public void setUsedBySharedTicketCount(int usedBySharedTicketCount) {
        this.usedBySharedTicketCount = usedBySharedTicketCount;
    }

    public double getSharedAmount() {
        return sharedAmount;
    }

    public void setSharedAmount(double sharedAmount) {
        this.sharedAmount = sharedAmount;
    }

    /**
     * Multiplies by 100 on every read, e.g. a stored 0.035 returns 3.5. The setter takes the raw
     * fraction, so passing a getter result back in would scale it twice.
     */
    public double getTicketRate() {
        return ticketRate * 100;
    }

    public void setTicketRate(double ticketRate) {
        this.ticketRate = ticketRate;
    }

    public int getShareCardCount() {return shareCardCount;}

    public void setShareCardCount(int shareCardCount) {this.shareCardCount = shareCardCount;}

    public String getSendTime() {return sendTime;}

    public void setSendTime(String sendTime) {this.sendTime = sendTime;}


    /**
     * Returns the raw int flag, so compare it with 1 rather than treat it as a boolean.
     */
    public int getIsSharedCard() {return isSharedCard;}

    public void setIsSharedCard(int isSharedCard) {this.isSharedCard = isSharedCard;}
}
