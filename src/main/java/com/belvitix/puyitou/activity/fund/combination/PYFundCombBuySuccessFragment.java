/*
 * Shows the result of a successful fund combination purchase from a FundCombBuyResultInfo stored
 * in the arguments under the key "info". createArguments builds that bundle and newInstance
 * attaches it to a new fragment. onGetArguments reads the info back and calls back() when it is
 * missing, and onNoArguments does the same when there are no arguments at all. initViews fills in
 * the dates, plan name, application number, amount and deduction channel from the info. The cancel
 * button's goToMyfund takes the user to their fund page.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.model.FundCombBuyResultInfo;
import com.belvitix.puyitou.util.BankCardUtil;

@SuppressWarnings("ConstantConditions")
public class PYFundCombBuySuccessFragment extends BaseFragment {

    @BindView(R.id.tv_portio_confirm) TextView mTvPortioConfirm;
    @BindView(R.id.iv_portio_confirm) ImageView mIvPortioConfirm;
    @BindView(R.id.tv_buy_success) TextView mTvBuySuccess;
    @BindView(R.id.iv_buy_success) ImageView mIvBuySuccess;
    @BindView(R.id.tv_fund_plan_type) TextView mTvFundPlanType;
    @BindView(R.id.tv_apply_number) TextView mTvApplyNumber;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.tv_deduction_channel) TextView mTvDeductionChannel;
    @BindView(R.id.btn_cancel) Button mBtnCancel;

    /**
     * Read from the arguments; it stays null when the bundle held no info, and initViews checks
     * for that before using it.
     */
    FundCombBuyResultInfo buyResultInfo;

    public static PYFundCombBuySuccessFragment newInstance(Bundle arguments) {
        PYFundCombBuySuccessFragment fragment = new PYFundCombBuySuccessFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createArguments(FundCombBuyResultInfo buyResultInfo) {
        Bundle result = new Bundle();
        result.putSerializable("info", buyResultInfo);
        return result;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        this.buyResultInfo = (FundCombBuyResultInfo) arguments.getSerializable("info");
        if(buyResultInfo == null) {
            back();
        }
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_plan_buy_success;
    }

    /**
     * Nothing is fetched here, because every value on this screen comes from the info passed in
     * the arguments.
     */
    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        // Without this check, a missing info would make each getter below throw a
        // NullPointerException.
        if(buyResultInfo == null) {
            return;
        }

        // Each date is placed into its formatted string, and then the same date text is selected
        // and coloured, so only the date stands out from the rest of the sentence.
        MultiSpanUtil.create(R.string.fund_buy_success_formatted, buyResultInfo.getAPPLYDATE())
                .select(buyResultInfo.getAPPLYDATE()).colorRes(R.color.color_black1)
                .into(mTvBuySuccess);
        MultiSpanUtil.create(R.string.fund_buy_confirm_portio, buyResultInfo.getCONFIRMDATE())
                .select(buyResultInfo.getCONFIRMDATE()).colorRes(R.color.color_black1)
                .into(mTvPortioConfirm);
        mTvFundPlanType.setText(buyResultInfo.getGROUPNAME());
        mTvApplyNumber.setText(buyResultInfo.getCOMAPPSHEETNO());
        // The amount is passed as the format argument of the money_yuan string resource.
        mTvAmount.setText(StringUtils.getString(R.string.money_yuan, buyResultInfo.getAPPLYAMOUNT()));
        //扣款方式：招行（1234）
        mTvDeductionChannel.setText(String.format("%s(%s)", buyResultInfo.getCHANNELNAME(), BankCardUtil.maskCardNoWithStars(buyResultInfo.getBANKCARDNO(), 3)));
    }

    /**
     * Opens the fund page, posts a ClassNameFilter naming the purchase and combination activity
     * classes for event bus subscribers, and then leaves this fragment.
     */
    @OnClick(R.id.btn_cancel)
    void goToMyfund() {
        ActivityNavigator.openFundMe(getContext());
        EventBusUtils.post(new ClassNameFilter(PYFundCombBuyActivity.class, PYFundCombActivity.class));
        back();
    }
}
