/*
 * Formats bank-card and payment-channel data for display and assembles MyCard objects.
 * buildChannelLimitText joins whichever channel limits are positive, formatting money values with
 * formatLimitAmount. formatAmountWan scales balances into ten-thousand units. The masking helpers
 * keep the first and last four characters of a card number. The two builders copy fields from
 * server models into a MyCard: one merges an asset entry with a stored card, the other wraps the
 * account balance as a card. The static maps are filled once, when the class loads.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.MyCard;

import java.util.HashMap;

public class BankCardUtil {
    /**
     * Keyed by full bank name; each value is readable limit text for a single transaction, a day
     * and a month.
     */
    private static HashMap<String, String> bankLimitMap;
    /**
     * Keyed by the two-character short bank name; each value is an uppercase bank code.
     */
    private static HashMap<String, String> bankCodeMap;

    static {
        bankLimitMap = new HashMap<>();
        bankLimitMap.put("工商银行", "单笔5万, 单日5万, 单月无限额");
        bankLimitMap.put("农业银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("建设银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("平安银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("民生银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("光大银行", "单笔50万, 单日50万, 单月500万");
        bankLimitMap.put("中信银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("中国银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("浦发银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("招商银行", "单笔1万, 单日200万, 单月500万");
        bankLimitMap.put("兴业银行", "单笔50万, 单日200万, 单月500万");
        bankLimitMap.put("华夏银行", "单笔50万, 单日200万, 单月500万");

        bankCodeMap = new HashMap<>();
        bankCodeMap.put("工商", "ICBC");
        bankCodeMap.put("农业", "ABC");
        bankCodeMap.put("建设", "CCB");
        bankCodeMap.put("平安", "PINGAN");
        bankCodeMap.put("民生", "CMBC");
        bankCodeMap.put("光大", "CEB");
        bankCodeMap.put("中信", "CITIC");
        bankCodeMap.put("中国", "BOC");
        bankCodeMap.put("浦发", "SPDB");
        bankCodeMap.put("招商", "CMB");
        bankCodeMap.put("兴业", "CIB");
        bankCodeMap.put("华夏", "HXB");
    }

    /**
     * Appends each positive limit in a fixed order: single, daily, daily count, monthly count,
     * monthly amount. position counts the entries written so far. An entry with an odd count gets
     * a newline before it and one with an even count gets a comma, so entries pair up two per
     * line. With all five positive, the text has the shape "1, 2\n3, 4\n5". The first entry goes
     * in without a separator only when it is the single limit. If that limit is zero, the daily
     * limit becomes entry 1 and is preceded by a newline. All zero yields "".
     */
    public static String buildChannelLimitText(Context context, CZChannel channel) {
        StringBuilder builder = new StringBuilder();
        int position = 0;
        if (channel.getSingleLimit() > 0) {
            builder.append(context.getString(R.string.cz_limit_danbi, formatLimitAmount(context, channel.getSingleLimit())));
            position++;
        }
        if (channel.getSingleDayLimit() > 0) {
            position++;
            if (position % 2 == 1) {
                builder.append("\n");
            } else {
                builder.append(context.getString(R.string.douhao));
            }
            builder.append(context.getString(R.string.cz_limit_danri, formatLimitAmount(context, channel.getSingleDayLimit())));
        }
        if (channel.getDayQuantity() > 0) {
            position++;
            if (position % 2 == 1) {
                builder.append("\n");
            } else {
                builder.append(context.getString(R.string.douhao));
            }
            builder.append(context.getString(R.string.cz_limit_danri_time, channel.getDayQuantity()));
        }
        if (channel.getMonthQuantity() > 0) {
            position++;
            if (position % 2 == 1) {
                builder.append("\n");
            } else {
                builder.append(context.getString(R.string.douhao));
            }
            builder.append(context.getString(R.string.cz_limit_danyue_time, channel.getMonthQuantity()));
        }
        if (channel.getSingleMonthLimit() > 0) {
            position++;
            if (position % 2 == 1) {
                builder.append("\n");
            } else {
                builder.append(context.getString(R.string.douhao));
            }
            builder.append(context.getString(R.string.cz_limit_danyue, formatLimitAmount(context, channel.getSingleMonthLimit())));
        }
        return builder.toString();
    }

    /**
     * Amounts of 10000 or more are divided by 10000 and given the ten-thousand unit, so 25000
     * gives formatMoney(2.5) plus the unit. Smaller amounts are formatted as they are.
     */
    public static String formatAmountWan(Context context, double usableAmount) {
        if (MoneyUtils.isGreaterOrEqual(usableAmount, 10000)) {
            return MoneyUtils.formatMoney(usableAmount / 10000.0) + context.getString(R.string.ten_thousand);
        } else {
            return MoneyUtils.formatMoney(usableAmount);
        }
    }

    /**
     * The 10000 check runs first, then zero or a negative value means no limit. Integer division
     * drops the remainder, so 15000 shows as 1 ten-thousand unit, while 9999 shows as 9999 yuan.
     */
    public static String formatLimitAmount(Context context, int money) {
        if (MoneyUtils.isGreaterOrEqual(money, 10000)) {
            return context.getString(R.string.money_wan, String.valueOf(money / 10000));
        } else if (money <= 0) {
            return "无限额";
        } else {
            return context.getString(R.string.money_yuan, String.valueOf(money));
        }
    }

    /**
     * Rejects null, empty and one specific number that is treated as unusable.
     */
    public static boolean isUsableCardNo(String cardNo) {
        return !TextUtils.isEmpty(cardNo) && !cardNo.equals("306581000505");
    }

    /**
     * Keeps the first and last four characters around a fixed star group. Null or empty input
     * gives "", but any other input shorter than four characters makes substring throw.
     */
    public static String maskCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Makes the same cut as maskCardNo but puts starCount stars in between with no spaces, so
     * "6222000011112222" with 4 gives "6222****2222". A zero or negative starCount joins the two
     * ends directly.
     */
    public static String maskCardNoWithStars(String cardNo, int starCount) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(cardNo.substring(0, 4));
        for (int i = 0; i < starCount; i++)
            builder.append("*");
        builder.append(cardNo.substring(cardNo.length() - 4));
        return builder.toString();
    }

    /**
     * Card number, transaction account, bank name and availability come from asset. Money account,
     * channel, deposit location, bank codes and the three limits come from rawCard. Both arguments
     * must be non-null.
     */
    public static MyCard buildCardFromAsset(FundMyTillData.ASSETINFOLISTBean asset, MyCard rawCard) {
        MyCard card = new MyCard.Builder()
                .mBANK_CARD_NO(asset.getBANK_CARD_NO())
                .mTRANSACTION_ACCOUNT_ID(asset.getTRANSACTION_ACCOUNT_ID())
                .mBANK_NAME(asset.getBANK_NAME())
                .mMONEY_ACCOUNT(rawCard.getMONEY_ACCOUNT())
                .mCHANNEL_ID(rawCard.getCHANNEL_ID())
                .mPAY_CENTER_ID(rawCard.getPAY_CENTER_ID())
                .mDEPOSIT_PROV(rawCard.getDEPOSIT_PROV())
                .mDEPOSIT_CITY(rawCard.getDEPOSIT_CITY())
                .mDEPOSIT_NAME(rawCard.getDEPOSIT_NAME())
                .mBANK_NAME_ID(rawCard.getBANK_NAME_ID())
                .mEXCHANGE_BANK_CODE(rawCard.getEXCHANGE_BANK_CODE())
                .mBANK_SIMPLE_NAME(rawCard.getBANK_SIMPLE_NAME())
                .mCHANNEL_NAME(rawCard.getCHANNEL_NAME())
                .mSINGLELIMIT(rawCard.getSINGLELIMIT())
                .mSINGLEDAYLIMIT(rawCard.getSINGLEDAYLIMIT())
                .mSINGLEMONTHLIMIT(rawCard.getSINGLEMONTHLIMIT())
                .mCARD_AVAILABLE(asset.getCARD_AVAILABLE()).build();
        return card;
    }

    /**
     * Card type 1 sets this card apart from bank cards. Its availability is the usable balance,
     * and tillInfo is kept on the card.
     */
    public static MyCard buildBalanceCard(Context context, BalanceTillInfo tillInfo) {
        MyCard card = new MyCard.Builder()
                .mCardType(1)
                .mCHANNEL_NAME(context.getString(R.string.pyt_balance))
                .mBANK_CARD_NO(tillInfo.getBANK_CARD_NO())
                .mCARD_AVAILABLE(tillInfo.getUSABLE_ACCOUNT_BALANCE())
                .mBANK_SIMPLE_NAME("PYT").mBalanceTillInfo(tillInfo).build();

        return card;
    }
}
