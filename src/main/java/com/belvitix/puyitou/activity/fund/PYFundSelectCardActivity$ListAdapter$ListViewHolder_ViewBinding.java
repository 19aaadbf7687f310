/*
 * Fills the five view fields of one bank-card row holder from the row's root view and clears them
 * again in unbind. No view in the row gets a listener here; row clicks are set on the item view by
 * the adapter. unbind may be called once, and a second call throws IllegalStateException.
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

public class PYFundSelectCardActivity$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundSelectCardActivity.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundSelectCardActivity$ListAdapter$ListViewHolder_ViewBinding(
      PYFundSelectCardActivity.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row layout or the view is not of the given
    // class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvCardLimit'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivAipTag = Utils.findRequiredViewAsType(source, R.id.iv_aip_tag, "field 'ivAipTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSelectCardActivity.ListAdapter.ListViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvCard = null;
    target.tvCardLimit = null;
    target.ivCheck = null;
    target.ivAipTag = null;
  }
}
