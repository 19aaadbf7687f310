/*
 * Maps numeric coupon type codes and customer flag codes to localized labels, taking the code as
 * an int or as text. The String overloads parse the text and hand it to the int overloads. Text
 * that cannot be parsed is logged and gives an empty string, the same result as any code without a
 * case.
 */
package com.belvitix.puyitou.util;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

public class LabelMapper {
    /**
     * Null or non-numeric text such as "a" ends in the catch and returns an empty string after
     * logging.
     */
    public static String getCouponTypeName(String typeNumStr) {
        try {
            int typeNum = Integer.parseInt(typeNumStr);
            return getCouponTypeName(typeNum);
        } catch (Exception e) {
            LogHelper.log(19, e);
            return "";
        }
    }

    /**
     * Only codes 2 to 6 have labels; every other value falls through to an empty string.
     */
    public static String getCouponTypeName(int typeNum) {
        switch (typeNum) {
            case 2:
                return StringUtils.getString(R.string.text_tyq);
            case 3:
                return StringUtils.getString(R.string.text_tqbj);
            case 4:
                return StringUtils.getString(R.string.text_zlbj);
            case 5:
                return StringUtils.getString(R.string.cash_back_red_packet);
            case 6:
                return StringUtils.getString(R.string.text_jxq);
        }
        return "";
    }

    public static String getCustomerFlagName(String flagStr) {
        try {
            int flagNum = Integer.parseInt(flagStr);
            return getCustomerFlagName(flagNum);
        } catch (Exception e) {
            LogHelper.log(19, e);
            return "";
        }
    }

    /**
     * Only flags 1 to 3 have labels; any other number gives an empty string.
     */
    public static String getCustomerFlagName(int flagNum) {
        switch (flagNum) {
            case 1:
                return StringUtils.getString(R.string.ns_customer_flag_owned);
            case 2:
                return StringUtils.getString(R.string.ns_customer_flag_me);
            case 3:
                return StringUtils.getString(R.string.ns_customer_flag_not_owned);
        }
        return "";
    }
}
