/*
 * A plain holder for one pop-up entry, storing text, image path, link, size and id fields exactly
 * as set. It has no @SerializedName annotations, so a reflective JSON mapper must match these
 * upper-case field names literally, and renaming a field changes which key fills it. No method
 * derives a value: int fields read 0 and String fields null until set.
 */
package com.belvitix.puyitou.model;

public class PopActivity {
    private String SUBTITLE;

    public String getSUBTITLE() {
        return SUBTITLE;
    }

    public void setSUBTITLE(String value) {
        this.SUBTITLE = value;
    }
    /**
     * alt
     */
    private String ALT;

    public String getALT() {
        return ALT;
    }

    public void setALT(String value) {
        this.ALT = value;
    }
    /**
     * height
     */
    private int HEIGHT;

    /**
     * HEIGHT and WIDTH are raw ints with no unit or scaling applied here; a caller computing an
     * aspect ratio from them must handle a WIDTH of 0.
     */
    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int value) {
        this.HEIGHT = value;
    }
    /**
     * share
     */
    private String SHARE_IMG;

    public String getSHARE_IMG() {
        return SHARE_IMG;
    }

    public void setSHARE_IMG(String value) {
        this.SHARE_IMG = value;
    }
    /**
     * 广告位ID
     */
    private int COLUMN_ID;

    public int getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public void setCOLUMN_ID(int value) {
        this.COLUMN_ID = value;
    }
    /**
     * width
     */
    private int WIDTH;

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int value) {
        this.WIDTH = value;
    }
    /**
     * 图片地址
     */
    private String FILEPATH;

    public String getFILEPATH() {
        return FILEPATH;
    }

    public void setFILEPATH(String value) {
        this.FILEPATH = value;
    }
    /**
     * 序号
     */
    private int ORDERNUM;

    /**
     * ORDERNUM is only stored; nothing in this class sorts entries by it, so any ordering must be
     * done by the code holding these objects.
     */
    public int getORDERNUM() {
        return ORDERNUM;
    }

    public void setORDERNUM(int value) {
        this.ORDERNUM = value;
    }
    /**
     * 跳转链接
     */
    private String LINK;

    public String getLINK() {
        return LINK;
    }

    public void setLINK(String value) {
        this.LINK = value;
    }
    /**
     * 广告所属平台
     */
    private int PLATFORM;

    public int getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(int value) {
        this.PLATFORM = value;
    }
    /**
     * 主键
     */
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }
    /**
     * 广告位码
     */
    private String COLUMNCODE;

    public String getCOLUMNCODE() {
        return COLUMNCODE;
    }

    public void setCOLUMNCODE(String value) {
        this.COLUMNCODE = value;
    }
    /**
     * color
     */
    private String COLOR;

    /**
     * COLOR stays a String with no parsing or validation here, so any parsing, and any failure of
     * it, happens in the caller.
     */
    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String value) {
        this.COLOR = value;
    }
    /**
     * 广告位
     */
    private String PLAT_COLUMN;

    public String getPLAT_COLUMN() {
        return PLAT_COLUMN;
    }

    public void setPLAT_COLUMN(String value) {
        this.PLAT_COLUMN = value;
    }
    /**
     * title
     */
    private String TITLE;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String value) {
        this.TITLE = value;
    }

}
