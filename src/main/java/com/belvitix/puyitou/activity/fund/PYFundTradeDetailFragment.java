/*
 * Shows a fund trade list under three tabs (in progress, confirmed, applied), each filled by its
 * own request through the shared dataCallback. initViews() selects the first tab, which starts the
 * first load; later tab clicks and FundTradeChanged events reload. Loaded items are copied into
 * tradeItems, which the ListAdapter reads directly, and each item is stamped with the current tab
 * so the adapter picks the matching row text and click behaviour. Clicks on rows that are not in
 * progress go to the host activity when it implements TradeItemListener.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.define.constant.FundBusinessCodes;
import com.belvitix.puyitou.define.constant.FundTradeStatus;
import com.belvitix.puyitou.holder.FundTradeChanged;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.SectionDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYFundTradeDetailFragment extends BaseFundFragment {

    private static final int TAB_PROCEED = 0;
    private static final int TAB_CONFIRM = 1;
    private static final int TAB_APPLY = 2;

    @BindView(R.id.tv_proceed)
    TextView tvProceed;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(android.R.id.empty)
    TextView empty;

    /**
     * The adapter holds this same list instance, so clearing or refilling it here changes what the
     * adapter shows; it is created in initViews().
     */
    private ArrayList<FundTradeItem> tradeItems;
    private ListAdapter adapter;
    /** 标识tab的type值, 进行中/交易确认/成功申请 */
    private int tabType = -1;

    public static PYFundTradeDetailFragment newInstance() {
        return new PYFundTradeDetailFragment();
    }

    /**
     * Null when the host activity does not implement TradeItemListener, or after onDetach(); row
     * clicks are then dropped.
     */
    private TradeItemListener listener;
    public interface TradeItemListener {
        void onTradeItemClick(FundTradeItem item);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity() instanceof TradeItemListener) {
            listener = (TradeItemListener)getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews(), so events stop arriving once the fragment
        // is destroyed.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_trade_detail;
    }

    @Override
    protected String getPageName() {
        return "交易明细";
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
    }

    @Override
    protected void onNoArguments() {
    }

    @Override
    protected void initViews() {
        // tabType starts at -1, so this first call always passes the change check in switchTab()
        // and starts the first load; adapter is still null here, so the clear step is skipped.
        switchTab(0);
        EventBusUtils.register(this);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        tradeItems = new ArrayList<>();
        // The adapter passes a position read at click time; NO_POSITION is ignored so
        // tradeItems.get() is never called with -1.
        adapter = new ListAdapter(getActivity(), tradeItems, new ListAdapter.AdapterItemListener() {
            @Override
            public void onItemClick(int position) {
                if(listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onTradeItemClick(tradeItems.get(position));
                }
            }
        });
        listView.setAdapter(adapter);
        listView.addItemDecoration(
                new SectionDividerItemDecoration(getResources(), R.color.color_divider, R.color.bg_setting, R.dimen.divider_height, R.dimen.divider_margin, R.dimen.divider_margin)
        );
        // Each tab loads with a single request, so load-more paging is off; the empty view stands
        // in when the list has no rows.
        listView.setLoadMoreEnable(false);
        listView.setEmptyView(empty);
    }

    @OnClick({R.id.tv_proceed, R.id.tv_confirm, R.id.tv_apply})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each tab view maps to one tab constant; clicking the current tab again does nothing,
        // because switchTab() ignores an unchanged value.
        switch (v.getId()) {
            case R.id.tv_proceed:
                switchTab(TAB_PROCEED);
                break;
            case R.id.tv_confirm:
                switchTab(TAB_CONFIRM);
                break;
            case R.id.tv_apply:
                switchTab(TAB_APPLY);
                break;
        }
    }

    /** 切换标签页 */
    private void switchTab(int tabType) {
        // Only a real change reselects the tab views, empties the list and reloads; for example,
        // tapping the confirmed tab while it is active leaves the list and any pending request
        // alone.
        if(this.tabType != tabType) {
            this.tabType = tabType;
            tvProceed.setSelected(tabType == TAB_PROCEED);
            tvConfirm.setSelected(tabType == TAB_CONFIRM);
            tvApply.setSelected(tabType == TAB_APPLY);

            if(adapter != null) {
                adapter.clearItems();
            }
            // Requests under TAG are cancelled before the new tab's request is queued, so the
            // previous tab's pending request is dropped.
            cancelRequest(TAG);
            loadData();
        }
    }

    /** 加载数据 */
    private void loadData() {
        // The empty view shows the loading text until onComplete() puts the empty-list text back.
        empty.setText(R.string.list_view_loading);
        Request<ArrayList<FundTradeItem>> request = null;
        // All three tabs share the same callback; a tabType outside the three constants leaves
        // request null, and nothing is queued.
        switch (tabType) {
            case TAB_PROCEED: request = RequestFactory.getInstance().getTradeRecords(dataCallback); break;
            case TAB_CONFIRM: request = RequestFactory.getInstance().getFundTradeItems(dataCallback); break;
            case TAB_APPLY: request = RequestFactory.getInstance().getTradeRecordsAlt(dataCallback); break;
        }
        if(request != null) {
            addRequest(request);
        }
    }

    /**
     * Each callback checks isFragmentDetach() first, because a response can arrive after the
     * fragment has been detached.
     */
    private ResultCallback<ArrayList<FundTradeItem>> dataCallback = new ResultCallback<ArrayList<FundTradeItem>>(){
        @Override
        public void onSuccess(ArrayList<FundTradeItem> result) {
            if(!isFragmentDetach()) {
                showTradeItems(result);
            }
        }
        @Override
        public void onFailure(int code, String message) {
            if(!isFragmentDetach()) {
                onHttpError(code, message);
            }
        }
        @Override
        public void onComplete() {
            if(!isFragmentDetach()) {
                empty.setText(R.string.list_view_empty);
            }
        }
    };

    private void showTradeItems(ArrayList<FundTradeItem> result) {
        // A null result keeps the current rows; otherwise the list is replaced, not appended to,
        // so a reload after a FundTradeChanged event does not duplicate rows.
        if(result != null) {
            tradeItems.clear();
            for(FundTradeItem item : result) {
                // Stamping the tab on each item lets the adapter choose texts per item; for
                // example, on the confirmed tab each item gets type 1, so its row shows the
                // confirmation date and the confirmed amount.
                item.setType(tabType);
                tradeItems.add(item);
            }
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(FundTradeChanged c) {
        // Reloads the current tab without clearing first, so the old rows stay visible until
        // showTradeItems() replaces them.
        loadData();
    }

    /**
     * Renders FundTradeItem rows from a list it shares with the fragment, so clearItems() also
     * empties the fragment's tradeItems.
     */
    static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private final LayoutInflater inflater;
        private ArrayList<FundTradeItem> items;
        private AdapterItemListener listener;

        ListAdapter(Context context, ArrayList<FundTradeItem> items, ListAdapter.AdapterItemListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.listener = listener;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_trade_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, int position) {
            Context context = inflater.getContext();
            FundTradeItem item = items.get(holder.getAdapterPosition());

            String transfer = "";
            String nameDate;
            // Confirmed items show the confirmation date, with an empty string as the third format
            // argument; other items show the apply date and time.
            if(item.getType() == TAB_CONFIRM) {
                nameDate = context.getString(R.string.fund_trade_item_name, item.getFUND_NAME(), item.getTRANSACTIONCFMDATE(), transfer);
            } else {
                nameDate = context.getString(R.string.fund_trade_item_name, item.getFUND_NAME(), item.getAPPLY_DATE(), item.getAPPLY_TIME());
            }
            // The text goes through Html.fromHtml, so markup in the format string styles the row.
            holder.tvNameDate.setText(Html.fromHtml(nameDate));

            String businessTypeStr = FundBusinessCodes.getFundBusinessName(context, item.getBUSINESS_CODE());
            String amountState;
            // Confirmed rows show the confirmed amount and a default status. In-progress and
            // applied rows show shares for redeem or transfer, and the amount otherwise, with
            // either the in-progress text or the item's own apply status. Any type other than 0 or
            // 1 takes the applied branch.
            if(item.getType() == TAB_CONFIRM) {
                String defaultStatusStr = FundTradeStatus.getDefaultTradeStatus(context);
                amountState = context.getString(R.string.fund_trade_item_amount_gray, MoneyUtils.format(item.getCONFIRMEDAMOUNT()), businessTypeStr, defaultStatusStr);

            } else if(item.getType() == TAB_PROCEED) {
                String proceedText = FundTradeStatus.getProceedText(context);
                if(item.isRedeem() || item.isTransfer()) {
                    amountState = context.getString(R.string.fund_trade_item_share_gray, MoneyUtils.format(item.getAPPLY_SHARE()), businessTypeStr, proceedText);
                } else {
                    amountState = context.getString(R.string.fund_trade_item_amount_gray, MoneyUtils.format(item.getAPPLY_AMOUNT()), businessTypeStr, proceedText);
                }
            } else {

                String statusStr = item.getApplyStatusStr(context);
                if(item.isRedeem() || item.isTransfer()) {
                    amountState = context.getString(R.string.fund_trade_item_share_gray, MoneyUtils.format(item.getAPPLY_SHARE()), businessTypeStr, statusStr);
                } else {
                    amountState = context.getString(R.string.fund_trade_item_amount_gray, MoneyUtils.format(item.getAPPLY_AMOUNT()), businessTypeStr, statusStr);
                }
            }
            holder.tvAmountState.setText(Html.fromHtml(amountState));

            if(listener != null) {
                // Items still in progress are not clickable
                if(item.getType() == TAB_PROCEED) {
                    // Holders are recycled, so the listener must be cleared here; otherwise a
                    // holder last bound to a clickable row would keep that row's listener.
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The position is read at click time rather than captured at bind
                            // time, so it follows later inserts and removals.
                            listener.onItemClick(holder.getAdapterPosition());
                        }
                    });
                }
            }
        }

        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name_date)
            TextView tvNameDate;
            @BindView(R.id.tv_amount_state)
            TextView tvAmountState;
            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The custom font is applied once, when the holder is created, rather than on
                // every bind.
                FontManager.getInstance().applyFont(tvAmountState);
            }
        }

        interface AdapterItemListener {
            void onItemClick(int position);
        }
    }
}
