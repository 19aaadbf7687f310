/*
 * Holds a list of MyFundItem entries, returned as the same list by getItems.
 */
package com.belvitix.puyitou.holder;

import com.belvitix.puyitou.model.MyFundItem;

import java.util.ArrayList;

public class FundItemList {
    private ArrayList<MyFundItem> items;

    public ArrayList<MyFundItem> getItems() {
        return items;
    }
}
