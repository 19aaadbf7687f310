package com.belvitix.lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.belvitix.lib.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or a fragment. Permissions already granted are
 * answered at once; the others are asked for, and the answer arrives when the screen hands its
 * onRequestPermissionsResult on to any PermissionHelper (pending requests are kept by request
 * code, so the helper that asked need not be the one that hears the result).
 */
public class PermissionHelper {

    public enum Permission {
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        CALL_PHONE(Manifest.permission.CALL_PHONE);

        final String name;

        Permission(String name) {
            this.name = name;
        }
    }

    private static final SparseArray<Pending> PENDING = new SparseArray<>();
    /** Request codes must fit in the low 8 bits for support fragments. */
    private static int nextRequestCode = 1;

    private final Activity activity;
    private final Fragment fragment;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    public void requestPermission(PermissionCallback callback, Permission... permissions) {
        List<String> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(context(), permission.name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.name);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(permissions);
            return;
        }
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 255 + 1;
        PENDING.put(requestCode, new Pending(callback, permissions));
        String[] names = missing.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(names, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, names, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Pending pending = PENDING.get(requestCode);
        if (pending == null) {
            return;
        }
        PENDING.remove(requestCode);
        List<Permission> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                for (Permission permission : pending.permissions) {
                    if (permission.name.equals(permissions[i])) {
                        denied.add(permission);
                    }
                }
            }
        }
        if (permissions.length == 0) {
            // the request was cancelled: nothing was granted
            pending.callback.onPermissionDenied(pending.permissions);
        } else if (denied.isEmpty()) {
            pending.callback.onPermissionGranted(pending.permissions);
        } else {
            pending.callback.onPermissionDenied(denied.toArray(new Permission[0]));
        }
    }

    private static class Pending {
        final PermissionCallback callback;
        final Permission[] permissions;

        Pending(PermissionCallback callback, Permission[] permissions) {
            this.callback = callback;
            this.permissions = permissions;
        }
    }
}
