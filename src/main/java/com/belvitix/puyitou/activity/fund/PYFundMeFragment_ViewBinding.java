/*
 * Wires PYFundMeFragment's view fields to an inflated layout and sends clicks on seven views to
 * the fragment's single onClick(View). The constructor looks up every view by id, and the
 * required-view helpers throw at bind time if one is missing or has the wrong type. It also keeps
 * its own references to the clickable views so that unbind can detach their listeners. unbind is
 * one-shot: it nulls the fragment's fields, clears the listeners and throws if called again.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYFundMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the "already cleared" marker checked in
   * unbind.
   */
  private PYFundMeFragment target;

  /**
   * Clickable views are held here so unbind can reach them; only tv_text_yesterday_income is also
   * a fragment field, and the other six are bound only for their clicks.
   */
  private View viewTextYesterdayIncome;

  private View viewBack;

  private View viewDetail;

  private View viewCloseWarn;

  private View viewDtSetting;

  private View viewWarn;

  private View viewQg;

  @UiThread
  public PYFundMeFragment_ViewBinding(final PYFundMeFragment target, View source) {
    this.target = target;

    View view;
    target.pcFl = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'pcFl'", PtrClassicFrameLayout.class);
    // This view is both a field and a click source, so it is fetched once untyped for the listener
    // and then cast for the field, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_text_yesterday_income, "field 'tvTextYesterdayIncome' and method 'onClick'");
    target.tvTextYesterdayIncome = Utils.castView(view, R.id.tv_text_yesterday_income, "field 'tvTextYesterdayIncome'", TextView.class);
    viewTextYesterdayIncome = view;
    // Every listener forwards the clicked View itself, so the fragment's one onClick has to tell
    // the seven sources apart by the view it receives; the debouncing base class ignores clicks
    // that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvConfirming = Utils.findRequiredViewAsType(source, R.id.tv_confirming, "field 'tvConfirming'", TextView.class);
    target.tvQg = Utils.findRequiredViewAsType(source, R.id.tv_qg, "field 'tvQg'", TextView.class);
    target.tvQgYesterday = Utils.findRequiredViewAsType(source, R.id.tv_qg_yesterday, "field 'tvQgYesterday'", TextView.class);
    target.tvQgAddUp = Utils.findRequiredViewAsType(source, R.id.tv_qg_add_up, "field 'tvQgAddUp'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    // The empty-state text uses the platform id android.R.id.empty, not an app id, so the layout
    // must declare it with that id.
    target.tvEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'tvEmpty'", TextView.class);
    // Kept as a plain View with no cast, so the layout may use any view type for rl_combination.
    target.rlCombination = Utils.findRequiredView(source, R.id.rl_combination, "field 'rlCombination'");
    target.rcvCombination = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvCombination'", RecyclerView.class);
    target.tvCombinationEmpty = Utils.findRequiredViewAsType(source, R.id.tv_combination_empty, "field 'tvCombinationEmpty'", TextView.class);
    // The description string names only the method, so a missing btn_back reports that 'onClick'
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close_warn, "method 'onClick'");
    viewCloseWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dt_setting, "method 'onClick'");
    viewDtSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warn, "method 'onClick'");
    viewWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qg, "method 'onClick'");
    viewQg = view;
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
    PYFundMeFragment target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcFl = null;
    target.tvTextYesterdayIncome = null;
    target.tvYesterdayIncome = null;
    target.tvTotalAmount = null;
    target.tvTotalIncome = null;
    target.tvConfirming = null;
    target.tvQg = null;
    target.tvQgYesterday = null;
    target.tvQgAddUp = null;
    target.listView = null;
    target.tvEmpty = null;
    target.rlCombination = null;
    target.rcvCombination = null;
    target.tvCombinationEmpty = null;

    // Each anonymous listener captured the fragment, so clearing the listeners stops the views
    // from keeping the fragment reachable after unbind.
    viewTextYesterdayIncome.setOnClickListener(null);
    viewTextYesterdayIncome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewCloseWarn.setOnClickListener(null);
    viewCloseWarn = null;
    viewDtSetting.setOnClickListener(null);
    viewDtSetting = null;
    viewWarn.setOnClickListener(null);
    viewWarn = null;
    viewQg.setOnClickListener(null);
    viewQg = null;
  }
}
