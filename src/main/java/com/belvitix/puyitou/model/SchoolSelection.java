/*
 * Plain holder for one listed entry: column name, html name, big and small picture strings,
 * newsid, an isVideo flag and a title. Each field has a getter and setter, and the class has no
 * other behaviour.
 */
package com.belvitix.puyitou.model;

public class SchoolSelection {

    private String columnname;
    private String htmlname;
    private String pictureBig;
    private String pictureSmall;
    private int newsid;
    /**
     * isVideo is an int rather than a boolean, and this class assigns no meaning to its values.
     */
    private int isVideo;
    /**
     * The field and its accessors are spelled titlee, so any reflection-based mapping must use
     * that exact name.
     */
    private String titlee;

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getHtmlname() {
        return htmlname;
    }

    public void setHtmlname(String htmlname) {
        this.htmlname = htmlname;
    }

    public String getPictureBig() {
        return pictureBig;
    }

    public void setPictureBig(String pictureBig) {
        this.pictureBig = pictureBig;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public void setPictureSmall(String pictureSmall) {
        this.pictureSmall = pictureSmall;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getTitlee() {
        return titlee;
    }

    public void setTitlee(String titlee) {
        this.titlee = titlee;
    }
}
