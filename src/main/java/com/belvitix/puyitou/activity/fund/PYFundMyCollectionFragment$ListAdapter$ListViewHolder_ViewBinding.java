/*
 * Connects a collection-list row holder to the views inside its inflated row layout. The
 * constructor looks up each view by id, checks its type where a class is given, and stores it in
 * the holder's fields. unbind later clears those fields along with the stored target, so the row's
 * views are no longer referenced from the holder. A binding can be unbound only once.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.SlidingButtonView;

public class PYFundMyCollectionFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundMyCollectionFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundMyCollectionFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundMyCollectionFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout,
    // so a layout change must keep all eleven ids.
    target.slidingButtonView = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'slidingButtonView'", SlidingButtonView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvFundNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_name_code, "field 'tvFundNameCode'", TextView.class);
    target.tvNetDate = Utils.findRequiredViewAsType(source, R.id.tv_net_date, "field 'tvNetDate'", TextView.class);
    target.tvRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'tvRadio'", TextView.class);
    target.vTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'vTitle'");
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tvItem2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMyCollectionFragment.ListAdapter.ListViewHolder target = this.target;
    // Clearing the target before the fields makes unbind one-shot: a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingButtonView = null;
    target.rlContent = null;
    target.layoutContent = null;
    target.tvDelete = null;
    target.tvFundNameCode = null;
    target.tvNetDate = null;
    target.tvRadio = null;
    target.vTitle = null;
    target.tvFundName = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
  }
}
