/*
 * Guards on login state: check reads UserInfoManager's logged-in flag, and handle opens the login
 * screen from the held fragment.
 */
package com.belvitix.puyitou.guard;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;

public class LoginGuard implements Guard {
    private Fragment fragment;

    public LoginGuard(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean check() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    @Override
    public void handle() {
        Intent intent = new Intent(fragment.getActivity(), PYLoginActivity.class);
        fragment.startActivity(intent);
    }
}
