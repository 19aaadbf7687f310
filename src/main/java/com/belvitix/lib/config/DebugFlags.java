/*
 * Holds global switches; both are off.
 */
package com.belvitix.lib.config;

/** 调试的时候用来做标识的东西 */
public final class DebugFlags {

    public static final Boolean DEBUG_ENABLED = false;
    public static final Boolean LOG_ENABLED = false;
}
