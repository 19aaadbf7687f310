/*
 * Started service that sends the saved gesture setting from AppPrefs to the server once created,
 * ignores both the result and any error, and stops itself on completion.
 */
package com.belvitix.puyitou.service;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.AppPrefs;

public class SendGesturesService extends PytBaseService {

    private static final String tag = SendGesturesService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        sendGestures();
    }

    private void sendGestures() {
        // The preference is read once, at creation, so a change made while the request is in
        // flight is not sent.
        boolean use = AppPrefs.isUseGesture();
        Request call = RequestFactory.getInstance().setOpenStatus(use, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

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
