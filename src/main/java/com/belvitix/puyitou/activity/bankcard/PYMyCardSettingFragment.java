/*
 * Shows the user's bound bank card, or an add-card prompt when none is bound, and sends the
 * screen's buttons to the bind-card, change-phone and open-fund activities. initViews fetches card
 * info into cardInfo. showCardInfo uses that field to pick between the two layouts, and the click
 * handlers read it to fill intent extras. Add-card and change-card clicks first fetch a config
 * map, whose FLAG decides between an info dialog, a warning dialog and opening the bind screen.
 * Results from the launched activities return through onActivityResult, which reloads the card,
 * hides the open-fund button or updates the cached phone numbers.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.PYOpenFundActivity;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.model.BaseCardInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.util.HashMap;

public class PYMyCardSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * No arguments bundle is set; all displayed state comes from the network after the views are
     * built.
     */
    public static PYMyCardSettingFragment newInstance() {
        PYMyCardSettingFragment fragment = new PYMyCardSettingFragment();
        return fragment;
    }

    /**
     * These fields are filled by PYMyCardSettingFragment_ViewBinding from the ids in the
     * annotations, and its unbind sets them back to null.
     */
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.btn_change_phone)
    Button btnChangePhone;
    @BindView(R.id.btn_open_fund)
    Button btnOpenFund;
    @BindView(R.id.btn_change_card)
    Button btnChangeCard;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_open_date)
    TextView tvDate;
    @BindView(R.id.ll_card)
    View llCard;

    /**
     * Holds the last getBaseCardInfo response and is null until that first response arrives;
     * onActivityResult updates its phone fields in place after a bank phone change.
     */
    BaseCardInfo cardInfo;

    /**
     * Set only when the host activity implements the interface and cleared in onDetach, so a
     * history click while no listener is set does nothing.
     */
    private OnHistoryClickListener listener;

    /**
     * The host activity implements this to react to the history button; onLoginSuccess takes no
     * arguments.
     */
    public interface OnHistoryClickListener {
        void onLoginSuccess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from getActivity() rather than the passed Context, and it stays
        // null when the activity does not implement the interface.
        if (getActivity() instanceof OnHistoryClickListener) {
            listener = (OnHistoryClickListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Left empty because card data is loaded from initViews, and loaded again on state 6 or after
     * a successful bind.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        loadCardInfo();
        // Only states 2 and 6 are handled; every other state is ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state) {
                    case 2:
                        // State 2 finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                        break;
                    case 6:
                        loadCardInfo();
                        break;
                }
            }
        });
    }

    private void loadCardInfo() {
        // The success callback drops the response once the fragment has detached, so no views are
        // touched after teardown.
        addRequest(RequestFactory.getInstance().getBaseCardInfo(new HttpErrorCallback<BaseCardInfo>() {
            @Override
            public void onSuccess(BaseCardInfo baseCardInfo) {
                if (!isFragmentDetach()) {
                    cardInfo = baseCardInfo;
                    showCardInfo(baseCardInfo);
                }
            }
        }), true);
    }

    // A flag of "F" means no card is bound yet
    private void showCardInfo(BaseCardInfo cardInfo) {
        // A null response also shows the add-card prompt, and any flag other than F counts as a
        // bound card.
        if (cardInfo == null || cardInfo.getFlag().equals("F")) {
            showAddCardState();
        } else {
            showBoundCardState();
        }
    }

    private void showAddCardState() {
        tvAddCard.setVisibility(View.VISIBLE);
        llCard.setVisibility(View.GONE);
    }

    /**
     * Reads the cardInfo field rather than showCardInfo's parameter; loadCardInfo assigns the
     * field just before calling, so both refer to the same object.
     */
    private void showBoundCardState() {
        llCard.setVisibility(View.VISIBLE);
        tvAddCard.setVisibility(View.GONE);
        tvBankName.setText(cardInfo.getBankName());
        tvCardNumber.setText(cardInfo.getBankNumber());
        // The bind date fills the format argument of the open_card_date string.
        tvDate.setText(getString(R.string.open_card_date, cardInfo.getBindDate()));
        // A bank that the mapper does not know gives null, which falls back to the default bank
        // icon.
        Integer iconId = BankIconMapper.getBankIcon(cardInfo.getBankSimpleName());
        if (iconId != null) {
            ivIcon.setImageResource(iconId);
        } else {
            ivIcon.setImageResource(R.mipmap.ic_default_bank);
        }
    }

    /**
     * One handler serves every id in the annotation list; the view binding attaches a listener to
     * each of those views that calls this method.
     */
    @Override
    @OnClick({
            R.id.btn_back,
            R.id.tv_add_card,
            R.id.btn_history,
            R.id.btn_change_phone,
            R.id.btn_open_fund,
            R.id.btn_change_card
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.tv_add_card:
                // Adding and changing a card both go through requestCardStatus; true lets an
                // allowed request skip the warning dialog and open the bind screen at once.
                requestCardStatus(true);
                break;
            case R.id.btn_history:
                if (listener != null) {
                    listener.onLoginSuccess();
                }

                break;
            case R.id.btn_change_phone:
                // If card info has not loaded yet, the extras stay null and the change-phone
                // screen is still opened.
                String phone = null;
                String bankCardId = null;
                if (cardInfo != null) {
                    phone = cardInfo.getShowPhone();
                    bankCardId = cardInfo.getBankCardId();
                }
                openChangePhone(phone, bankCardId);
                break;
            case R.id.btn_open_fund:
                String bankName = null;
                String usePhone = null;
                String showPhone = null;
                if (cardInfo != null) {
                    bankName = cardInfo.getBankName();
                    usePhone = cardInfo.getUsePhone();
                    showPhone = cardInfo.getShowPhone();
                }
                Intent intent = new Intent(getActivity(), PYOpenFundActivity.class);
                intent.putExtra("bankName", bankName);
                intent.putExtra("usePhone", usePhone);
                intent.putExtra("showPhone", showPhone);
                // Request code 10 makes a successful result hide the open-fund button in
                // onActivityResult.
                startActivityForResult(intent, 10);
                break; 
            case R.id.btn_change_card:
                requestCardStatus(false);
                break;
        }
    }

    /**
     * Opens the change-phone screen with the current phone and card id; a successful result under
     * code 12 returns the new usePhone and showPhone.
     */
    private void openChangePhone(String phone, String bankCardId) {
        Intent intent = new Intent(getActivity(), PYChangeBankPhoneActivity.class);
        intent.putExtra("oldPhone", phone);
        intent.putExtra("bankCardId", bankCardId);
        startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            // 10: open fund, 11: bind card, 12: change bank phone
            switch (requestCode) {
                case 10:
                    hideOpenFundButton();
                    break;
                case 11:
                    loadCardInfo();
                    break;
                case 12:
                    // A missing intent or missing extras end the method early; nothing runs after
                    // the switch, so this return acts like a break.
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String usePhone = bundle.getString("usePhone");
                    String showPhone = bundle.getString("showPhone");
                    // Both phones are replaced only when a non-empty usePhone came back and card
                    // info is loaded. No view is redrawn, so the new values only appear in extras
                    // for later change-phone or open-fund launches.
                    if (cardInfo != null && !TextUtils.isEmpty(usePhone)) {
                        cardInfo.setShowPhone(showPhone);
                        cardInfo.setUsePhone(usePhone);
                    }
                    break;
            }
        }
    }

    private void hideOpenFundButton() {
        btnOpenFund.setVisibility(View.GONE);
    }

    /**
     * isFirst tells the bind screen whether it was reached from add-card (true) or change-card
     * (false); a successful result under code 11 reloads the card info.
     */
    private void openBindCard(boolean isFirst) {
        Intent intent = new Intent(getActivity(), PYBindCardActivity.class);
        intent.putExtra("isFirst", isFirst);
        startActivityForResult(intent, 11);
    }

    /**
     * Fetches the server config map and passes it to handleCardStatus together with first; a
     * response that arrives after detaching is dropped.
     */
    private void requestCardStatus(final boolean first) {
        addRequest(RequestFactory.getInstance().getConfigMap(new HttpErrorCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (!isFragmentDetach()) {
                    handleCardStatus(map, first);
                }
            }
        }), true);
    }

    private void handleCardStatus(HashMap<String, String> map, boolean first) {
        String flag = map.get("FLAG");
        // A missing FLAG becomes an empty string, so the switch on a String cannot throw and falls
        // through to default.
        switch (flag == null ? "" : flag) {
            // NM and NZ block binding and only show an info dialog; NM formats BINDING_TIME into
            // its message.
            case "NM":
                showInfoDialog(getString(R.string.bind_card_state_nm, map.get("BINDING_TIME")));
                break;
            case "NZ":
                showInfoDialog(getString(R.string.bind_card_state_nz));
                break;
            default:
                // Adding a first card skips the warning and opens the bind screen directly.
                if (first) {
                    openBindCard(true);
                    return;
                }
                // A balance line comes first only when BALANCE_ACCOUNT parses to a positive
                // number. For example, "12.5" adds the formatted amount and a newline, while "0",
                // empty or unparseable text leaves only the standard warning.
                String balence = map.get("BALANCE_ACCOUNT");
                String msg = "";
                if (!TextUtils.isEmpty(balence)) {
                    try {
                        double accountMoney = Double.parseDouble(balence);
                        if (accountMoney > 0) {
                            msg += getString(R.string.bind_card_wran_tixian,
                                    MoneyUtils.format(accountMoney));
                            msg += "\n";
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                msg += getString(R.string.bind_card_warn_text);
                showWarnDialog(msg);
                break;
        }
    }

    /**
     * Whenever the dialog asks whether it may dismiss, the condition opens the bind screen with
     * isFirst false and allows the dismissal. This is the only path from a card change to
     * PYBindCardActivity.
     */
    private void showWarnDialog(String msg) {
        PYAlertDialog.createWithText(
                getActivity(),
                getString(R.string.bind_card_warn_title),
                msg,
                18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        openBindCard(false);
                        return true;
                    }
                }
        )
                .setPositiveTextRes(R.string.agree)
                .setNegativeTextRes(R.string.give_up)
                .show();
    }

    /**
     * Has no title and no dismiss condition, so the dialog only informs the user and starts
     * nothing.
     */
    private void showInfoDialog(String msg) {
        PYAlertDialog.createWithText(
                getActivity(),
                null,
                msg,
                16,
                null
        ).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_card_setting;
    }

    @Override
    protected String getPageName() {
        return "我的银行卡";
    }
}
