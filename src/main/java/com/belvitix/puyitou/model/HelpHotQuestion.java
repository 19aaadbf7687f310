/*
 * Holds a page of help questions: a TOTAL count and a ROWS list of entries. Each entry has a
 * title, content and a numeric publish time, plus two view-state fields that the constructor
 * leaves unset. TOTAL and the list size are stored separately and never compared.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class HelpHotQuestion {

    private int TOTAL;
    private List<ROWSBean> ROWS;

    public int getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(int TOTAL) {
        this.TOTAL = TOTAL;
    }

    /**
     * Returns the stored list itself, or null if ROWS was never set.
     */
    public List<ROWSBean> getROWS() {
        return ROWS;
    }

    public void setROWS(List<ROWSBean> ROWS) {
        this.ROWS = ROWS;
    }

    public static class ROWSBean {

        private String TITLE;
        private String CONTENT;
        private long PUBDATE;
        /**
         * Starts as false and 0 because the constructor does not set them; only the setters change
         * them.
         */
        private boolean isOpened;
        private int lastOpenPosition;

        public ROWSBean(String TITLE, String CONTENT, long PUBDATE) {
            this.TITLE = TITLE;
            this.CONTENT = CONTENT;
            this.PUBDATE = PUBDATE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public long getPUBDATE() {
            return PUBDATE;
        }

        public void setPUBDATE(long PUBDATE) {
            this.PUBDATE = PUBDATE;
        }

        public boolean isOpened() {
            return isOpened;
        }

        public void setOpened(boolean opened) {
            isOpened = opened;
        }

        public int getLastOpenPosition() {
            return lastOpenPosition;
        }

        public void setLastOpenPosition(int lastOpenPosition) {
            this.lastOpenPosition = lastOpenPosition;
        }


    }

}
