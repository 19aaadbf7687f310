package com.belvitix.puyitou.model;

/**
 * One banner row of the banner list reply (HttpBannerListRequest builds it from the row's fields,
 * in the order of this constructor).
 */
public class Banner {

    private String title;
    private String link;
    private String filePath;
    private String shareImg;
    private String subTitle;

    public Banner(String id, String title, String alt, String link, int width, int height, int orderNum,
                  String filePath, String color, String columnId, String createTime, String editTime,
                  int platform, String platColumn, String columnCode, String shareImg, String subTitle) {
        this.title = title;
        this.link = link;
        this.filePath = filePath;
        this.shareImg = shareImg;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
