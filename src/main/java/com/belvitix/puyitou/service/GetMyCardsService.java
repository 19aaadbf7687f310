/*
 * Started service that loads the user's cards, hands them to UserInfoManager together with a card
 * number taken from the starting intent, and stops itself when the request completes. A failure
 * makes no call to UserInfoManager.
 */
package com.belvitix.puyitou.service;

import android.content.Intent;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.RequestFactory;

import java.util.List;

public class GetMyCardsService extends PytBaseService {

    private String newCardNo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The callback reads this field only when the response arrives, so a later start
            // before then replaces the number it receives; the extra may be null.
            newCardNo = intent.getStringExtra("new_card_no");
            loadMyCards();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadMyCards() {
        Request call = RequestFactory.getInstance().getMyCards(new ResultCallback<List<MyCard>>() {
            @Override
            public void onSuccess(List<MyCard> cards) {
                UserInfoManager.getInstance().setCards(cards, newCardNo);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onComplete() {
                stopSelf();
            }
        });
        RequestManager.INSTANCE.enqueue(call.setTag("GetMyCardsService"));
    }

    @Override
    public void onDestroy() {
        getApp().updateHost("GetMyCardsService");
        super.onDestroy();
    }
}
