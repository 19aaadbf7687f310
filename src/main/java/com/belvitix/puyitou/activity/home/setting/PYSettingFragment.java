/*
 * Settings screen that shows the app version, a push-notification switch and a new-version marker,
 * plus rows that either call back to the host through SettingListener or act here (share, version
 * check, logout). Push state is loaded by a status request that initViews builds and loadNetData
 * starts. Its callback sets the switch and only then attaches the change listener that writes the
 * preference and sends a set-push request. The version marker is read from VersionManager, and an
 * event-bus subscription registered in initViews and removed in onDestroy refreshes it.
 */
package com.belvitix.puyitou.activity.home.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.other.PYUpdateActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.api.push.PushDispatcher;
import com.belvitix.puyitou.holder.IntHolder;
import com.belvitix.puyitou.model.PushStatusInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.push.PushStatusRequest;
import com.belvitix.puyitou.net.http.newrequest.push.SetPushRequest;
import com.belvitix.puyitou.share.ShareDialog;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import org.greenrobot.eventbus.Subscribe;

public class PYSettingFragment extends BaseFragment implements View.OnClickListener {
    // 推送
    @BindView(R.id.switch_push_message)
    SwitchCompat switchPush;

    @BindView(R.id.iv_new_version)
    TextView ivNewVersion;

    /**
     * Set in onAttach only when the host activity implements SettingListener, and cleared in
     * onDetach, so every click path checks it for null.
     */
    private SettingListener settingListener;
    /**
     * Created from the context in onAttach and released in onDestroy, so it lives for the whole
     * fragment lifetime.
     */
    private ShareDialog shareHelper;

    public interface SettingListener {
        void onLoginSuccess();

        void openHelp();

        void openAbout();

        void openSaveGuide();
    }

    /**
     * Both requests are built lazily the first time they are needed and then reused with the same
     * callback.
     */
    private PushStatusRequest pushStatusRequest;
    private SetPushRequest pushSettingRequest;

    public static PYSettingFragment newInstance() {
        return new PYSettingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SettingListener) {
            settingListener = (SettingListener) getActivity();
        }
        shareHelper = new ShareDialog(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        settingListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        shareHelper.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        ((TextView) rootView.findViewById(R.id.tv_version)).setText(AppUtils.getVersionName(getActivity()));
        rootView.findViewById(R.id.tv_user_guide).setOnClickListener(this);
        rootView.findViewById(R.id.tv_help).setOnClickListener(this);
        rootView.findViewById(R.id.tv_about).setOnClickListener(this);
        rootView.findViewById(R.id.tv_save_guide).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share).setOnClickListener(this);
        rootView.findViewById(R.id.rl_version_update).setOnClickListener(this);
        rootView.findViewById(R.id.btn_logout).setOnClickListener(this);
        EventBusUtils.register(this);
        // 初始化推送
        if (pushStatusRequest == null) {
            pushStatusRequest = new PushStatusRequest();
            pushStatusRequest.setCallback(new RequestCallback<PushStatusInfo>() {
                @Override
                public void onSuccess(Request call, ApiResult<PushStatusInfo> result) {
                    // The switch is on only when the server data reports isPush equal to 1. A null
                    // result, null data or any other value (e.g. 0) leaves it off.
                    switchPush.setChecked(result != null && result.getData() != null && result.getData().getIsPush() == 1);
                    // On first load the listener is attached after setChecked, so showing the
                    // server value does not itself send a set-push request.
                    setPushSwitchListener();
                }

                @Override
                public void onError(Request call, ApiResult<PushStatusInfo> result, int errorCode, String errorMsg) {
                    // A failed status request shows push as off but still attaches the listener,
                    // so the user can turn it on.
                    switchPush.setChecked(false);
                    setPushSwitchListener();
                }
            });
        }

        updateVersionDot();
    }

    /**
     * On each toggle by a logged-in user, the method saves the preference, puts the new value on
     * the request, starts or unregisters push on the device, then sends the request. When no user
     * is logged in it returns at once, so the switch moves but nothing is saved or sent.
     */
    final void setPushSwitchListener() {
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    return;
                }
                if (pushSettingRequest == null) {
                    pushSettingRequest = new SetPushRequest();
                    pushSettingRequest.setCallback(new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Request call, ApiResult<Boolean> result) {
                            // Only success dismisses the loading dialog here; no error handler is
                            // set on this callback.
                            dismissLoadingDlg();
                        }
                    });
                }
                AppPrefs.setUsePush(isChecked);
                pushSettingRequest.setPush(isChecked);
                if (isChecked) {
                    PushDispatcher.INSTANCE.initPush(getContext());
                } else {
                    PushDispatcher.INSTANCE.unregisterPush(getContext());
                }
                pushSettingRequest.startSilently(true);
            }
        });
    }

    @Override
    protected void loadNetData() {
        // Relies on initViews having already created pushStatusRequest.
        pushStatusRequest.startSilently(true);
    }

    private void updateVersionDot() {
        if (VersionManager.getInstance().hasNewVersion()) {
            ivNewVersion.setVisibility(View.VISIBLE);
        } else {
            ivNewVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Any IntHolder posted on the bus triggers a refresh; the holder's contents are not read.
     */
    @Subscribe
    public void onEvent(IntHolder holder) {
        refreshVersionStatus();
    }

    private void refreshVersionStatus() {
        // Acts only when VersionManager reports upgrade state 3. In that state the marker is
        // updated, and if no newer version exists the user is told they already have the latest
        // one. Other states change nothing.
        if (VersionManager.getInstance().getUpgradeState() == 3) {
            updateVersionDot();
            if (!VersionManager.getInstance().hasNewVersion()) {
                Toast.makeText(getActivity(), R.string.last_version_already, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every bound row routes through this switch on view ID. The rows that need navigation
     * delegate to settingListener and do nothing when no listener is attached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout: {
                showLogoutDialog();
            }
            break;
            case R.id.tv_user_guide: {
                if (settingListener != null) {
                    settingListener.onLoginSuccess();
                }
            }
            break;
            case R.id.tv_help: {
                if (settingListener != null) {
                    settingListener.openHelp();
                }
            }
            break;
            case R.id.tv_about: {
                if (settingListener != null) {
                    settingListener.openAbout();
                }
            }
            break;
            case R.id.tv_save_guide: {
                if (settingListener != null) {
                    settingListener.openSaveGuide();
                }
            }
            break;
            case R.id.rl_version_update: {
                // If a newer version is already known, this opens the update screen; otherwise it
                // asks VersionManager to start a new check.
                if (VersionManager.getInstance().hasNewVersion()) {
                    startActivity(new Intent(getActivity(), PYUpdateActivity.class));
                } else {
                    VersionManager.getInstance().startCheckVersion();
                }
            }
            break;
            case R.id.tv_share: {
                shareApp();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "设置";
    }

    /**
     * Shows a logout confirmation dialog. Its dismiss condition performs the logout when confirmed
     * and returns true so the dialog may close.
     */
    private void showLogoutDialog() {
        PYAlertDialog.create(getActivity(), 0, R.string.confirm_logout, 18
                , new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        UserInfoManager.getInstance().logout();
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the
                        // home activity starts in a fresh task after logout.
                        startActivity(new Intent(getActivity(), PYHomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        // back() then leaves this screen after the new task has been started.
                        back();
                        return true;
                    }
                }).show();
    }

    private void shareApp() {
        String title = getString(R.string.share_app_title);
        String content = getString(R.string.share_app_content);
        // The download-page URL gets UTM parameters appended before it is shared.
        String url = GrowingIOUtils.appendUtmParams(ServerUrls.getShareDownloadPageUrl());
        shareHelper.showShareDialog(getActivity(), getString(R.string.share_to_friend), url, title, content, null);
    }
}
