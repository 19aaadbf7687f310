/*
 * Copies six views of a PYQGNewFragment out of a source view into that fragment's fields when
 * constructed, and sets those fields back to null in unbind(). Unbinding can happen once per
 * binding, because the target reference is cleared at the same time.
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.TableView;

public class PYQGNewFragment_ViewBinding implements Unbinder {
  private PYQGNewFragment target;

  @UiThread
  public PYQGNewFragment_ViewBinding(PYQGNewFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found under source or the view is not
    // of the given type, so the layout must contain all six ids.
    target.tvZRSY = Utils.findRequiredViewAsType(source, R.id.tv_zrsy, "field 'tvZRSY'", TextView.class);
    target.tvCYJE = Utils.findRequiredViewAsType(source, R.id.tv_cyje, "field 'tvCYJE'", TextView.class);
    target.tvKYZJ = Utils.findRequiredViewAsType(source, R.id.tv_kyzj, "field 'tvKYZJ'", TextView.class);
    target.tvJRNHSYL = Utils.findRequiredViewAsType(source, R.id.tv_jrnhsyl, "field 'tvJRNHSYL'", TextView.class);
    target.tvLJSY = Utils.findRequiredViewAsType(source, R.id.tv_ljsy, "field 'tvLJSY'", TextView.class);
    target.tbvNHSYL = Utils.findRequiredViewAsType(source, R.id.tbv_nhsyl, "field 'tbvNHSYL'", TableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYQGNewFragment target = this.target;
    // A second unbind() throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZRSY = null;
    target.tvCYJE = null;
    target.tvKYZJ = null;
    target.tvJRNHSYL = null;
    target.tvLJSY = null;
    target.tbvNHSYL = null;
  }
}
