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

import io.reactivex.g_2;
import io.reactivex.a.b.a_2;

import java.util.concurrent.TimeUnit;

public class PYLoginActivity extends BaseActivity implements PYLoginFragment.LoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (savedInstanceState == null) {
            e().a().a(R.id.container, PYLoginFragment.newInstance()).c();
        }
    }

    @Override
    public void onLoginSuccess() {
        String gestureUser = AppPrefs.getGestureUser();
        String number = AppPrefs.getNumber();
        if(number.equals(gestureUser)){
            finishWithSuccess();
        }else {
            AppPrefs.setGestureUser(number);
            AppPrefs.setLock(null);
            startActivityForResult(new Intent(PYLoginActivity.this, PYGesturesSetupActivity.class), 1);
        }

        g_2.a(1000L, TimeUnit.MILLISECONDS)
                .a(a_2.a())
                .a(bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .c(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long action) {
                        PushDispatcher.INSTANCE.onUserLogin(PYLoginActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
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
