/*
 * Started service that requests a string through getSenseFlag once created. It stores a non-null
 * result with updateUserRcode, sets login state 5 on failure and stops itself on completion.
 */
package com.belvitix.puyitou.service;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;

public class GetUserRcodeService extends PytBaseService {

    private static final String tag = GetUserRcodeService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        loadUserRcode();
    }

    private void loadUserRcode() {
        Request call = RequestFactory.getInstance().getSenseFlag(new ResultCallback<String>() {
            @Override
            public void onSuccess(String rcode) {
                // A null result changes nothing and, unlike a failure, leaves the login state
                // alone.
                if (rcode != null) {
                    UserInfoManager.getInstance().updateUserRcode(rcode);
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
        // Tagging with the class name ties the request to the same string later handed to
        // updateHost.
        RequestManager.INSTANCE.enqueue(call.setTag(tag));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApp().updateHost(tag);
    }
}
