/*
 * Shows the confirmation screen after a fund plan is set up, using values passed in as fragment
 * arguments. newInstance packs the parameters and the FundAipSuccess result into a Bundle, and
 * onGetArguments reads them back into fields under the same keys. initViews then fills the text
 * views from those fields. The check button opens the fund area, posts two bus events and finishes
 * the host activity, while the back button calls back().
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.puyitou.holder.Relay;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

public class PYFundAipSuccessFragment extends BaseFundFragment {
    @BindView(R.id.tv_fund_name_code)
    TextView tvFundNameCode;
    @BindView(R.id.tv_apply_no)
    TextView tvApplyNo;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_cycle)
    TextView tvPayCycle;
    @BindView(R.id.tv_charge_type)
    TextView tvChargeType;
    @BindView(R.id.tv_use_card)
    TextView tvUseCard;
    @BindView(R.id.tv_take_effect)
    TextView tvTakeEffect;
    @BindView(R.id.btn_check)
    Button btnCheck;
    private FundAipSuccess successInfo;
    private String amount;
    private String fundName;
    private String fundCode;
    private String aipCycle;
    private String chargeType;
    private String bank;
    private String cardNumber;
    private String channelId;
    private String payCenterId;

    public static PYFundAipSuccessFragment newInstance(String fundName, String fundCode,
                                                       String payAmount, String chargeType,
                                                       String bank, String cardNumber,
                                                       String channelId, String payCenterId,
                                                       String aipCycle, FundAipSuccess result) {
        PYFundAipSuccessFragment fragment = new PYFundAipSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("result", result);
        bundle.putString("fundName", fundName);
        bundle.putString("fundCode", fundCode);
        bundle.putString("amount", payAmount);
        bundle.putString("chargeType", chargeType);
        bundle.putString("bank", bank);
        bundle.putString("cardNumber", cardNumber);
        bundle.putString("channelId", channelId);
        // The key is spelled payCenterlID here and in onGetArguments; both must change together or
        // payCenterId reads null.
        bundle.putString("payCenterlID", payCenterId);
        bundle.putString("aipCycle", aipCycle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        // Keys must match those written in newInstance; a missing key leaves its field null.
        successInfo = bundle.getParcelable("result");
        fundName = bundle.getString("fundName");
        fundCode = bundle.getString("fundCode");
        amount = bundle.getString("amount");
        chargeType = bundle.getString("chargeType");
        bank = bundle.getString("bank");
        cardNumber = bundle.getString("cardNumber");
        channelId = bundle.getString("channelId");
        payCenterId = bundle.getString("payCenterlID");
        aipCycle = bundle.getString("aipCycle");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fundCode is set only in onGetArguments, so the page variable is recorded only if that
        // ran earlier and gave a non-empty code.
        if(!TextUtils.isEmpty(fundCode)){
            GrowingIOUtils.setFragmentVariable(this, "Fund_Aip_Success", fundCode);
        }
    }

    @Override
    protected void initViews() {
        String name = getString(R.string.fund_buy_name, fundName, fundCode);
        tvFundNameCode.setText(name);
        // Requires the result argument, because successInfo is dereferenced directly.
        tvApplyNo.setText(successInfo.getAppsheetserialno());
        tvAmount.setText(getString(R.string.money_yuan_string, amount));
        tvPayCycle.setText(aipCycle);
        // Only charge types "A" and "B" set a label; any other value, including null, leaves
        // tvChargeType unchanged.
        if ("A".equals(chargeType)) {
            tvChargeType.setText(R.string.fund_share_type_a);
        } else if ("B".equals(chargeType)) {
            tvChargeType.setText(R.string.fund_share_type_b);
        }
        // The channel text is the fixed channel_tl resource, and the card number passes through
        // BankCardUtil.maskCardNo before display.
        String channel = getString(R.string.channel_tl);
        tvUseCard.setText(getString(R.string.fund_buy_used_card, channel, bank, BankCardUtil.maskCardNo(cardNumber)));
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }

    @OnClick(R.id.btn_check)
    public void gotoCheck() {
        ActivityNavigator.openFundMe(getActivity());
        // Posts a Relay and a ClassNameFilter naming PYFundBuyActivity for bus subscribers, after
        // starting the fund page and before finishing the host activity.
        EventBusUtils.post(new Relay());
        EventBusUtils.post(new ClassNameFilter(PYFundBuyActivity.class));
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_aip_success;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "基金定投完成页";
    }
}
