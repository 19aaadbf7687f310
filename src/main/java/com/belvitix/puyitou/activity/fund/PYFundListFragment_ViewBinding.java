/*
 * Connects PYFundListFragment to its views. The constructor binds the two tab buttons to their
 * fields and routes the back and search buttons to goBack and gotoSearch. unbind clears those
 * fields and listeners once, and calling it again throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundListFragment_ViewBinding implements Unbinder {
  private PYFundListFragment target;

  /**
   * The back and search views are kept here only so unbind can remove their listeners, since the
   * fragment has no fields for them.
   */
  private View backView;

  private View searchView;

  @UiThread
  public PYFundListFragment_ViewBinding(final PYFundListFragment target, View source) {
    this.target = target;

    View view;
    target.btnTabSelection = Utils.findRequiredViewAsType(source, R.id.btn_tab_selection, "field 'btnTabSelection'", Button.class);
    target.btnTabAll = Utils.findRequiredViewAsType(source, R.id.btn_tab_all, "field 'btnTabAll'", Button.class);
    // The failure message names only the method because this view is not stored in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'gotoSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTabSelection = null;
    target.btnTabAll = null;

    // Removes the listeners that would otherwise still call into the released fragment.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
