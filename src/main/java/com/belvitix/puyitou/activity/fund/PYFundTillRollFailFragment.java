/*
 * Shows a till roll-in or roll-out failure, with the choice made by arguments that onAttach copies
 * into rollType and errorMsg. initViews reads those fields to set the title, the state text and
 * the message. Three buttons share onClick: back and back-to-till both post an Anchor event, back
 * and try-again both call back(), and back-to-till opens PYFundMyTillActivity.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.Anchor;

public class PYFundTillRollFailFragment extends BaseFundFragment {
    @BindView(R.id.tv_fund_roll_state)
    TextView mTvRoll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    /**
     * Without arguments the screen shows roll-in text; any value other than "type_roll_in" selects
     * the roll-out strings.
     */
    private String rollType = "type_roll_in";
    private String errorMsg;

    public static PYFundTillRollFailFragment newInstance(Bundle extra) {
        PYFundTillRollFailFragment fragment = new PYFundTillRollFailFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_till_roll_fail;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Arguments replace the defaults, so these keys must match the ones the caller put in
            // the Bundle given to newInstance.
            rollType = getArguments().getString("arg_type");
            errorMsg = getArguments().getString("error_msg");
        }
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        if(rollType.equals("type_roll_in")) {
            mTvTitle.setText(getString(R.string.till_roll_in_fail));
            mTvRoll.setText(getString(R.string.till_roll_in_fail));
        } else {
            mTvTitle.setText(getString(R.string.till_roll_out_fail));
            mTvRoll.setText(getString(R.string.till_roll_out_fail));
        }
        // Without a message, mTvErrorMsg keeps the text from the layout.
        if(!TextUtils.isEmpty(errorMsg)) {
            mTvErrorMsg.setText(errorMsg);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_try_again, R.id.tv_back_to_till})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                EventBusUtils.post(new Anchor());
                // falls through to back()
            case R.id.tv_try_again:
                back();
                break;
            case R.id.tv_back_to_till:
                // Unlike btn_back, this path does not call back().
                EventBusUtils.post(new Anchor());
                startActivity(new Intent(getActivity(), PYFundMyTillActivity.class));
                break;
        }
    }
}
