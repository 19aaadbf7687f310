/*
 * Routes clicks on btn_next to the fragment's doNext, and keeps the button so unbind can detach
 * the listener.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYUserInfoEditFirstFragment_ViewBinding implements Unbinder {
  private PYUserInfoEditFirstFragment target;

  private View viewBtnNext;

  @UiThread
  public PYUserInfoEditFirstFragment_ViewBinding(final PYUserInfoEditFirstFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'doNext'");
    viewBtnNext = view;
    // DebouncingOnClickListener drops further clicks from bound views until the current one has
    // been handled, so a quick double tap does not run doNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener captured the fragment, so it is removed here to stop a later click
    // from calling doNext after unbind.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
