package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of auto-invest open/close records: the total count and the rows of this page.
 */
public class AutoOpenRecord {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        // 开启/关闭状态
        private String state;
        private String date;

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }
    }
}
