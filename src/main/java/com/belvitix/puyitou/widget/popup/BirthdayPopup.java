package com.belvitix.puyitou.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;

public class BirthdayPopup extends razerdp.basepopup.BasePopupWindow {

    public BirthdayPopup(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);

        // Tapping mAnimaView opens the card package first, then calls dismiss().
        mAnimaView.setOnClickListener(view -> {
            ActivityNavigator.openMyCardPackage(getContext());
            dismiss();
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_birthday);
    }

    /**
     * mAnimaView slides up from 300 px below while fading in from 0.4 alpha. The fade ends at 375 ms and
     * the overshooting slide at 600 ms.
     */
    @Override
    protected Animator initShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        Animator translateAnim = ObjectAnimator.ofFloat(mAnimaView, View.TRANSLATION_Y, 300.0f, 0)
                .setDuration(600);
        translateAnim.setInterpolator(new OvershootInterpolator());
        set.playTogether(translateAnim, ObjectAnimator.ofFloat(mAnimaView, View.ALPHA, 0.4f, 1.0f).setDuration(375));
        return set;
    }

    @Override
    protected Animator initExitAnimator() {
        AnimatorSet set = new AnimatorSet();
        Animator translateAnim = ObjectAnimator.ofFloat(mAnimaView, View.TRANSLATION_Y, 0.0f, 250)
                .setDuration(600);
        // A negative tension makes the curve dip below zero first. At 20% of the time it is at
        // -0.28, about 70 px upward, before it drops to 250.
        translateAnim.setInterpolator(new OvershootInterpolator(-6));
        // The 800 ms fade outlasts the 600 ms slide, so mAnimaView keeps fading after it stops moving.
        set.playTogether(translateAnim, ObjectAnimator.ofFloat(mAnimaView, View.ALPHA, 1.0f, 0.0f).setDuration(800));
        return set;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }
}
