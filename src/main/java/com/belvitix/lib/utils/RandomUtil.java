package com.belvitix.lib.utils;

import java.util.Random;

/** Random numbers for animations. */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A random int from min (included) to max (excluded); min when max is not above min. */
    public static int randomInt(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min);
    }
}
