/*
 * Fills the seven view fields of one card row holder from its inflated row layout: icon, bank
 * name, the four card-number parts and the modify-info label. unbind nulls the same fields, so a
 * recycled or discarded holder keeps no views.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundMyCardFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundMyCardFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundMyCardFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundMyCardFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row view or has another widget type, so the
    // row layout must define all seven ids with these view classes.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvName'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_part_1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_part_2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_part_3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_part_4, "field 'tvNumber4'", TextView.class);
    target.tvModifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_mofity_info, "field 'tvModifyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMyCardFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind throws instead of clearing again, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared here; this binding adds no listeners, so there are none
    // to remove.
    target.ivLogo = null;
    target.tvName = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvModifyInfo = null;
  }
}
