/*
 * Holds a combination purchase reply as plain strings plus two lists of member funds. The status
 * string summarises the outcome. SUCCESS_LIST and FAILE_LIST split the member funds, and each
 * entry gives a fund's code, name and amount.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a combination purchase (rest/fund/zhuheTrade/zhuhePurchase). PURCHASE_STATUS "1" all
 * bought, "0" all failed, "2" partly bought.
 */
public class FundCombBuyResultInfo implements Serializable {
    /**
     * Kept as a string, so status checks must compare text such as "2" rather than numbers.
     */
    @SerializedName("PURCHASE_STATUS")
    private String mPURCHASESTATUS;
    @SerializedName("APPLY_DATE")
    private String mAPPLYDATE;//申请日期
    @SerializedName("CONFIRM_DATE")
    private String mCONFIRMDATE;//确认日期
    @SerializedName("GROUP_NAME")
    private String mGROUPNAME;
    @SerializedName("COM_APP_SHEET_NO")
    private String mCOMAPPSHEETNO;//申请单号
    /**
     * The total arrives as text, while each member entry's MEM_AMOUNT is a double.
     */
    @SerializedName("APPLY_AMOUNT")
    private String mAPPLYAMOUNT;
    @SerializedName("CHANNEL_NAME")
    private String mCHANNELNAME;
    @SerializedName("BANK_CARD_NO")
    private String mBANKCARDNO;
    @SerializedName("SUCCESS_LIST")
    private List<FundCombBuyPartSuccessInfo> mSUCCESSLIST;
    /**
     * The annotation must keep this exact key for Gson to fill the list. When the reply lacks the
     * key, the list stays null rather than empty.
     */
    @SerializedName("FAILE_LIST")
    private List<FundCombBuyPartSuccessInfo> mFAILELIST;

    public String getPURCHASESTATUS() {
        return mPURCHASESTATUS;
    }

    public String getAPPLYDATE() {
        return mAPPLYDATE;
    }

    public String getCONFIRMDATE() {
        return mCONFIRMDATE;
    }

    public String getGROUPNAME() {
        return mGROUPNAME;
    }

    public String getCOMAPPSHEETNO() {
        return mCOMAPPSHEETNO;
    }

    public String getAPPLYAMOUNT() {
        return mAPPLYAMOUNT;
    }

    public String getCHANNELNAME() {
        return mCHANNELNAME;
    }

    public String getBANKCARDNO() {
        return mBANKCARDNO;
    }

    public List<FundCombBuyPartSuccessInfo> getSUCCESSLIST() {
        return mSUCCESSLIST;
    }

    public List<FundCombBuyPartSuccessInfo> getFAILELIST() {
        return mFAILELIST;
    }
}
