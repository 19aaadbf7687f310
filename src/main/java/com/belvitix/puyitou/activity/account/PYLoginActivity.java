/*
 * Hosts the login fragment and decides what follows a successful login. If the logged-in number
 * matches the stored gesture-lock owner, it finishes with RESULT_OK. Otherwise it resets the
 * gesture lock for the new number and opens gesture setup; that result sets the use-gesture flag,
 * starts SendGesturesService and then finishes with RESULT_OK. In both cases, one second after
 * login any pending push intent is dispatched.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.push.PushDispatcher;
import com.belvitix.puyitou.service.SendGesturesService;
import com.belvitix.puyitou.util.AppPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class PYLoginActivity extends BaseActivity implements PYLoginFragment.LoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, so adding here again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYLoginFragment.newInstance()).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        String gestureUser = AppPrefs.getGestureUser();
        String number = AppPrefs.getNumber();
        // AppPrefs.getNumber already holds the new number, because the fragment saves it before
        // calling this listener.
        if(number.equals(gestureUser)){
            finishWithSuccess();
        }else {
            AppPrefs.setGestureUser(number);
            // Clears the previous owner's lock so the new user must set their own pattern.
            AppPrefs.setLock(null);
            startActivityForResult(new Intent(PYLoginActivity.this, PYGesturesSetupActivity.class), 1);
        }

        // Bound to DESTROY so the dispatch is dropped if the activity is destroyed within the
        // one-second wait.
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .subscribe(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long action) {
                        PushDispatcher.INSTANCE.dispatchPendingIntent(PYLoginActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            // Any result other than RESULT_OK, such as backing out of setup, records that gestures
            // are not used.
            AppPrefs.setUseGesture(resultCode==Activity.RESULT_OK);
            startService(new Intent(this,SendGesturesService.class));
            finishWithSuccess();
        }
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
