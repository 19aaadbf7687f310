/*
 * Connects PYNetShopHomeFragment's annotated fields to views in the inflated layout. It also
 * routes clicks on five views to the fragment's onClick through debouncing listeners, which ignore
 * rapid repeat clicks. The constructor must run on the UI thread before the fragment touches its
 * views. unbind reverses the work once: it clears every field, removes the listeners, and throws
 * if called a second time.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.DragRefreshView;
import com.belvitix.puyitou.widget.NSProgress;
import com.belvitix.puyitou.widget.RatingBar;
import com.belvitix.puyitou.widget.WaveView;

public class PYNetShopHomeFragment_ViewBinding implements Unbinder {
  private PYNetShopHomeFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. The back button
   * and the detail link have no field in the fragment.
   */
  private View viewMonthIncome;

  private View viewNewCustomer;

  private View viewNsProgress;

  private View viewBack;

  private View viewCheckDetail;

  @UiThread
  public PYNetShopHomeFragment_ViewBinding(final PYNetShopHomeFragment target, View source) {
    this.target = target;

    View view;
    target.dragRefreshView = Utils.findRequiredViewAsType(source, R.id.dv_content, "field 'dragRefreshView'", DragRefreshView.class);
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", WaveView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    // Views that are both a field and a click target are first found as a plain View and then
    // cast, so one lookup serves both. The description text is used in the error raised when the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_month_income, "field 'tvMonthIncome' and method 'onClick'");
    target.tvMonthIncome = Utils.castView(view, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    viewMonthIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_customer, "field 'tvNewCustomer' and method 'onClick'");
    target.tvNewCustomer = Utils.castView(view, R.id.tv_new_customer, "field 'tvNewCustomer'", TextView.class);
    viewNewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOutstandingAchievement = Utils.findRequiredViewAsType(source, R.id.tv_outstanding_achievement, "field 'tvOutstandingAchievement'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rbNs = Utils.findRequiredViewAsType(source, R.id.rb_ns, "field 'rbNs'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ns_progress_view, "field 'nsProgress' and method 'onClick'");
    target.nsProgress = Utils.castView(view, R.id.ns_progress_view, "field 'nsProgress'", NSProgress.class);
    viewNsProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.starOverView = Utils.findRequiredViewAsType(source, R.id.rl_star_overview, "field 'starOverView'", RelativeLayout.class);
    // startDivider is declared as a plain View, so no type cast is needed.
    target.startDivider = Utils.findRequiredView(source, R.id.star_overview_divider, "field 'startDivider'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClick'");
    viewCheckDetail = view;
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
    PYNetShopHomeFragment target = this.target;
    // Clearing target first makes a second call hit this exception, instead of nulling fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragRefreshView = null;
    target.bezierView = null;
    target.tvName = null;
    target.tvOrg = null;
    target.tvMonthIncome = null;
    target.tvNewCustomer = null;
    target.tvOutstandingAchievement = null;
    target.rcvList = null;
    target.rbNs = null;
    target.nsProgress = null;
    target.starOverView = null;
    target.startDivider = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // fragment reachable after unbinding.
    viewMonthIncome.setOnClickListener(null);
    viewMonthIncome = null;
    viewNewCustomer.setOnClickListener(null);
    viewNewCustomer = null;
    viewNsProgress.setOnClickListener(null);
    viewNsProgress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckDetail.setOnClickListener(null);
    viewCheckDetail = null;
  }
}
