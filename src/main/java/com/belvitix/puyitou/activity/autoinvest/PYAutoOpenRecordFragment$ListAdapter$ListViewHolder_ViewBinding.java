/*
 * Binds the state and date text views of one open-record row to its holder and clears them on
 * unbind. A missing view id makes the constructor fail, naming the field in the message.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoOpenRecordFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYAutoOpenRecordFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYAutoOpenRecordFragment$ListAdapter$ListViewHolder_ViewBinding(PYAutoOpenRecordFragment.ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PYAutoOpenRecordFragment.ListAdapter.ListViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvDate = null;
  }
}
