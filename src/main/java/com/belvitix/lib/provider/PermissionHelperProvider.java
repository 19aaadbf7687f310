package com.belvitix.lib.provider;

import android.support.annotation.NonNull;

import com.belvitix.lib.permission.PermissionHelper;

/** A screen that asks for runtime permissions through its PermissionHelper. */
public interface PermissionHelperProvider {
    @NonNull
    PermissionHelper getPermissionHelper();
}
