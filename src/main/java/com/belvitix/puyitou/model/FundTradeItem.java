/*
 * Holds one record of string, double and int fields plus a little logic on top of them. The record
 * can be checked against fixed codes in BUSINESS_CODE and REQUIRE_MODIFY, can give a display
 * amount made from CONFIRMEDAMOUNT and CHARGE, and can give a status text chosen from
 * APPLY_STATUS, RETURN_CODE and PAY_STATUS using app string resources. Values arrive through the
 * setters or through CREATOR. writeToParcel and the protected Parcel constructor must handle the
 * same 37 values in the same order and types. The derived methods read the fields on every call
 * and cache nothing. Their string checks put the literal first, so a null field fails the match
 * instead of throwing.
 */
package com.belvitix.puyitou.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.define.constant.FundTradeStatus;

/**
 * Has a public no-argument constructor, so an item can be made empty and filled through setters.
 */
public class FundTradeItem implements Parcelable{

    /**
     * Three int constants with values 0, 1 and 2. Nothing in this class compares type against
     * them. Since int fields default to 0, a new item's type equals TYPE_PROCEED until setType
     * runs.
     */
    public static final int TYPE_PROCEED = 0;
    public static final int TYPE_CONFIRM = 1;
    public static final int TYPE_APPLY = 2;

    /**
     * Read by isRedeem and isTransfer; null or any value other than their two literals makes both
     * return false.
     */
    private String BUSINESS_CODE;
    private String APPLY_NO;
    private String CANCELFLAG;
    private String DEFDIVIDENDMETHOD;
    private String FUND_CODE;
    private String ORIGINALAPPSHEETNO;
    private String APPLY_TIME;
    /**
     * Subtracted in getShowConfirmedAmount; getCHARGE and getCONFIRMEDAMOUNT return the raw
     * values.
     */
    private double CHARGE;
    private String APPLY_DATE;
    // 付款状态
    private String PAY_STATUS;
    private double APPLY_SHARE;
    private String TAACCOUNTID;
    private String TRANSACTIONCFMDATE;
    private String RETURN_MSG;
    private String CANCELBTN;
    private String FUND_NAME;
    private String TA_CODE;
    private String TRANSACTIONDATE;
    // 交易状态码
    private String RETURN_CODE;
    // 申请金额
    private double APPLY_AMOUNT;
    private String BANKNAME;
    // 净值
    private double NAV;
    // 申请状态
    private String APPLY_STATUS;
    // 协议号
    private String PROTOCOLNO;
    private String OPER_DATE;
    private double CONFIRMEDAMOUNT;
    private String DEPOSITCARD;
    private String DEPOSITACCT;
    private double CONFIRMEDVOL;
    // 当前的状态类型
    private int type;
    // 1 需要修改银行卡信息, 0 不需要
    private int REQUIRE_MODIFY;
    // 银行卡号
    private String DEPOSIT_ACCT;
    // 银行名称编号
    private String BANK_NAME_ID;
    // 渠道号
    private String CHANNEL_ID;
    // 银行名称 汉字
    private String DEPOSIT_NAME;
    // 渠道名称 汉字
    private String CHANNEL_NAME;
    /**
     * The last value in the Parcel stream. A new field is easiest to add after it, at the end of
     * both writeToParcel and the Parcel constructor.
     */
    private String EXCHANGE_BANK_CODE;

    public String getBUSINESS_CODE() {
        return BUSINESS_CODE;
    }

    public void setBUSINESS_CODE(String BUSINESS_CODE) {
        this.BUSINESS_CODE = BUSINESS_CODE;
    }

    public String getAPPLY_NO() {
        return APPLY_NO;
    }

    public void setAPPLY_NO(String APPLY_NO) {
        this.APPLY_NO = APPLY_NO;
    }

    public String getCANCELFLAG() {
        return CANCELFLAG;
    }

    public void setCANCELFLAG(String CANCELFLAG) {
        this.CANCELFLAG = CANCELFLAG;
    }

    public String getDEFDIVIDENDMETHOD() {
        return DEFDIVIDENDMETHOD;
    }

    public void setDEFDIVIDENDMETHOD(String DEFDIVIDENDMETHOD) {
        this.DEFDIVIDENDMETHOD = DEFDIVIDENDMETHOD;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public void setFUND_CODE(String FUND_CODE) {
        this.FUND_CODE = FUND_CODE;
    }

    public String getORIGINALAPPSHEETNO() {
        return ORIGINALAPPSHEETNO;
    }

    public void setORIGINALAPPSHEETNO(String ORIGINALAPPSHEETNO) {
        this.ORIGINALAPPSHEETNO = ORIGINALAPPSHEETNO;
    }

    public String getAPPLY_TIME() {
        return APPLY_TIME;
    }

    public void setAPPLY_TIME(String APPLY_TIME) {
        this.APPLY_TIME = APPLY_TIME;
    }

    public double getCHARGE() {
        return CHARGE;
    }

    public void setCHARGE(double CHARGE) {
        this.CHARGE = CHARGE;
    }

    public String getAPPLY_DATE() {
        return APPLY_DATE;
    }

    public void setAPPLY_DATE(String APPLY_DATE) {
        this.APPLY_DATE = APPLY_DATE;
    }

    public String getPAY_STATUS() {
        return PAY_STATUS;
    }

    public void setPAY_STATUS(String PAY_STATUS) {
        this.PAY_STATUS = PAY_STATUS;
    }

    public double getAPPLY_SHARE() {
        return APPLY_SHARE;
    }

    public void setAPPLY_SHARE(double APPLY_SHARE) {
        this.APPLY_SHARE = APPLY_SHARE;
    }

    public String getTAACCOUNTID() {
        return TAACCOUNTID;
    }

    public void setTAACCOUNTID(String TAACCOUNTID) {
        this.TAACCOUNTID = TAACCOUNTID;
    }

    public String getTRANSACTIONCFMDATE() {
        return TRANSACTIONCFMDATE;
    }

    public void setTRANSACTIONCFMDATE(String TRANSACTIONCFMDATE) {
        this.TRANSACTIONCFMDATE = TRANSACTIONCFMDATE;
    }

    public String getRETURN_MSG() {
        return RETURN_MSG;
    }

    public void setRETURN_MSG(String RETURN_MSG) {
        this.RETURN_MSG = RETURN_MSG;
    }

    public String getCANCELBTN() {
        return CANCELBTN;
    }

    public void setCANCELBTN(String CANCELBTN) {
        this.CANCELBTN = CANCELBTN;
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public void setFUND_NAME(String FUND_NAME) {
        this.FUND_NAME = FUND_NAME;
    }

    public String getTA_CODE() {
        return TA_CODE;
    }

    public void setTA_CODE(String TA_CODE) {
        this.TA_CODE = TA_CODE;
    }

    public String getTRANSACTIONDATE() {
        return TRANSACTIONDATE;
    }

    public void setTRANSACTIONDATE(String TRANSACTIONDATE) {
        this.TRANSACTIONDATE = TRANSACTIONDATE;
    }

    public String getRETURN_CODE() {
        return RETURN_CODE;
    }

    public void setRETURN_CODE(String RETURN_CODE) {
        this.RETURN_CODE = RETURN_CODE;
    }

    public double getAPPLY_AMOUNT() {
        return APPLY_AMOUNT;
    }

    public void setAPPLY_AMOUNT(double APPLY_AMOUNT) {
        this.APPLY_AMOUNT = APPLY_AMOUNT;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public double getNAV() {
        return NAV;
    }

    public void setNAV(double NAV) {
        this.NAV = NAV;
    }

    public String getAPPLY_STATUS() {
        return APPLY_STATUS;
    }

    public void setAPPLY_STATUS(String APPLY_STATUS) {
        this.APPLY_STATUS = APPLY_STATUS;
    }

    public String getPROTOCOLNO() {
        return PROTOCOLNO;
    }

    public void setPROTOCOLNO(String PROTOCOLNO) {
        this.PROTOCOLNO = PROTOCOLNO;
    }

    public String getOPER_DATE() {
        return OPER_DATE;
    }

    public void setOPER_DATE(String OPER_DATE) {
        this.OPER_DATE = OPER_DATE;
    }

    public double getCONFIRMEDAMOUNT() {
        return CONFIRMEDAMOUNT;
    }

    /**
     * Passes CONFIRMEDAMOUNT minus CHARGE to MoneyUtils.formatMoney. For example, 1000.0 and 5.0
     * pass 995.0, and a CHARGE larger than the amount passes a negative number.
     */
    public String getShowConfirmedAmount() {
        return MoneyUtils.formatMoney(CONFIRMEDAMOUNT - CHARGE);
    }

    public void setCONFIRMEDAMOUNT(double CONFIRMEDAMOUNT) {
        this.CONFIRMEDAMOUNT = CONFIRMEDAMOUNT;
    }

    public String getDEPOSITCARD() {
        return DEPOSITCARD;
    }

    public void setDEPOSITCARD(String DEPOSITCARD) {
        this.DEPOSITCARD = DEPOSITCARD;
    }

    public String getDEPOSITACCT() {
        return DEPOSITACCT;
    }

    public void setDEPOSITACCT(String DEPOSITACCT) {
        this.DEPOSITACCT = DEPOSITACCT;
    }

    public double getCONFIRMEDVOL() {
        return CONFIRMEDVOL;
    }

    public void setCONFIRMEDVOL(double CONFIRMEDVOL) {
        this.CONFIRMEDVOL = CONFIRMEDVOL;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int without a range check; the value is written to the Parcel and restored on
     * unparcelling.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getREQUIRE_MODIFY() {
        return REQUIRE_MODIFY;
    }

    public void setREQUIRE_MODIFY(int REQUIRE_MODIFY) {
        this.REQUIRE_MODIFY = REQUIRE_MODIFY;
    }

    public String getDEPOSIT_ACCT() {
        return DEPOSIT_ACCT;
    }

    public void setDEPOSIT_ACCT(String DEPOSIT_ACCT) {
        this.DEPOSIT_ACCT = DEPOSIT_ACCT;
    }

    public String getBANK_NAME_ID() {
        return BANK_NAME_ID;
    }

    public void setBANK_NAME_ID(String BANK_NAME_ID) {
        this.BANK_NAME_ID = BANK_NAME_ID;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public String getDEPOSIT_NAME() {
        return DEPOSIT_NAME;
    }

    public void setDEPOSIT_NAME(String DEPOSIT_NAME) {
        this.DEPOSIT_NAME = DEPOSIT_NAME;
    }

    public String getCHANNEL_NAME() {
        return CHANNEL_NAME;
    }

    public void setCHANNEL_NAME(String CHANNEL_NAME) {
        this.CHANNEL_NAME = CHANNEL_NAME;
    }

    public String getEXCHANGE_BANK_CODE() {
        return EXCHANGE_BANK_CODE;
    }

    public void setEXCHANGE_BANK_CODE(String EXCHANGE_BANK_CODE) {
        this.EXCHANGE_BANK_CODE = EXCHANGE_BANK_CODE;
    }

    /**
     * True only for the exact string "24"; a null BUSINESS_CODE gives false because equals is
     * called on the literal.
     */
    public boolean isRedeem() {
        return "24".equals(BUSINESS_CODE);
    }

    /**
     * Same test as isRedeem but against "36", so the two can never both be true for one item.
     */
    public boolean isTransfer() {
        return "36".equals(BUSINESS_CODE);
    }

    /**
     * Tests the branches in order and the first match wins. Null fields fail every positive equals
     * test and pass every negated one.
     */
    public String getApplyStatusStr(Context context) {
        // Must stay before the next branch. RETURN_CODE "0" is also not "0000", so with the order
        // swapped an item with APPLY_STATUS "07" and RETURN_CODE "0" would show the fail text.
        if ("07".equals(APPLY_STATUS) && "0".equals(RETURN_CODE)) {
            return context.getString(R.string.success);
        } else if ("07".equals(APPLY_STATUS) && !"0000".equals(RETURN_CODE)) {
            return context.getString(R.string.fail);
        } else if ("02".equals(APPLY_STATUS) && !"02".equals(PAY_STATUS) && !"07".equals(PAY_STATUS)) {
            return context.getString(R.string.roll_in_fail);
        } else {
            // Every remaining case, for example APPLY_STATUS "02" with PAY_STATUS "07", goes to
            // FundTradeStatus with APPLY_STATUS alone, so RETURN_CODE and PAY_STATUS no longer
            // affect the text.
            return FundTradeStatus.getTradeStatusText(context, APPLY_STATUS);
        }
    }

    /**
     * Only the exact value 1 counts; the default 0 of a new item and any other number, such as 2,
     * give false.
     */
    public boolean needModifyBankInfo() {
        return REQUIRE_MODIFY == 1;
    }

    /**
     * Leaves every field at its Java default: strings null and numbers 0. The derived methods see
     * null codes until setters run.
     */
    public FundTradeItem() {
    }

    /**
     * Returns 0 because only strings, doubles and ints are written, none of them file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 37 values in field-declaration order, each with the write method of its own type;
     * flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BUSINESS_CODE);
        dest.writeString(this.APPLY_NO);
        dest.writeString(this.CANCELFLAG);
        dest.writeString(this.DEFDIVIDENDMETHOD);
        dest.writeString(this.FUND_CODE);
        dest.writeString(this.ORIGINALAPPSHEETNO);
        dest.writeString(this.APPLY_TIME);
        dest.writeDouble(this.CHARGE);
        dest.writeString(this.APPLY_DATE);
        dest.writeString(this.PAY_STATUS);
        dest.writeDouble(this.APPLY_SHARE);
        dest.writeString(this.TAACCOUNTID);
        dest.writeString(this.TRANSACTIONCFMDATE);
        dest.writeString(this.RETURN_MSG);
        dest.writeString(this.CANCELBTN);
        dest.writeString(this.FUND_NAME);
        dest.writeString(this.TA_CODE);
        dest.writeString(this.TRANSACTIONDATE);
        dest.writeString(this.RETURN_CODE);
        dest.writeDouble(this.APPLY_AMOUNT);
        dest.writeString(this.BANKNAME);
        dest.writeDouble(this.NAV);
        dest.writeString(this.APPLY_STATUS);
        dest.writeString(this.PROTOCOLNO);
        dest.writeString(this.OPER_DATE);
        dest.writeDouble(this.CONFIRMEDAMOUNT);
        dest.writeString(this.DEPOSITCARD);
        dest.writeString(this.DEPOSITACCT);
        dest.writeDouble(this.CONFIRMEDVOL);
        // type and REQUIRE_MODIFY are the only int values in the stream. Reading either with
        // another read method would misalign every field after it.
        dest.writeInt(this.type);
        dest.writeInt(this.REQUIRE_MODIFY);
        dest.writeString(this.DEPOSIT_ACCT);
        dest.writeString(this.BANK_NAME_ID);
        dest.writeString(this.CHANNEL_ID);
        dest.writeString(this.DEPOSIT_NAME);
        dest.writeString(this.CHANNEL_NAME);
        dest.writeString(this.EXCHANGE_BANK_CODE);
    }

    /**
     * Mirrors writeToParcel read for read, since values are matched only by position. For example,
     * swapping the BUSINESS_CODE and APPLY_NO reads would make isRedeem and isTransfer test the
     * wrong string.
     */
    protected FundTradeItem(Parcel in) {
        this.BUSINESS_CODE = in.readString();
        this.APPLY_NO = in.readString();
        this.CANCELFLAG = in.readString();
        this.DEFDIVIDENDMETHOD = in.readString();
        this.FUND_CODE = in.readString();
        this.ORIGINALAPPSHEETNO = in.readString();
        this.APPLY_TIME = in.readString();
        this.CHARGE = in.readDouble();
        this.APPLY_DATE = in.readString();
        this.PAY_STATUS = in.readString();
        this.APPLY_SHARE = in.readDouble();
        this.TAACCOUNTID = in.readString();
        this.TRANSACTIONCFMDATE = in.readString();
        this.RETURN_MSG = in.readString();
        this.CANCELBTN = in.readString();
        this.FUND_NAME = in.readString();
        this.TA_CODE = in.readString();
        this.TRANSACTIONDATE = in.readString();
        this.RETURN_CODE = in.readString();
        this.APPLY_AMOUNT = in.readDouble();
        this.BANKNAME = in.readString();
        this.NAV = in.readDouble();
        this.APPLY_STATUS = in.readString();
        this.PROTOCOLNO = in.readString();
        this.OPER_DATE = in.readString();
        this.CONFIRMEDAMOUNT = in.readDouble();
        this.DEPOSITCARD = in.readString();
        this.DEPOSITACCT = in.readString();
        this.CONFIRMEDVOL = in.readDouble();
        this.type = in.readInt();
        this.REQUIRE_MODIFY = in.readInt();
        this.DEPOSIT_ACCT = in.readString();
        this.BANK_NAME_ID = in.readString();
        this.CHANNEL_ID = in.readString();
        this.DEPOSIT_NAME = in.readString();
        this.CHANNEL_NAME = in.readString();
        this.EXCHANGE_BANK_CODE = in.readString();
    }

    /**
     * Parcelable code finds this field by the name CREATOR. createFromParcel expects the Parcel to
     * sit at the start of a record written by writeToParcel.
     */
    public static final Creator<FundTradeItem> CREATOR = new Creator<FundTradeItem>() {
        @Override
        public FundTradeItem createFromParcel(Parcel source) {
            return new FundTradeItem(source);
        }

        @Override
        public FundTradeItem[] newArray(int size) {
            return new FundTradeItem[size];
        }
    };
}
