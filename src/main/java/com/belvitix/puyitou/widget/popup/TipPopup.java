/*
 * Shows a modal tip with a title, an icon, content text and up to two buttons, filled in by one of
 * two constructors. Both constructors call initViews first, because the views and button click
 * handlers must exist before any text is set. The first constructor formats a large-amount message
 * from two strings, aligns it to the start and shows only the neutral button. The second sets
 * every field and shows both buttons. There is no show animation and no click-to-dismiss view, so
 * the buttons are the only way this class closes the popup.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

/**
 * Popup with a neutral and a positive button. Clicking either one always runs dismiss() first, then
 * calls the matching listener if one is set.
 */
public class TipPopup extends razerdp.basepopup.BasePopupWindow {
    private TextView titleView;
    private ImageView iconView;
    private TextView contentView;
    private TextView neutralView;
    private TextView positiveView;
    private View.OnClickListener positiveListener;
    private View.OnClickListener neutralListener;

    public TipPopup(Activity context, String amountStr, String maxAmountStr) {
        super(context);
        initViews();
        // amountStr and maxAmountStr fill the large_amount_content format arguments in that order.
        contentView.setText(StringUtils.getString(R.string.large_amount_content, amountStr, maxAmountStr));
        contentView.setGravity(Gravity.START);
        neutralView.setVisibility(View.VISIBLE);
        // Only the neutral button is visible. The title, icon and neutral label keep whatever the
        // layout provides.
        positiveView.setVisibility(View.GONE);
    }

    public TipPopup(Activity context, String title, @DrawableRes int icon, CharSequence content, String neutral, String positive) {
        super(context);
        initViews();
        titleView.setText(title);
        contentView.setText(content);
        neutralView.setText(neutral);
        neutralView.setVisibility(View.VISIBLE);
        positiveView.setText(positive);
        positiveView.setVisibility(View.VISIBLE);
        // icon must be a drawable resource id.
        iconView.setImageResource(icon);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.iv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        neutralView = (TextView) findViewById(R.id.tv_neutral);
        neutralView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismiss() runs before the listener, so the listener's work starts after the
                // popup is already closing.
                TipPopup.this.dismiss();
                if (neutralListener != null) {
                    neutralListener.onClick(v);
                }
            }
        });
        positiveView = (TextView) findViewById(R.id.tv_positive);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TipPopup.this.dismiss();
                // Receives the tapped button view. With no listener set, a tap only dismisses.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_some_tip);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null means the popup appears without a show animation.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Returning null means no view closes the popup on a plain click.
        return null;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNeutralListener(View.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
    }

}
