/*
 * Turns a LevelProvider's level into a display title. getLevelNumber narrows the level to 0
 * through 5, giving 0 for a null provider or any other value. getTitleForLevel then reads the
 * matching string through StringUtils: for 0, a manager title chosen by isIntern, and for 1 to 5,
 * a star title.
 */
package com.belvitix.puyitou.util.netshop;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYNetShopUtil {

    /**
     * Has source retention only, so the marker is dropped at compile time and nothing checks the
     * range of the ints it annotates.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {}

    @Level
    public static int getLevelNumber(LevelProvider provider){
        if (provider == null){
            return 0;
        }
        // Example: a level of 7 or -1 falls through the switch and yields 0, the same as a null
        // provider.
        switch (provider.getLevel()) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    public static String getLevelTitle(LevelProvider provider, boolean isIntern){
        return getTitleForLevel(getLevelNumber(provider), isIntern);
    }

    public static String getTitleForLevel(@Level int level, boolean isIntern){
        switch (level){
            case 0:
                return isIntern ? StringUtils.getString(R.string.ns_internship_manager) : StringUtils.getString(R.string.ns_qualified_manager);
            case 1: return StringUtils.getString(R.string.one_star);
            case 2: return StringUtils.getString(R.string.two_star);
            case 3: return StringUtils.getString(R.string.three_star);
            case 4: return StringUtils.getString(R.string.four_star);
            case 5: return StringUtils.getString(R.string.five_star);
        }
        return isIntern ? StringUtils.getString(R.string.ns_internship_manager) : StringUtils.getString(R.string.ns_qualified_manager);
    }
}
