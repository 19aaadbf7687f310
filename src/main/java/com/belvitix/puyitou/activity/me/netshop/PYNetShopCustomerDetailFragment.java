/*
 * Shows one customer's detail screen for the "userid" argument read in onAttach. initViews
 * registers for EventBus events, builds a three-page ViewPager of child fragments for that user,
 * then requests the customer detail. The response goes to bindDetail, which fills the name, phone,
 * age, money figures and behaviour track and sets up the two action buttons. The identity flag
 * chooses the header and, through switchTabs, which of two panels shows first. SizeHolder and
 * LevelHolder events rewrite the first two pager titles in the shared tabTitles list. Sending a
 * reminder chains two requests: fetch a template, confirm it in a dialog, then flag the customer
 * and post a Nonce event.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.LevelHolder;
import com.belvitix.puyitou.holder.Nonce;
import com.belvitix.puyitou.holder.SizeHolder;
import com.belvitix.puyitou.model.NetShopCustomerDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.BehaviorTrackView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情
 */

public class PYNetShopCustomerDetailFragment extends BaseFragment {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_age) TextView tvAge;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_new_invest) TextView tvNewInvest;
    @BindView(R.id.tv_idle) TextView tvIdle;
    @BindView(R.id.tv_total) TextView tvTotal;
    @BindView(R.id.iv_sex) ImageView ivSex;
    @BindView(R.id.iv_card) ImageView ivCard;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.btn_give_ticket) Button btnGiveTicket;
    @BindView(R.id.btn_send_alarm) Button btnSendAlarm;
    @BindView(R.id.ll_invest) LinearLayout investLayout;
    @BindView(R.id.user_non_identify) RelativeLayout userNonIdentify;
    @BindView(R.id.user_identify) RelativeLayout userIdentify;
    @BindView(R.id.tv_phone_non_identify) TextView phoneNonIdentify;
    @BindView(R.id.tab_custom_detail) TabLayout tabCustomDetail;
    @BindView(R.id.behavior_view) BehaviorTrackView mBehaviorTrackView;

    /**
     * Created in initViewPager; the null checks in the event handlers cover an event arriving
     * before it exists.
     */
    private FragmentTabAdapter pagerAdapter;
    /**
     * Titles shared with pagerAdapter, index-aligned with its pages; the event handlers replace
     * entries 0 and 1 in place, so this order must match the page order.
     */
    private ArrayList<String> tabTitles;
    /**
     * Set from the arguments in onAttach and stays null without them; it is passed to every child
     * page and every request here.
     */
    private String userId;
    /**
     * Filled by bindDetail and read by openChat, so it is null until the detail has loaded.
     */
    private String nameOrPhone;

    /**
     * The bundle should carry the customer id under "userid", which onAttach reads.
     */
    public static PYNetShopCustomerDetailFragment newInstance(Bundle args) {
        PYNetShopCustomerDetailFragment fragment = new PYNetShopCustomerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ns_customer_detail;
    }

    @Override
    protected String getPageName() {
        return "客户详情";
    }

    /**
     * Left empty because initViews starts loadCustomerDetail itself.
     */
    @Override
    protected void loadNetData() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before initViews, so userId is already set when initViewPager creates the child
        // pages.
        if (getArguments() != null) {
            userId = getArguments().getString("userid");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        EventBusUtils.unregister(this);
    }

    @Override
    protected void initViews() {
        // Registered before the pages are built, so events posted while they load can reach the
        // onEvent handlers.
        EventBusUtils.register(this);

        FontManager.getInstance().applyFont(tvNewInvest);
        FontManager.getInstance().applyFont(tvIdle);
        FontManager.getInstance().applyFont(tvTotal);

        // setupWithViewPager takes its tab titles from the pager adapter, so it must run after
        // initViewPager has set that adapter.
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        initViewPager();
        tabLayout.setupWithViewPager(viewPager);

        loadCustomerDetail();
    }


    /**
     * Adds two tabs to tabCustomDetail, selecting basic info when isMy is true and behaviour track
     * otherwise. The panel visibility is set to match that first selection, and the listener keeps
     * it in step: position 0 shows investLayout, any other position shows the track view. It
     * appends rather than replaces, so each call adds two more tabs and another listener.
     */
    private void switchTabs(boolean isMy) {
        tabCustomDetail.addTab(tabCustomDetail.newTab().setText(R.string.basic_info), isMy);
        tabCustomDetail.addTab(tabCustomDetail.newTab().setText(R.string.customer_behavior_track), !isMy);
        ViewVisibilityUtil.setVisibility(isMy ? View.VISIBLE : View.GONE, investLayout);
        ViewVisibilityUtil.setVisibility(!isMy ? View.VISIBLE : View.GONE, mBehaviorTrackView);
        tabCustomDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    investLayout.setVisibility(View.VISIBLE);
                    mBehaviorTrackView.setVisibility(View.GONE);
                } else {
                    investLayout.setVisibility(View.GONE);
                    mBehaviorTrackView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Titles and pages are added in the same order, so title i labels page i.
     */
    private void initViewPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.ns_hold_product));
        tabTitles.add(getString(R.string.ns_hold_yhq));
        tabTitles.add(getString(R.string.ns_login_info));

        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(PYNetShopCustomerProductFragment.newInstance(userId));
        pages.add(PYNetShopCustomerTicketFragment.newInstance(userId));
        pages.add(PYNetShopCustomerLoginFragment.newInstance(userId));
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), pages, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from page 0, so each child
        // fragment is created without being swiped to.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Replaces the first title with the counted form; for example, a size of 3 formats
     * ns_hold_product_num with 3. Removing and then re-adding at index 0 keeps the list at three
     * entries.
     */
    @Subscribe
    public void onEvent(SizeHolder holder){
        LogHelper.log("event="+holder.getSize());
        tabTitles.remove(0);
        tabTitles.add(0, getString(R.string.ns_hold_product_num, holder.getSize()));
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Does the same for the second title, formatting ns_hold_yhq_num with the level value.
     */
    @Subscribe
    public void onEvent(LevelHolder holder){
        LogHelper.log("event="+holder.getLevel());
        tabTitles.remove(1);
        tabTitles.add(1, getString(R.string.ns_hold_yhq_num, holder.getLevel()));
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request goes through addRequest. Both callbacks return early once the fragment is
     * detached, so no view is touched after that.
     */
    private void loadCustomerDetail() {
        addRequest(RequestFactory.getInstance().getCustomerDetail(userId, new ResultCallback<NetShopCustomerDetail>() {
            @Override
            public void onSuccess(NetShopCustomerDetail detail) {
                if (isFragmentDetach()) {
                    return;
                }
                bindDetail(detail);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * A null detail leaves every view as it was.
     */
    private void bindDetail(NetShopCustomerDetail detail) {
        if (detail == null) {
            return;
        }

        String realName = detail.getREALNAME();
        // An empty or null name shows as "--".
        realName = (TextUtils.isEmpty(realName)) ? "--" : realName;
        tvName.setText(realName);
        tvPhone.setText(detail.getPHONENUM());
        phoneNonIdentify.setText(detail.getPHONENUM());

        // An age of zero or less leaves tvAge unchanged.
        if (detail.getAGE() > 0) {
            tvAge.setText(getString(R.string.age, detail.getAGE()));
        }

        // A mark of 1 shows the identified header and the real amounts. Any other value shows the
        // unidentified header and formats 0.0 for all three amounts.
        if (detail.getREALNAMEMARK() == 1) {
            setIdentifyState(true);
            tvNewInvest.setText(Html.fromHtml(getString(R.string.ns_new_invest_month,
                    MoneyUtils.format(detail.getADDITIONALCAPITAL()))));

            tvIdle.setText(Html.fromHtml(getString(R.string.ns_idle_amount,
                    MoneyUtils.format(detail.getUSEABLE_AMOUNT()))));

            tvTotal.setText(Html.fromHtml(getString(R.string.ns_total_invest,
                    MoneyUtils.format(detail.getINVEST_SUM()))));
        } else {
            setIdentifyState(false);
            tvNewInvest.setText(Html.fromHtml(getString(R.string.ns_new_invest_month,
                    MoneyUtils.format(0.0))));

            tvIdle.setText(Html.fromHtml(getString(R.string.ns_idle_amount, MoneyUtils.format(0.0))));

            tvTotal.setText(Html.fromHtml(getString(R.string.ns_total_invest, MoneyUtils.format(0.0))));
        }

        setupGiveTicketButton();

        // The gender is matched against the localized male and female strings; any other value
        // leaves the icon unchanged.
        if (!TextUtils.isEmpty(detail.getGENDER())) {
            if (detail.getGENDER().equals(getString(R.string.male))) {
                ivSex.setImageResource(R.mipmap.ic_male_white);
            } else if (detail.getGENDER().equals(getString(R.string.female))) {
                ivSex.setImageResource(R.mipmap.ic_female_white);
            }
        }

        nameOrPhone =  detail.getNameOrPhone();
        setupSendAlarmButton(detail);
        bindBehaviorTrack(detail);
    }

    /**
     * Builds four entries in a fixed order: register, first card bind, first investment, recent
     * login. Each entry is a label, a newline and the time when the time is present. Otherwise it
     * is a fallback label alone; for registration and recent login, that is the same label without
     * a time.
     */
    private void bindBehaviorTrack(NetShopCustomerDetail detail) {
        if (detail == null) {
            return;
        }
        ArrayList<String> tracks = new ArrayList<>();
        if (TextUtils.isEmpty(detail.getREGIST_TIME())) {
            tracks.add(getString(R.string.register_time));
        } else {
            tracks.add(getString(R.string.register_time) + "\n" + detail.getREGIST_TIME());
        }

        if (TextUtils.isEmpty(detail.getFIRST_BIND_TIME())) {
            tracks.add(getString(R.string.my_card_none));
        } else  {
            tracks.add(getString(R.string.bind_card_first) + "\n" + detail.getFIRST_BIND_TIME());
        }

        if (TextUtils.isEmpty(detail.getFIRST_INVEST_TIME())) {
            tracks.add(getString(R.string.no_invest));
        } else  {
            tracks.add(getString(R.string.first_invest) + "\n" + detail.getFIRST_INVEST_TIME());
        }

        if (TextUtils.isEmpty(detail.getLAST_LOGIN_TIME())) {
            tracks.add(getString(R.string.recent_login));
        } else  {
            tracks.add(getString(R.string.recent_login) + "\n" + detail.getLAST_LOGIN_TIME());
        }
        mBehaviorTrackView.setItems(tracks);
    }

    /**
     * Compares the logged-in user's id with the customer's userId. When they match, the button is
     * grayed, disabled and gets no listener. Otherwise it is enabled and opens the card package
     * for this customer.
     */
    private void setupGiveTicketButton() {
        String phone = UserInfoManager.getInstance().getUserInfo().getUserId();
        if (TextUtils.equals(phone, userId)) { // 当前登录的是自己
            btnGiveTicket.setTextColor(ToastUtil.getColor(R.color.color_gray));
            btnGiveTicket.setEnabled(false);
        } else {
            btnGiveTicket.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
            btnGiveTicket.setEnabled(true);
            btnGiveTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat();
                }
            });
        }
    }

    /**
     * A CANSENDMESSAGE of 1 enables sending. A value of 2 shows the already-sent label, disabled.
     * Any other value shows the send label, disabled and gray.
     */
    private void setupSendAlarmButton(NetShopCustomerDetail detail) {
        if (detail.getCANSENDMESSAGE() == 1) {
            btnSendAlarm.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
            btnSendAlarm.setText(getString(R.string.send_remind));
            btnSendAlarm.setEnabled(true);
            btnSendAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendAlarm();
                }
            });
        } else if (detail.getCANSENDMESSAGE() == 2) {
            btnSendAlarm.setTextColor(ToastUtil.getColor(R.color.color_gray));
            btnSendAlarm.setText(getString(R.string.has_send_remind));
            btnSendAlarm.setEnabled(false);
        } else {
            btnSendAlarm.setTextColor(ToastUtil.getColor(R.color.color_gray));
            btnSendAlarm.setEnabled(false);
            btnSendAlarm.setText(getString(R.string.send_remind));
        }
    }

    /**
     * Does nothing without a userId. A non-empty template opens the confirm dialog; an empty one
     * shows nothing. A failure shows the server message as a toast, and onComplete dismisses the
     * loading dialog.
     */
    private void sendAlarm() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final String title = StringUtils.getString(R.string.ns_item_send_msg_dialog_title);
        addRequest(RequestFactory.getInstance().getTemplateContent(userId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (StringUtils.isNotEmpty(s)) {
                    showConfirmDialog(title, s);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * The dismiss condition acts as the confirm hook: when the dialog asks whether it may close,
     * it starts requestSendAlarm and returns true so the dialog closes.
     */
    private void showConfirmDialog(String title, String msg) {
        PYAlertDialog.createWithText(getContext(), title, msg, 18, new
                DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        requestSendAlarm();
                        return true;
                    }
                })
                .setPositiveTextRes(R.string.confirm_send)
                .show();
    }

    /**
     * When isSent is true, the button is disabled and shows the has-sent label. When it is false,
     * the button stays enabled with the send label. It is gray in both cases.
     */
    private void requestSendAlarm() {
        addRequest(RequestFactory.getInstance().setCustomerFlag(userId, new HttpErrorCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSent) {
                ViewVisibilityUtil.setEnabled(!isSent, btnSendAlarm);
                btnSendAlarm.setText(isSent ? R.string.has_send_remind : R.string.send_remind);
                btnSendAlarm.setTextColor(ToastUtil.getColor(R.color.color_gray));
                // Posts a Nonce so other subscribers can react to the sent reminder.
                EventBusUtils.post(new Nonce());
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDlg();
                ToastUtil.showToast(message);
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * 是否实名认证
     * @param isIdentify
     */
    private void setIdentifyState(boolean isIdentify) {
        // Exactly one of the two headers is visible, then switchTabs picks the starting panel from
        // the same flag.
        ViewVisibilityUtil.setVisibility(isIdentify ? View.VISIBLE : View.GONE, userIdentify);
        ViewVisibilityUtil.setVisibility(isIdentify ? View.GONE : View.VISIBLE, userNonIdentify);
        switchTabs(isIdentify);
    }

    /**
     * nameOrPhone is null if this runs before bindDetail has stored it.
     */
    void openChat() {
        ActivityNavigator.openMyCardPackageForUser(getContext(), userId, nameOrPhone);
    }
}
