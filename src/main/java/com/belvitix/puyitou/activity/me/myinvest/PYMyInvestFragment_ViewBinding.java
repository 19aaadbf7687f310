/*
 * Connects PYMyInvestFragment to its inflated view by filling its four view fields, each of which
 * must be present in the layout. unbind sets those fields back to null. The binding can be cleared
 * only once; a second unbind throws because target is already null.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYMyInvestFragment_ViewBinding implements Unbinder {
  private PYMyInvestFragment target;

  @UiThread
  public PYMyInvestFragment_ViewBinding(PYMyInvestFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmpty'", TextView.class);
    target.layoutView = Utils.findRequiredView(source, R.id.layout, "field 'layoutView'");
    target.mainView = Utils.findRequiredView(source, R.id.main_content, "field 'mainView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyInvestFragment target = this.target;
    // target also marks whether unbinding has happened, since it is set to null right after this
    // check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;
    target.tvEmpty = null;
    target.layoutView = null;
    target.mainView = null;
  }
}
