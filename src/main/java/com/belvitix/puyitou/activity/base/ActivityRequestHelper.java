/*
 * Wraps one activity, held weakly, with page-level request chores: a reusable loading dialog whose
 * cancel cancels the bound request, tag-based cancellation through RequestManager, and error
 * handling that sends code -2 to the login page and toasts other failures. It also has a broadcast
 * receiver that forwards user-info state ints to a single listener. Most entry points first check
 * that the activity is still present and neither finishing nor destroyed. release() is the
 * teardown step: it cancels requests under the constructor tag, dismisses a showing dialog,
 * unregisters the receiver and drops the activity reference, after which calls that need the
 * activity return early.
 */
package com.belvitix.puyitou.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityRequestHelper {
    public interface UserInfoStateListener {
        void onUserInfoState(int state);
    }

    /**
     * Weak so the helper does not keep the activity reachable; getActivity returns null once the
     * activity is collected or after release() clears and nulls the reference.
     */
    private WeakReference<Activity> activityRef;
    private LoadingDialog loadingDialog;
    private UserInfoStateListener userInfoListener;
    private String requestTag;
    /**
     * Lets setUserInfoListener register the receiver only once; unregisterUserInfoReceiver sets it
     * back to false after a successful unregister.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.belvitix.puyitou.ACTION_USERINFO_STATE".equals(intent.getAction())) {
                // A broadcast without the "state" extra delivers -1 to the listener.
                int state = intent.getIntExtra("state", -1);
                userInfoListener.onUserInfoState(state);
            }
        }
    };

    public ActivityRequestHelper(Activity activity, String reqTag) {
        activityRef = new WeakReference<>(activity);
        requestTag = reqTag;
    }

    private Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * The dialog is created once and reused, but the cancel listener is replaced on every call, so
     * cancelling the dialog cancels only the most recent request. With show false the listener is
     * still rebound but nothing is shown.
     */
    public void showLoading(final Request call, boolean show, CharSequence message) {
        if (!isActivityAlive()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getActivity());
        }
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        });
        if (show && !loadingDialog.isShowing()) {
            loadingDialog.showWithMessage(message);
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void cancelRequest(String tag) {
        RequestManager.INSTANCE.cancel(tag);
    }

    protected void cancelRequests() {
        cancelRequest(requestTag);
    }

    public boolean handleRequestError(int code, String desc, boolean showToast) {
        if (!isActivityAlive()) {
            return false;
        }
        // Session timeout opens the login page and returns true, skipping both the toast and
        // hideLoading, so the caller knows the error was consumed.
        if (code == -2) {
            ActivityNavigator.openLoginPage(getActivity());
            return true;
        }
        // For 404 the server text is dropped, so with showToast the message falls back to
        // request_fail_with_null; for example code 404 with desc "x" toasts request_fail formatted
        // with 404 and that fallback text.
        if (code == 404) {
            desc = null;
        }
        if (showToast) {
            if (TextUtils.isEmpty(desc) || desc.equals("NULL")) {
                desc = StringUtils.getString(R.string.request_fail_with_null);
            }
            ToastUtil.showToast(StringUtils.getString(R.string.request_fail, code, desc));
        }
        // Every non -2 error reaching this point hides the dialog, even when showToast is false.
        hideLoading();
        return false;
    }

    void hideKeyboard() {
        if (!isActivityAlive()) {
            return;
        }
        ActivityUtils.hideSoftKeyboard(getActivity());
    }

    void release() {
        cancelRequests();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        unregisterUserInfoReceiver();
        // Checking getActivity also covers activityRef already being null from an earlier release,
        // so a second release does not touch the null field.
        if (getActivity() != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    private boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices are judged by isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return !activity.isFinishing();
        }
    }


    synchronized void setUserInfoListener(@NonNull UserInfoStateListener listener) {
        if (!isActivityAlive()) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Only the first listener is kept; later calls while one is set are ignored.
        if (userInfoListener == null) {
            userInfoListener = listener;
            if (!receiverRegistered.get()) {
                IntentFilter filter = new IntentFilter("com.belvitix.puyitou.ACTION_USERINFO_STATE");
                getActivity().registerReceiver(userInfoReceiver, filter);
                receiverRegistered.set(true);
            }
        }
    }

    synchronized void unregisterUserInfoReceiver() {
        if (getActivity() == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered; the catch prints it, so release works even when no listener was set.
        try {
            getActivity().unregisterReceiver(userInfoReceiver);
            receiverRegistered.set(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
