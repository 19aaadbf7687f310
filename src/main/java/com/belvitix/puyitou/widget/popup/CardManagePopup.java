package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.ui.util.ScreenUtil;

public class CardManagePopup extends razerdp.basepopup.BasePopupWindow {

    private View.OnClickListener clickListener;

    public CardManagePopup(Activity context) {
        // Width and height are both wrap-content.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBlurBackgroundEnable(true, new OnBlurOptionInitListener() {

            @Override
            public void onCreateBlurOption(razerdp.blur.PopupBlurOption param) {

                param.setBlurInDuration(500L).setBlurOutDuration(500L);
            }
        });
        // The listener runs before dismiss(). With no listener set, the tap only calls dismiss().
        findViewById(R.id.tv_card_manage).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
            dismiss();
        });

        findViewById(R.id.tv_fund_notice).setOnClickListener(v -> {
            // Unlike the first row, this row needs no listener. It starts PYNormalActivity with
            // 261 and then calls dismiss().
            PYNormalActivity.start(getContext(), 261);
            dismiss();
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.dialog_card_manage);
    }

    /**
     * setOffsetX gets 16dp converted to pixels before super.showPopupWindow(anchor), so the value
     * is already set when the anchor is handled.
     */
    @Override
    public void showPopupWindow(View anchor) {
        setOffsetX(ScreenUtil.dpToPx(16));
        super.showPopupWindow(anchor);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
