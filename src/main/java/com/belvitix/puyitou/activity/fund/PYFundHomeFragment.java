/*
 * Shows the fund home screen: a stop-service banner, the latest notice, a featured topic, the
 * user's till returns, a short fund list and a carousel of fund combinations. The pull-to-refresh
 * handler drives loading: onRefreshBegin fires five separate requests, and each success handler
 * fills only its own section. initViews registers for bus events and starts the first refresh
 * after a short delay. onResume repeats the identity check and reloads the stop-service status at
 * most every five minutes. Buying a combination first fetches its detail, then runs a chain of
 * checks before the purchase page opens.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombBuyFragment;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;
import com.belvitix.puyitou.holder.Relay;
import com.belvitix.puyitou.model.Combinations;
import com.belvitix.puyitou.model.Fund;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.FundMyTillMapItem;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationDetailRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationListRequest;
import com.belvitix.puyitou.notice.NoticeDetailLauncher;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.popup.CardManagePopup;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.banner.PYBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYFundHomeFragment extends BaseFundFragment {
    /**
     * True while the server reports a stop-service message. It is written only by the
     * loadServerStatus callbacks and read by refreshStopServerView.
     */
    private boolean stopServer;

    /**
     * Returns whether the push was consumed. A push with no jump type counts as handled without
     * opening anything, while an unrecognised type returns false so the caller can handle it.
     */
    @Override
    public boolean onHandlePushMessage(@NonNull PYPushMessage pyPushMessage) {
        PushJumpType type = pyPushMessage.getJumpType();
        if (type == null) {
            return true;
        }
        switch (type) {
            case FUND_MY_FUND:
                gotoMyFund();
                return true;
            case FUND_MY_TILL:
                gotoMyTill();
                return true;
            case FUND_NOTICE:
                gotoSystemNotice();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void beforeReturenRootView() {
        super.beforeReturenRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a new user-type request and
        // may open the identity dialog or the unmatched-fund list again.
        checkIdentify();
        // the server status is reloaded at most every five minutes
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 5) {
            // lastRefreshTime starts at 0, so the first resume always loads. After that 300000 ms
            // must pass. For example, a resume four minutes after the last load only redraws from
            // the stored flag and message.
            loadServerStatus();
            lastRefreshTime = System.currentTimeMillis();
        } else {
            refreshStopServerView();
        }
    }

    /**
     * Set right after a status request is sent, not when it answers, so a failed request still
     * blocks the next reload for five minutes.
     */
    private long lastRefreshTime;

    private void loadServerStatus() {
        // The two callbacks differ: a non-empty success body stops service with the body as
        // message, and a failure stops service only for code 0. Both then redraw the stop-service
        // views.
        addRequest(RequestFactory.getInstance().getAgreementStatus(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty or null body clears the flag. The stored message is replaced either way
                // but is shown only when the flag is set.
                stopServer = StringUtils.isNotEmpty((CharSequence) data);
                stopServerMessage = data;
                refreshStopServerView();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 0 takes the failure text as the notice. Any other code clears the flag and
                // leaves stopServerMessage unchanged, which is harmless because the text is shown
                // only while stopServer is true.
                if (code == 0) {
                    stopServer = true;
                    stopServerMessage = msg;
                } else {
                    stopServer = false;
                }
                refreshStopServerView();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @BindView(R.id.layout_stop_server)
    RelativeLayout stopServerLayout;
    @BindView(R.id.tv_stop_msg)
    TextView tvStopServer;
    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    /**
     * Text for tvStopServer. It is written only by loadServerStatus and read only when stopServer
     * is true.
     */
    private String stopServerMessage;

    private void refreshStopServerView() {
        // The stop banner and the menu and search buttons are mutually exclusive. While service is
        // stopped, both buttons are hidden.
        ViewVisibilityUtil.setVisibility(stopServer ? View.VISIBLE : View.GONE, stopServerLayout);
        ViewVisibilityUtil.setVisibility(stopServer ? View.GONE : View.VISIBLE, btnMenu, btnSearch);
        if (stopServer) {
            tvStopServer.setText(stopServerMessage);
        }
    }


    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy. Without it, onEvent(Relay) would never receive
        // events.
        EventBusUtils.register(this);

        mPtrFrame = rootView.findViewById(R.id.rotate_header_web_view_frame);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when scroll_view is at its top; the frame's own
                // content view is ignored. Pulling partway down the page scrolls it instead of
                // refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootView.findViewById(R.id.scroll_view), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Four of these loaders call refreshComplete from onComplete. loadCombinations
                // never touches the header.
                loadNotices();
                loadTopics();
                loadFundList();
                loadMyTill();
                loadCombinations();
            }
        });

        // The list itself never scrolls; its rows scroll with the enclosing scroll_view, which is
        // also the view checkCanDoRefresh inspects.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter keeps this exact list object. showFundList clears and refills it in place,
        // so assigning a new list here later would leave the adapter showing the old one.
        fundList = new ArrayList<>();
        listAdapter = new ListAdapter(getActivity(), fundList, new ListAdapter.OnFundClickListener() {
            @Override
            public void onFundClick(Fund fund) {
                ActivityNavigator.openFundDetail(getActivity(), fund.getFund_code());
            }
        });
        listView.setAdapter(listAdapter);
        listView.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, LinearLayoutManager.VERTICAL, R.dimen.divider_margin));
        // The first load comes from here, since loadNetData is empty. autoRefresh shows the header
        // and calls onRefreshBegin after the 300 ms delay.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);
    }

    /**
     * Created on first use in showMenu and reused, so its click listener is attached only once.
     */
    private CardManagePopup menuPopup;

    /**
     * Created once by the first non-empty combination result. Later results go through
     * mPYBanner.updateData instead.
     */
    private PYBanner.BannerAdapter<Combinations> bannerAdapter;
    private List<Combinations> combinations;

    @BindView(R.id.ll_combination) View llCombination;
    @BindView(R.id.py_banner) PYBanner mPYBanner;

    /**
     * Built lazily and reused: each refresh calls start() again on the same request with the same
     * callback.
     */
    private CombinationListRequest combinationRequest;

    private void loadCombinations() {
        if (combinationRequest == null) {
            combinationRequest = new CombinationListRequest(1);
            combinationRequest.setCallback(new RequestCallback<Combinations>() {
                @Override
                public void onSuccess(Request call, ApiResult<Combinations> result) {
                    showCombinations(result);
                }
            });
        }
        combinationRequest.start();
    }

    /**
     * An empty result hides the whole combination section but leaves the old data in combinations
     * and in the banner.
     */
    private void showCombinations(ApiResult<Combinations> result) {
        if (result.getList().size() > 0) {
            // getData() reads the combinations field, so replacing the field is enough for an
            // existing adapter. updateData is still called to make the banner redraw.
            combinations = new ArrayList<>(result.getList().size());
            combinations.addAll(result.getList());
            if (bannerAdapter == null) {
                bannerAdapter = new PYBanner.BannerAdapter<Combinations>() {
                    @Override
                    public List<Combinations> getData() {
                        return combinations;
                    }

                    @Override
                    public View getView(Context context, ViewGroup container, View convertView, int position) {
                        // The combination is read fresh for each position and captured as final,
                        // so the click listeners below act on the item now shown in a reused
                        // convertView.
                        final Combinations combination = combinations.get(position);
                        if (convertView == null) {
                            convertView = View.inflate(context, R.layout.item_banner_combination, null);
                        }
                        ((TextView) convertView.findViewById(R.id.tv_combination)).setText(MultiSpanUtil.create(R.string.two_string_var, combination.getGroupName(), combination.getIntervalName()).select(combination.getGroupName())
                                .colorRes(R.color.color_black1).textSize(16).build());
                        // Only a strictly positive profit gets the plus sign and FundUtil's
                        // colour; zero and losses take the else branch with a minus sign and the
                        // green colour.
                        if (MoneyUtils.isGreaterThan(combination.getIntervalProfit(), 0)) {
                            int color = FundUtil.getProfitColor(combination.getIntervalProfit());
                            // Profit is a fraction. For example, 0.0523 becomes "+5.23%", and the
                            // "5.23" part is then enlarged to size 24, leaving the sign and
                            // percent at normal size.
                            String value = "+" + MoneyUtils.formatTwoDecimal(combination.getIntervalProfit() * 100) + "%";
                            ((TextView) convertView.findViewById(R.id.tv_profit)).setText(MultiSpanUtil.create(value).select(value).color(color)
                                    .select(MoneyUtils.formatTwoDecimal((combination.getIntervalProfit()* 100))).textSize(24).build());
                        } else {
                            // Uses the absolute value so the sign is not doubled. For example,
                            // -0.012 is shown as "-1.20%".
                            String value = "-" + MoneyUtils.formatTwoDecimal(Math.abs(combination.getIntervalProfit() * 100)) + "%";
                            ((TextView) convertView.findViewById(R.id.tv_profit)).setText(MultiSpanUtil.create(value).select(value).colorRes(R.color.colorTextGreen)
                                    .select(MoneyUtils.formatTwoDecimal(Math.abs(combination.getIntervalProfit() * 100))).textSize(24).build());
                        }

                        ImageView bg = convertView.findViewById(R.id.iv_combination_bg);
                        // Picks the background by exact group name. Any name not matched falls
                        // back to the same image as the first plan.
                        if ("种子计划".equals(combination.getGroupName())) {
                            bg.setImageResource(R.mipmap.bg_comb_seed);
                        } else if ("蓝图计划".equals(combination.getGroupName())) {
                            bg.setImageResource(R.mipmap.bg_comb_blue_print);
                        } else if ("挖财计划".equals(combination.getGroupName())) {
                            bg.setImageResource(R.mipmap.bg_comb_wa_cai);
                        } else {
                            bg.setImageResource(R.mipmap.bg_comb_seed);
                        }

                        Button btn = convertView.findViewById(R.id.btn_buy);
                        // Only status 1 allows buying. Any other value disables the button, so its
                        // click listener below does not fire, and shows the pause text.
                        if (combination.getGroupStatus() == 1) {
                            btn.setEnabled(true);
                            btn.setText(R.string.one_key_to_purchase);
                        } else {
                            btn.setEnabled(false);
                            btn.setText(R.string.pause_trading);
                        }

                        // Listeners are set on every getView, not only on inflation, because a
                        // recycled convertView must point to its new combination.
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                openCombinationDetail(combination);
                            }
                        });
                        convertView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                buyCombination(combination);
                            }
                        });

                        return convertView;
                    }
                };
                mPYBanner.setAdapter(bannerAdapter);
            } else {
                mPYBanner.updateData(combinations);
            }
            // The section is shown only when at least one combination arrived.
            llCombination.setVisibility(View.VISIBLE);
        } else {
            llCombination.setVisibility(View.GONE);
        }
    }

    private void openCombinationDetail(Combinations combinations) {
        // The detail page is identified by the group name and code only.
        ActivityNavigator.openFundCombination(getActivity(), 296, PYFundCombDetailFragment.buildArguments(combinations.getGroupName(), combinations.getGroupCode()));
    }

    private void buyCombination(final Combinations combinations) {
        if (combinations == null) {
            return;
        }
        // The purchase page needs fresh detail data (FundCombInfo), so it is fetched per click
        // instead of using the banner item.
        CombinationDetailRequest request = new CombinationDetailRequest(combinations.getGroupCode());
        request.setCallback(new RequestCallback<FundCombInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundCombInfo> result) {
                final FundCombInfo info = result.getData();
                // A successful call with no data body shows a failure toast and stops before any
                // checks run.
                if (info == null) {
                    ToastUtil.showToast("获取数据失败");
                    return;
                }
                // Each check is registered here, and the manager reports the outcome through the
                // listener: onPassed opens the purchase page, and onError logs and toasts the
                // message.
                FundCheckManager.create(PYFundHomeFragment.this.getContext())
                        .addLoginCheck(null)
                        .addFundOpenCheck(null, true)
                        .addIdentityInfoCheck(null)
                        .addRiskTestMissingNoticeCheck(null)
                        .addRiskExpiredNoticeCheck(null)
                        .addRiskMismatchCheck(info.getGROUPDATA(),null)
                        .addHighRiskCombCheck(info, null)
                        .addContractConfirmCheck(info.getGROUPDATA(),null)
                        .addContractReconfirmCheck(info.getGROUPDATA(),null)
                        .setListener(new FundCheckManager.CheckListener() {
                            @Override
                            public void onPassed() {
                                // The purchase page gets the fetched detail plus the banner item's
                                // name, code and minimum amount, and the detail's increment
                                // amount.
                                ActivityNavigator.openFundCombBuy(PYFundHomeFragment.this.getContext(), 291, PYFundCombBuyFragment.buildArguments(info, combinations.getGroupName(), combinations.getGroupCode(), combinations.getMinInvestAmount(),
                                        info.getINCREASAMOUNT()));
                            }

                            @Override
                            public void onError(String error) {
                                LogHelper.log(19, error);
                                ToastUtil.showToast(error);
                            }
                        });
            }
        });
        request.startSilently(true);
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        // Guards against the banner field not yet being bound. Auto-scroll runs only while the
        // fragment is visible.
        if (mPYBanner != null) {
            if (visible) {
                mPYBanner.startAutoScroll();
            } else {
                mPYBanner.stopAutoScroll();
            }
        }
        super.onFragmentVisible(visible);
    }

    private ArrayList<Fund> fundList;
    private ListAdapter listAdapter;

    @BindView(R.id.list_view)
    RecyclerView listView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10101 is the request code that checkIdentify passes to showCompleteInfoDialog. Only an
        // OK result from that dialog continues to the unmatched-fund check.
        if (requestCode == 10101) {
            if (resultCode == Activity.RESULT_OK) {
                loadUnmatchFunds();
            }
        }
    }

    /**
     * Asks the user to complete the identity info when needed, otherwise looks for unmatched funds.
     */
    private void checkIdentify() {
        // Read before the request so the dialog can greet the user by real name. A fixed default
        // name is used when no user is stored.
        final UserInfo user = UserInfoManager.getInstance().getUserInfo();
        addRequest(RequestFactory.getInstance().getFundUserType(new HttpErrorCallback<FundUserTypeInfo>() {
            @Override
            public void onSuccess(FundUserTypeInfo info) {
                // Only an IDENTIFY_FLAG of exactly "0" asks for identity info. Any other flag, or
                // a null info, goes straight to the unmatched-fund lookup.
                if (info != null && TextUtils.equals(info.getIDENTIFY_FLAG(), "0")) {
                    String name = "用户";
                    if (user != null) {
                        name = user.getRealName();
                    }
                    FundTradeGuard.getInstance().showCompleteInfoDialog(PYFundHomeFragment.this, name, 10101);
                } else {
                    LogHelper.log(16, TAG, "检查不匹配");
                    loadUnmatchFunds();
                }
            }

            // A failed user-type request is ignored: neither the dialog nor the unmatched-fund
            // lookup runs.
            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    /**
     * Called from checkIdentify and after the identity dialog returns OK. It opens a list only
     * when the server reports unmatched funds.
     */
    final void loadUnmatchFunds() {
        addRequest(RequestFactory.getInstance().getFundUnMatchInfos(null, null, new HttpErrorCallback<List<FundUnMatchInfo>>() {
            @Override
            public void onSuccess(List<FundUnMatchInfo> data) {
                if (ListUtil.isEmpty(data)) {
                    return;
                }
                ActivityNavigator.openFundUnMatchList(getContext(), data);
            }
        }));
    }

    private void loadFundList() {
        addRequest(RequestFactory.getInstance().getAllFundsPage(1, 3, new ResultCallback<ArrayList<Fund>>() {
            @Override
            public void onSuccess(ArrayList<Fund> data) {
                // Results that arrive after the fragment detached are dropped, since the views and
                // context may be gone.
                if (isFragmentDetach()) {
                    return;
                }
                showFundList(data);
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
                // Ends the pull-to-refresh header when this request finishes, whichever way it
                // ends.
                mPtrFrame.refreshComplete();
            }
        }));
    }

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Clears before refilling, so a null or empty response empties the list instead of keeping
     * stale funds.
     */
    private void showFundList(ArrayList<Fund> data) {
        fundList.clear();
        if (data != null && data.size() > 0) {
            fundList.addAll(data);
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private void loadNotices() {
        addRequest(RequestFactory.getInstance().getNoticePageAlt(1, new ResultCallback<NoticeModel>() {
            @Override
            public void onSuccess(NoticeModel data) {
                // Only the rows of the first result page are used.
                showNotice(data.rows);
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
                mPtrFrame.refreshComplete();
            }
        }));
    }

    @BindView(R.id.tv_msg) TextView tvMsg;

    /**
     * Shows only the first notice. The listener is replaced on each call, so a click opens the
     * notice shown now.
     */
    private void showNotice(List<NoticeModel.RowsEntity> data) {
        View ll = rootView.findViewById(R.id.ll_notice);
        if (data != null && data.size() > 0) {
            ll.setVisibility(View.VISIBLE);
            final NoticeModel.RowsEntity notice = data.get(0);
            tvMsg.setText(notice.TITLE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    loadNoticeDetail(notice.ID);
                }
            });
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the notice by its id together with the fetched rows. A detached fragment or a null
     * body does nothing.
     */
    private void loadNoticeDetail(final int id) {
        addRequest(RequestFactory.getInstance().getNoticeDetailWithSub(id, new HttpErrorCallback<NoticeDetailModel>(){
            @Override
            public void onSuccess(NoticeDetailModel data) {
                if (isFragmentDetach()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                NoticeDetailLauncher.openNoticeById(getActivity(), data.rows, id);
            }
        }), true);
    }

    private void loadTopics() {
        addRequest(RequestFactory.getInstance().getFundTopics(new ResultCallback<ArrayList<FundTopic>>() {
            @Override
            public void onSuccess(ArrayList<FundTopic> data) {
                if (isFragmentDetach()) {
                    return;
                }
                showTopics(data);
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
                mPtrFrame.refreshComplete();
            }
        }));
    }

    /**
     * Only the first topic is shown. A null or empty list hides the whole product block.
     */
    private void showTopics(ArrayList<FundTopic> data) {
        View rl = rootView.findViewById(R.id.rl_product);
        if (data != null && data.size() > 0) {
            rl.setVisibility(View.VISIBLE);
            final FundTopic topic = data.get(0);

            String intro = getString(R.string.fund_product_intro, topic.getTHEME_NAME(), topic.getTHEME_SUB_NAME());
            tvProduct.setText(Html.fromHtml(intro));

            ImageView ivProduct = rl.findViewById(R.id.iv_product);
            ViewGroup.LayoutParams params = ivProduct.getLayoutParams();
            // Sizes the image height from the screen width before loading, so the banner keeps its
            // proportion on any screen.
            params.height = ScreenUtil.getBannerHeight(ScreenUtil.getScreenWidth());
            ivProduct.setLayoutParams(params);
            ImageLoader.INSTANCE.load(ivProduct, ServerUrls.resolveUrl(topic.getPIC_PATH()), R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getActivity(), PYFundNewProductActivity.class);
                    // putExtra compiles here only if FundTopic is Serializable or Parcelable, so
                    // the topic travels to the activity as a whole object.
                    intent.putExtra("topic", topic);
                    startActivity(intent);
                }
            });
        } else {
            rl.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_product) TextView tvProduct;
    @BindView(R.id.tv_qg_qrnhsyl) TextView tvQgQrnhsyl;
    @BindView(R.id.tv_qg_wfsy) TextView tvQgWfsy;
    @BindView(R.id.tv_combination_des) TextView tvCombinationDes;
    @BindView(R.id.tv_my_fav) TextView tvMyFav;
    @BindView(R.id.tv_my_fund) TextView tvMyFund;
    @BindView(R.id.tv_notice) TextView tvNotice;
    @BindView(R.id.tv_qg) TextView tvQg;

    private void loadMyTill() {
        addRequest(RequestFactory.getInstance().getMyTillMapItem(new ResultCallback<FundMyTillMapItem>() {
            @Override
            public void onSuccess(FundMyTillMapItem data) {
                if (isFragmentDetach()) {
                    return;
                }
                showMyTill(data);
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
                mPtrFrame.refreshComplete();
            }
        }));
    }

    /**
     * A null result still fills both lines, with "0" in place of each ratio, so the text is never
     * left unset.
     */
    private void showMyTill(FundMyTillMapItem data) {
        if (data != null) {
            String qrnhsyl = getString(R.string.qg_qrnhsyl, MoneyUtils.formatMoney(data.getINCOME_RATIO()));
            tvQgQrnhsyl.setText(Html.fromHtml(qrnhsyl));
            String wfsy = getString(R.string.qg_wfsy, MoneyUtils.formatMoney(data.getWF_INCOME_RATIO()));
            tvQgWfsy.setText(Html.fromHtml(wfsy));
        } else {
            String qrnhsyl = getString(R.string.qg_qrnhsyl, "0");
            tvQgQrnhsyl.setText(Html.fromHtml(qrnhsyl));
            String wfsy = getString(R.string.qg_wfsy, "0");
            tvQgWfsy.setText(Html.fromHtml(wfsy));
        }
    }

    /**
     * Also reached from push messages and from Relay bus events, not only from taps on tv_my_fund.
     */
    @OnClick(R.id.tv_my_fund)
    void gotoMyFund() {
        ActivityNavigator.openFundMe(getActivity());
    }

    @OnClick(R.id.tv_qg)
    void gotoMyTill() {
        // Opened directly here, while the ll_qg click in onClick first checks login and the
        // fund-check setting.
        PYFundMyTillActivity.start(getActivity());
    }

    @OnClick(R.id.tv_my_fav)
    void gotoMyCollection() {
        PYNormalActivity.start(getActivity(), 262);
    }

    @OnClick(R.id.tv_notice)
    void gotoSystemNotice() {
        PYNormalActivity.start(getActivity(), 261);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Any Relay posted on the bus opens My Fund; the event's content is not read.
     */
    @Subscribe
    public void onEvent(Relay relay) {
        gotoMyFund();
    }

    /**
     * Left empty because the pull-to-refresh in initViews does all loading.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_home_page;
    }

    public static PYFundHomeFragment newInstance() {
        return new PYFundHomeFragment();
    }

    @Override
    protected String getPageName() {
        return "基金首页";
    }

    /**
     * btn_menu, btn_search, btn_more, ll_qg and tv_combination_check_more share this one handler,
     * which chooses the action by view id.
     */
    @OnClick({R.id.btn_menu, R.id.btn_search, R.id.btn_more, R.id.ll_qg, R.id.tv_combination_check_more})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_search:
                PYNormalActivity.start(getActivity(), 153);
                break;
            case R.id.btn_more:
                PYNormalActivity.start(getActivity(), 279);
                break;
            case R.id.ll_qg:
                // A logged-out user sees the guide web page. A logged-in user reaches the till
                // page only when fund checks are enabled, otherwise also the guide page.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    PYWebViewLauncher.from(getActivity()).url(ServerUrls.getQianguiGuidePageUrl()).requestCode(-1).start();
                    return;
                }
                if (FundTradeGuard.getInstance().getFundChecksEnabled()) {
                    PYFundMyTillActivity.start(getActivity());
                } else {
                    PYWebViewLauncher.from(getActivity()).url(ServerUrls.getQianguiGuidePageUrl()).requestCode(-1).start();
                }
                break;
            case R.id.btn_menu:
                showMenu(btnMenu);
                break;
            case R.id.tv_combination_check_more:
                ActivityNavigator.openFundCombination(getContext(), 290, null);
                break;
        }
    }

    /**
     * The popup is anchored to the given button. The null check on its click listener keeps a
     * second listener from replacing the first.
     */
    private void showMenu(ImageButton btnMenu) {

        if (menuPopup == null) {
            menuPopup = new CardManagePopup(getActivity());
        }
        if (menuPopup.getClickListener() == null) {
            menuPopup.setClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityNavigator.openNormalPage(getActivity(), 263);
                }
            });
        }
        menuPopup.showPopupWindow(btnMenu);
    }

    /**
     * Static, so it holds no reference to the fragment; the click listener passed in connects it
     * back.
     */
    public static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private final LayoutInflater inflater;
        /**
         * The same list object the fragment refills; see showFundList.
         */
        private ArrayList<Fund> fundList;
        private OnFundClickListener itemClickListener;

        ListAdapter(Context context, ArrayList<Fund> list, OnFundClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.fundList = list;
            this.itemClickListener = clickListener;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            final ListViewHolder viewHolder = holder;
            // The fund is read by adapter position and captured as final for the row's click
            // listener.
            final Fund fund = fundList.get(viewHolder.getAdapterPosition());
            final Context context = inflater.getContext();
            viewHolder.tvName.setText(context.getString(R.string.fund_item_name, fund.getShort_name(), fund.getFund_code()));
            String payback;
            // Only a strictly positive six-month ratio uses the gain template. Zero and negative
            // ratios use the down template.
            if (MoneyUtils.isGreaterThan(fund.getRatio6month(), 0)) {
                payback = context.getString(R.string.fund_item_payback, MoneyUtils.format(fund.getRatio6month()));
            } else {
                payback = context.getString(R.string.fund_item_payback_down, MoneyUtils.format(fund.getRatio6month()));
            }
            viewHolder.tvPayback.setText(Html.fromHtml(payback));
            String net = context.getString(R.string.fund_item_net_value, MoneyUtils.formatMoney(fund.getNet_value()));
            viewHolder.tvNetValue.setText(Html.fromHtml(net));
            viewHolder.tvIntro.setText(fund.getSelected_reasons());
            viewHolder.tvType.setText(FundUtil.getFundTypeName(context, fund.getStyle_level_one()));

            // Every bind resets visibility, because holders are reused. Type 4 hides the discount;
            // other types show it unless the formatted rate is empty, in which case the next step
            // hides it.
            viewHolder.tvRate4.setVisibility(fund.getStyle_level_one() != 4 ? View.VISIBLE : View.GONE);
            String rate = FundUtil.formatRateTenfold(fund.getDiscount());
            if (TextUtils.isEmpty(rate)) {
                viewHolder.tvRate4.setVisibility(View.GONE);
            } else {
                viewHolder.tvRate4.setText(context.getString(R.string.fund_discount, rate));
            }
            // The listener is attached only when one was supplied, and it is re-set on each bind
            // so a reused row opens its current fund.
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        itemClickListener.onFundClick(fund);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return fundList.size();
        }

        /**
         * Supplied by the fragment, which opens the fund detail page by fund code.
         */
        interface OnFundClickListener {
            void onFundClick(Fund fund);
        }

        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name) TextView tvName;
            @BindView(R.id.tv_payback) TextView tvPayback;
            @BindView(R.id.tv_net_value) TextView tvNetValue;
            @BindView(R.id.tv_intro) TextView tvIntro;
            @BindView(R.id.tv_type) TextView tvType;
            @BindView(R.id.tv_rate_4) TextView tvRate4;

            /**
             * Binds the six fields through the matching ViewBinding class, then applies the custom
             * font to the two numeric fields.
             */
            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFont(tvPayback);
                FontManager.getInstance().applyFont(tvNetValue);
            }
        }
    }
}
