/*
 * Binds PYGJZXFragment's two tab text views and its pager from the layout, and routes clicks on
 * either tab to onViewClicked. It keeps references to the two tab views so that unbind can detach
 * their click listeners, null every field and leave the binding unusable afterwards.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYGJZXFragment_ViewBinding implements Unbinder {
  private PYGJZXFragment target;

  private View tvDhtView;

  private View tvPsView;

  @UiThread
  public PYGJZXFragment_ViewBinding(final PYGJZXFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view produces an
    // error that says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_dht, "field 'mTvDht' and method 'onViewClicked'");
    target.mTvDht = Utils.castView(view, R.id.tv_dht, "field 'mTvDht'", TextView.class);
    tvDhtView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks,
    // before onViewClicked receives the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps, "field 'mTvPs' and method 'onViewClicked'");
    target.mTvPs = Utils.castView(view, R.id.tv_ps, "field 'mTvPs'", TextView.class);
    tvPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYGJZXFragment target = this.target;
    // A second unbind throws rather than repeating the cleanup silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDht = null;
    target.mTvPs = null;
    target.mVpContainer = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referencing it after unbind.
    tvDhtView.setOnClickListener(null);
    tvDhtView = null;
    tvPsView.setOnClickListener(null);
    tvPsView = null;
  }
}
