/*
 * Two-step gesture entry. The first pattern, which must have at least MIN_CELLS cells, is kept in
 * firstPattern and echoed in the small NinePointView preview. The second pattern must equal the
 * first as a string: a match saves it and finishes with RESULT_OK. A mismatch or the reset link
 * starts over from the first step, and skip finishes with RESULT_CANCELED.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.NinePointView;
import com.belvitix.puyitou.widget.PYLockPatternView;

import java.util.List;

/**
 * 设置手势密码：绘制两次相同的手势（至少 4 个点）后保存到 AppPrefs.setLock 并返回 RESULT_OK；
 * 跳过或返回为 RESULT_CANCELED。
 */
public class PYGesturesSetupActivity extends BaseActivity implements View.OnClickListener {
    private static final int MIN_CELLS = 4;

    private PYLockPatternView lockView;
    private NinePointView ninePointView;
    private TextView tvTip;
    /**
     * Null while the first drawing is awaited; once a drawing is accepted it holds that pattern in
     * the patternToString form.
     */
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures_setup);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        ninePointView = (NinePointView) findViewById(R.id.nine_point_view);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        lockView = (PYLockPatternView) findViewById(R.id.lock_view);
        lockView.setOnPatternListener(new PYLockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<PYLockPatternView.Cell> pattern) {
                onPattern(pattern);
            }
        });
    }

    private void onPattern(List<PYLockPatternView.Cell> pattern) {
        String value = PYLockPatternView.patternToString(pattern);
        if (firstPattern == null) {
            // The length rule applies only to the first drawing; the second only has to match it.
            if (pattern.size() < MIN_CELLS) {
                lockView.setWrong(true);
                tvTip.setText(R.string.gesture_too_short);
                return;
            }
            firstPattern = value;
            // The preview keeps the accepted pattern visible while the big grid is cleared for the
            // confirming drawing.
            ninePointView.setCells(pattern);
            lockView.clearPattern();
            tvTip.setText(R.string.gesture_draw_again);
        } else if (firstPattern.equals(value)) {
            AppPrefs.setLock(value);
            setResult(RESULT_OK);
            finish();
        } else {
            // restart sets the draw-new tip first and it is then replaced by the not-same tip;
            // swapping the two lines would hide the mismatch message.
            restart();
            tvTip.setText(R.string.gesture_not_same);
        }
    }

    private void restart() {
        firstPattern = null;
        ninePointView.clearCells();
        lockView.clearPattern();
        tvTip.setText(R.string.gesture_draw_new);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                restart();
                break;
            case R.id.tv_skip:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
