/*
 * Shows a bank-card error message and offers a button to open card settings. The message comes
 * from the "error" argument, and an absent or empty message closes the flow at once. Every exit
 * (the button, back() and the system back key) posts a ClassNameFilter for PYChargeActivity on the
 * event bus and finishes the host activity.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.bankcard.PYMyCardSettingActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;

public class PYBankBanFragment extends BaseFragment {

    /**
     * Implemented by PYChargeActivity, which answers by showing this fragment.
     */
    public interface BankBanListener {
        void onBankBanned(String errorMessage);
    }

    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.btn_try_again)
    Button mBtnTryAgain;

    String errorMessage;

    public static PYBankBanFragment newInstance(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("error", errorMessage);
        PYBankBanFragment fragment = new PYBankBanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        // No default is given, so a missing key yields null, which the emptiness check treats the
        // same as "".
        errorMessage = bundle.getString("error");
        if (TextUtils.isEmpty(errorMessage)) {
            back();
        }
    }

    /**
     * Missing arguments are handled like an empty message: the flow is closed.
     */
    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_ban;
    }

    @Override
    protected void initViews() {
        mTvError.setText(errorMessage);
    }

    @Override
    protected void loadNetData() {

    }

    @OnClick(R.id.btn_try_again)
    void changeCard() {
        // Opens card settings and then closes this charge flow, so the user returns from settings
        // without landing back here.
        startActivity(new Intent(getActivity(), PYMyCardSettingActivity.class));
        back();
    }

    /**
     * Overridden so that closing posts the charge-activity event and then ends the whole activity.
     */
    @Override
    public void back() {
        EventBusUtils.post(new ClassNameFilter(PYChargeActivity.class));
        finishActivity();
    }

    @Override
    public boolean handleBackPress() {
        EventBusUtils.post(new ClassNameFilter(PYChargeActivity.class));
        finishActivity();
        // Returning true consumes the back press after doing the same work as back().
        return true;
    }
}
