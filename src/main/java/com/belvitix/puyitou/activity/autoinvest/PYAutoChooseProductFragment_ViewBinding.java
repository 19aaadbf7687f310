/*
 * Connects PYAutoChooseProductFragment's six annotated fields to views in its layout and sends
 * taps on its two open buttons to its onClick. The constructor keeps both buttons in its own
 * fields as well. unbind later clears the fragment's fields and removes the buttons' listeners. A
 * second unbind throws.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoChooseProductFragment_ViewBinding implements Unbinder {
  private PYAutoChooseProductFragment target;

  private View dhtOpenView;

  private View psOpenView;

  @UiThread
  public PYAutoChooseProductFragment_ViewBinding(final PYAutoChooseProductFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.tvDhtName = Utils.findRequiredViewAsType(source, R.id.tv_dht_name, "field 'tvDhtName'", TextView.class);
    target.tvDhtRate = Utils.findRequiredViewAsType(source, R.id.tv_dht_rate, "field 'tvDhtRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_dht, "field 'btnOpenDht' and method 'onClick'");
    target.btnOpenDht = Utils.castView(view, R.id.btn_open_dht, "field 'btnOpenDht'", Button.class);
    dhtOpenView = view;
    // Debouncing ignores repeat taps until clicks are re-enabled, so a fast double tap opens the
    // amount page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPsName = Utils.findRequiredViewAsType(source, R.id.tv_ps_name, "field 'tvPsName'", TextView.class);
    target.tvPsRate = Utils.findRequiredViewAsType(source, R.id.tv_ps_rate, "field 'tvPsRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_ps, "field 'btnOpenPs' and method 'onClick'");
    target.btnOpenPs = Utils.castView(view, R.id.btn_open_ps, "field 'btnOpenPs'", Button.class);
    psOpenView = view;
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
    PYAutoChooseProductFragment target = this.target;
    // Clearing target first makes any further call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDhtName = null;
    target.tvDhtRate = null;
    target.btnOpenDht = null;
    target.tvPsName = null;
    target.tvPsRate = null;
    target.btnOpenPs = null;

    // Removing the listeners drops the views' references to the fragment they captured.
    dhtOpenView.setOnClickListener(null);
    dhtOpenView = null;
    psOpenView.setOnClickListener(null);
    psOpenView = null;
  }
}
