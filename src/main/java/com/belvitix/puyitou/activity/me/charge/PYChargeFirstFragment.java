/*
 * Runs the first step of a recharge: it shows the bound bank card and the available balance, lets
 * the user pick a recharge channel and enter an amount, checks that amount, and hands the request
 * to the host activity. Loading happens in a chain. initViews calls loadBankCard, then
 * refreshBankCard, which calls loadChannels. That leads to handleChannels, then loadBankVerify,
 * then showBankVerifyResult, and each step starts the next one only if the fragment is still
 * attached. The fields cardInfo, channelResult, selectedChannel and fee are shared across these
 * steps, the amount watcher and the submit check. The host activity receives the results through
 * ChargeFirstListener and PYBankBanFragment.BankBanListener.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.model.BankVerify;
import com.belvitix.puyitou.model.CZCardInfo;
import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.CZChannelResult;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.widget.CZChannelView;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 充值
 */
public class PYChargeFirstFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These four channel rows stand for channel ids 1, 2, 5 and 6. refreshBankCard detaches them
     * from llChannel, and handleChannels re-adds only the ones the server returns.
     */
    @BindView(R.id.cv_channel_CFT)
    CZChannelView cvChannelCFT;
    @BindView(R.id.cv_channel_LL)
    CZChannelView cvChannelLL;
    @BindView(R.id.cv_channel_BF)
    CZChannelView cvChannelBF;
    @BindView(R.id.cv_channel_BF_proxy)
    CZChannelView cvChannelBFProxy;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_poundage)
    TextView tvPoundage;

    /**
     * These dividers are added between channel rows by addChannelDivider: viewLine1 before the
     * second row, viewLine2 before the third and viewLine3 before the fourth.
     */
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;
    /**
     * Covers the page until loading finishes; setMaskVisible hides it.
     */
    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.cet_money)
    ClearableEditText cetMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.ll_money)
    View llMoney;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_bank)
    TextView tvBankName;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    /**
     * Taken from the host activity in onAttach and cleared in onDetach, so every call on them is
     * null-checked.
     */
    private ChargeFirstListener listener;
    private CZCardInfo cardInfo;
    private CZChannelResult channelResult;
    private PYBankBanFragment.BankBanListener bankBanListener;

    /**
     * Counts the channel rows added so far, which tells addChannelDivider which divider to insert.
     */
    private int channelCount = 0;
    /**
     * Handling fee for the amount currently entered; submitCharge sends it in cents.
     */
    private double fee;
    /**
     * True while the mask fade-out runs, so a second call to setMaskVisible does not start another
     * fade.
     */
    private boolean maskAnimating;

    //默认选中通道是没有的
    private int selectedChannel = -1;

    /**
     * Recomputes whether submitting is allowed and what the fee is after every edit of the amount.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btnNext.setEnabled(isSubmittable());
            String money = cetMoney.getText();

            if (!TextUtils.isEmpty(money)) {
                try {
                    // Text that does not parse, such as ".", is caught here, so the fee and the
                    // fee rows keep their previous values.
                    double val = Double.parseDouble(money);
                    updateFee(val);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty field sets the fee to 0, which hides the fee rows.
                updateFee(0);
            }
        }
    };

    public static PYChargeFirstFragment newInstance() {
        return new PYChargeFirstFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chongzhi;
    }

    @Override
    protected String getPageName() {
        return "充值第一步";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are assigned only when the host activity implements ChargeFirstListener.
        if (getActivity() instanceof ChargeFirstListener) {
            listener = (ChargeFirstListener) getActivity();
            bankBanListener = (PYBankBanFragment.BankBanListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        bankBanListener = null;
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        cvChannelBFProxy.setRecommend(true);

        // Shows "--" as the placeholder fee. updateFee(0) then hides the fee rows, because no
        // channel result has loaded yet.
        tvPoundage.setText(Html.fromHtml(getString(R.string.cz_poundage, "--")));
        updateFee(0);
        cetMoney.addTextWatcher(moneyWatcher);

        // Falls back to a balance of 0 when the app has no cached assets.
        MyAssets assets = PYTApp.getInstance().getMyAssets();
        double available = 0;
        if (assets != null) {
            available = assets.getUseableAmount();
        }
        tvAvailableBalance.setText(getString(R.string.tx_available_balance_vertical, MoneyUtils.format(available)));
        loadBankCard();

        // Type 2 closes the host activity; type 6 reloads the card and channels.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int type) {
                switch (type) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        loadBankCard();
                        break;
                }
            }
        });
    }

    /**
     * Submitting needs the channels loaded, an amount filled in and a channel selected (-1 means
     * none).
     */
    private boolean isSubmittable() {
        return channelResult != null && cetMoney.isFilled() && selectedChannel != -1;
    }

    /**
     * getCounterFee is a rate that applies to the whole channel result, not to each channel. For
     * example, a rate of 0.002 on an amount of 1000 gives a fee of 2 and a real amount of 1002.
     * When the fee is 0, the fee rows are hidden.
     */
    private void updateFee(double amount) {
        if (channelResult != null && channelResult.getCounterFee() > 0) {
            fee = channelResult.getCounterFee() * amount;
            amount += fee;
        } else {
            fee = 0;
        }

        if (fee == 0) {
            llMoney.setVisibility(View.GONE);
        } else {
            llMoney.setVisibility(View.VISIBLE);
            tvPoundage.setText(Html.fromHtml(getString(R.string.cz_poundage, MoneyUtils.format(fee))));
            tvRealMoney.setText(Html.fromHtml(getString(R.string.cz_real_money, MoneyUtils.format(amount))));
        }
    }

    /**
     * Shows the bank name with the last four card digits and the bank icon, clears the channel
     * list and reloads the channels. Without a card, it only closes the loading dialog.
     */
    final void refreshBankCard() {
        if (cardInfo != null) {
            String bankNum = cardInfo.getBankNumber();
            if (!TextUtils.isEmpty(bankNum)) {
                //截取银行卡号的后四位
                bankNum = bankNum.substring(bankNum.length() - 4);
                tvBankName.setText(getString(R.string.tx_bank_name_vertical, cardInfo.getZhSimpleName(), bankNum));
                //设置银行icon
                Integer iconId = BankIconMapper.getBankIcon(cardInfo.getBankSimpleName());
                // Banks not found in BankIconMapper get the default icon.
                if (iconId != null) ivIcon.setImageResource(iconId);
                else ivIcon.setImageResource(R.mipmap.ic_default_bank);
            }
            //移除各个控件
            llChannel.removeView(cvChannelCFT);
            llChannel.removeView(cvChannelLL);
            llChannel.removeView(cvChannelBF);
            llChannel.removeView(cvChannelBFProxy);
            llChannel.removeView(viewLine1);
            llChannel.removeView(viewLine2);
            llChannel.removeView(viewLine3);
            loadChannels();
        } else {
            dismissLoadingDlg();
        }
    }

    /**
     * A tap on a channel selects it only if it is not already selected and not marked as stopped
     * for service. The intro link calls listener.onLoginSuccess.
     */
    @OnClick({R.id.btn_back, R.id.btn_next, R.id.cv_channel_CFT, R.id.cv_channel_LL, R.id.cv_channel_BF_proxy, R.id.tv_pay_channel_intro, R.id.cv_channel_BF})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_next:
                submitCharge();
                break;
            case R.id.tv_pay_channel_intro:
                if (listener != null) {
                    listener.onLoginSuccess();
                }
                break;
            case R.id.cv_channel_CFT:
                if (selectedChannel != 1 && !cvChannelCFT.isServiceStopped()) {
                    selectChannel(1);
                }
                break;

            case R.id.cv_channel_LL:
                if (selectedChannel != 2 && !cvChannelLL.isServiceStopped()) {
                    selectChannel(2);
                }
                break;

            case R.id.cv_channel_BF:
                if (selectedChannel != 5 && !cvChannelBF.isServiceStopped()) {
                    selectChannel(5);
                }
                break;

            case R.id.cv_channel_BF_proxy:
                if (selectedChannel != 6 && !cvChannelBFProxy.isServiceStopped()) {
                    selectChannel(6);

                }
                break;
        }
    }

    /**
     * The checks run in order and the first one that fails shows an alert and stops. The amount
     * must parse, be greater than 0, be at least the selected channel's minimum, and stay within
     * its single limit. For example, with a minimum of 10 and a limit of 50000, 5 fails, 60000
     * fails and 100 passes.
     */
    private void submitCharge() {
        double money = 0;
        try {
            money = Double.parseDouble(cetMoney.getText());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showAlert(getString(R.string.cz_money_format_exception));
            return;
        }

        if (money <= 0) {
            showAlert(getString(R.string.cz_money_must_bigger_than_0));
            return;
        }
        double minMoney = getMinMoney();
        if (money < minMoney) {
            showAlert(getString(R.string.cz_money_must_bigger_than_min_value, MoneyUtils.format(minMoney)));
            return;
        }

        // A limit of 0 means there is no upper bound: either the channel has none or no channel
        // matched.
        int limit = getSingleLimit();
        if (limit > 0 && money > limit) {
            showAlert(getString(R.string.cz_money_must_less_than_max_value, limit));
            return;
        }

        // cardInfo is set at this point: channelResult, which is needed to enable the button, is
        // loaded only after refreshBankCard found a card.
        if (listener != null) {
            // Passes the raw amount text, the fee converted to cents and the selected channel id.
            listener.submitCharge(cardInfo.getRealPhoneStr(), cardInfo.getRealPhone(), cetMoney.getText(), MoneyUtils.toCentsString(fee), selectedChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tvWarn != null) {
            tvWarn.clearFocus();
        }
    }

    /**
     * 加载充值银行卡信息
     */
    private void loadBankCard() {
        // On success it stores the card and rebuilds the view, but only while the fragment is
        // attached. On failure it closes the loading dialog and fades the mask away.
        addRequest(RequestFactory.getInstance().getCzCardInfo(new HttpErrorCallback<CZCardInfo>() {
            @Override
            public void onSuccess(CZCardInfo czCardInfo) {
                if (!isFragmentDetach()) {
                    setCardInfo(czCardInfo);
                    refreshBankCard();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissLoadingDlg();
                setMaskVisible(true);
            }
        }), true);
    }

    private void setCardInfo(CZCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * Fetches the channels that are unavailable for the given bank. The result is applied only
     * while the fragment is attached.
     */
    private void loadBankVerify(String bankName) {
        addRequest(RequestFactory.getInstance().getBankVerifyList(bankName, new HttpErrorCallback<ArrayList<BankVerify>>() {
            @Override
            public void onSuccess(ArrayList<BankVerify> bankVerifies) {
                if (!isFragmentDetach()) {
                    showBankVerifyResult(bankVerifies);
                }
            }
        }), true);
    }

    /**
     * Clears the selection and all stop flags, marks the channels listed in the result as stopped
     * and collects their error messages. Channels 1 and 2 are flagged even when hidden, while
     * channels 5 and 6 are flagged only when shown. It then picks a usable channel or, if there is
     * none, shows an alert.
     */
    private void showBankVerifyResult(ArrayList<BankVerify> bankVerifies) {
        StringBuilder sb = new StringBuilder();
        selectChannel(-1);
        cvChannelCFT.setServiceStop(false);
        cvChannelLL.setServiceStop(false);
        cvChannelBF.setServiceStop(false);
        cvChannelBFProxy.setServiceStop(false);
        if (bankVerifies != null && bankVerifies.size() > 0) {
            int size = bankVerifies.size();
            for (int i = 0; i < size; i++) {
                BankVerify bankVerify = bankVerifies.get(i);
                switch (bankVerify.getChannel()) {
                    case 1:
                        cvChannelCFT.setServiceStop(true);
                        if (cvChannelCFT.isShown()) {
                            sb.append(bankVerify.getErrorMsg());
                            // Four tabs separate the messages; they are replaced by blank lines
                            // when the text is shown in an alert.
                            sb.append("\t\t\t\t");
                        }
                        break;
                    case 2:
                        cvChannelLL.setServiceStop(true);
                        if (cvChannelLL.isShown()) {
                            sb.append(bankVerify.getErrorMsg());
                            sb.append("\t\t\t\t");
                        }
                        break;
                    case 5:
                        if (cvChannelBF.isShown()) {
                            cvChannelBF.setServiceStop(true);
                            sb.append(bankVerify.getErrorMsg());
                            sb.append("\t\t\t\t");
                        }
                        break;
                    case 6:
                        if (cvChannelBFProxy.isShown()) {
                            cvChannelBFProxy.setServiceStop(true);
                            sb.append(bankVerify.getErrorMsg());
                            sb.append("\t\t\t\t");
                        }
                        break;
                }
            }
        }
        //挑选一个没有维护的通道
        for (CZChannel channel : channelResult.getChannels()) {
            if (channel.getChannel() == 1) {
                if (cvChannelCFT.isShown()) {
                    if (!cvChannelCFT.isServiceStopped()) {
                        selectChannel(1);
                        break;
                    }
                }
            } else if (channel.getChannel() == 2) {
                if (cvChannelLL.isShown()) {
                    if (!cvChannelLL.isServiceStopped()) {
                        selectChannel(2);
                        break;
                    }
                }
            } else if (channel.getChannel() == 5) {
                if (cvChannelBF.isShown()) {
                    if (!cvChannelBF.isServiceStopped()) {
                        selectChannel(5);
                        break;
                    }
                }
            } else if (channel.getChannel() == 6) {
                if (cvChannelBFProxy.isShown()) {
                    if (!cvChannelBFProxy.isServiceStopped()) {
                        selectChannel(6);
                        break;
                    }
                }
            }
        }

        // No usable channel was found: the alert shows the collected messages, or the generic
        // no-channel text when there are none.
        if (selectedChannel == -1) {
            //没有挑选到正常的通道
            if (TextUtils.isEmpty(sb)) {
                sb.append(getString(R.string.cz_channel_null));
            }
            showAlert(sb.toString().replaceAll("\t\t\t\t", "\n\n"));
            return;
        }
        if (!TextUtils.isEmpty(sb)) {
            final String message = sb.toString().replaceAll("\t\t\t\t", "\n\n");
            // tvWarn shows the text with tab separators, while tapping it opens an alert with the
            // newline version.
            tvWarn.setVisibility(View.VISIBLE);
            tvWarn.setText(sb);
            tvWarn.setClickable(true);
            tvWarn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlert(message);
                }
            });
        }
    }

    /**
     * On success it fades the mask and builds the channel rows. A detailed failure with code "M"
     * goes to the bank-ban listener and leaves the mask in place. Any other failure reports the
     * error and hides the mask at once. The plain onFailure is empty, so failures are handled only
     * in onFailureDetailed. onComplete always closes the loading dialog.
     */
    private void loadChannels() {
        addRequest(RequestFactory.getInstance().getRechargeChannels(new ResultCallback.ResultCallbackAdapter<CZChannelResult>() {
            @Override
            public void onSuccess(CZChannelResult channelResult) {
                if (!isFragmentDetach()) {
                    setMaskVisible(true);
                    handleChannels(channelResult);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFailureDetailed(String error_code, int code, String msg) {
                if (TextUtils.equals(error_code, "M") && bankBanListener != null) {
                    bankBanListener.onBankBanned(msg);
                } else {
                    onHttpError(code, msg);
                    setMaskVisible(false);
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * Only ever hides the mask: with anim true it fades alpha to 0 over 500 ms and then sets GONE,
     * otherwise it sets GONE immediately. It does nothing if the mask is already gone or a fade is
     * running.
     */
    private void setMaskVisible(boolean anim) {
        if (mask.getVisibility() == View.GONE) {
            return;
        }

        if (anim) {
            if (maskAnimating) {
                return;
            }
            mask.animate().alpha(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    maskAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    maskAnimating = false;
                    ViewVisibilityUtil.setVisibility(View.GONE, new View[]{mask});
                }
            }).start();
        } else {
            ViewVisibilityUtil.setVisibility(View.GONE, new View[]{mask});
        }
    }

    /**
     * A null or empty result only shows the no-channel alert and leaves channelResult unchanged.
     * Otherwise it stores the result and sorts its list in place, so later loops over getChannels
     * see ids in ascending order. Ids other than 1, 2, 5 and 6 get no row.
     */
    private void handleChannels(CZChannelResult channelResult) {
        if (channelResult != null && channelResult.getChannels().size() > 0) {
            this.channelResult = channelResult;
            ArrayList<CZChannel> channels = channelResult.getChannels();
            //按照通道id从小到大排序
            Collections.sort(channels, new Comparator<CZChannel>() {
                @Override
                public int compare(CZChannel o1, CZChannel o2) {
                    return o1.getChannel() - o2.getChannel();
                }
            });
            for (CZChannel channel : channels) {
                String text = BankCardUtil.buildChannelLimitText(getActivity(), channel);
                // An empty limit text is replaced with the no-limit string.
                if (TextUtils.isEmpty(text)) {
                    text = getString(R.string.no_limit);
                }
                if (channel.getChannel() == 1) {
                    channelCount++;
                    addChannelDivider();
                    llChannel.addView(cvChannelCFT);
                    cvChannelCFT.setVisibility(View.VISIBLE);
                    cvChannelCFT.setContentText(text);
                } else if (channel.getChannel() == 2) {
                    channelCount++;
                    addChannelDivider();
                    llChannel.addView(cvChannelLL);
                    cvChannelLL.setVisibility(View.VISIBLE);
                    cvChannelLL.setContentText(text);
                } else if (channel.getChannel() == 5) {
                    channelCount++;
                    addChannelDivider();
                    llChannel.addView(cvChannelBF);
                    cvChannelBF.setVisibility(View.VISIBLE);
                    cvChannelBF.setContentText(text);
                } else if (channel.getChannel() == 6) {
                    channelCount++;
                    addChannelDivider();
                    llChannel.addView(cvChannelBFProxy);
                    cvChannelBFProxy.setVisibility(View.VISIBLE);
                    cvChannelBFProxy.setContentText(text);
                }
            }

            // The bank name used for verification comes from the user info, not from cardInfo.
            loadBankVerify(UserInfoManager.getInstance().getUserInfo().getBankSimpleName());
        } else {
            showAlert(getString(R.string.cz_channel_null));
        }
    }

    /**
     * Called after channelCount is incremented, so the first row gets no divider. For example,
     * channels 2 and 6 give the order LL row, viewLine1, BF proxy row.
     */
    private void addChannelDivider() {
        if (channelCount == 2) {
            llChannel.addView(viewLine1);
        } else if (channelCount == 3) {
            llChannel.addView(viewLine2);
        } else if (channelCount == 4) {
            llChannel.addView(viewLine3);
        }
    }

    private void showAlert(String message) {
        PYAlertDialog.createWithText(getActivity(), null, message, 18, null).show();
    }


    /**
     * Stores the selection and updates the row highlights; -1 clears every highlight.
     */
    private void selectChannel(int selectedChannel) {
        this.selectedChannel = selectedChannel;
        updateChannelSelection(selectedChannel);
    }

    private void updateChannelSelection(int selectChannel) {
        cvChannelCFT.setChannelSelect(selectChannel == 1);
        cvChannelLL.setChannelSelect(selectChannel == 2);
        cvChannelBF.setChannelSelect(selectChannel == 5);
        cvChannelBFProxy.setChannelSelect(selectChannel == 6);
    }

    /**
     * Returns the selected channel's minimum amount, or 0 when no channel matches. In that case
     * only the greater-than-zero check in submitCharge applies.
     */
    private float getMinMoney() {
        if (channelResult != null) {
            for (CZChannel channel : channelResult.getChannels()) {
                if (channel.getChannel() == selectedChannel) {
                    return channel.getMin_value();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the selected channel's single-payment limit, or 0 when no channel matches.
     */
    private int getSingleLimit() {
        if (channelResult != null) {
            for (CZChannel channel : channelResult.getChannels()) {
                if (channel.getChannel() == selectedChannel) {
                    return channel.getSingleLimit();
                }
            }
        }
        return 0;
    }

    /**
     * Implemented by the host activity; submitCharge receives the checked recharge data from this
     * fragment.
     */
    public interface ChargeFirstListener {
        void onLoginSuccess();

        void submitCharge(String realPhoneStr, String realPhone, String money, String fee, int channelId);
    }
}
