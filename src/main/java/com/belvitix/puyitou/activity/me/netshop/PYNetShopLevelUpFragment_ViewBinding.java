/*
 * Connects PYNetShopLevelUpFragment to its layout. It assigns the five annotated view fields from
 * the root view and routes clicks on btn_positive and tv_privilege_intro to the fragment's single
 * onClick, which tells them apart by view id. Each lookup fails with its quoted description if the
 * view is missing. The two clickable views are kept so that unbind can detach their listeners as
 * well as clear the fields. A second unbind throws IllegalStateException, because the first one
 * nulls the target.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopLevelUpFragment_ViewBinding implements Unbinder {
  private PYNetShopLevelUpFragment target;

  private View btnPositiveView;

  private View privilegeIntroView;

  @UiThread
  public PYNetShopLevelUpFragment_ViewBinding(final PYNetShopLevelUpFragment target,
      View source) {
    this.target = target;

    View view;
    target.flTip = Utils.findRequiredViewAsType(source, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onClick'");
    btnPositiveView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privilege_intro, "method 'onClick'");
    privilegeIntroView = view;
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
    PYNetShopLevelUpFragment target = this.target;
    if (target == null)throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.flTip = null;
    target.ivLevel = null;
    target.tvContent = null;
    target.rcvList = null;
    target.tvDate = null;

    // Removing the listeners drops their references to the fragment before the stored views are
    // released.
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    privilegeIntroView.setOnClickListener(null);
    privilegeIntroView = null;
  }
}
