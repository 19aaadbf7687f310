/*
 * Fills the rank fragment's view fields by looking up each id in the given root view and assigning
 * the result. Fields declared as View subclasses are also type-checked, and a missing view fails
 * at bind time with the field's name. unbind sets every field back to null and may be called only
 * once.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopRankFragment_ViewBinding implements Unbinder {
  private PYNetShopRankFragment target;

  @UiThread
  public PYNetShopRankFragment_ViewBinding(PYNetShopRankFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListView'", RecyclerView.class);
    target.mTvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'mTvRankTitle'", TextView.class);
    target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvMyRank'", TextView.class);
    target.mTvMyRankAmout = Utils.findRequiredViewAsType(source, R.id.tv_rank_amount, "field 'mTvMyRankAmout'", TextView.class);
    // Plain View fields need no cast, so only the view's presence is checked.
    target.mVEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mVEmpty'");
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mTvEmpty'", TextView.class);
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mViewMyRank = Utils.findRequiredView(source, R.id.ll_my_rank, "field 'mViewMyRank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopRankFragment target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvRankTitle = null;
    target.mTvMyRank = null;
    target.mTvMyRankAmout = null;
    target.mVEmpty = null;
    target.mTvEmpty = null;
    target.mLlContent = null;
    target.mViewMyRank = null;
  }
}
