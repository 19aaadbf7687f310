/*
 * Shows a paged, pull-to-refresh list of funds filtered by one of seven tabs, and opens a fund's
 * detail page when a row is tapped. selectTab records the tab, marks the matching tab view, picks
 * the column mode and starts a refresh. The refresh listener then calls loadHotFunds for tab 6 or
 * loadFundList for the others. Both loaders wrap their rows in ListItem and pass them to
 * showFunds, which replaces or appends adapter data. The selected tab and valueMode are shared
 * state read by the request callbacks and the row holders, and tabSwitchable blocks further tab
 * changes until the list view reports completion.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.Fund;
import com.belvitix.puyitou.model.FundAllItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PYFundListActivity extends BaseBindActivity {

    @BindView(R.id.tv_hot_fund) TextView tvHot;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.tv_hhx) TextView tvHhx;
    @BindView(R.id.tv_gpx) TextView tvGpx;
    @BindView(R.id.tv_zqx) TextView tvZqx;
    @BindView(R.id.tv_hbx) TextView tvHbx;
    @BindView(R.id.tv_financing) TextView tvFinancing;
    @BindView(R.id.rv_content) PYPullRecyclerView rcvList;
    @BindView(R.id.tv_title_day_up) TextView tvTitleDayUp;
    @BindView(R.id.tv_title_year_up) TextView tvTitleYearUp;

    private FundListAdapter adapter;

    /**
     * Starts at -1, which matches no tab, so the first selectTab call always passes the change
     * check and triggers a load. Indices 0 to 6 are used: 6 is the hot-fund tab, and 4 and 5 are
     * the yield tabs.
     */
    private int selectedTab = -1;
    /**
     * Cleared by selectTab when it starts a change and set again by the list's completion
     * listener. While it is false, further tab taps are ignored. It is volatile so a write from
     * the listener is seen by the next read in selectTab.
     */
    private volatile boolean tabSwitchable = true;
    /**
     * Read by both row holders at bind time, so rows bound after a tab change use the new mode.
     * Stays null until the first selectTab.
     */
    private YieldMode valueMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_list;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews(View view) {
        // Setup runs once per adapter. A repeat initViews skips it and only re-applies the tab
        // from the intent, which is a no-op when that tab is already selected.
        if (adapter == null) {
            // The title bar's right text opens the search (onTitleRightClick).
            getTitleBar().setRightText(getString(R.string.fund_selection_search));
            adapter = new FundListAdapter(getContext());
            rcvList.setRequestRows(15);
            rcvList.setAdapter(adapter);
            rcvList.addItemDecoration(new PaddedDividerItemDecoration(
                    getResources(),
                    R.color.color_divider,
                    R.dimen.divider_height,
                    1,
                    R.dimen.divider_margin));
            // Pull-down and load-more go through the same choice of loader. The listener's
            // itemCount is passed on as the page number, and showFunds treats 1 as a fresh list
            // and any other value as an appended page.
            rcvList.setOnRefreshListener(new ScrollPositionListener() {
                @Override
                public void onScrollToStart(PtrFrameLayout frame, RecyclerView view, int itemCount, int pageSize) {
                    // tab 6 is the hot-fund list, which has its own request
                    if (selectedTab == 6) {
                        loadHotFunds(itemCount, pageSize);
                    } else {
                        loadFundList(itemCount, pageSize);
                    }
                }

                @Override
                public void onScrollToBottom(PtrFrameLayout frame, RecyclerView view, int itemCount, int pageSize) {
                    if (selectedTab == 6) {
                        loadHotFunds(itemCount, pageSize);
                    } else {
                        loadFundList(itemCount, pageSize);
                    }
                }
            });
            // This is the only place that re-enables tab switching after selectTab has disabled
            // it.
            rcvList.setOnCompeleteFinishListgener(new PYPullRecyclerView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    tabSwitchable = true;
                }
            });

            // A row holds a Bean or a Fund. The Bean is tried first, and a row with neither does
            // nothing on tap.
            adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<ListItem>() {
                @Override
                public void onItemClick(View v, int position, ListItem listItem) {
                    if (listItem == null) return;
                    if (listItem.getBean() != null) {
                        ActivityNavigator.openFundDetail(getContext(), listItem.getBean().getFund_code());
                    } else if (listItem.getFund() != null) {
                        ActivityNavigator.openFundDetail(getContext(), listItem.getFund().getFund_code());
                    }
                }
            });
        }

        // The optional "tag" extra picks the starting tab index. Without it the list opens on tab
        // 0, and any other value is used as given.
        int index = getIntent().getIntExtra("tag", -1);
        if (index == -1) {
            selectTab(0);
        } else {
            selectTab(index);
        }
    }

    /**
     * Requests one page of the filtered list for the current tab. The tab is copied before the
     * request so the reply can be compared with selectedTab. For example, a reply for tab 1 that
     * arrives after the user has moved to tab 3 is dropped.
     */
    private void loadFundList(final int page, int pageSize) {
        final int tab = selectedTab;
        executeRequest(RequestFactory.getInstance().getFundAllItems(tab, page, pageSize, new ErrorCallback<FundAllItem>() {
            @Override
            public void onSuccess(FundAllItem bean) {
                // Responses that arrive after the activity is gone, or after the tab has changed,
                // are dropped without touching views.
                if (!isActivityAlive() || tab != selectedTab) {
                    return;
                }
                showFunds(page, convertBeans(bean.getRows()));
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                // A failed request clears the list by showing an empty first page, whichever page
                // was asked for.
                showFunds(1, convertBeans((List<FundAllItem.Bean>)null));
            }

            @Override
            public void onComplete() {
                // The pull-to-refresh state is ended in this completion callback, apart from the
                // early returns in onSuccess.
                super.onComplete();
                rcvList.refreshComplete();
            }
        }));
    }

    /**
     * Loads a page of the hot-fund list. Unlike loadFundList, it keeps no copy of the tab and only
     * checks that tab 6 is still selected when the reply arrives.
     */
    private void loadHotFunds(final int page, int pageSize) {
        executeRequest(RequestFactory.getInstance().getAllFundsPage(page, pageSize, new ErrorCallback<ArrayList<Fund>>() {
            @Override
            public void onSuccess(ArrayList<Fund> list) {
                if (!isActivityAlive() || selectedTab != 6) {
                    return;
                }
                showFunds(page, convertFunds(list));
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                showFunds(1, convertBeans((List<FundAllItem.Bean>)null));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                rcvList.refreshComplete();
            }
        }));
    }

    /**
     * Page 1 replaces the adapter's rows, and any other page is appended. For example, page 1 with
     * 15 rows shows those 15, while a later page of 15 grows a 15-row list to 30.
     */
    private void showFunds(int page, List<ListItem> list) {
        if (page == 1) {
            adapter.updateData(list);
        } else {
            adapter.addMore(list);
        }
        rcvList.setLoadMoreEnable(list);
    }

    /**
     * Ignored while a load started by an earlier tab change is pending, and a no-op for the tab
     * already shown. Otherwise it locks switching, updates state, headers and tab views, and
     * starts a refresh.
     */
    private void selectTab(int index) {
        if (!tabSwitchable) return;

        if (selectedTab != index) {
            tabSwitchable = false;
            selectedTab = index;
            // For indices 0 to 6, exactly one tab view is marked: 0 is tv_all, 1 tv_gpx, 2 tv_hhx,
            // 3 tv_zqx, 4 tv_hbx, 5 tv_financing and 6 tv_hot_fund.
            tvAll.setSelected(index == 0);
            tvHot.setSelected(index == 6);
            tvZqx.setSelected(index == 3);
            tvHhx.setSelected(index == 2);
            tvGpx.setSelected(index == 1);
            tvHbx.setSelected(index == 4);
            tvFinancing.setSelected(index == 5);

            // tabs 4 and 5 show yield columns instead of growth columns
            if (index == 4 || index == 5) {
                valueMode = YieldMode.CURRENCY;
                tvTitleDayUp.setText(R.string.fund_mwfsy);
                tvTitleYearUp.setText(R.string.fund_qrnhsy);
            } else {
                valueMode = YieldMode.NORMAL;
                tvTitleDayUp.setText(R.string.fund_day_up);
                tvTitleYearUp.setText(R.string.fund_year_up);
            }

            // Resets to the top so the new tab's list starts from its first row before autoRefresh
            // reloads it.
            rcvList.getRecyclerView().scrollToPosition(0);
            rcvList.autoRefresh();
        }
    }

    /**
     * Maps each tab view to its index. The mapping must match the selected-state lines in
     * selectTab, or the highlighted tab and the loaded list will disagree.
     */
    @OnClick({R.id.tv_all, R.id.tv_zqx, R.id.tv_hot_fund,
            R.id.tv_hhx, R.id.tv_gpx, R.id.tv_hbx, R.id.tv_financing})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot_fund:
                selectTab(6);
                break;
            case R.id.tv_all:
                selectTab(0);
                break;
            case R.id.tv_hhx:
                selectTab(2);
                break;
            case R.id.tv_gpx:
                selectTab(1);
                break;
            case R.id.tv_zqx:
                selectTab(3);
                break;
            case R.id.tv_hbx:
                selectTab(4);
                break;
            case R.id.tv_financing:
                selectTab(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();

        // Page id 153 is the same one the fragment's search button opens.
        ActivityNavigator.openNormalPage(getContext(), 153);
    }

    /**
     * Wraps each Bean in its own ListItem. A null input gives an empty list rather than null, and
     * the failure callbacks rely on that to clear the adapter.
     */
    List<ListItem> convertBeans(List<FundAllItem.Bean> beans) {
        List<ListItem> list = new ArrayList<>();
        if (beans == null) return list;
        for (FundAllItem.Bean bean : beans) {
            ListItem listItem = new ListItem();
            listItem.setBean(bean);
            list.add(listItem);
        }
        return list;
    }

    /**
     * Applies the same wrapping to hot-list Funds, so both sources share one adapter and one click
     * handler.
     */
    List<ListItem> convertFunds(List<Fund> funds) {
        List<ListItem> list = new ArrayList<>();
        if (funds == null) return list;
        for (Fund fund : funds) {
            ListItem listItem = new ListItem();
            listItem.setFund(fund);
            list.add(listItem);
        }
        return list;
    }

    /**
     * Both view types use the same row layout. The type only decides which holder reads which
     * field of the ListItem.
     */
    class FundListAdapter extends BaseListAdapter {

        public FundListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull Object itemData) {
            return resolveViewType(position, (ListItem)itemData);
        }

        protected int resolveViewType(int position, @NonNull ListItem listItem) {
            // Type 1 is for rows built from a Bean, and 2 is for every other row, including the
            // Fund rows from the hot list.
            return listItem.getBean() != null ? 1 : 2;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_fund_all_item;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return viewType == 1 ? new BeanViewHolder(itemView, viewType) : new FundViewHolder(itemView, viewType);
        }
    }

    class BeanViewHolder extends BaseViewHolder {
        /**
         * These initializers run after the BaseViewHolder constructor returns, so the views are
         * already looked up when the constructor body applies fonts to them.
         */
        TextView nameView = (TextView) findViewById(R.id.tv_name);
        TextView dayUpView = (TextView) findViewById(R.id.tv_day_up);
        TextView yearUpView = (TextView) findViewById(R.id.tv_year_up);

        @Override
        public void onBindData(Object itemData, int position) {
            bindBean((ListItem)itemData, position);
        }

        public BeanViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            FontManager.getInstance().applyFonts(dayUpView, yearUpView);
        }

        /**
         * Binds a Bean row. A ListItem without a Bean returns early and leaves the recycled views
         * showing their previous content.
         */
        public void bindBean(ListItem listItem, int position) {
            FundAllItem.Bean fund = listItem.getBean();
            if (fund == null) return;
            String text = StringUtils.getString(R.string.fund_all_item_name, fund.getShort_name(), fund.getFund_code());
            nameView.setText(Html.fromHtml(text));

            // Funds with style_level_one 4 or 5 get the yield columns. In NORMAL mode the first
            // column is a fixed "0.00%" in a fixed color, and in CURRENCY mode it is the net
            // value. The second column shows the accumulative value. Other funds show 1-day and
            // 1-year ratios, each colored by FundUtil.getProfitColor from its own value.
            if (fund.getStyle_level_one() == 4 || fund.getStyle_level_one() == 5) {
                dayUpView.setText(
                        valueMode == YieldMode.NORMAL ? "0.00%" : MoneyUtils.formatNetValue(fund.getNet_value()));
                dayUpView.setTypeface(Typeface.DEFAULT_BOLD);
                dayUpView.setTextColor(ToastUtil.getColor(R.color.color_black2));

                yearUpView.setText(StringUtils.formatNumber(
                        fund.getAccumulative_value(), MoneyUtils.VALUE_FORMAT, true));
                yearUpView.setTextColor(FundUtil.getProfitColor(fund.getAccumulative_value()));
                yearUpView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                dayUpView.setText(StringUtils.formatNumber(fund.getRatio1day(), true));
                dayUpView.setTextColor(FundUtil.getProfitColor(fund.getRatio1day()));
                dayUpView.setTypeface(Typeface.DEFAULT_BOLD);

                yearUpView.setText(StringUtils.formatNumber(fund.getRatio1year(), true));
                yearUpView.setTextColor(FundUtil.getProfitColor(fund.getRatio1year()));
                yearUpView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    /**
     * Binds rows the same way as BeanViewHolder but reads the Fund from the ListItem. A change to
     * the column rules has to be made in both holders to keep the two lists alike.
     */
    class FundViewHolder extends BaseViewHolder {
        TextView nameView = (TextView) findViewById(R.id.tv_name);
        TextView dayUpView = (TextView) findViewById(R.id.tv_day_up);
        TextView yearUpView = (TextView) findViewById(R.id.tv_year_up);

        @Override
        public void onBindData(Object itemData, int position) {
            bindFund((ListItem)itemData, position);
        }

        public FundViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            FontManager.getInstance().applyFonts(dayUpView, yearUpView);
        }

        /**
         * A ListItem without a Fund returns early, leaving the views as they were.
         */
        public void bindFund(ListItem listItem, int position) {
            Fund fund = listItem.getFund();
            if (fund == null) return;
            String text = StringUtils.getString(R.string.fund_all_item_name, fund.getShort_name(), fund.getFund_code());
            nameView.setText(Html.fromHtml(text));

            if (fund.getStyle_level_one() == 4 || fund.getStyle_level_one() == 5) {
                dayUpView.setText(
                        valueMode == YieldMode.NORMAL ? "0.00%" : MoneyUtils.formatNetValue(fund.getNet_value()));
                dayUpView.setTypeface(Typeface.DEFAULT_BOLD);
                dayUpView.setTextColor(ToastUtil.getColor(R.color.color_black2));

                yearUpView.setText(StringUtils.formatNumber(
                        fund.getAccumulative_value(), MoneyUtils.VALUE_FORMAT, true));
                yearUpView.setTextColor(FundUtil.getProfitColor(fund.getAccumulative_value()));
                yearUpView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                dayUpView.setText(StringUtils.formatNumber(fund.getRatio1day(), true));
                dayUpView.setTextColor(FundUtil.getProfitColor(fund.getRatio1day()));
                dayUpView.setTypeface(Typeface.DEFAULT_BOLD);

                yearUpView.setText(StringUtils.formatNumber(fund.getRatio1year(), true));
                yearUpView.setTextColor(FundUtil.getProfitColor(fund.getRatio1year()));
                yearUpView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    /**
     * CURRENCY is chosen for tabs 4 and 5, and NORMAL for all other tabs.
     */
    enum YieldMode {
        CURRENCY, NORMAL
    }

    // holds either a hot-list Fund or a full-list Bean
    private static class ListItem {
        /**
         * The converters set only one of the two fields. The adapter's view type and the click
         * handler both test bean first.
         */
        private Fund fund;
        private FundAllItem.Bean bean;

        public Fund getFund() {
            return fund;
        }

        public void setFund(Fund fund) {
            this.fund = fund;
        }

        public FundAllItem.Bean getBean() {
            return bean;
        }

        public void setBean(FundAllItem.Bean bean) {
            this.bean = bean;
        }
    }
}
