package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belvitix.puyitou.R;

import java.util.concurrent.TimeUnit;

public class IncomeDesPopup extends razerdp.basepopup.c {

    private final io.reactivex.disposables.Disposable timer;

    public IncomeDesPopup(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        e(R.id.tv_des).setOnClickListener(v -> {
            o();
        });

        // o() is scheduled two seconds after construction, not after the popup is shown.
        timer = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                .createWorker().schedule(() -> o(),
                        2, TimeUnit.SECONDS);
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
        return d(R.layout.dialog_income_des);
    }

    @Override
    public void a(View anchor) {
        // Example: an anchor with right edge 300 and width 100 gives -300 - 50 = -350, which is
        // passed to f.
        int width = -anchor.getRight() - anchor.getWidth() / 2;
        f(width);
        super.a(anchor);
    }

    @Override
    public View b() {
        return e(R.id.popup_container);
    }

    @Override
    public View d() {
        return m();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != timer && !timer.isDisposed()) timer.dispose();
    }
}
