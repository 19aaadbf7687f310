/*
 * Binds the detail link, the type row, the organisation row and two content labels of the intro
 * holder, using ButterKnife. Each required lookup fails if its view is absent or has another type.
 * unbind nulls all five fields and may only be called once.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageDetailActivity$DetailIntroViewHolder_ViewBinding implements Unbinder {
  private PYBrokerageDetailActivity.DetailIntroViewHolder target;

  @UiThread
  public PYBrokerageDetailActivity$DetailIntroViewHolder_ViewBinding(PYBrokerageDetailActivity.DetailIntroViewHolder target,
      View source) {
    this.target = target;

    // The field name tvDetai is paired with the tv_detail id; the quoted text is only used in the
    // error raised when that view is missing.
    target.tvDetai = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetai'", TextView.class);
    target.llTYpe = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llTYpe'", LinearLayout.class);
    target.llOrg = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'llOrg'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageDetailActivity.DetailIntroViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetai = null;
    target.llTYpe = null;
    target.llOrg = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
  }
}
