/*
 * Shows one fund's detail page: header facts, fee and scale data, recent rise ratios and a trend
 * chart, plus buy, automatic-investment, favourite and share actions. The fund code comes from the
 * arguments, and loadNetData starts a chain. loadFundDetail stores fundDetail, then starts
 * loadFundRate and loadRiseOrNetValues. The rate response sets useNetWorthTrend from the fund's
 * style and calls loadRiseOrNetValues again. The trend response fills netValues and selects a
 * chart tab, which redraws the chart in that mode. The action handlers read the shared fundDetail,
 * and buy, automatic investment and favourite do nothing until detailLoaded is set.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment.HttpErrorCallback;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.model.FundDetail;
import com.belvitix.puyitou.model.FundDetailRate;
import com.belvitix.puyitou.model.NetValue;
import com.belvitix.puyitou.model.NetworthRise;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.share.ShareDialog;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.TrendView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The host activity may implement OnFundActionListener to receive navigation requests. All network
 * requests go through addRequest, and the per-fund state fields are filled only by response
 * callbacks.
 */
public class PYFundDetailFragment extends BaseFundFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_fav)
    Button btnFav;
    private String fundCode;

    /**
     * Set only by a non-null detail response and never cleared afterwards; other callbacks and
     * click handlers read it.
     */
    FundDetail fundDetail;
    /**
     * Filled only by loadRiseBy's response. share() needs it, so sharing does nothing until that
     * response has arrived.
     */
    NetworthRise networthRise;
    /**
     * Chart source rows, set by either trend loader; showTrend returns early while this is null.
     */
    List<NetValue> netValues;
    /**
     * Becomes true only after a detail response has been shown, and gates buyFund, aipFund and
     * collect.
     */
    private boolean detailLoaded = false;

    private OnFundActionListener listener;
    private ShareDialog shareUtil;
    /**
     * Starts true, so the first loadRiseOrNetValues call after the detail response always requests
     * net-worth rises. showFundRate may switch it to false for level-one styles 4 and 5. It also
     * picks the chart mode and is passed on to FundTradeGuard.
     */
    private boolean useNetWorthTrend = true;

    /**
     * The "fund_code" key must match the one onGetArguments reads back.
     */
    public static PYFundDetailFragment newInstance(final String fundCode) {
        final PYFundDetailFragment fragment = new PYFundDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("fund_code", fundCode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is made only when the host implements the interface; otherwise listener stays
        // null and the navigation handlers do nothing.
        if (getActivity() instanceof OnFundActionListener) {
            listener = (OnFundActionListener) getActivity();
        }
        shareUtil = new ShareDialog(context);
    }

    @Override
    protected void onGetArguments(@NonNull final Bundle bundle) {
        // A bundle without this key leaves fundCode null, which is then passed as is to every
        // request.
        fundCode = bundle.getString("fund_code");
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that navigation clicks after detach cannot reach the old activity.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the requests registered under TAG.
        cancelRequest(TAG);
    }

    @Override
    protected void loadNetData() {
        loadFundDetail();
    }

    private void showFundDetail(final FundDetail detail) {
        // The formatted resource string is parsed as HTML, so the string resource can carry
        // markup.
        final String title = getString(R.string.my_fund_detail_name, detail.getFUND_NAME(), detail.getFUND_CODE());

        tvTitle.setText(Html.fromHtml(title));
        // fundDetail is the same object as detail here, because loadFundDetail assigns it before
        // calling this method.
        final String riskLevel = getString(R.string.fund_risk_level, FundUtil.getRiskLevelName(
                getActivity(), fundDetail.getRISK_LEVEL()));
        tvFundRiskLevel.setText(riskLevel);
        tvFundName.setText(getString(R.string.fund_item_name, fundDetail.getFUND_NAME(), fundDetail.getFUND_CODE()));
        tvFundCompany.setText(detail.getCOMPANY_NAME());
        tvFundManager.setText(detail.getMANAGER_NAME());
        tvFundSubscribeStartPoint.setText(getString(R.string.money_yuan_string, MoneyUtils.formatMoney(fundDetail.getFIRST_PER_MIN_22())));

        // A save flag of exactly 1 marks the fund as a favourite; collect() toggles this same
        // flag.
        btnFav.setSelected(detail.getFUND_SAVE_FLAG() == 1);

        // Styling and enabling are set separately for each button, so a disabled button is both
        // grey and unclickable.
        if (detail.isAipEnable()) {
            btnAip.setBackgroundResource(R.drawable.bg_setting_item_s);
            btnAip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            btnAip.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gray));
            btnAip.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        }
        if (detail.isPurchaseEnable()) {
            btnBuy.setBackgroundResource(R.drawable.bg_btn_dlg_close_s);
        } else {
            btnBuy.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gray));
        }
        btnAip.setEnabled(detail.isAipEnable());
        btnBuy.setEnabled(detail.isPurchaseEnable());

        // When neither trade is allowed, the content area is hidden and the disabled notice is
        // shown instead.
        if (!detail.isAipEnable() && !detail.isPurchaseEnable()) {
            llContent.setVisibility(View.GONE);
            tvDisable.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            tvDisable.setVisibility(View.GONE);
        }
    }

    private void loadFundDetail() {
        addRequest(RequestFactory.getInstance().getFundDetail(fundCode, new ResultCallback<FundDetail>() {
            @Override
            public void onSuccess(FundDetail result) {
                // A detached fragment or a null result leaves all state untouched and starts no
                // further requests.
                if (!isFragmentDetach() && null != result) {
                    fundDetail = result;
                    GrowingIOUtils.setFragmentVariable(PYFundDetailFragment.this,
                            "fund_info",
                            fundDetail.getFUND_CODE());
                    showFundDetail(result);
                    // The rate and trend requests start only here, once fundDetail is set, because
                    // both read it.
                    loadFundRate();
                    // This first call runs in whatever mode is current (net-worth by default). The
                    // rate callback calls it again once the fund style is known.
                    loadRiseOrNetValues();
                    detailLoaded = true;
                }
            }

            @Override
            public void onFailure(int status, String error) {
                if (!isFragmentDetach()) {
                    PYFundDetailFragment.this.onHttpError(status, error);
                    // A failed detail load gives the same view as a fund that allows no trades.
                    llContent.setVisibility(View.GONE);
                    tvDisable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        }), TAG);
    }

    /**
     * Fetches fee and scale data; only success is handled here.
     */
    private void loadFundRate() {
        //基金费率查询
        addRequest(RequestFactory.getInstance().getFundDetailRate(fundCode, new HttpErrorCallback<FundDetailRate>() {
            @Override
            public void onSuccess(final FundDetailRate result) {
                if (!isFragmentDetach() && null != result) {
                    showFundRate(result);
                    // Calls the trend loader again now that showFundRate has fixed
                    // useNetWorthTrend.
                    loadRiseOrNetValues();
                }
            }
        }), TAG);
    }

    private void showFundRate(final FundDetailRate r) {
        // The scale, setup date and type labels are filled even when fundDetail is null; only the
        // yield or rise section below needs it.
        tvFundScale.setText(getString(R.string.fen_string, MoneyUtils.formatMoney(r.getRaising_scale())));
        tvFundFoundDate.setText(r.getSetup_date());
        final String fundType = getString(R.string.fund_type, FundUtil.getFundTypeName(getActivity(), r.getA_style_level_one()));
        tvFundType.setText(fundType);

        if (null == fundDetail) return;
        // Level-one styles 4 and 5 switch the page to the yield layout. It hides the
        // history-net-value label and the month tabs and shows the yield tabs, and it reuses
        // tvDayUp and tvDwjz for two yield figures taken from fundDetail.
        final boolean showHbDetail = (r.getA_style_level_one() == 5 ||
                r.getA_style_level_one() == 4);
        if (showHbDetail) {
            useNetWorthTrend = false;
            tvlsjz.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_tab_month).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_tab_hb).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_yjbx).setVisibility(View.GONE);

            final String mwfsy = getString(R.string.fund_mwfsy_amount,
                    MoneyUtils.format(fundDetail.getWF_INCOME_RATIO()));
            tvDayUp.setText(Html.fromHtml(mwfsy));
            final String qrnhsy = getString(R.string.fund_qrnhsy_percent,
                    MoneyUtils.format(fundDetail.getGROWTH_RATE()));
            tvDwjz.setText(Html.fromHtml(qrnhsy));
        } else {
            useNetWorthTrend = true;
            tvlsjz.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_tab_month).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_tab_hb).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_yjbx).setVisibility(View.VISIBLE);

            String value;
            // Any parse failure, including a null or non-numeric RECENT_RAISE, falls back to the
            // day_up_null text showing the raw value. Zero counts as a rise.
            try {
                double changePrice = Double.parseDouble(fundDetail.getRECENT_RAISE());
                // 最近涨幅
                if (changePrice >= 0) {
                    value = getString(R.string.day_up_up,
                            MoneyUtils.formatMoney(changePrice));
                } else {
                    value = getString(R.string.day_up_down,
                            MoneyUtils.formatMoney(changePrice));
                }
            } catch (Exception e) {
                value = getString(R.string.day_up_null,
                        fundDetail.getRECENT_RAISE());
            }
            tvDayUp.setText(Html.fromHtml(value));

            //单位净值，最新净值日期
            value = fundDetail.getNAV_DATE();
            // With no NAV date, the value is shown without a date.
            if (TextUtils.isEmpty(value)) {
                value = getString(R.string.fund_dwjz_null_date,
                        MoneyUtils.formatNetValue(fundDetail.getNAV()));
            } else {
                // Expects a compact date string of at least four characters ending in month and
                // day. For a yyyyMMdd value, characters -4..-2 give MM and the last two give DD.
                String month = value.substring(value.length() - 4, value.length() - 2);
                String day = value.substring(value.length() - 2);
                value = getString(R.string.fund_dwjz, String.valueOf(month), String.valueOf(day),
                        MoneyUtils.formatNetValue(fundDetail.getNAV()));
            }
            tvDwjz.setText(Html.fromHtml(value));
        }
    }

    /**
     * Runs twice per detail load: once from the detail callback and once from the rate callback,
     * each time in the mode current at that moment.
     */
    final void loadRiseOrNetValues() {
        if (useNetWorthTrend) {
            loadRiseBy();
        } else {
            loadNetValues();
        }
    }

    private void loadNetValues() {
        // fundDetail is always set by the time this runs, since both callers run only after a
        // detail response.
        final String fundCode = fundDetail.getFUND_CODE();
        addRequest(RequestFactory.getInstance().getNetValues(fundCode, new HttpErrorCallback<List<NetValue>>() {
            @Override
            public void onSuccess(final List<NetValue> result) {
                if (!isFragmentDetach()) {
                    netValues = result;
                    // Selecting the seven-day tab redraws the chart from the new rows in count
                    // mode.
                    toggleSeven();
                }
            }
        }));
    }

    private void loadRiseBy() {
        final String fundCode = fundDetail.getFUND_CODE();
        addRequest(RequestFactory.getInstance().getNetworthRise(fundCode, fundDetail.getFUND_TYPE(), new HttpErrorCallback<NetworthRise>() {
            @Override
            public void onSuccess(final NetworthRise result) {
                if (!isFragmentDetach()) {
                    networthRise = result;
                    // A null result clears netValues, so the chart redraw below returns without
                    // drawing.
                    netValues = null != result ? result.getNET_VALUE_LIST() : null;
                    showRiseRatios();
                }
            }
        }));
    }

    /**
     * When networthRise is null the ratio labels keep their old text, but the one-month tab is
     * still selected and the chart refreshed.
     */
    final void showRiseRatios() {
        if (null != networthRise) {
            setRatioText(tvZdfWeek, networthRise.getRATIO_7DAY());
            setRatioText(tvZdfMonth, networthRise.getRATIO_1MONTH());
            setRatioText(tvZdf3Month, networthRise.getRATIO_3MONTH());
            setRatioText(tvZdfHalfYear, networthRise.getRATIO_6MONTH());
            setRatioText(tvZdfYear, networthRise.getRATIO_1YEAR());
        }
        toggle1Month();
    }

    private void setRatioText(final TextView view, final double value) {
        // Zero is shown as a rise: non-negative values get the red colour and the up format,
        // negative values the green colour and the down format.
        if (value >= 0) {
            view.setTextColor(getResources().getColor(R.color.colorTextRed));
            view.setText(getString(R.string.ratio_up, MoneyUtils.formatMoney(value)));
        } else {
            view.setTextColor(getResources().getColor(R.color.colorTextGreen));
            view.setText(getString(R.string.ratio_down, MoneyUtils.formatMoney(value)));
        }
    }

    /**
     * In net-worth mode days is a calendar window; in the yield layout it is a maximum number of
     * rows.
     */
    private void showTrend(final int days) {
        if (netValues == null) return;
        if (useNetWorthTrend) {
            showTrendByDate(days);
        } else {
            showTrendByCount(days);
        }
    }

    // days == -1 shows the whole history
    private void showTrendByDate(final int days) {
        // The cutoff is now minus days, formatted yyyy-MM-dd. For days 30 it is the date 30 days
        // ago; for -1 it lands a day ahead, but isAll skips the cutoff check anyway.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        final long time = calendar.getTimeInMillis();
        final Date date = new Date(time);
        final String dateStart = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

        final ArrayList<TrendView.TrendPoint> points = new ArrayList<>();
        // A read-only view over netValues, so the loop cannot change the shared list.
        final List<NetValue> values = Collections.unmodifiableList(netValues);
        if (values.size() > 0) {
            TrendView.TrendPoint to = null;
            boolean isAll = (days == -1);
            final int count = values.size();
            for (int i = 0; i < count; ++i) {
                String lastTime = values.get(i).getSub_date();
                // The comparison is between strings, which works because zero-padded yyyy-MM-dd
                // sorts by date. A sub_date with a time suffix on the cutoff day sorts after the
                // bare date and is kept. The loop stops at the first older row, so rows must be
                // ordered newest first.
                if (!isAll && lastTime.compareTo(dateStart) < 0) {
                    break;
                }

                final String lastTimeStr = lastTime.split(" ")[0];

                final String dateStr;
                if (isAll) {
                    // For a whole-history sub_date like YYYY-MM-DD hh:mm, the label is YY-MM;
                    // windowed views use MM-DD instead.
                    String[] subDates = lastTimeStr.split("-");
                    if (subDates.length >= 2) {
                        dateStr = subDates[0].substring(2) + "-" + subDates[1];
                    } else {
                        dateStr = lastTimeStr.substring(lastTimeStr.indexOf("-") + 1);
                    }
                } else {
                    dateStr = lastTimeStr.substring(lastTimeStr.indexOf("-") + 1);
                }

                to = new TrendView.TrendPoint(dateStr, values.get(i).getReturn_income());
                // Inserting each point at index 0 reverses the newest-first rows, so the chart
                // runs from oldest to newest.
                points.add(0, to);
            }

            // A single point is duplicated so the chart always gets at least two points.
            if (points.size() == 1 && to != null) {
                points.add(to);
            }
        }
        // Unlike count mode, an empty list is still passed here, which clears the chart.
        tableView.setItems(points);
    }

    private void showTrendByCount(final int count) {
        final ArrayList<TrendView.TrendPoint> points = new ArrayList<>();
        final List<NetValue> values = Collections.unmodifiableList(netValues);
        if (values.size() > 0) {
            TrendView.TrendPoint to = null;
            // The tab's selected state picks the series, so the toggle methods must set selection
            // before calling showTrend. The seven-day tab plots annual_roi; the other tabs plot
            // return_income.
            if (tvTabSeven.isSelected()) {
                // Takes at most count rows from the front of the list. For count 8 and a list of
                // 20 rows, rows 0 to 7 are plotted, oldest first after the index-0 inserts.
                for (int i = 0, size = values.size(); i < size && i < count; ++i) {
                    final String lastTime = values.get(i).getSub_date();

                    final String lastTimeStr = lastTime.split(" ")[0];
                    final String dateStr = lastTimeStr.substring(lastTimeStr.indexOf("-") + 1);

                    to = new TrendView.TrendPoint(dateStr, values.get(i).getAnnual_roi());
                    points.add(0, to);
                }
            } else {
                for (int i = 0, size = values.size(); i < size && i < count; ++i) {
                    final String lastTime = values.get(i).getSub_date();

                    final String lastTimeStr = lastTime.split(" ")[0];
                    final String dateStr = lastTimeStr.substring(lastTimeStr.indexOf("-") + 1);

                    to = new TrendView.TrendPoint(dateStr, values.get(i).getReturn_income());
                    points.add(0, to);
                }
            }

            if (points.size() == 1 && to != null) {
                points.add(to);
            }
            // With no rows, the chart keeps its previous items because setItems is never called.
            tableView.setItems(points);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return "基金详情页";
    }

    @OnClick(R.id.btn_back)
    void goBack() {
        back();
    }

    /**
     * Each tab handler selects its own tab and deselects the other six, colours only that tab with
     * the primary colour, then redraws the chart. This one also runs automatically after rise
     * ratios load.
     */
    @OnClick(R.id.tb_tab_1_month)
    void toggle1Month() {
        tbTab1Month.setSelected(true);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        tvTableTitle.setText(getString(R.string.fund_jzzs));
        // The 30/90/180/360 windows are calendar days counted back from now in showTrendByDate.
        showTrend(30);
    }

    @OnClick(R.id.tb_tab_3_month)
    void toggle3Month() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(true);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        showTrend(90);
    }

    @OnClick(R.id.tb_tab_half_year)
    void toggleHalfYear() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(true);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        showTrend(180);
    }

    @OnClick(R.id.tb_tab_1_year)
    void toggle1Year() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(true);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        showTrend(360);
    }

    @OnClick(R.id.tb_tab_from_start)
    void toggleFromStart() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(true);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        // -1 asks showTrendByDate for the whole history with year-month labels.
        showTrend(-1);
    }

    @OnClick(R.id.tb_tab_7)
    void toggleSeven() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(true);
        tvTabWFSY.setSelected(false);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));

        // Reached automatically after yield rows load; 8 is a row count because this tab belongs
        // to the yield layout.
        tvTableTitle.setText(getString(R.string.qrnhsyl));
        showTrend(8);
    }

    @OnClick(R.id.tb_tab_wfsy)
    void toggleWFSY() {
        tbTab1Month.setSelected(false);
        tbTab3Month.setSelected(false);
        tbTabHalfYear.setSelected(false);
        tbTab1Year.setSelected(false);
        tbTabFromStart.setSelected(false);
        tvTabSeven.setSelected(false);
        tvTabWFSY.setSelected(true);

        tbTab1Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab3Month.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabHalfYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTab1Year.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tbTabFromStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black3));
        tvTabWFSY.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        // Uses the same 8-row count, but the deselected seven-day tab makes showTrendByCount plot
        // return_income instead of annual_roi.
        tvTableTitle.setText(getString(R.string.mwfsy));
        showTrend(8);
    }

    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_risk_level)
    TextView tvFundRiskLevel;
    @BindView(R.id.tv_fund_company)
    TextView tvFundCompany;
    @BindView(R.id.tv_fund_manager)
    TextView tvFundManager;
    @BindView(R.id.tv_fund_scale)
    TextView tvFundScale;
    @BindView(R.id.tv_fund_found_date)
    TextView tvFundFoundDate;
    @BindView(R.id.tv_fund_type)
    TextView tvFundType;
    @BindView(R.id.tv_fund_subscribe_start_point)
    TextView tvFundSubscribeStartPoint;

    @BindView(R.id.tv_zdf_week)
    TextView tvZdfWeek;
    @BindView(R.id.tv_zdf_month)
    TextView tvZdfMonth;
    @BindView(R.id.tv_zdf_3_month)
    TextView tvZdf3Month;
    @BindView(R.id.tv_zdf_half_year)
    TextView tvZdfHalfYear;
    @BindView(R.id.tv_zdf_year)
    TextView tvZdfYear;

    @BindView(R.id.tb_tab_1_month)
    TextView tbTab1Month;
    @BindView(R.id.tb_tab_3_month)
    TextView tbTab3Month;
    @BindView(R.id.tb_tab_half_year)
    TextView tbTabHalfYear;
    @BindView(R.id.tb_tab_1_year)
    TextView tbTab1Year;
    @BindView(R.id.tb_tab_from_start)
    TextView tbTabFromStart;
    @BindView(R.id.tv_day_up)
    TextView tvDayUp;
    @BindView(R.id.tv_dwjz)
    TextView tvDwjz;
    /**
     * Hidden in the yield layout and shown in the net-worth layout by showFundRate.
     */
    @BindView(R.id.tv_lsjz)
    TextView tvlsjz;
    /**
     * Chart fed only by showTrendByDate and showTrendByCount.
     */
    @BindView(R.id.table_view)
    TrendView tableView;

    @BindView(R.id.btn_aip)
    Button btnAip;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_disable)
    TextView tvDisable;
    /**
     * Its selected state is read by showTrendByCount to choose the plotted series.
     */
    @BindView(R.id.tb_tab_7)
    TextView tvTabSeven;


    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tb_tab_wfsy)
    TextView tvTabWFSY;

    @OnClick(R.id.btn_buy)
    void buyFund() {
        // Ignored until a detail response has been shown, so fundDetail is non-null below.
        if (!detailLoaded) return;
        // Uses FIRST_PER_MIN_22 as the minimum amount and false as the flag. RISK_LEVEL must hold
        // an integer string, or parseInt throws NumberFormatException.
        FundTradeGuard.getInstance().checkFundBuy(this, fundDetail,
                PYFundBuyActivity.buildDetailIntent(getActivity(), fundDetail, fundDetail.getFUND_NAME(), fundDetail.getFUND_CODE(), fundDetail.getFUND_TYPE(),
                        fundDetail.getFIRST_PER_MIN_22(), fundDetail.getSHARE_TYPE(), fundDetail.getTA_NO(), fundDetail.getDISCOUNT(), false,
                        FundUtil.isRiskLevelFiveText(fundDetail.getRISK_LEVEL())),
                Integer.parseInt(fundDetail.getRISK_LEVEL()), false,
                useNetWorthTrend);
    }

    @OnClick(R.id.btn_aip)
    void aipFund() {
        if (!detailLoaded) return;
        // Same as buyFund, but with PER_MIN_39 as the minimum amount and true as the flag.
        FundTradeGuard.getInstance().checkFundBuy(this, fundDetail,
                PYFundBuyActivity.buildDetailIntent(getActivity(), fundDetail, fundDetail.getFUND_NAME(), fundDetail.getFUND_CODE(), fundDetail.getFUND_TYPE(),
                        fundDetail.getPER_MIN_39(), fundDetail.getSHARE_TYPE(), fundDetail.getTA_NO(), fundDetail.getDISCOUNT(), true,
                        FundUtil.isRiskLevelFiveText(fundDetail.getRISK_LEVEL())),
                Integer.parseInt(fundDetail.getRISK_LEVEL()), false,
                useNetWorthTrend);
    }

    @OnClick(R.id.tv_more_lsjz)
    void gotoHistoryNetValue() {
        // Does nothing without a listener-implementing host or before the detail has loaded.
        if (null != listener && null != fundDetail) {
            listener.openHistoryNetValue(fundDetail.getFUND_CODE(),
                    fundDetail.getFUND_NAME(),
                    fundDetail.getFUND_TYPE());
        }
    }

    @OnClick(R.id.tv_fund_notice)
    void gotoNotices() {
        if (null != listener && null != fundDetail) {
            listener.openNotices(
                    fundDetail.getFUND_CODE(),
                    fundDetail.getFUND_NAME());
        }
    }

    @OnClick(R.id.iv_share)
    void share() {
        // Needs both the detail and the rise data; the shared text is the one-year ratio formatted
        // by MoneyUtils.
        if (null == fundDetail || null == networthRise) return;
        final String fundName = fundDetail.getFUND_NAME();
        final String content = "近一年增长:" + MoneyUtils.formatMoney(networthRise.getRATIO_1YEAR());
        final String mUrl = GrowingIOUtils.appendUtmParams(ServerUrls.getShareDownloadPageUrl());
        shareUtil.showShareDialog(getActivity(), getString(R.string.share), mUrl, fundName, content, null);
    }

    @OnClick(R.id.tv_fund_overview)
    void gotoDetail() {
        if (null != listener && null != fundDetail) {
            listener.openFundDetail(
                    fundDetail.getFUND_CODE(),
                    fundDetail.getFUND_NAME());
        }
    }

    @OnClick(R.id.btn_fav)
    void collect() {
        if (!detailLoaded) return;
        // A flag other than 1 sends the getFundNoticeStatus request and, on success, sets the flag
        // to 1. A flag of 1 sends getFundPurchaseLimit and sets it to 0. Updating the local flag
        // makes the next tap take the other branch.
        addRequest(fundDetail.getFUND_SAVE_FLAG() != 1
                ? RequestFactory.getInstance().getFundNoticeStatus(fundCode, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showToast(result);
                        btnFav.setSelected(true);
                        if (fundDetail != null) {
                            fundDetail.setFUND_SAVE_FLAG(1);
                        }
                    }
                })
                : RequestFactory.getInstance().getFundPurchaseLimit(fundCode, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showToast(result);
                        btnFav.setSelected(false);
                        if (fundDetail != null) {
                            fundDetail.setFUND_SAVE_FLAG(0);
                        }
                    }
                }), true);
    }

    /**
     * Implemented by the host activity; onAttach stores it and onDetach clears it.
     */
    public interface OnFundActionListener {
        void openNotices(String fundCode, String fundName);
        void openHistoryNetValue(String fundCode, String fundName, int getfundType);
        void openFundDetail(String fundCode, String fundName);
    }
}
