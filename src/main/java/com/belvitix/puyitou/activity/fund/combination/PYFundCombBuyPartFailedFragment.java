/*
 * Shows the result of a combination buy in which some funds went through and others failed. A
 * serialized result passed as arguments drives the whole screen, and nothing is loaded from the
 * network. initViews fills a success list and a failed list of fund rows, the deduction channel
 * with a masked card number, and a tip with the confirm date. The single button opens the user's
 * fund page, posts a ClassNameFilter naming the buy and combination activities, and goes back.
 * handleBackPress returns true for every back press.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.model.FundCombBuyPartSuccessInfo;
import com.belvitix.puyitou.model.FundCombBuyResultInfo;
import com.belvitix.puyitou.util.BankCardUtil;

import java.util.List;

//部分买入失败页面
public class PYFundCombBuyPartFailedFragment extends BaseFragment {
    @BindView(R.id.tv_error)
    ImageView mTvError;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_deduction_channel)
    TextView mTvDeductionChannel;
    @BindView(R.id.ll_buy_success)
    LinearLayout mLlBuySuccess;
    @BindView(R.id.ll_buy_failed)
    LinearLayout mLlBuyFailed;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    FundCombBuyResultInfo resultInfo;

    public static PYFundCombBuyPartFailedFragment newInstance(Bundle bundle) {
        PYFundCombBuyPartFailedFragment fragment = new PYFundCombBuyPartFailedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle buildArguments(FundCombBuyResultInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        // A missing result sends the user back; initViews then fills nothing, because it checks
        // for null.
        resultInfo = (FundCombBuyResultInfo) arguments.getSerializable("info");
        if (resultInfo == null) {
            back();
            return;
        }
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    /**
     * Empty because everything shown comes from the arguments.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        if (resultInfo != null) {
            fillSuccessList(resultInfo.getSUCCESSLIST());
            fillFailedList(resultInfo.getFAILELIST());
            // Shows the channel name with the masked card number in brackets.
            mTvDeductionChannel.setText(String.format("%s(%s)", resultInfo.getCHANNELNAME(), BankCardUtil.maskCardNo(resultInfo.getBANKCARDNO())));
            mTvTip.setText(StringUtils.getString(R.string.fund_comb_buy_part_failed_tips,
                    TimeUtil.format(resultInfo.getCONFIRMDATE(), "yyyy-MM-dd", "MM月dd日")));
        }
    }

    /**
     * Reuses the rows already in the container first, then inflates item_fund_invest rows for the
     * rest. For example, 2 existing rows and 5 entries fill the 2 and add 3. A null or empty list
     * leaves the container as it is.
     */
    void fillSuccessList(List<FundCombBuyPartSuccessInfo> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        int showCount = 0;
        int childCount = mLlBuySuccess.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = mLlBuySuccess.getChildAt(i);
                fillItem(list.get(i), view);
                showCount++;
            }
        }
        int delta = list.size() - childCount;
        if (delta > 0) {
            // showCount equals childCount here, so this loop starts at the first entry without a
            // row.
            for (int i = showCount; i < list.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_fund_invest, null);
                view = fillItem(list.get(i), view);
                if (view != null) {
                    mLlBuySuccess.addView(view);
                }
            }
        }
    }

    /**
     * Sets the title to the fund name with its code and the second text to MEMAMOUNT in yuan. A
     * null view or info leaves the row untouched. The row is returned so callers can add it.
     */
    View fillItem(FundCombBuyPartSuccessInfo info, View itemView) {
        if (itemView == null || info == null) {
            return itemView;
        }
        TextView tvFundTitle = itemView.findViewById(R.id.tv_fund_title);
        TextView tvFundPercent = itemView.findViewById(R.id.tv_fund_percent);
        if (tvFundTitle != null) {
            tvFundTitle.setText(String.format("%s（%s）", info.getFUNDNAME(), info.getFUNDCODE()));
        }
        if (tvFundPercent != null) {
            tvFundPercent.setText(StringUtils.getString(R.string.money_yuan, MoneyUtils.formatMoney(info.getMEMAMOUNT())));
        }
        return itemView;
    }

    /**
     * Same reuse-then-inflate steps as fillSuccessList, applied to the failed container with the
     * same row layout and fillItem.
     */
    void fillFailedList(List<FundCombBuyPartSuccessInfo> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        int showCount = 0;
        int childCount = mLlBuyFailed.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = mLlBuyFailed.getChildAt(i);
                fillItem(list.get(i), view);
                showCount++;
            }
        }
        int delta = list.size() - childCount;
        if (delta > 0) {
            for (int i = showCount; i < list.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_fund_invest, null);
                view = fillItem(list.get(i), view);
                if (view != null) {
                    mLlBuyFailed.addView(view);
                }
            }
        }
    }


    @OnClick(R.id.btn_cancel)
    void goToMyfund() {
        ActivityNavigator.openFundMe(getContext());
        EventBusUtils.post(new ClassNameFilter(PYFundCombBuyActivity.class, PYFundCombActivity.class));
        back();
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fund_comb_buy_part_failed;
    }
}
