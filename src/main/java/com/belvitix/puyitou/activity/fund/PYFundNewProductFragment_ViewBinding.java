/*
 * Wires the fund topic page's fields and its two click handlers to views in the fragment's root
 * view, and undoes all of it on unbind. The back and share buttons are each looked up once and
 * kept in private fields so their listeners can be removed later. They are also cast to
 * ImageButton for the fragment's fields and routed to goBack and share.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClickToShowMoreLayout;

public class PYFundNewProductFragment_ViewBinding implements Unbinder {
  private PYFundNewProductFragment target;

  private View btnBackView;

  private View ibShareView;

  @UiThread
  public PYFundNewProductFragment_ViewBinding(final PYFundNewProductFragment target, View source) {
    this.target = target;

    // Every field here is required, so a missing id or a wrong view type throws during
    // construction.
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", ClickToShowMoreLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.viewStateBar = Utils.findRequiredView(source, R.id.view_state_bar, "field 'viewStateBar'");
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    btnBackView = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(btnBackView, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // goBack only once.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    ibShareView = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'share'");
    target.ibShare = Utils.castView(ibShareView, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    ibShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundNewProductFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.tvIntro = null;
    target.listView = null;
    target.viewStateBar = null;
    target.viewBg = null;
    target.btnBack = null;
    target.ibShare = null;
    target.tvTitle = null;

    // The listeners are removed before the view fields are cleared. They capture target, so
    // leaving them in place would keep the fragment reachable from its views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
