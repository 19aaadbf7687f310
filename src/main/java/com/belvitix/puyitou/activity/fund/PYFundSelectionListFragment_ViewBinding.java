/*
 * Connects the fragment's banner, list and empty-text view to the views in its inflated layout,
 * and lets those links be released. The constructor finds each required view by id and type and
 * assigns it to the fragment; unbind nulls them.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.ui.widget.banner.PYBanner;

public class PYFundSelectionListFragment_ViewBinding implements Unbinder {
  private PYFundSelectionListFragment target;

  @UiThread
  public PYFundSelectionListFragment_ViewBinding(PYFundSelectionListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the error message names the field.
    target.mPYBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mPYBanner'", PYBanner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSelectionListFragment target = this.target;
    // unbind works once per binding; a repeated call throws instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPYBanner = null;
    target.listView = null;
    target.emptyView = null;
  }
}
