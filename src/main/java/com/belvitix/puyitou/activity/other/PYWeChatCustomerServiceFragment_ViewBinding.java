/*
 * Connects the WeChat service fragment's back and go-WeChat buttons to its onClick through
 * debouncing listeners, and removes that wiring on unbind. The constructor must run against the
 * inflated layout, and unbind may run only once.
 */
package com.belvitix.puyitou.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWeChatCustomerServiceFragment_ViewBinding implements Unbinder {
  private PYWeChatCustomerServiceFragment target;

  /**
   * Kept so unbind can clear the listener installed on it.
   */
  private View backView;

  private View goWechatView;

  @UiThread
  public PYWeChatCustomerServiceFragment_ViewBinding(final PYWeChatCustomerServiceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks btn_back, and names onClick in its error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_wechat, "method 'onClick'");
    goWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    goWechatView.setOnClickListener(null);
    goWechatView = null;
  }
}
