package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of brand news (品牌资讯): the total count and the rows of this page.
 */
public class FoundData {

    private int total;
    private List<FoundItem> rows;

    public int getTotal() {
        return total;
    }

    public List<FoundItem> getRows() {
        return rows;
    }

    public static class FoundItem {
        private String TITLE;
        private String SUB_TITLE;
        private String CREATE_TIME;
        // HTML body; when empty the item opens LINK
        private String CONTENT;
        private String LINK;
        private String BIG_PICTURE;
        private String SMALL_PICTURE;

        public String getTITLE() {
            return TITLE;
        }

        public String getSUB_TITLE() {
            return SUB_TITLE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getLINK() {
            return LINK;
        }

        public String getBIG_PICTURE() {
            return BIG_PICTURE;
        }

        public String getSMALL_PICTURE() {
            return SMALL_PICTURE;
        }
    }
}
