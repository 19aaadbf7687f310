/*
 * Result page for a combination redemption in which only some funds went through. A CombRedeem
 * passed under "info" supplies the arrival date shown in the tip. The single button opens the
 * user's fund page and closes this one.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.CombRedeem;

/**
 * 组合部分赎回失败 (PYNormalActivity 304): some funds of the combination were redeemed, the others
 * failed. Shows when the redeemed part arrives.
 */
public class PYCombRedeemPartFailFragment extends BaseFragment {

    /**
     * Looked up by hand in initViews rather than bound by annotation.
     */
    TextView mTvTip;

    private CombRedeem combRedeem;

    /**
     * The Bundle is expected to come from createArguments. Without arguments, onNoArguments closes
     * the page.
     */
    public static PYCombRedeemPartFailFragment newInstance(Bundle args) {
        PYCombRedeemPartFailFragment fragment = new PYCombRedeemPartFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stored under "info", the key onGetArguments reads back.
     */
    public static Bundle createArguments(CombRedeem combRedeem) {
        Bundle args = new Bundle();
        args.putSerializable("info", combRedeem);
        return args;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        combRedeem = (CombRedeem) arguments.getSerializable("info");
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        // With no arguments there is nothing to show, so the page closes right away.
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comb_redeem_part_fail;
    }

    @Override
    protected void initViews() {
        mTvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        // A Bundle without "info" leaves combRedeem null, and the tip then keeps the text from the
        // layout.
        if (combRedeem != null) {
            // Only the date part of the arrival time goes into the sentence, using the yyyy-MM-dd
            // pattern.
            mTvTip.setText("部分基金赎回失败，赎回成功部分最迟"
                    + TimeUtil.format(combRedeem.getArrivedTime(), "yyyy-MM-dd") + "前到帐");
        }
        rootView.findViewById(R.id.btn_myfund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fund page first and then closes this one, so the fund page takes its
                // place.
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
        return "组合部分赎回失败";
    }
}
