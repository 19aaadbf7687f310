/*
 * On attach, starts the FundTradeGuard check service and then, when a subclass requires login and
 * no user is logged in, opens the login page; the fragment still attaches either way.
 */
package com.belvitix.puyitou.activity.fund.base;

import android.content.Context;

import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;

public abstract class BaseFundFragment extends BaseFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FundTradeGuard.getInstance().startCheckService();
        if (needsLogin() && !UserInfoManager.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginPage(context);
        }
    }

    /**
     * Defaults to no login; subclasses override it to require one.
     */
    protected boolean needsLogin(){
        return false;
    }
}
