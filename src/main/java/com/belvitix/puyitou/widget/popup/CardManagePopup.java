package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.ui.util.ScreenUtil;

public class CardManagePopup extends razerdp.basepopup.c {

    private View.OnClickListener clickListener;

    public CardManagePopup(Activity context) {
        // Width and height are both wrap-content.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        a(true, new b() {

            @Override
            public void a(razerdp.blur.c param) {

                param.a(500L).b(500L);
            }
        });
        // The listener runs before o(). With no listener set, the tap only calls o().
        e(R.id.tv_card_manage).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
            o();
        });

        e(R.id.tv_fund_notice).setOnClickListener(v -> {
            // Unlike the first row, this row needs no listener. It starts PYNormalActivity with
            // 261 and then calls o().
            PYNormalActivity.start(l(), 261);
            o();
        });
    }

    @Override
    protected Animation c() {
        return null;
    }

    @Override
    protected Animation i() {
        return null;
    }

    @Override
    public View a() {
        return d(R.layout.dialog_card_manage);
    }

    /**
     * f gets 16dp converted to pixels before super.a(anchor), so the value is already set when the
     * anchor is handled.
     */
    @Override
    public void a(View anchor) {
        f(ScreenUtil.dpToPx(16));
        super.a(anchor);
    }

    @Override
    public View b() {
        return e(R.id.popup_container);
    }

    @Override
    public View d() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
