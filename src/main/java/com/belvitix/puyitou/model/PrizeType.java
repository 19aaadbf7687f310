/*
 * Integer prize-kind codes; PrizeListInfo.isReality compares its flag against PRIZE_REALITY.
 */
package com.belvitix.puyitou.model;

public class PrizeType {
    public static final int PRIZE_REALITY = 1;// 实物
    public static final int PRIZE_NOT_REALITY = 0;// 非实物
}
