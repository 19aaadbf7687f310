/*
 * Holds a notice's ARTICLE_ID, TITLE, WEB_SHOWTIME and CONTENT as a mutable bean, sharing three
 * field names with FundNotice and adding CONTENT; nothing here parses the time string or checks
 * any value.
 */
package com.belvitix.puyitou.model;

public class FundNoticeDetail {
   private String ARTICLE_ID;
    private String TITLE;
    private String WEB_SHOWTIME;
    private String CONTENT;

    public String getARTICLE_ID() {
        return ARTICLE_ID;
    }

    public void setARTICLE_ID(String ARTICLE_ID) {
        this.ARTICLE_ID = ARTICLE_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getWEB_SHOWTIME() {
        return WEB_SHOWTIME;
    }

    public void setWEB_SHOWTIME(String WEB_SHOWTIME) {
        this.WEB_SHOWTIME = WEB_SHOWTIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
