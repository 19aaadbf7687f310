/*
 * Binds the title text and row container of a section holder in the brokerage detail list, using
 * ButterKnife. The constructor looks up both views in the holder's item view and fails if either
 * is missing or of the wrong type. unbind clears them and may run only once.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageDetailActivity$BaseDetailViewHolder_ViewBinding implements Unbinder {
  private PYBrokerageDetailActivity.BaseDetailViewHolder target;

  @UiThread
  public PYBrokerageDetailActivity$BaseDetailViewHolder_ViewBinding(PYBrokerageDetailActivity.BaseDetailViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageDetailActivity.BaseDetailViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvTitle = null;
  }
}
