/*
 * Reports a sync as due when over 60000 ms have passed since setLastSyncTime, a number and
 * password are saved, gesture use is on, and a lock is set.
 */
package com.belvitix.puyitou.api.manager;

import android.text.TextUtils;

import com.belvitix.puyitou.util.AppPrefs;

public enum SessionValidator {

    INSTANCE;

    /**
     * -1 means never synced, so the time check passes at once.
     */
    private long lastSyncTime = -1;

    public boolean isSyncNeeded() {
        boolean isUseGesture = AppPrefs.isUseGesture();
        String lock = AppPrefs.getLock();
        String number = AppPrefs.getNumber();
        String password = AppPrefs.getPassword();
        return (System.currentTimeMillis() - lastSyncTime) > 60000
                && !TextUtils.isEmpty(number)
                && !TextUtils.isEmpty(password)
                && isUseGesture
                && !TextUtils.isEmpty(lock);
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

}
