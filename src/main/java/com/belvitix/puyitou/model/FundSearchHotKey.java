/*
 * Immutable wrapper around one keyword string. Builder collects the value through its mKEY_WORD
 * method, and build() copies it into the final field, so a key built without calling that method
 * holds null. toString prints the keyword in single quotes.
 */
package com.belvitix.puyitou.model;

/**
 * @Action 基金搜索热词
 */

public class FundSearchHotKey {
    private final String KEY_WORD;

    public String getKEY_WORD() {
        return KEY_WORD;
    }

    @Override
    public String toString() {
        return "FundSearchHotKey{" +
                "KEY_WORD='" + KEY_WORD + '\'' +
                '}';
    }

    private FundSearchHotKey(Builder builder) {
        KEY_WORD = builder.mKEY_WORD;
    }


    public static final class Builder {
        private String mKEY_WORD;

        public Builder() {
        }

        public Builder mKEY_WORD(String mKEY_WORD) {
            this.mKEY_WORD = mKEY_WORD;
            return this;
        }

        public FundSearchHotKey build() {
            return new FundSearchHotKey(this);
        }


    }
}
