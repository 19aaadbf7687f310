package com.belvitix.puyitou.model;

/**
 * One financial news article (the DATA of the news detail reply); content is its HTML body.
 */
public class FinancingNewsDetailInfo {
    private String title;
    private String webshowtime;
    private String copyfrom;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getWebshowtime() {
        return webshowtime;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getContent() {
        return content;
    }
}
