/*
 * Binds each view field of the prize detail ViewHolder to a view found by id under a root view,
 * and later clears them again. The constructor looks up sixteen views in source and stores them on
 * the target holder. unbind nulls the same fields and drops the target, so the holder stops
 * referencing views. Each binding can be unbound once; a second call throws.
 */
package com.belvitix.puyitou.activity.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyPrizeDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private PYMyPrizeDetailFragment.ViewHolder target;

  @UiThread
  public PYMyPrizeDetailFragment$ViewHolder_ViewBinding(PYMyPrizeDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // the view is not of the given class, and the quoted field name goes into that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'mTvPrizeName'", TextView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvReceiveState = Utils.findRequiredViewAsType(source, R.id.tv_receive_state, "field 'mTvReceiveState'", TextView.class);
    target.mTvPrizeTime = Utils.findRequiredViewAsType(source, R.id.tv_prize_time, "field 'mTvPrizeTime'", TextView.class);
    target.mTvReceivePrizeTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_prize_time, "field 'mTvReceivePrizeTime'", TextView.class);
    target.mTvPrizePhone = Utils.findRequiredViewAsType(source, R.id.tv_prize_phone, "field 'mTvPrizePhone'", TextView.class);
    target.mBtnChangeAddress = Utils.findRequiredViewAsType(source, R.id.btn_change_address, "field 'mBtnChangeAddress'", TextView.class);
    target.mEdUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEdUserName'", EditText.class);
    target.mLayoutUsername = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'mLayoutUsername'", RelativeLayout.class);
    target.mEdUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'mEdUserPhone'", EditText.class);
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", RelativeLayout.class);
    target.mEdUserAddress = Utils.findRequiredViewAsType(source, R.id.ed_user_address, "field 'mEdUserAddress'", EditText.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLayoutRealPrize = Utils.findRequiredViewAsType(source, R.id.layout_real_prize, "field 'mLayoutRealPrize'", LinearLayout.class);
    // Here the layout id (web_rule) and the field name differ, so match by id when editing the
    // layout.
    target.mVirtualPrizeRule = Utils.findRequiredViewAsType(source, R.id.web_rule, "field 'mVirtualPrizeRule'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyPrizeDetailFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive the view tree without keeping those views
    // reachable through it.
    target.mScrollView = null;
    target.mTvPrizeName = null;
    target.mTvActivityName = null;
    target.mTvReceiveState = null;
    target.mTvPrizeTime = null;
    target.mTvReceivePrizeTime = null;
    target.mTvPrizePhone = null;
    target.mBtnChangeAddress = null;
    target.mEdUserName = null;
    target.mLayoutUsername = null;
    target.mEdUserPhone = null;
    target.mLayoutPhone = null;
    target.mEdUserAddress = null;
    target.mLayoutAddress = null;
    target.mLayoutRealPrize = null;
    target.mVirtualPrizeRule = null;
  }
}
