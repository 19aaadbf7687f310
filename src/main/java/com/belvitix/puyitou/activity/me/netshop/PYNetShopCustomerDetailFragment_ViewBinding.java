/*
 * Binds the fragment's annotated view fields to views found in an inflated layout, and clears them
 * again on unbind. The constructor looks up each id under the source view and casts the view to
 * the field's type. unbind drops the fragment reference first, then sets every bound field to
 * null.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.BehaviorTrackView;

public class PYNetShopCustomerDetailFragment_ViewBinding implements Unbinder {
  private PYNetShopCustomerDetailFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing from the layout or the view has another
   * type. The quoted field description names the field in that error.
   */
  @UiThread
  public PYNetShopCustomerDetailFragment_ViewBinding(PYNetShopCustomerDetailFragment target,
      View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNewInvest = Utils.findRequiredViewAsType(source, R.id.tv_new_invest, "field 'tvNewInvest'", TextView.class);
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.btnGiveTicket = Utils.findRequiredViewAsType(source, R.id.btn_give_ticket, "field 'btnGiveTicket'", Button.class);
    target.btnSendAlarm = Utils.findRequiredViewAsType(source, R.id.btn_send_alarm, "field 'btnSendAlarm'", Button.class);
    target.investLayout = Utils.findRequiredViewAsType(source, R.id.ll_invest, "field 'investLayout'", LinearLayout.class);
    target.userNonIdentify = Utils.findRequiredViewAsType(source, R.id.user_non_identify, "field 'userNonIdentify'", RelativeLayout.class);
    target.userIdentify = Utils.findRequiredViewAsType(source, R.id.user_identify, "field 'userIdentify'", RelativeLayout.class);
    target.phoneNonIdentify = Utils.findRequiredViewAsType(source, R.id.tv_phone_non_identify, "field 'phoneNonIdentify'", TextView.class);
    target.tabCustomDetail = Utils.findRequiredViewAsType(source, R.id.tab_custom_detail, "field 'tabCustomDetail'", TabLayout.class);
    target.mBehaviorTrackView = Utils.findRequiredViewAsType(source, R.id.behavior_view, "field 'mBehaviorTrackView'", BehaviorTrackView.class);
  }

  /**
   * A second call throws, because the first call has already set target to null. Nulling the
   * fields keeps the fragment from holding views once its layout is gone.
   */
  @CallSuper
  @Override
  public void unbind() {
    PYNetShopCustomerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.tvNewInvest = null;
    target.tvIdle = null;
    target.tvTotal = null;
    target.ivSex = null;
    target.ivCard = null;
    target.viewPager = null;
    target.btnGiveTicket = null;
    target.btnSendAlarm = null;
    target.investLayout = null;
    target.userNonIdentify = null;
    target.userIdentify = null;
    target.phoneNonIdentify = null;
    target.tabCustomDetail = null;
    target.mBehaviorTrackView = null;
  }
}
