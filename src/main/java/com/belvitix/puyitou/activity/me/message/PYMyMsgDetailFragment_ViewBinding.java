/*
 * Binds the title, time and WebView of the message detail fragment into its fields and routes
 * btn_back clicks to the fragment's onClick with the clicked view. unbind clears those fields and
 * the back listener; it works once, and a second call throws IllegalStateException because target
 * is cleared first.
 */
package com.belvitix.puyitou.activity.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyMsgDetailFragment_ViewBinding implements Unbinder {

    private PYMyMsgDetailFragment target;

    private View backView;

    @UiThread
    public PYMyMsgDetailFragment_ViewBinding(final PYMyMsgDetailFragment target, View source){
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'mWebView'", WebView.class);

        // The back button has no field in the fragment, so its view is kept only in backView,
        // which lets unbind remove the listener.
        View back = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the id check in onClick sees btn_back and
                // finishes the activity.
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before the fields lets a repeated unbind be detected by the null check.
        PYMyMsgDetailFragment _target = target;
        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        _target.tvTitle = null;
        _target.tvTime = null;
        _target.mWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
