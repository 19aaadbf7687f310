/*
 * Shows the user's fund holdings: a summary of yesterday's income, total amount and total income,
 * a till-data panel (tvQg views), a list of held funds, a list of combinations and a banner
 * counting trades awaiting confirmation. initViews wires pull-to-refresh and then starts an
 * automatic refresh. refreshData issues four requests without waiting between them; the amount
 * request chains into the till-data request, and only that chain ends the refresh animation. The
 * summary depends on the shared fields fundAmount, totalAmount and tillDataLoaded plus the
 * hide-money preference, all read by updateIncomeViews. EventBus events and a login-state listener
 * re-run the loads, and button clicks reach the host activity through FundMeListener.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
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
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.FundTradeChanged;
import com.belvitix.puyitou.holder.Probe;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.model.FundMyAmount;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.model.MyFundAssets;
import com.belvitix.puyitou.model.MyFundItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.newrequest.combination.MyCombinationListRequest;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYFundMeFragment extends BaseFundFragment {
    /**
     * Set only when the host activity implements FundMeListener; it is null otherwise and after
     * detach, so every use checks for null.
     */
    private FundMeListener listener;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout pcFl;
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(R.id.rcv_list)
    RecyclerView rcvCombination;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_qg)
    TextView tvQg;
    @BindView(R.id.tv_qg_yesterday)
    TextView tvQgYesterday;
    @BindView(R.id.tv_qg_add_up)
    TextView tvQgAddUp;
    @BindView(R.id.tv_text_yesterday_income)
    TextView tvTextYesterdayIncome;
    @BindView(R.id.tv_combination_empty)
    TextView tvCombinationEmpty;
    @BindView(android.R.id.empty)
    TextView tvEmpty;
    @BindView(R.id.rl_combination)
    View rlCombination;

    @BindView(R.id.tv_confirming)
    TextView tvConfirming;
    private ListAdapter listAdapter;
    private CombinationAdapter combinationAdapter;
    private MyFundAssets fundAssets;
    /**
     * Last successful amount result; while null, updateIncomeViews shows the assets-null
     * placeholder instead of figures.
     */
    private FundMyAmount fundAmount;
    /**
     * Copied from fundAmount's TOTAL_AMOUNT; stays 0.0 until the first amount response.
     */
    private double totalAmount;
    /**
     * Set true when the till-data request completes, on success or failure and even if detached;
     * no code sets it back to false, and until it is true the total-amount view stays hidden.
     */
    private boolean tillDataLoaded = false;

    public static PYFundMeFragment newInstance() {
        return new PYFundMeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof FundMeListener) {
            listener = (FundMeListener) getActivity();
        }
        // Registered on attach but unregistered only in onDestroy, so Probe and FundTradeChanged
        // events can still arrive between onDetach and onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_me;
    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void initViews() {
        FontManager.getInstance().applyFont(tvYesterdayIncome);
        FontManager.getInstance().applyFont(tvTotalAmount);
        FontManager.getInstance().applyFont(tvTotalIncome);
        FontManager.getInstance().applyFont(tvQg);
        FontManager.getInstance().applyFont(tvQgYesterday);
        FontManager.getInstance().applyFont(tvQgAddUp);
        // Horizontal drags are left to the children instead of starting a pull.
        pcFl.disableWhenHorizontalMove(true);
        pcFl.setLastUpdateTimeRelateObject(this);
        pcFl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the scroll_view inside rootView is at its top, since the
                // two inner lists do not scroll themselves.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootView.findViewById(R.id.scroll_view), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        setupList();
        setupCombinationList();
        // Posted to pcFl with a 100 ms delay rather than called inline; autoRefresh shows the
        // header and leads to onRefreshBegin, which performs the first load.
        pcFl.postDelayed(new Runnable() {
            @Override
            public void run() {
                pcFl.autoRefresh();
            }
        }, 100);
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // Only state 6 reloads; any other state value is ignored.
                if (state == 6) {
                    refreshData();
                }
            }
        });
    }

    private void setupCombinationList() {
        // Vertical scrolling is turned off so the whole list lays out inside the outer scroll
        // view, which is the view the pull check watches.
        rcvCombination.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvCombination.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        combinationAdapter = new CombinationAdapter(getContext());
        combinationAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object data) {
                // The adapter hands back the bound item as Object; it is a CombinationItem because
                // showCombinations only feeds this adapter those.
                ActivityNavigator.openMyFundCombination(getActivity(), (CombinationItem) data);
            }
        });
        rcvCombination.setAdapter(combinationAdapter);
    }

    private void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A click opens the detail screen with the MyFundItem as the "fund" extra, so MyFundItem
        // must be storable in an Intent.
        listAdapter = new ListAdapter(getActivity(), listView, new ListAdapter.ItemClickListener() {
            @Override
            public void onFundClick(MyFundItem data) {
                startActivity(new Intent(getActivity(), PYMyFundDetailActivity.class)
                        .putExtra("fund", data));
            }
        });
        listView.setAdapter(listAdapter);
        listView.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        // Load-more stays off because the whole list arrives in one assets response; tvEmpty shows
        // while the adapter has no items.
        listView.setLoadMoreEnable(false);
        listView.setEmptyView(tvEmpty);
    }

    /**
     * The requests are issued back to back; each callback updates its own views, except that the
     * amount result also starts the till-data request and decides when the refresh ends.
     */
    public void refreshData() {
        requestAmount();
        requestAssets();
        requestTradeWarning();
        requestCombinations();
    }

    private void requestAssets() {
        // Shows loading text in the empty view; onComplete switches it to the empty text whatever
        // the outcome, unless the fragment has detached.
        tvEmpty.setText(R.string.list_view_loading);
        addRequest(RequestFactory.getInstance().getMyFundAssets(new ResultCallback<MyFundAssets>() {
            @Override
            public void onSuccess(MyFundAssets result) {
                if (isFragmentDetach()) {
                    return;
                }
                showFundAssets(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, msg);
            }

            @Override
            public void onComplete() {
                if (isFragmentDetach()) {
                    return;
                }
                tvEmpty.setText(R.string.list_view_empty);
            }
        }));
    }

    private void requestTillData() {
        addRequest(RequestFactory.getInstance().getMyTillData(new ResultCallback<FundMyTillData>() {
            @Override
            public void onSuccess(FundMyTillData result) {
                if (isFragmentDetach()) {
                    return;
                }
                showTillData(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, msg);
            }

            @Override
            public void onComplete() {
                // Set before the detach check, so the flag turns true even when the views can no
                // longer be updated.
                tillDataLoaded = true;
                if (isFragmentDetach()) {
                    return;
                }
                // By this point fundAmount holds the result whose success started this request, so
                // the summary renders amount and till state together.
                updateIncomeViews();
                pcFl.refreshComplete();
            }
        }));
    }

    private void requestAmount() {
        addRequest(RequestFactory.getInstance().getMyFundAmount(new ResultCallback<FundMyAmount>() {
            @Override
            public void onSuccess(FundMyAmount result) {
                // Stored before requestTillData starts, so the updateIncomeViews that follows its
                // completion sees this amount.
                fundAmount = result;
                updateTotalAmount(result);
                requestTillData();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, msg);
                // A failure has no till-data step, so the summary and the pull header are finished
                // here; fundAmount keeps its earlier value, or null on a first load, which shows
                // the placeholder.
                updateIncomeViews();
                pcFl.refreshComplete();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Started with its own start() rather than through addRequest like the other loads.
     */
    private void requestCombinations() {
        tvCombinationEmpty.setText(R.string.list_view_loading);
        new MyCombinationListRequest().setCallback(new RequestCallback<CombinationItem>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<CombinationItem> result) {
                // With no combinations the whole rlCombination section is hidden, not just the
                // list, and only the empty text remains.
                if (result.getList().size() > 0) {
                    showCombinations(result.getList());
                    tvCombinationEmpty.setVisibility(View.GONE);
                    rcvCombination.setVisibility(View.VISIBLE);
                    rlCombination.setVisibility(View.VISIBLE);
                } else {
                    tvCombinationEmpty.setVisibility(View.VISIBLE);
                    rcvCombination.setVisibility(View.GONE);
                    tvCombinationEmpty.setText(R.string.list_view_empty);
                    rlCombination.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    private void showCombinations(@NonNull List<CombinationItem> list) {
        // Guards against a call before setupCombinationList has created the adapter.
        if (combinationAdapter != null) {
            combinationAdapter.updateData(list);
        }
    }

    private void updateTotalAmount(FundMyAmount amount) {
        if (amount == null) {
            return;
        }
        // Only the total is kept; the income figures are read from fundAmount when rendering.
        totalAmount = amount.getTOTAL_AMOUNT();
    }

    private void showTillData(FundMyTillData tillData) {
        // A null result shows zero in all three till views, e.g. tvQgYesterday gets
        // qg_yesterday_income filled with "0".
        if (tillData == null) {
            tvQg.setText("0");
            tvQgYesterday.setText(getString(R.string.qg_yesterday_income, "0"));
            tvQgAddUp.setText(getString(R.string.qg_total_income, "0"));
        } else {
            tvQg.setText(MoneyUtils.format(tillData.getTOTAL_AMOUNT()));
            tvQgYesterday.setText(getString(R.string.qg_yesterday_income, MoneyUtils.format(tillData.getYESTODAY_INCOME())));
            tvQgAddUp.setText(getString(R.string.qg_total_income, MoneyUtils.format(tillData.getTOTAL_INCOME())));
        }
    }

    private void showFundAssets(MyFundAssets assets) {
        if (assets == null) {
            return;
        }
        this.fundAssets = assets;
        // Replaces the whole list; ListAdapter.updateData clears and then copies, so the fund list
        // must be non-null.
        if (listAdapter != null)
            listAdapter.updateData(fundAssets.getFUND_LIST());
    }

    /**
     * Runs on every refresh and on each FundTradeChanged event, so a banner closed with
     * ib_close_warn returns while trades remain pending.
     */
    private void requestTradeWarning() {
        addRequest(RequestFactory.getInstance().getTradeRecords(new ResultCallback<ArrayList<FundTradeItem>>() {
            @Override
            public void onSuccess(ArrayList<FundTradeItem> result) {
                if (isFragmentDetach()) {
                    return;
                }
                // A null or empty list hides the banner; otherwise the count fills the text, e.g.
                // 3 pending trades give fund_confirming_trade filled with 3.
                if (result != null && result.size() > 0) {
                    rootView.findViewById(R.id.ll_warn).setVisibility(View.VISIBLE);
                    tvConfirming.setText(getString(R.string.fund_confirming_trade, result.size()));
                } else
                    rootView.findViewById(R.id.ll_warn).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, msg);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private void updateIncomeViews() {
        // Selected means figures are visible: it is the inverse of the stored hide-money flag, and
        // onClick reads this state to flip the flag.
        tvTextYesterdayIncome.setSelected(!AppPrefs.isHideMoney());
        // Without an amount result the placeholder replaces every figure whatever the hide
        // setting, and visibility is left as it was.
        if (fundAmount == null) {
            showAssetsNull();
        } else {
            if (tvTextYesterdayIncome.isSelected()) {
                tvYesterdayIncome.setText(MoneyUtils.format(fundAmount.getTOTAL_YEST_INCOME()));
                tvYesterdayIncome.setVisibility(View.VISIBLE);
                // The total amount is shown only once till data has completed at least once;
                // before that it stays hidden even though totalAmount may already be set.
                if (tillDataLoaded) {
                    String text = getString(R.string.fund_amount, MoneyUtils.format(totalAmount));
                    tvTotalAmount.setText(Html.fromHtml(text));
                    tvTotalAmount.setVisibility(View.VISIBLE);
                } else {
                    tvTotalAmount.setVisibility(View.GONE);
                }
                String incomeText = getString(R.string.fund_total_income, MoneyUtils.format(fundAmount.getTOTAL_INCOME()));
                tvTotalIncome.setText(Html.fromHtml(incomeText));
                tvTotalIncome.setVisibility(View.VISIBLE);

            } else {
                // Hidden mode fills the same templates with the hide_money string, so the layout
                // and visibility rules match the visible mode.
                tvYesterdayIncome.setText(R.string.hide_money);
                tvYesterdayIncome.setVisibility(View.VISIBLE);
                String text = getString(R.string.fund_amount, getString(R.string.hide_money));
                tvTotalAmount.setText(Html.fromHtml(text));
                if (tillDataLoaded) {
                    tvTotalAmount.setVisibility(View.VISIBLE);
                } else {
                    tvTotalAmount.setVisibility(View.GONE);
                }
                String incomeText = getString(R.string.fund_total_income, getString(R.string.hide_money));
                tvTotalIncome.setText(Html.fromHtml(incomeText));
                tvTotalIncome.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAssetsNull() {
        // Visibility is not changed here, so each view keeps the state the last render gave it.
        tvYesterdayIncome.setText(R.string.assets_null);
        String text = getString(R.string.fund_amount, getString(R.string.assets_null));
        tvTotalAmount.setText(Html.fromHtml(text));
        String incomeText = getString(R.string.fund_total_income, getString(R.string.assets_null));
        tvTotalIncome.setText(Html.fromHtml(incomeText));
    }

    @Override
    protected String getPageName() {
        return "我的基金";
    }

    @OnClick({R.id.btn_back, R.id.tv_text_yesterday_income, R.id.btn_dt_setting, R.id.ll_warn, R.id.ib_close_warn, R.id.btn_detail, R.id.ll_qg})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.tv_text_yesterday_income:
                // Works as a toggle: while figures are shown (selected) this stores hide = true,
                // then updateIncomeViews sets selected to false and masks them; the next click
                // reverses both.
                AppPrefs.setHideMoney(tvTextYesterdayIncome.isSelected());
                updateIncomeViews();
                break;
            case R.id.btn_dt_setting:
                if (listener != null) {
                    listener.onSettingClick();
                }
                break;
            case R.id.ll_warn:
            // The banner and the detail button both go to the same listener callback.
            case R.id.btn_detail:
                if (listener != null) {
                    listener.onLoginSuccess();
                }
                break;
            case R.id.ib_close_warn:
                // Stays hidden only until the next requestTradeWarning, which a refresh or a
                // FundTradeChanged event triggers.
                rootView.findViewById(R.id.ll_warn).setVisibility(View.GONE);
                break;
            case R.id.ll_qg:
                if (listener != null) {
                    listener.onQgClick();
                }
                break;
        }
    }

    @Override
    public boolean onHttpError(int code, String msg) {
        // These errors only mean the user has no verified fund account yet and are not shown
        if ("请先实名登陆".equals(msg) || "用户未开通基金账户".equals(msg))
            return false;
        else
            return super.onHttpError(code, msg);
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Probe reloads everything, while FundTradeChanged reloads only the trade warning.
     */
    @Subscribe
    public void onEvent(Probe event) {
        refreshData();
    }

    @Subscribe
    public void onEvent(FundTradeChanged event) {
        requestTradeWarning();
    }

    /**
     * Implemented by the host activity; its methods are called from onClick only when the host
     * implements it.
     */
    public interface FundMeListener {
        void onSettingClick();

        void onLoginSuccess();

        void onQgClick();
    }

    /**
     * Adapter for held funds, built on LoadMoreAdapter with load-more turned off by the fragment;
     * items is its own list, replaced wholesale by updateData.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private ArrayList<MyFundItem> items;

        interface ItemClickListener {
            void onFundClick(MyFundItem data);
        }

        private ItemClickListener itemClickListener;

        ListAdapter(Context context, LoadMoreRecycleView recycleView, ItemClickListener itemClickListener) {
            super(recycleView);
            // The inflater's context is reused in bindItemHolder for string lookups.
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
            this.itemClickListener = itemClickListener;
        }

        /**
         * Clears before copying so old and new items never mix; a null list makes addAll throw
         * after items has already been emptied.
         */
        public void updateData(ArrayList<MyFundItem> list) {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_my_buy, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            Context context = inflater.getContext();
            // Reads the item by the holder's adapter position rather than by the position
            // argument.
            final MyFundItem item = items.get(viewHolder.getAdapterPosition());
            String name = context.getString(R.string.fund_buy_name, item.getFUND_NAME(), item.getFUND_CODE());
            viewHolder.tvName.setText(name);
            String text = context.getString(R.string.fund_buy_invest_amount, MoneyUtils.format(item.getFUND_MARKET_VALUE_MODEL()));
            viewHolder.tvInvestAmount.setText(Html.fromHtml(text));
            // Positive yesterday income uses the plain template; zero or negative, e.g. 0.0 or
            // -1.5, uses the _down template.
            if (MoneyUtils.isGreaterThan(item.getYEST_INCOME(), 0.0)) {
                String yesterdayText = context.getString(R.string.fund_buy_yesterday_income, MoneyUtils.format(item.getYEST_INCOME()));
                viewHolder.tvYesterdayIncome.setText(Html.fromHtml(yesterdayText));
            } else {
                String yesterdayText = context.getString(R.string.fund_buy_yesterday_income_down, MoneyUtils.format(item.getYEST_INCOME()));
                viewHolder.tvYesterdayIncome.setText(Html.fromHtml(yesterdayText));
            }

            // Same split for accumulated income, here between the _up and _down templates.
            if (MoneyUtils.isGreaterThan(item.getADD_INCOME(), 0.0)) {
                String yesterdayText = context.getString(R.string.fund_buy_total_income_up, MoneyUtils.format(item.getADD_INCOME()));
                viewHolder.tvTotalIncome.setText(Html.fromHtml(yesterdayText));
            } else {
                String yesterdayText = context.getString(R.string.fund_buy_total_income_down, MoneyUtils.format(item.getADD_INCOME()));
                viewHolder.tvTotalIncome.setText(Html.fromHtml(yesterdayText));
            }
            String cardText = context.getString(R.string.fund_buy_use_card, item.getCHANNEL_NAME(), item.getShowDepositAcct());
            viewHolder.tvCard.setText(cardText);
            // Each bind sets a new listener holding this item, replacing the one from the view's
            // previous item.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        itemClickListener.onFundClick(item);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        /**
         * Binds the five TextViews of layout_fund_my_buy; only the three amount views get the
         * custom font.
         */
        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_invest_amount)
            TextView tvInvestAmount;
            @BindView(R.id.tv_yesterday_income)
            TextView tvYesterdayIncome;
            @BindView(R.id.tv_total_income)
            TextView tvTotalIncome;
            @BindView(R.id.tv_card)
            TextView tvCard;

            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFont(tvInvestAmount);
                FontManager.getInstance().applyFont(tvYesterdayIncome);
                FontManager.getInstance().applyFont(tvTotalIncome);
            }
        }
    }

    /**
     * Adapter for combinations; it reuses layout_fund_my_buy, so its holder binds the same IDs as
     * ListViewHolder but fills them from CombinationItem.
     */
    static class CombinationAdapter extends BaseListAdapter {

        public CombinationAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int index, @NonNull Object data) {
            return resolveViewType(index, (CombinationItem) data);
        }

        /**
         * Always 0, so every combination uses the single layout returned by getLayoutResId.
         */
        protected int resolveViewType(int index, @NonNull CombinationItem data) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_fund_my_buy;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View rootView, int viewType) {
            return new CombinationViewHolder(rootView, viewType);
        }

        static class CombinationViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_invest_amount)
            TextView tvInvestAmount;
            @BindView(R.id.tv_yesterday_income)
            TextView tvYesterdayIncome;
            @BindView(R.id.tv_total_income)
            TextView tvTotalIncome;
            @BindView(R.id.tv_card)
            TextView tvCard;

            public CombinationViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFonts(tvInvestAmount, tvTotalIncome, tvYesterdayIncome);
            }

            @Override
            public void onBindData(Object data, int position) {
                // The cast holds because showCombinations passes only CombinationItem lists to
                // this adapter.
                bindItem((CombinationItem) data, position);
            }

            public void bindItem(CombinationItem data, int position) {
                tvName.setText(data.getCombinationName());

                // Builds the cur_value text, then selects the formatted value inside it and draws
                // that part in color_black1 at size 16.
                tvInvestAmount.setText(MultiSpanUtil.create(R.string.cur_value, MoneyUtils.format(data.getCurVal()))
                        .select(MoneyUtils.format(data.getCurVal()))
                        .color(ToastUtil.getColor(R.color.color_black1))
                        .textSize(16)
                        .build());
                // The color comes from FundUtil.getProfitColor for this profit value; the total
                // profit below is colored the same way.
                int yesterdayColor = FundUtil.getProfitColor(data.getYesterdayProfit());
                tvYesterdayIncome.setText(MultiSpanUtil.create(R.string.yesterday_profit, MoneyUtils.format(data.getYesterdayProfit()))
                        .select(MoneyUtils.format(data.getYesterdayProfit()))
                        .color(yesterdayColor)
                        .textSize(16)
                        .build());
                int totalColor = FundUtil.getProfitColor(data.getTotalProfit());
                tvTotalIncome.setText(MultiSpanUtil.create(R.string.combination_total_profit, MoneyUtils.format(data.getTotalProfit()))
                        .select(MoneyUtils.format(data.getTotalProfit()))
                        .textSize(16)
                        .color(totalColor)
                        .build());
                // Uses the same card template as ListAdapter, filled from the combination's
                // channel and display account.
                tvCard.setText(tvCard.getContext().getString(R.string.fund_buy_use_card, data.getChannel(), data.getShowDepositAcct()));
            }
        }
    }
}
