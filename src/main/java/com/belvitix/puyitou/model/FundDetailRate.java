/*
 * Models a fund's fee and profile data: scalar fields for manager, dates, return ratios and fees,
 * plus three nested fee-schedule objects. Each fee schedule holds lists of SgFeeBean tiers, and
 * each tier keeps its rate and amount bound as raw strings. Display text is derived in two places.
 * getManagementFee, getSellFee and getDepositFee append a percent sign to the stored double, and
 * SgFeeBean.getShowRate scales a percentage tier rate by a ratio the caller supplies before
 * formatting it with MoneyUtils. Everything else is a plain getter or setter with no checks, so
 * unset numbers read as 0 and unset strings and lists as null.
 */
package com.belvitix.puyitou.model;

import com.belvitix.lib.utils.MoneyUtils;

import java.util.List;

/**
 * 基金详情-费率
 */

public class FundDetailRate {

    private String fund_manager;
    private double ratio1year;
    private String fund_risk_level;
    private String trustee;
    private int month_diff;
    private int fund_id;
    private double ratio1month;
    private String company_name;
    private String setup_date;
    /**
     * Holds three differently shaped fee groups. FeeType0Bean and FeeType1Bean each carry a front
     * and a back tier list, and FeeType2Bean carries a single back list. All three reuse SgFeeBean
     * for their tiers.
     */
    private FeeType0Bean fee_type0;
    private FeeType1Bean fee_type1;
    private FeeType2Bean fee_type2;
    private int consign_bottom_money;
    private int fund_character;
    private double ratiocurrentyear;
    private String raising_start_date;
    private double raising_scale;
    private double management_fee;
    private double ratio3month;
    private String danzhi_selected_reasons;
    private double sell_fee;
    private double deposit_fee;
    private String zuhe_selected_reasons;
    private int A_style_level_one;
    private String issue_channel;
    private String full_name;
    private String raising_end_date;

    public double getRatio1year() {
        return ratio1year;
    }

    public void setRatio1year(double ratio1year) {
        this.ratio1year = ratio1year;
    }

    public String getFund_manager() {
        return fund_manager;
    }

    public void setFund_manager(String fund_manager) {
        this.fund_manager = fund_manager;
    }

    public String getFund_risk_level() {
        return fund_risk_level;
    }

    public void setFund_risk_level(String fund_risk_level) {
        this.fund_risk_level = fund_risk_level;
    }

    public String getTrustee() {
        return trustee;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }

    public int getMonth_diff() {
        return month_diff;
    }

    public void setMonth_diff(int month_diff) {
        this.month_diff = month_diff;
    }

    public int getFund_id() {
        return fund_id;
    }

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public double getRatio1month() {
        return ratio1month;
    }

    public void setRatio1month(double ratio1month) {
        this.ratio1month = ratio1month;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSetup_date() {
        return setup_date;
    }

    public void setSetup_date(String setup_date) {
        this.setup_date = setup_date;
    }

    public FeeType0Bean getFee_type0() {
        return fee_type0;
    }

    public void setFee_type0(FeeType0Bean fee_type0) {
        this.fee_type0 = fee_type0;
    }

    public FeeType1Bean getFee_type1() {
        return fee_type1;
    }

    public void setFee_type1(FeeType1Bean fee_type1) {
        this.fee_type1 = fee_type1;
    }

    public FeeType2Bean getFee_type2() {
        return fee_type2;
    }

    public void setFee_type2(FeeType2Bean fee_type2) {
        this.fee_type2 = fee_type2;
    }

    public int getConsign_bottom_money() {
        return consign_bottom_money;
    }

    public void setConsign_bottom_money(int consign_bottom_money) {
        this.consign_bottom_money = consign_bottom_money;
    }

    public int getFund_character() {
        return fund_character;
    }

    public void setFund_character(int fund_character) {
        this.fund_character = fund_character;
    }

    public double getRatiocurrentyear() {
        return ratiocurrentyear;
    }

    public void setRatiocurrentyear(double ratiocurrentyear) {
        this.ratiocurrentyear = ratiocurrentyear;
    }

    public String getRaising_start_date() {
        return raising_start_date;
    }

    public void setRaising_start_date(String raising_start_date) {
        this.raising_start_date = raising_start_date;
    }

    public double getRaising_scale() {
        return raising_scale;
    }

    public void setRaising_scale(double raising_scale) {
        this.raising_scale = raising_scale;
    }

    public double getManagement_fee() {
        return management_fee;
    }

    /**
     * Appends % to Java's default double text with no rounding: 1.5 gives "1.5%", 1.0 gives
     * "1.0%", and an unset fee gives "0.0%".
     */
    public String getManagementFee() {
        return management_fee + "%";
    }

    public void setManagement_fee(double management_fee) {
        this.management_fee = management_fee;
    }

    public double getRatio3month() {
        return ratio3month;
    }

    public void setRatio3month(double ratio3month) {
        this.ratio3month = ratio3month;
    }

    public String getDanzhi_selected_reasons() {
        return danzhi_selected_reasons;
    }

    public void setDanzhi_selected_reasons(String danzhi_selected_reasons) {
        this.danzhi_selected_reasons = danzhi_selected_reasons;
    }

    public double getSell_fee() {
        return sell_fee;
    }

    /**
     * Applies the same conversion to sell_fee, so 0.5 becomes "0.5%". Use getSell_fee when the
     * number itself is needed.
     */
    public String getSellFee() {
        return sell_fee + "%";
    }

    public void setSell_fee(double sell_fee) {
        this.sell_fee = sell_fee;
    }

    public double getDeposit_fee() {
        return deposit_fee;
    }

    /**
     * Formats deposit_fee the same way. Nothing is scaled, so 0.25 shows as "0.25%".
     */
    public String getDepositFee() {
        return deposit_fee + "%";
    }

    public void setDeposit_fee(double deposit_fee) {
        this.deposit_fee = deposit_fee;
    }

    public String getZuhe_selected_reasons() {
        return zuhe_selected_reasons;
    }

    public void setZuhe_selected_reasons(String zuhe_selected_reasons) {
        this.zuhe_selected_reasons = zuhe_selected_reasons;
    }

    public int getA_style_level_one() {
        return A_style_level_one;
    }

    public void setA_style_level_one(int a_style_level_one) {
        A_style_level_one = a_style_level_one;
    }

    public String getRaising_end_date() {
        return raising_end_date;
    }

    public void setRaising_end_date(String raising_end_date) {
        this.raising_end_date = raising_end_date;
    }


    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getIssue_channel() {
        return issue_channel;
    }

    public void setIssue_channel(String issue_channel) {
        this.issue_channel = issue_channel;
    }

    /**
     * Holds the tier lists for one fee group. The getters return the stored list object itself, so
     * a caller that modifies it changes this bean. Either list is null until set.
     */
    public static class FeeType0Bean {
        private List<SgFeeBean> rg_front_fee;
        private List<SgFeeBean> rg_back_fee;

        public List<SgFeeBean> getRg_back_fee() {
            return rg_back_fee;
        }

        public void setRg_back_fee(List<SgFeeBean> rg_back_fee) {
            this.rg_back_fee = rg_back_fee;
        }

        public List<SgFeeBean> getRg_front_fee() {
            return rg_front_fee;
        }

        public void setRg_front_fee(List<SgFeeBean> rg_front_fee) {
            this.rg_front_fee = rg_front_fee;
        }
    }

    public static class FeeType1Bean {
        private List<SgFeeBean> sg_front_fee;
        private List<SgFeeBean> sg_back_fee;

        public List<SgFeeBean> getSg_front_fee() {
            return sg_front_fee;
        }

        public void setSg_front_fee(List<SgFeeBean> sg_front_fee) {
            this.sg_front_fee = sg_front_fee;
        }

        public List<SgFeeBean> getSg_back_fee() {
            return sg_back_fee;
        }

        public void setSg_back_fee(List<SgFeeBean> sg_back_fee) {
            this.sg_back_fee = sg_back_fee;
        }
    }


    /**
     * Holds only a back tier list, so this fee group has no front counterpart to read.
     */
    public static class FeeType2Bean {
        private List<SgFeeBean> sh_back_fee;

        public List<SgFeeBean> getSh_back_fee() {
            return sh_back_fee;
        }

        public void setSh_back_fee(List<SgFeeBean> sh_back_fee) {
            this.sh_back_fee = sh_back_fee;
        }
    }

    /**
     * Models one fee tier. Both fields are strings taken as given, and only getShowRate interprets
     * tmp_fee_rate.
     */
    public static class SgFeeBean {

        private String tmp_fee_rate;
        private String tmp_low_up_amount;

        public String getTmp_low_up_amount() {
            return tmp_low_up_amount;
        }

        public void setTmp_low_up_amount(String tmp_low_up_amount) {
            this.tmp_low_up_amount = tmp_low_up_amount;
        }

        public String getTmp_fee_rate() {
            return tmp_fee_rate;
        }

        public void setTmp_fee_rate(String tmp_fee_rate) {
            this.tmp_fee_rate = tmp_fee_rate;
        }

        // 固定金额的费率原样返回，百分比费率乘以 ratio 后再格式化
        public String getShowRate(double ratio) {
            // Looks for 元 anywhere in the text and ignores ratio when it is found. This test runs
            // first so that such text never reaches the number parsing below. tmp_fee_rate must be
            // non-null here.
            if (tmp_fee_rate.contains("元")) {
                return tmp_fee_rate;
            }
            // Parses the text before the first %, multiplies it by ratio and appends %. For
            // example, "1.5%" with ratio 0.5 gives 1.5 * 0.5 = 0.75, which MoneyUtils.format
            // formats before "%" is added. The text must contain % after a number: otherwise
            // indexOf returns -1 and substring throws, or Double.valueOf throws
            // NumberFormatException.
            return MoneyUtils.format(Double.valueOf(tmp_fee_rate.substring(0, tmp_fee_rate.indexOf("%"))) * ratio) + "%";
        }
    }
}
