/*
 * Caches the key returned by PYTNdkManager in a static field, asking again only while it is empty.
 */
package com.belvitix.puyitou.api.manager;

import android.text.TextUtils;

import com.belvitix.puyitou.ndk.PYTNdkManager;

public enum Rc4KeyHolder {

    INSTANCE;

    private static String rc4Key;

    public void loadRc4Key() {
        if (TextUtils.isEmpty(rc4Key)) {
            rc4Key = PYTNdkManager.INSTANCE.getRc4Key();
        }
    }

    public String getRc4Key() {
        return rc4Key;
    }
}
