/*
 * Connects PYFundListActivity to its layout. The constructor looks up each required view in source
 * by id, stores it in the activity's field, and gives the seven tab views click listeners that all
 * call target.onClick. unbind undoes this by nulling the activity's fields and removing the
 * listeners, so it must follow the constructor and can run only once. The private View fields keep
 * the clickable views so their listeners can still be removed after the activity's fields are
 * cleared.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFundListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  private PYFundListActivity target;

  /**
   * This and the six fields below hold the tab views only so unbind can detach their listeners.
   */
  private View tvZqxView;

  private View tvHotView;

  private View tvAllView;

  private View tvHhxView;

  private View tvGpxView;

  private View tvHbxView;

  private View tvFinancingView;

  @UiThread
  public PYFundListActivity_ViewBinding(PYFundListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The text names the field and method
    // for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_zqx, "field 'tvZqx' and method 'onClick'");
    target.tvZqx = Utils.castView(view, R.id.tv_zqx, "field 'tvZqx'", TextView.class);
    tvZqxView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. selectTab separately ignores taps
    // while a tab's load is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_fund, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot_fund, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hhx, "field 'tvHhx' and method 'onClick'");
    target.tvHhx = Utils.castView(view, R.id.tv_hhx, "field 'tvHhx'", TextView.class);
    tvHhxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gpx, "field 'tvGpx' and method 'onClick'");
    target.tvGpx = Utils.castView(view, R.id.tv_gpx, "field 'tvGpx'", TextView.class);
    tvGpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hbx, "field 'tvHbx' and method 'onClick'");
    target.tvHbx = Utils.castView(view, R.id.tv_hbx, "field 'tvHbx'", TextView.class);
    tvHbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_financing, "field 'tvFinancing' and method 'onClick'");
    target.tvFinancing = Utils.castView(view, R.id.tv_financing, "field 'tvFinancing'", TextView.class);
    tvFinancingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the two column headers get no listeners, so no extra reference to them is kept.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rcvList'", PYPullRecyclerView.class);
    target.tvTitleDayUp = Utils.findRequiredViewAsType(source, R.id.tv_title_day_up, "field 'tvTitleDayUp'", TextView.class);
    target.tvTitleYearUp = Utils.findRequiredViewAsType(source, R.id.tv_title_year_up, "field 'tvTitleYearUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundListActivity target = this.target;
    // A second unbind throws IllegalStateException instead of working on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZqx = null;
    target.tvHot = null;
    target.tvAll = null;
    target.tvHhx = null;
    target.tvGpx = null;
    target.tvHbx = null;
    target.tvFinancing = null;
    target.rcvList = null;
    target.tvTitleDayUp = null;
    target.tvTitleYearUp = null;

    // Listeners are cleared through the stored views because the activity's fields were nulled
    // above.
    tvZqxView.setOnClickListener(null);
    tvZqxView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvHhxView.setOnClickListener(null);
    tvHhxView = null;
    tvGpxView.setOnClickListener(null);
    tvGpxView = null;
    tvHbxView.setOnClickListener(null);
    tvHbxView = null;
    tvFinancingView.setOnClickListener(null);
    tvFinancingView = null;
  }
}
