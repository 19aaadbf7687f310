package com.belvitix.puyitou.model;

/**
 * Status codes of a fixed-investment plan (FundAipPlan.STATUS).
 */
public enum FundAipPlanState {
    // 正常
    N("N"),
    // 暂停
    P("P"),
    // 终止
    C("C");

    private final String key;

    FundAipPlanState(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
