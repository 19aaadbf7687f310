/*
 * Holds two string flags for a user, a professional-investor flag and a verification flag, and
 * turns the first into a boolean.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FundUserTypeInfo implements Serializable
{
    private String PROFESSION_FLAG;//专业投资者标识 1：是 0：否
    private String IDENTIFY_FLAG;//认证状态 0:未认证 1:已认证

    public String getPROFESSION_FLAG() {
        return PROFESSION_FLAG;
    }

    public void setPROFESSION_FLAG(String PROFESSION_FLAG) {
        this.PROFESSION_FLAG = PROFESSION_FLAG;
    }

    public String getIDENTIFY_FLAG() {
        return IDENTIFY_FLAG;
    }

    public void setIDENTIFY_FLAG(String IDENTIFY_FLAG) {
        this.IDENTIFY_FLAG = IDENTIFY_FLAG;
    }

    /**
     * TextUtils.equals is null-safe, so a null, "0" or "1 " flag gives false; only the exact
     * string "1" gives true.
     */
    public boolean isProInvestor(){
        return TextUtils.equals(PROFESSION_FLAG,"1");
    }
}
