/*
 * Lets the user decide how much of the account balance auto-investing may use, then passes that
 * choice and the incoming settings on to the next page. Arguments from buildArguments are read
 * into optType, productType and selectedId. On load, the usable balance is fetched and shown. One
 * action passes a flag of 0 with a reserve of 0.0. The other first needs the setting link to
 * reveal the reserve field, then passes a flag of 1 with the typed amount. Both actions open page
 * code 514 with arguments from PYAutoAreaSelectionFragment.buildArguments.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYAutoChooseMoneyFragment extends BaseFragment {
    private String optType;
    private int productType;
    private int selectedId;

    @BindView(R.id.tv_balance_setting)
    TextView tvBalanceSetting;
    @BindView(R.id.ll_balance_all_invest)
    View llBalanceAllInvest;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.cet_reserved_money)
    ClearableEditText cetReservedMoney;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.view_divider)
    View dividerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The bundle should come from buildArguments so that its keys match the ones read in
     * onGetArguments.
     */
    public static PYAutoChooseMoneyFragment newInstance(Bundle args) {
        PYAutoChooseMoneyFragment fragment = new PYAutoChooseMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PYAutoChooseProductFragment calls this with product type 16 or 17. These keys must stay
     * identical to those read in onGetArguments.
     */
    public static Bundle buildArguments(String optType, int productType, int selectedId) {
        Bundle bundle = new Bundle();
        bundle.putString("opt_type", optType);
        bundle.putInt("product_type", productType);
        bundle.putInt("selectedId", selectedId);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_choose_money;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        optType = arguments.getString("opt_type");
        productType = arguments.getInt("product_type");
        // selectedId falls back to -1 when its key is absent, while a missing product_type reads
        // as 0 and a missing opt_type as null.
        selectedId = arguments.getInt("selectedId", -1);
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is nothing to forward to the next page, so the fragment goes
        // back at once.
        back();
    }

    @Override
    protected void initViews() {
        // The watcher keeps btnSubmit's enabled state in step with whether the reserve field is
        // filled.
        cetReservedMoney.addTextWatcher(textWatcher);
    }

    @Override
    protected void loadNetData() {
        addRequest(RequestFactory.getInstance().getMyAssets(new HttpErrorCallback<MyAssets>() {
            @Override
            public void onSuccess(MyAssets response) {
                // The response can arrive after the fragment has left its activity, where
                // getString would fail. In that case the whole update, including the app-wide
                // cache, is skipped.
                if (getActivity() == null) return;
                // Shares the fetched assets through the app singleton, replacing whatever was
                // stored there before.
                PYTApp.getInstance().setMyAssets(response);
                // The usable amount is formatted by MoneyUtils, inserted into the auto_balance
                // string, and the result is parsed as HTML.
                tvAccountBalance.setText(Html.fromHtml(getString(R.string.auto_balance, MoneyUtils.formatMoney(response.getUseableAmount()))));
                FontManager.getInstance().applyFont(tvAccountBalance);
            }
        }), true);
    }

    @OnClick({R.id.tv_balance_setting, R.id.btn_submit, R.id.ll_balance_all_invest})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives every click first, before it is dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_balance_setting:
                showBalanceSetting();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.ll_balance_all_invest:
                investAllBalance();
                break;
        }
    }

    private void showBalanceSetting() {
        // Expands the reserve input in place. Removing the click listener makes later taps on this
        // text do nothing, so the field is not reset to 0 a second time.
        tvBalanceSetting.setText(Html.fromHtml(getString(R.string.setting_reserved_amount_unfolded)));
        tvBalanceSetting.setOnClickListener(null);
        tvBalanceSetting.setCompoundDrawables(null, null, null, null);
        // Seeds the field with 0. That edit fires the text watcher, which sets the submit button's
        // state right away.
        cetReservedMoney.setText("0");
        cetReservedMoney.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        tvUnit.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    private void submit() {
        // An empty field sends nothing. Otherwise the text is parsed with Double.valueOf, so "500"
        // becomes 500.0 and goes on with flag 1.
        if (TextUtils.isEmpty(cetReservedMoney.getText())) return;
        ActivityNavigator.openNormalPageWithBundle(getActivity(), 514,
                PYAutoAreaSelectionFragment.buildArguments(optType, 1, Double.valueOf(cetReservedMoney.getText()), productType, selectedId));
    }

    /**
     * Sends flag 0 and reserve 0.0 and never reads the input field, so it works even while the
     * field is hidden.
     */
    private void investAllBalance() {
        //保留金额为0
        ActivityNavigator.openNormalPageWithBundle(getActivity(), 514,
                PYAutoAreaSelectionFragment.buildArguments(optType, 0, 0.0, productType, selectedId));
    }

    private boolean isInputValid() {
        // The field's own isFilled check is the only rule behind the submit button's enabled
        // state.
        return cetReservedMoney.isFilled();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the programmatic setText in showBalanceSetting.
            btnSubmit.setEnabled(isInputValid());
        }
    };
}
