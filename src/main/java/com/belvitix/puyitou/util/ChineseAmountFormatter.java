/*
 * Turns decimal amount strings into uppercase Chinese financial numerals, and formats yuan amounts
 * for display. toChineseAmount strips commas, splits the text at the point and normalizes the
 * integer part through Long. It then builds digit arrays that digitsToChinese and decimalToChinese
 * render with unit characters, while hasHigherPart decides whether a zero 万 position is still
 * written. The formatting methods switch to a ten-thousand unit from 10000 up, and show 无限额 for
 * zero or less.
 */
package com.belvitix.puyitou.util;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.NumberUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

public class ChineseAmountFormatter {
    private static final String[] DIGIT_CHARS = {
        "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"
    };
    
    /**
     * Unit for each integer position counted from the right, index 0 being the ones place; its 16
     * entries cap the integer length that can be converted.
     */
    private static final String[] UNIT_CHARS = {
            "元", "拾", "佰", "仟",
            "万", "拾", "佰", "仟",
            "亿", "拾", "佰", "仟",
            "万", "拾", "佰", "仟"};
    
    private static final String[] DECIMAL_UNIT_CHARS = {"角", "分", "厘"};
    
    public static String toChineseAmount(String amountStr) {
        String iAmountStr;
        String dAmountStr = ""; // 保存小数点后的字符串
        amountStr = amountStr.replaceAll(",", "");
        if (amountStr.indexOf(".") > 0) {
            iAmountStr = amountStr
                    .substring(0, amountStr.indexOf("."));
            dAmountStr = amountStr.substring(amountStr
                    .indexOf(".") + 1);
        } else if (amountStr.indexOf(".") == 0) {
            iAmountStr = "";
            dAmountStr = amountStr.substring(1);
        } else {
            iAmountStr = amountStr;
        }
        
        if (!iAmountStr.equals("")) {
            // Going through Long drops leading zeros, so "007" becomes "7". A zero becomes empty,
            // so no 元 is written for it. Non-digit text makes parseLong throw.
            long iAmount = Long.parseLong(iAmountStr);
            iAmountStr = Long.toString(iAmount);
            if (iAmountStr.equals("0")) {
                iAmountStr = "";
            }
        }
        
        // 超出最大处理数字
        if (iAmountStr.length() > UNIT_CHARS.length) {
            System.out.println(amountStr + ":超出处理能力");
            return amountStr;
        }
        
        int[] iA = toDigitArray(iAmountStr); // 转换成数字组
        boolean isWan = hasHigherPart(iAmountStr);
        int[] dA = toDigitArray(dAmountStr);
        String result = digitsToChinese(iA, isWan) + decimalToChinese(dA);
        return result;
    }
    
    private static int[] toDigitArray(String numStr) {
        // 转换出对应整数部分的数组
        int[] iA = new int[numStr.length()];
        for (int i = 0; i < numStr.length(); i++) {
            iA[i] = Integer.parseInt(numStr.substring(i, i + 1));
        }
        return iA;
    }
    
    private static String digitsToChinese(int[] iA, boolean isWan) {
        StringBuffer result = new StringBuffer("");
        int length = iA.length;
        int index = 0; // 数字字符转换
        for (int i = 0; i < length; i++) {
            String key = "";
            // A zero digit writes only the section unit it sits on, plus one 零 when the next digit
            // is nonzero, so runs of zeros collapse. For example, 1005 gives 壹仟, then 零 before the
            // 5, then 伍元, which is 壹仟零伍元.
            if (iA[i] == 0) {
                if ((length - i) == 13) {
                    // 万(亿)(必填)
                    key = UNIT_CHARS[4];
                } else if ((length - i) == 9) {
                    // 亿(必填)
                    key = UNIT_CHARS[8];
                } else if ((length - i) == 5 && isWan) {
                    // 万(不是必填)
                    key = UNIT_CHARS[4];
                } else if ((length - i) == 1) {
                    // 元(必填)
                    key = UNIT_CHARS[0];
                }
                if ((length - i) > 1 && iA[i + 1] != 0) {
                    key += DIGIT_CHARS[0];
                }
            }
            if (iA[i] != 0) {
                // 非0的转换
                index = iA[i];
                key = DIGIT_CHARS[index] + UNIT_CHARS[length - i - 1] ;
            }
            result.append(key);
        }
        return result.toString();
    }
    
    /**
     * Only the first three decimal digits map to 角, 分 and 厘, and zero digits add nothing, so "05"
     * gives 伍分.
     */
    private static String decimalToChinese(int[] dA) {
        StringBuffer result = new StringBuffer("");
        int len = dA.length;
        for (int i = 0; i < len; i++) {
            if (i == 3) {
                // 前三位为(角分厘),故去除后面的数字
                break;
            }
            String key;
            if (dA[i] == 0) {
                key = "";
            } else {
                key = DIGIT_CHARS[dA[i]] + DECIMAL_UNIT_CHARS[i];
            }
            result.append(key);
        }
        return result.toString();
    }
    
    /**
     * Takes the four digits just below the 亿 group, or every digit above the last four when the
     * number is shorter. For 123450000 that is "2345", which gives true.
     */
    private static boolean hasHigherPart(String iAmountStr) {
        boolean isWan;
        int len = iAmountStr.length();
        if (len > 4) {
            String wanStr = (len > 8 ? iAmountStr.substring(len - 8, len - 4) :
                    iAmountStr.substring(0, len - 4));
            isWan = (Integer.parseInt(wanStr) > 0);
        } else {
            isWan = false;
        }
        return isWan;
    }

    public static String formatAmount(int yuan) {
        String text = String.valueOf(yuan);
        return formatYuanText(text);
    }

    /**
     * Amounts from 10000 up are divided by 10000 and get the ten-thousand suffix, so 25000 becomes
     * 2.5 formatted by MoneyUtils. Zero or less shows 无限额.
     */
    public static String formatYuanText(String amount) {
        if (NumberUtil.isGreaterOrEqual(amount, "10000")) {
            double tenThousand = StringUtils.toDouble(amount) / 10000.0;
            return MoneyUtils.format(tenThousand) + StringUtils.getString(R.string.ten_thousand);
        } else if (NumberUtil.isGreaterOrEqual("0", amount)) {
            return "无限额";
        }
        return MoneyUtils.format(StringUtils.toDouble(amount));
    }

    public static String formatAmount(double yuan) {
        String text = String.valueOf(yuan);
        return formatYuanDecimal(text);
    }

    /**
     * Uses the same thresholds as formatYuanText, but formats through MoneyUtils.formatTwoDecimal.
     */
    public static String formatYuanDecimal(String amount) {
        if (NumberUtil.isGreaterOrEqual(amount, "10000")) {
            double tenThousand = StringUtils.toDouble(amount) / 10000.0;
            return MoneyUtils.formatTwoDecimal(tenThousand) + StringUtils.getString(R.string.ten_thousand);
        } else if (NumberUtil.isGreaterOrEqual("0", amount)) {
            return "无限额";
        }
        return MoneyUtils.formatTwoDecimal(StringUtils.toDouble(amount));
    }
}
