/*
 * Enum singleton that loads the native library and passes the native getters through. init must
 * run before the getters, because the native methods cannot link until the library is loaded. Each
 * init call also registers a new handler that shows error messages as toasts using the context
 * passed to init.
 */
package com.belvitix.puyitou.ndk;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * ndk安全管理类
 */
public enum  PYTNdkManager {

    INSTANCE;

    private static final String LIBNAME = "pytndk";

    private boolean isSuccessLoadLib;

    public boolean init(final Context context) {
        // Loading is tried again on each init call until initLib reports success. After that,
        // later calls skip loading and return true.
        if(!isSuccessLoadLib){
            System.loadLibrary(LIBNAME);
            isSuccessLoadLib = PYTNative.initLib(context);
        }
        registerCatchErrorHandler(new PYTNative.CatchErrorHanlder() {
            @Override
            public void onError(String errString) {
                Toast toast = Toast.makeText(context, errString, Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
            }
        });
        return isSuccessLoadLib;
    }

    public void registerCatchErrorHandler(PYTNative.CatchErrorHanlder handler){
        PYTNative.registerCatchErrorHandler(handler);
    }

    public String getRc4Key() {
        return PYTNative.getRc4Key();
    }

    public String getMiPushAppId() {
        return PYTNative.getMiPushAppId();
    }

    public String getMiPushAppKey() {
        return PYTNative.getMiPushAppKey();
    }
}
