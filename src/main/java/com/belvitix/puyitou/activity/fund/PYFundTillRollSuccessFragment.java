/*
 * Shows the result screen after money is moved into or out of the till. onAttach reads the roll
 * type and amount from the fragment arguments, and initViews uses them to pick the title and
 * message. For a roll-out with a non-zero amount, the message is HTML-formatted text that embeds
 * the formatted amount. Both buttons post an Anchor event through EventBusUtils and then either go
 * back or open PYFundMyTillActivity.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.Anchor;

public class PYFundTillRollSuccessFragment extends BaseFundFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_roll_str)
    TextView mTvRoll;

    //type: roll_in/ roll_out
    private String rollType = "type_roll_in";
    /**
     * -1.0 survives only when there are no arguments at all. A Bundle without arg_amount gives 0.0
     * from getDouble, which initViews treats as no award.
     */
    private double amount = -1.0D;

    public PYFundTillRollSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_till_roll_success;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach comes before view creation in the fragment lifecycle, so both values are set
        // before the views are filled.
        if(getArguments() != null){
            rollType = getArguments().getString("arg_type", rollType);
            amount = getArguments().getDouble("arg_amount");
        }
    }

    public static PYFundTillRollSuccessFragment newInstance(Bundle bundle) {
        PYFundTillRollSuccessFragment fragment = new PYFundTillRollSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Any value other than exactly type_roll_in is shown as a roll-out. A roll-in uses the
        // same success string for both title and message.
        if (rollType.equals("type_roll_in")) {
            mTvTitle.setText(getString(R.string.till_roll_in_success));
            mTvRoll.setText(getString(R.string.till_roll_in_success));
        } else {
            mTvTitle.setText(getString(R.string.till_roll_out_success));
            // For example, amount 12.5 shows the award text with MoneyUtils.format(12.5) inserted,
            // while 0.0 shows the plain roll-out success text.
            if (!MoneyUtils.isEqual(0.0D, amount)) {
                mTvRoll.setText(Html.fromHtml(getString(R.string.till_roll_out_success_award, MoneyUtils.format(amount))));
            } else {
                mTvRoll.setText(getString(R.string.till_roll_out_success));
            }
        }
    }

    @Override
    protected void loadNetData() {

    }

    @OnClick({R.id.btn_back, R.id.tv_check_my_till})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                // Both branches post Anchor before acting, so subscribers hear of the exit
                // whichever button is pressed.
                EventBusUtils.post(new Anchor());
                back();
                break;
            case R.id.tv_check_my_till:
                EventBusUtils.post(new Anchor());
                startActivity(new Intent(getActivity(), PYFundMyTillActivity.class));
                break;
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void onNoArguments() {

    }
}
