/*
 * Shows the till's trade records under three tabs: profit, roll-in and roll-out, all in one
 * LoadMoreRecycleView. The starting tab comes from the tab argument, or 0 when there are no
 * arguments. initViews selects that tab and builds the list, then refreshList either shows cached
 * items for the selected tab or requests them. Profit records come from one request, while roll-in
 * and roll-out records arrive together in one FundTillTradeRecordWrapper, so a single rollLoaded
 * flag covers both tabs. Each tab keeps its own item list, and the adapter copies the chosen list
 * into displayItems along with a display type (1 profit, 2 roll-in, 3 roll-out) that decides how
 * rows look.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundTillTradeRecordWrapper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.SectionDividerItemDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PYFundTillTradeRecordFragment extends BaseFundFragment {
    /**
     * SOURCE retention means this only marks int parameters for tools. The values 0, 1 and 2 are
     * the tab indices matched in refreshList and selectTab.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordTab {
        int TAB_PROFIT = 0, TAB_ROLLIN = 1, TAB_ROLLOUT = 2;
    }

    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(android.R.id.empty)
    TextView empty;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_roll_in)
    TextView tvRollIn;
    @BindView(R.id.tv_roll_out)
    TextView tvRollOut;

    /**
     * Per-tab caches filled by the network callbacks. They survive tab switches, so going back to
     * a loaded tab needs no new request.
     */
    private List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> profitItems;
    private List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> rollInItems,
            rollOutItems;
    //需要显示的items
    private List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> displayItems;
    /**
     * Null until setupList runs; refreshList and both load callbacks check it before drawing.
     */
    private ListAdapter adapter;
    /**
     * The tab asked for through the arguments; selectedTab below is the tab actually highlighted
     * and shown.
     */
    private int currentTab;
    //当前选中的tab
    private int selectedTab = -1;
    /**
     * Set only in the success callbacks, and for rolls only when the wrapper is non-null. After a
     * failure, the next refresh of that tab therefore requests again.
     */
    private boolean profitLoaded = false, rollLoaded = false;

    public static PYFundTillTradeRecordFragment newInstance(Bundle bundle) {
        PYFundTillTradeRecordFragment fragment = new PYFundTillTradeRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For example, createArguments(TAB_ROLLOUT) stores 2 under tab, which onGetArguments reads
     * back into currentTab.
     */
    public static Bundle createArguments(@RecordTab int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        // getInt returns 0 when tab is absent, so such a Bundle opens the profit tab, the same as
        // having no arguments.
        currentTab = arguments.getInt("tab");
    }

    @Override
    protected void onNoArguments() {
        currentTab = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_till_trade_record;
    }

    @Override
    protected void initViews() {
        // selectTab must run first so refreshList sees the right selectedTab. setupList must come
        // before refreshList, which does nothing while adapter is null.
        selectTab(currentTab);
        setupList();
        refreshList();
    }

    @Override
    protected void loadNetData() {

    }

    private void setupList() {
        profitItems = new ArrayList<>();
        rollInItems = new ArrayList<>();
        rollOutItems = new ArrayList<>();

        // displayItems is the only list the adapter holds. updateItems rewrites it in place, so
        // the per-tab lists are never changed by the adapter.
        displayItems = new ArrayList<>();

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ListAdapter(getActivity(), listView, displayItems);
        listView.setAdapter(adapter);
        listView.addItemDecoration(new SectionDividerItemDecoration(
                getResources(), R.color.color_divider, R.color.bg_setting, R.dimen.divider_height,
                R.dimen.divider_margin, R.dimen.divider_margin));
        //不需要分页
        listView.setLoadMoreEnable(false);
        listView.setEmptyView(empty);
    }

    /**
     * Shows the cached items for selectedTab or starts the request that fills them. A selectedTab
     * matching no case, such as the initial -1, does nothing.
     */
    private void refreshList() {
        if (adapter != null) {
            switch (selectedTab) {
                case RecordTab.TAB_PROFIT:
                    if (profitLoaded) {
                        adapter.updateItems(profitItems, 1);
                    } else {//获取收益记录
                        requestProfit();
                    }
                    break;
                case RecordTab.TAB_ROLLIN:
                    // Roll-in and roll-out share rollLoaded, so loading either tab fills both
                    // caches, and switching to the other roll tab then uses the cache.
                    if (rollLoaded) {
                        adapter.updateItems(rollInItems, 2);
                    } else {//获取转入转出记录
                        requestRollRecords();
                    }
                    break;
                case RecordTab.TAB_ROLLOUT:
                    if (rollLoaded) {
                        adapter.updateItems(rollOutItems, 3);
                    } else {//获取转入转出记录
                        requestRollRecords();
                    }
                    break;
            }
        }
    }

    /**
     * Results go to onProfitLoaded. Errors reach onHttpError only while the fragment is still
     * attached.
     */
    private void requestProfit() {
        ResultCallback<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>> callback = new ResultCallback<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>>() {
            @Override
            public void onSuccess(List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> response) {
                onProfitLoaded(response);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(code, message);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addRequest(RequestFactory.getInstance().getTillTradeRecordItems(callback));
    }

    private void onProfitLoaded(List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> items) {
        // A null response keeps the previous profit items but still marks them as loaded.
        if (items != null) {
            profitItems.clear();
            profitItems.addAll(items);
        }
        // The list is redrawn only if the profit tab is still shown; otherwise the data waits in
        // profitItems for the next refreshList.
        if (adapter != null && selectedTab == RecordTab.TAB_PROFIT) {
            adapter.updateItems(profitItems, 1);
        }
        //记录已经加载数据
        profitLoaded = true;
    }

    /**
     * One request returns both the roll-in (IN) and roll-out (OUT) lists, which onRollLoaded
     * splits into the two caches.
     */
    private void requestRollRecords() {
        ResultCallback<FundTillTradeRecordWrapper> callback = new ResultCallback<FundTillTradeRecordWrapper>() {
            @Override
            public void onSuccess(FundTillTradeRecordWrapper response) {
                onRollLoaded(response);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(code, message);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addRequest(RequestFactory.getInstance().getTillTradeRecords(callback));
    }

    private void onRollLoaded(FundTillTradeRecordWrapper data) {
        // A null wrapper leaves both caches and rollLoaded unchanged, so the next visit to either
        // roll tab asks again.
        if (data != null) {
            rollInItems.clear();
            rollOutItems.clear();
            if (data.getIN() != null) {
                rollInItems.addAll(data.getIN());
            }
            if (data.getOUT() != null) {
                rollOutItems.addAll(data.getOUT());
            }
            if (adapter != null) {
                // Only the roll tab now shown is redrawn; if the profit tab is selected, the data
                // is just cached.
                if (selectedTab == RecordTab.TAB_ROLLOUT) {
                    adapter.updateItems(rollOutItems, 3);
                } else if (selectedTab == RecordTab.TAB_ROLLIN) {
                    adapter.updateItems(rollInItems, 2);
                }
            }
            //记录已经加载数据
            rollLoaded = true;
        }
    }

    private void selectTab(@RecordTab int tab) {
        // Picking the tab already selected skips the selected-state updates, though onClick still
        // calls refreshList afterwards.
        if (selectedTab != tab) {
            selectedTab = tab;
            tvProfit.setSelected(tab == RecordTab.TAB_PROFIT);
            tvRollIn.setSelected(tab == RecordTab.TAB_ROLLIN);
            tvRollOut.setSelected(tab == RecordTab.TAB_ROLLOUT);
        }
    }

    @OnClick({R.id.tv_profit, R.id.tv_roll_in, R.id.tv_roll_out})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Every tab click selects and then refreshes. Because refreshList reuses cached data,
        // clicking a loaded tab again only rebinds the same items.
        switch (view.getId()) {
            case R.id.tv_profit:
                selectTab(RecordTab.TAB_PROFIT);
                refreshList();
                break;
            case R.id.tv_roll_in:
                selectTab(RecordTab.TAB_ROLLIN);
                refreshList();
                break;
            case R.id.tv_roll_out:
                selectTab(RecordTab.TAB_ROLLOUT);
                refreshList();
                break;
        }
    }

    /**
     * Adapter over the fragment's displayItems list. Rows are drawn according to displayType,
     * which is always set together with the data in updateItems.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> items;
        private final LayoutInflater inflater;

        //1: 收益, 2: 转入, 3: 转出
        private int displayType;

        /**
         * Binds its three text views on construction and applies the FontManager font to the
         * amount text.
         */
        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_item_title)
            TextView tvTitle;
            @BindView(R.id.tv_item_amount)
            TextView tvAmount;
            @BindView(R.id.tv_item_type)
            TextView tvType;

            ListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                FontManager.getInstance().applyFont(tvAmount);
            }
        }

        public ListAdapter(Context context,
                           @NonNull LoadMoreRecycleView listView,
                           List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> items) {
            super(listView);
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_till_trade_record_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            Context context = inflater.getContext();
            // position indexes the shared items list, and getDataSize reports that list's size, so
            // positions stay in range.
            FundTillTradeRecordWrapper.FundTillTradeRecordItem item = items.get(position);
            // Profit rows show the income date in the title and the income amount, and hide the
            // status text. Roll rows show the business content with the apply date and time, plus
            // a visible status text.
            if (displayType == 1) {
                listViewHolder.tvTitle.setText(Html.fromHtml(context.getString(R.string.till_profit, item.getINCOME_DATE())));
                String amount = MoneyUtils.format(item.getINCOME_AMOUNT()) + "元";
                listViewHolder.tvAmount.setText(amount);
                listViewHolder.tvType.setVisibility(View.GONE);
            } else if (displayType == 2) {//转入
                listViewHolder.tvTitle.setText(Html.fromHtml(context.getString(R.string.bank_card_roll_in, item.getBUSI_CONT(), item.getAPPLY_DATE() + " " + item.getAPPLY_TIME())));
                // Roll-in rows show the confirmed amount, with 元 appended after the formatted
                // number.
                String amount = MoneyUtils.format(item.getCONFIRM_AMOUNT()) + "元";
                listViewHolder.tvAmount.setText(amount);

                listViewHolder.tvType.setVisibility(View.VISIBLE);
                listViewHolder.tvType.setText(item.getRollInStateFlagStr());
            } else if (displayType == 3) {
                listViewHolder.tvTitle.setText(Html.fromHtml(context.getString(R.string.roll_out_to_bank_card, item.getBUSI_CONT(), item.getAPPLY_DATE() + " " + item.getAPPLY_TIME())));
                //赎回份额
                String amount = MoneyUtils.format(item.getCONFIRM_SHARE()) + "元";
                listViewHolder.tvAmount.setText(amount);

                listViewHolder.tvType.setVisibility(View.VISIBLE);
                // The status text comes from the item's roll-out flag string, just as roll-in rows
                // use the roll-in flag string.
                listViewHolder.tvType.setText(item.getRollOutStateFlagStr());
            }
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        /**
         * Copies the given list into the shared items list instead of keeping a reference, so the
         * per-tab caches are never touched. clear runs before addAll, and type is stored before
         * notifyDataSetChanged so the rebind uses the new layout.
         */
        public void updateItems(List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> items, int type) {
            this.items.clear();
            this.items.addAll(items);
            this.displayType = type;
            notifyDataSetChanged();
        }
    }
}
