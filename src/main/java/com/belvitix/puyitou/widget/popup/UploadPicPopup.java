/*
 * Shows a full-screen sheet with take-photo, select-photo and cancel rows, plus a title that can
 * be hidden. The take and select rows forward the click to an optional listener and then dismiss;
 * cancel only dismisses. Listeners are read at click time, so they can be set after construction.
 */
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
 * Photo source sheet with take, select and cancel rows. Every row ends by calling dismiss().
 */
public class UploadPicPopup extends razerdp.basepopup.BasePopupWindow {
    /**
     * Both may stay null; a click on that row then only dismisses the popup.
     */
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener selectPhotoListener;

    private TextView titleView;
    private TextView takePhotoView;
    private TextView selectPhotoView;
    private TextView cancelView;

    public UploadPicPopup(Activity activity) {
        super(activity);
        // Set in the constructor before the views are looked up and wired.
        setPopupWindowFullScreen(true);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        takePhotoView = (TextView) findViewById(R.id.tv_take_photo);
        selectPhotoView = (TextView) findViewById(R.id.tv_select_photo);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        takePhotoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener runs before dismiss() here, the reverse of the order in RedEnvelopePopup.
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(view);
                }
                dismiss();
            }
        });

        selectPhotoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Same order as the take-photo row: listener first, then dismiss().
                if (selectPhotoListener != null) {
                    selectPhotoListener.onClick(view);
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancel has no listener; it only dismisses.
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_upload_pic);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        // These values mirror those in initExitAnimation().
        return getTranslateVerticalAnimation(600, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        // Slides back down by the same 600 that the show animation starts from.
        return getTranslateVerticalAnimation(0, 600, 500);
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view acts as the click-to-dismiss view.
        return getPopupWindowView();
    }

    public void setTakePhotoListener(View.OnClickListener listener) {
        takePhotoListener = listener;
    }

    public void setSelectPhotoListener(View.OnClickListener listener) {
        selectPhotoListener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title gives up its space in the layout.
     */
    public void setTitleVisible(boolean visible) {
        ViewVisibilityUtil.setVisibility(visible ? View.VISIBLE : View.GONE, new View[]{titleView});
    }
}
