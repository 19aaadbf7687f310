/*
 * Wires the fragment's fifteen view fields to the layout and routes five of them to onViewClicked,
 * then undoes all of it in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For each clickable view it also keeps the view in its own field, so unbind
 * can detach the listener later. unbind nulls every fragment field and every stored view, and it
 * may run only once.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyFundCombFragment_ViewBinding implements Unbinder {
   /**
    * Non-null while bound; unbind uses a null here to detect a second call.
    */
   private PYMyFundCombFragment target;
   /**
    * Clickable views are held here, not read back from the fragment, because the fragment fields
    * are nulled before the listeners are removed.
    */
   private View viewBtnClose;
   private View viewTvDetail;
   private View viewTvTradeRecord;
   private View viewBtnPurchase;
   private View viewBtnRedeem;

   @UiThread
   public PYMyFundCombFragment_ViewBinding(final PYMyFundCombFragment target, View source) {
      this.target = target;
      // The description names both the field and the click method, so a missing view reports which
      // binding needs it.
      View clickView = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
      target.mBtnClose = Utils.castView(clickView, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
      this.viewBtnClose = clickView;
      // DebouncingOnClickListener drops a click that follows another too closely, so a quick
      // double tap reaches onViewClicked once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      clickView = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
      target.mTvDetail = Utils.castView(clickView, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      this.viewTvDetail = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
      target.mTvTillAmount = Utils.findRequiredViewAsType(source, R.id.tv_till_amount, "field 'mTvTillAmount'", TextView.class);
      target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
      target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
      target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
      target.mEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmpty'", TextView.class);
      // The trade record view gets the same routing as the others, even though onViewClicked takes
      // no action for its id.
      clickView = Utils.findRequiredView(source, R.id.tv_trade_record, "field 'mTvTradeRecord' and method 'onViewClicked'");
      target.mTvTradeRecord = Utils.castView(clickView, R.id.tv_trade_record, "field 'mTvTradeRecord'", TextView.class);
      this.viewTvTradeRecord = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      clickView = Utils.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase' and method 'onViewClicked'");
      target.mBtnPurchase = Utils.castView(clickView, R.id.btn_purchase, "field 'mBtnPurchase'", Button.class);
      this.viewBtnPurchase = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      clickView = Utils.findRequiredView(source, R.id.btn_redeem, "field 'mBtnRedeem' and method 'onViewClicked'");
      target.mBtnRedeem = Utils.castView(clickView, R.id.btn_redeem, "field 'mBtnRedeem'", Button.class);
      this.viewBtnRedeem = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mTvWarn'", TextView.class);
      target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      // mLlOperate is kept as a plain View, so no cast is done.
      target.mLlOperate = Utils.findRequiredView(source, R.id.ll_operate, "field 'mLlOperate'");
   }

   @Override
   @CallSuper
   public void unbind() {
      PYMyFundCombFragment target = this.target;
      // A second call throws instead of touching fields that are already cleared.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mBtnClose = null;
         target.mTvTitle = null;
         target.mTvDetail = null;
         target.mTvYesterdayIncome = null;
         target.mTvTillAmount = null;
         target.mTvAmount = null;
         target.mTvBuy = null;
         target.mRcvList = null;
         target.mEmpty = null;
         target.mTvTradeRecord = null;
         target.mBtnPurchase = null;
         target.mBtnRedeem = null;
         target.mTvWarn = null;
         target.mTvTip = null;
         target.mLlOperate = null;
         // Listeners are removed only after the fragment fields are cleared, using the views saved
         // when binding.
         this.viewBtnClose.setOnClickListener(null);
         this.viewBtnClose = null;
         this.viewTvDetail.setOnClickListener(null);
         this.viewTvDetail = null;
         this.viewTvTradeRecord.setOnClickListener(null);
         this.viewTvTradeRecord = null;
         this.viewBtnPurchase.setOnClickListener(null);
         this.viewBtnPurchase = null;
         this.viewBtnRedeem.setOnClickListener(null);
         this.viewBtnRedeem = null;
      }
   }
}
