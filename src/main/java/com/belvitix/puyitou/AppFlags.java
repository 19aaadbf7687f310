/*
 * Global switches for logging and debug mode, both set false.
 */
package com.belvitix.puyitou;

/**
 * 应用的配置项
 */
public final class AppFlags {
    public static final Boolean logEnabled = false;
    public static final Boolean debugMode = false;
}
