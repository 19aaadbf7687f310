/*
 * Shows the user's list of FundAipPlan entries with pull-to-refresh and hands a tapped plan to the
 * host activity. initViews builds the adapter over the shared plans list and wires the refresh
 * frame so that each refresh calls loadPlans; it also schedules one automatic refresh 300 ms
 * later. A successful response refills plans in place and notifies the adapter. A Slot event on
 * the bus starts another refresh, with registration lasting from initViews to onDestroy. Row taps
 * travel through the adapter's ItemClickListener to the PlanSelectListener captured in onAttach.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.holder.Slot;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYFundAipPlanFragment extends BaseFundFragment {
    /**
     * Implemented by the host activity to receive the tapped plan; onAttach picks it up only if
     * the activity implements it.
     */
    public interface PlanSelectListener {
        void onPlanSelected(FundAipPlan fundAipPlan);
    }

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;   //下拉刷新
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.add_aip)
    LinearLayout llAddAip;
    /**
     * Shared by reference with the adapter, so showPlans mutates this same list in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<FundAipPlan> plans;
    private PYFundAipPlanFragment.PlanSelectListener listener;
    private RecycleListAdapter adapter;

    public static PYFundAipPlanFragment newInstance() {
        return new PYFundAipPlanFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement the interface, listener stays null and row taps do
        // nothing.
        if (getActivity() instanceof PlanSelectListener) {
            listener = (PlanSelectListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap arriving after detach reaches the null check instead of the old
        // activity.
        listener = null;
    }

    @Override
    protected void initViews() {
        plans = new ArrayList<>();
        // The callback reads the listener field at tap time, not at construction, so it follows
        // later attach and detach calls.
        adapter = new RecycleListAdapter(getActivity(), listView, plans, new RecycleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FundAipPlan fundAipPlan) {
                if (listener != null) {
                    listener.onPlanSelected(fundAipPlan);
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        // Paging is off: each refresh replaces the whole list through loadPlans.
        listView.setLoadMoreEnable(false);
        //初始化刷新相关控件
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top, checked
                // against listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPlans();
            }
        });
        String content = getString(R.string.fund_aip_plan_empty);
        tvEmpty.setText(Html.fromHtml(content));
        // The add entry shows only when the trade guard reports fund checks enabled; otherwise it
        // is GONE and takes no space.
        ViewVisibilityUtil.setVisibility(FundTradeGuard.getInstance().getFundChecksEnabled() ? View.VISIBLE : View.GONE, new View[]{llAddAip});
        // The first load goes through autoRefresh 300 ms after setup, so the refresh header shows
        // and onRefreshBegin runs loadPlans.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);
        // Registered here and unregistered in onDestroy; each Slot posted in between triggers a
        // refresh.
        EventBusUtils.register(this);
    }

    private void loadPlans() {
        // onSuccess and onFailure skip their work once the fragment is detached.
        addRequest(RequestFactory.getInstance().getAipPlans(new ResultCallback<ArrayList<FundAipPlan>>() {
            @Override
            public void onSuccess(ArrayList<FundAipPlan> fundAipPlans) {
                if (!isFragmentDetach()) {
                    showPlans(fundAipPlans);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                }
            }

            @Override
            public void onComplete() {
                // The empty view is attached only after a response, so it is not shown before the
                // first load returns; then the loading text is hidden and the pull-to-refresh is
                // ended.
                listView.setEmptyView(llEmpty);
                tvLoading.setVisibility(View.GONE);
                mPtrFrame.refreshComplete();
            }
        }));
    }

    private void showPlans(ArrayList<FundAipPlan> fundAipPlans) {
        // A null or empty result leaves plans unchanged; otherwise the list is cleared, refilled
        // in place and the adapter redrawn.
        if (fundAipPlans != null && fundAipPlans.size() > 0) {
            plans.clear();
            plans.addAll(fundAipPlans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(Slot slot) {
        mPtrFrame.autoRefresh();
    }

    @Override
    public boolean onHttpError(int errorCode, String errorMsg) {
        // Returns false without calling the base handler when the message equals either of the two
        // literal strings; any other message goes to super.onHttpError.
        return !"请先实名登陆".equals(errorMsg) && !"用户未开通基金账户".equals(errorMsg) && super.onHttpError(errorCode, errorMsg);
    }

    @OnClick({R.id.add_aip, R.id.btn_check})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_check leaves through back(), and add_aip opens a page through ActivityNavigator with
        // a fixed page code.
        switch (v.getId()) {
            case R.id.btn_check:
                back();
                break;
            case R.id.add_aip:
                ActivityNavigator.openNormalPage(getContext(), 0x115);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_aip_plan;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "修改定投计划页";
    }

    /**
     * Renders plans as rows; it holds the caller's list, so getDataSize and bindItemHolder see the
     * fragment's current contents. The four colours are resolved once in the constructor instead
     * of on every bind.
     */
    static class RecycleListAdapter extends LoadMoreAdapter {
        interface ItemClickListener {
            void onItemClick(FundAipPlan fundAipPlan);
        }

        private final LayoutInflater inflater;
        private final ArrayList<FundAipPlan> plans;
        private RecycleListAdapter.ItemClickListener listener;

        private int black1Color;
        private int black3Color;
        private int primaryColor;
        private int blueColor;

        public RecycleListAdapter(Context context, LoadMoreRecycleView recyclerView, ArrayList<FundAipPlan> plans, RecycleListAdapter.ItemClickListener listener) {
            super(recyclerView);
            inflater = LayoutInflater.from(context);
            this.plans = plans;
            this.listener = listener;
            black1Color = context.getResources().getColor(R.color.color_black1);
            black3Color = context.getResources().getColor(R.color.color_black3);
            primaryColor = context.getResources().getColor(R.color.colorPrimary);
            blueColor = context.getResources().getColor(R.color.colorBlue);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_aip_plan_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            final FundAipPlan plan = plans.get(position);
            Context context = inflater.getContext();
            viewHolder.tvName.setText(context.getString(R.string.fund_buy_name, plan.getFUND_NAME(), plan.getFUND_CODE()));
            String cardNum = plan.getDEPOSIT_ACCT();
            // Only the last four characters of the account are shown, e.g. "6222000012345678"
            // becomes "5678".
            cardNum = cardNum.substring(cardNum.length() - 4);
            viewHolder.tvCard.setText(context.getString(R.string.fund_aip_plan_card, plan.getCHANNEL_NAME(), cardNum));
            viewHolder.tvDate.setText(context.getString(R.string.fund_aip_plan_next_date, plan.getNEXT_INVEST_DATE()));
            viewHolder.tvAmount.setText(context.getString(R.string.fund_aip_plan_date, plan.getPERIOD_REMARK(), MoneyUtils.format(plan.getINVEST_AMOUNT())));
            String status = plan.getSTATUS();
            viewHolder.tvState.setText(FundUtil.getAipStateName(context, status));
            // The status picks the label colour: W primary, N black1, P blue, and any other value
            // black3. The label text itself comes from FundUtil.
            switch (status) {
                case "W":
                    viewHolder.tvState.setTextColor(primaryColor);
                    break;
                case "N":
                    viewHolder.tvState.setTextColor(black1Color);
                    break;
                case "P":
                    viewHolder.tvState.setTextColor(blueColor);
                    break;
                default:
                    viewHolder.tvState.setTextColor(black3Color);
                    break;
            }
            // The listener is set on each bind, so a recycled row fires for its current plan,
            // which is captured as the final local.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(plan);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return plans.size();
        }

        public class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_card)
            TextView tvCard;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            public ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
