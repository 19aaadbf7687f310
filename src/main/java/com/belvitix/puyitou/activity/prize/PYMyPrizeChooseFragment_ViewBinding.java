/*
 * Wires the fragment's views into its fields and routes clicks on the submit button to
 * onViewClicked, then undoes both in unbind. The constructor runs on the UI thread against the
 * inflated layout, and a missing or mistyped view throws at once with the field name in the
 * message. After unbind every bound view field of the fragment is null, which is why the fragment
 * checks mScrollView before scrolling.
 */
package com.belvitix.puyitou.activity.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYTitleBarView;

public class PYMyPrizeChooseFragment_ViewBinding implements Unbinder {
  private PYMyPrizeChooseFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's btnSubmit field
   * has been cleared.
   */
  private View submitView;

  @UiThread
  public PYMyPrizeChooseFragment_ViewBinding(final PYMyPrizeChooseFragment target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'mTitleBarView'", PYTitleBarView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEdReceiverName = Utils.findRequiredViewAsType(source, R.id.ed_receiver_name, "field 'mEdReceiverName'", EditText.class);
    target.mLlReceiverName = Utils.findRequiredViewAsType(source, R.id.ll_receiver_name, "field 'mLlReceiverName'", LinearLayout.class);
    target.mEdReceiverPhone = Utils.findRequiredViewAsType(source, R.id.ed_receiver_phone, "field 'mEdReceiverPhone'", EditText.class);
    target.mLlReceiverPhone = Utils.findRequiredViewAsType(source, R.id.ll_receiver_phone, "field 'mLlReceiverPhone'", LinearLayout.class);
    target.mEdReceiverAddress = Utils.findRequiredViewAsType(source, R.id.ed_receiver_address, "field 'mEdReceiverAddress'", EditText.class);
    target.mLlReceiverAddress = Utils.findRequiredViewAsType(source, R.id.ll_receiver_address, "field 'mLlReceiverAddress'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap opens
    // only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyPrizeChooseFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mRvList = null;
    target.mEdReceiverName = null;
    target.mLlReceiverName = null;
    target.mEdReceiverPhone = null;
    target.mLlReceiverPhone = null;
    target.mEdReceiverAddress = null;
    target.mLlReceiverAddress = null;
    target.btnSubmit = null;
    target.mScrollView = null;

    // Removing the listener means the button no longer holds a reference to the fragment after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
