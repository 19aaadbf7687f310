/*
 * Attaches a notice row holder's title, content and date text views from its row layout, and
 * releases them on unbind. The holder's fields are unset before construction finishes and after
 * unbind.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundNoticeFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundNoticeFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundNoticeFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundNoticeFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundNoticeFragment.ListAdapter.ListViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
