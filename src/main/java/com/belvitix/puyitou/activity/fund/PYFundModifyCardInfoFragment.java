/*
 * Lets the user attach deposit branch information to a bank card through three chained list
 * dialogs (province, then city, then branch) and then submits it to the server. Provinces and
 * their cities come from one request and are cached in provinceNames and cityMap, so later taps
 * reopen the province list without a new request. Branches are requested for each chosen city
 * together with the card's bank id, and branchTypeMap keeps each branch name's type for the submit
 * call. The chosen province, city and branch live in fields across the dialogs. The operate type
 * from the arguments decides whether a successful submit closes the screen or stays and shows the
 * server's message.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.StringHolder;
import com.belvitix.puyitou.holder.Ticket;
import com.belvitix.puyitou.model.FundDeposit;
import com.belvitix.puyitou.model.FundProvinceCity;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PYFundModifyCardInfoFragment extends BaseFundFragment {
    private static final String KEY_CARD = "card";
    private static final String KEY_OPERATE_TYPE = "type";
    /**
     * Read from the arguments and defaults to TYPE_NORMAL, so arguments made by
     * createCardArguments behave as the normal flow.
     */
    int operateType;
    private MyCard card;
    /**
     * Province name to its city names, filled by parseProvinces; it is created in onGetArguments,
     * so in practice provinceNames decides whether the cache is ready.
     */
    private Map<String, String[]> cityMap;
    /**
     * Null until the first province load maps its result; chooseDepositInfo uses it to choose
     * between reopening the dialog and making a request.
     */
    private String[] provinceNames;

    /**
     * Branch display name to its type, replaced with a new map on every branch load. Because the
     * keys are names, two branches with the same name keep only the last type.
     */
    private Map<String, String> branchTypeMap;

    private String selectedProvince;
    private String selectedCity;
    private String selectedBranch;

    @BindView(R.id.tv_deposit_bank)
    TextView tvDepositBank;

    public PYFundModifyCardInfoFragment() {
    }

    public static PYFundModifyCardInfoFragment newInstance(Bundle args) {
        PYFundModifyCardInfoFragment fragment = new PYFundModifyCardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries only the card and no operate type, so onGetArguments falls back to TYPE_NORMAL.
     */
    public static Bundle createCardArguments(MyCard card) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_CARD, card);
        return args;
    }

    public static Bundle createNewCardArguments(String bankCode,
                                                String bookingCode,
                                                String bankNameId,
                                                String depositBankId,
                                                String bankName,
                                                String username,
                                                @OperateType int operateType) {
        // The card holds only these six values; initViews therefore shows the saved deposit text
        // only if isExchangeBankCodeValid() holds for a card built this way.
        MyCard card = new MyCard.Builder().mBANK_CARD_NO(bankCode)
                .mEXCHANGE_BANK_CODE(bookingCode)
                .mBANK_NAME_ID(bankNameId)
                .mCHANNEL_ID(depositBankId)
                .mCHANNEL_NAME(bankName)
                .mDEPOSIT_NAME(username)
                .build();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CARD, card);
        bundle.putInt(KEY_OPERATE_TYPE, operateType);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle argument) {
        card = getArguments().getParcelable(KEY_CARD);
        operateType = getArguments().getInt(KEY_OPERATE_TYPE, OperateType.TYPE_NORMAL);
        // Created here so that parseProvinces can put into it on the first load.
        cityMap = new HashMap<>();
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is no card to edit or submit for, so the screen closes.
        back();
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        // Shows the card's saved province, city and bank name when its exchange bank code is
        // valid; otherwise shows a prompt to add deposit information.
        if (card != null && card.isExchangeBankCodeValid()) {
            tvDepositBank.setText(getString(R.string.fund_deposit_bank, card.getDEPOSIT_PROV(), card.getDEPOSIT_CITY(), card.getBANK_NAME()));
        } else {
            tvDepositBank.setText(getString(R.string.add_deposit_info));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_modify_card_info;
    }


    @OnClick(R.id.btn_deposit)
    void chooseDepositInfo() {
        // Second and later taps reuse the cached province list; the first tap, or a tap after an
        // empty response, triggers a request.
        if (provinceNames != null && cityMap != null) {
            showProvinceDialog(provinceNames);
        } else {
            loadProvinces();
        }
    }

    private void loadProvinces() {
        addRequest(RequestFactory.getInstance().getFundProvinceCities(new HttpErrorCallback<List<FundProvinceCity>>() {
            @Override
            public void onSuccess(List<FundProvinceCity> data) {
                // A null or empty response shows nothing and leaves provinceNames null, so the
                // next tap requests again.
                if (data != null && data.size() > 0) {
                    parseProvinces(data);
                }
            }
        }), true);
    }

    private void parseProvinces(List<FundProvinceCity> data) {
        Observable.just(data)
                .map(new Function<List<FundProvinceCity>, String[]>() {
                    @Override
                    public String[] apply(List<FundProvinceCity> fundProvinceCities) throws Exception {
                        List<String> provinceNames = new ArrayList<>();

                        for (FundProvinceCity city : fundProvinceCities) {
                            provinceNames.add(city.getPROVINCE_NAME());
                            String[] cityNames = city.getCITY_LIST().toArray(new String[0]);
                            cityMap.put(city.getPROVINCE_NAME(), cityNames);
                        }
                        // The field is set inside the mapping, so the cache exists before the
                        // dialog is shown and any later tap skips the request.
                        PYFundModifyCardInfoFragment.this.provinceNames = provinceNames.toArray(new String[0]);
                        return PYFundModifyCardInfoFragment.this.provinceNames;
                    }
                })
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ActionConsumer<String[]>() {
                    @Override
                    public void accept(String[] provinces) {
                        showProvinceDialog(provinces);
                    }
                });
    }

    private void showProvinceDialog(final String[] provinces) {
        PYListDialog dialog = PYListDialog.create(getActivity(),
                R.string.choose_province,
                0,
                provinces,
                new DialogActionCallback() {
                    @Override
                    public boolean onAction(@NonNull PYListDialog.ListItem which, int which1) {
                        // Index which1 maps into the same array the dialog was given. The province
                        // is kept in a field because the branch dialog's back step and submitCard
                        // read it later.
                        selectedProvince = provinces[which1];
                        showCityDialog(selectedProvince);
                        return true;
                    }
                });
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Only the first check that matches reports the dialog; each cast through Object runs only
        // when its isRightClass check returns true.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void showCityDialog(final String province) {
        // The province always comes from provinceNames, whose entries were all put as keys of
        // cityMap in the same mapping pass.
        final String[] cities = cityMap.get(province);
        PYListDialog dialog = PYListDialog.create(getActivity(),
                R.string.choose_city,
                0,
                cities,
                new DialogActionCallback() {
                    @Override
                    public boolean onAction(@NonNull PYListDialog.ListItem which, int which1) {
                        selectedCity = cities[which1];
                        // The chosen city drives the branch request; the city is also stored for
                        // submitCard.
                        loadDepositBanks(selectedCity);
                        return true;
                    }

                    @Override
                    public boolean isOutsideDismissAllowed() {
                        showProvinceDialog(provinceNames);
                        return super.isOutsideDismissAllowed();
                    }
                })
                .setNegativeTextRes(R.string.back)
                .setNegativeTextColorRes(R.color.colorPrimary);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Branches depend on both the card's bank id and the chosen city. An empty or null result
     * shows a toast and no dialog, which leaves the user with no open list.
     */
    private void loadDepositBanks(String city) {
        addRequest(RequestFactory.getInstance()
                .getDepositBanks(card.getBANK_NAME_ID(), city, new HttpErrorCallback<List<FundDeposit>>() {
                    @Override
                    public void onSuccess(List<FundDeposit> data) {
                        if (data != null && data.size() > 0) {
                            parseDeposits(data);
                        } else {
                            ToastUtil.showToast(StringUtils.getString(R.string.fund_no_deposit_info));
                        }
                    }
                }), true);
    }

    private void parseDeposits(List<FundDeposit> data) {
        Observable.just(data)
                .map(new Function<List<FundDeposit>, String[]>() {
                    @Override
                    public String[] apply(List<FundDeposit> fundDeposits) throws Exception {
                        List<String> branchList = new ArrayList<>();
                        // A fresh map per load, so branch types from a previously chosen city
                        // cannot be picked up for the current one.
                        branchTypeMap = new HashMap<>();
                        for (FundDeposit deposit : fundDeposits) {
                            branchList.add(deposit.getPARA_VALUE());
                            branchTypeMap.put(deposit.getPARA_VALUE(), deposit.getPARA_TYPE());
                        }
                        return branchList.toArray(new String[0]);
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new ActionConsumer<String[]>() {
                    @Override
                    public void accept(String[] branches) {
                        showBranchDialog(branches);
                    }
                });
    }

    private void showBranchDialog(final String[] branches) {
        PYListDialog dialog = PYListDialog.create(getActivity(),
                R.string.choose_branch,
                0,
                branches,
                new DialogActionCallback() {
                    @Override
                    public boolean onAction(@NonNull PYListDialog.ListItem which, int which1) {
                        // branchTypeMap is filled before this dialog is shown; the type is looked
                        // up by the chosen name and sent with the stored province and city.
                        if (branchTypeMap != null) {
                            selectedBranch = branches[which1];
                            submitCard(selectedProvince, selectedCity, selectedBranch, branchTypeMap.get(selectedBranch));
                        }
                        return true;
                    }

                    @Override
                    public boolean isOutsideDismissAllowed() {
                        // Stepping back from the branch list reopens the cities of the stored
                        // province.
                        showCityDialog(selectedProvince);
                        return super.isOutsideDismissAllowed();
                    }
                })
                .setNegativeTextRes(R.string.back)
                .setNegativeTextColorRes(R.color.colorPrimary);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void submitCard(final String province, final String city, final String branch, String branchType) {
        // Sends the card's channel id, card number, deposit name and channel name together with
        // the chosen branch type, province, city and branch name.
        addRequest(RequestFactory.getInstance()
                .setDividendMethodSimple(card.getCHANNEL_ID(),
                        card.getBANK_CARD_NO(),
                        card.getDEPOSIT_NAME(),
                        card.getCHANNEL_NAME(),
                        branchType,
                        province,
                        city,
                        branch,
                        new HttpErrorCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // Both paths update the label and call addNewCard(null). The
                                // cancel-fund flow then posts a Ticket event and closes the
                                // screen, while the normal flow shows the server's message, posts
                                // the "fund_add_card" event and stays open.
                                if (operateType == OperateType.TYPE_CANCEL_FUND) {
                                    tvDepositBank.setText(getString(R.string.fund_deposit_bank, province, city, branch));
                                    UserInfoManager.getInstance().addNewCard(null);
                                    EventBusUtils.post(new Ticket());
                                    back();
                                } else {
                                    ToastUtil.showToast(data);
                                    tvDepositBank.setText(getString(R.string.fund_deposit_bank, province, city, branch));
                                    UserInfoManager.getInstance().addNewCard(null);
                                    EventBusUtils.post(new StringHolder("fund_add_card"));
                                }
                            }
                        }), true);
    }

    /**
     * SOURCE retention means the annotation only marks int parameters for compile-time checks; at
     * runtime the values are plain ints 1 and 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OperateType {
        int TYPE_NORMAL = 1, TYPE_CANCEL_FUND = 2;
    }
}
