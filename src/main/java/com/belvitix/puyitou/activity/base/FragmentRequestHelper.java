/*
 * Keeps request plumbing for a BaseFragment: it holds the fragment weakly, shows one reusable
 * loading dialog while Volley requests queued through RequestManager run, turns error codes into a
 * login redirect or a toast, and relays a user-info broadcast to registered listeners. sendRequest
 * records the tag that cancelPageRequests later cancels. release should come last: it cancels
 * requests, dismisses the dialog and unregisters the receiver while the fragment is still
 * reachable, then clears the reference so later calls return early.
 */
package com.belvitix.puyitou.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.api.statistics.page.PageStatistics;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentRequestHelper {
    /**
     * Weak so the helper never keeps the fragment alive; getFragment returns null once the
     * fragment is collected or release clears the reference, and most methods bail out on that.
     */
    private WeakReference<BaseFragment> fragmentRef;
    private Dialog progressDialog;
    /**
     * Starts as the fragment's simple class name, but sendRequest overwrites it with each request
     * tag, so cancelPageRequests cancels only requests under the most recent tag.
     */
    private String fragmentName;
    /**
     * Set once the first listener registers userInfoReceiver and reset on unregister, so the
     * receiver is never registered twice.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    private List<UserInfoStateListener> stateListeners;
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.belvitix.puyitou.ACTION_USERINFO_STATE".equals(intent.getAction())) {
                // A broadcast without the "state" extra reaches listeners as -1.
                int state = intent.getIntExtra("state", -1);
                for (UserInfoStateListener listener : stateListeners) {
                    listener.onUserInfoStateChanged(state);
                }
            }
        }
    };

    public interface UserInfoStateListener {
        void onUserInfoStateChanged(int state);
    }

    public FragmentRequestHelper(BaseFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        fragmentName = fragment.getClass().getSimpleName();
        stateListeners = new ArrayList<>();
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. The cancel listener is replaced on
     * every call, so cancelling the dialog aborts only the request passed last; with show false
     * only the listener changes.
     */
    public void showLoadingDialog(final Request call, boolean show) {
        if (isFragmentGone()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(getFragment().getActivity());
        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null) {
                    if (!call.isCanceled()) call.cancel();
                }
            }
        });
        if (show && !progressDialog.isShowing()) {
            Dialog dialog = progressDialog;
            dialog.show();
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
            }
        }
    }

    private BaseFragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    /**
     * True when the fragment was collected or released, has no activity, its activity is
     * finishing, or it is detached or not added.
     */
    boolean isFragmentGone() {
        BaseFragment fragment = getFragment();
        if (fragment == null) {
            return true;
        }
        Activity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || fragment.isDetached() || !fragment.isAdded();
    }


    /**
     * Duplicate listeners are ignored, and the receiver is registered on the fragment's activity
     * only with the first listener.
     */
    synchronized void addUserInfoListener(@NonNull UserInfoStateListener listener) {
        if (isFragmentGone()) {
            return;
        }
        if (listener == null || getFragment() == null) return;
        if (stateListeners.contains(listener)) return;
        stateListeners.add(listener);
        if (receiverRegistered.get()) return;
        IntentFilter filter = new IntentFilter("com.belvitix.puyitou.ACTION_USERINFO_STATE");
        getFragment().getActivity().registerReceiver(userInfoReceiver, filter);
        receiverRegistered.set(true);
    }

    /**
     * Clearing the listeners lets a later addUserInfoListener register the receiver again; if the
     * fragment is already gone, flag and listeners stay unchanged.
     */
    private synchronized void unregisterUserInfoReceiver() {
        if (getFragment() == null) return;
        if (!receiverRegistered.get()) return;
        getFragment().getActivity().unregisterReceiver(userInfoReceiver);
        receiverRegistered.set(false);
        stateListeners.clear();
    }

    void trackPageStart() {
        if (getFragment() == null) return;
        PageStatistics.onPageStart(getFragment().getPageName());
    }

    void trackPageEnd() {
        if (getFragment() == null) return;
        PageStatistics.onPageEnd(getFragment().getPageName());
    }

    protected void sendRequest(Request call, String requestTag, boolean showLoading) {
        // The dialog is shown before enqueuing so its cancel listener can abort this call.
        if (showLoading) showLoadingDialog(call, true);
        fragmentName = requestTag;
        RequestManager.INSTANCE.add(call, requestTag);
    }

    protected void cancelPageRequests() {
        cancelRequest(fragmentName);
    }

    protected void cancelRequest(String requestTag) {
        RequestManager.INSTANCE.cancel(requestTag);
    }

    /**
     * 关闭 loading 对话框
     */
    protected void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }


    /**
     * Returns true only for code -2, after opening the login page and leaving the dialog as it is.
     * Otherwise a 404 blanks the message, an empty or literal "NULL" message gets the generic
     * text, a toast appears when showCause is set, and the dialog is dismissed.
     */
    protected boolean handleError(int code, String msg, boolean showCause) {
        if (isFragmentGone()) {
            return false;
        }
        if (code == -2) {
            ActivityNavigator.openLoginPage(getFragment().getContext());
            return true;
        }
        if (code == 404) {
            msg = null;
        }
        String string;
        if (showCause) {
            if (TextUtils.isEmpty(msg) || msg.equals("NULL")) msg = StringUtils.getString(R.string.request_fail_with_null);
            string = StringUtils.getString(R.string.request_fail, code, msg);
            ToastUtil.showToast(string);
        }
        dismissLoadingDialog();
        return false;
    }

    /**
     * 释放
     */
    void release() {
        this.cancelPageRequests();
        if (getFragment() != null) ActivityUtils.release(getFragment().getActivity());
        // The dialog reference is nulled only if it was showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Must run before the reference is cleared, since unregistering needs the fragment's
        // activity.
        this.unregisterUserInfoReceiver();
        if (fragmentRef != null) {
            fragmentRef.clear();
            fragmentRef = null;
        }
    }
}
