package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The whole reply of one page: total is the count over all pages, rows the NetShopSearch items of this page.
 */
public class NetShopSearchReturn {

    private int total;
    private ArrayList<NetShopSearch> rows;

    public int getTotal() {
        return total;
    }

    public ArrayList<NetShopSearch> getRows() {
        return rows;
    }
}
