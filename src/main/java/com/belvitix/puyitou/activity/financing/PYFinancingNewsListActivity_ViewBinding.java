/*
 * Attaches the pull recycler view in the activity's layout to its mRvContent field, and clears
 * that field again on unbind. The lookup fails with a message naming the field if rv_content is
 * missing or has another type.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFinancingNewsListActivity_ViewBinding implements Unbinder {
  private PYFinancingNewsListActivity target;

  @UiThread
  public PYFinancingNewsListActivity_ViewBinding(PYFinancingNewsListActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFinancingNewsListActivity target = this.target;
    // A binding can be released only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
