package com.belvitix.lib.callback;

import com.belvitix.lib.permission.PermissionHelper.Permission;

/** The answer to a PermissionHelper request. */
public interface PermissionCallback {

    /** Every permission asked for is granted (the ones asked for). */
    void onPermissionGranted(Permission... permissions);

    /** At least one permission was refused (the refused ones). */
    void onPermissionDenied(Permission... permissions);
}
