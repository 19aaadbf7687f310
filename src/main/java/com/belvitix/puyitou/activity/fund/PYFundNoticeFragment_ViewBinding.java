/*
 * Binds the views of a PYFundNoticeFragment from its inflated layout and routes taps on the back
 * button to the fragment's goBack method. The constructor has to run on the UI thread against the
 * fragment's root view, and unbind reverses every assignment it made.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYFundNoticeFragment_ViewBinding implements Unbinder {
  private PYFundNoticeFragment target;

  private View btnBackView;

  @UiThread
  public PYFundNoticeFragment_ViewBinding(final PYFundNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    // The back button is looked up only to attach a click handler, so the fragment gets no field
    // for it; btnBackView keeps the view so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundNoticeFragment target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.empty = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
