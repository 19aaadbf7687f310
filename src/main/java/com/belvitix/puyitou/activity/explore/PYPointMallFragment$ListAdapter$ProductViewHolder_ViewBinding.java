/*
 * Binds the three views of a product row holder (logo image, title text and amount text) by id
 * from the row view, and nulls them again in unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails if the id is missing from the row layout or has another view
 * type.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYPointMallFragment$ListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private PYPointMallFragment.ListAdapter.ProductViewHolder target;

  @UiThread
  public PYPointMallFragment$ListAdapter$ProductViewHolder_ViewBinding(PYPointMallFragment.ListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointMallFragment.ListAdapter.ProductViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvAmount = null;
  }
}
