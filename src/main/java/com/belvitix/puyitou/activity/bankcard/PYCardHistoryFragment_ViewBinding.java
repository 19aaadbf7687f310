/*
 * Binds PYCardHistoryFragment's list field and routes its back and invalid buttons to the
 * fragment's onClick, then undoes all of it in unbind. The two button views are kept only so
 * unbind can detach their listeners.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCardHistoryFragment_ViewBinding implements Unbinder {
  private PYCardHistoryFragment target;

  private View btnBackView;

  private View btnInvalidView;

  @UiThread
  public PYCardHistoryFragment_ViewBinding(final PYCardHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'lvHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invalid, "method 'onClick'");
    btnInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCardHistoryFragment target = this.target;
    // Unbind may run once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistory = null;

    // Removing the listeners drops their reference to the fragment, which they hold through
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInvalidView.setOnClickListener(null);
    btnInvalidView = null;
  }
}
