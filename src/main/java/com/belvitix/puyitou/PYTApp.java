/*
 * Sets up app-wide services at process start, stops when the native package check fails, and
 * tracks foreground state through activity lifecycle callbacks. onCreate registers the callbacks
 * and runs initSdks only after the check passes. The callbacks count started activities: a start
 * from zero runs the gesture-login check, and a stop back to zero records when the app left the
 * foreground. The last resumed activity is held weakly for getCurrentActivity.
 */
package com.belvitix.puyitou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.google.gson.Gson;
import com.belvitix.lib.core.FileProviderConfig;
import com.belvitix.lib.core.LibInitializer;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.activity.account.PYGesturesLoginActivity;
import com.belvitix.puyitou.activity.account.PYGesturesSetupActivity;
import com.belvitix.puyitou.activity.spalash.PYSplashActivity;
import com.belvitix.puyitou.api.statistics.page.PageStatistics;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.Rc4KeyHolder;
import com.belvitix.puyitou.api.manager.SessionValidator;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.api.push.PushDispatcher;
import com.belvitix.puyitou.database.table.LocalDataStore;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.ndk.PYTNdkManager;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class PYTApp extends Application {
    /**
     * Public and non-final, so any code can replace this shared instance taken from the JSON
     * helper.
     */
    public static Gson gson = JsonHelper.INSTANCE.getGson();
    /**
     * Set in onCreate; the static getters return null before then.
     */
    private static Context appContext;
    private static PYTApp instance;
    /**
     * Counts activities between onStart and onStop; 0 means none is visible.
     */
    private int activityCount = 0;

    private MyAssets assets;
    private WeakReference<Activity> currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load by the time
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        instance = this;
        // Library init and crash reporting come before the native check, so they run even when the
        // check fails.
        LibInitializer.init(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // the native check fails for a tampered package: tell the user and kill the process
        if (!PYTNdkManager.INSTANCE.init(this)) {
            PYAlertDialog.createWithText(getAppContext(), "非法安装包。", "该安装包或已被非法修改，为保证您的资产安全，请从官方渠道下载示例应用。", 16, new DefaultDismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    Process.killProcess(Process.myPid());
                    return true;
                }
            }).setPositiveText("好的").show();
            // Returning here leaves analytics, the lifecycle callbacks and every initSdks service
            // uninitialized.
            return;
        }

        GrowingIOUtils.initGrowingIO(this);
        PageStatistics.init();
        registerActivityCallbacks();
        initSdks();
    }

    private void initSdks() {
        Rc4KeyHolder.INSTANCE.loadRc4Key();

        // The stored server address becomes the base URL before the request manager and request
        // factory are initialized.
        String address = AppPrefs.getServerAddress();
        LogHelper.log("address=" + address);
        ServerUrls.setBaseUrl(address);
        RequestManager.INSTANCE.init(this);
        LocalDataStore.init(this);
        AppUtils.init(this);
        RequestFactory.init(this);
        UserInfoManager.init(this);
        VersionManager.init(this);
        FundTradeGuard.init(this);
        FundCheckManager.create(this).setForceNext(true).setListener(null);
        FontManager.init(this);
        PushDispatcher.INSTANCE.initPush(this);
        FileProviderConfig.setAuthority(getString(R.string.FileProvider));
    }

     private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A new activity's onStart comes before the old one's onStop, so moving between
                // screens goes 1, 2, 1 and never hits 0; only a start from 0 reaches 1 and runs
                // the check.
                activityCount++;
                LogHelper.log("activity count " + activityCount);
                if (activityCount == 1) {
                    checkGestureLogin(activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Not cleared on pause or destroy; the weak reference only keeps it from holding
                // the activity alive.
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                LogHelper.log("activity count " + activityCount);
                if (activityCount == 0) {
                    // Records the moment the app left the foreground.
                    SessionValidator.INSTANCE.setLastSyncTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    /**
     * 返回全局ApplicationContext
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static PYTApp getInstance() {
        // Set in onCreate even when the native check then fails.
        return instance;
    }

    /**
     * Cancels the requests queued under the tag (a service calls it from onDestroy).
     */
    public void updateHost(String tag) {
        RequestManager.INSTANCE.cancel(tag);
    }


    /**
     * Runs on each return to the foreground, with the simple name of the activity that started.
     */
    private void checkGestureLogin(String activityName) {
        RequestManager.INSTANCE.onAppForeground();

        if (SessionValidator.INSTANCE.isSyncNeeded()) {

            // The login, splash and setup screens are exempt, so login is not opened over itself
            // or the screens that lead to it; matching uses the simple name only.
            if (!activityName.equals(PYGesturesLoginActivity.class.getSimpleName()) &&
                    !activityName.equals(PYSplashActivity.class.getSimpleName()) &&
                    !activityName.equals(PYGesturesSetupActivity.class.getSimpleName())) {

                // NEW_TASK is required because this starts from the application context, not from
                // an activity.
                startActivity(new Intent(this, PYGesturesLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }
    }

    public MyAssets getMyAssets() {
        return assets;
    }

    public void setMyAssets(MyAssets assets) {
        this.assets = assets;
    }

    public Activity getCurrentActivity() {
        // Null before the first resume or after the activity has been garbage collected.
        return currentActivity == null ? null : currentActivity.get();
    }
}
