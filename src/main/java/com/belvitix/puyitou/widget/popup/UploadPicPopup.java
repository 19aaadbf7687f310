package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;

/**
 * Photo source sheet with take, select and cancel rows. Every row ends by calling o().
 */
public class UploadPicPopup extends razerdp.basepopup.c {
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener selectPhotoListener;

    private TextView titleView;
    private TextView takePhotoView;
    private TextView selectPhotoView;
    private TextView cancelView;

    public UploadPicPopup(Activity activity) {
        super(activity);
        c(true);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) e(R.id.title);
        takePhotoView = (TextView) e(R.id.tv_take_photo);
        selectPhotoView = (TextView) e(R.id.tv_select_photo);
        cancelView = (TextView) e(R.id.tv_cancel);

        takePhotoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener runs before o() here, the reverse of the order in RedEnvelopePopup.
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(view);
                }
                o();
            }
        });

        selectPhotoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (selectPhotoListener != null) {
                    selectPhotoListener.onClick(view);
                }
                o();
            }
        });

        cancelView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancel has no listener of its own.
                o();
            }
        });
    }

    @Override
    public View a() {
        return d(R.layout.popup_upload_pic);
    }

    @Override
    public View b() {
        return e(R.id.popup_container);
    }

    @Override
    protected Animation c() {
        // These values mirror those in i().
        return a(600, 0, 500);
    }

    @Override
    protected Animation i() {
        return a(0, 600, 500);
    }

    @Override
    public View d() {
        return m();
    }

    public void setTakePhotoListener(View.OnClickListener listener) {
        takePhotoListener = listener;
    }

    public void setSelectPhotoListener(View.OnClickListener listener) {
        selectPhotoListener = listener;
    }

    public void setTitleVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden title takes no space.
        ViewVisibilityUtil.setVisibility(visible ? View.VISIBLE : View.GONE, new View[]{titleView});
    }
}
