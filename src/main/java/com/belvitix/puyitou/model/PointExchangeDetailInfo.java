/*
 * Holds the detail of one points-exchange application, filled by Gson from uppercase keys, with
 * nested lists of cards and images. Card and image entries are their own Serializable classes
 * because Java serialization of this record walks into its lists, and a non-Serializable element
 * would make writing fail with NotSerializableException. Every member is a plain field with a
 * getter and setter, and none of them is computed.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PointExchangeDetailInfo implements Serializable{

    /**
     * The outer key IMAGE_ADDRESS holds a list of objects whose inner field is also IMAGE_ADDRESS,
     * matched by field name. An example shape is "IMAGE_ADDRESS": [{"IMAGE_ADDRESS": "..."}].
     */
    @SerializedName("IMAGE_ADDRESS")
    private List<ImageUrl> goodsImgUrl;
    @SerializedName("CLASS_CODE")
    private String classCode;
    /**
     * An int code stored as received. It defaults to 0 when absent.
     */
    @SerializedName("GOODS_EXCHANGE_TYPE")
    private int goodsExchangeType;
    /**
     * May be null when the key is absent. The getter returns this same list, so a caller who edits
     * it changes this record.
     */
    @SerializedName("EXCHANGE_LIST")
    private List<CamiloInfo> camiloList;
    @SerializedName("GOODS_ICON_ADDRESS")
    private String iconUrl;
    @SerializedName("PHONE_NUM")
    private String phoneNum;
    @SerializedName("APPLY_DATE_TIME")
    private String applyDate;
    @SerializedName("GOODS_ID")
    private int goodsId;
    @SerializedName("GOODS_NAME")
    private String goodsName;
    /**
     * Taken as sent. Nothing here derives it from singleConsumePoint times exchangeCount, so 100
     * points each with a count of 3 need not show 300.
     */
    @SerializedName("REALLY_EXCHANGE_POINT")
    private int consumePointSum;
    @SerializedName("EACH_COST_POINT")
    private int singleConsumePoint;
    /**
     * Defaults to 0 when APPLY_STATUS is absent, which looks the same as a sent 0.
     */
    @SerializedName("APPLY_STATUS")
    private int applyStatus;
    @SerializedName("EXCHANGE_COUNT")
    private int exchangeCount;
    /**
     * The rule text is stored as a raw string. Any formatting happens elsewhere.
     */
    @SerializedName("RULE_DESC")
    private String ruleDes;
    /**
     * Kept as a String code and not interpreted in this class.
     */
    @SerializedName("SHOW_MODE")
    private String showMode;


    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShowMode() {
        return showMode;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public int getConsumePointSum() {
        return consumePointSum;
    }

    public void setConsumePointSum(int consumePointSum) {
        this.consumePointSum = consumePointSum;
    }

    public int getSingleConsumePoint() {
        return singleConsumePoint;
    }

    public void setSingleConsumePoint(int singleConsumePoint) {
        this.singleConsumePoint = singleConsumePoint;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getRuleDes() {
        return ruleDes;
    }

    public void setRuleDes(String ruleDes) {
        this.ruleDes = ruleDes;
    }

    public List<CamiloInfo> getCamiloList() {
        return camiloList;
    }

    public void setCamiloList(List<CamiloInfo> camiloList) {
        this.camiloList = camiloList;
    }

    public List<ImageUrl> getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(List<ImageUrl> goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public int getGoodsExchangeType() {
        return goodsExchangeType;
    }

    public void setGoodsExchangeType(int goodsExchangeType) {
        this.goodsExchangeType = goodsExchangeType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    /**
     * One card entry from EXCHANGE_LIST. Its Gson keys are renamed onto camilo-named fields.
     */
    public static class CamiloInfo implements Serializable {

        /**
         * The expiry is kept as an unparsed string.
         */
        @SerializedName("EXPIRED_TIME")
        private String invalidedTime;
        @SerializedName("CARD_PWD")
        private String camiloPwd;
        @SerializedName("CARD_NO")
        private String camiloNo;

        public String getCamiloNo() {
            return camiloNo;
        }

        public void setCamiloNo(String camiloNo) {
            this.camiloNo = camiloNo;
        }

        public String getCamiloPwd() {
            return camiloPwd;
        }

        public void setCamiloPwd(String camiloPwd) {
            this.camiloPwd = camiloPwd;
        }

        public String getInvalidedTime() {
            return invalidedTime;
        }

        public void setInvalidedTime(String invalidedTime) {
            this.invalidedTime = invalidedTime;
        }
    }

    public static class ImageUrl implements Serializable {
        private String IMAGE_ADDRESS;

        public String getIMAGE_ADDRESS() {
            return IMAGE_ADDRESS;
        }

        public void setIMAGE_ADDRESS(String IMAGE_ADDRESS) {
            this.IMAGE_ADDRESS = IMAGE_ADDRESS;
        }
    }
}
