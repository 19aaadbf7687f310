/*
 * Represents one product entry in a mall listing, with its name, introduction, icon address,
 * original and discounted exchange points, stock count, ordering, several status and flag values,
 * and an item-type tag. Plain getters and setters store and return each value unchanged. The tag
 * takes one of the nested ItemType constants and defaults to TYPE_OTHER.
 */
package com.belvitix.puyitou.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MallProduct {
    /**
     * Starts as TYPE_OTHER (-1) because the int default of 0 equals TYPE_TITLE, so a product built
     * without calling setItemType would otherwise read as a title entry.
     */
    @ItemType
    private int itemType = ItemType.TYPE_OTHER;

    /**
     * Every numeric field, counts and flags included, is a double, so callers testing a flag or a
     * stock value compare doubles; any field never set reads as 0.0.
     */
    private double ORIGIN_EXCHANGE_POINT;
    private double GOODS_STATUS;
    private String GOODS_NAME;
    private double IS_RECOMMEND_FLAG;
    private String CARD_BATCH_ID;
    private String GOODS_INTRODUCE;
    private double SPECIAL_OFFER_FLAG;
    private double IS_ACTIVITY_GOODS_FLAG;
    private String GOODS_ICON_ADDRESS;
    private double DISCOUNT_EXCHANGE_POINT;
    private double GOODS_STOCK_COUNT;
    private double GOODS_ORDER;
    private double IMAGE_STATUS;
    private String MAINCLASSNAME;
    private String GOODS_ACTIVITY_ID;

    public String getGOODS_ACTIVITY_ID() {
        return GOODS_ACTIVITY_ID;
    }

    public void setGOODS_ACTIVITY_ID(String GOODS_ACTIVITY_ID) {
        this.GOODS_ACTIVITY_ID = GOODS_ACTIVITY_ID;
    }

    public String getMAINCLASSNAME() {
        return MAINCLASSNAME;
    }

    public void setMAINCLASSNAME(String MAINCLASSNAME) {
        this.MAINCLASSNAME = MAINCLASSNAME;
    }

    public double getIMAGE_STATUS() {
        return IMAGE_STATUS;
    }

    public void setIMAGE_STATUS(double IMAGE_STATUS) {
        this.IMAGE_STATUS = IMAGE_STATUS;
    }

    public double getGOODS_ORDER() {
        return GOODS_ORDER;
    }

    public void setGOODS_ORDER(double GOODS_ORDER) {
        this.GOODS_ORDER = GOODS_ORDER;
    }

    public double getGOODS_STOCK_COUNT() {
        return GOODS_STOCK_COUNT;
    }

    public void setGOODS_STOCK_COUNT(double GOODS_STOCK_COUNT) {
        this.GOODS_STOCK_COUNT = GOODS_STOCK_COUNT;
    }

    public double getDISCOUNT_EXCHANGE_POINT() {
        return DISCOUNT_EXCHANGE_POINT;
    }

    public void setDISCOUNT_EXCHANGE_POINT(double DISCOUNT_EXCHANGE_POINT) {
        this.DISCOUNT_EXCHANGE_POINT = DISCOUNT_EXCHANGE_POINT;
    }

    public String getGOODS_ICON_ADDRESS() {
        return GOODS_ICON_ADDRESS;
    }

    public void setGOODS_ICON_ADDRESS(String GOODS_ICON_ADDRESS) {
        this.GOODS_ICON_ADDRESS = GOODS_ICON_ADDRESS;
    }

    public double getIS_ACTIVITY_GOODS_FLAG() {
        return IS_ACTIVITY_GOODS_FLAG;
    }

    public void setIS_ACTIVITY_GOODS_FLAG(double IS_ACTIVITY_GOODS_FLAG) {
        this.IS_ACTIVITY_GOODS_FLAG = IS_ACTIVITY_GOODS_FLAG;
    }

    public double getSPECIAL_OFFER_FLAG() {
        return SPECIAL_OFFER_FLAG;
    }

    public void setSPECIAL_OFFER_FLAG(double SPECIAL_OFFER_FLAG) {
        this.SPECIAL_OFFER_FLAG = SPECIAL_OFFER_FLAG;
    }

    public String getGOODS_INTRODUCE() {
        return GOODS_INTRODUCE;
    }

    public void setGOODS_INTRODUCE(String GOODS_INTRODUCE) {
        this.GOODS_INTRODUCE = GOODS_INTRODUCE;
    }

    public String getCARD_BATCH_ID() {
        return CARD_BATCH_ID;
    }

    public void setCARD_BATCH_ID(String CARD_BATCH_ID) {
        this.CARD_BATCH_ID = CARD_BATCH_ID;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public double getIS_RECOMMEND_FLAG() {
        return IS_RECOMMEND_FLAG;
    }

    public void setIS_RECOMMEND_FLAG(double IS_RECOMMEND_FLAG) {
        this.IS_RECOMMEND_FLAG = IS_RECOMMEND_FLAG;
    }

    public double getGOODS_STATUS() {
        return GOODS_STATUS;
    }

    public void setGOODS_STATUS(double GOODS_STATUS) {
        this.GOODS_STATUS = GOODS_STATUS;
    }

    public double getORIGIN_EXCHANGE_POINT() {
        return ORIGIN_EXCHANGE_POINT;
    }

    public void setORIGIN_EXCHANGE_POINT(double ORIGIN_EXCHANGE_POINT) {
        this.ORIGIN_EXCHANGE_POINT = ORIGIN_EXCHANGE_POINT;
    }

    /**
     * Returns the stored tag as is; the annotation only guides compile-time checking tools.
     */
    @ItemType
    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted at runtime; the annotation on the parameter does not reject values other
     * than TYPE_OTHER and TYPE_TITLE.
     */
    public void setItemType(@ItemType int itemType) {
        this.itemType = itemType;
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it exists only for
     * source-level checks and nothing can read it by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_OTHER = -1;
        int TYPE_TITLE = 0;
    }
}
