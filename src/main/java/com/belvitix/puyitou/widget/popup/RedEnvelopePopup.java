/*
 * Shows a full-screen popup whose content area uses a caller-chosen drawable as background and
 * whose texts are filled in by the constructor. Both constructors call super(activity) and then
 * initViews(), which looks up the views and wires the two buttons, before any text or background
 * is set. Each button dismisses the popup and then forwards the click to a listener that callers
 * may set at any time through the setters.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;

/**
 * Popup showing a title, an amount and a description over a background the caller picks, with two
 * image buttons. Each button calls dismiss() first and then its optional listener.
 */
public class RedEnvelopePopup extends razerdp.basepopup.BasePopupWindow {
    private TextView titleView;
    private TextView amountView;
    private TextView desView;
    private RelativeLayout contentLayout;
    private ImageView neutralButton;
    private ImageView positiveButton;

    /**
     * Read when a button is clicked, not when it is wired, so a listener set after construction
     * still takes effect; null until set.
     */
    private View.OnClickListener neutralListener;
    private View.OnClickListener positiveListener;

    public RedEnvelopePopup(Activity activity, @DrawableRes int contentRes, String title, CharSequence amount, String des) {
        super(activity);
        // Must come before the setText calls, since the view fields stay null until initViews()
        // assigns them.
        initViews();
        titleView.setText(title);
        amountView.setText(amount);
        desView.setText(des);
        contentLayout.setBackgroundResource(contentRes);
    }

    /**
     * Leaves the title and amount views with whatever text the layout gives them.
     */
    public RedEnvelopePopup(Activity activity, @DrawableRes int contentRes, String des) {
        super(activity);
        initViews();
        contentLayout.setBackgroundResource(contentRes);
        desView.setText(des);
    }

    private void initViews() {
        setPopupWindowFullScreen(true);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        amountView = (TextView) findViewById(R.id.tv_amount);
        desView = (TextView) findViewById(R.id.tv_des);

        neutralButton = (ImageView) findViewById(R.id.iv_neutral);
        neutralButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // dismiss() is called before the listener, so the listener runs with the popup
                // already closing.
                dismiss();
                // A null listener is allowed. The click then only runs dismiss().
                if (neutralListener != null) {
                    neutralListener.onClick(view);
                }
            }
        });

        positiveButton = (ImageView) findViewById(R.id.iv_positive);
        positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_red_envelope);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returns null, so no show animation is supplied for this popup.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // The neutral button also serves as the base class's click-to-dismiss view.
        return findViewById(R.id.iv_neutral);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNeutralListener(View.OnClickListener listener) {
        neutralListener = listener;
    }
}
