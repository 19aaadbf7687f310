package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * One privilege of the user's point level (userPrivilegeList). Types 16 to 19 are holiday,
 * ticket, birthday and double points; IS_LOCK 1 means the level does not have it yet.
 */
public class MyPointPrivilegeInfo {

    @SerializedName("PRIVILEGE_NAME")
    private String privilegeName;
    @SerializedName("PRIVILEGE_REMARK")
    private String privilegeRemark;
    @SerializedName("PRIVILEGE_TYPE")
    private int type;
    @SerializedName("IS_LOCK")
    private int lock;

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeRemark() {
        return privilegeRemark;
    }

    public int getType() {
        return type;
    }

    public boolean isLock() {
        return lock == 1;
    }
}
