/*
 * Connects the collection fragment to the views of its inflated layout. The constructor finds each
 * view by id, checks its type where a class is given, and stores it in the fragment's fields;
 * unbind clears them again. The header ids are the same ones each row's title block uses, but here
 * they are looked up in the fragment's own layout.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYFundMyCollectionFragment_ViewBinding implements Unbinder {
  private PYFundMyCollectionFragment target;

  @UiThread
  public PYFundMyCollectionFragment_ViewBinding(PYFundMyCollectionFragment target, View source) {
    this.target = target;

    // A missing id throws an exception naming the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'mListView'", LoadMoreRecycleView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.vTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'vTitle'");
    target.tvTitleFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvTitleFundName'", TextView.class);
    target.tvTitleItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tvTitleItem1'", TextView.class);
    target.tvTitleItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tvTitleItem2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMyCollectionFragment target = this.target;
    // Clearing the target first makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmpty = null;
    target.vTitle = null;
    target.tvTitleFundName = null;
    target.tvTitleItem1 = null;
    target.tvTitleItem2 = null;
  }
}
