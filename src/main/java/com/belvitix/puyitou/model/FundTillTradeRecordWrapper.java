/*
 * Groups an account's trade records into an IN list and an OUT list, both set once through Builder
 * and then only read through getters. Each FundTillTradeRecordItem is also immutable and built
 * through its own Builder. Each item turns its CONFIRM_FLAG, RETURN_CODE and PAY_STATUS strings
 * into a Chinese status label. getConfirmFlagStr maps the flag alone. getRollInStateFlagStr and
 * getRollOutStateFlagStr first test for success or failure using the return code (the roll-in one
 * also checks the pay status), then fall back to getConfirmFlagStr.
 */
package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * @Action 现金宝交易记录的封装（包含转入余额和转出余额）
 */

public class FundTillTradeRecordWrapper {
    private final ArrayList<FundTillTradeRecordItem> IN;
    private final ArrayList<FundTillTradeRecordItem> OUT;

    public ArrayList<FundTillTradeRecordItem> getIN() {
        return IN;
    }

    public ArrayList<FundTillTradeRecordItem> getOUT() {
        return OUT;
    }

    /**
     * Stores the builder's list references without copying, so later changes to those lists show
     * through getIN and getOUT; a list never set on the builder is null.
     */
    private FundTillTradeRecordWrapper(Builder builder) {
        IN = builder.mIN;
        OUT = builder.mOUT;
    }

    public static final class Builder {
        private ArrayList<FundTillTradeRecordItem> mIN;
        private ArrayList<FundTillTradeRecordItem> mOUT;

        public Builder mIN(ArrayList<FundTillTradeRecordItem> mIN) {
            this.mIN = mIN;
            return this;
        }

        public Builder mOUT(ArrayList<FundTillTradeRecordItem> mOUT) {
            this.mOUT = mOUT;
            return this;
        }

        public FundTillTradeRecordWrapper build() {
            return new FundTillTradeRecordWrapper(this);
        }
    }

    // --------- 以下是内部类 --------------
    public static class FundTillTradeRecordItem {
        private final double INCOME_AMOUNT;// 份额（收益[份额]）
        private final String INCOME_DATE;// 日期（收益[正序]）
        private final String APPLY_DATE;// 申请日期（申购、赎回）
        private final String APPLY_TIME;// 申请时间（申购、赎回）
        private final double CONFIRM_AMOUNT;// 申请金额（申购、赎回、分红）
        private final double CONFIRM_SHARE;// 申请份额（申购、赎回、分红）
        private final String CONFIRM_FLAG;// 确认标志（申购、赎回、分红）
        private final int BUSI_CODE;// 业务代码（申购、赎回）
        private final String BUSI_CONT;// 业务描述（申购、赎回）
        private final String RETURN_CODE;// 返回码（申购、赎回）
        private final String PAY_STATUS;// 付款状态（申购）
        // 注意：以下CONFIRM_FLAG值表示交易的状态，其中02、05、08为终态:
        // "00"交易正在处理;"01"采集完成;"02"交易失败;"04"废单;"05"交易取消;"06"交易一报;"07"交易二报已成功;"08"交易确认

        public double getINCOME_AMOUNT() {
            return INCOME_AMOUNT;
        }

        public String getINCOME_DATE() {
            return INCOME_DATE;
        }

        public String getAPPLY_DATE() {
            return APPLY_DATE;
        }

        public double getCONFIRM_AMOUNT() {
            return CONFIRM_AMOUNT;
        }

        public String getCONFIRM_FLAG() {
            return CONFIRM_FLAG;
        }

        public int getBUSI_CODE() {
            return BUSI_CODE;
        }

        public double getCONFIRM_SHARE() {
            return CONFIRM_SHARE;
        }

        public String getBUSI_CONT() {
            return BUSI_CONT;
        }

        public String getRETURN_CODE() {
            return RETURN_CODE;
        }

        public String getPAY_STATUS() {
            return PAY_STATUS;
        }

        public String getAPPLY_TIME() {
            return APPLY_TIME;
        }

        @Override
        public String toString() {
            return "FundTillTradeRecordItem{" +
                    "INCOME_AMOUNT=" + INCOME_AMOUNT +
                    ", INCOME_DATE='" + INCOME_DATE + '\'' +
                    ", APPLY_DATE='" + APPLY_DATE + '\'' +
                    ", APPLY_TIME='" + APPLY_TIME + '\'' +
                    ", CONFIRM_AMOUNT=" + CONFIRM_AMOUNT +
                    ", CONFIRM_SHARE=" + CONFIRM_SHARE +
                    ", CONFIRM_FLAG='" + CONFIRM_FLAG + '\'' +
                    ", BUSI_CODE=" + BUSI_CODE +
                    ", BUSI_CONT='" + BUSI_CONT + '\'' +
                    ", RETURN_CODE='" + RETURN_CODE + '\'' +
                    ", PAY_STATUS='" + PAY_STATUS + '\'' +
                    '}';
        }


        /**
         * Three distinct kind codes, 1 to 3; no field of the item stores a kind, so these are only
         * compared by code that handles items.
         */
        public static final int TYPE_PROFIT = 1;
        public static final int TYPE_ROLL_IN = 2;
        public static final int TYPE_ROOL_OUT = 3;

        /**
         * Copies every builder field once. Unset strings become null and unset numbers 0, and
         * nothing is checked here, so a null CONFIRM_FLAG only fails later when a status method
         * runs.
         */
        private FundTillTradeRecordItem(Builder builder) {
            INCOME_AMOUNT = builder.mINCOME_AMOUNT;
            INCOME_DATE = builder.mINCOME_DATE;
            APPLY_DATE = builder.mAPPLY_DATE;
            CONFIRM_AMOUNT = builder.mCONFIRM_AMOUNT;
            CONFIRM_SHARE = builder.mCONFIRM_SHARE;
            CONFIRM_FLAG = builder.mCONFIRM_FLAG;
            BUSI_CODE = builder.mBUSI_CODE;
            BUSI_CONT = builder.mBUSI_CONT;
            RETURN_CODE = builder.mRETURN_CODE;
            PAY_STATUS = builder.mPAY_STATUS;
            APPLY_TIME = builder.mAPPLY_TIME;
        }

        /**
         * 获取账户记录的交易状态
         */
        public String getConfirmFlagStr() {
            // A switch on a String calls its hashCode, so a null CONFIRM_FLAG throws
            // NullPointerException here. The default branch sits first but only runs when no case
            // matches; for example, "03" gives 未知. "07" and "08" share 已确认, and "00", "01" and
            // "02" share 在途.
            switch (CONFIRM_FLAG) {
                default:
                    return "未知";
                case "07":
                case "08":
                    return "已确认";
                case "06":
                    return "已报";
                case "05":
                    return "已撤";
                case "04":
                    return "废单";
                case "00":
                case "01":
                case "02":
                    return "在途";
            }
        }

        /**
         * 获取转入账户记录的交易状态
         */
        public String getRollInStateFlagStr() {
            // Success needs flag "07" or "08" with RETURN_CODE "0000" or empty.
            // RETURN_CODE.length() only runs when the code is not "0000", so a null code with
            // those flags throws. Example: flag "08" with code "0000" gives 转入成功.
            if (("07".equals(CONFIRM_FLAG) || "08".equals(CONFIRM_FLAG)) && ("0000".equals(RETURN_CODE)
                    || RETURN_CODE.length() == 0)) {
                return "转入成功";
            } else if (("07".equals(CONFIRM_FLAG) || "08".equals(CONFIRM_FLAG)) && !"0000".equals(RETURN_CODE)) {
                // Reached for "07" or "08" only when the code is non-empty and not "0000", so this
                // branch always applies then; for example, flag "07" with code "1234" gives 转入失败.
                return "转入失败";
            } else if ("02".equals(CONFIRM_FLAG) && !"01".equals(PAY_STATUS) && !"02".equals(PAY_STATUS) && !"07".equals(PAY_STATUS)) {
                // Flag "02" fails unless PAY_STATUS is "01", "02" or "07". With one of those,
                // control drops to getConfirmFlagStr, which labels "02" as 在途. Example: "02" with
                // PAY_STATUS null gives 转入失败, and with "01" gives 在途.
                return "转入失败";
            } else {
                // All remaining flags take the generic label, such as "06" giving 已报 or "00"
                // giving 在途. A null CONFIRM_FLAG also arrives here and throws inside the switch.
                return getConfirmFlagStr();
            }
        }

        /**
         * 获取转出账户记录的交易状态
         */
        public String getRollOutStateFlagStr() {
            // Same rules as roll-in but with no PAY_STATUS check, so flag "02" always shows as 转出失败
            // here. RETURN_CODE must be non-null for flags "07" and "08".
            if ((("07".equals(CONFIRM_FLAG) || "08".equals(CONFIRM_FLAG)) && ("0000".equals(RETURN_CODE) || RETURN_CODE.length() == 0))) {
                // Example: flag "07" with an empty RETURN_CODE gives 转出成功.
                return "转出成功";
            } else if ((("07".equals(CONFIRM_FLAG) || "08".equals(CONFIRM_FLAG)) && !"0000".equals(RETURN_CODE))) {
                // Any "07" or "08" code other than "0000" or empty ends here; for example, "1234"
                // gives 转出失败.
                return "转出失败";
            } else if ("02".equals(CONFIRM_FLAG)) {
                return "转出失败";
            } else {
                // Remaining flags use the generic labels; for example, "06" gives 已报 and "05"
                // gives 已撤.
                return getConfirmFlagStr();
            }
        }

        /**
         * Mutable staging for one record. Each setter returns this for chaining, and build() can
         * be called again to make further records from the same values.
         */
        public static final class Builder {
            private double mINCOME_AMOUNT;// 份额（收益[份额]）
            private String mINCOME_DATE;// 日期（收益[正序]）
            private String mAPPLY_DATE;// 申请日期（申购、赎回）
            private String mAPPLY_TIME;// 申请时间（申购、赎回）
            private double mCONFIRM_AMOUNT;// 申请金额（申购、赎回、分红）
            private double mCONFIRM_SHARE;// 申请份额（申购、赎回、分红）
            private String mCONFIRM_FLAG;// 确认标志（申购、赎回、分红）
            private int mBUSI_CODE;// 业务代码（申购、赎回）
            private String mBUSI_CONT;// 业务描述（申购、赎回）
            private String mRETURN_CODE;// 返回码（申购、赎回）
            private String mPAY_STATUS;// 付款状态（申购）

            public Builder() {
            }

            public Builder mINCOME_AMOUNT(double mINCOME_AMOUNT) {
                this.mINCOME_AMOUNT = mINCOME_AMOUNT;
                return this;
            }

            public Builder mINCOME_DATE(String mINCOME_DATE) {
                this.mINCOME_DATE = mINCOME_DATE;
                return this;
            }

            public Builder mAPPLY_DATE(String mAPPLY_DATE) {
                this.mAPPLY_DATE = mAPPLY_DATE;
                return this;
            }

            public Builder mCONFIRM_AMOUNT(double mCONFIRM_AMOUNT) {
                this.mCONFIRM_AMOUNT = mCONFIRM_AMOUNT;
                return this;
            }

            public Builder mCONFIRM_SHARE(double mCONFIRM_SHARE) {
                this.mCONFIRM_SHARE = mCONFIRM_SHARE;
                return this;
            }

            public Builder mCONFIRM_FLAG(String mCONFIRM_FLAG) {
                this.mCONFIRM_FLAG = mCONFIRM_FLAG;
                return this;
            }

            public Builder mBUSI_CODE(int mBUSI_CODE) {
                this.mBUSI_CODE = mBUSI_CODE;
                return this;
            }

            public Builder mBUSI_CONT(String mBUSI_CONT) {
                this.mBUSI_CONT = mBUSI_CONT;
                return this;
            }

            public Builder mRETURN_CODE(String mRETURN_CODE) {
                this.mRETURN_CODE = mRETURN_CODE;
                return this;
            }

            public Builder mPAY_STATUS(String mPAY_STATUS) {
                this.mPAY_STATUS = mPAY_STATUS;
                return this;
            }

            public Builder mAPPLY_TIME(String mAPPLY_TIME) {
                this.mAPPLY_TIME = mAPPLY_TIME;
                return this;
            }

            public FundTillTradeRecordItem build() {
                return new FundTillTradeRecordItem(this);
            }


        }
    }
}
