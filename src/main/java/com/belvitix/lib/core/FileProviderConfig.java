package com.belvitix.lib.core;

/** The authority of the app's FileProvider, set by the application at start-up. */
public final class FileProviderConfig {
    private static String authority;

    private FileProviderConfig() {
    }

    public static void setAuthority(String authority) {
        FileProviderConfig.authority = authority;
    }

    public static String getAuthority() {
        return authority;
    }
}
