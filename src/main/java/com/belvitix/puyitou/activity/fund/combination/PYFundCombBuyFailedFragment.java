/*
 * Shows a purchase-failure screen: the error text arrives through the Bundle built by
 * buildArguments and is displayed by initViews. The try-again button only goes back to the
 * previous screen. The my-fund button opens the user's fund screen, posts a ClassNameFilter event
 * naming the buy and combination activities, and then closes this screen.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;

public class PYFundCombBuyFailedFragment extends BaseFragment {

    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.btn_try_again)
    Button mBtnTryAgain;
    @BindView(R.id.btn_myfund)
    Button mBtnMyfund;

    String errorMessage;

    public static PYFundCombBuyFailedFragment newInstance(Bundle arguments) {
        PYFundCombBuyFailedFragment f = new PYFundCombBuyFailedFragment();
        f.setArguments(arguments);
        return f;
    }

    /**
     * The "errormsg" key must match the one read in onGetArguments; a null message is stored as
     * is.
     */
    public static Bundle buildArguments(String errormsg) {
        Bundle arguments = new Bundle();
        arguments.putString("errormsg", errormsg);

        return arguments;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);

        errorMessage = arguments.getString("errormsg");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_plan_buy_failed;
    }

    @Override
    protected void initViews() {
        mTvError.setText(errorMessage);
    }

    /**
     * This screen needs no network load, because all it shows is the message it was given.
     */
    @Override
    protected void loadNetData() {

    }

    /**
     * Try again only returns to the previous screen, which is the confirmation screen left open
     * after a failed order.
     */
    @OnClick(R.id.btn_try_again)
    @Override
    public void back() {
        super.back();
    }

    @OnClick(R.id.btn_myfund)
    void goToMyfund() {
        ActivityNavigator.openFundMe(getContext());
        // Posts the two activity classes through the event bus before back(), so any
        // ClassNameFilter subscriber receives the event while this screen is still open.
        EventBusUtils.post(new ClassNameFilter(PYFundCombBuyActivity.class, PYFundCombActivity.class));
        back();
    }
}
