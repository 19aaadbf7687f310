/*
 * Finds the fragment's grid and submit button in the given root view by id and stores them in its
 * fields. unbind clears those fields.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYInvalidCardApplySecondFragment_ViewBinding implements Unbinder {
  private PYInvalidCardApplySecondFragment target;

  @UiThread
  public PYInvalidCardApplySecondFragment_ViewBinding(PYInvalidCardApplySecondFragment target,
      View source) {
    this.target = target;

    // A required lookup fails when the view is missing or of the wrong type, naming the field in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYInvalidCardApplySecondFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
  }
}
