/*
 * Finds the five notification switches in the inflated view and stores them in the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopMSFragment_ViewBinding implements Unbinder {
  private PYNetShopMSFragment target;

  @UiThread
  public PYNetShopMSFragment_ViewBinding(PYNetShopMSFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mNewUser = Utils.findRequiredViewAsType(source, R.id.switch_new_user_register, "field 'mNewUser'", SwitchCompat.class);
    target.mNewInvest = Utils.findRequiredViewAsType(source, R.id.switch_first_invest, "field 'mNewInvest'", SwitchCompat.class);
    target.mIncomeMonthly = Utils.findRequiredViewAsType(source, R.id.switch_income_monthly, "field 'mIncomeMonthly'", SwitchCompat.class);
    target.mWeeklyReport = Utils.findRequiredViewAsType(source, R.id.switch_weekly_report, "field 'mWeeklyReport'", SwitchCompat.class);
    target.mPersonalInfo = Utils.findRequiredViewAsType(source, R.id.switch_personal_info, "field 'mPersonalInfo'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopMSFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewUser = null;
    target.mNewInvest = null;
    target.mIncomeMonthly = null;
    target.mWeeklyReport = null;
    target.mPersonalInfo = null;
  }
}
