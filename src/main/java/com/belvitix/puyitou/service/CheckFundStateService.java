/*
 * Started service that, once created, asks the server for a status flag, stores the outcome in
 * FundTradeGuard, announces it on the event bus and then stops itself. Success posts a
 * BooleanHolder with the flag, failure posts an IntStringPair with the error code and message, and
 * completion posts a Beacon.
 */
package com.belvitix.puyitou.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.holder.Beacon;
import com.belvitix.puyitou.holder.BooleanHolder;
import com.belvitix.puyitou.holder.IntStringPair;
import com.belvitix.puyitou.net.http.RequestFactory;

public class CheckFundStateService extends PytBaseService {

    private static final String tag = CheckFundStateService.class.getSimpleName();

    /**
     * Defers to PytBaseService, which returns null, so this service cannot be bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkFundState();
    }

    private void checkFundState() {
        // On success, fund checks follow the server flag and the on-start check flag is cleared;
        // on failure, checks are turned off and the on-start check flag is set to true.
        Request<Boolean> call = RequestFactory.getInstance().getStatusFlag(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean on) {
                EventBusUtils.post(new BooleanHolder(on));
                FundTradeGuard.getInstance().setFundChecksEnabled(on);
                FundTradeGuard.getInstance().setCheckStateOnStart(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                EventBusUtils.post(new IntStringPair(errCode, errMsg));
                FundTradeGuard.getInstance().setFundChecksEnabled(false);
                FundTradeGuard.getInstance().setCheckStateOnStart(true);
            }

            @Override
            public void onComplete() {
                EventBusUtils.post(new Beacon());
                // Stopping here ends the service once the request is done, which leads to
                // onDestroy.
                stopSelf();
            }
        });
        RequestManager.INSTANCE.add(call, tag);
    }

    @Override
    public void onDestroy() {
        getApp().updateHost(tag);
        super.onDestroy();
    }
}
