/*
 * Unlock screen for the gesture password: it shows the masked phone number, compares each drawn
 * pattern with the stored one and counts failures down from MAX_TRIES. A match finishes with
 * RESULT_OK, and running out of tries logs the user out and finishes with RESULT_CANCELED. The
 * forget link chains two child screens: the login password check, then gesture setup. After setup,
 * the new use flag is reported through SendGesturesService, and this screen finishes with
 * RESULT_OK whatever the setup returned.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.service.SendGesturesService;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.PYLockPatternView;

import java.util.List;

/**
 * 手势密码解锁：绘制的手势与保存的手势（AppPrefs.getLock）一致时返回 RESULT_OK。
 * 连续错误 5 次退出登录并返回 RESULT_CANCELED；“忘记手势密码”先验证登录密码，再重新设置手势。
 */
public class PYGesturesLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_TRIES = 5;
    private static final int REQUEST_CHECK_LOGIN_PWD = 1;
    private static final int REQUEST_SETUP_GESTURE = 2;

    private PYLockPatternView lockView;
    private TextView tvTip;
    /**
     * The count lives in this activity instance only, so each new launch of the screen starts
     * again at five tries.
     */
    private int triesLeft = MAX_TRIES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures_login);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        ((TextView) findViewById(R.id.tv_phone)).setText(maskNumber(AppPrefs.getNumber()));
        findViewById(R.id.tv_forget).setOnClickListener(this);
        lockView = (PYLockPatternView) findViewById(R.id.lock_view);
        // The drawn path is hidden unless the user turned path display on; that flag is written by
        // the gesture settings page.
        lockView.setInStealthMode(!AppPrefs.isShowPath());
        lockView.setOnPatternListener(new PYLockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<PYLockPatternView.Cell> pattern) {
                checkPattern(PYLockPatternView.patternToString(pattern));
            }
        });
    }

    private static String maskNumber(String number) {
        // Null, empty and numbers under seven characters are shown unchanged; "13800005678" gives
        // "138****5678", the first three and last four characters around four stars.
        if (TextUtils.isEmpty(number) || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private void checkPattern(String pattern) {
        // Both sides are in the patternToString form, the same form the setup screen stores with
        // AppPrefs.setLock.
        if (TextUtils.equals(pattern, AppPrefs.getLock())) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Example: the first wrong pattern leaves 4 and shows that in the tip; the fifth brings
        // the count to 0, so the user is logged out instead.
        triesLeft--;
        if (triesLeft <= 0) {
            Toast.makeText(this, R.string.gesture_wrong_too_many, Toast.LENGTH_SHORT).show();
            UserInfoManager.getInstance().logout();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        lockView.setWrong(true);
        tvTip.setText(getString(R.string.gesture_wrong_left, triesLeft));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forget) {
            startActivityForResult(new Intent(this, PYCheckLoginPwdActivity.class), REQUEST_CHECK_LOGIN_PWD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_LOGIN_PWD) {
            if (resultCode == RESULT_OK) {
                // 登录密码验证通过，重新设置手势
                AppPrefs.setLock(null);
                // The old gesture is already cleared, so if setup is skipped no stored gesture
                // remains and the branch below turns gesture use off.
                startActivityForResult(new Intent(this, PYGesturesSetupActivity.class), REQUEST_SETUP_GESTURE);
            }
        } else if (requestCode == REQUEST_SETUP_GESTURE) {
            // Setup returning RESULT_OK turns gestures on and a cancel turns them off; the service
            // is started in both cases so the new state is reported, and unlock counts as passed
            // either way.
            AppPrefs.setUseGesture(resultCode == RESULT_OK);
            startService(new Intent(this, SendGesturesService.class));
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 返回键不能绕过手势解锁：把应用退到后台。
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
