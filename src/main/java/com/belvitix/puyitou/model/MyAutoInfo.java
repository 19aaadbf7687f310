/*
 * Holds a user record with contract and rule ids, state, rank, open and last-invest times, held
 * amount, several integer flags and a list of rate bands. Simple accessors expose most fields.
 * Boolean queries test flags against fixed values, and getProductType maps two flags to a numeric
 * code. getRuleRateStr turns the bands into display text, using MoneyUtils to compare and format
 * the numbers.
 */
package com.belvitix.puyitou.model;

import com.belvitix.lib.utils.MoneyUtils;

import java.util.List;

public class MyAutoInfo {
    private int CONTRACT_ID;
    private int IS_INVEST_PS;
    /**
     * Starts at -1, not the int default 0, so isAutoAllow returns false unless a 0 is written
     * here.
     */
    private int TAUTOINVEST_FLAG = -1;
    private String LAST_INVEST_TIME;
    private double HOLD_AMOUNT;
    private int IS_INVEST_DHT;
    private int IS_USE_HB;
    private int RULE_ID;
    private int STATE;
    private String USER_ID;
    private int USER_RANK;
    private String OPEN_TIME;

    private List<RULERATEBean> RULE_RATE;

    public int getCONTRACT_ID() {
        return CONTRACT_ID;
    }

    public void setCONTRACT_ID(int CONTRACT_ID) {
        this.CONTRACT_ID = CONTRACT_ID;
    }

    public int getUSER_RANK() {
        return USER_RANK;
    }

    public void setUSER_RANK(int USER_RANK) {
        this.USER_RANK = USER_RANK;
    }

    public int getRULE_ID() {
        return RULE_ID;
    }

    public void setRULE_ID(int RULE_ID) {
        this.RULE_ID = RULE_ID;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getLAST_INVEST_TIME() {
        return LAST_INVEST_TIME;
    }

    public void setLAST_INVEST_TIME(String LAST_INVEST_TIME) {
        this.LAST_INVEST_TIME = LAST_INVEST_TIME;
    }

    public int getIS_INVEST_PS() {
        return IS_INVEST_PS;
    }

    public void setIS_INVEST_PS(int IS_INVEST_PS) {
        this.IS_INVEST_PS = IS_INVEST_PS;
    }

    public String getOPEN_TIME() {
        return OPEN_TIME;
    }

    public void setOPEN_TIME(String OPEN_TIME) {
        this.OPEN_TIME = OPEN_TIME;
    }

    public int getIS_INVEST_DHT() {
        return IS_INVEST_DHT;
    }

    public void setIS_INVEST_DHT(int IS_INVEST_DHT) {
        this.IS_INVEST_DHT = IS_INVEST_DHT;
    }

    public double getHOLD_AMOUNT() {
        return HOLD_AMOUNT;
    }

    public void setHOLD_AMOUNT(double HOLD_AMOUNT) {
        this.HOLD_AMOUNT = HOLD_AMOUNT;
    }

    public List<RULERATEBean> getRULE_RATE() {
        return RULE_RATE;
    }

    public void setRULE_RATE(List<RULERATEBean> RULE_RATE) {
        this.RULE_RATE = RULE_RATE;
    }

    /**
     * Checks IS_INVEST_DHT first, so when both flags equal 1 the result is 16, not 17; any other
     * flag values give 0.
     */
    public int getProductType() {
        if (IS_INVEST_DHT == 1) {
            return 16;
        } else if (IS_INVEST_PS == 1) {
            return 17;
        }
        return 0;
    }

    public boolean isAutoAllow() {
        return TAUTOINVEST_FLAG == 0;
    }

    /**
     * STATE defaults to 0, so a fresh object with no state written already counts as open.
     */
    public boolean isStateOpen() {
        return STATE == 0;
    }

    public boolean hasUsedHB() {
        return IS_USE_HB == 1;
    }

    /**
     * One rate band, made of a day range and a rate range, each stored as given with no check that
     * the minimum is at most the maximum.
     */
    public static class RULERATEBean {
        private int MIN_INVEST_DAYS;
        private int MAX_INVEST_DAYS;
        private double MIN_INVEST_RATE;
        private double MAX_INVEST_RATE;

        public int getMIN_INVEST_DAYS() {
            return MIN_INVEST_DAYS;
        }

        public void setMIN_INVEST_DAYS(int MIN_INVEST_DAYS) {
            this.MIN_INVEST_DAYS = MIN_INVEST_DAYS;
        }

        public int getMAX_INVEST_DAYS() {
            return MAX_INVEST_DAYS;
        }

        public void setMAX_INVEST_DAYS(int MAX_INVEST_DAYS) {
            this.MAX_INVEST_DAYS = MAX_INVEST_DAYS;
        }

        public double getMIN_INVEST_RATE() {
            return MIN_INVEST_RATE;
        }

        public void setMIN_INVEST_RATE(double MIN_INVEST_RATE) {
            this.MIN_INVEST_RATE = MIN_INVEST_RATE;
        }

        public double getMAX_INVEST_RATE() {
            return MAX_INVEST_RATE;
        }

        public void setMAX_INVEST_RATE(double MAX_INVEST_RATE) {
            this.MAX_INVEST_RATE = MAX_INVEST_RATE;
        }
    }

    /**
     * Builds one string from all bands; RULE_RATE must be non-null or size() throws
     * NullPointerException, and an empty list yields an empty string.
     */
    public String getRuleRateStr() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < RULE_RATE.size(); i++) {
            // Bands whose min and max differ, as judged by MoneyUtils.isEqual, print as a range,
            // and equal ones print one value; rates are multiplied by 100 first, so a stored 0.05
            // is formatted as about 5.
            if (!MoneyUtils.isEqual(RULE_RATE.get(i).getMAX_INVEST_RATE(), RULE_RATE.get(i).getMIN_INVEST_RATE())) {
                builder.append(MoneyUtils.format(RULE_RATE.get(i).getMIN_INVEST_RATE() * 100));
                builder.append("%");
                builder.append("-");
                builder.append(MoneyUtils.format(RULE_RATE.get(i).getMAX_INVEST_RATE() * 100));
                builder.append("%");
                // Separators follow the list index: a range at an even index gets " ; ", at an odd
                // index a line break, and the last band gets none. Bands 0.05–0.08, 0.06–0.09 and
                // 0.10–0.10 give F(5)%-F(8)% ; F(6)%-F(9)%, a line break, then F(10)%, where F is
                // MoneyUtils.format.
                if (i % 2 == 0) {
                    if (RULE_RATE.size() > i + 1) {
                        builder.append(" ; ");
                    }
                } else if (i % 2 != 0) {

                    if (RULE_RATE.size() > i + 1) {
                        builder.append("\n");
                    }
                }
            } else {
                builder.append(MoneyUtils.format(RULE_RATE.get(i).getMAX_INVEST_RATE() * 100));
                builder.append("%");
                // A single-value band always adds " ; " when more bands follow, whatever its
                // index.
                if (RULE_RATE.size() > i + 1) {
                    builder.append(" ; ");
                }

            }
        }
        return builder.toString();
    }
}
