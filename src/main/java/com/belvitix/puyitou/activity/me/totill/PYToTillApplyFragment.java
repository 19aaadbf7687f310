/*
 * Shows a confirmation screen after a request is submitted. createArguments packs a type and an
 * optional message, and onGetArguments reads them back before initViews runs. initViews renders
 * the styled message and shows the extra tip only for the PYT type. The record button closes this
 * page and opens a record page chosen by the same type; onNoArguments falls back to FUND.
 */
package com.belvitix.puyitou.activity.me.totill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillTradeRecordFragment;
import com.belvitix.puyitou.activity.me.cash.PYCashDetailActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYToTillApplyFragment extends BaseFragment {

    @BindView(R.id.tv_exchange_msg)
    TextView mTvExchangeMsg;

    @ApplyType
    private int applyType;
    /**
     * Starts empty; onGetArguments replaces it whenever arguments exist, while onNoArguments
     * leaves it unchanged.
     */
    private String message = "";
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    public PYToTillApplyFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_till_apply;
    }

    public static PYToTillApplyFragment newInstance(Bundle bundle) {
        PYToTillApplyFragment fragment = new PYToTillApplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys "type" and "msg" must match the ones read in onGetArguments, or the values come
     * back as defaults.
     */
    public static Bundle createArguments(@ApplyType int applyType, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", applyType);
        bundle.putString("msg", message);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        applyType = arguments.getInt("type");
        message = arguments.getString("msg");
        // A non-empty message gets a leading newline so it starts on its own line after the tip
        // text, e.g. "abc" becomes "\nabc"; empty text is left as is.
        if (!TextUtils.isEmpty(message)) {
            message = "\n" + message;
        }
    }

    @Override
    protected void onNoArguments() {
        // With no arguments the page behaves as FUND: the tip is hidden and the button opens the
        // fund record page.
        applyType = ApplyType.FUND;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.roll_in_apply_success));
        // The tip string is combined with message, and the key substring is given size 14 and the
        // black1 color before being set on mTvExchangeMsg.
        MultiSpanUtil.create(R.string.roll_in_apply_success_tip, message)
                .select(R.string.roll_in_apply_success_tip_key)
                .textSize(14)
                .colorRes(R.color.color_black1)
                .into(mTvExchangeMsg);
        if (applyType == ApplyType.PYT) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadNetData() {

    }

    @OnClick({R.id.btn_exchange_record})
    public void onViewClicked() {
        back();
        // The type chosen at creation decides the target: PYT starts the cash detail activity, and
        // any other value opens the fund record page through ActivityNavigator.
        if (applyType == ApplyType.PYT) {
            startActivity(new Intent(getActivity(), PYCashDetailActivity.class));
        } else {
            // 进入基金兑现记录
            ActivityNavigator.openNormalPageWithBundle(getActivity(),
                    256, PYFundTillTradeRecordFragment.createArguments(1));
        }
    }

    /**
     * With SOURCE retention the annotation exists only for compile-time checks, so applyType is a
     * plain int and any value read from the bundle is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplyType {
        int PYT = 1;
        int FUND = 2;
    }
}
