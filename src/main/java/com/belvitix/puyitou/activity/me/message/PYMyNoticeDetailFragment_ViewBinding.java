/*
 * Binds the detail fragment's title, time and WebView fields to views found by id under the given
 * root, failing if one is missing. unbind clears those fields and the target, and may run once.
 */
package com.belvitix.puyitou.activity.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyNoticeDetailFragment_ViewBinding implements Unbinder {
  private PYMyNoticeDetailFragment target;

  @UiThread
  public PYMyNoticeDetailFragment_ViewBinding(PYMyNoticeDetailFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyNoticeDetailFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.mWebView = null;
  }
}
