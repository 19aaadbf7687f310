/*
 * Connects the card picker activity's layout to its four view fields and wires two clicks: the
 * add-card text calls startNewCardActivity and the close button calls close. The close button has
 * no field on the activity and is held only here. Both clickable views are kept so unbind can
 * detach their listeners. unbind clears target first, so a second call throws
 * IllegalStateException.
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

public class PYFundSelectCardActivity_ViewBinding implements Unbinder {
  private PYFundSelectCardActivity target;

  /**
   * Kept so unbind can remove the listener from the add-card view.
   */
  private View viewNewCard;

  /**
   * The close button is found only to attach its listener, and this field is the one reference
   * kept to it.
   */
  private View viewClose;

  @UiThread
  public PYFundSelectCardActivity_ViewBinding(final PYFundSelectCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view is both stored in tvNewCard and given the click handler, so the description
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_new_card, "field 'tvNewCard' and method 'startNewCardActivity'");
    target.tvNewCard = Utils.castView(view, R.id.tv_new_card, "field 'tvNewCard'", TextView.class);
    viewNewCard = view;
    // Debouncing drops a repeated tap that comes before the first is handled, so one double tap
    // does not open the add-card screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNewCardActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSelectCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCard = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvNewCard = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    viewNewCard.setOnClickListener(null);
    viewNewCard = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
