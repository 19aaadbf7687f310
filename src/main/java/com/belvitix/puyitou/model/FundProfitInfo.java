/*
 * Holds two Gson-filled lists of chart points and, through insertDate, marks the points of the
 * first list whose date matches any given date.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.ListUtil;

import java.io.Serializable;
import java.util.List;

public class FundProfitInfo implements Serializable {
    @SerializedName("OWNPRODUCT")
    private List<FundProfitDataInfo> mProduct;
    @SerializedName("HSPRODUCT")
    private List<FundProfitDataInfo> mHsProduct;
    /**
     * 代表已经插入了日期
     */
    private boolean hasInsertDate;

    public List<FundProfitDataInfo> getProduct() {
        return mProduct;
    }

    public void setProduct(List<FundProfitDataInfo> mProduct) {
        this.mProduct = mProduct;
    }

    public List<FundProfitDataInfo> getHsProduct() {
        return mHsProduct;
    }

    public void setHsProduct(List<FundProfitDataInfo> mHsProduct) {
        this.mHsProduct = mHsProduct;
    }

    /**
     * Returns early without setting the flag when either list is empty, so a later call can still
     * mark points, but once a full pass has run every further call is ignored. Only mProduct is
     * marked: for product dates A, B, C and dates [B], only B's point gets isHighLight, and flags
     * are never cleared.
     */
    public void insertDate(List<FundCombBuyDateInfo> dates) {
        if (ListUtil.isEmpty(dates) || ListUtil.isEmpty(mProduct) || hasInsertDate) {
            return;
        }
        for (FundProfitDataInfo dataInfo : mProduct) {
            for (FundCombBuyDateInfo date : dates) {
                if (TextUtils.equals(date.getDate(), dataInfo.getPROFITDATE())) {
                    dataInfo.isHighLight = true;
                }
            }
        }
        hasInsertDate = true;
    }
}
