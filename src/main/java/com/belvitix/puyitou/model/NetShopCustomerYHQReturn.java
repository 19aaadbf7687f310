package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The whole reply of one page: total is the count over all pages, rows the NetShopCustomerYHQ items of this page.
 */
public class NetShopCustomerYHQReturn {

    private int total;
    private ArrayList<NetShopCustomerYHQ> rows;

    public int getTotal() {
        return total;
    }

    public ArrayList<NetShopCustomerYHQ> getRows() {
        return rows;
    }
}
