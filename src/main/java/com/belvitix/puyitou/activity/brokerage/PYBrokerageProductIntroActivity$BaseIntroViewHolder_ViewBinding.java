/*
 * Fills the view fields of a product intro row holder from its row view, and clears them again
 * later. Butter Knife's bind call on the holder constructs this class with the holder and its item
 * view. The constructor looks up fourteen typed text and layout views and five plain divider views
 * by resource id, and unbind drops every reference. unbind can succeed only once per instance,
 * because it nulls the stored target before it clears the fields.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageProductIntroActivity$BaseIntroViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, so it also serves as the
   * already-unbound flag.
   */
  private PYBrokerageProductIntroActivity.BaseIntroViewHolder target;

  @UiThread
  public PYBrokerageProductIntroActivity$BaseIntroViewHolder_ViewBinding(
      PYBrokerageProductIntroActivity.BaseIntroViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. The quoted field
    // name only feeds the error Butter Knife raises when the view is missing or has another type,
    // so a row layout that lacks any of these ids fails here, while the holder is being built.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_title1, "field 'mTvSubTitle1'", TextView.class);
    target.mTvSubContent1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_content1, "field 'mTvSubContent1'", TextView.class);
    target.mLayoutIntro1 = Utils.findRequiredViewAsType(source, R.id.layout_intro1, "field 'mLayoutIntro1'", LinearLayout.class);
    target.mTvSubTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_title2, "field 'mTvSubTitle2'", TextView.class);
    target.mTvSubContent2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_content2, "field 'mTvSubContent2'", TextView.class);
    target.mLayoutIntro2 = Utils.findRequiredViewAsType(source, R.id.layout_intro2, "field 'mLayoutIntro2'", LinearLayout.class);
    target.mTvSubTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_sub_title3, "field 'mTvSubTitle3'", TextView.class);
    target.mTvSubContent3 = Utils.findRequiredViewAsType(source, R.id.tv_sub_content3, "field 'mTvSubContent3'", TextView.class);
    target.mLayoutIntro3 = Utils.findRequiredViewAsType(source, R.id.layout_intro3, "field 'mLayoutIntro3'", LinearLayout.class);
    target.mTvSubTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_sub_title4, "field 'mTvSubTitle4'", TextView.class);
    target.mTvSubContent4 = Utils.findRequiredViewAsType(source, R.id.tv_sub_content4, "field 'mTvSubContent4'", TextView.class);
    target.mLayoutIntro4 = Utils.findRequiredViewAsType(source, R.id.layout_intro4, "field 'mLayoutIntro4'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // Dividers are fetched as plain View with no cast, since only their visibility is ever
    // changed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.divider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'divider3'");
    target.divider4 = Utils.findRequiredView(source, R.id.divider_4, "field 'divider4'");
    target.divider5 = Utils.findRequiredView(source, R.id.divider_5, "field 'divider5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageProductIntroActivity.BaseIntroViewHolder target = this.target;
    // A second unbind on the same binding is rejected with this exception instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder no longer keeps its views, and any use of these fields ends in a
    // NullPointerException.
    target.mTvTitle = null;
    target.mTvSubTitle1 = null;
    target.mTvSubContent1 = null;
    target.mLayoutIntro1 = null;
    target.mTvSubTitle2 = null;
    target.mTvSubContent2 = null;
    target.mLayoutIntro2 = null;
    target.mTvSubTitle3 = null;
    target.mTvSubContent3 = null;
    target.mLayoutIntro3 = null;
    target.mTvSubTitle4 = null;
    target.mTvSubContent4 = null;
    target.mLayoutIntro4 = null;
    target.mTvContent = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
  }
}
