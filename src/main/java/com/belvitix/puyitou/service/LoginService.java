/*
 * Started service that logs in with credentials passed in the intent. On success it notifies
 * UserInfoManager and, when a fund card number was given, adds that card too. start packs the
 * arguments as extras, onStartCommand copies them into fields, and login reads those fields to
 * build the request. The service stops itself once the request completes.
 */
package com.belvitix.puyitou.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;

public class LoginService extends PytBaseService {


    private static final String tag = LoginService.class.getSimpleName();

    private String phone;
    private String pwd;
    private String checkCode;
    private boolean useGesture;
    private String fundCardNo;

    /**
     * Each call starts or reuses the single service instance, so the fields hold the values from
     * the most recent start.
     */
    public static void start(Context context, String phone, String pwd, String checkCode, boolean useGesture, String fundCardNo) {
        Intent intent = new Intent(context, LoginService.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra("check_code", checkCode);
        intent.putExtra("use_gesture", useGesture);
        intent.putExtra("fund_card_no", fundCardNo);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent comes from a system restart that lacks the original extras; stopping
            // and returning START_NOT_STICKY avoids a login attempt with no credentials.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");
        checkCode = intent.getStringExtra("check_code");
        useGesture = intent.getBooleanExtra("use_gesture", false);
        fundCardNo = intent.getStringExtra("fund_card_no");
        login();
        return super.onStartCommand(intent, flags, startId);
    }

    private void login() {
        Request call = RequestFactory.getInstance().requestLogin(phone, pwd, checkCode, useGesture, new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                UserInfoManager.getInstance().onLoginSuccess();
                // The card is added only after a successful login and only for a non-empty number;
                // a failure does nothing beyond stopping the service.
                if (!TextUtils.isEmpty(fundCardNo)) {
                    UserInfoManager.getInstance().addNewCard(fundCardNo);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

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
        getApp().updateHost(tag);
    }
}
