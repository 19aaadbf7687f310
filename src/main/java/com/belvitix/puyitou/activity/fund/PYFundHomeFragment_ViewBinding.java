/*
 * Attaches the fund home fragment to its layout: each field is filled by looking up a required
 * view by id and casting it to the expected type, and nine views get click listeners. Four of
 * those call dedicated navigation methods, while the menu, search, more, ll_qg and
 * combination-check-more views all call the shared onClick with the clicked view, so that method
 * must tell them apart by the view it receives. The constructor must run before the fragment uses
 * these fields, and unbind reverses it by nulling the fields and removing each listener.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.banner.PYBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYFundHomeFragment_ViewBinding implements Unbinder {
  private PYFundHomeFragment target;

  /**
   * Each clickable view is kept in its own field, even when the fragment also holds it, so unbind
   * can clear its listener after the fragment's fields are nulled.
   */
  private View viewTvMyFund;

  private View viewTvQg;

  private View viewTvMyFav;

  private View viewTvNotice;

  private View viewBtnMenu;

  private View viewBtnSearch;

  private View viewBtnMore;

  private View viewLlQg;

  private View viewTvCombinationCheckMore;

  /**
   * A required view missing from source makes the lookup fail at once with the quoted description
   * in the error, so layout ids and field names must stay in step.
   */
  @UiThread
  public PYFundHomeFragment_ViewBinding(final PYFundHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    // For views that are both a field and a click target, the view is found once, cast into the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_fund, "field 'tvMyFund' and method 'gotoMyFund'");
    target.tvMyFund = Utils.castView(view, R.id.tv_my_fund, "field 'tvMyFund'", TextView.class);
    viewTvMyFund = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qg, "field 'tvQg' and method 'gotoMyTill'");
    target.tvQg = Utils.castView(view, R.id.tv_qg, "field 'tvQg'", TextView.class);
    viewTvQg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyTill();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fav, "field 'tvMyFav' and method 'gotoMyCollection'");
    target.tvMyFav = Utils.castView(view, R.id.tv_my_fav, "field 'tvMyFav'", TextView.class);
    viewTvMyFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'gotoSystemNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSystemNotice();
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.tvQgQrnhsyl = Utils.findRequiredViewAsType(source, R.id.tv_qg_qrnhsyl, "field 'tvQgQrnhsyl'", TextView.class);
    target.tvQgWfsy = Utils.findRequiredViewAsType(source, R.id.tv_qg_wfsy, "field 'tvQgWfsy'", TextView.class);
    // btnMenu and btnSearch share the generic onClick handler, passing the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stopServerLayout = Utils.findRequiredViewAsType(source, R.id.layout_stop_server, "field 'stopServerLayout'", RelativeLayout.class);
    target.tvStopServer = Utils.findRequiredViewAsType(source, R.id.tv_stop_msg, "field 'tvStopServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCombinationDes = Utils.findRequiredViewAsType(source, R.id.tv_combination_des, "field 'tvCombinationDes'", TextView.class);
    // llCombination is only looked up, not cast, so the fragment holds it as a plain View.
    target.llCombination = Utils.findRequiredView(source, R.id.ll_combination, "field 'llCombination'");
    target.mPYBanner = Utils.findRequiredViewAsType(source, R.id.py_banner, "field 'mPYBanner'", PYBanner.class);
    // btn_more, ll_qg and tv_combination_check_more have no matching field; they exist here only
    // as click targets stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qg, "method 'onClick'");
    viewLlQg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combination_check_more, "method 'onClick'");
    viewTvCombinationCheckMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after this.target is set to
    // null; a second call throws.
    PYFundHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.tvMyFund = null;
    target.tvQg = null;
    target.tvMyFav = null;
    target.tvNotice = null;
    target.tvProduct = null;
    target.tvMsg = null;
    target.listView = null;
    target.tvQgQrnhsyl = null;
    target.tvQgWfsy = null;
    target.btnMenu = null;
    target.stopServerLayout = null;
    target.tvStopServer = null;
    target.btnSearch = null;
    target.tvCombinationDes = null;
    target.llCombination = null;
    target.mPYBanner = null;

    // Every one of the nine listeners set in the constructor is removed and its stored view
    // dropped, so no click can reach the fragment after unbind.
    viewTvMyFund.setOnClickListener(null);
    viewTvMyFund = null;
    viewTvQg.setOnClickListener(null);
    viewTvQg = null;
    viewTvMyFav.setOnClickListener(null);
    viewTvMyFav = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewLlQg.setOnClickListener(null);
    viewLlQg = null;
    viewTvCombinationCheckMore.setOnClickListener(null);
    viewTvCombinationCheckMore = null;
  }
}
