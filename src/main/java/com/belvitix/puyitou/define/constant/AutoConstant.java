/*
 * Holds three source-retention annotation types with empty bodies, so they carry no constants and
 * the compiler discards them.
 */
package com.belvitix.puyitou.define.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AutoConstant {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InvestType {
    }
}
