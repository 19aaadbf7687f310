/*
 * Connects a ticket-usage fragment's four text fields and its pull-to-refresh list to views found
 * under a source view, and detaches them again on unbind. The constructor needs the source layout
 * already inflated, because each ButterKnife required lookup fails when its id is missing or the
 * view has another type. Unbind may run only once per binding.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

/**
 * 代金券使用情况
 */

public class PYNetShopTicketSitutationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; set to null by unbind so that a repeated call can be
   * detected.
   */
  private PYNetShopTicketSitutationFragment target;

  @UiThread
  public PYNetShopTicketSitutationFragment_ViewBinding(PYNetShopTicketSitutationFragment target,
      View source) {
    this.target = target;

    target.mTvTicketCount =
        Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'mTvTicketCount'", TextView.class);
    target.mTvTicketUsage =
        Utils.findRequiredViewAsType(source, R.id.tv_ticket_usage, "field 'mTvTicketUsage'", TextView.class);
    target.mTvTicketCustomerUsage = Utils.findRequiredViewAsType(source, R.id.tv_ticket_customer_usage,
        "field 'mTvTicketCustomerUsage'", TextView.class);
    target.mTvTicketCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_customer_count,
        "field 'mTvTicketCustomerCount'", TextView.class);
    target.mRvPastPerformanceContent = Utils.findRequiredViewAsType(source, R.id.rv_past_performance_content,
        "field 'mRvPastPerformanceContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopTicketSitutationFragment target = this.target;
    // The first unbind clears target, so any later call lands here instead of silently nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTicketCount = null;
    target.mTvTicketUsage = null;
    target.mTvTicketCustomerUsage = null;
    target.mTvTicketCustomerCount = null;
    target.mRvPastPerformanceContent = null;
  }
}
