/*
 * Holds one notice's list-level fields as a mutable bean whose getters return the stored values
 * and whose setters overwrite them unchecked. WEB_SHOWTIME stays an unparsed String, and unlike
 * FundNoticeDetail this class has no CONTENT field.
 */
package com.belvitix.puyitou.model;

public class FundNotice {
    private String ARTICLE_ID;
    private String TITLE;
    private int CHANNEL_ID;
    private String WEB_SHOWTIME;
    private String FUND_CODE;

    public String getWEB_SHOWTIME() {
        return WEB_SHOWTIME;
    }

    public void setWEB_SHOWTIME(String WEB_SHOWTIME) {
        this.WEB_SHOWTIME = WEB_SHOWTIME;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public void setFUND_CODE(String FUND_CODE) {
        this.FUND_CODE = FUND_CODE;
    }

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

    public int getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public void setCHANNEL_ID(int CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }
}
