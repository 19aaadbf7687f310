/*
 * Holds a remind flag and the usable point balance. showRemind is true only when IS_REQUIRE_REMIND
 * is 0, which is also the int default, so an unset object reports true.
 */
package com.belvitix.puyitou.model;

public class PointRemind {
    private int IS_REQUIRE_REMIND;
    private int USER_USABLE_POINT;

    public int getIS_REQUIRE_REMIND() {
        return IS_REQUIRE_REMIND;
    }

    public void setIS_REQUIRE_REMIND(int value) {
        this.IS_REQUIRE_REMIND = value;
    }

    public int getUSER_USABLE_POINT() {
        return USER_USABLE_POINT;
    }

    public void setUSER_USABLE_POINT(int value) {
        this.USER_USABLE_POINT = value;
    }

    public boolean showRemind(){
        return IS_REQUIRE_REMIND == 0;
    }
}
