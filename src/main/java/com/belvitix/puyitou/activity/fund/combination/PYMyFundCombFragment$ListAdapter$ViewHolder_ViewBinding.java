/*
 * Connects a holding row's three text views to the row holder and later releases them. The
 * constructor fills the holder's fields from the row view, and unbind clears them again.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyFundCombFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private PYMyFundCombFragment.ListAdapter.ViewHolder holder;

   @UiThread
   public PYMyFundCombFragment$ListAdapter$ViewHolder_ViewBinding(PYMyFundCombFragment.ListAdapter.ViewHolder target, View source) {
      // Kept so unbind can reach the holder; a null here marks the binding as already released.
      this.holder = target;
      target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
      target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
      target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PYMyFundCombFragment.ListAdapter.ViewHolder target = this.holder;
      // A second unbind call fails at once instead of clearing fields that are already null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         target.tvFundName = null;
         target.tvLeft = null;
         target.tvRight = null;
      }
   }
}
