/*
 * Holds the two counts Gson reads from the SHARE_CARD_COUNT and CURRENT_CARD_COUNT keys for the
 * current month's rebate tickets.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 折返券该月信息
 */
public class TicketCurMonthInfo {
    @SerializedName("SHARE_CARD_COUNT")
    private int shareCardCount;
    @SerializedName("CURRENT_CARD_COUNT")
    private int currentCardCount;

    public int getShareCardCount() {
        return shareCardCount;
    }

    public void setShareCardCount(int shareCardCount) {
        this.shareCardCount = shareCardCount;
    }

    public int getCurrentCardCount() {
        return currentCardCount;
    }

    public void setCurrentCardCount(int currentCardCount) {
        this.currentCardCount = currentCardCount;
    }

}
