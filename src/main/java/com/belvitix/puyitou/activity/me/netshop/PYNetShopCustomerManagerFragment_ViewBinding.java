/*
 * Connects a PYNetShopCustomerManagerFragment to its inflated layout. The constructor looks up
 * each view by id in source and stores it in the matching field of the fragment, and unbind later
 * clears those same fields. Only the order text view gets a listener, which forwards taps to the
 * fragment's onClick. That view is also kept in orderView so unbind can detach the listener.
 * Construct this once on the UI thread after the layout exists, and call unbind exactly once when
 * the view is torn down.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.scrollview.HorizontalScrollViewCompat;

public class PYNetShopCustomerManagerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private PYNetShopCustomerManagerFragment target;

  /**
   * Kept apart from target.mTvOrder because unbind nulls the fragment fields before it removes the
   * click listener, so it needs its own reference to the view.
   */
  private View orderView;

  @UiThread
  public PYNetShopCustomerManagerFragment_ViewBinding(final PYNetShopCustomerManagerFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source. The AsType variants also fail if the view has a different class, so a
    // layout change that drops or retypes one of these ids fails here rather than later.
    target.mViewStateBar = Utils.findRequiredView(source, R.id.view_state_bar, "field 'mViewStateBar'");
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.mIbClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'mIbClear'", ImageButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mBtnAllCustomer = Utils.findRequiredViewAsType(source, R.id.btn_all_customer, "field 'mBtnAllCustomer'", AppCompatRadioButton.class);
    target.mBtnCanRemindCustomer = Utils.findRequiredViewAsType(source, R.id.btn_can_remind_customer, "field 'mBtnCanRemindCustomer'", AppCompatRadioButton.class);
    target.mBtnMonthCustomer = Utils.findRequiredViewAsType(source, R.id.btn_month_customer, "field 'mBtnMonthCustomer'", AppCompatRadioButton.class);
    target.mBtnUnbindCustomer = Utils.findRequiredViewAsType(source, R.id.btn_unbind_customer, "field 'mBtnUnbindCustomer'", AppCompatRadioButton.class);
    target.mBtnPastCustomer = Utils.findRequiredViewAsType(source, R.id.btn_past_customer, "field 'mBtnPastCustomer'", AppCompatRadioButton.class);
    target.mBtnFutureCustomer = Utils.findRequiredViewAsType(source, R.id.btn_future_customer, "field 'mBtnFutureCustomer'", AppCompatRadioButton.class);
    target.mScrollCustomer = Utils.findRequiredViewAsType(source, R.id.scroll_customer, "field 'mScrollCustomer'", HorizontalScrollViewCompat.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mIndicator'", LinearLayout.class);
    target.mLayoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'mLayoutAppbar'", AppBarLayout.class);
    // Looked up as a plain View first, so the same instance can be cast into mTvOrder, stored in
    // orderView and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    orderView = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.tv_indicator1, "field 'mIndicator1'", TextView.class);
    target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.tv_indicator2, "field 'mIndicator2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopCustomerManagerFragment target = this.target;
    // A second unbind fails fast here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStateBar = null;
    target.llSearch = null;
    target.mIbClear = null;
    target.mRadioGroup = null;
    target.mBtnAllCustomer = null;
    target.mBtnCanRemindCustomer = null;
    target.mBtnMonthCustomer = null;
    target.mBtnUnbindCustomer = null;
    target.mBtnPastCustomer = null;
    target.mBtnFutureCustomer = null;
    target.mScrollCustomer = null;
    target.mIndicator = null;
    target.mLayoutAppbar = null;
    target.mTvOrder = null;
    target.contentLayout = null;
    target.mRvContent = null;
    target.mTitleLayout = null;
    target.mTvTitle = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it
    // captured in the constructor.
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
