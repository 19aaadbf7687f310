package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The whole reply of one page: total is the count over all pages, rows the NetShopCustomerProduct items of this page.
 */
public class NetShopCustomerProductReturn {

    private int total;
    private ArrayList<NetShopCustomerProduct> rows;

    public int getTotal() {
        return total;
    }

    public ArrayList<NetShopCustomerProduct> getRows() {
        return rows;
    }
}
