package com.belvitix.puyitou.model;

/**
 * One expert pick. type 0 is a recommendation, other values a special topic; the list screen adds
 * an item of type -1 as its intro row.
 */
public class FundExpertSelected {
    private int type;
    private String subTitle;
    private String picUrl;
    private String headLink;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHeadLink() {
        return headLink;
    }

    public String getUrl() {
        return url;
    }

}
