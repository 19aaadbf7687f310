/*
 * Holds one page of prize rows with a separate total, where each row also carries a local
 * selection flag that is not part of the prize fields.
 */
package com.belvitix.puyitou.model;

import java.util.List;

/**
 * 中奖详情
 */

public class PrizeDetail {


    private List<RowsBean> rows;
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * RowsBean is a non-static inner class, so each instance holds a reference to an enclosing
     * PrizeDetail and outside code must create it with detail.new RowsBean().
     */
    public class RowsBean {


        private String AWARD_NAME;
        private String AWARD_CONTENT;
        private String AWARD_PIC;
        private int IS_REALITY;
        private String CHOOSE_AWARD_ID;
        /**
         * Starts true whenever a row is created through its constructor, so rows count as selected
         * until setSelected(false) is called.
         */
        private boolean isSelected = true;

        public String getCHOOSE_AWARD_ID() {
            return CHOOSE_AWARD_ID;
        }

        public void setCHOOSE_AWARD_ID(String value) {
            this.CHOOSE_AWARD_ID = value;
        }

        public String getAWARD_NAME() {
            return AWARD_NAME;
        }

        public void setAWARD_NAME(String value) {
            this.AWARD_NAME = value;
        }

        public String getAWARD_CONTENT() {
            return AWARD_CONTENT;
        }

        public void setAWARD_CONTENT(String value) {
            this.AWARD_CONTENT = value;
        }

        public String getAWARD_PIC() {
            return AWARD_PIC;
        }

        public void setAWARD_PIC(String value) {
            this.AWARD_PIC = value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getIS_REALITY() {
            return IS_REALITY;
        }

        public void setIS_REALITY(int value) {
            this.IS_REALITY = value;
        }

        /**
         * True only for IS_REALITY equal to 1, the same value as PrizeType.PRIZE_REALITY; 0, the
         * int default, gives false.
         */
        public boolean isReality() {
            return IS_REALITY == 1;
        }
    }
}
