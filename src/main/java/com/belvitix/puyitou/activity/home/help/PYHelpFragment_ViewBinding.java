/*
 * Connects PYHelpFragment's fields to the views of its layout and sends clicks on its five text
 * entries to onViewClicked. The constructor finds each view by id, failing when a required one is
 * absent. It keeps the clickable views so that unbind can remove their listeners. unbind clears
 * the fragment's fields and those listeners, and it may run only once.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYHelpFragment_ViewBinding implements Unbinder {
  private PYHelpFragment target;

  private View searchView;
  private View checkMoreView;
  private View feedbackView;
  private View wechatView;
  private View phoneView;

  @UiThread
  public PYHelpFragment_ViewBinding(final PYHelpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The view is kept in this object so unbind can still remove its listener after the fragment's
    // field has been cleared.
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more, "field 'mTvCheckMore' and method 'onViewClicked'");
    target.mTvCheckMore = Utils.castView(view, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
    checkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHotQuestion = Utils.findRequiredViewAsType(source, R.id.rv_hot_question, "field 'mRvHotQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_service, "field 'mTvWechatService' and method 'onViewClicked'");
    target.mTvWechatService = Utils.castView(view, R.id.tv_wechat_service, "field 'mTvWechatService'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_service, "field 'mTvPhoneService' and method 'onViewClicked'");
    target.mTvPhoneService = Utils.castView(view, R.id.tv_phone_service, "field 'mTvPhoneService'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound as a plain View with no cast, since the fragment only changes its
    // visibility.
    target.mRlHotQuestion = Utils.findRequiredView(source, R.id.rl_hot_question, "field 'mRlHotQuestion'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYHelpFragment target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvCheckMore = null;
    target.mRvHotQuestion = null;
    target.mTvFeedback = null;
    target.mTvWechatService = null;
    target.mTvPhoneService = null;
    target.mRlHotQuestion = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks.
    searchView.setOnClickListener(null);
    searchView = null;
    checkMoreView.setOnClickListener(null);
    checkMoreView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
