/*
 * Attaches the card-selection screen's views and click handlers to PYTillInSelectCardActivity, and
 * later detaches them. The constructor, reached through ButterKnife.bind in onCreate, fills
 * llCard, rvList and tvTitle. It also wires the close and new-card buttons to close and
 * startNewCardActivity. unbind reverses each step and throws if called again.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYTillInSelectCardActivity_ViewBinding implements Unbinder {

	private PYTillInSelectCardActivity target;

	/**
	 * Kept so that unbind can remove the listener, since the activity itself has no field for this
	 * button.
	 */
	private View closeView;

	private View newCardView;

	@UiThread
	public PYTillInSelectCardActivity_ViewBinding(final PYTillInSelectCardActivity target, View source) {
		this.target = target;

		target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

		closeView = Utils.findRequiredView(source, R.id.ib_close, "method 'close'");
		// The debouncing listener suppresses rapid repeated taps, so a double tap does not call
		// close twice.
		closeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.close();
			}
		});
		newCardView = Utils.findRequiredView(source, R.id.tv_new_card, "method 'startNewCardActivity'");
		newCardView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.startNewCardActivity();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PYTillInSelectCardActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llCard = null;
		target.rvList = null;
		target.tvTitle = null;

		// Clearing the listeners drops the anonymous classes' references to target before the
		// views are released.
		closeView.setOnClickListener(null);
		closeView = null;
		newCardView.setOnClickListener(null);
		newCardView = null;
	}
}
