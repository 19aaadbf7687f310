package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The recharge channels of the user's card and the fee rate (COUNTERFEE) applied to the amount.
 */
public class CZChannelResult {

    private ArrayList<CZChannel> channels;
    private double counterFee;

    public CZChannelResult(ArrayList<CZChannel> channels, double counterFee) {
        this.channels = channels;
        this.counterFee = counterFee;
    }

    public ArrayList<CZChannel> getChannels() {
        return channels;
    }

    public double getCounterFee() {
        return counterFee;
    }
}
