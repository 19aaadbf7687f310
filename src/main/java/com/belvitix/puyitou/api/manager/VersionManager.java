/*
 * Process-wide holder for the latest Version info and the upgrade state. init creates the instance
 * once, and startCheckVersion starts CheckVersionService. setVersion stores the result, and
 * hasNewVersion compares it with the installed version code. Each setUpgradeState posts the new
 * state as an IntHolder on the default EventBus.
 */
package com.belvitix.puyitou.api.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvitix.lib.utils.AppUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.holder.IntHolder;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.service.CheckVersionService;

public class VersionManager {

    private Context context;
    private NotificationManager notificationManager;
    private Version version;
    private int upgradeState;
    private static int defaultIcon = R.mipmap.ic_launcher;

    private static VersionManager instance = null;

    public static void init(Context context) {
        if (instance == null) {
            instance = new VersionManager(context);
        }
    }

    public static VersionManager getInstance() {
        return instance;
    }

    private VersionManager(Context context) {
        this.context = context;
        // -1 means no upgrade state has been set yet.
        upgradeState = -1;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public void setUpgradeState(int upgradeState) {
        this.upgradeState = upgradeState;
        // The event is posted on every call, even when the state is unchanged.
        postUpgradeEvent(upgradeState);
    }

    public int getUpgradeState() {
        return upgradeState;
    }

    private void postUpgradeEvent(int state) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(state));
    }

    public void startCheckVersion() {
        Intent service = new Intent(context, CheckVersionService.class);
        context.startService(service);
    }

    /**
     * False until setVersion gives a non-null Version. If the installed code is 12 and the stored
     * one is 13, this returns true; equal codes return false.
     */
    public boolean hasNewVersion() {
        if (version == null) {
            return false;
        } else {
            int currentVersionCode = AppUtils.getVersionCode(context);
            return currentVersionCode < version.getVersionCode();
        }
    }

    public boolean hasUpgradeMsg() {
        // True only when a Version is stored and its upgrade message is non-empty.
        return version != null && !TextUtils.isEmpty(version.getUpgradeMsg());
    }

}
