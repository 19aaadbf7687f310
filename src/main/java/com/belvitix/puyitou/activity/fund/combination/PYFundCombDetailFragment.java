/*
 * Shows the details of one fund combination and lets the user start buying it. The arguments
 * supply the combination code, and an empty code closes the screen. initViews builds the view
 * holder and checks the one-month tab, which starts the first profit load. loadNetData requests
 * the details, which showCombInfo draws, and the buy dates, which are merged into whatever profit
 * chart is on screen. Each period tab's profit data is cached in its own field after its first
 * request, and only the most recent request may draw the chart. The purchase button sets up a
 * chain of account and risk checks whose listener opens the buy screen with the loaded details and
 * the one-key amount.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.model.FundCombBuyDateInfo;
import com.belvitix.puyitou.model.FundCombDataInfo;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.FundProfitDataInfo;
import com.belvitix.puyitou.model.FundProfitInfo;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationDetailRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationProfitRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.FundCombBuyDateRequest;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.linechart.LineChartView;
import com.belvitix.ui.widget.linechart.config.ChartConfig;
import com.belvitix.ui.widget.linechart.callback.OnChartTouchListener;

import java.util.ArrayList;
import java.util.List;

public class PYFundCombDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created on the first initViews call and reused after that; every display method reads views
     * through it, so none of them may run before initViews.
     */
    private ViewHolder viewHolder;

    /**
     * Starts as the name from the arguments; if that is empty, the name from the loaded details
     * replaces it. It is also passed on to the history and buy screens.
     */
    private String groupName = null;
    /**
     * Combination code from the arguments, sent with the detail, buy-date and profit requests.
     */
    private String fundCode;

    /**
     * Details from the last successful load; purchase does nothing while this is still null.
     */
    private FundCombInfo combInfo;

    /**
     * Set from the minimum investment only while trading is open (status "1"); otherwise it keeps
     * its previous value, 0 at first, and goes to the buy screen as the preset amount.
     */
    private double oneKeyAmount;


    public static PYFundCombDetailFragment newInstance(Bundle arguments) {
        PYFundCombDetailFragment fragment = new PYFundCombDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The keys here must match those read in onGetArguments. The name is stored with
     * putSerializable and read back with getString, which works because the stored object is a
     * String.
     */
    public static Bundle buildArguments(String groupName, @Nullable String groupCode) {
        Bundle args = new Bundle();
        args.putSerializable("fundGroupName", groupName);
        args.putString("code", groupCode);
        return args;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        this.groupName = args.getString("fundGroupName");
        this.fundCode = args.getString("code");

        // With no code none of the requests can be made, so the screen is left at once.
        if (TextUtils.isEmpty(fundCode)) {
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_comb_detail;
    }

    @Override
    protected void initViews() {
        if (this.viewHolder == null) {
            this.viewHolder = new ViewHolder(this.rootView);
        }
        // Shows the name from the arguments as the title now; showCombInfo may replace it once
        // details arrive.
        setGroupName(groupName);

        ViewVisibilityUtil.setOnClickListener(this, this.viewHolder.mBtnPurchase, this.viewHolder.mTvHistoryWorth);

        // Reads the checked id from the group rather than the callback argument. Each tab maps to
        // a period code (1 month 1, 3 months 2, half year 3, 1 year 4, from start 5), and that
        // code must match the cache switch in loadProfit.
        viewHolder.mRadioGroupTab.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                int id = viewHolder.mRadioGroupTab.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.tb_tab_from_start:
                        loadProfit(profitFromStart, 5);
                        break;
                    case R.id.tb_tab_1_month:
                        loadProfit(profit1Month, 1);
                        break;
                    case R.id.tb_tab_3_month:
                        loadProfit(profit3Month, 2);
                        break;
                    case R.id.tb_tab_half_year:
                        loadProfit(profitHalfYear, 3);
                        break;
                    case R.id.tb_tab_1_year:
                        loadProfit(profit1Year, 4);
                        break;
                }
            }
        });
        // Done after the listener is registered, so that checking the first tab starts the first
        // profit load through loadProfit.
        this.viewHolder.mTbTab1Month.setChecked(true);
    }

    @Override
    protected void loadNetData() {
        // A null data object in the result is ignored by showCombInfo, so a failed or empty load
        // leaves the screen as it was.
        CombinationDetailRequest request = new CombinationDetailRequest(this.fundCode);
        request.setCallback(new RequestCallback<FundCombInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundCombInfo> result) {
                showCombInfo(result.getData());
            }
        });
        request.startSilently(true);

        // Buy dates are requested alongside the details. Both the buy-date callback and
        // showProfitChart merge them into the profit data, so the chart gets them whichever answer
        // arrives first.
        loadBuyDates();
    }

    private void loadBuyDates() {
        FundCombBuyDateRequest request = new FundCombBuyDateRequest(this.fundCode);
        request.setCallback(new RequestCallback<FundCombBuyDateInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundCombBuyDateInfo> result) {
                // A null result keeps whatever buyDates already holds and does not redraw.
                if (result == null) {
                    return;
                }
                buyDates = result.getList();
                // If a chart is already drawn, the dates are merged and it is redrawn now;
                // otherwise the next showProfitChart merges them.
                if (currentProfit != null) {
                    currentProfit.insertDate(buyDates);
                    showProfitChart(currentProfit);
                }
            }

            // Errors are ignored for the buy dates
            @Override
            public void onError(Request call, ApiResult<FundCombBuyDateInfo> result, int code, String message) {
            }
        });
        request.start();
    }

    /**
     * Fills the header, purchase button, holdings list, performance row and the strategy and
     * audience texts from one details object, and keeps that object for purchase.
     */
    private void showCombInfo(FundCombInfo combInfo) {
        if (combInfo == null) {
            return;
        }
        this.combInfo = combInfo;
        // The server's name is used only when no name came with the arguments, so a passed-in name
        // is never overwritten.
        if (TextUtils.isEmpty(groupName)) {
            this.groupName = combInfo.getGroupName();
            setGroupName(combInfo.getGroupName());
        }

        updatePurchaseButton(combInfo.getGROUPSTATUS(), combInfo.getMININVESTAMOUNT());

        // The interval profit is a fraction: 0.0523 becomes 5.23 before formatting, then "%" is
        // appended. The number and the sign are both styled white, and the number is also made 24
        // and bold.
        String interval = StringUtils.formatNumber(combInfo.getINTERVALPROFIT() *100, MoneyUtils.PERCENT_FORMAT, false);
        MultiSpanUtil.create(R.string.fund_plan_half_year_earnings_formatted,
                combInfo.getINTERVALTYPENAME(), interval + "%").select(interval)
                .color(Color.WHITE).textSize(24).bold(true).select("%").color(Color.WHITE)
                .into(viewHolder.mTvHalfYearEarn);

        String worth = MoneyUtils.formatNetValue(combInfo.getGROUPNAVVALUE());
        MultiSpanUtil.create(R.string.fund_plan_group_worth_formatted, combInfo.getGROUPNAVDATE(), worth)
                .select(worth).color(Color.WHITE).textSize(24).bold(true)
                .into(viewHolder.mTvGroupWorth);

        // The one-day change is scaled by 100 the same way and inserted into the formatted
        // day-gain text without extra styling.
        String dayGain = StringUtils.formatNumber(combInfo.getINCREASE1DAY() * 100, MoneyUtils.PERCENT_FORMAT, true);
        viewHolder.mTvDayGains.setText(StringUtils.getString(R.string.fund_plan_day_gains_formatted, dayGain));

        // The numeric risk type is turned into a string because FundUtil looks up the level name
        // by its text form.
        String riskLevel = FundUtil.getRiskLevelTypeName(String.valueOf(combInfo.getRISKTYPE()));
        viewHolder.mTvRiskLevel.setText(StringUtils.getString(R.string.fund_plan_risk_level_formatted, riskLevel));

        showInvestList(combInfo.getGROUPDATA());

        showPerformance(combInfo);

        viewHolder.mTvFundStrategy.setText(combInfo.getGROUPINVESTSTRATEGY());
        viewHolder.mTvFundSuitble.setText(combInfo.getSUITCROWDDETAIL());

    }

    /**
     * Status "1" enables the button. A minimum of 0 or less gives the plain one-key label, while
     * 1000 gives the formatted label with MoneyUtils.format(1000). Status "2" disables it with the
     * pause label, and any other value, null included, disables it with the stop label.
     */
    private void updatePurchaseButton(String status, double minInvestAmount) {
        if (TextUtils.equals(status, "1")) {
            this.oneKeyAmount = minInvestAmount;
            String text = (minInvestAmount <= 0) ?
                    StringUtils.getString(R.string.one_key_to_purchase) :
                    StringUtils.getString(R.string.one_key_to_purchase_formatted,
                            MoneyUtils.format(minInvestAmount));
            setPurchaseButton(true, text);
        } else {
            setPurchaseButton(false, TextUtils.equals(status, "2") ? StringUtils.getString(R.string.pause_trading)
                            : StringUtils.getString(R.string.stop_trading));
        }
    }

    void setGroupName(String name) {
        this.groupName = name;
        setTitleText(name);
    }

    void setPurchaseButton(boolean enable, String text) {
        this.viewHolder.mBtnPurchase.setEnabled(enable);
        // A disabled button also switches its text colour to the dark grey resource, so the state
        // shows even where the background does not change.
        this.viewHolder.mBtnPurchase.setTextColor(enable ? Color.WHITE : ToastUtil.getColor(R.color.color_black2));
        this.viewHolder.mBtnPurchase.setText(text);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is first passed to VdsAgent, then dispatched by view id; only the purchase
        // button and the history link are registered in initViews.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_purchase:
                purchase();
                break;
            case R.id.tv_history_worth:
                openHistoryWorth();
                break;
        }
    }

    private void openHistoryWorth() {
        // Opens the history net value screen for the same code, with the current name, which may
        // be the server's name once details have loaded.
        ActivityNavigator.openFundCombination(getContext(), 305,
                PYFundCombHistoryNetValueFragment.createArguments(fundCode, groupName));
    }

    private void purchase() {
        // Without loaded details there is nothing to check against or pass on, so the click is
        // ignored.
        if (this.combInfo == null) {
            return;
        }
        // Each add call appends one check, several of them judged against the combination's
        // holdings or the combination itself. onError logs the message and shows it as a toast.
        // onPassed opens the buy screen with combInfo, the name, the code, the one-key amount and
        // the combination's increase amount.
        FundCheckManager.create(getContext())
               .addLoginCheck(null)
               .addFundOpenCheck(null, true)
               .addIdentityInfoCheck(null)
               .addRiskTestMissingNoticeCheck(null)
               .addRiskExpiredNoticeCheck(null)
               .addRiskMismatchCheck(combInfo.getGROUPDATA(), null)
               .addHighRiskCombCheck(combInfo, null)
               .addContractConfirmCheck(combInfo.getGROUPDATA(), null)
               .addContractReconfirmCheck(combInfo.getGROUPDATA(), null)
               .setListener(new FundCheckManager.CheckListener() {
                   @Override
                   public void onError(String s) {
                       LogHelper.log(19, s);
                       ToastUtil.showToast(s);
                   }

                   @Override
                   public void onPassed() {
                       ActivityNavigator.openFundCombBuy(getContext(),
                               291,
                               PYFundCombBuyFragment.buildArguments(combInfo, groupName, fundCode,
                                       oneKeyAmount, combInfo.getINCREASAMOUNT()));
                   }
               });
    }

    /**
     * Cached profit data per period, filled by loadProfit's callback. A null field means that
     * period has not loaded yet, so switching back to a loaded tab draws at once without a
     * request.
     */
    FundProfitInfo profit1Month, profit3Month, profitHalfYear, profit1Year, profitFromStart;

    /**
     * The latest profit request started. Callbacks compare themselves against it, so a slow answer
     * for a tab the user has left is cached but not drawn.
     */
    CombinationProfitRequest profitRequest;
    /**
     * The profit data drawn last, kept so that buy dates arriving later can be merged into it and
     * redrawn.
     */
    FundProfitInfo currentProfit;
    /**
     * Buy dates from loadBuyDates; null until that request succeeds, and merged on every chart
     * draw.
     */
    List<FundCombBuyDateInfo> buyDates;

    /**
     * Draws a period's profit data. A cached result is drawn at once with no request. Otherwise
     * a new request is made for the type: its callback stores the data in the field for that
     * type and draws it only while it is still the latest request, so the type codes here and in
     * the callback must stay in step.
     */
    private void loadProfit(FundProfitInfo thisProfit, final int type) {
        if (thisProfit != null) {
            showProfitChart(thisProfit);
            return;
        }

        final CombinationProfitRequest request = new CombinationProfitRequest();
        // Recorded before start, so when an older request's callback runs it can see it is no
        // longer the latest.
        profitRequest = request;
        request.setCallback(new RequestCallback<FundProfitInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundProfitInfo> result) {
                switch (type) {
                    case 5:
                        profitFromStart = result.getData();
                        break;
                    case 1:
                        profit1Month = result.getData();
                        break;
                    case 2:
                        profit3Month = result.getData();
                        break;
                    case 3:
                        profitHalfYear = result.getData();
                        break;
                    case 4:
                        profit1Year = result.getData();
                        break;
                }

                if (profitRequest == request) {
                    showProfitChart(result.getData());
                }
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<FundProfitInfo> output) {
                super.onFinish(call, output);
            }
        });
        // The same period code used for caching tells the request which range to fetch.
        request.setType(type);
        request.setGroupCode(fundCode);
        request.start();
    }

    /**
     * 投资表现
     */
    private void showPerformance(FundCombInfo combInfo) {
        if (combInfo == null) {
            return;
        }
        String oneMonth = StringUtils.formatNumber(combInfo.getINCREASE1MON() * 100,
                MoneyUtils.PERCENT_FORMAT, true);
        String threeMonth = StringUtils.formatNumber(combInfo.getINCREASE3MON() * 100,
                MoneyUtils.PERCENT_FORMAT, true);
        String sixMonth = StringUtils.formatNumber(combInfo.getINCREASE6MON() * 100,
                MoneyUtils.PERCENT_FORMAT, true);
        String year = StringUtils.formatNumber(combInfo.getINCREASE1YEAR() * 100,
                MoneyUtils.PERCENT_FORMAT, true);

        int oneMonthTextColor = FundUtil.getProfitColor(combInfo.getINCREASE1MON());
        int threeMonthTextColor = FundUtil.getProfitColor(combInfo.getINCREASE3MON());
        int sixMonthTextColor = FundUtil.getProfitColor(combInfo.getINCREASE6MON());
        int yearTextColor = FundUtil.getProfitColor(combInfo.getINCREASE1YEAR());

        MultiSpanUtil.create(R.string.fund_1_month_formatted, oneMonth)
                .select(oneMonth)
                .color(oneMonthTextColor)
                .textSize(16)
                .into(this.viewHolder.mTvFundPerfomanceOneMonth);

        MultiSpanUtil.create(R.string.fund_3_month_formatted, threeMonth)
                .select(threeMonth)
                .color(threeMonthTextColor)
                .textSize(16)
                .into(viewHolder.mTvFundPerfomanceThreeMonth);

        MultiSpanUtil.create(R.string.fund_half_year_formatted, sixMonth)
                .select(sixMonth)
                .color(sixMonthTextColor)
                .textSize(16)
                .into(viewHolder.mTvFundPerfomanceSixMonth);

        MultiSpanUtil.create(R.string.fund_1_year_formatted, year)
                .select(year)
                .color(yearTextColor)
                .textSize(16)
                .into(viewHolder.mTvFundPerfomanceAYear);
    }

    /**
     * A null profit hides the chart and shows the progress bar instead, then returns before
     * anything is configured.
     */
    private void showProfitChart(FundProfitInfo profitInfo) {
        if (profitInfo == null) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLinechat, viewHolder.mLinechat);
            ViewVisibilityUtil.setVisibility(View.VISIBLE, this.viewHolder.mProgress);
            return;
        }

        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLinechat, viewHolder.mLinechat);
        ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mProgress);

        ChartConfig chartConfig = new ChartConfig();

        List<String> dates = new ArrayList<>();

        List<FundProfitDataInfo> line1Data = profitInfo.getHsProduct();
        List<FundProfitDataInfo> line2Data = profitInfo.getProduct();
        List<FundProfitDataInfo> mockLine1Data = new ArrayList<>();

        if (!ListUtil.isEmpty(line1Data) && !ListUtil.isEmpty(line2Data)
                && line1Data.size() > line2Data.size()) {
            for (int i = 0; i < line2Data.size(); i++) {
                mockLine1Data.add(line1Data.get(i));
            }
        }

        if (mockLine1Data.isEmpty()) {
            mockLine1Data.addAll(line1Data);
        }

        // Buy dates are merged on every draw, cached data included, and this profit becomes the
        // one that a late buy-date answer redraws.
        profitInfo.insertDate(buyDates);
        currentProfit = profitInfo;

        // With no line-2 points the chart is shown but not reconfigured, so it keeps its previous
        // content.
        if (!ListUtil.isEmpty(line2Data)) {
            // 显示8个点，求出差数
            int diff = line2Data.size() / 8;
            if (diff <= 0) {
                diff = 1;
            }
            for (int i = 0; i < line2Data.size() && i < 8; i++) {
                // Server dates in yyyy-MM-dd are shortened to MM-dd for the axis.
                String date = TimeUtil.format(line2Data.get(i * diff).getPROFITDATE(),
                        "yyyy-MM-dd", "MM-dd");
                dates.add(date);
            }
            chartConfig.addLine("line1", mockLine1Data)
                    .addLine("line2", line2Data)
                    .setXLabels(dates)
                    .setSmooth(false)
                    .setLabelCount(8)
                    .setLabelColor(ToastUtil.getColor(R.color.color_black2))
                    .setLabelFormat("%1$s%%")

                    .setValueFormatter(MoneyUtils.VALUE_FORMAT)
                    .setTouchLines(new String[]{"line2"})
                    .setTouchListener("line2", new OnChartTouchListener<FundProfitDataInfo>() {
                        @Override
                        public void onTouch(@Nullable String key, int index, @Nullable FundProfitDataInfo value) {
                            // A touch reported at index 18 is handled like no point and restores
                            // the plain description; any other index shows the touched value.
                            if (index == 18) {
                                showTouchInfo(null);
                            } else {
                                showTouchInfo(value);
                            }

                        }
                    });
            viewHolder.mLinechat.setConfig(chartConfig)
                    .refresh();
        }
    }

    /**
     * Fades between the plain chart description and the touched point's date and change, over 300
     * ms each way. A null value fades the touch label out and the description back in.
     */
    private void showTouchInfo(FundProfitDataInfo value) {
        if (value != null) {
            viewHolder.mTvTouchDate.setText(value.getPROFITDATE());
            // The change is formatted with the same value format as the chart's values.
            viewHolder.mmTvTouchProfit.setText(String.format("涨幅：%s", StringUtils.formatNumber(value.getValue(), MoneyUtils.VALUE_FORMAT, true)));
        }
        if (value == null) {
            viewHolder.mLlChatouchDesc.animate().alpha(0).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator()).start();
            viewHolder.mLlChatDesc.animate().alpha(1).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // The fades start only while the touch label is fully hidden. Dragging across points
            // then updates the text without restarting the animation at each point.
            if (viewHolder.mLlChatouchDesc.getAlpha() <= 0) {
                viewHolder.mLlChatouchDesc.animate().alpha(1).setDuration(300)
                        .setInterpolator(new DecelerateInterpolator()).start();
                viewHolder.mLlChatDesc.animate().alpha(0).setDuration(300)
                        .setInterpolator(new DecelerateInterpolator()).start();
            }
        }
    }

    /**
     * Reuses the rows already in the container before inflating new ones, so a reload with fresh
     * details does not duplicate rows. For example, 3 existing rows and 5 items refill the 3 and
     * inflate 2 more. An empty or null list leaves the container untouched.
     */
    void showInvestList(List<FundCombDataInfo> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }

        int count = 0;
        int size = viewHolder.mLlInvestContent.getChildCount();
        // 更新已经有的
        if (size > 0) {
            for(int i = 0; i < size && i < list.size(); i++) {
                View child = viewHolder.mLlInvestContent.getChildAt(i);
                fillInvestItem(list.get(i), child);
                count++;
            }
        }
        // 添加缺少的
        int diff = list.size() - size;
        if (diff > 0) {
            // Starts at the first item no existing row took, which is the number of rows refilled
            // above.
            for(int i = count; i < list.size(); i++) {
                View child = View.inflate(getContext(), R.layout.item_fund_invest, null);
                // The inflated row is filled before it is added; fillInvestItem returns the same
                // view, so the null check passes for every inflated row.
                child = fillInvestItem(list.get(i), child);
                if (child != null) {
                    viewHolder.mLlInvestContent.addView(child);
                }

            }
        }

    }

    /**
     * Fills a row's fund name and share and returns the same view. A null row or item returns the
     * view unchanged, and a row missing either text view just skips it. A share of 0.25 shows as
     * MoneyUtils.format(25) followed by "%".
     */
    View fillInvestItem(FundCombDataInfo data, View parent) {
        if (parent == null || data == null) {
            return parent;
        }
        TextView mTvFundTitle = (TextView) parent.findViewById(R.id.tv_fund_title);
        TextView mTvfundPercent = (TextView) parent.findViewById(R.id.tv_fund_percent);

        if (mTvFundTitle != null) {
            mTvFundTitle.setText(data.getMEMFUNDNAME());
        }
        if (mTvfundPercent != null) {
            mTvfundPercent.setText(String.format("%s%%", MoneyUtils.format(data.getMEMFUNDPERCENT() * 100)));
        }
        return parent;
    }

    static class ViewHolder {
        @BindView(R.id.tv_half_year_earn)
        TextView mTvHalfYearEarn;
        @BindView(R.id.tv_day_gains)
        TextView mTvDayGains;
        @BindView(R.id.tv_group_worth)
        TextView mTvGroupWorth;
        @BindView(R.id.tv_risk_level)
        TextView mTvRiskLevel;
        @BindView(R.id.ll_invest_group)
        LinearLayout mLlInvestGroup;
        @BindView(R.id.ll_invest_content)
        LinearLayout mLlInvestContent;
        @BindView(R.id.tv_history_worth)
        TextView mTvHistoryWorth;
        @BindView(R.id.ll_chat_desc)
        LinearLayout mLlChatDesc;
        @BindView(R.id.ll_chat_touch_desc)
        LinearLayout mLlChatouchDesc;
        @BindView(R.id.linechart)
        LineChartView mLinechat;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        @BindView(R.id.tb_tab_1_month)
        RadioButton mTbTab1Month;
        @BindView(R.id.tb_tab_3_month)
        RadioButton mTbTab3Month;
        @BindView(R.id.tb_tab_half_year)
        RadioButton mTbTabHalfYear;
        @BindView(R.id.tb_tab_1_year)
        RadioButton mTbTab1Year;
        @BindView(R.id.tb_tab_from_start)
        RadioButton mTbTabFromStart;
        @BindView(R.id.radio_group_tab)
        RadioGroup mRadioGroupTab;
        @BindView(R.id.ll_chat_contents)
        LinearLayout mLlChatContents;
        @BindView(R.id.tv_fund_perfomance)
        TextView mTvFundPerfomance;
        @BindView(R.id.tv_fund_perfomance_one_month)
        TextView mTvFundPerfomanceOneMonth;
        @BindView(R.id.tv_fund_perfomance_three_month)
        TextView mTvFundPerfomanceThreeMonth;
        @BindView(R.id.tv_fund_perfomance_six_month)
        TextView mTvFundPerfomanceSixMonth;
        @BindView(R.id.tv_fund_perfomance_a_year)
        TextView mTvFundPerfomanceAYear;
        @BindView(R.id.earn_line_chat)
        LinearLayout mEarnLineChat;
        @BindView(R.id.tv_fund_strategy)
        TextView mTvFundStrategy;
        @BindView(R.id.invest_strategy)
        LinearLayout mInvestStrategy;
        @BindView(R.id.tv_fund_suitble)
        TextView mTvFundSuitble;
        @BindView(R.id.fund_plan_suitable)
        LinearLayout mFundPlanSuitable;
        @BindView(R.id.tv_warehouse_date)
        TextView mTvWarehouseDate;
        @BindView(R.id.tv_history_warehouse)
        TextView mTvHistoryWarehouse;
        @BindView(R.id.tv_warehouse_desc)
        TextView mTvWarehouseDesc;
        @BindView(R.id.ll_warehouse_record)
        LinearLayout mLlWarehouseRecord;
        @BindView(R.id.btn_purchase)
        Button mBtnPurchase;
        @BindView(R.id.tv_touch_date)
        TextView mTvTouchDate;
        @BindView(R.id.tv_touch_profit)
        TextView mmTvTouchProfit;

        /**
         * Fonts are applied after binding because the fields are null until ButterKnife.bind fills
         * them. Only the header earnings, day gains and four performance texts get the managed
         * font.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            FontManager.getInstance().applyFonts(mTvHalfYearEarn, mTvDayGains,
                    mTvFundPerfomanceOneMonth, mTvFundPerfomanceThreeMonth,
                    mTvFundPerfomanceSixMonth, mTvFundPerfomanceAYear);
        }
    }
}
