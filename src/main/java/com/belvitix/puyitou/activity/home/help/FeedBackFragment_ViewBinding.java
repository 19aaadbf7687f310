/*
 * Connects FeedBackFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the matching fragment field, and attaches a debouncing click listener to the
 * commit button that calls commit(). unbind undoes this and sets the fields back to null; a second
 * unbind call throws.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * Kept so that unbind can detach the click listener from the commit button.
   */
  private View commitView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFeedBackTips = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_tips, "field 'mTvFeedBackTips'", TextView.class);
    target.mEdFeedBack = Utils.findRequiredViewAsType(source, R.id.ed_feed_back, "field 'mEdFeedBack'", EditText.class);
    target.mTvFeedBackAttachment = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_attachment, "field 'mTvFeedBackAttachment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mTvFeedBackPhone = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_phone, "field 'mTvFeedBackPhone'", TextView.class);
    target.mEdContact = Utils.findRequiredViewAsType(source, R.id.ed_contact, "field 'mEdContact'", EditText.class);
    // The commit button is looked up once as a plain View; it becomes both the mBtnCommit field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'commit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedBackTips = null;
    target.mEdFeedBack = null;
    target.mTvFeedBackAttachment = null;
    target.recyclerView = null;
    target.mTvFeedBackPhone = null;
    target.mEdContact = null;
    target.mBtnCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
