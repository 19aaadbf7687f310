/*
 * Connects PYSelectedThemeFundActivity's list field to the layout view rv_content, requiring it to
 * be a PYPullRecyclerView. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYSelectedThemeFundActivity_ViewBinding implements Unbinder {
  private PYSelectedThemeFundActivity target;

  @UiThread
  public PYSelectedThemeFundActivity_ViewBinding(PYSelectedThemeFundActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYSelectedThemeFundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
