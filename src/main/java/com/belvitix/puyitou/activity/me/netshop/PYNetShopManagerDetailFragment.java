/*
 * Shows the shop manager's detail page: rank artwork, name and avatar, performance totals for the
 * current check period, upgrade and keep-rank gaps, customer count, gift ticket usage and six
 * privilege tiles. An NSStarHome stored under the key "homeInfo" by createArguments is read in
 * onGetArguments, and without it the fragment goes back. initViews builds the ViewHolder once and
 * fills all static sections through bindHome. loadNetData fires two ticket requests whose
 * callbacks switch the ticket views. The fields home, viewHolder and level are shared across these
 * steps, and the callbacks dereference viewHolder, so they rely on initViews having created it.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.puyitou.model.TicketCurMonthInfo;
import com.belvitix.puyitou.model.TicketSitutationInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.TicketCurMonthRequest;
import com.belvitix.puyitou.util.netshop.PYNetShopUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;

/**
 * describe :店长中心
 */
public class PYNetShopManagerDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the arguments. When it is null the fragment calls back(), and initViews and
     * refreshPrivileges return early.
     */
    NSStarHome home;
    /**
     * Created on the first initViews that has a home, then reused, so bindHome runs only once.
     */
    ViewHolder viewHolder;
    /**
     * Rank number from PYNetShopUtil.getLevelNumber, set in bindHome and 0 until then. A value of
     * 0 hides the keep-rank block, and it makes the month-ticket callback show the no-ticket
     * notice when that request returns no data.
     */
    int level = 0;

    public PYNetShopManagerDetailFragment() {
    }

    /**
     * Pairs with createArguments: newInstance(createArguments(home)) gives a fragment whose
     * onGetArguments finds the home under "homeInfo".
     */
    public static PYNetShopManagerDetailFragment newInstance(@NonNull Bundle bundle) {
        PYNetShopManagerDetailFragment fragment = new PYNetShopManagerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArguments(@NonNull NSStarHome home) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("homeInfo", home);
        return bundle;
    }

    /**
     * With no arguments there is no home to show, so the page leaves through back().
     */
    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        // Reads the key written by createArguments. A missing value gives null, and the fragment
        // leaves.
        this.home = bundle.getParcelable("homeInfo");
        if (this.home == null) {
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_manager_detail;
    }

    @Override
    protected void initViews() {
        // Covers the case where onGetArguments found no home.
        if (home == null) {
            return;
        }
        // Binding happens only the first time, so a later initViews does not overwrite text and
        // images already set by bindHome or by the ticket callbacks.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
            FontManager.getInstance().applyFonts(viewHolder.mTvResultSum,
                    viewHolder.mTvResultLast, viewHolder.mTvResultDht, viewHolder.mTvResultPs,
                    viewHolder.mTvLevelUpResult, viewHolder.mTvSaveLevelCount);
            bindHome(home);
        }
    }

    private void bindHome(NSStarHome home) {
        // level keeps the rank for later use, and showLevel receives the same value computed
        // again. The isInterShip flag goes into showLevel's realName parameter and only matters at
        // rank 0, where it picks the avatar frame.
        level = PYNetShopUtil.getLevelNumber(home);
        showLevel(PYNetShopUtil.getLevelNumber(home), home.isInterShip());
        viewHolder.mTvNickname.setText(UserInfoManager.getInstance().getUserInfo().getRealName());
        // The avatar path from user info is turned into a full URL by ServerUrls.resolveUrl, and
        // ic_ns_head_default is passed as the default image.
        ImageLoader.INSTANCE.load(viewHolder.mIvAvatar, ServerUrls.resolveUrl(UserInfoManager.getInstance().getUserInfo().getHeadPhotoUrl()), R.mipmap.ic_ns_head_default);
        // 业绩统计
        bindResultStats(home);
        // Both gap amounts go through MoneyUtils.format. The keep-rank block is hidden at level 0
        // and shown at any other level.
        viewHolder.mTvLevelUpResult.setText(MoneyUtils.format(home.getPROMOTE_NEXT_RANK_DISTANCE()));
        viewHolder.mTvSaveLevelCount.setText(MoneyUtils.format(home.getKEEP_CUR_RANK_DISTANCE()));
        ViewVisibilityUtil.setVisibility(level == 0 ? View.GONE : View.VISIBLE, viewHolder.mSaveLevelContent);
        String investorCount = String.valueOf(home.getINVESTOR_COUNT());
        CharSequence customCount = investorCount;
        int gab = home.getGAP_NUMBER();
        // Flag 1 appends the distance to the next rank and flag 2 the distance needed to keep the
        // current rank, each only when GAP_NUMBER is above 0. Any other flag, or a gap of 0 or
        // less, shows the bare investor count. For example, 12 investors with flag 1 and gap 3
        // give "12 " followed by ns_up_level_distance formatted with 3. Only that distance part is
        // colored colorPrimary, and the rest is color_black1.
        switch (home.getCustomCountFlag()) {
            case 1:// 距升级的差距
                if (gab > 0) {
                    String distance = StringUtils.getString(R.string.ns_up_level_distance, gab);
                    customCount = MultiSpanUtil.create(investorCount + " " + distance).select(distance).colorRes(R.color.colorPrimary).build(ToastUtil.getColor(R.color.color_black1));
                }
                break;
            case 2:// 距保级的差距
                if (gab > 0) {
                    String distance = StringUtils.getString(R.string.ns_save_level_distance, gab);
                    customCount = MultiSpanUtil.create(investorCount + " " + distance).select(distance).colorRes(R.color.colorPrimary).build(ToastUtil.getColor(R.color.color_black1));
                }
                break;
            default:
                break;
        }
        viewHolder.mTvClientCount.setText(customCount);
    }

    private void bindResultStats(NSStarHome home) {
        // Start and end dates arrive as yyyy-MM-dd strings and are re-shown as yyyy/MM/dd.
        String formatSum = MoneyUtils.format(home.getCUR_TOTAL_ARCHIVE());
        viewHolder.mTvResultSum.setText(formatSum);
        long start = TimeUtil.parse(home.getCUR_CHECK_START_DATE(), "yyyy-MM-dd");
        long end = TimeUtil.parse(home.getCUR_CHECK_END_DATE(), "yyyy-MM-dd");
        String startStr = TimeUtil.format(start, "yyyy/MM/dd");
        String endStr = TimeUtil.format(end, "yyyy/MM/dd");
        String rangeTitle = StringUtils.getString(R.string.netshop_detail_result_sum, startStr, endStr);
        // Built with full-width parentheses and a spaced dash so that it equals the part of
        // rangeTitle meant to get color_black3. Because select is handed this exact text, the
        // netshop_detail_result_sum resource must show the range in the same form.
        String rangeRes = "（" + startStr + " - " + endStr + "）";
        MultiSpanUtil.create(rangeTitle).select(rangeRes).colorRes(R.color.color_black3).into(viewHolder.mTvResultSumRange);
        // The last-retained, DHT and PS amounts each fill a template string, and the formatted
        // amount is then picked out in color_black1 at size 14. The amount is formatted twice so
        // the selected text is the same text that was inserted.
        MultiSpanUtil.create(R.string.netshop_detail_last_result, MoneyUtils.format(home.getLAST_REST_ARCHIVE())).
                select(MoneyUtils.format(home.getLAST_REST_ARCHIVE())).
                colorRes(R.color.color_black1).
                textSize(14).into(viewHolder.mTvResultLast);
        MultiSpanUtil.create(R.string.netshop_detail_dht_result, MoneyUtils.format(home.getCUR_DHT_ARCHIVE())).
                select(MoneyUtils.format(home.getCUR_DHT_ARCHIVE())).
                colorRes(R.color.color_black1).
                textSize(14).into(viewHolder.mTvResultDht);
        MultiSpanUtil.create(R.string.netshop_detail_ps_result, MoneyUtils.format(home.getCUR_PS_ARCHIVE())).
                select(MoneyUtils.format(home.getCUR_PS_ARCHIVE())).
                colorRes(R.color.color_black1).
                textSize(14).into(viewHolder.mTvResultPs);
    }

    @Override
    protected void loadNetData() {
        // Ticket situation request. Null data hides the usage block, the notice and the share row
        // together. When home.getLevel() is 0, usage is shown only if the share card count is
        // above 0, and otherwise the notice shows. Any other level always shows usage with the
        // share row.
        Request<TicketSitutationInfo> call = RequestFactory.getInstance().getTicketSituationAlt(new HttpErrorCallback<TicketSitutationInfo>() {
            @Override
            public void onSuccess(TicketSitutationInfo data) {
                if (data == null) {
                    showTicketState(false, false);
                } else {
                    if (home.getLevel() == 0) {
                        if (data.getShareCardCount() > 0) {
                            showTicketUsage(true);
                        } else {
                            showTicketState(true, false);
                        }
                    } else {
                        showTicketUsage(true);
                    }
                }
            }
        });
        // Current-month ticket request. With data, the usage block and share row show, and the
        // share button is enabled only when the month count is above 0. Without data, both counts
        // become 0 and the button is disabled; level 0 then shows the notice, and any higher level
        // shows usage. Both count texts are written in every case.
        TicketCurMonthRequest request = new TicketCurMonthRequest(null, new HttpErrorCallback<TicketCurMonthInfo>() {
            @Override
            public void onSuccess(TicketCurMonthInfo data) {
                int curMonthCount, shareCount;
                if (data != null) {
                    curMonthCount = data.getCurrentCardCount();
                    shareCount = data.getShareCardCount();
                    showTicketUsage(true);
                    updateShareButton(curMonthCount > 0);
                } else {
                    curMonthCount = shareCount = 0;
                    updateShareButton(false);
                    if (level == 0) {
                        showTicketState(true, false);
                    } else {
                        showTicketUsage(true);
                    }
                }
                MultiSpanUtil.create(R.string.netshop_detail_ticket_count, String.valueOf(curMonthCount)).
                        select(String.valueOf(curMonthCount)).
                        colorRes(R.color.color_black1).
                        textSize(14).into(viewHolder.mTvTicketCount);
                MultiSpanUtil.create(R.string.netshop_detail_ticket_share, String.valueOf(shareCount)).
                        select(String.valueOf(shareCount)).
                        colorRes(R.color.color_black1).
                        textSize(14).into(viewHolder.mTvTicketShare);
            }
        });
        // Both callbacks set the same visibility views, so whichever completes last decides what
        // the ticket section shows.
        addRequest(call, true);
        addRequest(request, true);
    }

    /**
     * 显示礼券使用情况
     */
    private void showTicketUsage(boolean showShareButton) {
        // Opposite of showTicketState: the usage block is shown and the no-ticket notice hidden.
        // Only the share row depends on the flag, and every caller passes true.
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLlTicketUsageContent);
        ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mTvNoTicket);
        ViewVisibilityUtil.setVisibility(showShareButton ? View.VISIBLE : View.GONE, viewHolder.mRlShareTicket);
    }

    /**
     * 隐藏礼券使用情况
     *
     * @param showNoticeButton 是否显示无礼券提示
     * @param showShareButton  是否显示礼券分享
     */
    private void showTicketState(boolean showNoticeButton, boolean showShareButton) {
        // The usage block is always hidden here. Every caller passes false for the share row, so
        // it is hidden too.
        ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLlTicketUsageContent);
        ViewVisibilityUtil.setVisibility(showNoticeButton ? View.VISIBLE : View.GONE, viewHolder.mTvNoTicket);
        ViewVisibilityUtil.setVisibility(showShareButton ? View.VISIBLE : View.GONE, viewHolder.mRlShareTicket);
    }

    /**
     * 设置分享按钮状态和文字颜色
     */
    private void updateShareButton(boolean show) {
        // The enabled state and text color move together: colorPrimary when enabled, color_black2
        // when not.
        if (viewHolder.mBtnShareTicket == null) {
            return;
        }
        ViewVisibilityUtil.setEnabled(show, viewHolder.mBtnShareTicket);
        viewHolder.mBtnShareTicket.setTextColor(ToastUtil.getColor(show ? R.color.colorPrimary : R.color.color_black2));
    }

    /**
     * 根据等级设置等级背景和头像背景，并刷新特权
     */
    private void showLevel(int rank, boolean realName) {
        // Rank 0 uses the rank-1 backdrop with an avatar frame chosen by realName, and ranks 1 to
        // 5 each have their own pair of images. Any other rank keeps whatever images the views
        // already show. refreshPrivileges runs for every rank.
        if (viewHolder == null) {
            return;
        }
        switch (rank) {
            case 0:
                setLevelImages(R.mipmap.bg_netshop_level_1, realName ? R.mipmap.bg_netshop_avatar_level_0 : R.mipmap.bg_netshop_avatar_level_pre_1);
                break;
            case 1:
                setLevelImages(R.mipmap.bg_netshop_level_1, R.mipmap.bg_netshop_avatar_level_1);
                break;
            case 2:
                setLevelImages(R.mipmap.bg_netshop_level_2, R.mipmap.bg_netshop_avatar_level_2);
                break;
            case 3:
                setLevelImages(R.mipmap.bg_netshop_level_3, R.mipmap.bg_netshop_avatar_level_3);
                break;
            case 4:
                setLevelImages(R.mipmap.bg_netshop_level_4, R.mipmap.bg_netshop_avatar_level_4);
                break;
            case 5:
                setLevelImages(R.mipmap.bg_netshop_level_5, R.mipmap.bg_netshop_avatar_level_5);
                break;
            default:
                break;
        }
        refreshPrivileges();
    }

    void setLevelImages(@DrawableRes int levelRes, @DrawableRes int avatarBgRes) {
        if (viewHolder == null) {
            return;
        }
        // A resource id of 0 is replaced by the rank-1 backdrop or the rank-0 avatar frame, so
        // setImageResource always gets a real drawable.
        levelRes = levelRes == 0 ? R.mipmap.bg_netshop_level_1 : levelRes;
        avatarBgRes = avatarBgRes == 0 ? R.mipmap.bg_netshop_avatar_level_0 : avatarBgRes;
        viewHolder.mIvLevelBg.setImageResource(levelRes);
        viewHolder.mIvAvatarBg.setImageResource(avatarBgRes);
    }

    void refreshPrivileges() {
        // Only unlocks. Each granted privilege gets its unlocked icon and title and has its lock
        // image hidden. Privileges not granted keep the layout's locked look, and nothing here
        // re-locks a tile.
        if (home == null) {
            return;
        }
        if (home.hasCardPrivilege()) {
            viewHolder.mIvTicketPrivilege.setImageResource(R.mipmap.ic_ticket_unlock);
            viewHolder.mTvTicketTitle.setText(R.string.netshop_detail_ticket_privilege_title_unlocked);
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvTicketLock);
        }
        if (home.hasHolidayPrivilege()) {
            viewHolder.mIvHolidayPrivilege.setImageResource(R.mipmap.ic_holiday_unlock);
            viewHolder.mTvHolidayTitle.setText(R.string.netshop_detail_holiday_privilege_title_unlocked);
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvHolidayLock);
        }
        if (home.hasDressUpPrivilege()) {
            viewHolder.mIvDecorationPrivilege.setImageResource(R.mipmap.ic_decoration_unlock);
            viewHolder.mTvDecorationTitle.setText(R.string.netshop_detail_decoration_privilege_title_unlocked);
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvDecorationLock);
        }
        if (home.hasServicePrivilege()) {
            viewHolder.mIvCustomerServicePrivilege.setImageResource(R.mipmap.ic_customer_service_unlock);
            viewHolder.mTvCustomerServiceTitle.setText(R.string.netshop_detail_customer_service_privilege_title_unlocked);
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvCustomerServiceLock);
        }
        if (home.hasDrawCashPrivilege()) {
            viewHolder.mIvDrawCashPrivilege.setImageResource(R.mipmap.ic_draw_cash_unlock);
            viewHolder.mTvDrawCashTitle.setText(getString(R.string.netshop_detail_draw_cash_privilege_title_unlocked));
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvDrawCashLock);
        }
        if (home.hasSendSmsPrivilege()) {
            viewHolder.mIvSendSmsPrivilege.setImageResource(R.mipmap.ic_send_sms_unlock);
            viewHolder.mTvSendSmsTitle.setText(getString(R.string.netshop_detail_send_sms_privilege_title_unlocked));
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mIvSendSmsLock);
        }
    }


    @OnClick({R.id.btn_history_result, R.id.btn_share_ticket, R.id.btn_ticket_detail, R.id.btn_privilege_detail})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_history_result:// 查询历史业绩
                ActivityNavigator.openDefaultNormalPage(getContext());
                break;
            case R.id.btn_share_ticket:// 礼券分享
                ActivityNavigator.openMyCardPackage(getContext());
                break;
            case R.id.btn_ticket_detail:// 礼券使用详情
                ActivityNavigator.openNormalPage(getContext(), 20);
                break;
            case R.id.btn_privilege_detail:// 特权介绍
                // The web page opens only when RANK_LEVEL is 0 or more and user info exists. Its
                // URL is built from that rank and the resolved avatar URL, and its title comes
                // from privilege_intro.
                if (home.getRANK_LEVEL() >= 0 && UserInfoManager.getInstance().getUserInfo() != null) {
                    PYWebViewLauncher.from(this).url(ServerUrls.getStarSystemUrl(home.getRANK_LEVEL(), ServerUrls.resolveUrl(UserInfoManager.getInstance().getUserInfo().getHeadPhotoUrl()))).title(getString(R.string.privilege_intro)).start();
                }
                break;
        }
    }

    /**
     * The fields are package-visible because the ViewBinding class in this package assigns them
     * directly, so making them private would break the binding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_level_bg)
        ImageView mIvLevelBg;// 等级背景
        @BindView(R.id.iv_avatar)
        RoundedImageView mIvAvatar;// 头像
        @BindView(R.id.iv_avatar_bg)
        ImageView mIvAvatarBg;// 头像背景
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;// 姓名
        @BindView(R.id.tv_result_sum)
        TextView mTvResultSum;// 业绩统计
        @BindView(R.id.tv_result_range)
        TextView mTvResultSumRange;// 业绩统计范围
        /**
         * Filled by bindResultStats with the CUR_DHT_ARCHIVE amount.
         */
        @BindView(R.id.tv_result_dht)
        TextView mTvResultDht;
        @BindView(R.id.tv_result_last)
        TextView mTvResultLast;// 上期业绩留存
        /**
         * Filled by bindResultStats with the CUR_PS_ARCHIVE amount.
         */
        @BindView(R.id.tv_result_ps)
        TextView mTvResultPs;
        @BindView(R.id.rl_result_content)
        RelativeLayout mRlResultContent;// 业绩统计
        @BindView(R.id.tv_level_up_result)
        TextView mTvLevelUpResult;// 升级还需
        @BindView(R.id.tv_client_count)
        TextView mTvClientCount;// 客户数量
        @BindView(R.id.rl_statistics)
        LinearLayout mRlStatistics;
        @BindView(R.id.btn_history_result)
        Button mBtnHistoryResult;// 历史业绩查询
        @BindView(R.id.tv_ticket_usage)
        TextView mTvTicketUsage;// 礼券使用情况
        @BindView(R.id.tv_ticket_count)
        TextView mTvTicketCount;// 礼券数量
        @BindView(R.id.tv_ticket_share)
        TextView mTvTicketShare;// 礼券分享数量
        /**
         * Ticket usage block: showTicketUsage shows it and showTicketState hides it.
         */
        @BindView(R.id.ll_ticket_usage_content)
        LinearLayout mLlTicketUsageContent;
        @BindView(R.id.tv_no_ticket)
        TextView mTvNoTicket;// 无礼券提示
        @BindView(R.id.btn_share_ticket)
        Button mBtnShareTicket;// 分享按钮
        @BindView(R.id.btn_ticket_detail)
        Button mBtnTicketDetail;// 查看礼券按钮
        @BindView(R.id.rl_share_ticket)
        RelativeLayout mRlShareTicket;// 礼券分享
        @BindView(R.id.iv_ticket_privilege)
        ImageView mIvTicketPrivilege;// 礼券特权图标
        @BindView(R.id.tv_ticket_title)
        TextView mTvTicketTitle;// 礼券特权标题
        @BindView(R.id.tv_ticket_content)
        TextView mTvTicketContent;// 礼券特权描述
        @BindView(R.id.iv_ticket_lock)
        ImageView mIvTicketLock;// 礼券特权锁定图标
        @BindView(R.id.iv_holiday_privilege)
        ImageView mIvHolidayPrivilege;// 节日关怀图标
        @BindView(R.id.tv_holiday_title)
        TextView mTvHolidayTitle;// 节日关怀标题
        @BindView(R.id.tv_holiday_content)
        TextView mTvHolidayContent;// 节日关怀描述
        @BindView(R.id.iv_holiday_lock)
        ImageView mIvHolidayLock;// 节日关怀锁定图标
        @BindView(R.id.iv_send_sms_privilege)
        ImageView mIvSendSmsPrivilege;// 发送短信特权图标
        @BindView(R.id.tv_send_sms_title)
        TextView mTvSendSmsTitle;// 发送短信特权标题
        @BindView(R.id.tv_send_sms_content)
        TextView mTvSendSmsContent;// 发送短信特权描述
        @BindView(R.id.iv_send_sms_lock)
        ImageView mIvSendSmsLock;// 发送短信特权锁定图标
        @BindView(R.id.iv_decoration_privilege)
        ImageView mIvDecorationPrivilege;// 网点装潢图标
        @BindView(R.id.tv_decoration_title)
        TextView mTvDecorationTitle;// 网点装潢标题
        @BindView(R.id.tv_decoration_content)
        TextView mTvDecorationContent;// 网点装潢描述
        @BindView(R.id.iv_decoration_lock)
        ImageView mIvDecorationLock;// 网点装潢锁定图标
        @BindView(R.id.iv_customer_service_privilege)
        ImageView mIvCustomerServicePrivilege;// 客服专员图标
        @BindView(R.id.tv_customer_service_title)
        TextView mTvCustomerServiceTitle;// 客服专员标题
        @BindView(R.id.tv_customer_service_content)
        TextView mTvCustomerServiceContent;// 客服专员描述
        @BindView(R.id.iv_customer_service_lock)
        ImageView mIvCustomerServiceLock;// 客服专员锁定图标
        @BindView(R.id.iv_draw_cash_privilege)
        ImageView mIvDrawCashPrivilege;// 提现特权图片
        @BindView(R.id.tv_draw_cash_title)
        TextView mTvDrawCashTitle;// 提现特权标题
        @BindView(R.id.tv_draw_cash_content)
        TextView mTvDrawCashContent;// 提现特权描述
        @BindView(R.id.iv_draw_cash_lock)
        ImageView mIvDrawCashLock;// 提现特权锁定图标
        @BindView(R.id.btn_privilege_detail)
        Button mBtnPrivilegeDetail;// 特权说明按钮
        @BindView(R.id.rl_save_level_content)
        RelativeLayout mSaveLevelContent;// 保级提示
        @BindView(R.id.tv_save_level_count)
        TextView mTvSaveLevelCount;// 保级还需

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
