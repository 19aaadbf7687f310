/*
 * Connects PYMyBrokerageListFragment to its inflated view. The constructor fills the four view
 * fields and routes taps on the floating button to the fragment's onClick, and unbind reverses
 * both. ButterKnife's required-view lookups throw an exception naming the field if a view id is
 * missing from the layout.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYMyBrokerageListFragment_ViewBinding implements Unbinder {
  private PYMyBrokerageListFragment target;

  private View fabMenuView;

  @UiThread
  public PYMyBrokerageListFragment_ViewBinding(final PYMyBrokerageListFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tvEmpty'", TextView.class);
    target.layoutView = Utils.findRequiredView(source, R.id.layout, "field 'layoutView'");
    target.mainView = Utils.findRequiredView(source, R.id.main_content, "field 'mainView'");
    view = Utils.findRequiredView(source, R.id.fab_menu, "method 'onClick'");
    fabMenuView = view;
    // ButterKnife's debouncing listener lets only one of several taps in quick succession reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyBrokerageListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;
    target.tvEmpty = null;
    target.layoutView = null;
    target.mainView = null;

    fabMenuView.setOnClickListener(null);
    fabMenuView = null;
  }
}
