/*
 * Binds every view field of PYFundAipDetailFragment by resource id and wires its four click
 * targets, then undoes all of it in unbind. The name text is both a field and a click target for
 * gotoDetail. The stop, pause and modify rows are looked up only as click targets, and all three
 * call the same onClick, which tells them apart by view id.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYFundAipDetailFragment_ViewBinding implements Unbinder {
  private PYFundAipDetailFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View nameView;
  private View stopView;
  private View pauseView;
  private View modifyView;

  @UiThread
  public PYFundAipDetailFragment_ViewBinding(final PYFundAipDetailFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because it serves both the tvName field and the
    // gotoDetail listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'gotoDetail'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    // DebouncingOnClickListener drops any click that follows a handled one before the main
    // thread's next pass, so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
    target.tvOnce = Utils.findRequiredViewAsType(source, R.id.tv_once, "field 'tvOnce'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnStop'", TextView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", TextView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    target.llAipBtn = Utils.findRequiredViewAsType(source, R.id.ll_aip_btn, "field 'llAipBtn'", LinearLayout.class);
    target.llAipRecord = Utils.findRequiredViewAsType(source, R.id.ll_aip_record, "field 'llAipRecord'", LinearLayout.class);
    // Each action row passes the clicked view to onClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.ll_stop, "method 'onClick'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pause, "method 'onClick'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onClick'");
    modifyView = view;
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
    PYFundAipDetailFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvNextDate = null;
    target.tvOnce = null;
    target.tvTotal = null;
    target.listView = null;
    target.btnStop = null;
    target.btnPause = null;
    target.ivPause = null;
    target.btnEdit = null;
    target.llAipBtn = null;
    target.llAipRecord = null;

    // Each listener captures target, so removing the listeners stops the views from holding the
    // fragment.
    nameView.setOnClickListener(null);
    nameView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
