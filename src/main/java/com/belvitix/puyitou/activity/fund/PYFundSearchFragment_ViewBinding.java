/*
 * Connects the search fragment's layout to its fields and sends taps on the cancel and clear views
 * to the fragment's onClick, then undoes all of it in unbind. The constructor looks up each id
 * under the given root view and casts it to the field's type. It keeps the two clickable views in
 * its own fields so their listeners can be detached later. unbind works only once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.ui.widget.flowlayout.TagFlowLayout;

public class PYFundSearchFragment_ViewBinding implements Unbinder {
  private PYFundSearchFragment target;

  /**
   * Held only so unbind can remove the click listener from this view; the fragment's own field is
   * nulled separately.
   */
  private View viewCancelAction;

  private View viewClearAction;

  @UiThread
  public PYFundSearchFragment_ViewBinding(final PYFundSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'mCancelAction' and method 'onClick'");
    target.mCancelAction = Utils.castView(view, R.id.cancel_action, "field 'mCancelAction'", TextView.class);
    viewCancelAction = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clickable views share the one onClick(View) handler, which tells them apart by the view
    // passed in.
    target.mFundSearch = Utils.findRequiredViewAsType(source, R.id.fund_search, "field 'mFundSearch'", EditText.class);
    target.mSearchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'mSearchFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mClearAction' and method 'onClick'");
    target.mClearAction = Utils.castView(view, R.id.tv_clear, "field 'mClearAction'", TextView.class);
    viewClearAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mListView'", LoadMoreRecycleView.class);
    // The empty-state text uses the platform id android.R.id.empty, not an id from the app's R
    // class.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTvEmpty'", TextView.class);
    target.mSearchHeadV = Utils.findRequiredViewAsType(source, R.id.search_head_v, "field 'mSearchHeadV'", LinearLayout.class);
    target.mTvSearchHot = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'mTvSearchHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSearchFragment target = this.target;
    // Clearing target before nulling the fields is what makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelAction = null;
    target.mFundSearch = null;
    target.mSearchFlowlayout = null;
    target.mClearAction = null;
    target.mListView = null;
    target.mTvEmpty = null;
    target.mSearchHeadV = null;
    target.mTvSearchHot = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    viewCancelAction.setOnClickListener(null);
    viewCancelAction = null;
    viewClearAction.setOnClickListener(null);
    viewClearAction = null;
  }
}
