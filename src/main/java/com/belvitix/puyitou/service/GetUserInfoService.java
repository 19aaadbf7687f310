/*
 * Started service that fetches the user profile once created. It sets login state 4 before the
 * request, then either saves the returned UserInfo or sets state 5 when the result is null or the
 * request fails. It stops itself on completion.
 */
package com.belvitix.puyitou.service;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;

public class GetUserInfoService extends PytBaseService {
    private static final String tag = GetUserInfoService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        loadUserInfo();
    }

    private void loadUserInfo() {
        UserInfoManager.getInstance().setLoginState(4);
        Request call = RequestFactory.getInstance().getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // This path sets no login state here, so the state stays at 4 unless
                    // saveUserInfo changes it.
                    UserInfoManager.getInstance().saveUserInfo(userInfo);
                } else {
                    UserInfoManager.getInstance().setLoginState(5);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                UserInfoManager.getInstance().setLoginState(5);
            }

            @Override
            public void onComplete() {
                stopSelf();
            }
        });
        RequestManager.INSTANCE.enqueue(call.setTag(tag));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag passed here is the same string attached to the request.
        getApp().updateHost(tag);
    }
}
