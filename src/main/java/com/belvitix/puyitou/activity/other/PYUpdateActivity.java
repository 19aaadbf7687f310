/*
 * Shows an available app update as a screen that a tap outside cannot close, and lets the user
 * download it in-app or open the download page in a browser. initViews reads the pending Version
 * from VersionManager, renders the "current → new" version text, wires the buttons and starts in
 * the idle layout. Tapping update requests storage permissions and hands the URL to
 * DownloadService. DownloadEvents posted on the event bus for that same URL then drive
 * updateStatus, which swaps between the idle buttons and the progress view and closes the screen
 * on success. A forced update hides the hide button.
 */
package com.belvitix.puyitou.activity.other;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.permission.PermissionHelper.Permission;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.model.DownloadEvent;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.service.DownloadService;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import org.greenrobot.eventbus.Subscribe;

/**
 * 升级界面
 */
public class PYUpdateActivity extends BaseBindActivity implements View.OnClickListener {

    /**
     * Pending update taken from VersionManager in initViews; updateStatus and the button handlers
     * dereference it, so the screen finishes early when it is null.
     */
    private Version version;
    /**
     * Copy of the version's download URL, used only to ignore DownloadEvents that belong to other
     * downloads.
     */
    private String downloadUrl;
    private TextView newVersionText;
    private ProgressBar progressBar;
    private View buttonLayout;
    private Button updateButton;
    private Button downloadButton;
    private TextView statusText;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_version;
    }

    @Override
    protected void initViews(View root) {

        // Keeps a tap outside this window from closing it; the call exists only from API 11 on,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        version = VersionManager.getInstance().getVersion();
        // Without a version there is nothing to show, so the screen closes and returns before
        // registering on the event bus or touching any view.
        if (version == null) {
            finish();
            return;
        }
        downloadUrl = version.getDownloadUrl();
        EventBusUtils.register(this);
        ((TextView) findViewById(R.id.tv_update)).setText(version.getDescribe());
        newVersionText = (TextView) findViewById(R.id.tv_newversion);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        buttonLayout = findViewById(R.id.ll_button);
        Button hideButton = (Button) findViewById(R.id.btn_hide);
        updateButton = (Button) findViewById(R.id.btn_update);
        statusText = (TextView) findViewById(R.id.tv_status);
        downloadButton = (Button) findViewById(R.id.btn_download);
        // Builds text such as "1.2.0 → 1.3.0" from the installed and new version names, then
        // selects the new name so only "1.3.0" is red and bold.
        MultiSpanUtil.SpanBuilder builder = (MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(AppUtils.getVersionName(this) + " → " + version.getVersionName())
                .select(version.getVersionName()).colorRes(R.color.common_red).bold(true);
        builder.into(newVersionText);
        findViewById(R.id.ib_close).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_hide).setOnClickListener(this);
        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.btn_download).setOnClickListener(this);
        // On a forced update the hide button is removed, so the screen cannot be dismissed through
        // it.
        hideButton.setVisibility(version.needForceUpdate() ? View.GONE : View.VISIBLE);
        // Status 16 gives the idle layout: the update button is shown, and the progress bar,
        // cancel row and status text are hidden.
        updateStatus(16, 0);
    }

    // status codes: 1 pending, 2 running, 4 paused, 8 success, 16 failed, -1 none
    private void updateStatus(int status, int progress) {
        LogHelper.log("status=" + status + ",progress=" + progress);
        // Visibility is chosen first: 16 and -1 give the idle layout, with the download-page
        // button shown only when isShowDownload is true. Any other status shows the progress view
        // at the given value. The switch then sets the text. For example, (2, 40) fills the bar to
        // 40 and formats status_running with 40, while 8 closes the screen.
        if (status == 16 || status == -1) {
            progressBar.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(version.isShowDownload() ? View.VISIBLE : View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            progressBar.setProgress(progress);
        }
        switch (status) {
            case 16:
                statusText.setText(R.string.status_fail);
                break;
            case 8:
                statusText.setText(R.string.status_success);
                finish();
                break;
            case 4:
                statusText.setText(getString(R.string.status_pause, progress));
                break;
            case 2:
                statusText.setText(getString(R.string.status_running, progress));
                break;
            case 1:
                statusText.setText(R.string.status_pending);
                break;
            default:
                break;
        }
    }

    /**
     * Receives download progress from the event bus. An event is applied only when its URL is
     * non-empty and equals this screen's downloadUrl, so other downloads never change the view.
     */
    @Subscribe
    public void onEvent(DownloadEvent event) {
        String url = event.getUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(downloadUrl) && url.equals(downloadUrl)) {
            updateStatus(event.getState(), event.getProgress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBusUtils.unregister(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the VdsAgent analytics agent before dispatching on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.btn_update:
                requestDownloadPermission();
                break;
            case R.id.btn_cancel:
                // Asks DownloadService to stop the download for this version's URL.
                DownloadService.stopDownload(this, version.getDownloadUrl());
                break;
            case R.id.btn_hide:
                finish();
                break;
            case R.id.btn_download:
                openDownloadPage();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the version's download URL in whatever app handles ACTION_VIEW. When no app resolves
     * the intent, nothing happens, so startActivity never runs without a target.
     */
    private void openDownloadPage() {
        Uri uri = Uri.parse(version.getDownloadUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The download needs both storage permissions. When they are granted, the URL is passed to
     * DownloadService; a denial shows the explanation dialog instead.
     */
    private void requestDownloadPermission() {
        checkPermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted(Permission... permissions) {
                DownloadService.startDownload(getActivityContext(), version.getDownloadUrl());
            }

            @Override
            public void onPermissionDenied(Permission... permissions) {
                showPermissionDeniedDialog();
            }
        }, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Explains that storage access was refused and offers a button to the official site. When the
     * dialog asks isDismissAllowed, it opens the download page and returns true so the dialog
     * closes.
     */
    private void showPermissionDeniedDialog() {
        PYAlertDialog dialog = PYAlertDialog.createWithText(this, "授权失败", "因无法授予存储权限，无法直接更新App，请去应用详情更新或者点击“前往官网”跳转官网下载最新版本。", 18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        openDownloadPage();
                        return true;
                    }
                }).setPositiveText("前往官网");
        dialog.show();
        // The handled flag makes VdsAgent record the display under the first matching type only,
        // tried in the order Dialog, TimePickerDialog, Toast, then PopupMenu.
        int handled;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            handled = 1;
        } else {
            handled = 0;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
}
