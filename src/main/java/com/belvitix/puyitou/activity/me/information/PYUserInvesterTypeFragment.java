/*
 * Shows the user's investor classification with a styled description and offers two ways out of
 * the screen. newInstance stores the type in the arguments, onGetArguments reads it back into
 * investType, and initViews builds every view from that one value. A type of 1 hides the improve
 * button and uses the professional label and plain professional description. Any other value keeps
 * the button and uses the common label with one sentence of the description in bold black. The
 * back button opens the fund index, posts a ClassNameFilter for PYUserInfoActivity on the event
 * bus and finishes the host activity.
 */
package com.belvitix.puyitou.activity.me.information;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.ClassNameFilter;
import com.belvitix.ui.util.ViewVisibilityUtil;

public class PYUserInvesterTypeFragment extends BaseFragment {

    @BindView(R.id.tv_invester_certify)
    TextView mTvInvesterCertify;
    @BindView(R.id.invest_desc)
    TextView mInvestDesc;
    @BindView(R.id.btn_back_to_fund)
    Button mBtnBackToFund;
    @BindView(R.id.btn_apply_to_improve)
    Button mBtnImprove;

    // 1 marks a professional investor, any other value a common one
    private int investType = 0;

    /**
     * The "investType" key must match the one read in onGetArguments, or the value falls back to 0
     * there.
     */
    public static PYUserInvesterTypeFragment newInstance(int investType){
        Bundle bundle = new Bundle();
        bundle.putInt("investType", investType);

        PYUserInvesterTypeFragment fragment = new PYUserInvesterTypeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);

        // A missing argument reads as 0, so the screen then shows the common investor variant.
        investType = arguments.getInt("investType", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_invest_type;
    }

    @Override
    protected void initViews() {
        // For example, investType 1 gives View.GONE for the improve button, and 0 or 2 give
        // View.VISIBLE.
        ViewVisibilityUtil.setVisibility(investType == 1 ? View.GONE : View.VISIBLE, new View[]{mBtnImprove});

        // The chosen label is inserted into the certify format string, then that same substring is
        // selected and coloured with the primary colour, so the label must appear unchanged in the
        // formatted text.
        String investStr = investType == 1 ?
                StringUtils.getString(R.string.fund_professional_investor) :
                StringUtils.getString(R.string.fund_common_investor);
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.user_info_detail_certify, investStr)
                .select(investStr).colorRes(R.color.colorPrimary))
                .into(mTvInvesterCertify);

        // Selects one fixed sentence inside common_investor_desc and makes it bold black; the
        // selection only matches if the resource contains that exact sentence.
        CharSequence investDescCommon = MultiSpanUtil.create(StringUtils.getString(R.string.common_investor_desc))
                .select("普通投资者和专业投资者在一定条件下可以相互转化。")
                .colorRes(R.color.color_black1)
                .typeface(Typeface.DEFAULT_BOLD)
                .build();
        mInvestDesc.setText(investType == 1 ? StringUtils.getString(R.string.pro_investor_desc) : investDescCommon);
    }

    @Override
    protected void loadNetData() {

    }

    @OnClick(R.id.btn_back_to_fund)
    void fin(){
        // Navigation comes first, then the ClassNameFilter event naming PYUserInfoActivity, and
        // the host activity is finished last.
        ActivityNavigator.openFundIndex(getActivity());
        EventBusUtils.post(new ClassNameFilter(PYUserInfoActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.btn_apply_to_improve)
    void toImprove(){
        ActivityNavigator.openUserInfoForResult(this, 21, 0, null);
    }
}
