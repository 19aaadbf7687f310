/*
 * Wires PYFundMyTillFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing listeners that all forward to the fragment's single onClick. unbind reverses
 * this by nulling the fragment's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.TrendView;

public class PYFundMyTillFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private PYFundMyTillFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later.
   */
  private View viewTotalAssetsText;

  private View viewWarn;

  private View viewTillIntro;

  private View viewZr;

  private View viewZc;

  private View viewHistory;

  private View viewBack;

  @UiThread
  public PYFundMyTillFragment_ViewBinding(final PYFundMyTillFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_total_assets_text, "field 'tvTotalSee' and method 'onClick'");
    target.tvTotalSee = Utils.castView(view, R.id.tv_total_assets_text, "field 'tvTotalSee'", TextView.class);
    viewTotalAssetsText = view;
    // A debouncing listener drops rapid repeat taps, so one press cannot launch the same action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views get only a field assignment and no listener.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tvTotal'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_add_up, "field 'tvTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_warn, "field 'tvWarn' and method 'onClick'");
    target.tvWarn = Utils.castView(view, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    viewWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ftvFund = Utils.findRequiredViewAsType(source, R.id.ftv_fund, "field 'ftvFund'", TrendView.class);
    target.tv10ThousandIncome = Utils.findRequiredViewAsType(source, R.id.tv_10thousand_income, "field 'tv10ThousandIncome'", TextView.class);
    target.tv7DaysIncome = Utils.findRequiredViewAsType(source, R.id.tv_7days_income, "field 'tv7DaysIncome'", TextView.class);
    // This view and the ones after it are click targets only, with no matching fragment field.
    view = Utils.findRequiredView(source, R.id.tv_till_intro, "method 'onClick'");
    viewTillIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zr, "method 'onClick'");
    viewZr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zc, "method 'onClick'");
    viewZc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMyTillFragment target = this.target;
    // Because target is nulled before the views are cleared, a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalSee = null;
    target.tvTotal = null;
    target.tvYesterdayIncome = null;
    target.tvTotalIncome = null;
    target.tvWarn = null;
    target.ftvFund = null;
    target.tv10ThousandIncome = null;
    target.tv7DaysIncome = null;

    // Removes each listener before dropping the reference, so the views no longer point back into
    // the fragment.
    viewTotalAssetsText.setOnClickListener(null);
    viewTotalAssetsText = null;
    viewWarn.setOnClickListener(null);
    viewWarn = null;
    viewTillIntro.setOnClickListener(null);
    viewTillIntro = null;
    viewZr.setOnClickListener(null);
    viewZr = null;
    viewZc.setOnClickListener(null);
    viewZc = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
