/*
 * Binds the three text views of one notice row: the constructor looks each up by id in the row
 * view and stores it on the holder, and unbind sets them back to null. Each lookup goes through
 * findRequiredViewAsType, so a missing or wrongly typed view fails while binding rather than later
 * when the row is filled.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundSystemNoticeFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundSystemNoticeFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundSystemNoticeFragment$ListAdapter$ListViewHolder_ViewBinding(PYFundSystemNoticeFragment.ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSystemNoticeFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
