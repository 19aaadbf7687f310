/*
 * Connects the views of the combination detail layout to the fields of
 * PYFundCombDetailFragment.ViewHolder, and later lets go of them again. The constructor looks up
 * each view by its resource id under the given root and writes it into the matching holder field.
 * unbind clears every one of those fields. ButterKnife.bind(this, view), called in the holder's
 * constructor, is what builds this class. The thirty-five assignments here, the thirty-five nulls
 * in unbind and the holder's thirty-five @BindView fields must stay in step, one for one.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.linechart.LineChartView;

/**
 * Binding for one ViewHolder instance; the holder passed in is the only object it writes to or
 * clears.
 */
public class PYFundCombDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The only record of whether the bindings are still live: non-null from construction until
   * unbind, and checked there to refuse a second call.
   */
  private PYFundCombDetailFragment.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree. source must be the inflated root of the
   * detail layout, since every lookup searches only source and its descendants.
   */
  @UiThread
  public PYFundCombDetailFragment$ViewHolder_ViewBinding(PYFundCombDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field from
    // the quoted text, so a layout change shows up at bind time rather than as a null field later.
    target.mTvHalfYearEarn = Utils.findRequiredViewAsType(source, R.id.tv_half_year_earn, "field 'mTvHalfYearEarn'", TextView.class);
    target.mTvDayGains = Utils.findRequiredViewAsType(source, R.id.tv_day_gains, "field 'mTvDayGains'", TextView.class);
    target.mTvGroupWorth = Utils.findRequiredViewAsType(source, R.id.tv_group_worth, "field 'mTvGroupWorth'", TextView.class);
    target.mTvRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_risk_level, "field 'mTvRiskLevel'", TextView.class);
    target.mLlInvestGroup = Utils.findRequiredViewAsType(source, R.id.ll_invest_group, "field 'mLlInvestGroup'", LinearLayout.class);
    target.mLlInvestContent = Utils.findRequiredViewAsType(source, R.id.ll_invest_content, "field 'mLlInvestContent'", LinearLayout.class);
    target.mTvHistoryWorth = Utils.findRequiredViewAsType(source, R.id.tv_history_worth, "field 'mTvHistoryWorth'", TextView.class);
    target.mLlChatDesc = Utils.findRequiredViewAsType(source, R.id.ll_chat_desc, "field 'mLlChatDesc'", LinearLayout.class);
    // The field name and the id spell the touch label differently; only the id has to match the
    // layout.
    target.mLlChatouchDesc = Utils.findRequiredViewAsType(source, R.id.ll_chat_touch_desc, "field 'mLlChatouchDesc'", LinearLayout.class);
    // The layout must declare the project's LineChartView at this id, because a plain view of
    // another class would fail the type check.
    target.mLinechat = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mLinechat'", LineChartView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTbTab1Month = Utils.findRequiredViewAsType(source, R.id.tb_tab_1_month, "field 'mTbTab1Month'", RadioButton.class);
    target.mTbTab3Month = Utils.findRequiredViewAsType(source, R.id.tb_tab_3_month, "field 'mTbTab3Month'", RadioButton.class);
    target.mTbTabHalfYear = Utils.findRequiredViewAsType(source, R.id.tb_tab_half_year, "field 'mTbTabHalfYear'", RadioButton.class);
    target.mTbTab1Year = Utils.findRequiredViewAsType(source, R.id.tb_tab_1_year, "field 'mTbTab1Year'", RadioButton.class);
    target.mTbTabFromStart = Utils.findRequiredViewAsType(source, R.id.tb_tab_from_start, "field 'mTbTabFromStart'", RadioButton.class);
    target.mRadioGroupTab = Utils.findRequiredViewAsType(source, R.id.radio_group_tab, "field 'mRadioGroupTab'", RadioGroup.class);
    target.mLlChatContents = Utils.findRequiredViewAsType(source, R.id.ll_chat_contents, "field 'mLlChatContents'", LinearLayout.class);
    target.mTvFundPerfomance = Utils.findRequiredViewAsType(source, R.id.tv_fund_perfomance, "field 'mTvFundPerfomance'", TextView.class);
    target.mTvFundPerfomanceOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_fund_perfomance_one_month, "field 'mTvFundPerfomanceOneMonth'", TextView.class);
    target.mTvFundPerfomanceThreeMonth = Utils.findRequiredViewAsType(source, R.id.tv_fund_perfomance_three_month, "field 'mTvFundPerfomanceThreeMonth'", TextView.class);
    target.mTvFundPerfomanceSixMonth = Utils.findRequiredViewAsType(source, R.id.tv_fund_perfomance_six_month, "field 'mTvFundPerfomanceSixMonth'", TextView.class);
    target.mTvFundPerfomanceAYear = Utils.findRequiredViewAsType(source, R.id.tv_fund_perfomance_a_year, "field 'mTvFundPerfomanceAYear'", TextView.class);
    target.mEarnLineChat = Utils.findRequiredViewAsType(source, R.id.earn_line_chat, "field 'mEarnLineChat'", LinearLayout.class);
    target.mTvFundStrategy = Utils.findRequiredViewAsType(source, R.id.tv_fund_strategy, "field 'mTvFundStrategy'", TextView.class);
    target.mInvestStrategy = Utils.findRequiredViewAsType(source, R.id.invest_strategy, "field 'mInvestStrategy'", LinearLayout.class);
    target.mTvFundSuitble = Utils.findRequiredViewAsType(source, R.id.tv_fund_suitble, "field 'mTvFundSuitble'", TextView.class);
    target.mFundPlanSuitable = Utils.findRequiredViewAsType(source, R.id.fund_plan_suitable, "field 'mFundPlanSuitable'", LinearLayout.class);
    target.mTvWarehouseDate = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_date, "field 'mTvWarehouseDate'", TextView.class);
    target.mTvHistoryWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_history_warehouse, "field 'mTvHistoryWarehouse'", TextView.class);
    target.mTvWarehouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_desc, "field 'mTvWarehouseDesc'", TextView.class);
    target.mLlWarehouseRecord = Utils.findRequiredViewAsType(source, R.id.ll_warehouse_record, "field 'mLlWarehouseRecord'", LinearLayout.class);
    target.mBtnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mBtnPurchase'", Button.class);
    target.mTvTouchDate = Utils.findRequiredViewAsType(source, R.id.tv_touch_date, "field 'mTvTouchDate'", TextView.class);
    target.mmTvTouchProfit = Utils.findRequiredViewAsType(source, R.id.tv_touch_profit, "field 'mmTvTouchProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundCombDetailFragment.ViewHolder target = this.target;
    // A second call fails at once instead of clearing an unrelated state, so any caller that might
    // unbind twice has to track that itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as cleared before any field is touched.
    this.target = null;

    // Nulling every field lets the views go with their layout; after this the holder's fields must
    // not be read.
    target.mTvHalfYearEarn = null;
    target.mTvDayGains = null;
    target.mTvGroupWorth = null;
    target.mTvRiskLevel = null;
    target.mLlInvestGroup = null;
    target.mLlInvestContent = null;
    target.mTvHistoryWorth = null;
    target.mLlChatDesc = null;
    target.mLlChatouchDesc = null;
    target.mLinechat = null;
    target.mProgress = null;
    target.mTbTab1Month = null;
    target.mTbTab3Month = null;
    target.mTbTabHalfYear = null;
    target.mTbTab1Year = null;
    target.mTbTabFromStart = null;
    target.mRadioGroupTab = null;
    target.mLlChatContents = null;
    target.mTvFundPerfomance = null;
    target.mTvFundPerfomanceOneMonth = null;
    target.mTvFundPerfomanceThreeMonth = null;
    target.mTvFundPerfomanceSixMonth = null;
    target.mTvFundPerfomanceAYear = null;
    target.mEarnLineChat = null;
    target.mTvFundStrategy = null;
    target.mInvestStrategy = null;
    target.mTvFundSuitble = null;
    target.mFundPlanSuitable = null;
    target.mTvWarehouseDate = null;
    target.mTvHistoryWarehouse = null;
    target.mTvWarehouseDesc = null;
    target.mLlWarehouseRecord = null;
    target.mBtnPurchase = null;
    target.mTvTouchDate = null;
    target.mmTvTouchProfit = null;
  }
}
