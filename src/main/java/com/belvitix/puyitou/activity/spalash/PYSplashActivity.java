/*
 * Splash screen that waits a fixed time, then either opens the gesture login screen or goes
 * straight home. The wait is 800 ms for a logged-in user and 5000 ms otherwise. When the login
 * screen returns, a result other than RESULT_OK logs the user out, and home opens in every case.
 * The extras of the launching intent are carried over to the home intent.
 */
package com.belvitix.puyitou.activity.spalash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvitix.lib.cache.RunnableHandler;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYGesturesLoginActivity;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.api.manager.SessionValidator;
import com.belvitix.puyitou.api.manager.UserInfoManager;

public class PYSplashActivity extends BaseBindActivity {

    private RunnableHandler delayHandler = new RunnableHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 restarts the same delayed check that initViews starts. Returning false
            // lets the message continue to normal handling.
            if (msg.what == 0) refreshUserInfo();
            return false;
        }
    });

    @Override
    protected void initViews(View layoutView) {
        refreshUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_fund;
    }

    @Override
    public void onRefreshStateChanged(boolean isLoading) {

    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void handleIntent(Intent intent) {
    }

    private void refreshUserInfo() {
        scheduleNext();
    }

    private void scheduleNext() {
        // With a logged-in user the next step runs after 800 ms. Otherwise it waits 5000 ms.
        int delayMillis = UserInfoManager.getInstance().isLoggedIn() ? 800 : 5000;
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // SessionValidator decides whether the gesture login screen must run before home,
                // and its result arrives in onActivityResult under request code 11.
                if (SessionValidator.INSTANCE.isSyncNeeded())
                    startActivityForResult(new Intent(PYSplashActivity.this, PYGesturesLoginActivity.class),
                            11);
                else openHome();
            }
        }, delayMillis);
    }

    private void openHome() {
        Intent intent = getIntent();
        Intent homeIntent = new Intent(this, PYHomeActivity.class);
        // Extras from the launching intent are copied onto the home intent so they reach
        // PYHomeActivity. A null intent falls back to a plain home intent.
        startActivity(intent == null ? homeIntent : ListUtil.copyExtras(intent, homeIntent));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
            case 12: {
                // Codes 11 and 12 share this branch. Any result other than RESULT_OK, cancel
                // included, logs the user out before home opens, so home is reached in every case.
                if (resultCode != RESULT_OK) UserInfoManager.getInstance().logout();
                openHome();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and targets delayHandler, which holds the delayed
        // navigation posted by scheduleNext.
        delayHandler.removeAllMessages(null);
    }
}
