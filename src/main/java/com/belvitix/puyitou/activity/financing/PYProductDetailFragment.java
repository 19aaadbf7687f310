/*
 * Abstract base for a product detail screen: a drag-to-refresh container sets the speed of a wave
 * animation, and the invest button runs an ordered list of guards before doInvest. Subclasses
 * provide product loading, refreshing, the three detail views and the invest action. pendingAction
 * links login to the screen: when login finishes elsewhere, the listener registered in initViews
 * resumes a refresh or an invest. The wave speed bounds and refreshDone are shared between the
 * drag callbacks and subclasses through setWaveVisible and isRefreshing.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.guard.BindCardGuard;
import com.belvitix.puyitou.guard.Guard;
import com.belvitix.puyitou.guard.LoginGuard;
import com.belvitix.puyitou.guard.NewRiskGuard;
import com.belvitix.puyitou.widget.DragRefreshView;
import com.belvitix.puyitou.widget.WaveView;

import java.util.ArrayList;

public abstract class PYProductDetailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.dv_content)
    DragRefreshView dragRefreshView;
    @BindView(R.id.bezier_view)
    public WaveView bezierView;
    @BindView(R.id.btn_invest)
    public Button btnInvest;

    /**
     * Slow and fast wave speeds, read from integer resources in initViews; drags interpolate
     * between them.
     */
    protected int normalLevel;
    protected int quickLevel;

    protected String productId;

    /**
     * False from drag start until release, and isRefreshing reports the inverse.
     */
    private boolean refreshDone = true;
    /**
     * The action to resume after a login state change: -1 none, 0 refresh (set when not logged in
     * at start), 1 invest (set when a guard blocked it).
     */
    private int pendingAction = -1;

    //投资步骤
    private ArrayList<Guard> investSteps = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, so subclasses can use productId by the time initViews calls
        // loadProductInfo.
        if (getArguments() != null) {
            productId = getArguments().getString("id");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        btnInvest.setOnClickListener(this);
        // The button starts disabled; it is re-enabled outside this class.
        btnInvest.setEnabled(false);
        //加载产品信息
        loadProductInfo();

        // The listener is set before the speed levels are read below, which works because its
        // callbacks only fire on later drags.
        dragRefreshView.setListener(new DragRefreshView.DragRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onPull(int dragRatio) {
                if (bezierView.isShown()) {
                    // Linear step from normal to quick speed, with multiplication before integer
                    // division; for example normal 2, quick 10 and a drag ratio of 50 give 2 + 8 *
                    // 50 / 100 = 6.
                    bezierView.setSpeed(normalLevel + (quickLevel - normalLevel) * dragRatio / (int) 100);
                }

            }

            @Override
            public void onRelease() {

                refreshDone = true;
            }

            @Override
            public void onDragStart() {
                refreshDone = false;
            }
        });
        //初始化动画
        normalLevel = getResources().getInteger(R.integer.speed_level_normal);
        quickLevel = getResources().getInteger(R.integer.speed_level_quick);
        // Starts the wave at the quick speed.
        if (bezierView.isShown()) {
            bezierView.setSpeed(quickLevel);
        }

        //加载投资前置条件
        addInvestSteps();

        //数据刷新
        if (UserInfoManager.getInstance().isLoggedIn()) {
            refreshData();
        } else {
            // Records a refresh to run after login, then opens the login screen; the listener
            // below performs the refresh.
            pendingAction = 0;
            Intent loginIntent = new Intent(getActivity(), PYLoginActivity.class);
            startActivity(loginIntent);
        }

        //登陆态监听
        registerLoginStateReceiver(new FragmentRequestHelper
                .UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state) {
                    // Only state 6 is handled; it replays whatever pendingAction holds, and does
                    // nothing when that is -1.
                    case 6:
                        switch (pendingAction) {
                            case 0:
                                refreshData();
                                break;
                            case 1:
                                invest();
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * invest checks the guards in this order: login, then card binding, then risk. Subclasses may
     * override this or append more guards with addInvestStep.
     */
    protected void addInvestSteps() {
        investSteps.add(new LoginGuard(this));
        investSteps.add(new BindCardGuard(this));
        investSteps.add(new NewRiskGuard(this));
    }

    protected void addInvestStep(Guard guard) {
        investSteps.add(guard);
    }

    /**
     * Shows days, then hours, then minutes, and always seconds; once a larger unit is shown, the
     * smaller ones follow even at zero. For example 90061 s gives minutes 1501, hours 25 and days
     * 1, hence 1 day, 1 hour, 1 minute, 1 second, and 86400 s gives 1 day, 0 hours, 0 minutes, 0
     * seconds.
     */
    protected String formatCountdown(long seconds) {
        StringBuilder buffer = new StringBuilder();
        //是否已有更高的时间单位
        boolean needDay = false;
        long min = seconds / 60;
        long hour = min / 60;
        long day = hour / 24;
        if (day > 0) {
            buffer.append(getString(R.string.time_day, day));
            needDay = true;
        }
        hour = hour % 24;
        // needDay carries the "larger unit already shown" flag down to hours and then minutes.
        if (hour > 0 || needDay) {
            buffer.append(getString(R.string.time_hour, hour));
            needDay = true;
        }
        min = min % 60;
        if (min > 0 || needDay) {
            buffer.append(getString(R.string.time_minutes, min));
        }
        long sec = seconds % 60;
        buffer.append(getString(R.string.time_second, sec));
        return buffer.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    protected void loadNetData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the wave view's resources only when the field is still bound.
        if (bezierView != null) {
            bezierView.release();
        }
    }

    protected abstract void loadProductInfo();

    protected abstract void refreshData();

    @OnClick({R.id.btn_back
            , R.id.tv_jhsy
            , R.id.tv_detail
            , R.id.tv_tzjl
            , R.id.btn_invest})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.tv_detail:
                showDetail();
                break;
            case R.id.tv_jhsy:
                showExpectedIncome();
                break;
            case R.id.tv_tzjl:
                showInvestRecords();
                break;
            case R.id.btn_invest:
                invest();
                break;
        }
    }

    protected abstract void showDetail();

    protected abstract void showExpectedIncome();

    protected abstract void showInvestRecords();

    /**
     * 投资
     */
    protected void invest() {
        // Stops at the first guard that fails: that guard's handle runs and pendingAction becomes
        // 1, so a later login state 6 calls invest again and starts the check from the first
        // guard. When all guards pass, or the list is empty, the pending action is cleared and
        // doInvest runs.
        boolean ok = true;
        for (Guard guard : investSteps) {
            if (!guard.check()) {
                ok = false;
                pendingAction = 1;
                guard.handle();
                break;
            }
        }
        if (ok) {
            pendingAction = -1;
            doInvest();
        }
    }

    protected abstract void doInvest();

    /**
     * Showing sets the text before starting the animation; hiding stops it before the view is
     * removed from layout.
     */
    protected void setWaveVisible(boolean isVisible, String text) {
        if (isVisible) {
            bezierView.setVisibility(View.VISIBLE);
            //启动刷新
            bezierView.setDuckText(text);
            bezierView.start();
        } else {
            //停止刷新
            bezierView.stop();
            bezierView.setVisibility(View.GONE);
        }
    }

    protected boolean isRefreshing() {
        return !refreshDone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
