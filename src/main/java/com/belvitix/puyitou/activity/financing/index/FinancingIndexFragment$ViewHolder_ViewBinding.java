/*
 * Looks up each view of the financing index screen by resource id and stores it in the matching
 * field of FinancingIndexFragment.ViewHolder, then clears those fields again on unbind. The
 * constructor must run against the inflated fragment layout because every lookup is required: a
 * missing id or a view of another class stops binding with an exception instead of leaving a null
 * field. unbind drops the holder and every view reference so the views can be collected once the
 * fragment's view is gone. It may be called only once per binding.
 */
package com.belvitix.puyitou.activity.financing.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.textview.button.PYButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FinancingIndexFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind nulls it, which is how a second
   * unbind call is detected.
   */
  private FinancingIndexFragment.ViewHolder target;

  @UiThread
  public FinancingIndexFragment$ViewHolder_ViewBinding(FinancingIndexFragment.ViewHolder target, View source) {
    this.target = target;

    // Each call takes the id, a field description used only in the error message, and the expected
    // class. ButterKnife throws IllegalStateException if the id is absent from source or the view
    // cannot be cast to that class.
    target.mFunctionsLayout = Utils.findRequiredViewAsType(source, R.id.layout_functions_list, "field 'mFunctionsLayout'", FrameLayout.class);
    target.mLayoutHotActivitiesList = Utils.findRequiredViewAsType(source, R.id.layout_hot_activities_list, "field 'mLayoutHotActivitiesList'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", RoundedImageView.class);
    target.mTvFundGroupName = Utils.findRequiredViewAsType(source, R.id.tv_fund_group_name, "field 'mTvFundGroupName'", TextView.class);
    target.mTvFundGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_fund_group_desc, "field 'mTvFundGroupDesc'", TextView.class);
    target.mTvFundGroupYield = Utils.findRequiredViewAsType(source, R.id.tv_fund_group_yield, "field 'mTvFundGroupYield'", TextView.class);
    target.mTvFundGroupYieldDesc = Utils.findRequiredViewAsType(source, R.id.tv_fund_group_yield_desc, "field 'mTvFundGroupYieldDesc'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", PYButton.class);
    target.mRootProduct = Utils.findRequiredViewAsType(source, R.id.root_product, "field 'mRootProduct'", FrameLayout.class);
    target.mLayoutHotActivities = Utils.findRequiredViewAsType(source, R.id.layout_hot_activities, "field 'mLayoutHotActivities'", LinearLayout.class);
    target.mTvRegularSelectedMore = Utils.findRequiredViewAsType(source, R.id.tv_regular_selected_more, "field 'mTvRegularSelectedMore'", TextView.class);
    target.mLayoutRegularSelectedList = Utils.findRequiredViewAsType(source, R.id.layout_regular_selected_list, "field 'mLayoutRegularSelectedList'", LinearLayout.class);
    target.mLayoutRegularSelected = Utils.findRequiredViewAsType(source, R.id.layout_regular_selected, "field 'mLayoutRegularSelected'", LinearLayout.class);
    target.mTvHotFundMore = Utils.findRequiredViewAsType(source, R.id.tv_hot_fund_more, "field 'mTvHotFundMore'", TextView.class);
    target.mLayoutHotFundList = Utils.findRequiredViewAsType(source, R.id.layout_hot_fund_list, "field 'mLayoutHotFundList'", LinearLayout.class);
    target.mLayoutHotFund = Utils.findRequiredViewAsType(source, R.id.layout_hot_fund, "field 'mLayoutHotFund'", LinearLayout.class);
    target.mTvBrokerageMore = Utils.findRequiredViewAsType(source, R.id.tv_brokerage_more, "field 'mTvBrokerageMore'", TextView.class);
    target.mLayoutBrokerage = Utils.findRequiredViewAsType(source, R.id.layout_brokerage, "field 'mLayoutBrokerage'", LinearLayout.class);
    target.mLayoutBrokerageList = Utils.findRequiredViewAsType(source, R.id.layout_brokerage_list, "field 'mLayoutBrokerageList'", LinearLayout.class);
    target.mTvHotRegularMore = Utils.findRequiredViewAsType(source, R.id.tv_hot_regular_more, "field 'mTvHotRegularMore'", TextView.class);
    target.mLayoutHotRegularlist = Utils.findRequiredViewAsType(source, R.id.layout_hot_regularlist, "field 'mLayoutHotRegularlist'", LinearLayout.class);
    target.mLayoutHotRegular = Utils.findRequiredViewAsType(source, R.id.layout_hot_regular, "field 'mLayoutHotRegular'", LinearLayout.class);
    target.mTvFundExpertsSelectedMore = Utils.findRequiredViewAsType(source, R.id.tv_fund_experts_selected_more, "field 'mTvFundExpertsSelectedMore'", TextView.class);
    target.mLayoutFinancingNewsList = Utils.findRequiredViewAsType(source, R.id.layout_financing_news_list, "field 'mLayoutFinancingNewsList'", LinearLayout.class);
    target.mLayoutFinancingNews = Utils.findRequiredViewAsType(source, R.id.layout_financing_news, "field 'mLayoutFinancingNews'", LinearLayout.class);
    // mScrollView is bound like the content sections, but the fragment's pull-to-refresh check
    // looks the scroll view up again by id rather than through this field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rcv_tab, "field 'mRvTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it, so the fields below can still be nulled after
    // the binding itself lets go of the holder.
    FinancingIndexFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the view tree, and code that reads
    // these fields afterwards sees null.
    target.mFunctionsLayout = null;
    target.mLayoutHotActivitiesList = null;
    target.mIvCover = null;
    target.mTvFundGroupName = null;
    target.mTvFundGroupDesc = null;
    target.mTvFundGroupYield = null;
    target.mTvFundGroupYieldDesc = null;
    target.mBtnBuy = null;
    target.mRootProduct = null;
    target.mLayoutHotActivities = null;
    target.mTvRegularSelectedMore = null;
    target.mLayoutRegularSelectedList = null;
    target.mLayoutRegularSelected = null;
    target.mTvHotFundMore = null;
    target.mLayoutHotFundList = null;
    target.mLayoutHotFund = null;
    target.mTvBrokerageMore = null;
    target.mLayoutBrokerage = null;
    target.mLayoutBrokerageList = null;
    target.mTvHotRegularMore = null;
    target.mLayoutHotRegularlist = null;
    target.mLayoutHotRegular = null;
    target.mTvFundExpertsSelectedMore = null;
    target.mLayoutFinancingNewsList = null;
    target.mLayoutFinancingNews = null;
    target.mScrollView = null;
    target.mPtrLayout = null;
    target.mRvTab = null;
  }
}
