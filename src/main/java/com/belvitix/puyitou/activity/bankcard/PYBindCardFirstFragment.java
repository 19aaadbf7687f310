/*
 * First step of card binding, which asks the server for a channel number, lets the user pick a
 * bank from a server list, and collects the card number. It also collects an amount when the
 * channel is 1 or 2. If the user has no trade password, the set-password screen runs first. Its
 * password is passed up to the host, and the channel is requested only after it succeeds;
 * cancelling it finishes the host. Choosing a bank fills in the bank fields, per-channel quota
 * rows and bank-specific tips. Submit validates the amount and hands every collected value to the
 * host through `FirstStepListener`.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYTradeSetPwdActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankDictionary;
import com.belvitix.puyitou.model.BankInfo;
import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PYBindCardFirstFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Requirement text per bank, keyed by the bank simple name that `selectBank` looks up and
     * formats into `tvConfirm`.
     */
    private static HashMap<String, String> bankTips = new HashMap<>();

    static {
        bankTips.put("ABC", "1.需验证银行柜台预留手机号；2.需使用在农行“个人客户基本信息”中预留的手机号开通银联在线无卡支付业务；3.需在柜台开通“短信通知”功能。");
        bankTips.put("SPDB", "1.需办理并激活个人网银；2.需开通“及时语”功能。");
        bankTips.put("BOCOM", "1.银行预留手机号。");
        bankTips.put("ICBC", "1.需验证银行柜台预留手机号（柜面办理4204业务）；2.需开通快捷支付功能；3.需开通银联在线无卡支付业务。");
        bankTips.put("PSBC", "1.需验证柜台预留手机号；2.需开通银联无卡支付业务；3.需开通网银及手机银行。");
        bankTips.put("CGB", "1.需在银行柜台开通网上银行业务；2.需验证银行预留手机号。");
        bankTips.put("CMBC", "1.需验证银行预留手机号。");
        bankTips.put("PINGAN", "1.需验证银行预留手机号；2.仅支持大陆身份证开户的借记卡。");
        bankTips.put("CMB", "1.需验证银行预留手机号。");
        bankTips.put("BOC", "1.需验证银行柜台预留手机号；2.需开通银联无卡支付业务。");
        bankTips.put("CCB", "1.需验证银行预留手机号；2.仅支持大陆身份证开户的借记卡；3.需开通网银；4.需开通手机银行；5.需办理建行高级版网银业务并激活，并使用办理该业务的手机号进行银联在线支付。");
        bankTips.put("CEB", "1.需验证银行预留手机号；2.网上支付功能。");
        bankTips.put("CIB", "1.需验证银行预留手机号；2.需在柜台开通“短信口令”功能；3.非广东地区卡限额1万。");
        bankTips.put("CITIC", "1.需验证银行预留手机号；2.仅支持大陆身份证开户的借记卡。单日次数：10次");
        bankTips.put("HXB", "1.需验证银行预留手机号。");
    }

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_tip)
    View llTip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.btn_bank_name)
    TextView btnBankName;
    @BindView(R.id.cet_card)
    ClearableEditText cetCard;
    @BindView(R.id.tv_amount_title)
    TextView tvLLAmountTitle;
    @BindView(R.id.view_line3)
    View vLLDivider;
    @BindView(R.id.cet_amount)
    ClearableEditText cetLLAmount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_tenpay_quota)
    View llTenpayQuota;
    @BindView(R.id.tv_tenpay_quota)
    TextView tvTenpayQuota;
    @BindView(R.id.ll_ll_quota)
    View llLLQuota;
    @BindView(R.id.tv_ll_quota)
    TextView tvLLPayQuota;
    @BindView(R.id.ll_bf_quota)
    View llBFQuota;
    @BindView(R.id.tv_bf_quota)
    TextView tvBFPayQuota;

    private FirstStepListener listener;
    /**
     * Stays 0 until `applyChannel` stores a non-negative server value; 1 and 2 are the channels
     * that show and validate the amount field.
     */
    private int channel = 0;
    /**
     * Null until the first bank-button click loads it, after which the same list is reused.
     */
    ArrayList<SupportBank> supportBanks;

    /**
     * All three are null until a bank is chosen, which keeps the Next button disabled via
     * `isInputValid`.
     */
    private String bankName, bankSimpleName, thirdCode;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires for the card field and, for channels 1 and 2, also the amount field, though
            // the result depends only on the bank and card.
            btnNext.setEnabled(isInputValid());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host does not implement the interface, in which case `submit` and the
        // password hand-off do nothing.
        if (getActivity() instanceof FirstStepListener) {
            listener = (FirstStepListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_card1;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "绑卡第一步";
    }

    public static PYBindCardFirstFragment newInstance() {
        return new PYBindCardFirstFragment();
    }

    @Override
    protected void initViews() {
        cetCard.addTextWatcher(textWatcher);
        btnBankName.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // Request code 36 is matched in `onActivityResult`, which then requests the channel, so
        // the channel is not requested twice.
        if (!UserInfoManager.getInstance().hasTransPassword()) {
            startActivityForResult(new Intent(getActivity(), PYTradeSetPwdActivity.class), 36);
        } else {
            requestBindChannel();
        }

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // Only state 6 triggers a fresh channel request; other states are ignored.
                switch (state) {
                    case 6:
                        requestBindChannel();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 36) {
            if (resultCode == Activity.RESULT_OK) {
                // The "pwd" extra reaches the host, which forwards it to the second step.
                if (data != null && listener != null) {
                    listener.setTradePwd(data.getStringExtra("pwd"));
                }
                requestBindChannel();
            } else {
                // Cancelling the password setup ends the whole binding screen, not just this step.
                getActivity().finish();
            }
        }
    }

    private boolean isInputValid() {
        // The amount is not checked here; `submit` validates it when pressed.
        return !TextUtils.isEmpty(bankName) && cetCard.isFilled();
    }

    /**
     * 请求可用的绑卡渠道
     */
    private void requestBindChannel() {
        addRequest(RequestFactory.getInstance().getCount(new HttpErrorCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // Skips the response once detached, since the views it would touch are no longer
                // usable.
                if (!isFragmentDetach()) {
                    applyChannel(count);
                }
            }
        }), true);
    }

    /**
     * 根据渠道的返回值决定开通渠道
     */
    private void applyChannel(int controlResult) {
        // A negative value means no usable channel, so the user is told and sent back.
        if (controlResult < 0) {
            Toast.makeText(getActivity(), R.string.error_bind_channel, Toast.LENGTH_SHORT).show();
            back();
        } else {
            // Any non-negative value is kept, but only 1 and 2 change the layout.
            channel = controlResult;
            if (channel == 2 || channel == 1) {
                vLLDivider.setVisibility(View.VISIBLE);
                tvLLAmountTitle.setVisibility(View.VISIBLE);
                cetLLAmount.setVisibility(View.VISIBLE);
                cetLLAmount.addTextWatcher(textWatcher);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bank_name:
                // First click fetches the list and shows the dialog on success; later clicks open
                // the dialog directly.
                if (supportBanks == null) {
                    loadSupportBanks();
                } else {
                    showBankDialog();
                }
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }

    private void loadSupportBanks() {
        // Sends the current channel as text, so a click before `applyChannel` has run sends "0".
        addRequest(RequestFactory.getInstance().getSupportBanks(String.valueOf(channel), new HttpErrorCallback<ArrayList<SupportBank>>() {
            @Override
            public void onSuccess(ArrayList<SupportBank> banks) {
                if (!isFragmentDetach()) {
                    supportBanks = banks;
                    showBankDialog();
                }
            }
        }), true);
    }

    final void showBankDialog() {
        if (supportBanks != null && supportBanks.size() > 0) {
            String[] items = new String[supportBanks.size()];
            // Dialog entries keep the list order, so the chosen index maps straight back to
            // `supportBanks` in `selectBank`.
            for (int i = 0, N = supportBanks.size(); i < N; i++) {
                items[i] = supportBanks.get(i).getZhSimpleName();
            }
            PYListDialog.create(getActivity(), R.string.choose_bank, 0, items, new DialogActionCallback() {
                @Override
                public boolean onAction(@NonNull PYListDialog.ListItem item, int index) {
                    selectBank(index);
                    return true;
                }
            }).show();
        } else {
            Toast.makeText(getActivity(), R.string.error_support_bank, Toast.LENGTH_SHORT).show();
        }
    }

    private void selectBank(int index) {
        SupportBank bank = supportBanks.get(index);
        bankName = bank.getBankName();
        thirdCode = bank.getTTHIRD();
        bankSimpleName = bank.getBankSimpleName();
        btnBankName.setText(bank.getZhSimpleName());
        btnBankName.setTextColor(getActivity().getResources().getColor(R.color.color_black1));
        // Rechecked because `bankName` just changed, even though the card text did not.
        btnNext.setEnabled(isInputValid());

        showQuotaTips(bankSimpleName, bank.getPayChannels());

        // Uses the simple-name key of the static tips map.
        tvConfirm.setText(getString(R.string.tip_choose_card2, bankTips.get(bankSimpleName)));
    }

    private void showQuotaTips(String bankName, ArrayList<CZChannel> channels) {
        BankInfo info = BankDictionary.getInstance(getActivity()).getBankInfo(bankName);
        // Without dictionary info for the bank, the whole quota tip block is hidden.
        if (info == null) {
            llTip.setVisibility(View.GONE);
        } else {
            tvWarn.setText(getString(R.string.tip_choose_card2, joinTips(info.getBusiness())));

            String tenpayQuota = null, llpayQuota = null, bfpayQuota = null;
            // Channel 1 fills the first row, 2 the second, 5 or 6 the third; if both 5 and 6 are
            // present, the later one in the list wins.
            for (CZChannel channel : channels) {
                if (channel.getChannel() == 1) {
                    tenpayQuota = BankCardUtil.buildChannelLimitText(getActivity(), channel);
                } else if (channel.getChannel() == 2) {
                    llpayQuota = BankCardUtil.buildChannelLimitText(getActivity(), channel);
                } else if (channel.getChannel() == 5 || channel.getChannel() == 6) {
                    bfpayQuota = BankCardUtil.buildChannelLimitText(getActivity(), channel);
                }
            }
            // Null means the bank has no such channel, so the row hides. An empty string means the
            // channel exists with no limit text, so the row shows the no-limit label.
            if (tenpayQuota == null) {
                llTenpayQuota.setVisibility(View.GONE);
            } else {
                llTenpayQuota.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(tenpayQuota)) {
                    tenpayQuota = getString(R.string.no_limit);
                }
                tvTenpayQuota.setText(tenpayQuota);
            }
            if (llpayQuota == null) {
                llLLQuota.setVisibility(View.GONE);
            } else {
                llLLQuota.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(llpayQuota)) {
                    llpayQuota = getString(R.string.no_limit);
                }
                tvLLPayQuota.setText(llpayQuota);
            }
            if (bfpayQuota == null) {
                llBFQuota.setVisibility(View.GONE);
            } else {
                llBFQuota.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bfpayQuota)) {
                    bfpayQuota = getString(R.string.no_limit);
                }
                tvBFPayQuota.setText(bfpayQuota);
            }
            // Empty quotas were already replaced by the no-limit label, so, provided that label is
            // non-empty, the block shows whenever at least one row is visible.
            boolean show = !(TextUtils.isEmpty(tenpayQuota) && TextUtils.isEmpty(llpayQuota) && TextUtils.isEmpty(bfpayQuota));
            llTip.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private String joinTips(ArrayList<String> tips) {
        StringBuilder builder = new StringBuilder();
        // Numbering starts at 0 and items are tab-separated, e.g. ["a", "b"] gives "0.a\t\t1.b".
        for (int i = 0, N = tips.size(); i < N; i++) {
            if (i > 0) {
                builder.append("\t\t");
            }
            builder.append(String.valueOf(i));
            builder.append(".");
            builder.append(tips.get(i));
        }
        return builder.toString();
    }

    private void submit() {
        ActivityUtils.hideSoftKeyboard(getActivity());

        // Only channels 1 and 2 require an amount; other channels skip straight to the hand-off.
        if (channel == 2 || channel == 1) {
            if (cetLLAmount.getText().isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.cz_money_format_exception), Toast.LENGTH_SHORT).show();
                return;
            }

            BigDecimal amount;
            try {
                // Text is trimmed before parsing, so "12.5 " parses as 12.5 while "abc" throws and
                // shows the format error.
                amount = new BigDecimal(cetLLAmount.getText().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), getString(R.string.cz_money_format_exception), Toast.LENGTH_SHORT).show();
                return;
            }
            // The bound is the double 0.001 converted exactly, so "0" or negative amounts are
            // rejected and "0.01" passes.
            if (amount.compareTo(new BigDecimal(0.001)) < 0) {
                Toast.makeText(getActivity(), getString(R.string.hint_amount), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (listener != null) {
            String card = cetCard.getText();
            // The amount field's text is passed even for channels where that field stays hidden.
            listener.onFirstStepDone(channel, bankSimpleName, card, cetLLAmount.getText(), thirdCode);
        }
    }

    /**
     * Implemented by the host activity: `setTradePwd` receives the password from the set-password
     * screen, and `onFirstStepDone` receives the collected step-one values.
     */
    public interface FirstStepListener {
        void onFirstStepDone(int channel, String bankSimpleName, String card, String amount, String thirdCode);

        void setTradePwd(String reTradePwd);
    }
}
