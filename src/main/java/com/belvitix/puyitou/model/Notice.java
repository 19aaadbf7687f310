/*
 * Holds an immutable notice row built positionally from eight values. Only the id, the pubDate3
 * date string and the title have getters.
 */
package com.belvitix.puyitou.model;

/**
 * One row of the notice list, in the order NoticeListRequest reads the fields.
 */
public class Notice {

    private final String htmlName;
    private final String userName;
    private final String id;
    private final String pubDate4;
    private final String pubDate3;
    private final String title;
    private final String content;
    private final int isRead;

    /**
     * The arguments are positional and most are strings. Swapping two of them, such as pubDate4
     * and pubDate3, still compiles but mislabels the row.
     */
    public Notice(String htmlName, String userName, String id, String pubDate4, String pubDate3, String title,
                  String content, int isRead) {
        this.htmlName = htmlName;
        this.userName = userName;
        this.id = id;
        this.pubDate4 = pubDate4;
        this.pubDate3 = pubDate3;
        this.title = title;
        this.content = content;
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public String getPubDate3() {
        return pubDate3;
    }

    public String getTitle() {
        return title;
    }
}
