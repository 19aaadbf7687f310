/*
 * Public upper-case fields with no accessors, readable by any reflection-based JSON mapper that
 * matches these exact key names.
 */
package com.belvitix.puyitou.model;

//          >网络获取到的Banner数据<
public class RetrofitBannerData {

    public String CREATE_TIME;
    public String FILEPATH;
    public String LINK;
    public String ALT;
    public String TITLE;
    public String SUBTITLE;
    public String COLOR;
    public String SHARE_IMG;
    public String PLAT_COLUMN;
    public String PLATFORM;
    public String EDIT_TIME;
    /**
     * HEIGHT and WIDTH default to 0, while ORDERNUM stays a String.
     */
    public int HEIGHT;
    public int WIDTH;
    public String COLUMN_ID;
    public String ORDERNUM;
    public String COLUMNCODE;
    public String ID;
}
