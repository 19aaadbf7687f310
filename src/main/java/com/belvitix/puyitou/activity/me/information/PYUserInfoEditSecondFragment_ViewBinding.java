/*
 * Connects the fragment's annotated fields to views in its layout and routes clicks on the OK and
 * Cancel buttons to the fragment's onClick. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. It keeps the two button views so unbind can later remove
 * their listeners. unbind clears every field the constructor set and may run only once per
 * binding.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYUserInfoEditSecondFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as already cleared.
   */
  private PYUserInfoEditSecondFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the cancel button.
   */
  private View view2131296370;

  /**
   * Kept only so unbind can detach the click listener set on the OK button.
   */
  private View view2131296330;

  @UiThread
  public PYUserInfoEditSecondFragment_ViewBinding(final PYUserInfoEditSecondFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type, so a layout without one of these ids stops
    // binding at once.
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
    target.mLlSelectWork = Utils.findRequiredViewAsType(source, R.id.ll_select_work, "field 'mLlSelectWork'", LinearLayout.class);
    target.mTvYearIncome = Utils.findRequiredViewAsType(source, R.id.tv_year_income, "field 'mTvYearIncome'", TextView.class);
    target.mLlSelectYearIncome = Utils.findRequiredViewAsType(source, R.id.ll_select_year_income, "field 'mLlSelectYearIncome'", LinearLayout.class);
    target.mTvSelectHasDebt = Utils.findRequiredViewAsType(source, R.id.tv_select_has_debt, "field 'mTvSelectHasDebt'", TextView.class);
    target.mLlSelectHasDebt = Utils.findRequiredViewAsType(source, R.id.ll_select_has_debt, "field 'mLlSelectHasDebt'", LinearLayout.class);
    target.mTvSelectHasBadCredit = Utils.findRequiredViewAsType(source, R.id.tv_select_has_bad_credit, "field 'mTvSelectHasBadCredit'", TextView.class);
    target.mLlSelectHasBadCredit = Utils.findRequiredViewAsType(source, R.id.ll_select_has_bad_credit, "field 'mLlSelectHasBadCredit'", LinearLayout.class);
    target.mEdRealControler = Utils.findRequiredViewAsType(source, R.id.ed_real_controler, "field 'mEdRealControler'", EditText.class);
    target.mLlRealControler = Utils.findRequiredViewAsType(source, R.id.ll_real_controler, "field 'mLlRealControler'", LinearLayout.class);
    target.mEdRealBeneficiary = Utils.findRequiredViewAsType(source, R.id.ed_real_beneficiary, "field 'mEdRealBeneficiary'", EditText.class);
    target.mLlRealBeneficiary = Utils.findRequiredViewAsType(source, R.id.ll_real_beneficiary, "field 'mLlRealBeneficiary'", LinearLayout.class);
    target.mAssetScaleCheckBoxYes = Utils.findRequiredViewAsType(source, R.id.assets_check_yes, "field 'mAssetScaleCheckBoxYes'", AppCompatCheckBox.class);
    target.mAssetScaleCheckBoxNo = Utils.findRequiredViewAsType(source, R.id.assets_check_no, "field 'mAssetScaleCheckBoxNo'", AppCompatCheckBox.class);
    target.mInvestorCheckBoxYes = Utils.findRequiredViewAsType(source, R.id.invest_check_yes, "field 'mInvestorCheckBoxYes'", AppCompatCheckBox.class);
    target.mInvestorCheckBoxNo = Utils.findRequiredViewAsType(source, R.id.invest_check_no, "field 'mInvestorCheckBoxNo'", AppCompatCheckBox.class);
    target.mAppCompatCheckBox = Utils.findRequiredViewAsType(source, R.id.appCompatCheckBox, "field 'mAppCompatCheckBox'", AppCompatCheckBox.class);
    // Each button is found as a plain View first because it needs both a field and a click
    // listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    view2131296370 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards to the
    // fragment's onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296330 = view;
    // Uses the same debounced forwarding for OK, so Cancel and OK share one onClick on the
    // fragment.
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
    PYUserInfoEditSecondFragment target = this.target;
    // A second unbind throws rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the layout.
    target.mTvWork = null;
    target.mLlSelectWork = null;
    target.mTvYearIncome = null;
    target.mLlSelectYearIncome = null;
    target.mTvSelectHasDebt = null;
    target.mLlSelectHasDebt = null;
    target.mTvSelectHasBadCredit = null;
    target.mLlSelectHasBadCredit = null;
    target.mEdRealControler = null;
    target.mLlRealControler = null;
    target.mEdRealBeneficiary = null;
    target.mLlRealBeneficiary = null;
    target.mAssetScaleCheckBoxYes = null;
    target.mAssetScaleCheckBoxNo = null;
    target.mInvestorCheckBoxYes = null;
    target.mInvestorCheckBoxNo = null;
    target.mAppCompatCheckBox = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing the listeners stops the buttons from calling back into the fragment after unbind.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
