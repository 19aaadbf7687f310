/*
 * Fills the search fragment's button, result text, pull list and input field by looking up each id
 * in the given root view, with a type check. A missing view fails at bind time. unbind sets these
 * four fields back to null.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYNetShopSearchFragment_ViewBinding implements Unbinder {
  private PYNetShopSearchFragment target;

  @UiThread
  public PYNetShopSearchFragment_ViewBinding(PYNetShopSearchFragment target, View source) {
    this.target = target;

    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.lrcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'lrcList'", PYPullRecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopSearchFragment target = this.target;
    // Throws when unbind runs a second time, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.tvResult = null;
    target.lrcList = null;
    target.etInput = null;
  }
}
