/*
 * Generated ButterKnife binder that finds the view with id lrv_list in the source view, casts it
 * to LoadMoreRecycleView and assigns it to the fragment's listView field, then nulls that field
 * again on unbind.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYMyCardPackageListFragment_ViewBinding implements Unbinder {
  private PYMyCardPackageListFragment target;

  @UiThread
  public PYMyCardPackageListFragment_ViewBinding(PYMyCardPackageListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyCardPackageListFragment target = this.target;
    // A second unbind call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
