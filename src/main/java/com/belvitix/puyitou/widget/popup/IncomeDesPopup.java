/*
 * Shows a short description popup next to an anchor view. It closes when its text or any part of
 * the popup view is tapped, or by itself two seconds after construction. The scheduled dismiss is
 * disposed in onDismiss when it has not yet run.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belvitix.puyitou.R;

import java.util.concurrent.TimeUnit;

public class IncomeDesPopup extends razerdp.basepopup.BasePopupWindow {

    /**
     * Holds the scheduled auto-dismiss so onDismiss can cancel it.
     */
    private final io.reactivex.disposables.Disposable timer;

    public IncomeDesPopup(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.tv_des).setOnClickListener(v -> {
            dismiss();
        });

        // dismiss() is scheduled two seconds after construction, not after the popup is shown.
        timer = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                .createWorker().schedule(() -> dismiss(),
                        2, TimeUnit.SECONDS);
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
        return createPopupById(R.layout.dialog_income_des);
    }

    @Override
    public void showPopupWindow(View anchor) {
        // The offset is always at most zero for an anchor with nonnegative right and width. For
        // example, right 300 and width 100 give -300 - 50 = -350, and that value is passed to
        // setOffsetX before the popup is shown.
        int width = -anchor.getRight() - anchor.getWidth() / 2;
        setOffsetX(width);
        super.showPopupWindow(anchor);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Disposing cancels the pending dismiss when the popup closed earlier by a tap.
        if (null != timer && !timer.isDisposed()) timer.dispose();
    }
}
