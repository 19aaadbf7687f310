/*
 * Shows the risk assessment page in a web view and lets page script report progress through two
 * @JavascriptInterface methods: startTest sets testStarted, and onTestSuccess refreshes the user
 * info, notifies the host activity and leaves the page. Back presses go through back(), which asks
 * for confirmation only after testStarted is set. The host receives the result only if it
 * implements TestSuccessListener; the reference is taken in onAttach and cleared in onDetach.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYRiskTestWebFragment extends PYWebViewFragment {

    /**
     * Host activity, set in onAttach only when it implements the interface and null otherwise;
     * cleared in onDetach so no callback reaches a detached host.
     */
    private TestSuccessListener listener;

    /**
     * Set by page script through startTest and never reset here, so once true every later back
     * asks for confirmation.
     */
    private boolean testStarted = false;

    public static PYRiskTestWebFragment newInstance(String loadedUrl) {
        PYRiskTestWebFragment fragment = new PYRiskTestWebFragment();
        Bundle args = new Bundle();
        args.putString("url", loadedUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof TestSuccessListener) {
            listener = (TestSuccessListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected String getPageName() {
        return "风险测评";
    }

    @Override
    public boolean handleBackPress() {
        back();
        return true;
    }

    @Override
    public void back() {
        LogHelper.log("back " + testStarted);
        if (testStarted) {
            // A test in progress needs confirmation before leaving
            FragmentActivity activity = getActivity();
            PYAlertDialog dialog = PYAlertDialog.create(
                    activity,
                    0,
                    R.string.confirm_to_exit_test,
                    18,
                    new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            PYRiskTestWebFragment.super.back();
                            return true;
                        }
                    }
            );
            dialog.show();
        } else {
            super.back();
        }
    }

    @JavascriptInterface
    public void onTestSuccess() {
        UserInfoManager.getInstance().refreshUserInfo();
        if (listener != null) {
            listener.onLoginSuccess();
        }
        // Leaves through the parent's back directly and skips the confirmation dialog, even though
        // testStarted is true at this point.
        super.back();
    }

    @JavascriptInterface
    public void startTest() {
        this.testStarted = true;
    }

    public interface TestSuccessListener {
        void onLoginSuccess();
    }
}
