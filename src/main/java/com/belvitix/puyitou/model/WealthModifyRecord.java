package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of asset change records: total over all pages and this page's rows.
 */
public class WealthModifyRecord {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One change: the account and asset names, module 1 (asset) or -1 (liability), the amount as
     * shown, and when it was made.
     */
    public static class RowsBean {
        private String accountName;
        private String moduleName;
        private int module;
        private String amount;
        private String insertTime;

        public String getAccountName() {
            return accountName;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getModule() {
            return module;
        }

        public String getShowAmount() {
            return amount;
        }

        public String getInsertTime() {
            return insertTime;
        }
    }
}
