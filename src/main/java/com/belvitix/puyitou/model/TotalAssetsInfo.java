/*
 * Holds an asset summary parsed by Gson: a row count, a total amount and a list of rows, each with
 * a product type name and an invested amount. The outer class and the nested row class both
 * implement Serializable, which Java serialization needs before it can write the row list.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TotalAssetsInfo implements Serializable {
    @SerializedName("total")
    private int mTotal;
    @SerializedName("totalAssets")
    private double mTotalAssets;
    /**
     * Null when the JSON has no rows key, so code that iterates over it must check first.
     */
    @SerializedName("rows")
    private List<InternalProductInfo> mRows;

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public double getTotalAssets() {
        return mTotalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.mTotalAssets = totalAssets;
    }

    public List<InternalProductInfo> getRows() {
        return mRows;
    }

    public void setRows(List<InternalProductInfo> rows) {
        this.mRows = rows;
    }

    /**
     * Declared static, so Gson can build rows without an enclosing TotalAssetsInfo.
     */
    public static class InternalProductInfo implements Serializable {
        @SerializedName("PRODUCT_TYPE_NAME")
        private String mPRODUCTTYPENAME;
        /**
         * An int, while the outer total is a double.
         */
        @SerializedName("INVEST_AMOUNT")
        private int mINVESTAMOUNT;

        public String getPRODUCTTYPENAME() {
            return mPRODUCTTYPENAME;
        }

        public void setPRODUCTTYPENAME(String PRODUCTTYPENAME) {
            this.mPRODUCTTYPENAME = PRODUCTTYPENAME;
        }

        public int getINVESTAMOUNT() {
            return mINVESTAMOUNT;
        }

        public void setINVESTAMOUNT(int INVESTAMOUNT) {
            this.mINVESTAMOUNT = INVESTAMOUNT;
        }
    }


}
