package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * Reply of a combination redemption (rest/fund/zhuheTrade/zhuheRedeem).
 */
public class CombRedeem implements Serializable {
    // 最迟到帐时间, 毫秒
    private long arrivedTime;

    public long getArrivedTime() {
        return arrivedTime;
    }
}
