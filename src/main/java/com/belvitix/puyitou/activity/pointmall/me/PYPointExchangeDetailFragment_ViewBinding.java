/*
 * Connects the view fields of PYPointExchangeDetailFragment to the views of an inflated layout and
 * later clears them. The constructor looks up each id in source, checks its type and stores it in
 * the matching package-private field. unbind nulls those fields and the stored target. It may run
 * only once per instance, because a second call throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.banner.PYBanner;

public class PYPointExchangeDetailFragment_ViewBinding implements Unbinder {
  private PYPointExchangeDetailFragment target;

  @UiThread
  public PYPointExchangeDetailFragment_ViewBinding(PYPointExchangeDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or has another type, and the
    // quoted field name is used in that failure message.
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", PYBanner.class);
    target.mTvExchangeGoods = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods, "field 'mTvExchangeGoods'", TextView.class);
    target.mTvExchangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_amount, "field 'mTvExchangeAmount'", TextView.class);
    target.mTvExchangeTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_exchange_total_price, "field 'mTvExchangeTotalPrice'", TextView.class);
    target.mTvExchangeSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_exchange_single_price, "field 'mTvExchangeSinglePrice'", TextView.class);
    target.mRvCamilo = Utils.findRequiredViewAsType(source, R.id.rv_camilo, "field 'mRvCamilo'", RecyclerView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mCamiloLayout = Utils.findRequiredViewAsType(source, R.id.ll_camilo, "field 'mCamiloLayout'", LinearLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mPhoneLayout'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_charge_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointExchangeDetailFragment target = this.target;
    // A null target marks a finished unbind, so repeated calls are rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImage = null;
    target.mTvExchangeGoods = null;
    target.mTvExchangeAmount = null;
    target.mTvExchangeTotalPrice = null;
    target.mTvExchangeSinglePrice = null;
    target.mRvCamilo = null;
    target.mTvRule = null;
    target.mCamiloLayout = null;
    target.mPhoneLayout = null;
    target.mTvPhone = null;
  }
}
