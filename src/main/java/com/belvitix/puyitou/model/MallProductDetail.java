/*
 * Holds the full detail of one mall product: name, introduction, detail and icon addresses, rule
 * text, exchange type, stock and sold counts, original and discounted exchange points, the user's
 * usable points, a show mode and a list of image entries. Accessors store and return values
 * unchanged; the one derived query, hasSoldOut, reads the integer stock count. Nested types add a
 * compile-time set of goods-type constants and a one-field wrapper for each image address.
 */
package com.belvitix.puyitou.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MallProductDetail {
    private int GOODS_EXCHANGE_TYPE;
    private String GOODS_DETAIL_ADDRESS;
    private String GOODS_INTRODUCE;
    /**
     * Unlike MallProduct, stock and exchange points here are ints, while usable points and sold
     * count are Strings, so those two cannot be compared numerically without parsing.
     */
    private int GOODS_STOCK_COUNT;
    private String GOODS_NAME;
    private String RULE_DESC;
    private String USER_USABLE_POINT;
    private String GOODS_ICON_ADDRESS;
    private String SALED_COUNT;
    private String GOODS_ACTIVITY_ID;
    private int ORIGIN_EXCHANGE_POINT;
    private int DISCOUNT_EXCHANGE_POINT;
    private int SHOW_MODE;
    /**
     * Stays null until set, so callers iterating it must handle both a null and an empty list.
     */
    private List<IMAGEADDRESSBean> IMAGE_ADDRESS;

    public int getGOODS_EXCHANGE_TYPE() {
        return GOODS_EXCHANGE_TYPE;
    }

    public void setGOODS_EXCHANGE_TYPE(int GOODS_EXCHANGE_TYPE) {
        this.GOODS_EXCHANGE_TYPE = GOODS_EXCHANGE_TYPE;
    }

    public String getGOODS_DETAIL_ADDRESS() {
        return GOODS_DETAIL_ADDRESS;
    }

    public void setGOODS_DETAIL_ADDRESS(String GOODS_DETAIL_ADDRESS) {
        this.GOODS_DETAIL_ADDRESS = GOODS_DETAIL_ADDRESS;
    }

    public String getGOODS_INTRODUCE() {
        return GOODS_INTRODUCE;
    }

    public void setGOODS_INTRODUCE(String GOODS_INTRODUCE) {
        this.GOODS_INTRODUCE = GOODS_INTRODUCE;
    }

    public int getGOODS_STOCK_COUNT() {
        return GOODS_STOCK_COUNT;
    }

    public void setGOODS_STOCK_COUNT(int GOODS_STOCK_COUNT) {
        this.GOODS_STOCK_COUNT = GOODS_STOCK_COUNT;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getRULE_DESC() {
        return RULE_DESC;
    }

    public void setRULE_DESC(String RULE_DESC) {
        this.RULE_DESC = RULE_DESC;
    }

    public String getUSER_USABLE_POINT() {
        return USER_USABLE_POINT;
    }

    public void setUSER_USABLE_POINT(String USER_USABLE_POINT) {
        this.USER_USABLE_POINT = USER_USABLE_POINT;
    }

    public String getGOODS_ICON_ADDRESS() {
        return GOODS_ICON_ADDRESS;
    }

    public void setGOODS_ICON_ADDRESS(String GOODS_ICON_ADDRESS) {
        this.GOODS_ICON_ADDRESS = GOODS_ICON_ADDRESS;
    }

    public String getSALED_COUNT() {
        return SALED_COUNT;
    }

    public void setSALED_COUNT(String SALED_COUNT) {
        this.SALED_COUNT = SALED_COUNT;
    }

    public String getGOODS_ACTIVITY_ID() {
        return GOODS_ACTIVITY_ID;
    }

    public void setGOODS_ACTIVITY_ID(String GOODS_ACTIVITY_ID) {
        this.GOODS_ACTIVITY_ID = GOODS_ACTIVITY_ID;
    }

    public int getORIGIN_EXCHANGE_POINT() {
        return ORIGIN_EXCHANGE_POINT;
    }

    public void setORIGIN_EXCHANGE_POINT(int ORIGIN_EXCHANGE_POINT) {
        this.ORIGIN_EXCHANGE_POINT = ORIGIN_EXCHANGE_POINT;
    }

    public int getDISCOUNT_EXCHANGE_POINT() {
        return DISCOUNT_EXCHANGE_POINT;
    }

    public void setDISCOUNT_EXCHANGE_POINT(int DISCOUNT_EXCHANGE_POINT) {
        this.DISCOUNT_EXCHANGE_POINT = DISCOUNT_EXCHANGE_POINT;
    }

    public int getSHOW_MODE() {
        return SHOW_MODE;
    }

    public void setSHOW_MODE(int SHOW_MODE) {
        this.SHOW_MODE = SHOW_MODE;
    }

    public List<IMAGEADDRESSBean> getIMAGE_ADDRESS() {
        return IMAGE_ADDRESS;
    }

    public void setIMAGE_ADDRESS(List<IMAGEADDRESSBean> IMAGE_ADDRESS) {
        this.IMAGE_ADDRESS = IMAGE_ADDRESS;
    }

    /**
     * True only when the stock count is exactly 0; an unset count also reads 0 and so reports sold
     * out, while a negative count reports false.
     */
    public boolean hasSoldOut() {
        return GOODS_STOCK_COUNT == 0;
    }

    /**
     * Source-retained goods-type constants 1, 2 and 3; with SOURCE retention they guide
     * compile-time checks only, and no value stored in this class is tested against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoodType {
        int pyt = 1;
        int phone = 2;
        int card = 3;
    }

    /**
     * Static nested, so instances need no enclosing MallProductDetail; each instance wraps one
     * image address string held in the IMAGE_ADDRESS list.
     */
    public static class IMAGEADDRESSBean {
        private String IMAGE_ADDRESS;

        public String getIMAGE_ADDRESS() {
            return IMAGE_ADDRESS;
        }

        public void setIMAGE_ADDRESS(String IMAGE_ADDRESS) {
            this.IMAGE_ADDRESS = IMAGE_ADDRESS;
        }
    }
}
