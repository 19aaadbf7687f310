/*
 * Callback that receives a single true or false result.
 */
package com.belvitix.puyitou.util;

public interface BooleanCallback {
    void onResult(boolean value);
}
