/*
 * Fills the four view fields of PYMyTJSFragment from its inflated view, failing with an exception
 * that names the field if any id is absent. unbind nulls the fields again and may run only once
 * per binding.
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

public class PYMyTJSFragment_ViewBinding implements Unbinder {
  private PYMyTJSFragment target;

  @UiThread
  public PYMyTJSFragment_ViewBinding(PYMyTJSFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmpty'", TextView.class);
    target.layoutView = Utils.findRequiredView(source, R.id.layout, "field 'layoutView'");
    target.mainView = Utils.findRequiredView(source, R.id.main_content, "field 'mainView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyTJSFragment target = this.target;
    // The null target shows unbind already ran, so repeating it raises IllegalStateException
    // instead of clearing fields twice.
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
