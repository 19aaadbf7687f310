/*
 * Binds the views of a PYMyPointActivity.ViewHolder. The constructor looks up thirteen views by id
 * under the given root and stores them in the holder's fields, and unbind() sets those fields back
 * to null. ButterKnife.bind in the holder's constructor locates and constructs this class, so the
 * fields are filled before the constructor returns, and unbind() may be called only once.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyPointActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() sets it to null so that a second call can be detected.
   */
  private PYMyPointActivity.ViewHolder target;

  @UiThread
  public PYMyPointActivity$ViewHolder_ViewBinding(PYMyPointActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or if the view is not of the requested
    // class; the quoted string names the field in that error message.
    target.mTitleBarBtnLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_btn_left, "field 'mTitleBarBtnLeft'", ImageButton.class);
    target.mTitleBarBtnRight = Utils.findRequiredViewAsType(source, R.id.title_bar_icon_right, "field 'mTitleBarBtnRight'", TextView.class);
    target.mTvAvliablePoint = Utils.findRequiredViewAsType(source, R.id.tv_avliable_point, "field 'mTvAvliablePoint'", TextView.class);
    target.mTvPointProgress = Utils.findRequiredViewAsType(source, R.id.tv_point_progress, "field 'mTvPointProgress'", TextView.class);
    target.mTvCurLevel = Utils.findRequiredViewAsType(source, R.id.tv_cur_level, "field 'mTvCurLevel'", TextView.class);
    target.mLvProgress = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'mLvProgress'", ProgressBar.class);
    target.mTvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'mTvNextLevel'", TextView.class);
    target.mTvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'mTvInviteFriends'", TextView.class);
    target.mTvPointMission = Utils.findRequiredViewAsType(source, R.id.tv_point_mission, "field 'mTvPointMission'", TextView.class);
    target.mTvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'mTvExchangeRecord'", TextView.class);
    target.mTvPointRecord = Utils.findRequiredViewAsType(source, R.id.tv_point_record, "field 'mTvPointRecord'", TextView.class);
    target.mPointLevelNick = Utils.findRequiredViewAsType(source, R.id.point_level_nick, "field 'mPointLevelNick'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_privilege, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyPointActivity.ViewHolder target = this.target;
    // A second unbind() fails here instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the holder reachable once unbind() returns.
    this.target = null;

    // Dropping every view reference lets the views, and the context they hold, be collected while
    // the holder object itself lives on.
    target.mTitleBarBtnLeft = null;
    target.mTitleBarBtnRight = null;
    target.mTvAvliablePoint = null;
    target.mTvPointProgress = null;
    target.mTvCurLevel = null;
    target.mLvProgress = null;
    target.mTvNextLevel = null;
    target.mTvInviteFriends = null;
    target.mTvPointMission = null;
    target.mTvExchangeRecord = null;
    target.mTvPointRecord = null;
    target.mPointLevelNick = null;
    target.mLinearLayout = null;
  }
}
