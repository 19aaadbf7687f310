/*
 * Holds one fund manager's record as a plain mutable bean, together with a nested list of
 * MANAGEFUNDBean rows, each describing one fund linked to that manager. No method computes or
 * checks anything. Every getter returns the field as stored and every setter overwrites it, so
 * until a setter runs the numeric fields read 0 and the String and List fields read null. Dates
 * are kept as raw Strings, so any ordering or arithmetic on them is left to callers.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class FundManager {
    private int fund_id;
    /**
     * Held as an unparsed String like the other date fields, and nothing here checks its format;
     * comparing two of them with String methods orders them by characters, not by time.
     */
    private String birthday;
    private String end_date;
    private int management_duration_id;
    private double in_come;
    private int submonth;
    private int manager_id;
    private String name;
    private String job_year;
    /**
     * Gender and education are int codes whose meanings are not defined in this class, and an
     * unset value reads 0, which can't be told apart from a stored code of 0.
     */
    private int gender;
    private int education;
    private String start_date;
    private String introduction;
    /**
     * Stored by reference: setMANAGE_FUND keeps the caller's list and getMANAGE_FUND hands back
     * that same object, so edits made through either side show in both, and null stays null rather
     * than becoming an empty list.
     */
    private List<MANAGEFUNDBean> MANAGE_FUND;

    public int getFund_id() {
        return fund_id;
    }

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getManagement_duration_id() {
        return management_duration_id;
    }

    public void setManagement_duration_id(int management_duration_id) {
        this.management_duration_id = management_duration_id;
    }

    public double getIn_come() {
        return in_come;
    }

    public void setIn_come(double in_come) {
        this.in_come = in_come;
    }

    public int getSubmonth() {
        return submonth;
    }

    public void setSubmonth(int submonth) {
        this.submonth = submonth;
    }

    public int getManager_id() {
        return manager_id;
    }

    public void setManager_id(int manager_id) {
        this.manager_id = manager_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_year() {
        return job_year;
    }

    public void setJob_year(String job_year) {
        this.job_year = job_year;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<MANAGEFUNDBean> getMANAGE_FUND() {
        return MANAGE_FUND;
    }

    public void setMANAGE_FUND(List<MANAGEFUNDBean> MANAGE_FUND) {
        this.MANAGE_FUND = MANAGE_FUND;
    }

    /**
     * Static nested, so rows can be created without an outer FundManager; its start_date and
     * end_date are its own fields and are not kept in step with the outer record's dates.
     */
    public static class MANAGEFUNDBean {
        private String fund_code;
        private int fund_character;
        private String end_date;
        /**
         * ratio and ratio_same are stored exactly as set, with no scaling to or from percent here.
         */
        private double ratio;
        private int style_level_one;
        private String short_name;
        private double ratio_same;
        private String start_date;

        public String getFund_code() {
            return fund_code;
        }

        public void setFund_code(String fund_code) {
            this.fund_code = fund_code;
        }

        public int getFund_character() {
            return fund_character;
        }

        public void setFund_character(int fund_character) {
            this.fund_character = fund_character;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public int getStyle_level_one() {
            return style_level_one;
        }

        public void setStyle_level_one(int style_level_one) {
            this.style_level_one = style_level_one;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public double getRatio_same() {
            return ratio_same;
        }

        public void setRatio_same(double ratio_same) {
            this.ratio_same = ratio_same;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }
}
