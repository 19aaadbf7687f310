/*
 * Shows the result of a fund redemption: newInstance packs seven strings into the argument Bundle,
 * onAttach copies them into fields, and initViews renders the fund name with its code, a
 * share-class label and the amount. The fields must be filled before initViews reads them, and
 * they stay null if no arguments were set. The check button leaves for the fund page and finishes
 * the host activity after posting two event-bus messages.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.holder.Relay;

public class PYFundRedeemSuccessFragment extends BaseFundFragment {
    private static final String KEY_FUND_NAME = "fundName";
    private static final String KEY_FUND_CODE = "fundCode";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_CHARGE_TYPE = "chargeType";
    private static final String KEY_BANK = "bank";
    private static final String KEY_CARD_NUMBER = "cardNumber";
    private static final String KEY_CHANNEL_ID = "channelId";

    @BindView(R.id.tv_fund_name_code)
    TextView tvFundNameCode;
    @BindView(R.id.tv_charge_type)
    TextView tvChargeType;
    @BindView(R.id.tv_redeem_share)
    TextView tvRedeemShare;

    private String fundName;
    private String fundCode;
    private String amount;
    private String chargeType;
    private String bank;
    private String cardNumber;
    private String channelId;

    /**
     * Every value travels as a String under its own key, so a recreated fragment can read it again
     * from its arguments instead of from constructor parameters.
     */
    public static PYFundRedeemSuccessFragment newInstance(String fundName, String fundCode, String amount, String chargeType, String bank, String cardNumber, String channelId) {
        PYFundRedeemSuccessFragment fragment = new PYFundRedeemSuccessFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FUND_NAME, fundName);
        args.putString(KEY_FUND_CODE, fundCode);
        args.putString(KEY_AMOUNT, amount);
        args.putString(KEY_CHARGE_TYPE, chargeType);
        args.putString(KEY_BANK, bank);
        args.putString(KEY_CARD_NUMBER, cardNumber);
        args.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each getString returns null for a key that was never put, so a missing value leaves its
        // field null rather than failing here.
        if (getArguments() != null) {
            fundName = getArguments().getString(KEY_FUND_NAME);
            fundCode = getArguments().getString(KEY_FUND_CODE);
            amount = getArguments().getString(KEY_AMOUNT);
            chargeType = getArguments().getString(KEY_CHARGE_TYPE);
            bank = getArguments().getString(KEY_BANK);
            cardNumber = getArguments().getString(KEY_CARD_NUMBER);
            channelId = getArguments().getString(KEY_CHANNEL_ID);
        }
    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void initViews() {
        // The name and the code fill the two placeholders of the fund_buy_name string, in that
        // order.
        tvFundNameCode.setText(getString(R.string.fund_buy_name, fundName, fundCode));
        // Only the exact, case-sensitive value B selects the B label. Anything else, including
        // null or b, falls through to the A label.
        if ("B".equals(chargeType)) {
            tvChargeType.setText(R.string.fund_share_type_b);
        } else {
            tvChargeType.setText(R.string.fund_share_type_a);
        }

        // The amount string goes as-is into the money_yuan_string format, with no parsing or
        // rounding here.
        tvRedeemShare.setText(getString(R.string.money_yuan_string, amount));
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.btn_back, R.id.btn_check})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Back hands off to the base class back() and does nothing else.
            case R.id.btn_back:
                back();
                break;
            // Opens the fund page first, then posts a Relay and a ClassNameFilter naming
            // PYFundBuyActivity for any event-bus subscribers. Only then does it finish the host
            // activity, so all three steps run while getActivity() is still attached.
            case R.id.btn_check:
                ActivityNavigator.openFundMe(getActivity());
                EventBusUtils.post(new Relay());
                EventBusUtils.post(new ClassNameFilter(PYFundBuyActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_redeem_success;
    }

    @Override
    protected String getPageName() {
        return null;
    }

}
