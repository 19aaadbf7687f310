/*
 * Binds the two text views of one invest-record row to its holder's fields by id and clears them
 * again on unbind. The constructor fails, naming the field in its message, if either id is missing
 * under the given root.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoInvestRecordFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYAutoInvestRecordFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYAutoInvestRecordFragment$ListAdapter$ListViewHolder_ViewBinding(PYAutoInvestRecordFragment.ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PYAutoInvestRecordFragment.ListAdapter.ListViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
  }
}
