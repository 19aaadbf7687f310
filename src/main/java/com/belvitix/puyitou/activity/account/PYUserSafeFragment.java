/*
 * Account security menu that only routes clicks on seven entries to their screens and loads
 * nothing itself. Some entries start activities directly and others go through ActivityNavigator.
 * The trade password entry chooses between setting and editing by whether the user already has
 * one.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.bankcard.PYMyCardSettingActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.FragmentRouter;

/**
 * 账户安全：登录密码、交易密码、手势密码、风险测评、银行卡、个人信息和绑定手机的入口。
 */
public class PYUserSafeFragment extends BaseFragment implements View.OnClickListener {

    public static PYUserSafeFragment newInstance() {
        return new PYUserSafeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_safe;
    }

    @Override
    protected void initViews() {
        // These ids must match the cases in onClick: an id left out here never receives clicks,
        // and one left out there is ignored.
        setViewClickListener(this, R.id.tv_login_pwd, R.id.tv_trade_pwd, R.id.tv_gesture, R.id.tv_risk_test,
                R.id.tv_bank_card, R.id.tv_user_info, R.id.tv_change_phone);
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_pwd:
                startActivity(new Intent(getActivity(), PYLoginPwdSettingActivity.class));
                break;
            case R.id.tv_trade_pwd:
                // 未设置交易密码时先设置，已设置时修改
                if (UserInfoManager.getInstance().hasTransPassword()) {
                    ActivityNavigator.openTradePwdEdit(getActivity(), 1);
                } else {
                    startActivity(new Intent(getActivity(), PYTradeSetPwdActivity.class));
                }
                break;
            case R.id.tv_gesture:
                // The gesture page is opened by a router key inside the generic page activity, not
                // by naming a class.
                ActivityNavigator.openNormalPage(getActivity(), FragmentRouter.PYSettingRouter.FRAGMENT_GESTURE_SETTING);
                break;
            case R.id.tv_risk_test:
                ActivityNavigator.openRiskTest(getActivity());
                break;
            case R.id.tv_bank_card:
                startActivity(new Intent(getActivity(), PYMyCardSettingActivity.class));
                break;
            case R.id.tv_user_info:
                // The 18 and null are passed as they stand; the meaning of the values is defined
                // by ActivityNavigator.
                ActivityNavigator.openUserInfo(getActivity(), 18, null);
                break;
            case R.id.tv_change_phone:
                // Started without asking for a result, so this menu is not told when the phone
                // number changes.
                startActivity(new Intent(getActivity(), PYModifyPhoneActivity.class));
                break;
        }
    }
}
