/*
 * Holds a rank status snapshot: the current rank level, investor counts and amounts measured
 * against the rank minimums, monthly results, check dates, and privilege switches stored as
 * numbers where 1 means granted. Instances are passed between Android components through Parcel,
 * and the constructor and writeToParcel must keep one field order and type sequence. Several
 * getters return derived values instead of the stored field: getFLAG and getAmountFlag are
 * computed from the amounts and counts, and getGAP_NUMBER depends on getCustomCountFlag, which
 * reads the raw FLAG. The boolean helpers test their flags against exactly 1, and getLevel exposes
 * RANK_LEVEL for the LevelProvider interface.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvitix.puyitou.util.netshop.LevelProvider;

public class NSStarHome implements Parcelable, LevelProvider {
    private double LAST_REST_ARCHIVE; // 上月剩余业绩
    private int RANK_INVESTOR_COUNT_MIN; // 当前星级要求客户人数
    private double SERVICE_PRIVILEGE; // 服务、资讯
    private String NEXT_RANK_CHECK_DATE; // 下次星级调整日期
    private double KEEP_CUR_RANK_DISTANCE; // 保级差额
    private int INVESTOR_COUNT; // 当前投资者总数
    private int MEDAL_PRIVILEGE;// 专属勋章
    private int RANK_LEVEL; // 经理人当前等级
    private double CUR_TOTAL_ARCHIVE; // 月累计总绩效
    private double CUR_PS_ARCHIVE; // 普惠月累计绩效
    /**
     * Kept as a double both in memory and in the parcel.
     */
    private double MANAGER_RANK_ID;
    private double PROMOTE_NEXT_RANK_DISTANCE; // 晋升差额
    private int CARD_PRIVILEGE; // 名片设计
    private int IS_FIRST_PROMOTE; // 是否第一次晋级
    private String RANK_NAME; // 当前星级名字
    /**
     * Only the value 1, together with a positive RANK_LEVEL, makes showLevelUpFragment return
     * true.
     */
    private int IS_ALERT;
    private double CUR_DHT_ARCHIVE; // 月累计定期绩效
    private String MANAGER_USER_ID;
    private int HOLIDAY_PRIVILEGE; // 休假权益
    private String NEXT_HALF_REDUCE_DATE;
    private int DRESSUP_PRIVILEGE; // 形象包装
    private String CUR_CHECK_START_DATE; // 总客户数和总金额的开始日期
    private String CUR_CHECK_END_DATE; // 总客户数和总金额的结束日期
    /**
     * Raw value as received; getFLAG may report 2 instead, while getCustomCountFlag reads this raw
     * value directly.
     */
    private int FLAG;
    private int GAP_NUMBER; // 需要补充的投资客户数差额
    private double RANK_INVEST_AMOUNT_MIN; // 当前星级要求客户的总投资额
    /**
     * When this is 0, getAmountFlag returns 0 whatever KEEP_CUR_RANK_DISTANCE holds.
     */
    private int IS_SHOW_FLAG;
    private int customCountFlag;
    private int amountFlag;
    private double LAST_ARCHIVE; //  上月绩效
    private int LASTMONTH;
    private int WITHDRAW_PRIVILEGE; // 专属提现
    private int MESSAGE_PRIVILEGE; // 专属短信

    /**
     * Reads the fields in exactly the order and with exactly the Parcel types that writeToParcel
     * writes them. A field that is added, removed or retyped in one method must change at the same
     * position in the other. Otherwise every later value is read out of alignment.
     */
    protected NSStarHome(Parcel in) {
        LAST_REST_ARCHIVE = in.readDouble();
        RANK_INVESTOR_COUNT_MIN = in.readInt();
        SERVICE_PRIVILEGE = in.readDouble();
        NEXT_RANK_CHECK_DATE = in.readString();
        KEEP_CUR_RANK_DISTANCE = in.readDouble();
        INVESTOR_COUNT = in.readInt();
        MEDAL_PRIVILEGE = in.readInt();
        RANK_LEVEL = in.readInt();
        CUR_TOTAL_ARCHIVE = in.readDouble();
        CUR_PS_ARCHIVE = in.readDouble();
        MANAGER_RANK_ID = in.readDouble();
        PROMOTE_NEXT_RANK_DISTANCE = in.readDouble();
        CARD_PRIVILEGE = in.readInt();
        IS_FIRST_PROMOTE = in.readInt();
        RANK_NAME = in.readString();
        IS_ALERT = in.readInt();
        CUR_DHT_ARCHIVE = in.readDouble();
        MANAGER_USER_ID = in.readString();
        HOLIDAY_PRIVILEGE = in.readInt();
        NEXT_HALF_REDUCE_DATE = in.readString();
        DRESSUP_PRIVILEGE = in.readInt();
        CUR_CHECK_START_DATE = in.readString();
        CUR_CHECK_END_DATE = in.readString();
        FLAG = in.readInt();
        GAP_NUMBER = in.readInt();
        RANK_INVEST_AMOUNT_MIN = in.readDouble();
        IS_SHOW_FLAG = in.readInt();
        customCountFlag = in.readInt();
        amountFlag = in.readInt();
        LAST_ARCHIVE = in.readDouble();
        LASTMONTH = in.readInt();
        WITHDRAW_PRIVILEGE = in.readInt();
        MESSAGE_PRIVILEGE = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(LAST_REST_ARCHIVE);
        dest.writeInt(RANK_INVESTOR_COUNT_MIN);
        dest.writeDouble(SERVICE_PRIVILEGE);
        dest.writeString(NEXT_RANK_CHECK_DATE);
        dest.writeDouble(KEEP_CUR_RANK_DISTANCE);
        dest.writeInt(INVESTOR_COUNT);
        dest.writeInt(MEDAL_PRIVILEGE);
        dest.writeInt(RANK_LEVEL);
        dest.writeDouble(CUR_TOTAL_ARCHIVE);
        dest.writeDouble(CUR_PS_ARCHIVE);
        dest.writeDouble(MANAGER_RANK_ID);
        dest.writeDouble(PROMOTE_NEXT_RANK_DISTANCE);
        dest.writeInt(CARD_PRIVILEGE);
        dest.writeInt(IS_FIRST_PROMOTE);
        dest.writeString(RANK_NAME);
        dest.writeInt(IS_ALERT);
        dest.writeDouble(CUR_DHT_ARCHIVE);
        dest.writeString(MANAGER_USER_ID);
        dest.writeInt(HOLIDAY_PRIVILEGE);
        dest.writeString(NEXT_HALF_REDUCE_DATE);
        dest.writeInt(DRESSUP_PRIVILEGE);
        dest.writeString(CUR_CHECK_START_DATE);
        dest.writeString(CUR_CHECK_END_DATE);
        dest.writeInt(FLAG);
        dest.writeInt(GAP_NUMBER);
        dest.writeDouble(RANK_INVEST_AMOUNT_MIN);
        dest.writeInt(IS_SHOW_FLAG);
        dest.writeInt(customCountFlag);
        dest.writeInt(amountFlag);
        dest.writeDouble(LAST_ARCHIVE);
        dest.writeInt(LASTMONTH);
        dest.writeInt(WITHDRAW_PRIVILEGE);
        dest.writeInt(MESSAGE_PRIVILEGE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<NSStarHome> CREATOR = new Parcelable.Creator<NSStarHome>() {
        @Override
        public NSStarHome createFromParcel(Parcel in) {
            return new NSStarHome(in);
        }

        @Override
        public NSStarHome[] newArray(int size) {
            return new NSStarHome[size];
        }
    };

    public double getLAST_REST_ARCHIVE() {
        return LAST_REST_ARCHIVE;
    }

    public void setLAST_REST_ARCHIVE(double value) {
        this.LAST_REST_ARCHIVE = value;
    }

    public int getRANK_INVESTOR_COUNT_MIN() {
        return RANK_INVESTOR_COUNT_MIN;
    }

    public void setRANK_INVESTOR_COUNT_MIN(int value) {
        this.RANK_INVESTOR_COUNT_MIN = value;
    }

    public double getSERVICE_PRIVILEGE() {
        return SERVICE_PRIVILEGE;
    }

    public void setSERVICE_PRIVILEGE(double value) {
        this.SERVICE_PRIVILEGE = value;
    }

    public String getNEXT_RANK_CHECK_DATE() {
        return NEXT_RANK_CHECK_DATE;
    }

    public void setNEXT_RANK_CHECK_DATE(String value) {
        this.NEXT_RANK_CHECK_DATE = value;
    }

    public double getKEEP_CUR_RANK_DISTANCE() {
        return KEEP_CUR_RANK_DISTANCE;
    }

    public void setKEEP_CUR_RANK_DISTANCE(double value) {
        this.KEEP_CUR_RANK_DISTANCE = value;
    }

    public int getINVESTOR_COUNT() {
        return INVESTOR_COUNT;
    }

    public void setINVESTOR_COUNT(int value) {
        this.INVESTOR_COUNT = value;
    }

    public int getMEDAL_PRIVILEGE() {
        return MEDAL_PRIVILEGE;
    }

    public void setMEDAL_PRIVILEGE(int value) {
        this.MEDAL_PRIVILEGE = value;
    }

    public int getRANK_LEVEL() {
        return RANK_LEVEL;
    }

    public void setRANK_LEVEL(int value) {
        this.RANK_LEVEL = value;
    }

    public double getCUR_TOTAL_ARCHIVE() {
        return CUR_TOTAL_ARCHIVE;
    }

    public void setCUR_TOTAL_ARCHIVE(double value) {
        this.CUR_TOTAL_ARCHIVE = value;
    }

    public double getCUR_PS_ARCHIVE() {
        return CUR_PS_ARCHIVE;
    }

    public void setCUR_PS_ARCHIVE(double value) {
        this.CUR_PS_ARCHIVE = value;
    }

    public double getMANAGER_RANK_ID() {
        return MANAGER_RANK_ID;
    }

    public void setMANAGER_RANK_ID(double value) {
        this.MANAGER_RANK_ID = value;
    }

    public double getPROMOTE_NEXT_RANK_DISTANCE() {
        return PROMOTE_NEXT_RANK_DISTANCE;
    }

    public void setPROMOTE_NEXT_RANK_DISTANCE(double value) {
        this.PROMOTE_NEXT_RANK_DISTANCE = value;
    }

    public int getCARD_PRIVILEGE() {
        return CARD_PRIVILEGE;
    }

    public void setCARD_PRIVILEGE(int value) {
        this.CARD_PRIVILEGE = value;
    }

    public int getIS_FIRST_PROMOTE() {
        return IS_FIRST_PROMOTE;
    }

    public void setIS_FIRST_PROMOTE(int value) {
        this.IS_FIRST_PROMOTE = value;
    }

    public String getRANK_NAME() {
        return RANK_NAME;
    }

    public void setRANK_NAME(String value) {
        this.RANK_NAME = value;
    }

    public int getIS_ALERT() {
        return IS_ALERT;
    }

    public void setIS_ALERT(int value) {
        this.IS_ALERT = value;
    }

    public double getCUR_DHT_ARCHIVE() {
        return CUR_DHT_ARCHIVE;
    }

    public void setCUR_DHT_ARCHIVE(double value) {
        this.CUR_DHT_ARCHIVE = value;
    }

    public String getMANAGER_USER_ID() {
        return MANAGER_USER_ID;
    }

    public void setMANAGER_USER_ID(String value) {
        this.MANAGER_USER_ID = value;
    }

    public int getHOLIDAY_PRIVILEGE() {
        return HOLIDAY_PRIVILEGE;
    }

    public void setHOLIDAY_PRIVILEGE(int value) {
        this.HOLIDAY_PRIVILEGE = value;
    }

    public String getNEXT_HALF_REDUCE_DATE() {
        return NEXT_HALF_REDUCE_DATE;
    }

    public void setNEXT_HALF_REDUCE_DATE(String value) {
        this.NEXT_HALF_REDUCE_DATE = value;
    }

    public int getDRESSUP_PRIVILEGE() {
        return DRESSUP_PRIVILEGE;
    }

    public void setDRESSUP_PRIVILEGE(int value) {
        this.DRESSUP_PRIVILEGE = value;
    }

    /**
     * True only when IS_ALERT is exactly 1 and RANK_LEVEL is positive. For example, IS_ALERT 1
     * with level 0 gives false.
     */
    public boolean showLevelUpFragment() {
        return IS_ALERT == 1 && RANK_LEVEL > 0;
    }

    /**
     * Only IS_FIRST_PROMOTE equal to 1 counts; 0 or any other value gives false.
     */
    public boolean showWarn() {
        return IS_FIRST_PROMOTE == 1;
    }

    /**
     * This check and the privilege checks below it treat exactly 1 as granted. A value of 0, 2 or
     * any other number yields false.
     */
    public boolean hasCardPrivilege() {
        return CARD_PRIVILEGE == 1;
    }

    public boolean hasHolidayPrivilege() {
        return HOLIDAY_PRIVILEGE == 1;
    }

    public boolean hasDressUpPrivilege() {
        return DRESSUP_PRIVILEGE == 1;
    }

    /**
     * SERVICE_PRIVILEGE is a double, so this is an exact comparison with 1.0, and a value such as
     * 0.5 yields false. showService makes the same test.
     */
    public boolean hasServicePrivilege() {
        return SERVICE_PRIVILEGE == 1;
    }

    public boolean hasDrawCashPrivilege() {
        return WITHDRAW_PRIVILEGE == 1;
    }

    public boolean hasMedalPrivilege() {
        return MEDAL_PRIVILEGE == 1;
    }

    /**
     * Reads MESSAGE_PRIVILEGE, the same field that getIS_STAR_MANAGER returns and
     * setIS_STAR_MANAGER overwrites.
     */
    public boolean hasSendSmsPrivilege() {
        return MESSAGE_PRIVILEGE == 1;
    }

    public String getCUR_CHECK_START_DATE() {
        return CUR_CHECK_START_DATE;
    }

    public void setCUR_CHECK_START_DATE(String value) {
        this.CUR_CHECK_START_DATE = value;
    }

    public String getCUR_CHECK_END_DATE() {
        return CUR_CHECK_END_DATE;
    }

    public void setCUR_CHECK_END_DATE(String value) {
        this.CUR_CHECK_END_DATE = value;
    }

    public int getFLAG() {
        // Reports 2 whenever either rank minimum is unmet, overriding the stored FLAG. For
        // example, CUR_TOTAL_ARCHIVE 8000 against RANK_INVEST_AMOUNT_MIN 10000 gives 2 even when
        // FLAG is 1. With 12000 and enough investors, the stored FLAG is returned.
        if (CUR_TOTAL_ARCHIVE < RANK_INVEST_AMOUNT_MIN ||
                INVESTOR_COUNT < RANK_INVESTOR_COUNT_MIN) {
            return 2;
        }
        return FLAG;
    }

    public void setFLAG(int value) {
        this.FLAG = value;
    }

    @Override
    public int getLevel() {
        return getRANK_LEVEL();
    }

    public boolean isValidLevel() {
        // A level of 0 or below counts as invalid.
        return RANK_LEVEL > 0;
    }

    // 还缺多少的时候  用这个变量
    public int getGAP_NUMBER() {
        // When getCustomCountFlag reports 2, the gap is computed on the spot as required investors
        // minus current investors, floored at 0; a minimum of 10 with 7 investors gives 3.
        // Otherwise the stored GAP_NUMBER is returned unchanged.
        int gapNumber;
        if (getCustomCountFlag() == 2) {
            gapNumber = RANK_INVESTOR_COUNT_MIN - INVESTOR_COUNT;
            if (gapNumber <= 0) gapNumber = 0;
        } else {
            gapNumber = GAP_NUMBER;
        }
        return gapNumber;
    }

    public void setGAP_NUMBER(int value) {
        this.GAP_NUMBER = value;
    }

    public double getRANK_INVEST_AMOUNT_MIN() {
        return RANK_INVEST_AMOUNT_MIN;
    }

    public void setRANK_INVEST_AMOUNT_MIN(double value) {
        this.RANK_INVEST_AMOUNT_MIN = value;
    }

    public boolean isInterShip() {
        // True for level 0 with fewer than 2 investors. Level 0 with 1 investor gives true, level
        // 0 with 2 investors gives false, and any non-zero level gives false.
        return getLevel() == 0 && getINVESTOR_COUNT() < 2;
    }

    public int getCustomCountFlag() {
        // Derived on each call from the raw FLAG field, not from getFLAG. Returns 2 when FLAG is
        // 2, investors are below the minimum and the level is positive; returns 1 when FLAG is 1
        // and the stored GAP_NUMBER is positive; otherwise returns 0. Example: FLAG 2, 3 of 5
        // investors and level 0 fails the first test, and since FLAG is not 1 the result is 0.
        if (FLAG == 2 && INVESTOR_COUNT < RANK_INVESTOR_COUNT_MIN && RANK_LEVEL > 0) {
            return 2;
        } else if (FLAG == 1 && GAP_NUMBER > 0){
            return 1;
        }
        return 0;
    }

    public void setCustomCountFlag(int customCountFlag) {
        this.customCountFlag = customCountFlag;
    }

    public int getAmountFlag() {
        // Computed on each call. It returns 0 when IS_SHOW_FLAG is 0. Otherwise it returns 1 while
        // KEEP_CUR_RANK_DISTANCE is positive and 2 when that distance is 0 or negative;
        // IS_SHOW_FLAG 1 with a distance of 500 gives 1.
        if (IS_SHOW_FLAG == 0) {
            return 0;
        }
        return KEEP_CUR_RANK_DISTANCE > 0 ? 1 : 2;
    }

    public void setAmountFlag(int amountFlag) {
        this.amountFlag = amountFlag;
    }

    public double getLAST_ARCHIVE() {
        return LAST_ARCHIVE;
    }

    public void setLAST_ARCHIVE(double value) {
        this.LAST_ARCHIVE = value;
    }

    public int getLASTMONTH() {
        return LASTMONTH;
    }

    public void setLASTMONTH(int value) {
        this.LASTMONTH = value;
    }

    public int getWITHDRAW_PRIVILEGE() {
        return WITHDRAW_PRIVILEGE;
    }

    public void setWITHDRAW_PRIVILEGE(int value) {
        this.WITHDRAW_PRIVILEGE = value;
    }

    public boolean showService() {
        // Makes the same exact comparison with 1.0 as hasServicePrivilege.
        return SERVICE_PRIVILEGE == 1;
    }

    public int getIS_STAR_MANAGER() {
        // No separate field backs this value; it returns MESSAGE_PRIVILEGE, the value
        // hasSendSmsPrivilege also reads.
        return MESSAGE_PRIVILEGE;
    }

    public void setIS_STAR_MANAGER(int value) {
        // Writes MESSAGE_PRIVILEGE, so it also changes the result of hasSendSmsPrivilege and
        // getWITHDRAW_PRIVILEGE stays unaffected.
        this.MESSAGE_PRIVILEGE = value;
    }
}
