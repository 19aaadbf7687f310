/*
 * Base fragment that handles view setup, delayed data loading, network requests, permissions,
 * dialogs and title-bar clicks for its subclasses. onCreateView inflates getLayoutId() once, binds
 * ButterKnife fields, finds the title bar and empty view, calls initViews, then schedules
 * loadNetData on the main thread. Each lifecycle callback pushes a FragmentLifecycleEvent into
 * lifecycleSubject, so Rx streams can be cut off at a chosen event such as DESTROY_VIEW. The
 * FragmentRequestHelper built in onAttach carries requests, error handling, loading dialogs and
 * page tracking. It is released and nulled in onDestroy, so helper-backed calls silently do
 * nothing before attach or after destroy.
 */
package com.belvitix.puyitou.activity.base;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.permission.PermissionHelper;
import com.belvitix.lib.provider.PermissionHelperProvider;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.net.lifecycle.LifecycleTransformer;
import com.belvitix.lib.net.lifecycle.LifecycleUtils;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYTradePwdEditActivity;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.holder.ClassNameMatcher;
import com.belvitix.puyitou.net.http.retrofit.DialogHandler;
import com.belvitix.puyitou.net.http.retrofit.NetworkResultChecker;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.ServerToolsPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.PYEmptyView;
import com.belvitix.ui.widget.PYTitleBarView;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public abstract class BaseFragment extends Fragment implements PYTitleBarView.TitlebarClickCallback, PermissionHelperProvider {
	/**
	 * Simple name of the runtime subclass and the default tag for addRequest and cancelRequest, so
	 * cancelRequest() cancels every request queued through the tag-less overloads.
	 */
	public final String TAG = getClass().getSimpleName();

	/**
	 * Holds the latest lifecycle event. Callbacks that enter a state emit after calling super, and
	 * callbacks that leave a state emit before it.
	 */
	private final io.reactivex.subjects.BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

	/**
	 * Ends a stream, through LifecycleUtils, when the given event arrives on this fragment's
	 * lifecycleSubject.
	 */
	public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentLifecycleEvent event) {
		return LifecycleUtils.bindUntilEvent(lifecycleSubject, event);
	}

	/**
	 * Container for subclass subscriptions. onDestroyView clears it rather than disposing it, so
	 * it keeps accepting new disposables when the cached rootView is reused.
	 */
	protected io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * 统一网络结果处理
	 */
	protected final <T> ObservableTransformer<T, T> normalNetworkTrans() {
		// For each item, NetworkResultChecker runs first, RxSchedulers.ioToMain then moves the
		// work onto the io and main threads, and the stream finally ends at DESTROY_VIEW, so no
		// result reaches a destroyed view.
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(Observable<T> upstream) {
				return upstream.doOnNext(new NetworkResultChecker<T>()).compose(RxSchedulers.<T>ioToMain())
						.compose(BaseFragment.this.bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW));
			}
		};
	}

	/**
	 * Milliseconds between the first view creation and the loadNetData call.
	 */
	public static final int DELAY_LOAD_DATA = 300;

	/**
	 * Paging defaults for subclasses: pages count from 1, with ten rows per page.
	 */
	protected static final int FIRST_PAGE = 1;
	protected static final int DEFAULT_ROW = 10;

	protected static final int STATE_PWD_ERROR = 3;

	protected PYTitleBarView mTitleBarView;
	protected PYEmptyView mEmptyView;
	public View rootView;

	protected FragmentRequestHelper mHelper;

	private DialogHandler mLoadingDialogHandler;

	/**
	 * Built lazily with mContext, which is set only in onAttach, so call this after attach; later
	 * calls return the same handler.
	 */
	public DialogHandler getLoadingDialogHandler() {
		if (mLoadingDialogHandler == null) {
			mLoadingDialogHandler = new DialogHandler(mContext, LoadingDialog.create(mContext));
		}
		return mLoadingDialogHandler;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE);
	}

	private Context mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored for getLoadingDialogHandler and not cleared on detach.
		mContext = context;
		lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH);
		// Arguments are dispatched on every attach: onGetArguments when a Bundle was set,
		// onNoArguments otherwise.
		if (getArguments() != null) {
			onGetArguments(getArguments());
		} else {
			onNoArguments();
		}
		// onDestroy nulls mHelper, so an attach after destroy builds a fresh helper.
		if (mHelper == null) {
			mHelper = new FragmentRequestHelper(this);
		}
		if (mPermissionHelper == null) {
			mPermissionHelper = new PermissionHelper(this);
		}
	}

	/**
	 * 收到关闭页面事件 >>>>>>>>>>>>
	 */
	@Subscribe
	public void onEvent(ClassNameMatcher matcher) {
		// Closes this page through back() when the matcher lists this class; the event arrives
		// only while this object is registered with EventBus.
		if (matcher.contains(getClass())) {
			LogHelper.log(16, "收到关闭Fragment的event >>> 关闭【" + getClass().getSimpleName() + "】");
			back();
		}
	}

	protected void onGetArguments(@NonNull Bundle arguments) {
	}

	protected void onNoArguments() {
	}

	/**
	 * 处理从Push消息页跳转进来的消息
	 *
	 * @param pushMsg push消息
	 */
	public boolean onHandlePushMessage(@NonNull PYPushMessage pushMsg) {
		// The default declines the message. Returning true marks the host intent as handled, so a
		// later resume does not dispatch the message again.
		return false;
	}

	/**
	 * Called on every onResume. Only an Activity host whose intent holds a PYPushMessage under
	 * pushKey is considered.
	 */
	private void onHandlePushMessageInternal(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		Intent intent = ((Activity) context).getIntent();
		if (intent == null || !intent.hasExtra("pushKey")) {
			return;
		}
		// 是否已经在Fragment中被处理过
		if (intent.getBooleanExtra("hasFragmentHandled", true)) {
			return;
		}

		PYPushMessage pushMsg = (PYPushMessage) intent.getSerializableExtra("pushKey");
		if (pushMsg == null) {
			return;
		}
		if (onHandlePushMessage(pushMsg)) {
			// 设置为已处理
			intent.putExtra("hasFragmentHandled", true);
		}
	}

	/**
	 * 清理内存
	 */
	public void clearMemory(boolean inLowMemory) {
	}

	/**
	 * 处理返回事件
	 *
	 * @return 返回true表示被拦截
	 */
	public boolean handleBackPress() {
		// Returning false lets the back press go on to the host.
		return false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW);
		LogHelper.log(17, "openFrag", "当前打开fragment： " + getClass().getSimpleName() + "   pageName： " + getPageName()
				+ "   TAG  >>>  " + TAG);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// rootView outlives onDestroyView, so when the view is created again, inflation, binding,
		// initViews and the delayed load are all skipped; only beforeReturenRootView runs again.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			ButterKnife.bind(this, rootView);
			initTitleBarAndEmptyView(rootView);
			initViews();

			// The timer emits once after DELAY_LOAD_DATA ms; if DESTROY_VIEW arrives first,
			// loadNetData is never called.
			Observable.timer(DELAY_LOAD_DATA, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
					.subscribe(new ActionConsumer<Long>() {
						@Override
						public void accept(Long o) {
							loadNetData();
						}
					});
		}
		beforeReturenRootView();
		return ToastUtil.detachFromParent(rootView);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		// Subclasses see false until rootView exists, because the hint can arrive before
		// onCreateView.
		onFragmentVisible(rootView == null ? false : isVisibleToUser);
	}

	/**
	 * Fragment显示/隐藏时调用
	 *
	 * @param isVisible 是否显示
	 */
	public void onFragmentVisible(boolean isVisible) {
	}

	protected void beforeReturenRootView() {
	}

	/**
	 * 获取布局ID
	 *
	 * @return 布局ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 该方法在onCreateView中调用，loadNetData方法在该方法之后延迟调用
	 */
	protected abstract void initViews();

	/**
	 * 加载网络数据，该方法调用时，initViews已调用完成
	 */
	protected abstract void loadNetData();

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the results lets the helper resolve the callbacks passed to
		// requestPermission.
		getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private PermissionHelper mPermissionHelper;

	/**
	 * 获取权限申请辅助类 {@link PermissionHelper}
	 *
	 * @return 权限辅助类
	 */
	@Override
	public PermissionHelper getPermissionHelper() {
		// onAttach also creates the helper; this lazy path covers calls made before attach.
		if (mPermissionHelper == null) {
			mPermissionHelper = new PermissionHelper(this);
		}
		return mPermissionHelper;
	}

	/**
	 * 申请对应权限
	 *
	 * @param callback    申请回调
	 * @param permissions 需要申请的权限
	 */
	public void requestPermission(PermissionCallback callback, PermissionHelper.Permission... permissions) {
		getPermissionHelper().requestPermission(callback, permissions);
	}

	private void initTitleBarAndEmptyView(View rootView) {
		// Either view may be missing from the layout. Its field then stays null, and the title
		// setters below become no-ops.
		if (rootView == null) {
			return;
		}
		mTitleBarView = (PYTitleBarView) rootView.findViewById(R.id.title_bar_view);
		mEmptyView = (PYEmptyView) rootView.findViewById(R.id.py_empty_view);
		if (mTitleBarView != null) {
			mTitleBarView.setTitlebarClickCallback(this);
		}
	}

	/**
	 * 请求网络数据
	 */
	protected void addRequest(Request request) {
		// The tag-less overloads default the tag to TAG, and the overloads without a flag default
		// showDlg to false.
		addRequest(request, TAG);
	}

	protected void addRequest(Request request, String tag) {
		addRequest(request, tag, false);
	}

	protected void addRequest(Request request, boolean showDlg) {
		addRequest(request, TAG, showDlg);
	}

	protected void addRequest(Request request, String tag, boolean showDlg) {
		// The request is dropped silently when mHelper is null, that is, before attach or after
		// onDestroy.
		if (mHelper != null) {
			mHelper.sendRequest(request, tag, showDlg);
		}
	}

	protected void cancelRequest() {
		cancelRequest(TAG);
	}

	protected void cancelRequest(String tag) {
		if (mHelper != null) {
			mHelper.cancelRequest(tag);
		}
	}

	/**
	 * 处理http请求失败
	 *
	 * @param errorCode http错误码
	 * @param errorMsg  错误信息
	 * @return 是否被处理
	 */
	public boolean onHttpError(int errorCode, String errorMsg) {
		// Defaults canShowToast to true.
		return onHttpError(errorCode, errorMsg, true);
	}

	public boolean onHttpError(int errorCode, String errorMsg, boolean canShowToast) {
		if (mHelper != null) {
			// Returns whether the helper handled the error; with no helper the result is false.
			return mHelper.handleError(errorCode, errorMsg, canShowToast);
		}
		return false;
	}

	/**
	 * Returns true when there is no helper, both before the first attach and after onDestroy.
	 */
	public boolean isFragmentDetach() {
		return mHelper == null || mHelper.isFragmentGone();
	}

	public void registerLoginStateReceiver(@NonNull FragmentRequestHelper.UserInfoStateListener listener) {
		if (mHelper == null) {
			return;
		}
		mHelper.addUserInfoListener(listener);
	}

	public final <T extends View> T findViewById(@IdRes int id) {
		// Searches only inside rootView, so it returns null before inflation or for View.NO_ID.
		if (rootView != null && id != View.NO_ID) {
			return rootView.findViewById(id);
		}
		return null;
	}

	protected String getPageName() {
		return getClass().getSimpleName();
	}

	public void back() {
		ActivityUtils.hideSoftKeyboard(getActivity());
		// After hiding the soft keyboard, pops one back-stack entry if any exist; otherwise
		// finishes the host activity.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			getActivity().finish();
		}
	}

	protected void finishActivity() {
		ActivityUtils.hideSoftKeyboard(getActivity());
		getActivity().finish();
	}

	@Override
	public void onResume() {
		VdsAgent.onFragmentResume(this);
		super.onResume();
		lifecycleSubject.onNext(FragmentLifecycleEvent.RESUME);
		// Page tracking starts here and ends in onPause, in both cases only while the helper
		// exists.
		if (mHelper != null) {
			mHelper.trackPageStart();
		}
		onHandlePushMessageInternal(getContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(FragmentLifecycleEvent.START);
	}

	@Override
	public void onPause() {
		VdsAgent.onFragmentPause(this);
		lifecycleSubject.onNext(FragmentLifecycleEvent.PAUSE);
		super.onPause();
		if (mHelper != null) {
			mHelper.trackPageEnd();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentLifecycleEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// DESTROY_VIEW is emitted before clearing and before super, so bound streams stop while
		// the views still exist.
		lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
		mCompositeDisposable.clear();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH);
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY);
		super.onDestroy();
		// The helper is released after super; from this point isFragmentDetach returns true and
		// helper-backed calls do nothing.
		if (mHelper != null) {
			mHelper.release();
			mHelper = null;
		}
	}

	protected void showWarnDlg(String title, String content) {
		PYAlertDialog.createWithText(getActivity(), title, content, 16, null).show();
	}

	protected void showExitDlg(String content) {
		showExitDlg(null, content);
	}

	protected void showExitDlg(String title, String content) {
		// Dismissing this dialog also runs back(), closing the page; showExitDlg(content) passes
		// no title.
		PYAlertDialog.createWithText(getActivity(), title, content, 16, new DefaultDismissCondition() {
			@Override
			public boolean isDismissAllowed() {
				BaseFragment.this.back();
				return true;
			}
		}).show();
	}

	public void showTradePwdErrorDlg(String content) {
		// Each dismissal check opens PYTradePwdEditActivity with extra type 2 and then allows the
		// dialog to close.
		PYAlertDialog.createWithText(getActivity(), null, content, 18, new DefaultDismissCondition() {
					@Override
					public boolean isDismissAllowed() {
						startActivity(new Intent(getActivity(), PYTradePwdEditActivity.class)
								.putExtra("type", 2));
						return true;
					}
				}).setPositiveTextRes(R.string.forgot_password)
				.setNegativeTextRes(R.string.input_again)
				.show();
	}

	public void dismissLoadingDlg() {
		if (mHelper != null) {
			mHelper.dismissLoadingDialog();
		}
	}

	protected void showLoadingDlg(Request request, boolean cancelOnTouchOutside) {
		if (mHelper != null) {
			mHelper.showLoadingDialog(request, cancelOnTouchOutside);
		}
	}

	protected void setViewClickListener(@Nullable View.OnClickListener listener, @IdRes int... vids) {
		ViewVisibilityUtil.setOnClickListener(rootView, listener, vids);
	}

	/**
	 * Listener for Volley requests: it shows a loading dialog on start, routes errors on failure
	 * and dismisses the dialog on finish.
	 */
	public abstract class RequestCallback<T> implements ResponseListener<T> {
		@Override
		public void onStart(Request request, ApiResult<T> res) {
			// The dialog appears only when the start-time result reports success; it has no
			// request attached and can be cancelled by touching outside it.
			if (res.isSuccess()) {
				showLoadingDlg(null, true);
			}
		}

		@Override
		public void onError(Request request, ApiResult<T> res, int errCode, String errMsg) {
			// Whether a toast may show follows res.isBroadcast(). Error code -2 is also logged as
			// a session timeout, together with the request class and URL.
			onHttpError(errCode, errMsg, res.isBroadcast());
			if (errCode == -2) {
				LogHelper.log(19, "class = " + BaseFragment.this.getClass().getSimpleName() + "\nrequest = "
						+ request.getClass().getSimpleName() + "\nurl = " +
						request.getUrl() + "\nSession Timeout，跳转登录页面");
			}
		}

		@Override
		public void onFinish(Request request, @Nullable ApiResult<T> res) {
			// Runs for every finished request, including when res is null.
			dismissLoadingDlg();
		}
	}

	/**
	 * Variant for ResultCallback APIs. Failures go through onHttpError(code, msg), so a toast is
	 * always allowed, and completion dismisses the loading dialog when a helper exists.
	 */
	public abstract class HttpErrorCallback<T> implements ResultCallback<T> {

		@Override
		public void onFailure(int code, String msg) {
			onHttpError(code, msg);
			if (code == -2) {
				LogHelper.log(19, "class = " + BaseFragment.this.getClass().getSimpleName()
						+ "\nSession Timeout，跳转登录页面");
			}
		}

		@Override
		public void onComplete() {
			if (mHelper != null) {
				mHelper.dismissLoadingDialog();
			}
		}
	}

	@Override
	public void onTitleLeftClick() {
		back();
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onTitleDoubleClick() {
	}

	@Override
	public boolean onTitleLongClick() {
		// In debug mode a long press opens the server tools popup; the method returns false either
		// way.
		if (AppFlags.debugMode) {
			new ServerToolsPopup(getActivity()).showPopupWindow();
		}
		return false;
	}

	@Override
	public void onTitleRightClick() {
	}

	/**
	 * Each title setter does nothing when the layout has no title_bar_view.
	 */
	public void setTitleMode(int titleMode) {
		if (mTitleBarView != null) {
			mTitleBarView.setMode(titleMode);
		}
	}

	public void setTitleText(@StringRes int titleId) {
		if (mTitleBarView != null) {
			mTitleBarView.setTitleText(titleId);
		}
	}

	public void setTitleText(String text) {
		if (mTitleBarView != null) {
			mTitleBarView.setTitleText(text);
		}
	}

	public void setSubTitleText(String text) {
		if (mTitleBarView != null) {
			mTitleBarView.setSubTitleText(text);
		}
	}

	public void setTitleTextSize(int textSize) {
		if (mTitleBarView != null) {
			mTitleBarView.setTitleTextSize(textSize);
		}
	}

	public void setTitleTextColor(@ColorInt int textColor) {
		if (mTitleBarView != null) {
			mTitleBarView.setTitleTextColor(textColor);
		}
	}

	public void setTitleTransparentMode(boolean isTransparent) {
		if (mTitleBarView != null) {
			mTitleBarView.setTransparentMode(isTransparent);
		}
	}

	@Nullable
	public PYTitleBarView getTitleBarView() {
		return mTitleBarView;
	}

	@Nullable
	public PYEmptyView getEmptyView() {
		return mEmptyView;
	}

	protected void handleEmptyView(View listView, List<?> data, View emptyView) {
		// Exactly one of the two views is shown. For an empty list, emptyView becomes VISIBLE and
		// listView GONE; for a list with three items, the reverse.
		boolean isEmpty = ListUtil.isEmpty(data);
		ViewVisibilityUtil.setVisibility(isEmpty ? View.VISIBLE : View.GONE, emptyView);
		ViewVisibilityUtil.setVisibility(isEmpty ? View.GONE : View.VISIBLE, listView);
	}
}
