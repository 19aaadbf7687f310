/*
 * Binds the single title text view of the title row holder by id from the row view and nulls it in
 * unbind. The required lookup fails if the row layout lacks that id. A binding can be unbound
 * once; a second unbind throws IllegalStateException because target is already null.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYPointMallFragment$ListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private PYPointMallFragment.ListAdapter.TitleViewHolder target;

  @UiThread
  public PYPointMallFragment$ListAdapter$TitleViewHolder_ViewBinding(PYPointMallFragment.ListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointMallFragment.ListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
