/*
 * Base for activities: each lifecycle callback is pushed into a BehaviorSubject so bindLifecycle
 * can end a stream at a chosen event, and the activity is on the event bus from onCreate to
 * onDestroy, finishing itself when a ClassNameFilter event names its class. Every setContentView
 * overload runs the subclass title-bar hook and attaches the title bar click callback. Back
 * presses go through visible fragments before the default behaviour. It also offers a cancelable
 * loading dialog, request error handling, fragment replacement into R.id.container and an optional
 * user-info broadcast listener.
 */
package com.belvitix.puyitou.activity.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.net.lifecycle.LifecycleTransformer;
import com.belvitix.lib.net.lifecycle.LifecycleUtils;
import com.belvitix.lib.permission.PermissionHelper;
import com.belvitix.lib.provider.PermissionHelperProvider;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.api.statistics.page.PageStatistics;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.util.FundRateDialogUtil;
import com.belvitix.ui.widget.PYTitleBarView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity
        implements PermissionHelperProvider, PYTitleBarView.TitlebarClickCallback {
    //生命周期管理对象
    private final io.reactivex.subjects.BehaviorSubject<ActivityLifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    private Dialog loadingDialog;
    protected PYTitleBarView titleBar;

    /**
     * Non-null only after registerUserInfoListener succeeded; registration checks it to avoid
     * registering the receiver twice.
     */
    private FragmentRequestHelper.UserInfoStateListener userInfoListener;
    private PermissionHelper permissionHelper;

    /**
     * 获取绑定生命周期对象
     *
     * @param event 指定事件
     * @return 观察者
     */
    protected final <T> LifecycleTransformer<T> bindLifecycle(@NonNull ActivityLifecycleEvent event) {
        // The transformer is built from the same subject that the lifecycle overrides below emit
        // into, so the event it waits for comes from those overrides.
        return LifecycleUtils.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifecycleEvent.CREATE);
        EventBusUtils.register(this);
        // The helper may be created here or earlier by getPermissionHelper, whichever runs first;
        // the null check keeps a single instance.
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        LogHelper.log(17, "openAct", "当前打开activity： " + getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so permission requests made through the helper get their callbacks;
        // results arriving while the helper is still null are dropped.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @NonNull
    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    /**
     * setContentView不一定是在onCreate里面调用，这边统一处理一下
     *
     * @param layoutResID 布局
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because the layout may be set outside onCreate, the title-bar setup runs after each
        // setContentView; calling it again repeats the lookup on the new layout.
        onLoginSuccess();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onLoginSuccess();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onLoginSuccess();
    }

    /**
     * onTitleBarPrepare runs before the lookup, so during the hook titleBar still holds its
     * previous value, null on the first call.
     */
    private void onLoginSuccess() {
        // 子类初始化注入
        onTitleBarPrepare();
        //如果子类没有标题栏，则为null，不处理任何点击事件
        titleBar = ((PYTitleBarView) findViewById(R.id.title_bar_view));
        if (titleBar != null) {
            titleBar.setTitlebarClickCallback(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifecycleEvent.RESUME);
        // Paired with trackPause in onPause, so each resumed period is reported to page
        // statistics.
        PageStatistics.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityLifecycleEvent.PAUSE);

        PageStatistics.trackPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityLifecycleEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(ActivityLifecycleEvent.DESTROY);
        // Matches the register call in onCreate so the destroyed activity stops receiving bus
        // events.
        EventBusUtils.unregister(this);

        // Only activities that registered a listener try to unregister; the field is cleared here
        // afterwards in either case.
        if (userInfoListener != null) {
            unregisterUserInfoListener();
            userInfoListener = null;
        }
    }

    /**
     * 默认会带转场动画
     *
     * @param fragment 要显示的Fragment
     */
    public void showFragmentWithAnim(Fragment fragment) {
        showFragmentWithTag(fragment, null, true);
    }

    /**
     * 是否带转场动画
     *
     * @param fragment 要切换的fragment
     * @param hasAnim  是否带动画
     */
    public void showFragment(Fragment fragment, boolean hasAnim) {
        showFragmentWithTag(fragment, null, hasAnim);
    }


    /**
     * 是否带转场动画
     *
     * @param fragment 要切换的fragment
     * @param tag      标签
     * @param hasAnim  是否带动画
     */
    public void showFragmentWithTag(Fragment fragment, String tag, boolean hasAnim) {
        // The fragment replaces whatever is in R.id.container and the transaction is added to the
        // back stack under tag (null allowed), so a later back press pops it via
        // dispatchBackPress. commitAllowingStateLoss lets the commit run after state has been
        // saved without throwing, though such a change can be lost on restore.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (hasAnim) {
            //	enter	转入的fragment动画
            //  exit	转出的fragment动画
            //  popEnter	后退时转入的fragment动画
            //  popExit	后退时转出的fragment动画
            transaction.setCustomAnimations(
                    R.anim.slide_left_in, R.anim.slide_left_out,
                    R.anim.slide_right_in, R.anim.slide_right_out);
        }
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Depth-first: for each visible fragment, its own child fragments get the press first, then
     * its handleBackPress if it is a BaseFragment, then its child back stack is popped; only if no
     * visible fragment consumes it is this manager's back stack popped. For example, a visible
     * fragment with one entry in its child back stack has that entry popped by the recursive call,
     * and the activity's stack is untouched. Returns false when nothing handled the press.
     */
    protected boolean dispatchBackPress(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment child : fragments) {
                // Null entries and fragments not currently visible get no say in the back press.
                if (child == null || !child.isVisible()) {
                    continue;
                }

                FragmentManager childFragmentManager = child.getChildFragmentManager();
                if (dispatchBackPress(childFragmentManager)) {
                    return true;
                }

                if (child instanceof BaseFragment && (((BaseFragment) child).handleBackPress())) {
                    return true;
                }

                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return true;
                }
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour, which may finish the activity, runs only when no fragment
        // level consumed the press.
        if (dispatchBackPress(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The dialog is created once and reused; the cancel listener is replaced each call so
     * cancelling the dialog cancels the request passed most recently, and a null call means cancel
     * only closes the dialog.
     */
    protected void showLoading(final Request call) {
        if (loadingDialog == null) {
            loadingDialog = FundRateDialogUtil.createDialog(this);
        }

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        });
        if (!loadingDialog.isShowing()) {
            Dialog dialog = loadingDialog;
            dialog.show();
            // The VdsAgent report is made after the real show and only when isRightClass accepts
            // the Dialog.show signature.
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 统一处理异常情况。子类如果有自己的处理，从写该方法
     *
     * @param code 错误码
     * @param desc 错误描述
     */
    protected boolean handleRequestError(int code, String desc) {
        return handleRequestErrorWithToast(code, desc, true);
    }

    /**
     * 统一处理异常情况。子类如果有自己的处理，从写该方法
     *
     * @param code      错误码
     * @param desc      错误描述
     * @param showToast 显示toast信息
     */
    protected boolean handleRequestErrorWithToast(int code, String desc, boolean showToast) {
        // Code -2 starts the login activity and returns true; every other code returns false after
        // an optional toast. Unlike ActivityRequestHelper.handleRequestError, 404 gets no special
        // case and the loading dialog is not hidden here.
        if (code == -2) {
            //会话超时，进入登录页面
            startActivity(new Intent(this, PYLoginActivity.class));
            return true;
        } else {
            if (showToast) {
                // A null, empty or literal "NULL" description falls back to
                // request_fail_with_null; for example code 500 with desc null toasts request_fail
                // formatted with 500 and that fallback text.
                if (TextUtils.isEmpty(desc) || desc.equals("NULL")) {
                    desc = getString(R.string.request_fail_with_null);
                }
                Toast toast = Toast.makeText(this, getString(R.string.request_fail, code, desc), Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) toast);
                }
            }
        }
        return false;
    }

    /**
     * Inner class, so its callbacks call this activity's showLoading, hideLoading and
     * handleRequestError, including any subclass override. The dialog appears only when the start
     * result reports success, and it is passed null so cancelling it does not cancel the request.
     */
    public abstract class RequestCallback<T> implements ResponseListener<T> {
        @Override
        public void onStart(Request httpCall, ApiResult<T> t) {
            if (t.isSuccess()) {
                showLoading(null);
            }
        }

        @Override
        public void onError(Request httpCall, ApiResult<T> response, int code, String desc) {
            handleRequestError(code, desc);
        }

        @Override
        public void onFinish(Request httpCall, @Nullable ApiResult<T> response) {
            hideLoading();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Registration is skipped on a destroyed activity (API 17+) or a finishing one (older), on a
     * null listener, or when a listener is already set, so the receiver is registered once per
     * listener.
     */
    protected void registerUserInfoListener(@NonNull FragmentRequestHelper.UserInfoStateListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (listener == null) {
            return;
        }
        if (this.userInfoListener != null) {
            return;
        }
        this.userInfoListener = listener;
        IntentFilter filter = new IntentFilter("com.belvitix.puyitou.ACTION_USERINFO_STATE");
        registerReceiver(userInfoReceiver, filter);
    }

    /**
     * As an instance field initializer it is already assigned before any method that registers it
     * can run.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belvitix.puyitou.ACTION_USERINFO_STATE")) {
                // A broadcast without the "state" extra delivers -1 to the listener.
                int state = intent.getIntExtra("state", -1);
                if (userInfoListener != null) {
                    userInfoListener.onUserInfoStateChanged(state);
                }
            }
        }
    };

    /**
     * Returns without unregistering when the activity is already destroyed (API 17+) or finishing
     * (older). If unregisterReceiver throws, the exception is printed and userInfoListener keeps
     * its value.
     */
    void unregisterUserInfoListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        try {
            unregisterReceiver(userInfoReceiver);
            userInfoListener = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ClassNameFilter filter) {
        // The check uses the concrete runtime class, not BaseActivity, so the filter must match
        // the subclass.
        final Class<? extends BaseActivity> aClass = getClass();
        if (filter.contains(aClass)) {
            LogHelper.log(16, "收到关闭Activity的event  >>>  关闭【" + aClass.getSimpleName() + "】");
            finish();
        }
    }

    /**
     * 右标题事件点击
     */
    @Override
    public void onTitleRightClick() {

    }

    /**
     * 标题点击事件
     */
    @Override
    public void onTitleClick() {

    }

    /**
     * 标题双击
     */
    @Override
    public void onTitleDoubleClick() {

    }

    /**
     * 左标题事件点击
     */
    @Override
    public void onTitleLeftClick() {
        // The left button finishes by default; the other title callbacks do nothing until a
        // subclass overrides them.
        finish();
    }

    @Override
    public boolean onTitleLongClick() {
        // Returning false reports the long click as not consumed.
        return false;
    }

    /**
     * 标题栏准备，供子类覆写
     */
    protected void onTitleBarPrepare() {

    }
}
