/*
 * Attaches the pull recycler view and the tips text view to the activity's fields, failing with a
 * message naming the field when an id is missing or has the wrong type. unbind clears both fields
 * and may be called only once.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYIncomeDispatchListActivity_ViewBinding implements Unbinder {
  private PYIncomeDispatchListActivity target;

  @UiThread
  public PYIncomeDispatchListActivity_ViewBinding(PYIncomeDispatchListActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYIncomeDispatchListActivity target = this.target;
    // Once target is cleared, any later unbind call throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mTvTips = null;
  }
}
