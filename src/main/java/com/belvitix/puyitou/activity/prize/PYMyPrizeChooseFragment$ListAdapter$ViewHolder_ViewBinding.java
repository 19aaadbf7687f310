/*
 * Looks up the five views of one prize list row inside the row's view and stores them in the
 * holder's fields; unbind clears those fields again. The constructor runs on the UI thread against
 * an inflated row, and each lookup throws an exception naming the field if the id is missing or
 * the view has another type.
 */
package com.belvitix.puyitou.activity.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyPrizeChooseFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PYMyPrizeChooseFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYMyPrizeChooseFragment$ListAdapter$ViewHolder_ViewBinding(
      PYMyPrizeChooseFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
    target.tvAwardName = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tvAwardName'", TextView.class);
    target.tvAwardDes = Utils.findRequiredViewAsType(source, R.id.tv_award_des, "field 'tvAwardDes'", TextView.class);
    target.ivSelectTag = Utils.findRequiredViewAsType(source, R.id.iv_select_tag, "field 'ivSelectTag'", ImageView.class);
    target.layoutSelect = Utils.findRequiredView(source, R.id.layout_auto_invest_select, "field 'layoutSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyPrizeChooseFragment.ListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAward = null;
    target.tvAwardName = null;
    target.tvAwardDes = null;
    target.ivSelectTag = null;
    target.layoutSelect = null;
  }
}
