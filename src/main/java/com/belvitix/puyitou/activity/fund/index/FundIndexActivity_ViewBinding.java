/*
 * Looks up the views of FundIndexActivity's screen inside a given root view, stores them in the
 * activity's fields, and routes clicks on the header buttons, the "more" links, the appointment
 * image and three summary layouts to activity methods. The constructor does all the binding at
 * once. unbind undoes it, clearing the activity's view fields and detaching every listener the
 * constructor attached. Each clickable view is kept in a private field here only so that unbind
 * can still reach it. An instance is single-use: after unbind its target is null, and a second
 * unbind throws.
 */
package com.belvitix.puyitou.activity.fund.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.banner.PYBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FundIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null doubles as the
   * already-unbound flag checked there.
   */
  private FundIndexActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind can remove it.
   * Three of them, the favourite, total-amount and yield layouts, have no matching field on the
   * activity.
   */
  private View btnBackView;

  private View btnMenuView;

  private View btnSearchView;

  private View tvHotFundMoreView;

  private View tvFundGroupMoreView;

  private View ivFundGroupAppointmentView;

  private View tvFundExpertsSelectedMoreView;

  private View tvFundNewsSelectedMoreView;

  private View layoutMyFavouriteView;

  private View layoutUserTotalAmountView;

  private View layoutYieldView;

  /**
   * Must run on the UI thread. Utils.findRequiredView throws IllegalStateException, quoting the
   * description string, when an id is absent from source. castView and findRequiredViewAsType
   * throw when the view is not of the requested class. So a layout change that drops or retypes
   * one of these ids fails here, at bind time, rather than as a null later.
   */
  @UiThread
  public FundIndexActivity_ViewBinding(FundIndexActivity target, View source) {
    this.target = target;

    // Reused local for views that need both an activity field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'finish'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after each handled click, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'mBtnMenu' and method 'showCardPopup'");
    target.mBtnMenu = Utils.castView(view, R.id.btn_menu, "field 'mBtnMenu'", ImageButton.class);
    btnMenuView = view;
    // Unlike the other handlers, showCardPopup receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCardPopup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'searchFund'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchFund();
      }
    });
    // Plain display views get a typed field on the activity and no listener.
    target.mTvTotalHolding = Utils.findRequiredViewAsType(source, R.id.tv_total_holding, "field 'mTvTotalHolding'", TextView.class);
    target.mTvYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earn, "field 'mTvYesterdayEarn'", TextView.class);
    target.mTvMyChoise = Utils.findRequiredViewAsType(source, R.id.tv_my_choise, "field 'mTvMyChoise'", TextView.class);
    target.mLayoutMyFundInfo = Utils.findRequiredViewAsType(source, R.id.layout_my_fund_info, "field 'mLayoutMyFundInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_fund_more, "field 'mTvHotFundMore' and method 'gotoFundIndex'");
    target.mTvHotFundMore = Utils.castView(view, R.id.tv_hot_fund_more, "field 'mTvHotFundMore'", TextView.class);
    tvHotFundMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFundIndex();
      }
    });
    target.mLayoutHotFundList = Utils.findRequiredViewAsType(source, R.id.layout_hot_fund_list, "field 'mLayoutHotFundList'", LinearLayout.class);
    target.mLayoutHotFund = Utils.findRequiredViewAsType(source, R.id.layout_hot_fund, "field 'mLayoutHotFund'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fund_group_more, "field 'mTvFundGroupMore' and method 'gotoFundGroup'");
    target.mTvFundGroupMore = Utils.castView(view, R.id.tv_fund_group_more, "field 'mTvFundGroupMore'", TextView.class);
    tvFundGroupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFundGroup();
      }
    });
    target.mBannerFundGroup = Utils.findRequiredViewAsType(source, R.id.banner_fund_group, "field 'mBannerFundGroup'", PYBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_fund_group_appointment, "field 'mIvFundGroupAppointment' and method 'gotoPrivateInvest'");
    target.mIvFundGroupAppointment = Utils.castView(view, R.id.iv_fund_group_appointment, "field 'mIvFundGroupAppointment'", ImageView.class);
    ivFundGroupAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivateInvest();
      }
    });
    target.mLayoutFundGroup = Utils.findRequiredViewAsType(source, R.id.layout_fund_group, "field 'mLayoutFundGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fund_experts_selected_more, "field 'mTvFundExpertsSelectedMore' and method 'gotoExpertSelectListActivity'");
    target.mTvFundExpertsSelectedMore = Utils.castView(view, R.id.tv_fund_experts_selected_more, "field 'mTvFundExpertsSelectedMore'", TextView.class);
    tvFundExpertsSelectedMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoExpertSelectListActivity();
      }
    });
    target.mLayoutFundExpertsSelectedList = Utils.findRequiredViewAsType(source, R.id.layout_fund_experts_selected_list, "field 'mLayoutFundExpertsSelectedList'", LinearLayout.class);
    target.mLayoutFundExpertsSelected = Utils.findRequiredViewAsType(source, R.id.layout_fund_experts_selected, "field 'mLayoutFundExpertsSelected'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fund_news_selected_more, "field 'mTvFundNewsSelectedMore' and method 'gotoThemeListActivity'");
    target.mTvFundNewsSelectedMore = Utils.castView(view, R.id.tv_fund_news_selected_more, "field 'mTvFundNewsSelectedMore'", TextView.class);
    tvFundNewsSelectedMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoThemeListActivity();
      }
    });
    target.mLayoutFundNewsSelectedList = Utils.findRequiredViewAsType(source, R.id.layout_fund_news_selected_list, "field 'mLayoutFundNewsSelectedList'", LinearLayout.class);
    target.mLayoutFundNewsSelected = Utils.findRequiredViewAsType(source, R.id.layout_fund_news_selected, "field 'mLayoutFundNewsSelected'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.userCard = Utils.findRequiredViewAsType(source, R.id.card_user, "field 'userCard'", CardView.class);
    // From here on only listeners are bound. These layouts have no field on the activity, so only
    // this class holds a reference to them.
    view = Utils.findRequiredView(source, R.id.layout_my_favourite, "method 'gotoMyFavouriteFunds'");
    layoutMyFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyFavouriteFunds();
      }
    });
    // The total-amount and yield layouts both lead to the same gotoMyFundActivity call.
    view = Utils.findRequiredView(source, R.id.layout_user_total_amount, "method 'gotoMyFundActivity'");
    layoutUserTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyFundActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yield, "method 'gotoMyFundActivity'");
    layoutYieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyFundActivity();
      }
    });
  }

  /**
   * The target is copied to a local and the field cleared before any view is touched, so a second
   * call finds null and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FundIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the bound view tree.
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mBtnMenu = null;
    target.mBtnSearch = null;
    target.mTvTotalHolding = null;
    target.mTvYesterdayEarn = null;
    target.mTvMyChoise = null;
    target.mLayoutMyFundInfo = null;
    target.mTvHotFundMore = null;
    target.mLayoutHotFundList = null;
    target.mLayoutHotFund = null;
    target.mTvFundGroupMore = null;
    target.mBannerFundGroup = null;
    target.mIvFundGroupAppointment = null;
    target.mLayoutFundGroup = null;
    target.mTvFundExpertsSelectedMore = null;
    target.mLayoutFundExpertsSelectedList = null;
    target.mLayoutFundExpertsSelected = null;
    target.mTvFundNewsSelectedMore = null;
    target.mLayoutFundNewsSelectedList = null;
    target.mLayoutFundNewsSelected = null;
    target.mScrollView = null;
    target.mPtrLayout = null;
    target.userCard = null;

    // Each listener is an anonymous class that captured target, so removing it stops the views
    // from referencing the activity after unbinding. The holding field is then nulled as well.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvHotFundMoreView.setOnClickListener(null);
    tvHotFundMoreView = null;
    tvFundGroupMoreView.setOnClickListener(null);
    tvFundGroupMoreView = null;
    ivFundGroupAppointmentView.setOnClickListener(null);
    ivFundGroupAppointmentView = null;
    tvFundExpertsSelectedMoreView.setOnClickListener(null);
    tvFundExpertsSelectedMoreView = null;
    tvFundNewsSelectedMoreView.setOnClickListener(null);
    tvFundNewsSelectedMoreView = null;
    layoutMyFavouriteView.setOnClickListener(null);
    layoutMyFavouriteView = null;
    layoutUserTotalAmountView.setOnClickListener(null);
    layoutUserTotalAmountView = null;
    layoutYieldView.setOnClickListener(null);
    layoutYieldView = null;
  }
}
