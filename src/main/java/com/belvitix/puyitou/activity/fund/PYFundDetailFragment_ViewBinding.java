/*
 * Connects a PYFundDetailFragment to the views of its inflated layout and routes their clicks to
 * the fragment's handler methods. The constructor looks up each required view in the source view
 * by id and assigns it to the matching fragment field. For each clickable view it also installs a
 * debounced listener that calls one no-argument method on the fragment. The binding keeps these
 * clickable views in its own fields, because unbind must later detach their listeners. The
 * constructor must run before the fragment reads its view fields. unbind may run only once, and
 * after it every fragment field set here is null again.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.TrendView;

public class PYFundDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PYFundDetailFragment target;

  /**
   * Holds the raw view behind btnFav so unbind can remove its click listener. The view fields
   * below serve the same purpose, including those for views that have no matching fragment field.
   */
  private View viewBtnFav;

  private View viewTab1Month;

  private View viewTab3Month;

  private View viewTabHalfYear;

  private View viewTab1Year;

  private View viewTabFromStart;

  private View viewTabSeven;

  private View viewTabWfsy;

  private View viewBtnAip;

  private View viewBtnBuy;

  private View viewBtnBack;

  private View viewLsjz;

  private View viewShare;

  private View viewFundNotice;

  private View viewFundOverview;

  /**
   * Must be called on the main thread with the fragment and the root of its inflated layout. If an
   * id is missing from source, or a view is of the wrong class, the ButterKnife lookup throws with
   * the quoted description naming the field or method, so the layout ids and the fragment fields
   * must stay in step.
   */
  @UiThread
  public PYFundDetailFragment_ViewBinding(final PYFundDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is first fetched untyped, so the same View can be cast into the fragment
    // field and also receive the listener. Its description names both the field and the method so
    // an error message points at both.
    view = Utils.findRequiredView(source, R.id.btn_fav, "field 'btnFav' and method 'collect'");
    target.btnFav = Utils.castView(view, R.id.btn_fav, "field 'btnFav'", Button.class);
    viewBtnFav = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's
    // handling has been cleared on the main thread, so a fast double tap calls collect once. The
    // listener captures the final target parameter, which keeps the fragment reachable from this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.tvDayUp = Utils.findRequiredViewAsType(source, R.id.tv_day_up, "field 'tvDayUp'", TextView.class);
    target.tvDwjz = Utils.findRequiredViewAsType(source, R.id.tv_dwjz, "field 'tvDwjz'", TextView.class);
    target.tvFundType = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'tvFundType'", TextView.class);
    target.tvFundRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_fund_risk_level, "field 'tvFundRiskLevel'", TextView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", TrendView.class);
    // Each period tab follows the same pattern: find the view, cast it to TextView into the
    // fragment field, keep the raw view, then attach a debounced listener that calls that tab's
    // own toggle method.
    view = Utils.findRequiredView(source, R.id.tb_tab_1_month, "field 'tbTab1Month' and method 'toggle1Month'");
    target.tbTab1Month = Utils.castView(view, R.id.tb_tab_1_month, "field 'tbTab1Month'", TextView.class);
    viewTab1Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle1Month();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_3_month, "field 'tbTab3Month' and method 'toggle3Month'");
    target.tbTab3Month = Utils.castView(view, R.id.tb_tab_3_month, "field 'tbTab3Month'", TextView.class);
    viewTab3Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle3Month();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_half_year, "field 'tbTabHalfYear' and method 'toggleHalfYear'");
    target.tbTabHalfYear = Utils.castView(view, R.id.tb_tab_half_year, "field 'tbTabHalfYear'", TextView.class);
    viewTabHalfYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleHalfYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_1_year, "field 'tbTab1Year' and method 'toggle1Year'");
    target.tbTab1Year = Utils.castView(view, R.id.tb_tab_1_year, "field 'tbTab1Year'", TextView.class);
    viewTab1Year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle1Year();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_from_start, "field 'tbTabFromStart' and method 'toggleFromStart'");
    target.tbTabFromStart = Utils.castView(view, R.id.tb_tab_from_start, "field 'tbTabFromStart'", TextView.class);
    viewTabFromStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFromStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_7, "field 'tvTabSeven' and method 'toggleSeven'");
    target.tvTabSeven = Utils.castView(view, R.id.tb_tab_7, "field 'tvTabSeven'", TextView.class);
    viewTabSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSeven();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tab_wfsy, "field 'tvTabWFSY' and method 'toggleWFSY'");
    target.tvTabWFSY = Utils.castView(view, R.id.tb_tab_wfsy, "field 'tvTabWFSY'", TextView.class);
    viewTabWfsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleWFSY();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lsjz, "field 'tvlsjz' and method 'gotoHistoryNetValue'");
    target.tvlsjz = Utils.castView(view, R.id.tv_lsjz, "field 'tvlsjz'", TextView.class);
    viewLsjz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHistoryNetValue();
      }
    });
    // The display-only views below get no listener, so each is looked up and cast in one step and
    // needs no field in this binding.
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tvZdfWeek = Utils.findRequiredViewAsType(source, R.id.tv_zdf_week, "field 'tvZdfWeek'", TextView.class);
    target.tvZdfMonth = Utils.findRequiredViewAsType(source, R.id.tv_zdf_month, "field 'tvZdfMonth'", TextView.class);
    target.tvZdf3Month = Utils.findRequiredViewAsType(source, R.id.tv_zdf_3_month, "field 'tvZdf3Month'", TextView.class);
    target.tvZdfHalfYear = Utils.findRequiredViewAsType(source, R.id.tv_zdf_half_year, "field 'tvZdfHalfYear'", TextView.class);
    target.tvZdfYear = Utils.findRequiredViewAsType(source, R.id.tv_zdf_year, "field 'tvZdfYear'", TextView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCompany = Utils.findRequiredViewAsType(source, R.id.tv_fund_company, "field 'tvFundCompany'", TextView.class);
    target.tvFundManager = Utils.findRequiredViewAsType(source, R.id.tv_fund_manager, "field 'tvFundManager'", TextView.class);
    target.tvFundScale = Utils.findRequiredViewAsType(source, R.id.tv_fund_scale, "field 'tvFundScale'", TextView.class);
    target.tvFundFoundDate = Utils.findRequiredViewAsType(source, R.id.tv_fund_found_date, "field 'tvFundFoundDate'", TextView.class);
    target.tvFundSubscribeStartPoint = Utils.findRequiredViewAsType(source, R.id.tv_fund_subscribe_start_point, "field 'tvFundSubscribeStartPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_aip, "field 'btnAip' and method 'aipFund'");
    target.btnAip = Utils.castView(view, R.id.btn_aip, "field 'btnAip'", Button.class);
    viewBtnAip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aipFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyFund'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyFund();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tv_disable, "field 'tvDisable'", TextView.class);
    // From here on the views are bound only for their click handler. The fragment has no field for
    // them, so only the binding's own field keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_notice, "method 'gotoNotices'");
    viewFundNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNotices();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_overview, "method 'gotoDetail'");
    viewFundOverview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDetail();
      }
    });
  }

  /**
   * Clears every fragment field this binding set and detaches every listener it installed. A
   * subclass that overrides this must call super. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PYFundDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so a repeated call fails fast even if a later step
    // throws.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of its layout while the
    // fragment object itself stays alive.
    target.tvTitle = null;
    target.btnFav = null;
    target.tvDayUp = null;
    target.tvDwjz = null;
    target.tvFundType = null;
    target.tvFundRiskLevel = null;
    target.tableView = null;
    target.tbTab1Month = null;
    target.tbTab3Month = null;
    target.tbTabHalfYear = null;
    target.tbTab1Year = null;
    target.tbTabFromStart = null;
    target.tvTabSeven = null;
    target.tvTabWFSY = null;
    target.tvlsjz = null;
    target.tvTableTitle = null;
    target.tvZdfWeek = null;
    target.tvZdfMonth = null;
    target.tvZdf3Month = null;
    target.tvZdfHalfYear = null;
    target.tvZdfYear = null;
    target.tvFundName = null;
    target.tvFundCompany = null;
    target.tvFundManager = null;
    target.tvFundScale = null;
    target.tvFundFoundDate = null;
    target.tvFundSubscribeStartPoint = null;
    target.btnAip = null;
    target.btnBuy = null;
    target.llContent = null;
    target.tvDisable = null;

    // Removing each listener drops the anonymous listener, and with it the listener's reference to
    // the fragment, from that view. The binding's own view field is nulled right after.
    viewBtnFav.setOnClickListener(null);
    viewBtnFav = null;
    viewTab1Month.setOnClickListener(null);
    viewTab1Month = null;
    viewTab3Month.setOnClickListener(null);
    viewTab3Month = null;
    viewTabHalfYear.setOnClickListener(null);
    viewTabHalfYear = null;
    viewTab1Year.setOnClickListener(null);
    viewTab1Year = null;
    viewTabFromStart.setOnClickListener(null);
    viewTabFromStart = null;
    viewTabSeven.setOnClickListener(null);
    viewTabSeven = null;
    viewTabWfsy.setOnClickListener(null);
    viewTabWfsy = null;
    viewLsjz.setOnClickListener(null);
    viewLsjz = null;
    viewBtnAip.setOnClickListener(null);
    viewBtnAip = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewFundNotice.setOnClickListener(null);
    viewFundNotice = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFundOverview.setOnClickListener(null);
    viewFundOverview = null;
  }
}
