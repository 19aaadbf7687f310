package com.belvitix.puyitou.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYUserSafeActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity;
import com.belvitix.puyitou.activity.me.cash.PYCashDetailActivity;
import com.belvitix.puyitou.activity.me.cash.PYCashReceivedCalendarActivity;
import com.belvitix.puyitou.activity.me.cash.PYIncomeDetailActivity;
import com.belvitix.puyitou.activity.me.drawcash.PYDrawCashActivity;
import com.belvitix.puyitou.activity.me.moneybox.PYHuoqiNewActivity;
import com.belvitix.puyitou.activity.me.myinvest.PYMyInvestActivity;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopHomeActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;
import com.belvitix.puyitou.holder.Sentinel;
import com.belvitix.puyitou.model.CardUnreadNumber;
import com.belvitix.puyitou.model.HKRLMonth;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.model.PrizeRedDot;
import com.belvitix.puyitou.model.ResourceState;
import com.belvitix.puyitou.model.DaySignInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.newrequest.pointmall.DaySignRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.UserPointLevelRequest;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.DragRefreshView;
import com.belvitix.puyitou.widget.SnowEmojiView;
import com.belvitix.puyitou.widget.WaveView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.BirthdayPopup;
import com.belvitix.puyitou.widget.popup.DailySignPopup;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import org.greenrobot.eventbus.Subscribe;

public class PYMeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_total_assets)
    TextView tvTotalAssets;
    @BindView(R.id.tv_future_profit)
    TextView tvFutureProfit;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_gushou)
    TextView tvGushouCount;
    @BindView(R.id.ll_hkrl)
    View llHKRL;
    @BindView(R.id.view_line_hkrl)
    View viewLineHKRL;
    @BindView(R.id.tv_unread_card_count)
    TextView tvUnreadCardCount;
    @BindView(R.id.ib_msg)
    ImageButton ibMsg;
    @BindView(R.id.bezier_view)
    WaveView bezierView;

    @BindView(R.id.iv_true_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_lv)
    TextView mTvLv;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.tv_total_assets_text)
    TextView tvZZCText;
    @BindView(R.id.iv_till_red_dot)
    ImageView ivTillRedDot;
    @BindView(R.id.iv_award_red_dot)
    ImageView ivAwardRedDot;
    @BindView(R.id.ll_to_till)
    LinearLayout llToTill;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.view_line_invite)
    View viewLineInvite;
    @BindView(R.id.view_snow_emoji)
    SnowEmojiView mSnowEmojiView;

    private MeHostListener listener;
    private MyAssets assets;
    private int normalSpeed;
    private int quickSpeed;

    public interface MeHostListener {
        void onLoginSuccess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected String getPageName() {
        return "我";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host activity implements MeHostListener, and cleared in onDetach.
        if (getActivity() instanceof MeHostListener) {
            listener = (MeHostListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the release when views were never bound.
        if (bezierView != null) {
            bezierView.release();
        }
        EventBusUtils.unregister(this);
    }

    @Override
    protected void initViews() {
        FontManager.getInstance().applyFont(tvTotalAssets);
        FontManager.getInstance().applyFont(tvFutureProfit);
        FontManager.getInstance().applyFont(tvAvailableBalance);

        DragRefreshView dragRefreshView = (DragRefreshView) rootView.findViewById(R.id.dv_content);
        dragRefreshView.setListener(new DragRefreshView.DragRefreshListener() {
            @Override
            public void onDragStart() {

            }

            @Override
            public void onPull(int progress) {
                // Moves the wave speed linearly from normalSpeed at progress 0 to quickSpeed at
                // 100. Multiplying before dividing keeps integer precision: with speeds 2 and 10
                // at progress 50, 2 + 8 * 50 / 100 = 6, whereas dividing progress by 100 first
                // would give 2 for any progress under 100.
                bezierView.setSpeed(normalSpeed + (quickSpeed - normalSpeed) * progress / 100);
            }

            @Override
            public void onRefresh() {
                bezierView.setSpeed(quickSpeed);
                refreshData();
            }

            @Override
            public void onRelease() {

            }
        });
        normalSpeed = getResources().getInteger(R.integer.speed_level_normal);
        quickSpeed = getResources().getInteger(R.integer.speed_level_quick);
        // The wave starts fast while the first load runs. loadMsgUnread's onComplete sets it back
        // to normalSpeed, so it slows only once the asset request and then the unread-flag request
        // have both finished.
        bezierView.setSpeed(quickSpeed);
        registerLoginReceiver();
        EventBusUtils.register(this);
    }

    /**
     * Called from onResume, from pull-to-refresh and from login state 6, so every visit and every
     * login reloads assets, the snow switch and user info.
     */
    private void refreshData() {
        loadAssets();
        loadSnowSwitch();
        loadUserInfo();
    }

    UserPointLevelInfo pointLevelInfo;

    /**
     * Does nothing while no user info is cached, leaving header, name and level as they were. A
     * failed level request is ignored, so the check icon stays as it was, and pointLevelInfo keeps
     * the last value that loaded.
     */
    private void loadUserInfo() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.INSTANCE.load(mIvHeader, ServerUrls.resolveUrl(userInfo.getHeadPhotoUrl()),
                    R.mipmap.ic_ns_head_default, R.mipmap.ic_ns_head_default, 180);
            mTvName.setText(TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());

            UserPointLevelRequest userPointLevelRequest = new UserPointLevelRequest();
            userPointLevelRequest.setCallback(new BaseFragment.RequestCallback<UserPointLevelInfo>() {
                @Override
                public void onError(Request call, ApiResult<UserPointLevelInfo> response, int errorCode, String message) {

                }

                @Override
                public void onSuccess(Request call, ApiResult<UserPointLevelInfo> response) {
                    if (response.getData() != null) {
                        pointLevelInfo = response.getData();
                        mTvLv.setText(pointLevelInfo.getLevelCode() + "  " + pointLevelInfo.getLevelName());
                        // The icon's clickability follows the signed state, so a day already
                        // signed cannot be signed again from here.
                        if (pointLevelInfo.isSigned()) {
                            mIvCheck.setImageResource(R.mipmap.ic_me_checked);
                            mIvCheck.setClickable(false);
                        } else {
                            mIvCheck.setImageResource(R.mipmap.ic_me_check);
                            mIvCheck.setClickable(true);
                        }
                        mIvCheck.setVisibility(View.VISIBLE);
                    }
                }
            });
            userPointLevelRequest.start();
        }

    }

    final void loadPrizeRedDot() {
        addRequest(RequestFactory.getInstance().getPrizeRedDot(new HttpErrorCallback<PrizeRedDot>() {
            @Override
            public void onSuccess(PrizeRedDot dot) {
                // A null answer and a failed request both hide the prize dot.
                if (dot != null && dot.showRedDot()) {
                    ivAwardRedDot.setVisibility(View.VISIBLE);
                } else {
                    ivAwardRedDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ivAwardRedDot.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    protected void loadNetData() {
        // Only the two red dots load here. Assets and user info come from refreshData in onResume.
        loadPrizeRedDot();
        loadTillStatus();
    }

    private void registerLoginReceiver() {
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // login state codes sent by the login state broadcast
                switch (state) {
                    case 6:
                        refreshData();
                        break;
                    case 0:
                        assets = null;
                        showEmptyAssets();
                        break;
                    case 2:
                        // listener is null when the host does not implement MeHostListener and
                        // again after onDetach.
                        if (listener != null) {
                            listener.onLoginSuccess();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public boolean onHandlePushMessage(@NonNull PYPushMessage pushMessage) {
        PushJumpType jumpType = pushMessage.getJumpType();
        if (jumpType == null) {
            return true;
        }
        switch (jumpType) {
            case ME_MONEY:
                openCashDetail();
                break;
            case ME_PRIZE:
                openAwards();
                break;
            case ME_INVEST:
                openMyInvest();
                break;
            case ME_NETSHOP:
                openNetShop();
                break;
            case ME_CARD_PACKAGE:
                openCardPackage();
                break;
            case ME_ACCOUNT:
                openUserSafe();
                break;
            case ME_CHARGE:
                recharge();
                break;
            case ME_WITHDRAW:
                withdraw();
                break;
            case ME_MESSAGE:
                openMessage();
                break;
            case ME_RETURN_MONEY:
                // The calendar cannot open until its month list is fetched, so this loads it with
                // auto-open set.
                loadHkrl(true);
                break;
            default:
                return false;
        }
        return true;
    }

    final void loadTillStatus() {
        addRequest(RequestFactory.getInstance().getQgzrStatus(new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Any successful answer shows the dot, whatever the string holds. Only a failure
                // hides it.
                ivTillRedDot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {
                ivTillRedDot.setVisibility(View.GONE);
            }
        }));
    }

    private void checkTillRedDot() {
        // Does nothing unless the till red dot is showing. After the second status call succeeds,
        // loadTillStatus runs again to refresh the dot. A failure leaves the dot as it is.
        if (ivTillRedDot == null || ivTillRedDot.getVisibility() != View.VISIBLE) {
            return;
        }
        addRequest(RequestFactory.getInstance().getQgzrStatusAlt(new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                loadTillStatus();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    private void loadSnowSwitch() {
        addRequest(RequestFactory.getInstance().getAutoFlag(new HttpErrorCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    if (!AppPrefs.isBirthdayUser()) {
                        mSnowEmojiView.setVisibility(View.VISIBLE);
                        mSnowEmojiView.start2(snowListener);
                        // The saved flag makes the snow animation play once per switch-on. While
                        // the server keeps returning true nothing replays. A false clears the
                        // flag, so the next true plays it again.
                        AppPrefs.setBirthdayUser(true);
                    }
                } else {
                    mSnowEmojiView.setVisibility(View.GONE);
                    AppPrefs.setBirthdayUser(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    // Errors are reported only while attached, so a late failure does not touch a
                    // detached fragment.
                    onHttpError(code, msg, false);
                }
            }
        }));
    }

    SnowEmojiView.AnimationListener snowListener =
            new SnowEmojiView.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // When the snow ends, the view is hidden and the birthday popup is shown in
                    // the host activity.
                    mSnowEmojiView.setVisibility(View.GONE);
                    BirthdayPopup birthdayPopup = new BirthdayPopup(getActivity());
                    birthdayPopup.showPopupWindow();
                }
            };

    private void openWebView(String url) {
        PYWebViewLauncher.from(this).url(url).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    @OnClick({R.id.iv_true_header, R.id.btn_tixian, R.id.btn_chongzhi, R.id.ll_gushou, R.id.ll_card_package,
            R.id.tv_capital, R.id.tv_available_balance, R.id.tv_lv, R.id.ll_invite, R.id.ib_msg, R.id.ll_total_assets,
            R.id.tv_total_assets_text, R.id.tv_future_profit, R.id.ll_awards, R.id.iv_check, R.id.ll_to_till})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);int id = v.getId();
        switch (id) {
            case R.id.ll_to_till:
                checkTillRedDot();
                FundTradeGuard.getInstance().checkBalanceToTill(this, 257);
                break;
            case R.id.btn_tixian:
                withdraw();
                break;
            case R.id.tv_available_balance:
            case R.id.tv_capital:
                openCashDetail();
                break;
            case R.id.btn_chongzhi:
                recharge();
                break;
            case R.id.ll_total_assets:
                // When logged out, taps on the asset areas are ignored without any message, as in
                // the open helpers below.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    return;
                }
                openWebView(ServerUrls.getAssetsAnalysisPageUrl());
                break;
            case R.id.tv_future_profit:
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    return;
                }
                startActivity(new Intent(getActivity(), PYIncomeDetailActivity.class));
                break;
            case R.id.iv_true_header:
                openUserSafe();
                break;
            case R.id.ll_awards:
                openAwards();
                break;
            case R.id.ll_card_package:
                openCardPackage();
                break;
            case R.id.ll_invite:
                openNetShop();
                break;
            case R.id.ll_gushou:
                openMyInvest();
                break;
            case R.id.ib_msg:
                openMessage();
                break;
            case R.id.iv_check:
                signIn();
                break;
            case R.id.tv_total_assets_text:
                // The tap flips the state: while amounts are shown the label is selected, so true
                // is saved as hide-money, and refreshAssetsDisplay then sets selected to false and
                // shows the hidden texts. A second tap saves false and shows the amounts again.
                AppPrefs.setHideMoney(tvZZCText.isSelected());
                refreshAssetsDisplay();
                break;
        }
    }

    private void openMessage() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        ActivityNavigator.openMsgAndNotice(getActivity(), "TAB_MSG");
    }

    private void openUserSafe() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        startActivity(new Intent(getActivity(), PYUserSafeActivity.class));
    }

    private void openCardPackage() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        startActivity(new Intent(getActivity(), PYMyCardPackageActivity.class));
    }

    private void openNetShop() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        startActivity(new Intent(getActivity(), PYNetShopHomeActivity.class));
    }

    private void openMyInvest() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        startActivity(new Intent(getActivity(), PYMyInvestActivity.class));
    }

    private void signIn() {
        // Signing in needs the level info from the last successful loadUserInfo and an unsigned
        // day. Otherwise the tap does nothing, which matches the icon being made unclickable once
        // signed.
        if (pointLevelInfo != null && !pointLevelInfo.isSigned()) {

            DaySignRequest daySignRequest = new DaySignRequest();
            daySignRequest.setCallback(new BaseFragment.RequestCallback<DaySignInfo>() {
                @Override
                public void onError(Request call, ApiResult<DaySignInfo> response, int errorCode, String message) {

                }

                @Override
                public void onSuccess(Request call, ApiResult<DaySignInfo> response) {
                    DaySignInfo daySignInfo = response.getData();
                    if (daySignInfo != null) {
                        new DailySignPopup(getActivity()).setSignInfo(daySignInfo);
                        mIvCheck.setImageResource(R.mipmap.ic_me_checked);
                        mIvCheck.setClickable(false);
                    } else {
                        mIvCheck.setImageResource(R.mipmap.ic_me_check);
                        mIvCheck.setClickable(true);
                    }
                }
            });
            daySignRequest.setSilent(true);
            daySignRequest.start();
        }
    }

    private void openAwards() {
        // The prize-count request runs only while the dot is showing, and loadPrizeRedDot re-reads
        // the dot once it succeeds. The prize list opens at once, without waiting for either
        // request.
        if (ivAwardRedDot != null && ivAwardRedDot.getVisibility() == View.VISIBLE) {
            addRequest(RequestFactory.getInstance().getPrizeCount(new HttpErrorCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    loadPrizeRedDot();
                }
            }));
        }
        ActivityNavigator.openMyPrizeList(getActivity());
    }

    private void refreshAssetsDisplay() {
        // Selected means amounts are visible, the opposite of the saved hide-money flag. When
        // assets is null the empty texts are shown whatever the flag says.
        tvZZCText.setSelected(!AppPrefs.isHideMoney());
        if (assets == null) {
            showEmptyAssets();
        } else {
            if (tvZZCText.isSelected()) {
                String totalAssetsStr = MoneyUtils.format(assets.getTotalAssets());
                tvTotalAssets.setText(getString(R.string.yuan_symbol, totalAssetsStr));
                String totalAccStr = MoneyUtils.format(assets.getTotalInterest());
                tvFutureProfit.setText(getString(R.string.leiji_profit, totalAccStr));
                String availableStr = MoneyUtils.format(assets.getUseableAmount());
                MultiSpanUtil.create(R.string.kyye, availableStr)
                        .select(availableStr).colorRes(R.color.color_black1).into(tvAvailableBalance);
            } else {
                tvTotalAssets.setText(R.string.assets_hide);
                tvFutureProfit.setText(R.string.leiji_profit_hide);
                tvAvailableBalance.setText(R.string.kyye_hide);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 43 is handled before the result-code check, so the unread flag is reloaded even
        // when that screen is cancelled. All other codes act only on RESULT_OK.
        if (requestCode == 43) {
            loadMsgUnread();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 13 is the request code passed by recharge(), so a successful result calls
            // recharge() again.
            case 13:
                recharge();
                return;
            // Code 11 is the bind-card screen started from withdraw(). Once a card is bound,
            // withdraw() runs again and now reaches the draw-cash screen.
            case 11:
                withdraw();
                return;
            case 15:
                startActivity(new Intent(getActivity(), PYHuoqiNewActivity.class));
                break;
        }
    }

    private void openCashDetail() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        startActivity(new Intent(getActivity(), PYCashDetailActivity.class));
    }

    private void withdraw() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        if (!UserInfoManager.getInstance().hasBankCard()) {
            FragmentActivity activity = getActivity();
            // Asking whether the dialog may close starts the bind-card screen with request code 11
            // and always allows closing. The bank-card check is not repeated before the draw-cash
            // screen opens.
            DefaultDismissCondition bindCardCondition = new DefaultDismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    Intent intent = new Intent(getActivity(), PYBindCardActivity.class);
                    intent.putExtra("isFirst", true);
                    startActivityForResult(intent, 11);
                    return true;
                }
            };
            PYAlertDialog dialog = PYAlertDialog.create(activity, 0, R.string.have_not_bind_card, 18,
                    bindCardCondition);
            dialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            return;
        }
        startActivity(new Intent(getActivity(), PYDrawCashActivity.class));
    }

    private void recharge() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        ActivityNavigator.openChargeOrBindCard(this, true, 13);
    }

    private void loadAssets() {
        addRequest(RequestFactory.getInstance().getMyAssets(new ResultCallback<MyAssets>() {
            @Override
            public void onSuccess(MyAssets assets) {
                // The app-wide asset cache is updated whenever an activity is present. The
                // fragment's own views are touched only while it is still attached.
                if (getActivity() != null) {
                    PYTApp.getInstance().setMyAssets(assets);
                }
                if (!isFragmentDetach()) {
                    showAssets(assets);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                }
            }

            // Runs after success or failure, so the message, repayment-calendar, card and till
            // loads always follow the asset request, even when it fails.
            @Override
            public void onComplete() {
                loadMsgUnread();
                loadHkrl(false);
                loadCardUnread();
                loadTillAbility();
            }
        }));
    }

    private void loadTillAbility() {
        addRequest(RequestFactory.getInstance().getModuleResource("QGZR", new HttpErrorCallback<ResourceState>() {

            @Override
            public void onSuccess(ResourceState result) {
                // The till entry follows the QGZR module ability.
                if (result.hasAbility()) {
                    llToTill.setVisibility(View.VISIBLE);
                } else {
                    llToTill.setVisibility(View.GONE);
                }
            }
        }));
    }
    private void loadInviteAbility() {
        addRequest(RequestFactory.getInstance().getModuleResource("MYWD", new HttpErrorCallback<ResourceState>() {
            @Override
            public void onSuccess(ResourceState result) {
                // Row and divider line are always shown or hidden together, and both are hidden on
                // failure.
                if (result.hasAbility()) {
                    llInvite.setVisibility(View.VISIBLE);
                    viewLineInvite.setVisibility(View.VISIBLE);
                } else {
                    llInvite.setVisibility(View.GONE);
                    viewLineInvite.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                llInvite.setVisibility(View.GONE);
                viewLineInvite.setVisibility(View.GONE);
            }
        }));
    }

    private void showAssets(MyAssets assets) {
        // The field is set before refreshAssetsDisplay, which reads it. A null value also ends up
        // on the empty texts.
        this.assets = assets;
        if (assets == null) {
            showEmptyAssets();
        } else {
            refreshAssetsDisplay();
            tvGushouCount.setText(getString(R.string.gushou_count, assets
                    .getMyInvestCount()));

            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // The invite row can appear only for a shop manager, and even then only when the MYWD
            // module reports the ability. It is hidden in every other case.
            if(userInfo!=null && userInfo.isShopManager()){
                loadInviteAbility();
            }else{
                llInvite.setVisibility(View.GONE);
                viewLineInvite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This clears the texts and hides badges but keeps the assets field. Hiding the invite row
     * here matches showAssets, which shows it only for shop managers.
     */
    private void showEmptyAssets() {
        tvTotalAssets.setText(R.string.assets_null_yuan);
        tvFutureProfit.setText(R.string.leiji_empty);
        tvAvailableBalance.setText(R.string.kyye_empty);
        tvGushouCount.setText(null);
        tvUnreadCardCount.setVisibility(View.GONE);
        llInvite.setVisibility(View.GONE);
        viewLineInvite.setVisibility(View.GONE);
    }

    private void loadMsgUnread() {
        addRequest(RequestFactory.getInstance().getTotalFlag(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!isFragmentDetach()) {
                    updateMsgIcon(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onComplete() {
                bezierView.setSpeed(normalSpeed);
            }
        }));
    }

    private void loadCardUnread() {
        addRequest(RequestFactory.getInstance().getCardUnreadNumber(new ResultCallback<CardUnreadNumber>() {
            @Override
            public void onSuccess(CardUnreadNumber number) {
                if (!isFragmentDetach()) {
                    // A count of zero or below, a null answer and a failure all hide the badge.
                    if (number != null && number.getUNREAD_NUMBER() > 0) {
                        tvUnreadCardCount.setText(String.valueOf(number.getUNREAD_NUMBER()));
                        tvUnreadCardCount.setVisibility(View.VISIBLE);
                    } else {
                        tvUnreadCardCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                tvUnreadCardCount.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Subscribe
    public void onEvent(Sentinel sentinel) {
        tvUnreadCardCount.setText("0");
        tvUnreadCardCount.setVisibility(View.GONE);
    }

    private void updateMsgIcon(boolean hasUnread) {
        if (hasUnread) {
            ibMsg.setImageResource(R.mipmap.ic_msg_unread);
        } else {
            ibMsg.setImageResource(R.mipmap.ic_msg);
        }
    }

    private void loadHkrl(final boolean autoOpenCalendar) {
        addRequest(RequestFactory.getInstance().getHkrlMonth(
                new ResultCallback<HKRLMonth>() {

                    @Override
                    public void onSuccess(HKRLMonth month) {
                        if (!isFragmentDetach()) {
                            showHkrl(month, autoOpenCalendar);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isFragmentDetach()) {
                            showHkrl(null, autoOpenCalendar);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showHkrl(final HKRLMonth month, boolean autoOpenCalendar) {
        TextView tvHkrl = (TextView) rootView.findViewById(R.id.tv_hkrl);
        // A null month, a null list or an empty list hides the calendar entry and removes its
        // click handler. A push that asked to open the calendar then opens nothing.
        if (month == null || month.getRows() == null || month.getRows().size() <= 0) {
            llHKRL.setVisibility(View.GONE);
            viewLineHKRL.setVisibility(View.GONE);
            tvHkrl.setText(R.string.hkrl_month_null);
            // This is the same view as llHKRL, so the click handler set on a previous load is
            // removed.
            rootView.findViewById(R.id.ll_hkrl).setOnClickListener(null);
            return;
        }
        // Only the first row is shown. It is split on '-' and its first two parts fill the two
        // placeholders of hkrl_next_month, so every row must contain at least one '-'. The
        // calendar screen receives the full list.
        String month_ = month.getRows().get(0);
        String[] temp = month_.split("-");
        tvHkrl.setText(getString(R.string.hkrl_next_month, temp[0], temp[1]));
        llHKRL.setVisibility(View.VISIBLE);
        viewLineHKRL.setVisibility(View.VISIBLE);
        llHKRL.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                Intent intent = new Intent(getActivity(), PYCashReceivedCalendarActivity.class);
                intent.putStringArrayListExtra("months", month.getRows());
                startActivity(intent);
            }
        });
        // Set only by the ME_RETURN_MONEY push. The calendar opens after the month list arrives,
        // not when the push is handled.
        if (autoOpenCalendar) {
            Intent intent = new Intent(getActivity(), PYCashReceivedCalendarActivity.class);
            intent.putStringArrayListExtra("months", month.getRows());
            startActivity(intent);
        }
    }

}
