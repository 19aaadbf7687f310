/*
 * Connects a bank-limit row's holder fields to views in the row layout, and later clears them. The
 * constructor looks up four required views by ID. unbind drops the holder reference and nulls
 * those fields, so a second unbind call throws.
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

public class PYFundBankLimitActivity$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundBankLimitActivity.ListAdapter.ListViewHolder holder;

  @UiThread
  public PYFundBankLimitActivity$ListAdapter$ListViewHolder_ViewBinding(
      PYFundBankLimitActivity.ListAdapter.ListViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // field name is used in that error message.
    holder.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    holder.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    holder.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvLimit'", TextView.class);
    holder.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundBankLimitActivity.ListAdapter.ListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the views, so any later unbind hits the check above.
    this.holder = null;

    holder.ivLogo = null;
    holder.tvCard = null;
    holder.tvLimit = null;
    holder.ivCheck = null;
  }
}
