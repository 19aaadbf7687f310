package com.belvitix.puyitou.model;

/**
 * The user's fund assets shown on the fund hub (the DATA of the fund assets reply).
 */
public class FundAssetsInfo {
    // 总持有金额
    private double TOTALAMOUNT;
    // 昨日收益
    private double TOTALYESTINCOME;
    // 自选基金数
    private int SAVEFUNDSCOUNT;

    public double getTOTALAMOUNT() {
        return TOTALAMOUNT;
    }

    public double getTOTALYESTINCOME() {
        return TOTALYESTINCOME;
    }

    public int getSAVEFUNDSCOUNT() {
        return SAVEFUNDSCOUNT;
    }
}
