/*
 * Shows a confirmation screen for a fund purchase and submits it after the user enters a trade
 * password. onGetArguments reads the bundle made by buildArguments into fields, and initViews then
 * fills the views from those fields and starts a fee-estimate request whose reply fills the fee
 * line. The buy button opens a password dialog. Its callback sends the purchase request with the
 * stored fund, amount and account fields. On success it posts a Probe event and passes the result
 * to the hosting activity when that activity implements OnFundBuyListener. Cancel just goes back.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.Probe;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.FundDetail;
import com.belvitix.puyitou.model.FundRate;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.ChineseAmountFormatter;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

public class PYFundPurchaseCheckFragment extends BaseFragment {
    @BindView(R.id.tv_fund_name)
    TextView mTvFundName;
    @BindView(R.id.tv_fund_type)
    TextView mTvFundType;
    @BindView(R.id.tv_fund_risk_level)
    TextView mTvFundRiskLevel;
    @BindView(R.id.tv_fund_investor_risk)
    TextView mTvFundInvestorRisk;
    @BindView(R.id.tv_estimated_fees)
    TextView mTvEstimatedFees;
    @BindView(R.id.tv_charge_method)
    TextView mTvChargeMethod;
    @BindView(R.id.tv_fund_invest_total)
    TextView mTvFundInvestTotal;
    @BindView(R.id.tv_fund_amount_words)
    TextView mTvFundAmountWords;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    /**
     * This stays null when the arguments hold no usable fund. In that case onGetArguments leaves
     * the screen, and updateViews draws nothing.
     */
    private FundDetail fundDetail;

    private double firstPerMin;
    /**
     * Holds the result of FundUtil.isRiskSuitable on the fund's risk level. submitPurchase
     * receives it as its aip argument.
     */
    private boolean isHighRisk;
    /**
     * Holds the result of FundUtil.isRiskLevelFiveText on the fund's risk level, and is sent
     * unchanged with the buy request.
     */
    private boolean isMediumRisk;
    private String taNo;
    private int fundType;
    private double discount;

    String fundName;
    String fundCode;
    String shareType;
    private String moneyAccount;
    String channelId;
    String bankCardNo;
    String bankName;
    /**
     * Kept as the exact string passed in. It is parsed only for display, and the fee and buy
     * requests get the raw string.
     */
    String amount;
    String remark;

    /**
     * Stays null unless the host activity implements OnFundBuyListener. When it is null, a
     * successful purchase produces only the Probe event.
     */
    PYFundBuyFragment.OnFundBuyListener listener;

    public static PYFundPurchaseCheckFragment newInstance(Bundle extras) {
        PYFundPurchaseCheckFragment fragment = new PYFundPurchaseCheckFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The keys written here must match the keys that onGetArguments reads. The fund travels as a
     * Serializable, while the amount and account details travel as plain strings.
     */
    public static Bundle buildArguments(FundDetail fundDetail, String amount, String moneyAccount, String channelId,
                                        String bankCardNo, String bankName) {
        Bundle arguments = new Bundle();
        arguments.putString("amount", amount);
        arguments.putString("channelId", channelId);
        arguments.putString("bankCardNo", bankCardNo);
        arguments.putString("bankName", bankName);
        arguments.putString("moneyAccount", moneyAccount);
        arguments.putSerializable("fundDetail", fundDetail);
        return arguments;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        // A failed cast or read is only logged, which leaves fundDetail null for the check below.
        try {
            fundDetail = (FundDetail) arguments.getSerializable("fundDetail");
        } catch (Exception e) {
            LogHelper.log(19, e);
        }
        // The early return leaves every later field at its default, null or zero. updateViews
        // relies on the same fundDetail null check to skip drawing.
        if (fundDetail == null) {
            back();
            return;
        }
        fundName = fundDetail.getFUND_NAME();
        fundCode = fundDetail.getFUND_CODE();

        channelId = arguments.getString("channelId");
        bankCardNo = arguments.getString("bankCardNo");
        moneyAccount = arguments.getString("moneyAccount");
        bankName = arguments.getString("bankName");

        firstPerMin = fundDetail.getFIRST_PER_MIN_22();
        shareType = fundDetail.getSHARE_TYPE();
        taNo = fundDetail.getTA_NO();
        fundType = fundDetail.getFUND_TYPE();
        discount = fundDetail.getDISCOUNT();
        isHighRisk = FundUtil.isRiskSuitable(fundDetail.getRISK_LEVEL());
        isMediumRisk = FundUtil.isRiskLevelFiveText(fundDetail.getRISK_LEVEL());

        amount = arguments.getString("amount");

        // Only the current activity is checked. A host that does not implement the interface gets
        // no purchase result.
        FragmentActivity act = getActivity();
        if (act instanceof PYFundBuyFragment.OnFundBuyListener) {
            listener = (PYFundBuyFragment.OnFundBuyListener) act;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_purchase_check;
    }

    @Override
    protected void initViews() {
        FontManager.getInstance().applyFont(mTvFundInvestTotal);
        updateViews();
    }

    /**
     * Left empty because the only network call, the fee estimate, is started from updateViews.
     */
    @Override
    protected void loadNetData() {
    }

    private void updateViews() {
        if (fundDetail == null) {
            return;
        }
        // The request is asynchronous, so the fee line stays at its layout text until onSuccess
        // fills it.
        requestFundRate();
        String fundName = StringUtils.getString(R.string.fund_buy_name,
                new Object[]{fundDetail.getFUND_NAME(), fundDetail.getFUND_CODE()});
        String fundType = FundUtil.getFundTypeLabel(getContext(), fundDetail.getFUND_TYPE());
        String riskLevel = FundUtil.getRiskLevelTypeName(fundDetail.getRISK_LEVEL());
        String ownRiskLevel = UserInfoManager.getInstance().getFundRiskText();

        // Only the exact value "A" selects the A label. Any other share type, null included, shows
        // the B label, since TextUtils.equals accepts null.
        String chargeMethod = TextUtils.equals("A", shareType) ?
                StringUtils.getString(R.string.fund_share_type_a) : StringUtils.getString(R.string.fund_share_type_b);
        mTvFundName.setText(fundName);
        mTvFundType.setText(fundType);
        mTvFundRiskLevel.setText(riskLevel);
        mTvFundInvestorRisk.setText(ownRiskLevel);
        mTvChargeMethod.setText(chargeMethod);

        // A numeric amount such as "1000" is shown in MoneyUtils format. A non-numeric string
        // makes parseDouble throw NumberFormatException, and null makes it throw
        // NullPointerException. Both are caught here, and the raw text is shown instead.
        try {
            double amountValue = Double.parseDouble(amount);
            mTvFundInvestTotal.setText(MoneyUtils.format(amountValue));
        } catch (Exception e) {
            mTvFundInvestTotal.setText(amount);
        }

        // The amount-in-words conversion gets the unparsed string, so it sees the same value that
        // was sent to the server.
        mTvFundAmountWords.setText(ChineseAmountFormatter.toChineseAmount(amount));
    }

    private void requestFundRate() {
        addRequest(RequestFactory.getInstance().
                getFundRateDefault(fundDetail.getFUND_CODE(), amount, channelId, shareType,
                        new HttpErrorCallback<FundRate>() {
                            @Override
                            public void onSuccess(FundRate data) {
                                // A null reply leaves the fee line unchanged and raises no error.
                                if (data != null) {
                                    mTvEstimatedFees.setText(StringUtils.getString(R.string.money_yuan,
                                            new Object[]{MoneyUtils.format(data.getCHARGE())}));
                                }
                            }
                        }));
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        back();
    }

    @OnClick(R.id.btn_buy)
    void buy() {
        showPasswordDialog();
    }

    /**
     * validate submits the purchase for any entered password and always reports it as accepted. No
     * local check is done before the request.
     */
    private void showPasswordDialog() {
        FragmentActivity activity = getActivity();
        InputDialogCallback callback = new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String pass) {
                submitPurchase(pass, isHighRisk);
                return true;
            }
        };
        // Each tracking check below runs only while this is still false, so at most one VdsAgent
        // show call is made for the dialog.
        boolean handled = false;
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(activity, R.string.input_trade_pwd,
                0, 18, callback);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * aip receives isHighRisk from the dialog callback, and isMediumRisk is read from the field.
     */
    private void submitPurchase(String password, boolean aip) {
        addRequest(RequestFactory.getInstance().
                buyFund(fundCode, amount, password, moneyAccount,
                        channelId, taNo, bankCardNo, aip, isMediumRisk,
                        new HttpErrorCallback<FundBuySuccess>() {
                            @Override
                            public void onSuccess(FundBuySuccess data) {
                                // The reply can arrive after the fragment has been detached. In
                                // that case both the event and the listener call are skipped.
                                if (!isFragmentDetach()) {
                                    // The Probe event is posted before the listener runs, so
                                    // subscribers are told even when no listener is set.
                                    EventBusUtils.post(new Probe());
                                    if (listener != null) {
                                        // remark is forwarded exactly as the field holds it. No
                                        // shown code assigns it, so it is null here.
                                        listener.onBuySuccess(fundName, fundCode, amount, shareType,
                                                bankName, bankCardNo, channelId, remark, data);
                                    }
                                }
                            }
                        }), true);
    }
}
