/*
 * Connects each card row's views to the fields of
 * PYTillInSelectCardActivity.ListAdapter.ListViewHolder, and later releases them. The constructor
 * runs when the holder is created and looks up all seven views in the row's layout. unbind clears
 * the same fields and may be called only once per binding.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYTillInSelectCardActivity$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {

	private PYTillInSelectCardActivity.ListAdapter.ListViewHolder target;

	@UiThread
	public PYTillInSelectCardActivity$ListAdapter$ListViewHolder_ViewBinding(PYTillInSelectCardActivity.ListAdapter.ListViewHolder target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from the row
		// layout or the view has another type. A layout change therefore fails here at bind time,
		// not later as a null field.
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
		target.tvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvCardLimit'", TextView.class);
		target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
		target.tvPyt = Utils.findRequiredViewAsType(source, R.id.tv_pyt, "field 'tvPyt'", TextView.class);
		target.tvNotSupportFund = Utils.findRequiredViewAsType(source, R.id.tv_not_support_fund, "field 'tvNotSupportFund'", TextView.class);
		target.ivChannelClose = Utils.findRequiredViewAsType(source, R.id.iv_channel_close, "field 'ivChannelClose'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PYTillInSelectCardActivity.ListAdapter.ListViewHolder target = this.target;
		// target doubles as the bound flag: a second unbind finds null and throws rather than
		// clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLogo = null;
		target.tvCard = null;
		target.tvCardLimit = null;
		target.ivCheck = null;
		target.tvPyt = null;
		target.tvNotSupportFund = null;
		target.ivChannelClose = null;
	}
}
