/*
 * Maps fund codes to display strings and checks risk suitability. Type, risk-level and plan-state
 * codes become resource strings, with a fallback for codes that match nothing. The risk helpers
 * compare a product's level with the user's level from UserInfoManager, or with a comma-separated
 * list of allowed levels. The helpers that parse text return false when a value cannot be parsed.
 * getProfitColor picks a text color by the sign of a profit value.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.manager.UserInfoManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FundUtil {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FundType {
    }

    /**
     * Codes 1 to 5 map to the five type names; any other code returns the fixed text meaning
     * "other".
     */
    public static String getFundTypeName(Context context, @FundType int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.fund_type_gpx);
            case 2:
                return context.getString(R.string.fund_type_hhx);
            case 3:
                return context.getString(R.string.fund_type_zqx);
            case 4:
                return context.getString(R.string.fund_type_hbscx);
            case 5:
                return context.getString(R.string.fund_type_dqx);
            default:
                return "其他";
        }
    }

    /**
     * Accepts both the one-digit and the zero-padded form, so "3" and "03" give the same name.
     * Null, empty or any other text gives the unknown level.
     */
    public static String getRiskLevelName(Context context, String riskLevel) {
        if (TextUtils.isEmpty(riskLevel)) {
            return context.getString(R.string.risk_level_unknow);
        } else {
            switch (riskLevel) {
                case "1":
                case "01":
                    return context.getString(R.string.risk_level_01);
                case "2":
                case "02":
                    return context.getString(R.string.risk_level_02);
                case "3":
                case "03":
                    return context.getString(R.string.risk_level_03);
                case "4":
                case "04":
                    return context.getString(R.string.risk_level_04);
                case "5":
                case "05":
                    return context.getString(R.string.risk_level_05);
                default:
                    return context.getString(R.string.risk_level_unknow);
            }
        }
    }

    /**
     * Same mapping as getRiskLevelName but to the type strings. It resolves them through
     * StringUtils, so no Context is needed.
     */
    public static String getRiskLevelTypeName(String riskLevel) {
        if (TextUtils.isEmpty(riskLevel)) {
            return StringUtils.getString(R.string.risk_level_unknow);
        } else {
            switch (riskLevel) {
                case "1":
                case "01":
                    return StringUtils.getString(R.string.risk_level_01_type);
                case "2":
                case "02":
                    return StringUtils.getString(R.string.risk_level_02_type);
                case "3":
                case "03":
                    return StringUtils.getString(R.string.risk_level_03_type);
                case "4":
                case "04":
                    return StringUtils.getString(R.string.risk_level_04_type);
                case "5":
                case "05":
                    return StringUtils.getString(R.string.risk_level_05_type);
                default:
                    return StringUtils.getString(R.string.risk_level_unknow);
            }
        }
    }

    /**
     * Uses a different code scale from getFundTypeName: codes 0 to 3 here, with an unknown label
     * for the rest.
     */
    public static String getFundTypeLabel(Context context, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.fund_type_0);
            case 1:
                return context.getString(R.string.fund_type_1);
            case 2:
                return context.getString(R.string.fund_type_2);
            case 3:
                return context.getString(R.string.fund_type_3);
            default:
                return context.getString(R.string.fund_type_unknow);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FundCombType {
        int BLUE_PRINT = 1;
        int DIG = 2;
        int SEED = 3;
    }

    /**
     * Matches the plan name exactly. Null or any other text gives 0, which is none of the
     * FundCombType constants.
     */
    public static int getFundCombType(String combType) {
        if (TextUtils.equals(combType, "蓝图计划")) {
            return FundCombType.BLUE_PRINT;
        } else if (TextUtils.equals(combType, "挖财计划")) {
            return FundCombType.DIG;
        } else if (TextUtils.equals(combType, "种子计划")) {
            return FundCombType.SEED;
        } else {
            return 0;
        }
    }

    public static boolean isRiskLevelFive(int riskLevel) {
        return riskLevel == 5;
    }

    /**
     * Any exception from parsing counts as not level five.
     */
    public static boolean isRiskLevelFiveText(String text) {
        try {
            return isRiskLevelFive(StringUtils.toInt(text));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * state must not be null, because a switch on a null String throws NullPointerException. "X"
     * and every unmatched code share the same name.
     */
    public static String getAipStateName(Context context, String state) {
        switch (state) {
            case "P":
                return context.getString(R.string.fund_aip_state_p);
            case "N":
                return context.getString(R.string.fund_aip_state_n);
            case "W":
                return context.getString(R.string.fund_aip_state_w);
            case "D":
                return context.getString(R.string.fund_aip_state_d);
            case "C":
                return context.getString(R.string.fund_aip_state_c);
            case "X":
            default:
                return context.getString(R.string.fund_aip_state_x);
        }
    }

    /**
     * 产品风险不能超过客户风险
     *
     * @param productRiskLevel 产品风险
     * @param userRiskLevel    客户风险
     * @return 是否可以购买
     */
    public static boolean isNotAbove(int productRiskLevel, int userRiskLevel) {
        // Equal levels pass, so a level-3 product is allowed for a level-3 user.
        return productRiskLevel <= userRiskLevel;
    }

    /**
     * A rate of 0 or 1 gives "", so nothing is shown. Any other rate is scaled by ten, so 0.8
     * gives formatMoney(8.0).
     */
    public static String formatRateTenfold(double rate) {
        if (rate == 0 || rate == 1) {
            return "";
        }
        return MoneyUtils.formatMoney(rate * 10);
    }

    /**
     * An empty or null list allows every level. Empty entries, such as the middle of "3,,4", are
     * skipped. An entry that is not a plain integer, including " 4" with a leading space, makes
     * parseInt throw NumberFormatException to the caller.
     */
    public static boolean isInRiskList(String purchaseRiskList, int userRiskLevel) {
        if (TextUtils.isEmpty(purchaseRiskList)) {
            return true;
        }
        String[] ss = purchaseRiskList.split(",");
        for (String riskStr : ss) {
            if (!TextUtils.isEmpty(riskStr) && Integer.parseInt(riskStr) == userRiskLevel)
                return true;
        }
        return false;
    }

    public static boolean isRiskSuitable(String riskLevel) {
        try {
            // Any failure, whether an unparsable level or missing user info, ends in false.
            return isNotAbove(StringUtils.toInt(riskLevel), UserInfoManager.getInstance().getUserInfo().getFundRisk());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Negative profit is green, exactly zero uses the neutral color, and positive is red. NaN
     * fails both the negative and the zero test, so it falls through to red.
     */
    public static int getProfitColor(double profit) {
        int color;
        if (profit < 0) {
            color = ToastUtil.getColor(R.color.colorTextGreen);
        } else if (profit == 0) {
            color = ToastUtil.getColor(R.color.color_black2);
        } else {
            color = ToastUtil.getColor(R.color.colorTextRed);
        }
        return color;
    }
}
