/*
 * Binds the single pull-to-refresh list field of PYFundExpertSelectListActivity to rv_content in
 * the given source view, and clears that field again on unbind. A second unbind call throws.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFundExpertSelectListActivity_ViewBinding implements Unbinder {
  private PYFundExpertSelectListActivity target;

  /**
   * Must run on the main thread. It fails if rv_content is absent from source or is not a
   * PYPullRecyclerView.
   */
  @UiThread
  public PYFundExpertSelectListActivity_ViewBinding(PYFundExpertSelectListActivity target,
      View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundExpertSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
