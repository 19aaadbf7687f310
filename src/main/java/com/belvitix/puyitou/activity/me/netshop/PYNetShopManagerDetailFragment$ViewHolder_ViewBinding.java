/*
 * Binds the view fields of PYNetShopManagerDetailFragment.ViewHolder to views found under a root
 * view, and clears them again on unbind. The constructor looks up each view by resource id and
 * writes it straight into the holder's package-visible fields. ButterKnife.bind, called from the
 * holder's constructor, is what creates this object. The only state is the target reference, which
 * lives from construction until the first unbind call. unbind may succeed only once, and because
 * it is marked @CallSuper, any override must call it.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;

public class PYNetShopManagerDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which uses null to
   * detect a second call.
   */
  private PYNetShopManagerDetailFragment.ViewHolder target;

  @UiThread
  public PYNetShopManagerDetailFragment$ViewHolder_ViewBinding(
      PYNetShopManagerDetailFragment.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder.
    this.target = target;

    // mIvLevelBg and mIvAvatarBg are the two images that the fragment's setLevelImages later swaps
    // by rank.
    target.mIvLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'mIvLevelBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'mIvAvatarBg'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvResultSum = Utils.findRequiredViewAsType(source, R.id.tv_result_sum, "field 'mTvResultSum'", TextView.class);
    // The id tv_result_range feeds mTvResultSumRange. Field names and ids do not always match, so
    // trace changes by the id.
    target.mTvResultSumRange = Utils.findRequiredViewAsType(source, R.id.tv_result_range, "field 'mTvResultSumRange'", TextView.class);
    target.mTvResultDht = Utils.findRequiredViewAsType(source, R.id.tv_result_dht, "field 'mTvResultDht'", TextView.class);
    target.mTvResultLast = Utils.findRequiredViewAsType(source, R.id.tv_result_last, "field 'mTvResultLast'", TextView.class);
    target.mTvResultPs = Utils.findRequiredViewAsType(source, R.id.tv_result_ps, "field 'mTvResultPs'", TextView.class);
    target.mRlResultContent = Utils.findRequiredViewAsType(source, R.id.rl_result_content, "field 'mRlResultContent'", RelativeLayout.class);
    target.mTvLevelUpResult = Utils.findRequiredViewAsType(source, R.id.tv_level_up_result, "field 'mTvLevelUpResult'", TextView.class);
    target.mTvClientCount = Utils.findRequiredViewAsType(source, R.id.tv_client_count, "field 'mTvClientCount'", TextView.class);
    // The view with id rl_statistics is checked and cast as LinearLayout, so the layout must
    // declare it as a LinearLayout or a subclass, or the lookup throws.
    target.mRlStatistics = Utils.findRequiredViewAsType(source, R.id.rl_statistics, "field 'mRlStatistics'", LinearLayout.class);
    target.mBtnHistoryResult = Utils.findRequiredViewAsType(source, R.id.btn_history_result, "field 'mBtnHistoryResult'", Button.class);
    target.mTvTicketUsage = Utils.findRequiredViewAsType(source, R.id.tv_ticket_usage, "field 'mTvTicketUsage'", TextView.class);
    target.mTvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'mTvTicketCount'", TextView.class);
    target.mTvTicketShare = Utils.findRequiredViewAsType(source, R.id.tv_ticket_share, "field 'mTvTicketShare'", TextView.class);
    target.mLlTicketUsageContent = Utils.findRequiredViewAsType(source, R.id.ll_ticket_usage_content, "field 'mLlTicketUsageContent'", LinearLayout.class);
    target.mTvNoTicket = Utils.findRequiredViewAsType(source, R.id.tv_no_ticket, "field 'mTvNoTicket'", TextView.class);
    target.mBtnShareTicket = Utils.findRequiredViewAsType(source, R.id.btn_share_ticket, "field 'mBtnShareTicket'", Button.class);
    target.mBtnTicketDetail = Utils.findRequiredViewAsType(source, R.id.btn_ticket_detail, "field 'mBtnTicketDetail'", Button.class);
    target.mRlShareTicket = Utils.findRequiredViewAsType(source, R.id.rl_share_ticket, "field 'mRlShareTicket'", RelativeLayout.class);
    target.mIvTicketPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_ticket_privilege, "field 'mIvTicketPrivilege'", ImageView.class);
    target.mTvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'mTvTicketTitle'", TextView.class);
    target.mTvTicketContent = Utils.findRequiredViewAsType(source, R.id.tv_ticket_content, "field 'mTvTicketContent'", TextView.class);
    target.mIvTicketLock = Utils.findRequiredViewAsType(source, R.id.iv_ticket_lock, "field 'mIvTicketLock'", ImageView.class);
    target.mIvHolidayPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_holiday_privilege, "field 'mIvHolidayPrivilege'", ImageView.class);
    target.mTvHolidayTitle = Utils.findRequiredViewAsType(source, R.id.tv_holiday_title, "field 'mTvHolidayTitle'", TextView.class);
    target.mTvHolidayContent = Utils.findRequiredViewAsType(source, R.id.tv_holiday_content, "field 'mTvHolidayContent'", TextView.class);
    target.mIvHolidayLock = Utils.findRequiredViewAsType(source, R.id.iv_holiday_lock, "field 'mIvHolidayLock'", ImageView.class);
    // Each of the six privilege groups binds an icon, a title, a content text and a lock image.
    // The fragment's refreshPrivileges changes only the icon, the title and the lock.
    target.mIvSendSmsPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_send_sms_privilege, "field 'mIvSendSmsPrivilege'", ImageView.class);
    target.mTvSendSmsTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_sms_title, "field 'mTvSendSmsTitle'", TextView.class);
    target.mTvSendSmsContent = Utils.findRequiredViewAsType(source, R.id.tv_send_sms_content, "field 'mTvSendSmsContent'", TextView.class);
    target.mIvSendSmsLock = Utils.findRequiredViewAsType(source, R.id.iv_send_sms_lock, "field 'mIvSendSmsLock'", ImageView.class);
    target.mIvDecorationPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_decoration_privilege, "field 'mIvDecorationPrivilege'", ImageView.class);
    target.mTvDecorationTitle = Utils.findRequiredViewAsType(source, R.id.tv_decoration_title, "field 'mTvDecorationTitle'", TextView.class);
    target.mTvDecorationContent = Utils.findRequiredViewAsType(source, R.id.tv_decoration_content, "field 'mTvDecorationContent'", TextView.class);
    target.mIvDecorationLock = Utils.findRequiredViewAsType(source, R.id.iv_decoration_lock, "field 'mIvDecorationLock'", ImageView.class);
    target.mIvCustomerServicePrivilege = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_privilege, "field 'mIvCustomerServicePrivilege'", ImageView.class);
    target.mTvCustomerServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_title, "field 'mTvCustomerServiceTitle'", TextView.class);
    target.mTvCustomerServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_content, "field 'mTvCustomerServiceContent'", TextView.class);
    target.mIvCustomerServiceLock = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_lock, "field 'mIvCustomerServiceLock'", ImageView.class);
    target.mIvDrawCashPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_draw_cash_privilege, "field 'mIvDrawCashPrivilege'", ImageView.class);
    target.mTvDrawCashTitle = Utils.findRequiredViewAsType(source, R.id.tv_draw_cash_title, "field 'mTvDrawCashTitle'", TextView.class);
    target.mTvDrawCashContent = Utils.findRequiredViewAsType(source, R.id.tv_draw_cash_content, "field 'mTvDrawCashContent'", TextView.class);
    target.mIvDrawCashLock = Utils.findRequiredViewAsType(source, R.id.iv_draw_cash_lock, "field 'mIvDrawCashLock'", ImageView.class);
    target.mBtnPrivilegeDetail = Utils.findRequiredViewAsType(source, R.id.btn_privilege_detail, "field 'mBtnPrivilegeDetail'", Button.class);
    // The view with id rl_save_level_content is stored as mSaveLevelContent. The fragment hides it
    // while its level is 0.
    target.mSaveLevelContent = Utils.findRequiredViewAsType(source, R.id.rl_save_level_content, "field 'mSaveLevelContent'", RelativeLayout.class);
    target.mTvSaveLevelCount = Utils.findRequiredViewAsType(source, R.id.tv_save_level_count, "field 'mTvSaveLevelCount'", TextView.class);
  }

  /**
   * Releases every bound view so the holder no longer keeps the view tree reachable. Reading
   * target into a local and nulling the field first makes a second call throw
   * IllegalStateException instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    PYNetShopManagerDetailFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. A field added to one
    // list must be added to the other, or it keeps its view after unbind.
    target.mIvLevelBg = null;
    target.mIvAvatar = null;
    target.mIvAvatarBg = null;
    target.mTvNickname = null;
    target.mTvResultSum = null;
    target.mTvResultSumRange = null;
    target.mTvResultDht = null;
    target.mTvResultLast = null;
    target.mTvResultPs = null;
    target.mRlResultContent = null;
    target.mTvLevelUpResult = null;
    target.mTvClientCount = null;
    target.mRlStatistics = null;
    target.mBtnHistoryResult = null;
    target.mTvTicketUsage = null;
    target.mTvTicketCount = null;
    target.mTvTicketShare = null;
    target.mLlTicketUsageContent = null;
    target.mTvNoTicket = null;
    target.mBtnShareTicket = null;
    target.mBtnTicketDetail = null;
    target.mRlShareTicket = null;
    target.mIvTicketPrivilege = null;
    target.mTvTicketTitle = null;
    target.mTvTicketContent = null;
    target.mIvTicketLock = null;
    target.mIvHolidayPrivilege = null;
    target.mTvHolidayTitle = null;
    target.mTvHolidayContent = null;
    target.mIvHolidayLock = null;
    target.mIvSendSmsPrivilege = null;
    target.mTvSendSmsTitle = null;
    target.mTvSendSmsContent = null;
    target.mIvSendSmsLock = null;
    target.mIvDecorationPrivilege = null;
    target.mTvDecorationTitle = null;
    target.mTvDecorationContent = null;
    target.mIvDecorationLock = null;
    target.mIvCustomerServicePrivilege = null;
    target.mTvCustomerServiceTitle = null;
    target.mTvCustomerServiceContent = null;
    target.mIvCustomerServiceLock = null;
    target.mIvDrawCashPrivilege = null;
    target.mTvDrawCashTitle = null;
    target.mTvDrawCashContent = null;
    target.mIvDrawCashLock = null;
    target.mBtnPrivilegeDetail = null;
    target.mSaveLevelContent = null;
    target.mTvSaveLevelCount = null;
  }
}
