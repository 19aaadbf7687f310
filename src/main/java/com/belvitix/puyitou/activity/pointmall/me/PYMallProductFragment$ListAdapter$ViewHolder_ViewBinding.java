/*
 * Fills the logo, title and amount fields of a product grid row holder from the row view, looking
 * each up by id with a type check, and clears them again in unbind. Unbinding twice throws, since
 * the first call nulls target.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMallProductFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PYMallProductFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYMallProductFragment$ListAdapter$ViewHolder_ViewBinding(
      PYMallProductFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks the id or has a
    // view of another type there.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMallProductFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvAmount = null;
  }
}
