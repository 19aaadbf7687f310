/*
 * Mutable customer record: identity and contact strings, a registration time kept as an unparsed
 * string, and three boolean flags. All seven are set together through the one constructor and can
 * be changed later through setters.
 */
package com.belvitix.puyitou.model;

public class MyCustomer {

    private String id; //客户id
    private String userName; //用户名
    private String phoneNumber; //电话
    private String registTime; //注册时间
    /**
     * The boolean accessors follow the bean is/set pattern, so isBK is read with isBK() and
     * written with setBK, and the other two flags work the same way.
     */
    private boolean isBK;
    private boolean isZXInvest;
    private boolean isPSInvest;


    /**
     * There is no no-argument constructor, so every instance must be created with all seven values
     * in the parameter order shown.
     */
    public MyCustomer(String id, String userName, String phoneNumber, String registTime, boolean isBK, boolean isZXInvest, boolean isPSInvest) {
        this.id = id;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.registTime = registTime;
        this.isBK = isBK;
        this.isZXInvest = isZXInvest;
        this.isPSInvest = isPSInvest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public boolean isBK() {
        return isBK;
    }

    public void setBK(boolean BK) {
        isBK = BK;
    }

    public boolean isZXInvest() {
        return isZXInvest;
    }

    public void setZXInvest(boolean ZXInvest) {
        isZXInvest = ZXInvest;
    }

    public boolean isPSInvest() {
        return isPSInvest;
    }

    public void setPSInvest(boolean PSInvest) {
        isPSInvest = PSInvest;
    }
}
