/*
 * Looks up the two text views of one trade row by id and assigns them to the row holder's fields,
 * failing if either is missing or has the wrong type; unbind() clears them and the stored target,
 * so a second unbind() throws.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundTradeDetailFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundTradeDetailFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundTradeDetailFragment$ListAdapter$ListViewHolder_ViewBinding(PYFundTradeDetailFragment.ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.tvAmountState = Utils.findRequiredViewAsType(source, R.id.tv_amount_state, "field 'tvAmountState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTradeDetailFragment.ListAdapter.ListViewHolder target = this.target;
    // A null target means unbind() already ran, and repeated unbinding fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameDate = null;
    target.tvAmountState = null;
  }
}
