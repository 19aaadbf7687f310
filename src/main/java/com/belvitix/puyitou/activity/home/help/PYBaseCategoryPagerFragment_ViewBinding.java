/*
 * Connects the help_category layout's rv_content list to mRecyclerView when constructed. unbind
 * sets target to null before clearing the field, so a second unbind call throws.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYBaseCategoryPagerFragment_ViewBinding implements Unbinder {
  private PYBaseCategoryPagerFragment target;

  @UiThread
  public PYBaseCategoryPagerFragment_ViewBinding(PYBaseCategoryPagerFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBaseCategoryPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
