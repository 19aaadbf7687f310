/*
 * Wraps a STATUS code and a DATA payload about a card or award, and the payload stays null until
 * set. The Status annotation and the nested CardType annotation only group named int constants.
 * SOURCE retention discards any use of them as annotations at compile time, while their fields
 * remain ordinary compile-time constants.
 */
package com.belvitix.puyitou.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawCashTip {

    /**
     * The field shares its name with the nested class: in type positions DATA means the class, and
     * in expressions it means the field.
     */
    private DATA DATA;
    private int STATUS;

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public DATA getDATA() {
        return DATA;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int NO_TIP = 0; // 不提示
        int CARD_TIP = 1; // 加息券、增利宝券、红包提示
        int ACTIVITY_TIP = 2; // 活动提示
    }

    public static class DATA {

        private int CARD_TYPE;
        private double TOTAL_AMOUNT;
        private int TOTAL_NUM;
        private String AWARD_CODE;
        private String AWARD_DESC;
        private String AWARD_LINK;

        public int getCARD_TYPE() {
            return CARD_TYPE;
        }

        public void setCARD_TYPE(int CARD_TYPE) {
            this.CARD_TYPE = CARD_TYPE;
        }

        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public int getTOTAL_NUM() {
            return TOTAL_NUM;
        }

        public void setTOTAL_NUM(int TOTAL_NUM) {
            this.TOTAL_NUM = TOTAL_NUM;
        }

        public String getAWARD_DESC() {
            return AWARD_DESC;
        }

        public void setAWARD_DESC(String AWARD_DESC) {
            this.AWARD_DESC = AWARD_DESC;
        }

        public String getAWARD_CODE() {
            return AWARD_CODE;
        }

        public void setAWARD_CODE(String AWARD_CODE) {
            this.AWARD_CODE = AWARD_CODE;
        }

        public String getAWARD_LINK() {
            return AWARD_LINK;
        }

        public void setAWARD_LINK(String AWARD_LINK) {
            this.AWARD_LINK = AWARD_LINK;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface CardType {
            /**
             * Codes 4, 5 and 6 equal CouponBase's TYPE_ZLBJ, TYPE_HB and TYPE_JXQ in value, though
             * the two sets are declared separately.
             */
            int INCREASE_COUPON = 4; // 增利宝券
            int BONUS_COUPON = 6; // 加息券
            int RED_ENVELOPE = 5; // 红包
        }

        public boolean isValidCard(){
            // True only for 4, 5 or 6. An unset CARD_TYPE of 0 and any other code give false.
            if (CARD_TYPE == CardType.BONUS_COUPON || CARD_TYPE == CardType.INCREASE_COUPON
                    || CARD_TYPE == CardType.RED_ENVELOPE){
                return true;
            }
            return false;
        }
    }
}
