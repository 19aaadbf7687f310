/*
 * Assigns the refresh container, wave view and invest button of PYProductDetailFragment, and sends
 * clicks from five views to target.onClick. Each click listener is a DebouncingOnClickListener,
 * which drops rapid repeated clicks. A reference to every clicked view is kept only so unbind can
 * detach its listener. Utils throws when a required view is missing or has the wrong type.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.DragRefreshView;
import com.belvitix.puyitou.widget.WaveView;

public class PYProductDetailFragment_ViewBinding implements Unbinder {
  private PYProductDetailFragment target;

  private View viewBtnInvest;

  private View viewBtnBack;

  private View viewTvDetail;

  private View viewTvJhsy;

  private View viewTvTzjl;

  @UiThread
  public PYProductDetailFragment_ViewBinding(final PYProductDetailFragment target, View source) {
    this.target = target;

    View view;
    target.dragRefreshView = Utils.findRequiredViewAsType(source, R.id.dv_content, "field 'dragRefreshView'", DragRefreshView.class);
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", WaveView.class);
    // btn_invest is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_invest, "field 'btnInvest' and method 'onClick'");
    target.btnInvest = Utils.castView(view, R.id.btn_invest, "field 'btnInvest'", Button.class);
    viewBtnInvest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, detail, tv_jhsy and tv_tzjl views are needed only for clicks, so no field on
    // target receives them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jhsy, "method 'onClick'");
    viewTvJhsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tzjl, "method 'onClick'");
    viewTvTzjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYProductDetailFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragRefreshView = null;
    target.bezierView = null;
    target.btnInvest = null;

    // Removing each listener stops the views from keeping the anonymous listener, and through it
    // the fragment, reachable; the kept references are then dropped.
    viewBtnInvest.setOnClickListener(null);
    viewBtnInvest = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvJhsy.setOnClickListener(null);
    viewTvJhsy = null;
    viewTvTzjl.setOnClickListener(null);
    viewTvTzjl = null;
  }
}
