/*
 * Settings page for the gesture password with a use switch, a path display switch and a modify
 * link. The use switch is shown as on only while gestures are enabled and a gesture is stored, and
 * the other two controls are hidden otherwise. Turning the switch on, or tapping modify, opens the
 * setup screen, and its result decides the final state; turning it off saves at once. Each change
 * of the use flag starts SendGesturesService and then redraws the controls from the stored values.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.service.SendGesturesService;
import com.belvitix.puyitou.util.AppPrefs;

/**
 * 手势密码设置（PYNormalActivity 665）：开启/关闭手势密码、显示手势轨迹、修改手势密码。
 * 开关变化后由 SendGesturesService 把开启状态告诉服务器。
 */
public class PYGesturesSettingFragment extends BaseFragment implements View.OnClickListener {
    private static final int REQUEST_SETUP_GESTURE = 1;

    private CheckBox cbUseGesture;
    private CheckBox cbShowPath;
    private View tvModify;

    public static PYGesturesSettingFragment newInstance() {
        return new PYGesturesSettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gestures_setting;
    }

    @Override
    protected void initViews() {
        cbUseGesture = (CheckBox) rootView.findViewById(R.id.cb_use_gesture);
        cbShowPath = (CheckBox) rootView.findViewById(R.id.cb_show_path);
        tvModify = rootView.findViewById(R.id.tv_modify_gesture);
        tvModify.setOnClickListener(this);
        // The saved value is restored before the listener is attached, so setting it does not
        // write it straight back.
        cbShowPath.setChecked(AppPrefs.isShowPath());
        cbShowPath.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setShowPath(isChecked);
            }
        });
        showGestureState();
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // in showGestureState never start setup or the service.
        cbUseGesture.setOnClickListener(this);
    }

    private void showGestureState() {
        // Both conditions are needed: with the flag still set but the lock cleared, as the unlock
        // screen does before a reset, the switch shows off.
        boolean use = AppPrefs.isUseGesture() && !android.text.TextUtils.isEmpty(AppPrefs.getLock());
        cbUseGesture.setChecked(use);
        cbShowPath.setVisibility(use ? View.VISIBLE : View.GONE);
        tvModify.setVisibility(use ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_use_gesture:
                // A CheckBox toggles its state before onClick runs, so isChecked here is the state
                // the user has just asked for.
                if (cbUseGesture.isChecked()) {
                    // The box already shows checked, but it stays checked only if setup returns
                    // RESULT_OK; otherwise onActivityResult resets it.
                    startActivityForResult(new Intent(getActivity(), PYGesturesSetupActivity.class), REQUEST_SETUP_GESTURE);
                } else {
                    setUseGesture(false);
                }
                break;
            case R.id.tv_modify_gesture:
                startActivityForResult(new Intent(getActivity(), PYGesturesSetupActivity.class), REQUEST_SETUP_GESTURE);
                break;
        }
    }

    /**
     * The flag is stored first, so the service reads the new value when it starts, and the
     * controls are then redrawn from the stored state.
     */
    private void setUseGesture(boolean use) {
        AppPrefs.setUseGesture(use);
        getActivity().startService(new Intent(getActivity(), SendGesturesService.class));
        showGestureState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETUP_GESTURE) {
            if (resultCode == Activity.RESULT_OK) {
                setUseGesture(true);
            } else {
                // A cancelled setup redraws from the stored values, which unticks the box the user
                // had just checked.
                showGestureState();
            }
        }
    }
}
