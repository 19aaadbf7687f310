/*
 * Connects a PYHomeFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source, stores it in the matching fragment field, and gives eight clickable views
 * a debouncing listener that forwards to the fragment's single onViewClicked. Those eight views
 * are also kept in this binder's own fields so unbind can later detach their listeners. unbind
 * nulls the fragment's view fields and the listeners, and works only once; a second call throws.
 * Because every click goes to the same method, the fragment must tell the sources apart by the
 * clicked view.
 */
package com.belvitix.puyitou.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.PagerPointerView;
import com.belvitix.puyitou.widget.RateViewPager;
import com.belvitix.ui.widget.StatusBarViewPlaceHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it as its guard and clears it before
   * doing anything else.
   */
  private PYHomeFragment target;

  /**
   * These eight fields hold the click views only so unbind can remove their listeners. Four of
   * them (mall more, both close buttons and safe) have no matching field on the fragment, so this
   * binder holds the only reference to them.
   */
  private View ivSettingView;

  private View ivNoticeView;

  private View ivZnqView;

  private View ivZnqSmallView;

  private View tvMallMoreView;

  private View btnZnqCloseView;

  private View btnZnqCloseSmallView;

  private View llSafeView;

  /**
   * Must run on the main thread. A missing id, or a view of the wrong class, throws at once with a
   * message built from the description string. A layout edit that drops or retypes a bound view
   * therefore fails here rather than later as a null.
   */
  @UiThread
  public PYHomeFragment_ViewBinding(final PYHomeFragment target, View source) {
    this.target = target;

    // Reused for each view that takes a click listener, so it only ever holds the latest one.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RateViewPager.class);
    target.mRlPager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'mRlPager'", RelativeLayout.class);
    target.mRcvTab = Utils.findRequiredViewAsType(source, R.id.rcv_tab, "field 'mRcvTab'", RecyclerView.class);
    target.mLlSelection = Utils.findRequiredViewAsType(source, R.id.ll_selection, "field 'mLlSelection'", LinearLayout.class);
    target.mLlSelectionItem = Utils.findRequiredViewAsType(source, R.id.ll_selection_item, "field 'mLlSelectionItem'", LinearLayout.class);
    target.mLlGoodActivity = Utils.findRequiredViewAsType(source, R.id.ll_good_activity, "field 'mLlGoodActivity'", LinearLayout.class);
    target.mLlGoodActivityItem = Utils.findRequiredViewAsType(source, R.id.ll_good_activity_item, "field 'mLlGoodActivityItem'", LinearLayout.class);
    target.mRlExtraService = Utils.findRequiredViewAsType(source, R.id.rl_extra_service, "field 'mRlExtraService'", RelativeLayout.class);
    target.mLlExtraService = Utils.findRequiredViewAsType(source, R.id.ll_extra_service, "field 'mLlExtraService'", LinearLayout.class);
    target.mRlPointMall = Utils.findRequiredViewAsType(source, R.id.rl_point_mall, "field 'mRlPointMall'", RelativeLayout.class);
    target.mLlPointMall = Utils.findRequiredViewAsType(source, R.id.ll_point_mall, "field 'mLlPointMall'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRotateHeaderWebViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mRotateHeaderWebViewFrame'", PtrClassicFrameLayout.class);
    target.mViewStateBar = Utils.findRequiredViewAsType(source, R.id.view_state_bar, "field 'mViewStateBar'", StatusBarViewPlaceHolder.class);
    // Bound as a plain View, so no cast check is made for this one.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    // Looked up once as a plain View, then cast for the field, so the same object serves both the
    // fragment field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing wrapper drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onViewClicked'");
    target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_znq, "field 'mIvZnq' and method 'onViewClicked'");
    target.mIvZnq = Utils.castView(view, R.id.iv_znq, "field 'mIvZnq'", ImageView.class);
    ivZnqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLayoutZnq = Utils.findRequiredViewAsType(source, R.id.layout_znq, "field 'mLayoutZnq'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_znq_small, "field 'mIvZnqSmall' and method 'onViewClicked'");
    target.mIvZnqSmall = Utils.castView(view, R.id.iv_znq_small, "field 'mIvZnqSmall'", ImageView.class);
    ivZnqSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLayoutZnqSmall = Utils.findRequiredViewAsType(source, R.id.layout_znq_small, "field 'mLayoutZnqSmall'", RelativeLayout.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mTvWarn'", TextView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    target.mLlCooperation = Utils.findRequiredViewAsType(source, R.id.ll_Cooperation, "field 'mLlCooperation'", LinearLayout.class);
    target.mVpPartnerCompany = Utils.findRequiredViewAsType(source, R.id.vp_partner_company, "field 'mVpPartnerCompany'", RateViewPager.class);
    target.mPointerPartnerCompany = Utils.findRequiredViewAsType(source, R.id.pointer_partner_company, "field 'mPointerPartnerCompany'", PagerPointerView.class);
    target.mllCooperationContainer = Utils.findRequiredViewAsType(source, R.id.ll_Cooperation_Container, "field 'mllCooperationContainer'", LinearLayout.class);
    target.mTvPtySlogan = Utils.findRequiredViewAsType(source, R.id.tv_pty_slogan, "field 'mTvPtySlogan'", TextView.class);
    // From here on the views are bound for clicks only; the description names just the method
    // because the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_mall_more, "method 'onViewClicked'");
    tvMallMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_znq_close, "method 'onViewClicked'");
    btnZnqCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_znq_close_small, "method 'onViewClicked'");
    btnZnqCloseSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "method 'onViewClicked'");
    llSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYHomeFragment target = this.target;
    // Makes a second unbind fail loudly instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRlPager = null;
    target.mRcvTab = null;
    target.mLlSelection = null;
    target.mLlSelectionItem = null;
    target.mLlGoodActivity = null;
    target.mLlGoodActivityItem = null;
    target.mRlExtraService = null;
    target.mLlExtraService = null;
    target.mRlPointMall = null;
    target.mLlPointMall = null;
    target.mScrollView = null;
    target.mRotateHeaderWebViewFrame = null;
    target.mViewStateBar = null;
    target.mViewBg = null;
    target.mIvSetting = null;
    target.mIvLogo = null;
    target.mIvNotice = null;
    target.mIvZnq = null;
    target.mLayoutZnq = null;
    target.mIvZnqSmall = null;
    target.mLayoutZnqSmall = null;
    target.mTvWarn = null;
    target.mLlNotice = null;
    target.mLlCooperation = null;
    target.mVpPartnerCompany = null;
    target.mPointerPartnerCompany = null;
    target.mllCooperationContainer = null;
    target.mTvPtySlogan = null;

    // Each listener view is non-null here, because the constructor either set it or threw. Nulling
    // it after detaching also drops this binder's own reference.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    ivZnqView.setOnClickListener(null);
    ivZnqView = null;
    ivZnqSmallView.setOnClickListener(null);
    ivZnqSmallView = null;
    tvMallMoreView.setOnClickListener(null);
    tvMallMoreView = null;
    btnZnqCloseView.setOnClickListener(null);
    btnZnqCloseView = null;
    btnZnqCloseSmallView.setOnClickListener(null);
    btnZnqCloseSmallView = null;
    llSafeView.setOnClickListener(null);
    llSafeView = null;
  }
}
