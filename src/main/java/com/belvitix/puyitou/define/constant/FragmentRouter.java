/*
 * Declares integer ids for fragment screens, grouped by feature area into nested source-retention
 * annotation types. Each annotation body holds only int constants; these are implicitly public
 * static final and are inlined into the code that uses them. The annotations themselves leave
 * nothing in class files. Across all groups, no two constants share a value.
 */
package com.belvitix.puyitou.define.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//用于fragment之间的跳转
public interface FragmentRouter {

    /**
     * Wealth screens use the consecutive block 1793 to 1798.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYWealthRouter {
        int FRAGMENT_WEALTH_HOME = 1793;
        int FRAGMENT_WEALTH_ADD_EMERGENCY = 1794;
        int FRAGMENT_WEALTH_ASSET_EMPTY = 1795;
        int FRAGMENT_WEALTH_ADD_LIST = 1796;
        int FRAGMENT_WEALTH_MODIFY = 1797;
        int FRAGMENT_WEALTH_MODIFY_RECORD = 1798;
    }

    /**
     * Holds only two ids, 2049 and 2050, the largest values declared in the interface.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYFinancingRouter {
        //财富首页
        int FRAGMENT_FINANCING_INDEX = 2049;
        //券商理财
        int FRAGMENT_BROKERAGE = 2050;
    }

    /**
     * Like every group, its single value is distinct from every other constant in the interface.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYMeRouter {
        int FRAGMENT_TOTAL_ASSETS = 1537;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PYPrizeRouter {
        int FRAGMENT_PRIZE_CHOSE = 1281;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PYPointMallRouter {
        int FRAGMENT_BRAND_NEWS = 1025;
        int FRAGMENT_PRODUCT_DETAIL = 1026;
        int FRAGMENT_EXCHANGE_STATUS = 1027;
        int FRAGMENT_MALL_PRODUCT = 1028;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PYQRCodeRouter {
        int FRAGMENT_EWM = 921;
    }

    /**
     * Values here are not consecutive: 665, then 768 and 769.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYSettingRouter {
        //密码手势设置------------------------------------设置界面---
        int FRAGMENT_GESTURE_SETTING = 665;
        //帮助与反馈-------------------------------------------
        int FRAGMENT_HELP_CATEGORY_DETAIL = 768;
        int FRAGMENT_HELP_FEED_BACK = 769;
    }

    /**
     * Starts at 409, then jumps to 512 through 514.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYAutoRouter {
        int FRAGMENT_AUTO_PRODUCT = 409;
        int FRAGMENT_AUTO_RECORD = 512;
        int FRAGMENT_AUTO_MONEY = 513;
        int FRAGMENT_AUTO_AREA = 514;
    }

    /**
     * Declaration order does not follow value order in this group: 263 is declared after 264, and
     * 153 sits among the 260s. When looking for a free value, read the numbers, not the positions.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYFundRouter {
        //零钱计划
        //交易记录
        int FRAGMENT_FUND_TILL_TRADE_RECORD = 256;
        //转人
        int FRAGMENT_FUND_TILL_ROLL_IN = 257;
        //转出
        int FRAGMENT_FUND_TILL_ROLL_OUT = 258;
        /**
         * The success and fail states continue the sequence right after roll-out, at 259 and 260.
         */
        int FRAGMENT_FUND_TILL_ROLL_STATE_SUCCESS = 259;
        int FRAGMENT_FUND_TILL_ROLL_STATE_FAIL = 260;
        //银行卡管理
        //修改银行卡
        int FRAGMENT_FUND_MODIFY_CARD_INFO = 264;
        //我的银行卡
        int FRAGMENT_FUND_MY_CARD = 263;
        //添加银行卡
        int FRAGMENT_FUND_ADD_BANK_CARD = 265;
        //自选基金的搜索
        int FRAGMENT_FUND_SEARCH = 153;

        int FRAGMENT_FUND_NEW_PRODUCT = 273;

        int FRAGMENT_FUND_MY_COLLECTION = 262;

        /**
         * A second add-card id with its own value, 272, distinct from 265 above.
         */
        int FRAGMENT_FUND_ADD_BANK_CARD_2 = 272;
        //产品投资界面
        int FRAGMENT_FUND_TRADE_DETAIL = 275;

        int FRAGMENT_FUND_TRADE_ITEM_DETAIL = 276;

        int FRAGMENT_FUND_ALL_LIST = 278;

        int FRAGMENT_FUND_SELECTION_LIST = 277;

        int FRAGMENT_FUND_SELECTION = 279;

        /**
         * Within this group's range, 274 and 282 to 288 are not used by any constant.
         */
        int FRAGMENT_FUND_PURCHASE_CHECK = 280;
        //余额购买零钱计划成功 页面
        int FRAGMENT_FUND_BALANCE_TO_TILL_SUCCESS = 281;
        //系统提醒
        int FRAGMENT_FUND_SYSTEM_NOTICE = 261;
        //基金列表
        int FRAGMENT_COMBINATION_LIST = 290;
        //组合赎回界面
        int FRAGMENT_COMBINATION_REDEEM = 289;
        //组合购买界面
        int FRAGMENT_COMBINATION_BUY = 291;
        //组合购买确认界面
        int FRAGMENT_COMBINATION_BUY_CONFIRM = 292;
        //组合购买成功界面
        int FRAGMENT_COMBINATION_BUY_SUCCESS = 293;
        //组合购买失败界面
        int FRAGMENT_COMBINATION_BUY_FAILED = 294;
        //组合购买部分失败界面
        int FRAGMENT_COMBINATION_BUY_PART_FAILED = 295;
        //组合详情界面
        int FRAGMENT_COMBINATION_DETAIL = 296;
        //组合购买状态界面
        int FRAGMENT_COMBINATION_STATUS = 297;
        //组合赎回部分成功界面
        int FRAGMENT_COMB_REDEEM_PART_FAIL = 304;
        //组合历史净值界面
        int FRAGMENT_COMB_HISTORY_NET_VALUE = 305;
    }

    /**
     * Net shop ids are the smallest values in the interface: 1 to 4, 7 to 9 and 16 to 22.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PYNetShopRouter {
        //网点界面
        int FRAGMENT_NET_SHOP = 1;
        //网点店掌柜
        int FRAGMENT_NET_SHOP_CUSTOMER = 2;
        //客户详情
        int FRAGMENT_NET_SHOP_CUSTOMER_DETAIL = 3;
        //我的收益
        int FRAGMENT_NET_SHOP_INCOME = 4;
        //我的收益明细
        int FRAGMENT_NET_SHOP_INCOME_DETAIL = 16;
        //升级
        int FRAGMENT_NET_SHOP_LEVEL_UP = 17;
        //店掌柜等级说明界面
        int FRAGMENT_NET_SHOP_LEVEL_EXPLAIN = 18;
        //历史业绩界面
        int FRAGMENT_NET_SHOP_PAST_PERFORMANCE = 19;
        //工单录入情况
        int FRAGMENT_NET_SHOP_TICKET_SITUTATION = 20;
        //店掌柜界面
        int FRAGMENT_NEW_SHOP_MANAGER_DETAIL = 21;
        //店掌柜业务
        int FRAGMENT_NET_SHOP_SERVICE = 22;
        //店掌柜设置
        int FRAGMENT_NET_SHOP_SETTING = 7;
        //店掌柜排行
        int FRAGMENT_NET_SHOP_RANK = 8;
        //店掌柜搜索
        int FRAGMENT_NET_SHOP_SEARCH = 9;
    }
}
