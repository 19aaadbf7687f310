/*
 * Shows an award popup whose award name is set by both constructors, with receiver name, phone and
 * address rows either filled in or hidden. Each constructor calls super first, then initViews
 * binds every view field and wires the confirm tap before any text or visibility is set. The
 * confirm tap closes the popup and passes the click on to an optional listener. The view with id
 * dismiss also closes it, and no show animation is supplied.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.puyitou.R;

public class AwardPopup extends razerdp.basepopup.BasePopupWindow {

    private TextView awardNameText, receiverNameText, receiverPhoneText, receiverAddressText, confirmText;
    private LinearLayout receiverNameLayout, receiverPhoneLayout, receiverAddressLayout;
    private View.OnClickListener confirmListener;

    /**
     * Sets all four texts from the arguments. The receiver rows keep the visibility the layout
     * gives them.
     */
    public AwardPopup(Activity context, String awardName, String receiverName, String receiverPhone, String receiverAddress, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        initViews();

        awardNameText.setText(awardName);
        receiverNameText.setText(receiverName);
        receiverPhoneText.setText(receiverPhone);
        receiverAddressText.setText(receiverAddress);
    }

    /**
     * For an award with no receiver: all three receiver rows are set to GONE so they take no
     * space, and their text views are left unset.
     */
    public AwardPopup(Activity context, String awardName, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        initViews();

        awardNameText.setText(awardName);
        // These setVisibility calls rely on initViews having assigned the layout fields, so they
        // must stay after it.
        receiverAddressLayout.setVisibility(View.GONE);
        receiverPhoneLayout.setVisibility(View.GONE);
        receiverNameLayout.setVisibility(View.GONE);
    }

    /**
     * Assigns every view field by id. Each later setText or setVisibility reads these fields, so
     * this must run before them in both constructors.
     */
    private void initViews() {
        awardNameText = (TextView) findViewById(R.id.tv_award_name);
        receiverNameText = (TextView) findViewById(R.id.tv_receiver_name);
        receiverNameLayout = (LinearLayout) findViewById(R.id.ll_receiver_name);
        receiverPhoneText = (TextView) findViewById(R.id.tv_receiver_phone);
        receiverPhoneLayout = (LinearLayout) findViewById(R.id.ll_receiver_phone);
        receiverAddressText = (TextView) findViewById(R.id.tv_receiver_address);
        receiverAddressLayout = (LinearLayout) findViewById(R.id.ll_receiver_address);
        confirmText = (TextView) findViewById(R.id.tv_confirm);

        // dismiss() runs before the listener. confirmListener may be null, in which case only
        // dismiss() runs.
        confirmText.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onClick(v);
        });
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // The layout must contain each id looked up in initViews, popup_container and dismiss.
        return createPopupById(R.layout.popup_award);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public View getClickToDismissView() {
        // A tap on this view closes the popup without calling confirmListener.
        return findViewById(R.id.dismiss);
    }
}
