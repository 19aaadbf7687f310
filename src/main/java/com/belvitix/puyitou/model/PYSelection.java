/*
 * Describes one product card in a selection list. productType, a code from 1 to 6, decides both
 * the background image resource and which screen a click opens. Both switch statements read only
 * productType, so changing a card's type changes its image and its click target together.
 */
package com.belvitix.puyitou.model;

import android.content.Context;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombDetailFragment;

public class PYSelection {

    /**
     * These six codes are the only values the two switches recognise. Any other productType falls
     * to the default branches.
     */
    private static final int TYPE_DHT = 1;
    private static final int TYPE_PS = 2;
    private static final int TYPE_FUND = 3;
    private static final int TYPE_FUND_HUOBI = 4;
    private static final int TYPE_FUND_COMB = 5;
    private static final int TYPE_TJS = 6;

    private int id;
    private String productDesc;
    private String productCode;
    private double yield;
    private int orderNum;

    /**
     * A string that getProductImageResource never reads. The resource image is chosen from
     * productType alone.
     */
    private String backgroundImage;
    private String yieldDesc;

    private String productName;
    private int productType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getYield() {
        return yield;
    }

    public void setYield(double yield) {
        this.yield = yield;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getYieldDesc() {
        return yieldDesc;
    }

    public void setYieldDesc(String yieldDesc) {
        this.yieldDesc = yieldDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Type 3 gets the fund image, and types 1 and 2 share the regular image. Everything else,
     * including types 4, 5 and 6 and an unset 0, gets the product image. For example, type 4 shows
     * the product image but still opens fund detail on click.
     */
    public int getProductImageResource() {
        switch (productType) {
            case TYPE_FUND:
                return R.mipmap.bg_selected_fund;
            case TYPE_DHT:
            case TYPE_PS:
                return R.mipmap.bg_selected_regular;
            default:
                return R.mipmap.bg_selected_product;
        }
    }

    /**
     * Types 1 and 6 open product detail with 0, and type 2 opens product detail with 1. Types 3
     * and 4 open fund detail, and type 5 opens the combination screen with 296 and arguments built
     * from productName and productCode. Any other type does nothing. productCode is passed exactly
     * as stored, with no check for null or empty.
     */
    public void handleClickEvent(Context context) {
        switch (productType) {
            case TYPE_DHT:
            case TYPE_TJS:
                ActivityNavigator.openProductDetail(context, productCode, 0);
                break;
            case TYPE_PS:
                ActivityNavigator.openProductDetail(context, productCode, 1);
                break;
            case TYPE_FUND:
            case TYPE_FUND_HUOBI:
                ActivityNavigator.openFundDetail(context, productCode);
                break;
            case TYPE_FUND_COMB:
                // Only this branch uses productName. Arguments are built per click from the
                // current name and code.
                ActivityNavigator.openFundCombination(context, 296, PYFundCombDetailFragment.buildArguments(productName, productCode));
                break;
            default:
                break;
        }
    }

}
