/*
 * Groups a fund's ratio figures over several time windows with a list of dated NetValue points.
 * Every member is a plain field with a getter and setter, and none of them is computed from
 * another.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class NetworthRise {
    /**
     * Set independently of NET_VALUE_LIST. Nothing here keeps it equal to that list's size, so a
     * count of 30 can sit beside a list of 10 or a null list.
     */
    private int NET_VALUE_LIST_COUNT;
    /**
     * Ratio fields default to 0.0 when never set, so a missing ratio cannot be told apart from a
     * real zero.
     */
    private double RATIO_1YEAR;
    private double RATIO_7DAY;
    private double RATIO_6MONTH;
    private double RATIO_3MONTH;
    /**
     * An int code stored as received. Nothing in this class interprets it.
     */
    private int FUND_TYPE;
    private double RATIO_1MONTH;
    private int FUND_CHARACTER;
    /**
     * May be null if never set. The getter returns this same list object, so a caller who edits it
     * changes this object's data.
     */
    private List<NetValue> NET_VALUE_LIST;

    public int getNET_VALUE_LIST_COUNT() {
        return NET_VALUE_LIST_COUNT;
    }

    public void setNET_VALUE_LIST_COUNT(int NET_VALUE_LIST_COUNT) {
        this.NET_VALUE_LIST_COUNT = NET_VALUE_LIST_COUNT;
    }

    public double getRATIO_1YEAR() {
        return RATIO_1YEAR;
    }

    public void setRATIO_1YEAR(double RATIO_1YEAR) {
        this.RATIO_1YEAR = RATIO_1YEAR;
    }

    public double getRATIO_7DAY() {
        return RATIO_7DAY;
    }

    public void setRATIO_7DAY(double RATIO_7DAY) {
        this.RATIO_7DAY = RATIO_7DAY;
    }

    public double getRATIO_6MONTH() {
        return RATIO_6MONTH;
    }

    public void setRATIO_6MONTH(double RATIO_6MONTH) {
        this.RATIO_6MONTH = RATIO_6MONTH;
    }

    public double getRATIO_3MONTH() {
        return RATIO_3MONTH;
    }

    public void setRATIO_3MONTH(double RATIO_3MONTH) {
        this.RATIO_3MONTH = RATIO_3MONTH;
    }

    public int getFUND_TYPE() {
        return FUND_TYPE;
    }

    public void setFUND_TYPE(int FUND_TYPE) {
        this.FUND_TYPE = FUND_TYPE;
    }

    public double getRATIO_1MONTH() {
        return RATIO_1MONTH;
    }

    public void setRATIO_1MONTH(double RATIO_1MONTH) {
        this.RATIO_1MONTH = RATIO_1MONTH;
    }

    public int getFUND_CHARACTER() {
        return FUND_CHARACTER;
    }

    public void setFUND_CHARACTER(int FUND_CHARACTER) {
        this.FUND_CHARACTER = FUND_CHARACTER;
    }

    public List<NetValue> getNET_VALUE_LIST() {
        return NET_VALUE_LIST;
    }

    public void setNET_VALUE_LIST(List<NetValue> NET_VALUE_LIST) {
        this.NET_VALUE_LIST = NET_VALUE_LIST;
    }
}
