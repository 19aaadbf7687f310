package com.belvitix.puyitou.model;

/**
 * One first-level account as the wealth analysis chart page reads it: name, amount, colour and
 * module (1 asset, -1 liability). The list goes to the page as JSON.
 */
public class AnalysisList {

    private String name;
    private double amount;
    private String colour;
    private String module;

    public static AnalysisList transferData(UserAsset.FirstAccountlistBean account) {
        AnalysisList item = new AnalysisList();
        item.name = account.getFirstAccountName();
        item.amount = account.getAmount();
        item.colour = account.getColour();
        item.module = account.getModule();
        return item;
    }
}
