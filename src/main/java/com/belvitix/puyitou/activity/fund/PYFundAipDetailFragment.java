/*
 * Shows one FundAipPlan passed in through the arguments, lists its investment records, and offers
 * buttons to pause, resume, stop or modify it. The plan is read in onAttach and drawn by bindPlan
 * in initViews, and the records are requested 300 ms later. Pause, resume and stop send requests
 * whose answers arrive in callbacks built by initCallbacks. A successful pause, resume or stop
 * posts a Slot event, and this fragment answers every Slot by fetching all plans and rebinding the
 * one with the same plan number. Each network callback that touches the fragment first checks
 * isFragmentDetach.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.Slot;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.model.FundAipPlanState;
import com.belvitix.puyitou.model.FundAipRecord;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYFundAipDetailFragment extends BaseFundFragment {
    /**
     * Set from the "aip" argument in onAttach and replaced by reloadPlan. bindPlan, onClick and
     * the callbacks all use it without a null check, so the arguments must carry a plan.
     */
    FundAipPlan plan;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;
    @BindView(R.id.tv_once)
    TextView tvOnce;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(R.id.btn_stop)
    TextView btnStop;
    @BindView(R.id.btn_pause)
    TextView btnPause;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.ll_aip_btn)
    LinearLayout llAipBtn;
    @BindView(R.id.ll_aip_record)
    LinearLayout llAipRecord;

    /**
     * Holds the last non-empty record list that was shown.
     */
    private ArrayList<FundAipRecord> records;
    /**
     * Holds the host activity when it implements OnModifyListener, otherwise null; onDetach clears
     * it.
     */
    private OnModifyListener modifyListener;
    /**
     * Shared by the pause and resume requests, because both answers flip the same status field.
     */
    private ResultCallback<String> pauseCallback;
    private ResultCallback<String> stopCallback;

    /**
     * The plan is stored as a Parcelable under the key "aip", which onAttach reads back.
     */
    public static PYFundAipDetailFragment newInstance(FundAipPlan plan) {
        PYFundAipDetailFragment fragment = new PYFundAipDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("aip", plan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_aip_detail;
    }

    @Override
    protected String getPageName() {
        return "定投计划详情";
    }

    /**
     * Left empty because onAttach reads the plan from the arguments.
     */
    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {

    }

    /**
     * Left empty because initViews requests the records and Slot events refresh the plan.
     */
    @Override
    protected void loadNetData() {

    }

    /**
     * One handler serves the three action rows and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.ll_stop, R.id.ll_pause, R.id.ll_modify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify:
                if (modifyListener != null) {
                    modifyListener.onModify(plan);
                }
                break;
            case R.id.ll_pause:
                // The button is flipped before the request is sent. If the request fails,
                // pauseCallback.onFailure redraws the button from the unchanged plan status, which
                // undoes the flip.
                Request<String> cancelAipCall = null;
                // A normal plan is paused through cancelAipRequest, and a paused plan is resumed
                // through cancelAipPlanWithFlags with two risk-level flags from FundUtil. Any
                // other status returns without sending anything.
                if (plan.isNormal()) {
                    // 暂停
                    btnPause.setText(getString(R.string.resume));
                    ivPause.setImageResource(R.mipmap.ic_open);
                    cancelAipCall = RequestFactory.getInstance().cancelAipRequest(
                            plan.getTRANSACTION_ACCOUNT_ID(), plan.getBRANCH_CODE(),
                            plan.getBUY_PLAN_NO(), plan.getCHANNEL_ID(),
                            plan.getDEPOSIT_ACCT(), pauseCallback);
                } else if (plan.isPause()) {
                    btnPause.setText(getString(R.string.pause));
                    ivPause.setImageResource(R.mipmap.ic_pause);
                    cancelAipCall = RequestFactory.getInstance().cancelAipPlanWithFlags(
                            plan.getTRANSACTION_ACCOUNT_ID(), plan.getBRANCH_CODE(),
                            plan.getBUY_PLAN_NO(), plan.getCHANNEL_ID(),
                            plan.getDEPOSIT_ACCT(), FundUtil.isRiskSuitable(plan.getFUND_RISK_LEVEL()),
                            FundUtil.isRiskLevelFiveText(plan.getFUND_RISK_LEVEL()), pauseCallback);
                } else {
                    return;
                }
                addRequest(cancelAipCall, true);
                break;
            case R.id.ll_stop:
                // This reuses the cancelAipCall variable declared in the pause case, which is
                // legal because both cases share one switch block. The answer lands in
                // stopCallback.
                cancelAipCall = RequestFactory.getInstance().stopAipPlan(
                        plan.getTRANSACTION_ACCOUNT_ID(), plan.getBRANCH_CODE(),
                        plan.getBUY_PLAN_NO(), plan.getCHANNEL_ID(),
                        plan.getDEPOSIT_ACCT(), stopCallback);
                addRequest(cancelAipCall, true);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The plan must be in place before initViews runs, because bindPlan reads it straight
        // away.
        if (getArguments() != null) {
            plan = getArguments().getParcelable("aip");
        }
        if (getActivity() instanceof OnModifyListener) {
            modifyListener = (OnModifyListener) getActivity();
        }
        // The registration made here is undone in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        modifyListener = null;
    }

    @Override
    protected void initViews() {
        // This must run before any button is usable, since onClick passes pauseCallback and
        // stopCallback directly to the requests.
        initCallbacks();
        bindPlan(plan);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        }, 300);

    }

    /**
     * A normal plan shows the pause label and icon, and any other status shows resume. A stopped
     * plan hides the whole button row.
     */
    private void bindPlan(FundAipPlan plan) {
        String dep = plan.getDEPOSIT_ACCT();
        // Keeps only the last four characters of the deposit account, so "6222001234" becomes
        // "1234". An account shorter than four characters makes substring throw.
        dep = dep.substring(dep.length() - 4);
        String name = getString(R.string.fund_aip_detail_name,
                plan.getFUND_NAME(), plan.getCHANNEL_NAME(), dep);
        // Each formatted string goes through Html.fromHtml, so markup in the format resources is
        // rendered rather than shown as text.
        tvName.setText(Html.fromHtml(name));
        tvDate.setText(Html.fromHtml(getString(R.string.fund_aip_detail_date,
                plan.getOPER_DATE(), plan.getPERIOD_REMARK())));
        tvNextDate.setText(Html.fromHtml(getString(R.string.fund_aip_detail_next_date,
                plan.getINVEST_TIMES(), plan.getNEXT_INVEST_DATE())));
        tvOnce.setText(getString(R.string.money_yuan_string,
                MoneyUtils.format(plan.getINVEST_AMOUNT())));
        tvTotal.setText(getString(R.string.money_yuan_string,
                MoneyUtils.format(plan.getTOTAL_INVEST_AMOUNT())));
        if (plan.isNormal()) {
            btnPause.setText(getString(R.string.pause));
            ivPause.setImageResource(R.mipmap.ic_pause);
        } else {
            btnPause.setText(getString(R.string.resume));
            ivPause.setImageResource(R.mipmap.ic_open);
        }
        if (plan.isStop()) {
            llAipBtn.setVisibility(View.GONE);
        } else {
            llAipBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initCallbacks() {
        // On success the local status is toggled, and a Slot is posted so that reloadPlan replaces
        // the plan with the server's copy.
        pauseCallback = new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!isFragmentDetach()) {
                    ToastUtil.showToast(message);
                    // A status equal to the N key becomes P, and any other status, paused or not,
                    // becomes N.
                    if (FundAipPlanState.N.key().equals(plan.getSTATUS())) {
                        plan.setSTATUS(FundAipPlanState.P.key());
                    } else {
                        plan.setSTATUS(FundAipPlanState.N.key());
                    }
                    EventBusUtils.post(new Slot());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(code, message);
                    // The plan status is unchanged on failure, so redrawing from it puts the
                    // button back to its state before the click.
                    if (plan.isNormal()) {
                        btnPause.setText(getString(R.string.pause));
                        ivPause.setImageResource(R.mipmap.ic_pause);
                    } else {
                        btnPause.setText(getString(R.string.resume));
                        ivPause.setImageResource(R.mipmap.ic_open);
                    }
                }
            }
        };
        stopCallback = new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // On success the button row is hidden at once, and the posted Slot triggers a
                // reload of the plan.
                if (!isFragmentDetach()) {
                    ToastUtil.showToast(message);
                    llAipBtn.setVisibility(View.GONE);
                    plan.setSTATUS(FundAipPlanState.N.key());
                    EventBusUtils.post(new Slot());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(code, message);
                }
            }
        };
    }

    private void showRecords(ArrayList<FundAipRecord> records) {
        // Only a non-empty list is kept and shown. With a null or empty list, the record section
        // keeps the visibility the layout gave it.
        if (records != null && records.size() > 0) {
            this.records = records;
            RecycleListAdapter adapter = new RecycleListAdapter(getActivity(), listView, this.records);
            listView.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                    R.color.color_divider,
                    R.dimen.divider_height, 1, R.dimen.divider_margin));
            // This layout manager refuses vertical scrolling, so the list never scrolls by itself.
            listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Load-more is off, so every record from the single response is shown at once.
            listView.setLoadMoreEnable(false);
            listView.setAdapter(adapter);
            llAipRecord.setVisibility(View.VISIBLE);
        }
    }

    private void loadRecords() {
        // Records are fetched by fund code and plan number. onComplete needs no work, so it is
        // left empty.
        addRequest(RequestFactory.getInstance().getAipRecords(plan.getFUND_CODE(),
                plan.getBUY_PLAN_NO(), new ResultCallback<ArrayList<FundAipRecord>>() {
                    @Override
                    public void onSuccess(ArrayList<FundAipRecord> records) {
                        if (!isFragmentDetach()) {
                            showRecords(records);
                        }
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
                }));
    }

    private void reloadPlan() {
        // Fetches every plan and rebinds the first one whose BUY_PLAN_NO matches the current plan.
        // If none matches, the plan and the views stay as they are.
        addRequest(RequestFactory.getInstance().getAipPlans(new ResultCallback<ArrayList<FundAipPlan>>() {
            @Override
            public void onSuccess(ArrayList<FundAipPlan> plans) {
                if (!isFragmentDetach()) {
                    for (FundAipPlan p : plans) {
                        if (p.getBUY_PLAN_NO().equals(plan.getBUY_PLAN_NO())) {
                            plan = p;
                            bindPlan(plan);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(code, message, false);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Runs for every Slot posted on the bus, including those this fragment's own pause, resume and
     * stop callbacks post.
     */
    @Subscribe
    public void onEvent(Slot slot) {
        reloadPlan();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, which balances the register call in onAttach.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Implemented by the host activity to handle the modify action, and receives the current plan.
     */
    public interface OnModifyListener {
        void onModify(FundAipPlan plan);
    }

    /**
     * Keeps the list it is given, not a copy, and reports that list's size as the number of items.
     */
    static class RecycleListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private final ArrayList<FundAipRecord> records;

        public RecycleListAdapter(Context context, LoadMoreRecycleView listView,
                                  ArrayList<FundAipRecord> records) {
            super(listView);
            this.inflater = LayoutInflater.from(context);
            this.records = records;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            // Rows are inflated without being attached, because the RecyclerView attaches them
            // itself.
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_aip_record, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder itemHolder, int position) {
            ListViewHolder holder = (ListViewHolder) itemHolder;
            // Position indexes records directly, so it must stay below getDataSize.
            FundAipRecord record = records.get(position);
            Context context = inflater.getContext();
            holder.tvDate.setText(record.getINVEST_DATE());
            holder.tvAmount.setText(context.getString(R.string.money_yuan_string,
                    MoneyUtils.format(record.getINVEST_AMOUNT())));
            holder.tvState.setText(record.getInvestState(context));
        }

        @Override
        public int getDataSize() {
            return records.size();
        }

        public class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_state)
            TextView tvState;

            public ListViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills tvDate, tvAmount and tvState through the generated
                // ListViewHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.tv_name)
    public void gotoDetail() {
        ActivityNavigator.openFundDetail(getActivity(), plan.getFUND_CODE());
    }
}
