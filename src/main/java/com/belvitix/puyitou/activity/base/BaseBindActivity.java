/*
 * Base for ButterKnife-bound activities built on BaseUIActivity: views are bound in initViews, and
 * initPage creates an ActivityRequestHelper tagged with pageName whose user-info broadcast states
 * drive the abstract refresh and network callbacks. It keeps its own lifecycle BehaviorSubject,
 * listens on the event bus for ClassNameFilter close events, and reports page start and end by
 * page name. Requests run through RequestManager under pageName or a given tag, and the helper's
 * release in onDestroy cancels the pageName ones. ErrorCallback and LoadingCallback route failures
 * and loading through that helper while it exists.
 */
package com.belvitix.puyitou.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.statistics.page.PageStatistics;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.widget.popup.ServerToolsPopup;
import com.belvitix.ui.base.activity.BaseUIActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 使用ButterKnife绑定视图的Activity基类
 */

public abstract class BaseBindActivity extends BaseUIActivity {

    /**
     * Called with false for broadcast state 5 and with true for state 6.
     */
    public abstract void onRefreshStateChanged(boolean refreshing);

    /**
     * Empty by default; broadcast state 4 invokes it.
     */
    public void onUserSessionInvalid() {

    }

    public abstract void onNetworkConnected();

    public abstract void onNetworkLost();

    /* 辅助类 */
    protected ActivityRequestHelper pageHelper;

    /* 框架 */
    private Unbinder unbinder;
    private final io.reactivex.subjects.BehaviorSubject<ActivityLifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Subscribe
    public void onEvent(ClassNameFilter filter) {
        final Class<? extends BaseBindActivity> aClass = getClass();
        if (filter.contains(aClass)) {
            LogHelper.log(16, "收到关闭Activity的event  >>>  关闭【" + pageName + "】");
            finish();
        }
    }


    @Override
    protected void initViews() {
        //绑定view
        unbinder = ButterKnife.bind(this);
        super.initViews();
    }

    /**
     * 创建页面辅助类并监听用户信息状态广播
     *
     * @param savedInstanceState saveInstance
     */
    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        LogHelper.log(17, "openAct", "当前打开activity： " + getClass().getSimpleName());
        // The null check keeps one helper if initPage runs again; setUserInfoListener also ignores
        // a second listener, so only the first one stays live.
        if (pageHelper == null) {
            pageHelper = new ActivityRequestHelper(this, pageName);
        }
        pageHelper.setUserInfoListener(new ActivityRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoState(int state) {
                // State mapping: 1 network connected, 2 network lost, 4 session invalid, 5 refresh
                // finished, 6 refresh user info and report refreshing. Any other value, including
                // -1 for a missing extra, is ignored.
                switch (state) {
                    case 5:
                        onRefreshStateChanged(false);
                        break;
                    case 6:
                        refreshUserInfo();
                        onRefreshStateChanged(true);
                        break;
                    case 4:
                        onUserSessionInvalid();
                        break;
                    case 2:
                        onNetworkLost();
                        break;
                    case 1:
                        onNetworkConnected();
                        break;
                }
            }
        });
    }

    private synchronized void refreshUserInfo() {
        // 表示当前是否正在加载中
        if (UserInfoManager.getInstance().loading.get()) {
            UserInfoManager.getInstance().loading.set(false);
            FundCheckManager.create(BaseBindActivity.this)
                    .addRiskTestMissingCheck(null)
                    .addRiskExpiredCheck(null)
                    .setListener(new FundCheckManager.CheckListener() {
                        // Check errors are logged and toasted; a passed check needs no action
                        // here.
                        @Override
                        public void onError(String error) {
                            LogHelper.log(19, error);
                            ToastUtil.showToast(error);
                        }

                        @Override
                        public void onPassed() {

                        }
                    });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifecycleEvent.CREATE);
        EventBusUtils.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifecycleEvent.START);
        PageStatistics.trackPageStart(getPageName());
    }

    @Override
    protected void onPause() {
        // In onPause, onStop and onResume the event is emitted before super, while in onCreate and
        // onStart it comes after.
        lifecycleSubject.onNext(ActivityLifecycleEvent.PAUSE);
        super.onPause();
        PageStatistics.trackPageEnd(getPageName());
    }


    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onResume() {
        lifecycleSubject.onNext(ActivityLifecycleEvent.RESUME);

        super.onResume();
    }

    /*
    释放activity相关资源 切记！
     */
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityLifecycleEvent.DESTROY);
        super.onDestroy();
        EventBusUtils.unregister(this);

        // Release cancels requests tagged pageName, dismisses a showing dialog and unregisters the
        // receiver. Nulling the field makes finish, hideKeyboard and the callbacks below skip the
        // helper from then on.
        if (pageHelper != null) {
            pageHelper.release();
            pageHelper = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


    @Override
    public void finish() {
        if (pageHelper != null) {
            // Hides the keyboard while the window still exists, before finishing.
            pageHelper.hideKeyboard();
        }
        super.finish();
    }

    protected void hideKeyboard() {
        if (pageHelper != null) {
            pageHelper.hideKeyboard();
        }
    }


    /**
     * activity 是否还活着
     *
     * @return boolean
     */
    public boolean isActivityAlive() {
        // Same API split as in ActivityRequestHelper: isDestroyed exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isFinishing() && !isDestroyed();
        } else {
            return !isFinishing();
        }
    }

    @Override
    public boolean onTitleLongClick() {
        // The server tools popup appears only in debug mode; whether the long click counts as
        // consumed is left to super.
        if (AppFlags.debugMode) {
            new ServerToolsPopup(this).showPopupWindow();
        }
        return super.onTitleLongClick();
    }


    protected void executeRequest(Request request) {
        executeRequestWithTag(request, pageName);
    }

    protected void executeRequestWithTag(Request request, String tag) {
        executeRequestWithOptions(request, tag, false);
    }

    protected void executeRequestWithLoading(Request request, boolean showLoading) {
        executeRequestWithOptions(request, pageName, showLoading);
    }

    /**
     * With showLoading, the dialog is bound to this request so cancelling the dialog cancels it;
     * no dialog appears while pageHelper is null (before initPage or after onDestroy). The tag
     * decides cancellation: release() only cancels requests under pageName, so other tags outlive
     * the page.
     */
    protected void executeRequestWithOptions(Request request, String tag, boolean showLoading) {
        if (showLoading) {
            if (pageHelper != null) {
                pageHelper.showLoading(request, true, null);
            }
        }
        RequestManager.INSTANCE.execute(request, tag);
    }

    /**
     * Each failure is passed to the helper with a toast, and -2 is also logged as a session
     * timeout. onComplete hides the dialog. Both do nothing once the helper has been released.
     */
    public abstract class ErrorCallback<T> implements ResultCallback<T> {
        @Override
        public void onFailure(int error, String desc) {
            if (pageHelper != null) {
                pageHelper.handleRequestError(error, desc, true);
                if (error == -2) {
                    LogHelper.log(19, "class = " + getActivity().getClass().getSimpleName() + "\n" + "Session Timeout，跳转登录页面");
                }
            }
        }

        @Override
        public void onComplete() {
            if (pageHelper != null) {
                pageHelper.hideLoading();
            }
        }
    }


    public abstract class LoadingCallback<T> implements ResponseListener<T> {
        @Override
        public void onStart(Request httpCall, ApiResult<T> t) {
            // The dialog is shown only when the start result reports success, with that result's
            // tip message, and its cancel cancels httpCall.
            if (t.isSuccess()) {
                if (pageHelper != null) {
                    pageHelper.showLoading(httpCall, true, t.getTipMessage());
                }
            }
        }


        @Override
        public void onError(Request httpCall, ApiResult<T> response, int code, String desc) {
            if (pageHelper != null) {
                pageHelper.handleRequestError(code, desc, true);
                if (code == -2) {
                    LogHelper.log(19, "class = " + getActivity().getClass().getSimpleName() + "\n" + "Session Timeout，跳转登录页面");
                }
            }
        }

        @Override
        public void onFinish(Request httpCall, @Nullable ApiResult<T> response) {
            if (pageHelper != null) {
                pageHelper.hideLoading();
            }
        }
    }
}
