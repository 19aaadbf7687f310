/*
 * Connects PYMallExchangeFragment's four annotated fields to views in the inflated layout and
 * routes clicks on the record button and the keep-exchange link to onViewClicked. The constructor
 * does all the lookups, and unbind undoes them. A binding can be unbound only once; after that the
 * fragment's view fields are null again.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMallExchangeFragment_ViewBinding implements Unbinder {
  private PYMallExchangeFragment target;

  /**
   * Keeps the record button view so that unbind can remove its click listener after the fragment's
   * field has been cleared.
   */
  private View view2131296349;

  private View view2131297536;

  @UiThread
  public PYMallExchangeFragment_ViewBinding(final PYMallExchangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails here rather than later.
    target.mIvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.iv_exchange_status, "field 'mIvExchangeStatus'", ImageView.class);
    target.mTvExchangeMsg = Utils.findRequiredViewAsType(source, R.id.tv_exchange_msg, "field 'mTvExchangeMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange_record, "field 'mBtnExchangeRecord' and method 'onViewClicked'");
    target.mBtnExchangeRecord = Utils.castView(view, R.id.btn_exchange_record, "field 'mBtnExchangeRecord'", Button.class);
    view2131296349 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap cannot
    // open the record or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_exchange, "field 'mTvKeepExchange' and method 'onViewClicked'");
    target.mTvKeepExchange = Utils.castView(view, R.id.tv_keep_exchange, "field 'mTvKeepExchange'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMallExchangeFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExchangeStatus = null;
    target.mTvExchangeMsg = null;
    target.mBtnExchangeRecord = null;
    target.mTvKeepExchange = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
