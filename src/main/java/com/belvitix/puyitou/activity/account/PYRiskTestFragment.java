/*
 * Shows the user's current risk level and, when the test button is tapped, asks the hosting
 * activity to start the test through TestStartListener. The level text comes from UserInfoManager,
 * using 0 when no user info is loaded yet. Clicks reach onClick through the generated binding's
 * debounced listener.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;

public class PYRiskTestFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_risk_test;
    }

    /**
     * Set only when the hosting activity implements TestStartListener and cleared in onDetach;
     * onClick null-checks it.
     */
    private TestStartListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof TestStartListener) {
            listener = (TestStartListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        TextView tvRiskLevel = (TextView) rootView.findViewById(R.id.tv_risk_level);
        // Falls back to 0 when getUserInfo returns null, so getRiskLevelText always receives a
        // value.
        int fundRisk = UserInfoManager.getInstance().getUserInfo() != null ? UserInfoManager.getInstance().getUserInfo().getFundRisk() : 0;
        tvRiskLevel.setText(UserInfoManager.getRiskLevelText(fundRisk));
    }

    @Override
    @OnClick(R.id.btn_test)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                if (listener != null) {
                    listener.onStartTest();
                }
                break;
        }
    }

    @Override
    protected void loadNetData() {

    }

    public interface TestStartListener {
        void onStartTest();
    }
}
