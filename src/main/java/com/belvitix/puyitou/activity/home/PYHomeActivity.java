/*
 * Hosts the app's four-tab home screen (recommend, manage, found, me) through a
 * FragmentTabManager, and adds a dismissible notice banner, login gating for the me tab,
 * version-upgrade prompts and a press-back-twice-to-exit rule. Intent extras steer it: tab,
 * current_show_tab, dingqi and url pick a tab, a sub-tab of manage, or a web page, both at
 * creation and in onNewIntent. Banner state lives in warnNotice. updateWarnVisibility, onClick and
 * openNotice read it, while showNotice and the close button change it. EventBus events switch to
 * the manage tab or start upgrade handling, so registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.belvitix.puyitou.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.explore.PYPointMallFragment;
import com.belvitix.puyitou.activity.financing.PYManageMoneyHomeFragment;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.other.PYUpdateActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FragmentTabManager;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.api.push.PushDispatcher;
import com.belvitix.puyitou.holder.CountHolder;
import com.belvitix.puyitou.holder.IntHolder;
import com.belvitix.puyitou.model.HomeNotice;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.notice.NoticeDetailLauncher;
import com.belvitix.puyitou.util.AppPrefs;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PYHomeActivity extends BaseActivity implements View.OnClickListener, PYMeFragment.MeHostListener {
    private static final String TAG = "PYHomeActivity";

    private FragmentTabManager tabManager;
    /**
     * True during the 3000 ms after a first back press. A second press inside that window finishes
     * the activity.
     */
    private boolean exitPending;
    private View warnLayout;
    /**
     * Notice currently shown in the banner, or null when none was loaded or the user closed it. A
     * null value makes updateWarnVisibility do nothing.
     */
    private HomeNotice warnNotice;
    /**
     * Starts at -1 and is only written by the CountHolder event handler.
     */
    private int manageBadgeCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        EventBusUtils.register(this);

        warnLayout = findViewById(R.id.ll_warn);
        warnLayout.setClickable(true);
        warnLayout.setOnClickListener(this);
        findViewById(R.id.iv_close_warn).setOnClickListener(this);

        // Tabs must be registered before switchTab below or any later state restore uses
        // tabManager.
        initTabs();

        // Fresh start only: after recreation the tab comes back through onRestoreInstanceState,
        // and the version check and user-info refresh are not repeated.
        if (savedInstanceState == null) {
            String intentTab = getIntent().getStringExtra("tab");
            if (TextUtils.isEmpty(intentTab)) {
                intentTab = "recommend";
            }
            switchTab(intentTab);
            // On a fresh create warnNotice is still null, so this returns early. The banner is set
            // later by showNotice once the notices load.
            updateWarnVisibility(intentTab);
            VersionManager.getInstance().startCheckVersion();
            if (!UserInfoManager.getInstance().hasRealName()) {
                UserInfoManager.getInstance().refreshUserInfo();
            }
        }
        // The launch intent goes to the push dispatcher, and the notice request is considered, on
        // every creation, including recreation with saved state.
        PushDispatcher.INSTANCE.dispatchIntent(this, getIntent());
        if (shouldShowNotice()) {
            loadHomeNotices();
        }
    }

    private void initTabs() {
        TextView tab1 = (TextView) findViewById(R.id.tv_recommend);
        TextView tab2 = (TextView) findViewById(R.id.tv_manage);
        TextView tab3 = (TextView) findViewById(R.id.tv_found);
        RelativeLayout tab4 = (RelativeLayout) findViewById(R.id.ll_me);
        TextView tab4text = (TextView) findViewById(R.id.tv_me);

        // Fragments are placed in R.id.container. Each addTab binds a tag, a fragment class, the
        // clickable tab view and a ClickInterceptor.
        tabManager = new FragmentTabManager(this, getSupportFragmentManager(), R.id.container);
        tabManager.setAnimateTabs(true);
        tabManager.addTab(
                "recommend",
                PYHomeFragment.class, null, tab1,
                new FragmentTabManager.ClickInterceptor() {
                    // Each interceptor first syncs the banner to its own tab, then returns false.
                    @Override
                    public boolean intercept() {
                        updateWarnVisibility("recommend");
                        return false;
                    }
                });

        tabManager.addTab(
                "manage",
                PYManageMoneyHomeFragment.class, null, tab2,
                new FragmentTabManager.ClickInterceptor() {
                    @Override
                    public boolean intercept() {
                        updateWarnVisibility("manage");
                        return false;
                    }
                });

        tabManager.addTab(
                "found",
                PYPointMallFragment.class, null, tab3,
                new FragmentTabManager.ClickInterceptor() {
                    @Override
                    public boolean intercept() {
                        updateWarnVisibility("found");
                        return false;
                    }
                });

        tabManager.addTab(
                "me",
                PYMeFragment.class, null, tab4,
                new FragmentTabManager.ClickInterceptor() {
                    // For a logged-out user the me tab starts the login screen with request code
                    // 37 and returns true instead of false. onActivityResult switches to me when
                    // that login returns RESULT_OK.
                    @Override
                    public boolean intercept() {
                        updateWarnVisibility("me");
                        if (UserInfoManager.getInstance().isLoggedIn()) {
                            return false;
                        } else {
                            startActivityForResult(new Intent(PYHomeActivity.this, PYLoginActivity.class), 37);
                            return true;
                        }
                    }
                });
    }

    /**
     * Example: with a notice loaded, tapping found hides the banner and tapping me shows it again.
     * A tag outside the four cases leaves it as it is.
     */
    private void updateWarnVisibility(String tag) {
        if (null == warnNotice) {
            return;
        }

        switch (tag) {
            case "found":
            case "manage":
                warnLayout.setVisibility(View.GONE);
                break;
            case "me":
            case "recommend":
                warnLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 38 is the one used when PYUpdateActivity is started from the IntHolder event.
        if (requestCode == 38) {
            checkForceUpdate();
        }

        // 登录
        if (resultCode == RESULT_OK && requestCode == 37) {
            switchTab("me");
        }
    }

    /**
     * Closes the home screen when, after returning from the update screen, a new version is still
     * known and it requires a forced update.
     */
    private void checkForceUpdate() {
        if (VersionManager.getInstance().hasNewVersion()) {
            if (VersionManager.getInstance().getVersion().needForceUpdate()) {
                finish();
            }
        }
    }

    /**
     * Marks String parameters meant to hold one of the tab tags. SOURCE retention keeps it out of
     * the compiled class, so nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeFragmentTab {
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        String intentTab = intent.getStringExtra("tab");
        // current_show_tab is handled before tab, so when both extras are set the tab extra
        // decides the final tab.
        String currentShowFragmentTab = intent.getStringExtra("current_show_tab");
        if (!TextUtils.isEmpty(currentShowFragmentTab)) {
            // dingqi picks a manage sub-tab: 0, 1 or 2 go to switchManageTab, a larger value does
            // nothing at all, and a missing value (-1) just switches to current_show_tab.
            int position = intent.getIntExtra("dingqi", -1);
            if (position >= 0) {
                switch (position) {
                    case 0:
                        switchManageTab(currentShowFragmentTab, 0);
                        break;
                    case 1:
                        switchManageTab(currentShowFragmentTab, 1);
                        break;
                    case 2:
                        switchManageTab(currentShowFragmentTab, 2);
                        break;
                    default:
                }
            } else {
                switchTab(currentShowFragmentTab);
            }
        }

        if (!TextUtils.isEmpty(intentTab)) {
            switchTab(intentTab);
        }

        // Runs after any tab switch, so a url extra opens the web page over whichever tab was
        // chosen.
        handleUrlIntent(intent);
    }

    private void handleUrlIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            PYWebViewLauncher.from(this)
                    .url(url)
                    .requestCode(-1)
                    .start();
        }
    }

    public void switchTab(@HomeFragmentTab String fragmentTab) {
        tabManager.setCurrentTab(fragmentTab);
    }

    /**
     * The tab switch always happens. The sub-tab is selected only when the tag is manage and the
     * position is 0, 1 or 2.
     */
    public void switchManageTab(@HomeFragmentTab String fragmentTab, int clickPosition) {
        tabManager.setCurrentTab(fragmentTab);

        if ("manage".equals(fragmentTab)) {
            switch (clickPosition) {
                case 0:
                    ((PYManageMoneyHomeFragment) tabManager.getFragment(fragmentTab)).selectTab(0);
                    break;
                case 1:
                    ((PYManageMoneyHomeFragment) tabManager.getFragment(fragmentTab)).selectTab(1);
                    break;
                case 2:
                    ((PYManageMoneyHomeFragment) tabManager.getFragment(fragmentTab)).selectTab(2);
                    break;
                default:
            }
        }
    }

    /**
     * Day string in yyyy-MM-dd form. Its only use is an equality test against the stored hide
     * date, so calls on the same device day give equal strings.
     */
    private String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The close button stores today's string. The notice request is skipped for the rest of that
     * day, and it runs again once the date text differs or when nothing is stored.
     */
    private boolean shouldShowNotice() {
        String today = getToday();
        String hideDate = AppPrefs.getHideHomeNoticeDate();
        return TextUtils.isEmpty(hideDate) || !hideDate.equals(today);
    }

    /**
     * Only the first notice in the list is shown, and a null or empty list hides the banner. The
     * isFinishing checks skip UI work when a response arrives after the activity has started
     * closing.
     */
    private void loadHomeNotices() {
        Request<ArrayList<HomeNotice>> call = RequestFactory.getInstance().getHomeNotices(
                new ResultCallback<ArrayList<HomeNotice>>() {
                    @Override
                    public void onSuccess(ArrayList<HomeNotice> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null && data.size() > 0) {
                            showNotice(data.get(0));
                        } else {
                            showNotice(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        handleRequestError(code, msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        RequestManager.INSTANCE.enqueue(call, TAG);
    }

    /**
     * warnNotice is set before the visibility change, so later tab switches and clicks see the
     * same notice the banner shows.
     */
    private void showNotice(HomeNotice notice) {
        warnNotice = notice;
        if (notice == null) {
            warnLayout.setVisibility(View.GONE);
        } else {
            warnLayout.setVisibility(View.VISIBLE);
            TextView tv = (TextView) warnLayout.findViewById(R.id.tv_warn);
            tv.setText(notice.getTITLE());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current tag is stored under tab so that onRestoreInstanceState can inspect it.
        tabManager.saveState(outState);
        outState.putString("tab", tabManager.getCurrentTag());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A saved me tab is rewritten to recommend when the user is no longer logged in. This
        // happens before the bundle reaches restoreState, so the bundle handed over no longer
        // names me.
        if ("me".equals(savedInstanceState.getString("tab")) && !UserInfoManager.getInstance().isLoggedIn()) {
            savedInstanceState.putString("tab", "recommend");
        }
        tabManager.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because tabManager is only assigned in initTabs.
        if (tabManager != null) {
            tabManager.reset();
        }
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(CountHolder holder) {
        // Records the count and brings the manage tab forward unless it is already the current
        // one.
        manageBadgeCount = holder.getCount();
        if (!tabManager.getCurrentTag().equals("manage")) {
            switchTab("manage");
        }
    }

    @Subscribe
    public void onEvent(IntHolder holder) {
        // Value 3 starts upgrade handling. An upgrade message takes priority and shows the dialog.
        // Otherwise a known new version opens PYUpdateActivity with code 38, whose result then
        // runs checkForceUpdate.
        if (holder.getValue() == 3) {
            if (VersionManager.getInstance().hasUpgradeMsg()) {
                showUpgradeDialog();
            } else if (VersionManager.getInstance().hasNewVersion()) {
                startActivityForResult(new Intent(this, PYUpdateActivity.class), 38);
            }
        }
    }

    private void showUpgradeDialog() {
        final Version version = VersionManager.getInstance().getVersion();
        // Without a version object no dialog is shown.
        if (version != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            LayoutInflater inflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_dialog, null, false);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(version.getUpgradeMsg());

            // The confirm button, a tap on the title and cancelling the dialog all lead to finish,
            // closing the home screen.
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // dismiss does not fire the cancel listener, so finish runs once on this path.
                    dialog.dismiss();
                    finish();
                }
            });

            view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.setView(view);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
            // Report the shown dialog to the analytics agent
            boolean reported = false;
            // The checks are tried in turn for the analytics report, and the reported flag skips
            // the remaining checks once one has matched.
            if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                reported = true;
            }
            if (!reported && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                reported = true;
            }
            if (!reported && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                reported = true;
            }
            if (!reported && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    /**
     * Called by PYMeFragment through MeHostListener, and moves the user to the recommend tab.
     */
    @Override
    public void onLoginSuccess() {
        switchTab("recommend");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_close_warn:
                // Clearing warnNotice keeps later tab switches from showing the banner again. The
                // stored date suppresses the notice request for the rest of today.
                warnNotice = null;
                warnLayout.setVisibility(View.GONE);
                AppPrefs.setHideHomeNoticeDate(getToday());
                break;
            case R.id.ll_warn:
                if (null == warnNotice) {
                    return;
                }
                openNotice();
                break;
        }
    }

    private void openNotice() {
        if (null == warnNotice) {
            return;
        }
        // First tries the notice list already held by NoticeDetailLauncher. When that list is null
        // or openNoticeById returns false, the detail is fetched by id instead.
        final int noticeId = Integer.valueOf(warnNotice.getID());
        if (NoticeDetailLauncher.notices == null ||
                !NoticeDetailLauncher.openNoticeById(this, NoticeDetailLauncher.notices, noticeId)) {
            loadNoticeDetail(noticeId);
        }
    }

    private void loadNoticeDetail(final int noticeId) {
        Request<NoticeDetailModel> call = RequestFactory.getInstance().getNoticeDetailById(
                noticeId, new ResultCallback<NoticeDetailModel>() {
                    @Override
                    public void onSuccess(NoticeDetailModel data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (null != data) {
                            NoticeDetailLauncher.openNoticeById(PYHomeActivity.this, data.rows, noticeId);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        handleRequestError(code, msg);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
        // The loading indicator is shown before the request is enqueued and hidden in onComplete.
        showLoading(call);
        RequestManager.INSTANCE.enqueue(call, TAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. The first press shows a toast and sets exitPending, and a
        // second press within 3000 ms finishes. Example: presses at 0 ms and 2000 ms exit, while
        // presses at 0 ms and 3500 ms show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                finish();
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.exit_puyitou), Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
                exitPending = true;
                // The timer is tied to the DESTROY lifecycle event through bindLifecycle, and its
                // only effect is to clear exitPending.
                Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .compose(this.bindLifecycle(ActivityLifecycleEvent.DESTROY))
                        .subscribe(new ActionConsumer<Long>() {
                            @Override
                            public void accept(Long value) {
                                exitPending = false;
                            }
                        });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
