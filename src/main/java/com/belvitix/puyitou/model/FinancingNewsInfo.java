package com.belvitix.puyitou.model;

/**
 * One financial news headline (财经头条) of the news list reply's rows.
 */
public class FinancingNewsInfo {
    private String title;
    // 来源
    private String copyfrom;
    // 发布时间
    private String webshowtime;
    private int articleid;
    private int channelid;

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getWebshowtime() {
        return webshowtime;
    }

    public int getArticleid() {
        return articleid;
    }

    public int getChannelid() {
        return channelid;
    }
}
