/*
 * Bridges to a native library: static native methods report initialisation status and return
 * configuration strings, while callError forwards a non-empty message to the single registered
 * handler, if one is set.
 */
package com.belvitix.puyitou.ndk;

import android.content.Context;
import android.text.TextUtils;

class PYTNative {

    /**
     * Only one handler is kept, so each registration replaces the previous one.
     */
    private static CatchErrorHanlder catchErrorHanlder;

    public static void registerCatchErrorHandler(CatchErrorHanlder handler){
        catchErrorHanlder = handler;
    }

    private static void callError(String errorString){
        if(!TextUtils.isEmpty(errorString) && catchErrorHanlder != null){
            catchErrorHanlder.onError(errorString);
        }
    }

    public static native boolean initLib(Context context);

    public static native String getRc4Key();

    public static native String getMiPushAppId();

    public static native String getMiPushAppKey();

    public interface CatchErrorHanlder {
        void onError(String errString);
    }
}
