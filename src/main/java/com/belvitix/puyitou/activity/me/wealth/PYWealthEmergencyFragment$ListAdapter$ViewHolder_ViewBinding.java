/*
 * Connects one emergency-contact row holder to the five text views of its row layout and later
 * releases them. The constructor looks up each view by id inside the row's view and assigns it to
 * the matching holder field. A missing or wrongly typed view stops binding with an exception.
 * After unbind, every field is null and the binding rejects further unbind calls.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthEmergencyFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the holder's fields and then drops it.
   */
  private PYWealthEmergencyFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYWealthEmergencyFragment$ListAdapter$ViewHolder_ViewBinding(PYWealthEmergencyFragment.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing or has
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYWealthEmergencyFragment.ListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvId = null;
    target.tvModify = null;
  }
}
