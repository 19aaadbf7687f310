/*
 * Shows the outcome of a finished fund purchase and then fetches the commission for it.
 * newInstance packs the order details and the parcelable FundBuySuccess into the arguments.
 * onAttach copies them into fields before onCreate tags analytics with the fund code. initViews
 * fills the texts and, 300 ms later, requests the fee rate, whose CHARGE fills tvCommission. The
 * back button calls back(), and the check button opens the holdings screen, posts two events and
 * finishes the host activity.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.holder.Relay;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.FundRate;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

public class PYFundBuySuccessFragment extends BaseFundFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fund_name_code)
    TextView tvFundNameCode;
    @BindView(R.id.tv_apply_no)
    TextView tvApplyNo;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_charge_type)
    TextView tvChargeType;
    @BindView(R.id.tv_use_card)
    TextView tvUseCard;
    @BindView(R.id.tv_take_effect)
    TextView tvTakeEffect;

    /**
     * Supplies the apply serial number; initViews reads it without a null check, so the "result"
     * argument must be present.
     */
    private FundBuySuccess buySuccess;

    private String fundName;
    private String fundCode;
    private String amount;
    private String chargeType;
    private String bankName;
    private String cardNumber;
    private String channelId;
    private String payCenterId;

    /**
     * The bundle keys must match the ones onAttach reads, spelling included; for example chId is
     * stored as "channelId" and pay_id as "payCenterlID".
     */
    public static PYFundBuySuccessFragment newInstance(String fundName,
                                                       String fundCode,
                                                       String amount,
                                                       String chargeType,
                                                       String bankName,
                                                       String cardNumber,
                                                       String chId,
                                                       String pay_id,
                                                       FundBuySuccess fundBuySuccess) {
        PYFundBuySuccessFragment fragment = new PYFundBuySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("result", fundBuySuccess);
        bundle.putString("fundName", fundName);
        bundle.putString("fundCode", fundCode);
        bundle.putString("amount", amount);
        bundle.putString("chargeType", chargeType);
        bundle.putString("bank", bankName);
        bundle.putString("cardNumber", cardNumber);
        bundle.putString("channelId", chId);
        bundle.putString("payCenterlID", pay_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_buy_success;
    }

    /**
     * Arguments are read in onAttach instead, so this hook and onNoArguments are left empty.
     */
    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
    }

    @Override
    protected void onNoArguments() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every field stays null, and initViews would then fail on buySuccess.
        if (getArguments() != null) {
            // onAttach runs before onCreate, so these fields are already set for the analytics
            // check in onCreate and for initViews.
            buySuccess = getArguments().getParcelable("result");
            fundName = getArguments().getString("fundName");
            fundCode = getArguments().getString("fundCode");
            amount = getArguments().getString("amount");
            chargeType = getArguments().getString("chargeType");
            bankName = getArguments().getString("bank");
            cardNumber = getArguments().getString("cardNumber");
            channelId = getArguments().getString("channelId");
            payCenterId = getArguments().getString("payCenterlID");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics variable is set only when a fund code arrived; an empty or missing code
        // skips it.
        if (!TextUtils.isEmpty(fundCode)) {
            GrowingIOUtils.setFragmentVariable(this, "Fund_Buy_Success", fundCode);
        }
    }

    @Override
    protected String getPageName() {
        return "基金购买成功页";
    }

    @Override
    protected void initViews() {
        // The fund_buy_name format takes two arguments, the fund name followed by the code.
        String nameCodeResult = getString(R.string.fund_buy_name, fundName, fundCode);
        tvFundNameCode.setText(nameCodeResult);
        tvApplyNo.setText(buySuccess.getAPPLY_SERIAL_NO());
        tvAmount.setText(getString(R.string.money_yuan_string, amount));
        // Only "A" and "B" set a label; any other value, null included, leaves whatever text the
        // layout holds.
        if ("A".equals(chargeType)) {
            tvChargeType.setText(R.string.fund_share_type_a);
        } else if ("B".equals(chargeType)) {
            tvChargeType.setText(R.string.fund_share_type_b);
        }
        // The first format argument is the channel_tl string resource, not the stored channelId or
        // payCenterId.
        String tlPayId = getString(R.string.channel_tl);
        // The card number goes through BankCardUtil.maskCardNo before it reaches the label.
        tvUseCard.setText(getString(R.string.fund_buy_used_card, tlPayId, bankName, BankCardUtil.maskCardNo(cardNumber)));
        // The commission request is posted on rootView and starts 300 ms after the views are
        // filled; the callbacks below guard against the fragment being gone by then.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCommission();
            }
        }, 300);
    }

    @Override
    protected void loadNetData() {
    }

    private void loadCommission() {
        // The rate query uses the same fund code, amount string, channel id and charge type this
        // page received, and the call is handed to the base class through addRequest.
        addRequest(RequestFactory.getInstance().getFundRateDefault(fundCode, amount, channelId, chargeType, new ResultCallback<FundRate>() {
            @Override
            public void onSuccess(FundRate result) {
                // Fragment.getString throws once the fragment is detached, so late results are
                // dropped; a null result leaves the commission text as it was.
                if (isFragmentDetach() || result == null) {
                    return;
                }
                // CHARGE is formatted by MoneyUtils.format and then put into the same yuan
                // template that the amount uses.
                tvCommission.setText(getString(R.string.money_yuan_string,
                        MoneyUtils.format(result.getCHARGE())));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(int code, String message) {
                // Errors reach onHttpError only while the fragment is still attached.
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, message);
            }
        }));
    }

    @OnClick({R.id.btn_back, R.id.btn_check})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before the id switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_check:
                // After opening the holdings screen it posts a Relay event and a ClassNameFilter
                // carrying PYFundBuyActivity's class, then finishes the host activity.
                ActivityNavigator.openFundMe(getActivity());
                EventBusUtils.post(new Relay());
                EventBusUtils.post(new ClassNameFilter(PYFundBuyActivity.class));
                getActivity().finish();
                break;
        }
    }
}
