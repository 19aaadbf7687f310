/*
 * Finds the content TextView in the layout and stores it in the activity's field, then sets that
 * field to null on unbind. A second unbind throws because the target has already been cleared.
 */
package com.belvitix.puyitou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYH5TextViewActivity_ViewBinding implements Unbinder {
  private PYH5TextViewActivity target;

  @UiThread
  public PYH5TextViewActivity_ViewBinding(PYH5TextViewActivity target, View source) {
    this.target = target;

    // Throws if tv_content is missing from the layout or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYH5TextViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
