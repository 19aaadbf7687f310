/*
 * Shows the user's till balance, yesterday's and total income, two income-rate lines, a trend
 * chart of recent income ratios and a pending-notice banner, and routes the screen's buttons to
 * other pages. initViews starts loadData after a short delay. loadData fires four independent
 * requests whose callbacks each fill their own views, in whatever order they return. The asset
 * figures pass through myTillData and updateAssetViews, which also honours a hide-money preference
 * stored in AppPrefs. An EventBus Anchor event or a login-state change reloads data while the
 * fragment is registered.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.holder.Anchor;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.FundMyTillMapItem;
import com.belvitix.puyitou.model.TillNoticeInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.TrendView;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Views are injected by the generated PYFundMyTillFragment_ViewBinding, so the annotated fields
 * are only usable between binding and unbind.
 */
public class PYFundMyTillFragment extends BaseFundFragment {
    @BindView(R.id.tv_total_assets_text)
    TextView tvTotalSee;
    @BindView(R.id.tv_total_assets)
    TextView tvTotal;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_add_up)
    TextView tvTotalIncome;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.ftv_fund)
    TrendView ftvFund;
    @BindView(R.id.tv_10thousand_income)
    TextView tv10ThousandIncome;
    @BindView(R.id.tv_7days_income)
    TextView tv7DaysIncome;

    /**
     * Latest asset snapshot from getMyTillData. It stays null until the first success, and
     * updateAssetViews shows placeholder text while it is null.
     */
    private FundMyTillData myTillData;

    public static PYFundMyTillFragment newInstance() {
        PYFundMyTillFragment fragment = new PYFundMyTillFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_my_till;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBusUtils.register(this);
    }

    @Override
    protected void initViews() {
        FontManager.getInstance().applyFont(tvTotal);
        FontManager.getInstance().applyFont(tvTotalIncome);
        FontManager.getInstance().applyFont(tvYesterdayIncome);
        FontManager.getInstance().applyFont(tv10ThousandIncome);
        FontManager.getInstance().applyFont(tv7DaysIncome);
        // Defers the first load by 300 ms after the views are set up, rather than requesting
        // inside initViews directly.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
        // Reloads everything only when the listener reports type 6. Other types are ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int type) {
                if (type == 6) {
                    loadData();
                }
            }
        });
        // Hidden by default; the notice callback in loadData shows it only when the count is
        // positive.
        tvWarn.setVisibility(View.GONE);
    }

    /**
     * Issues four requests at once: assets via loadMyTillData, the current income rates, the chart
     * history and the notice count. None depends on another, so a failure in one leaves the
     * others' views untouched.
     */
    private void loadData() {
        loadMyTillData();

        addRequest(RequestFactory.getInstance().getMyTillMapItem(new ResultCallback<FundMyTillMapItem>() {
            @Override
            public void onSuccess(FundMyTillMapItem response) {
                showIncomeRates(response);
            }

            @Override
            public void onFailure(int errCode, String error) {
                // Errors are reported only while the fragment is still attached, so a late failure
                // after detach does not try to show UI.
                if (!isFragmentDetach())
                    onHttpError(errCode, error);
            }

            @Override
            public void onComplete() {

            }
        }));

        // Asks for entries starting 30 days back from today. showTrendChart then keeps only the
        // newest seven of whatever comes back.
        addRequest(RequestFactory.getInstance().getTillMapByDate(TimeUtil.getDateOffset(-30), new ResultCallback<List<FundMyTillMapItem>>() {
            @Override
            public void onSuccess(List<FundMyTillMapItem> response) {
                showTrendChart(response);
            }

            @Override
            public void onFailure(int errCode, String error) {
                if (!isFragmentDetach())
                    onHttpError(errCode, error);
            }

            @Override
            public void onComplete() {

            }
        }));

        addRequest(RequestFactory.getInstance().getTillNotice(null, new HttpErrorCallback<TillNoticeInfo>() {
            @Override
            public void onSuccess(TillNoticeInfo tillNoticeInfo) {
                // A null response or a count of zero is treated the same as no notice. For
                // example, a count of 3 shows the banner with "3" in the formatted text.
                boolean show = tillNoticeInfo != null && tillNoticeInfo.getCount() > 0;
                if (show)
                    tvWarn.setText(StringUtils.getString(R.string.to_till_notice, String.valueOf(tillNoticeInfo.getCount())));
                ViewVisibilityUtil.setVisibility(show ? View.VISIBLE : View.GONE, tvWarn);
            }

            @Override
            public void onFailure(int errCode, String error) {
                super.onFailure(errCode, error);
                // On failure the banner is hidden, after the base error handling in
                // super.onFailure runs.
                ViewVisibilityUtil.setVisibility(View.GONE, tvWarn);
            }
        }));
    }

    /**
     * Called alone from onEvent so that an Anchor event refreshes only the asset figures, not the
     * rates, chart or notice.
     */
    private void loadMyTillData() {
        addRequest(RequestFactory.getInstance().getMyTillData(new HttpErrorCallback<FundMyTillData>() {
            @Override
            public void onSuccess(FundMyTillData response) {
                setTillData(response);
                // The loading dialog is dismissed here, after the asset views are updated.
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * Both rate strings are HTML resources formatted with MoneyUtils. A null item hides both rows
     * instead of showing empty values.
     */
    private void showIncomeRates(FundMyTillMapItem item) {
        if (item != null) {
            tv10ThousandIncome.setText(Html.fromHtml(getString(R.string.fund_till_ten_thousand_income, MoneyUtils.format(item.getWF_INCOME_RATIO()))));
            tv7DaysIncome.setText(Html.fromHtml(getString(R.string.fund_till_7days_income, MoneyUtils.format(item.getINCOME_RATIO()))));
        } else {
            tv7DaysIncome.setVisibility(View.GONE);
            tv10ThousandIncome.setVisibility(View.GONE);
        }
    }

    /**
     * Takes entries from the end of the list, assuming the newest are last, and builds the points
     * oldest-first. For example, with 10 entries, size is min(7, 10) = 7, and the last seven
     * entries are removed and inserted at index 0 one by one, so items end up as entries 3 to 9 in
     * their original order.
     */
    private void showTrendChart(List<FundMyTillMapItem> response) {
        if (response != null && response.size() > 0) {
            ArrayList<TrendView.TrendPoint> items = new ArrayList<>();
            int size = Math.min(7, response.size());
            TrendView.TrendPoint last = null;
            for (int i = 0; i < size; i++) {
                // remove() shortens the list the caller passed in, so the response cannot be
                // reused after this loop.
                FundMyTillMapItem item = response.remove(response.size() - 1);
                last = new TrendView.TrendPoint(item.getNavDate(), item.getINCOME_RATIO());
                items.add(0, last);
            }
            // a single point is duplicated so the chart has a line to draw
            if (items.size() == 1 && last != null) {
                items.add(last);
            }
            ftvFund.setItems(items);
        }

    }


    /**
     * Single entry point for new asset data: it stores the snapshot, then redraws all three asset
     * text views.
     */
    private void setTillData(FundMyTillData myTillData) {
        this.myTillData = myTillData;
        updateAssetViews();
    }

    /**
     * Posted through EventBus; registration happens in onAttach and unregistration in onDestroy.
     */
    @Subscribe
    public void onEvent(Anchor anchor) {
        loadMyTillData();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_total_assets_text, R.id.btn_zc, R.id.btn_zr, R.id.tv_till_intro, R.id.tv_warn, R.id.tv_history, R.id.btn_back})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each case maps one bound view id to an action. The ids must match those wired in the
        // view binding, or the click is silently ignored.
        switch (view.getId()) {
            case R.id.tv_total_assets_text: {
                // The selected state means "amounts visible", so storing it as the hide flag flips
                // the preference. If amounts are shown (selected true), hide becomes true, and
                // updateAssetViews then deselects the toggle and masks the figures.
                AppPrefs.setTillHideMoney(tvTotalSee.isSelected());
                updateAssetViews();
            }
            break;
            case R.id.btn_zc: {
                // Both branches open the same action. When the asset data has not loaded yet, the
                // arguments are built from a null snapshot.
                if (myTillData != null)
                    startTillAction(258, PYFundTillRollOutFragment.createArguments(myTillData), false);
                else
                    startTillAction(258, PYFundTillRollOutFragment.createArguments((FundMyTillData) null), false);
            }
            break;
            case R.id.btn_zr: {
                // This action gets no arguments and is the only one started with the promo flag
                // set to true.
                startTillAction(257, null, true);
            }
            break;
            case R.id.tv_warn: {
                openTradeRecord();
            }
            break;
            case R.id.tv_history:
                ActivityNavigator.openNormalPage(getActivity(), 256);
                break;
            case R.id.tv_till_intro: {
                PYWebViewLauncher.from(getActivity()).url(PYWebViewLauncher.buildUrlWithPromo(ServerUrls.getQianguiGuidePageUrl(), null)).requestCode(-1).start();
            }
            break;

            case R.id.btn_back: {
                back();
            }
            break;
        }
    }

    private void openTradeRecord() {
        ActivityNavigator.openNormalPageWithBundle(getActivity(), 256, PYFundTillTradeRecordFragment.createArguments(1));
    }

    /**
     * Every till action goes through FundTradeGuard, which decides whether to navigate to the page
     * for the given type.
     */
    private void startTillAction(int type, Bundle args, boolean usePromo) {
        FundTradeGuard.getInstance().navigateWithChecks(this, type, args, usePromo);
    }

    /**
     * Re-derives the toggle state from AppPrefs on every call, so the stored preference, not the
     * previous view state, always decides what is shown.
     */
    private void updateAssetViews() {
        tvTotalSee.setSelected(!AppPrefs.isTillHideMoney());

        if (myTillData == null) {
            showEmptyAssets();
        } else {
            // Shows the formatted amounts when visible, otherwise the fixed masked strings, so no
            // real figure reaches the views while hidden.
            if (tvTotalSee.isSelected()) {
                tvTotal.setText(MoneyUtils.formatMoney(myTillData.getTOTAL_AMOUNT()));
                String html = getString(R.string.fund_till_yesterday_income, MoneyUtils.formatMoney(myTillData.getYESTODAY_INCOME()));
                tvYesterdayIncome.setText(Html.fromHtml(html));
                html = getString(R.string.fund_till_total_income, MoneyUtils.formatMoney(myTillData.getTOTAL_INCOME()));
                tvTotalIncome.setText(Html.fromHtml(html));
            } else {
                tvTotal.setText(R.string.hide_money);
                tvYesterdayIncome.setText(R.string.fund_till_yesterday_income_hide);
                tvTotalIncome.setText(R.string.fund_till_total_income_hide);
            }
        }
    }

    /**
     * Placeholders shown while myTillData is null, regardless of the hide-money preference.
     */
    private void showEmptyAssets() {
        tvTotal.setText(R.string.assets_null);
        tvYesterdayIncome.setText(Html.fromHtml(getString(R.string.fund_till_yesterday_income_empty)));
        tvTotalIncome.setText(Html.fromHtml(getString(R.string.fund_till_total_income_empty)));
    }
}
