/*
 * Shows one fund combination the user holds: summary figures for profit and value, a list of the
 * funds held, an optional prompt line, and purchase and redeem buttons. The combination record
 * arrives in the arguments and supplies both the summary figures and the keys for every network
 * request. loadNetData starts a detail request and a tip request independently. The detail result
 * stores myCombination, sets up the buttons and fills the adapter, while the tip result drives the
 * warning line. Redeem reuses the stored detail, and purchase first fetches combination info and
 * registers eligibility checks before the buy page can open.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.MyCombination;
import com.belvitix.puyitou.model.MyCombinationTip;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationDetailRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationTipRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.MyCombinationDetailRequest;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

public class PYMyFundCombFragment extends BaseFragment {

    @BindView(R.id.btn_close)
    ImageButton mBtnClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_yesterday_income)
    TextView mTvYesterdayIncome;
    @BindView(R.id.tv_till_amount)
    TextView mTvTillAmount;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(android.R.id.empty)
    TextView mEmpty;
    @BindView(R.id.tv_trade_record)
    TextView mTvTradeRecord;
    @BindView(R.id.btn_purchase)
    Button mBtnPurchase;
    @BindView(R.id.btn_redeem)
    Button mBtnRedeem;
    @BindView(R.id.tv_warn)
    TextView mTvWarn;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_operate)
    View mLlOperate;

    /**
     * Record taken from the arguments; all three requests draw their keys from it, and initViews
     * reads its name and summary figures, so it must be set before the views are built.
     */
    private CombinationItem combinationItem;
    private String holdGroupBatchCode;
    private String depositAcct;
    private String channelId;
    private String holdGroupCode;
    private String investBatchNo;

    /**
     * The caller must put the record under the combination_item key, or onGetArguments closes the
     * page.
     */
    public static PYMyFundCombFragment newInstance(Bundle args) {
        PYMyFundCombFragment fragment = new PYMyFundCombFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        // A missing record closes the page at once and leaves the key fields below unset.
        combinationItem = bundle.getParcelable("combination_item");
        if (combinationItem == null) {
            back();
            return;
        }
        holdGroupBatchCode = combinationItem.getHoldGroupBatchCode();
        depositAcct = combinationItem.getDepositAcct();
        channelId = combinationItem.getChannelId();
        holdGroupCode = combinationItem.getHoldGroupCode();
        investBatchNo = combinationItem.getInvestBatchNo();
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        // With no arguments at all there is no record to show, so the page closes.
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_fund_combination;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(combinationItem.getCombinationName());

        FontManager.getInstance().applyFonts(mTvYesterdayIncome, mTvAmount, mTvTillAmount);
        // Turns off the list's own vertical scrolling.
        mRcvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
            R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        // The adapter must exist before the detail request answers, since showMyCombination feeds
        // the holdings straight into it.
        adapter = new ListAdapter(getActivity());
        mRcvList.setAdapter(adapter);

        // These figures come from the record passed in, not from the detail request, so they show
        // before the network answers.
        showSummary(combinationItem.getYesterdayProfit(), combinationItem.getTotalProfit(),
            combinationItem.getCurVal());
    }

    @Override
    protected void loadNetData() {
        // The detail and tip requests run independently, so either callback may arrive first. Each
        // callback checks that the fragment is still attached before it touches any view.
        new MyCombinationDetailRequest(holdGroupBatchCode, depositAcct, channelId,
            holdGroupCode, investBatchNo).setCallback(
            new RequestCallback<MyCombination>() {
                @Override
                public void onSuccess(Request call, ApiResult<MyCombination> result) {
                    // Null data leaves the page as first drawn: showMyCombination is skipped, so
                    // the operate bar is never made visible and myCombination stays null.
                    if (!isFragmentDetach() && result.getData() != null) {
                        showMyCombination(result.getData());
                    }
                }
            }).start();

        new CombinationTipRequest(holdGroupCode, depositAcct).setCallback(
            new RequestCallback<MyCombinationTip>() {
                @Override
                public void onSuccess(Request call, ApiResult<MyCombinationTip> result) {
                    if (isFragmentDetach()) {
                        return;
                    }
                    MyCombinationTip data = result.getData();
                    // No tip data hides the warning line; a tip whose prompt text is empty is
                    // hidden later by showWarnTip.
                    if (data != null) {
                        showWarnTip(data);
                    } else {
                        mTvWarn.setVisibility(View.GONE);
                    }
                }

                // Failures of the tip request are ignored.
                @Override
                public void onError(Request call, ApiResult<MyCombinationTip> result, int statusCode,
                    String message) {
                }
            }).start();
    }

    /**
     * Set only by a successful detail request; the redeem click does nothing while it is null.
     */
    private MyCombination myCombination;

    private void showMyCombination(MyCombination data) {
        myCombination = data;
        // The income date is shown only when present; otherwise the tip view keeps its earlier
        // state.
        showUpdateTip(data.getINCOME_DATE());

        // Each button's enabled state and tint come from the same flag. A purchasable button uses
        // the primary color, a redeemable one black, and a blocked one gray.
        mBtnPurchase.setEnabled(data.canPurchase());
        if (data.canPurchase()) {
            mBtnPurchase.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
        } else {
            mBtnPurchase.setTextColor(ToastUtil.getColor(R.color.color_gray));
        }

        mBtnRedeem.setEnabled(data.canRedeem());
        if (data.canRedeem()) {
            mBtnRedeem.setTextColor(ToastUtil.getColor(R.color.color_black1));
        } else {
            mBtnRedeem.setTextColor(ToastUtil.getColor(R.color.color_gray));
        }

        // The purchase and redeem bar appears only once detail data has arrived.
        mLlOperate.setVisibility(View.VISIBLE);

        // A null or empty holdings list shows the empty label and hides the list. The adapter is
        // not updated in that case, but its rows are not visible.
        if (data.getHOLD_LIST() != null && data.getHOLD_LIST().size() > 0) {
            adapter.updateData(data.getHOLD_LIST());
            mEmpty.setVisibility(View.GONE);
            mRcvList.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRcvList.setVisibility(View.GONE);
            mEmpty.setText(getString(R.string.list_view_empty));
        }
    }

    private void showWarnTip(MyCombinationTip data) {
        // An empty prompt hides the line whatever the button flag says.
        if (StringUtils.isEmpty(data.getPROMPTINFO())) {
            mTvWarn.setVisibility(View.GONE);
            return;
        }

        // The flag picks the suffix. With flag 1, a highlighted clickable label is appended; with
        // flag 2, a gray label that can't be tapped; any other value shows the prompt alone. For
        // example, flag 2 with prompt P shows P followed by the gray label, and only that label
        // gets the gray background.
        switch (data.getBUTTONFLAG()) {
            case 1:
                mTvWarn.setText(MultiSpanUtil.create(data.getPROMPTINFO() + "  一键调仓  ")
                    .select("  一键调仓  ")
                    .backgroundColorRes(R.color.colorPrimary)
                    .colorRes(R.color.color_white)
                    .clickable(true, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    })
                    .build());
                // Without LinkMovementMethod the clickable span would not receive taps.
                mTvWarn.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 2:
                mTvWarn.setText(MultiSpanUtil.create(data.getPROMPTINFO() + "  调仓中  ")
                    .select("  调仓中  ")
                    .backgroundColorRes(R.color.color_gray)
                    .colorRes(R.color.color_black2)
                    .build());
                break;
            default:
                mTvWarn.setText(data.getPROMPTINFO());
        }
        mTvWarn.setVisibility(View.VISIBLE);
    }

    /**
     * Each amount is formatted with formatMoney and placed into its string resource. The same
     * formatted text is then selected and enlarged: 22 for the two profit lines, 18 for the total
     * amount.
     */
    private void showSummary(double yestodayProfit, double totalProfit, double totalAmount) {
        mTvYesterdayIncome.setText(
            MultiSpanUtil.create(R.string.yesterday_profit, MoneyUtils.formatMoney(yestodayProfit))
                .select(MoneyUtils.formatMoney(yestodayProfit))
                .textSize(22)
                .build());
        mTvTillAmount.setText(
            MultiSpanUtil.create(R.string.combination_total_profit, MoneyUtils.formatMoney(totalProfit))
                .select(MoneyUtils.formatMoney(totalProfit))
                .textSize(22)
                .build());
        mTvAmount.setText(
            MultiSpanUtil.create(R.string.total_amount, MoneyUtils.formatMoney(totalAmount))
                .select(MoneyUtils.formatMoney(totalAmount))
                .textSize(18)
                .build());
    }

    private void showUpdateTip(String updateTime) {
        if (!TextUtils.isEmpty(updateTime)) {
            // A null or empty date leaves the tip view in whatever state it already had.
            mTvTip.setText(getString(R.string.profit_update, updateTime));
            mTvTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
        R.id.btn_close, R.id.tv_detail, R.id.btn_purchase, R.id.btn_redeem, R.id.tv_trade_record
    })
    public void onViewClicked(View view) {
        // Detail opens the description page with the combination's name and group code. Redeem
        // needs both the stored detail and the record, so it is ignored until the detail request
        // has succeeded.
        switch (view.getId()) {
            case R.id.btn_close:
                back();
                break;
            case R.id.tv_detail:
                ActivityNavigator.openFundCombination(getContext(),
                    296, PYFundCombDetailFragment.buildArguments(
                        combinationItem.getCombinationName(), holdGroupCode));
                break;
            case R.id.btn_purchase:
                purchase(combinationItem);
                break;
            case R.id.btn_redeem:
                if (myCombination != null && combinationItem != null) {
                    ActivityNavigator.openNormalPageWithBundle(getActivity(), 289,
                        PYCombRedeemFragment.createArguments(myCombination, combinationItem));
                }
                break;
            case R.id.tv_trade_record:
                break;
        }
    }

    /**
     * Does nothing for a null item. Otherwise it fetches the combination's fund info silently and
     * registers eligibility checks, from login through contract reconfirmation, on
     * FundCheckManager. When the manager reports them passed, it opens the buy page, passing the
     * minimum investment and increment amounts from that info.
     */
    private void purchase(final CombinationItem item) {
        if (item == null) {
            return;
        }
        CombinationDetailRequest request = new CombinationDetailRequest(item.getHoldGroupCode());
        request.setCallback(new RequestCallback<FundCombInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundCombInfo> result) {
                final FundCombInfo fundCombInfo = result.getData();
                // Missing info shows a toast and stops, so no checks are set up.
                if (fundCombInfo == null) {
                    ToastUtil.showToast("获取数据失败");
                    return;
                }
                // Run the pre-purchase checks before opening the buy page.
                FundCheckManager.create(getContext())
                    .addLoginCheck(null)
                    .addFundOpenCheck(null, true)
                    .addIdentityInfoCheck(null)
                    .addRiskTestMissingNoticeCheck(null)
                    .addRiskExpiredNoticeCheck(null)
                    .addRiskMismatchCheck(fundCombInfo.getGROUPDATA(), null)
                    .addHighRiskCombCheck(fundCombInfo, null)
                    .addContractConfirmCheck(fundCombInfo.getGROUPDATA(), null)
                    .addContractReconfirmCheck(fundCombInfo.getGROUPDATA(), null)
                    .setListener(new FundCheckManager.CheckListener() {
                        @Override
                        public void onPassed() {
                            ActivityNavigator.openFundCombBuy(getContext(),
                                291,
                                PYFundCombBuyFragment.buildArguments(fundCombInfo,
                                    item.getCombinationName(),
                                    item.getHoldGroupCode(),
                                    fundCombInfo.getMININVESTAMOUNT(),
                                    fundCombInfo.getINCREASAMOUNT()));
                        }

                        @Override
                        public void onError(String msg) {
                            LogHelper.log(19, msg);
                            ToastUtil.showToast(msg);
                        }
                    });
            }
        });
        request.startSilently(true);
    }

    /**
     * Created in initViews; showMyCombination pushes each holdings list into it.
     */
    private ListAdapter adapter;

    /**
     * Renders every holding with one row layout. getViewType and onBindData cast each element to
     * the holding bean, so the adapter may hold only holdings.
     */
    static class ListAdapter extends BaseListAdapter {

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull Object element) {
            return getBeanViewType(position, (MyCombination.HOLDLISTBean) element);
        }

        // All holdings share one view type.
        protected int getBeanViewType(int position, @NonNull MyCombination.HOLDLISTBean bean) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int position) {
            return R.layout.item_my_combination;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new ViewHolder(convertView, viewType);
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.tv_fund_name)
            TextView tvFundName;
            @BindView(R.id.tv_left)
            TextView tvLeft;
            @BindView(R.id.tv_right)
            TextView tvRight;

            /**
             * The views are bound before fonts are applied, because the font call needs the fields
             * already filled.
             */
            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFonts(tvLeft, tvRight);
            }

            @Override
            public void onBindData(Object element, int position) {
                bindBean((MyCombination.HOLDLISTBean) element, position);
            }

            /**
             * Builds three lines from one holding. The first gives the fund name with its code.
             * The second gives the net value date, net value and available volume, with the last
             * two in black. The third gives the accumulated income, colored by FundUtil from its
             * raw value, and the fund amount in black.
             */
            public void bindBean(MyCombination.HOLDLISTBean data, int position) {
                Context context = getContext();

                tvFundName.setText(
                    context.getString(R.string.fund_item_name, data.getFUND_NAME(), data.getFUND_CODE()));

                tvLeft.setText(MultiSpanUtil.create(R.string.combination_my_item_left,
                    data.getNAV_DATE(), MoneyUtils.formatNetValue(data.getFUND_NAV()),
                    MoneyUtils.formatMoney(data.getAVAILABLE_VOL()))
                    .select(MoneyUtils.formatNetValue(data.getFUND_NAV()))
                    .colorRes(R.color.color_black1)
                    .select(MoneyUtils.formatMoney(data.getAVAILABLE_VOL()))
                    .colorRes(R.color.color_black1)
                    .build());

                // The color is taken from the unformatted income value, not from the text shown.
                int color = FundUtil.getProfitColor(data.getADD_INCOME());
                tvRight.setText(MultiSpanUtil.create(R.string.combination_my_item_right,
                    MoneyUtils.formatMoney(data.getADD_INCOME()), MoneyUtils.formatMoney(data.getFUND_MONEY()))
                    .select(MoneyUtils.formatMoney(data.getADD_INCOME()))
                    .color(color)
                    .select(MoneyUtils.formatMoney(data.getFUND_MONEY()))
                    .colorRes(R.color.color_black1)
                    .build());
            }
        }
    }
}
