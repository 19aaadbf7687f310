/*
 * Result page for a combination redemption. The status, the message text and an optional
 * CombinationItem arrive in the argument Bundle. initViews uses them to pick the headline and
 * decide whether the retry button shows. Only status 1 hides the retry button. Any other status
 * shows it, with a failure headline that names the combination when one was passed.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.CombinationItem;

/**
 * 组合赎回结果 (PYNormalActivity 297). Status 1: the redemption was accepted, the text tells when the
 * money arrives. Status 2: the redemption failed, the text is the error message.
 */
public class PYCombRedeemStatusFragment extends BaseFragment {

    /**
     * These three views are looked up by hand in initViews.
     */
    TextView mTvStatus;
    TextView mTvTip;
    View mBtnTryAgain;

    /**
     * Read with getInt, so a Bundle without "status" gives 0, which takes the failure branch.
     */
    private int status;
    private String text;
    /**
     * Null when the arguments came from the two-argument createArguments.
     */
    private CombinationItem combinationItem;

    public static PYCombRedeemStatusFragment newInstance(Bundle args) {
        PYCombRedeemStatusFragment fragment = new PYCombRedeemStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These keys must match the ones read back in onGetArguments.
     */
    public static Bundle createArguments(int status, String text) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("text", text);
        return args;
    }

    /**
     * Adds the combination under "combination_item" so that the failure headline can name it.
     */
    public static Bundle createArguments(int status, String text, CombinationItem combinationItem) {
        Bundle args = createArguments(status, text);
        args.putParcelable("combination_item", combinationItem);
        return args;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        status = arguments.getInt("status");
        text = arguments.getString("text");
        // Absent for the two-argument form, in which case getParcelable returns null.
        combinationItem = arguments.getParcelable("combination_item");
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        // Without arguments there is no status to show, so the page closes.
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comb_redeem_status;
    }

    @Override
    protected void initViews() {
        mTvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        mTvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        mBtnTryAgain = rootView.findViewById(R.id.btn_try_again);
        // Only exactly 1 counts as accepted. A status of 0 (key missing), 2 or any other value
        // gets the failure view.
        if (status == 1) {
            mTvStatus.setText("赎回申请已受理");
            mBtnTryAgain.setVisibility(View.GONE);
        } else {
            // For example, a combination named X gives "X赎回失败". With no item, the headline is the
            // bare "赎回失败".
            mTvStatus.setText(combinationItem != null
                    ? combinationItem.getCombinationName() + "赎回失败" : "赎回失败");
            mBtnTryAgain.setVisibility(View.VISIBLE);
        }
        // Set in both branches: the arrival note on success, the error message on failure.
        mTvTip.setText(text);
        // "Try again" returns to the redeem page, which stays open under this one.
        mBtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Opens the fund page and then closes this one.
        rootView.findViewById(R.id.btn_myfund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openFundMe(getContext());
                back();
            }
        });
    }

    /**
     * Nothing to load, because everything shown comes from the arguments.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "组合赎回结果";
    }
}
