/*
 * Builds a fund home screen from several independent server requests and lets the user pull down
 * to reload them all. A pull-to-refresh header, set up in initViews and fired again on reconnect,
 * calls loadData, which starts seven loads without waiting on any of them. Each load's callback
 * fills one section (asset summary, best-selling funds, combination banner, expert picks, theme
 * topics) or hides it when the data is null or empty. Only the asset and best-seller loads end the
 * refresh animation, through refreshUserInfo. A static realNameChecked flag, set by the identity
 * check and by the result of the user-info screen, decides whether tapping the asset area opens
 * the user's funds or runs the check again.
 */
package com.belvitix.puyitou.activity.fund.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.BestSaleFund;
import com.belvitix.puyitou.model.Combinations;
import com.belvitix.puyitou.model.FundAssetsInfo;
import com.belvitix.puyitou.model.FundExpertSelected;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationListRequest;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.CardManagePopup;
import com.belvitix.ui.util.ListItemBinder;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.banner.PYBanner;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.widget.textview.button.PYButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FundIndexActivity extends BaseBindActivity {
    /**
     * Bound from the layout returned by getLayoutId. These three texts show total holding,
     * yesterday's income and the saved-fund count; loadAssets writes placeholders into them and
     * showAssetsInfo writes the real values.
     */
    @BindView(R.id.tv_total_holding)TextView mTvTotalHolding;
    @BindView(R.id.tv_yesterday_earn)TextView mTvYesterdayEarn;
    @BindView(R.id.tv_my_choise)TextView mTvMyChoise;
    @BindView(R.id.btn_back)ImageButton mBtnBack;
    @BindView(R.id.tv_title)TextView mTvTitle;
    @BindView(R.id.scroll_view)ScrollView mScrollView;
    @BindView(R.id.ptr_layout)PtrClassicFrameLayout mPtrLayout;

    @BindView(R.id.tv_hot_fund_more)TextView mTvHotFundMore;
    @BindView(R.id.layout_hot_fund_list)LinearLayout mLayoutHotFundList;
    @BindView(R.id.tv_fund_group_more)TextView mTvFundGroupMore;
    @BindView(R.id.banner_fund_group)PYBanner mBannerFundGroup;
    @BindView(R.id.iv_fund_group_appointment)ImageView mIvFundGroupAppointment;
    @BindView(R.id.tv_fund_experts_selected_more)TextView mTvFundExpertsSelectedMore;
    @BindView(R.id.layout_fund_experts_selected_list)LinearLayout mLayoutFundExpertsSelectedList;
    @BindView(R.id.tv_fund_news_selected_more)TextView mTvFundNewsSelectedMore;
    @BindView(R.id.layout_fund_news_selected_list)LinearLayout mLayoutFundNewsSelectedList;
    @BindView(R.id.btn_menu)ImageButton mBtnMenu;
    @BindView(R.id.layout_fund_news_selected)LinearLayout mLayoutFundNewsSelected;
    @BindView(R.id.layout_fund_experts_selected)LinearLayout mLayoutFundExpertsSelected;
    @BindView(R.id.layout_fund_group)LinearLayout mLayoutFundGroup;
    @BindView(R.id.layout_hot_fund)LinearLayout mLayoutHotFund;
    @BindView(R.id.layout_my_fund_info)LinearLayout mLayoutMyFundInfo;
    @BindView(R.id.btn_search)ImageButton mBtnSearch;
    @BindView(R.id.card_user)CardView userCard;
    /**
     * Created once, on the first non-empty combination load, and kept for later loads; it reads
     * its items from groupList rather than from a list of its own.
     */
    private PYBanner.BannerAdapter<Combinations> groupBannerAdapter;
    /**
     * Latest non-empty combination list, replaced on each such load and read by the banner
     * adapter's getData and getView.
     */
    private List<Combinations> groupList;
    /**
     * Built on the first menu tap and reused after that, so its click listener is set up only
     * once.
     */
    private CardManagePopup cardPopup;
    /**
     * Decided by the agreement-status request: true shows the empty view with a hint and hides the
     * search and menu buttons, false does the reverse.
     */
    private boolean searchEnabled;
    /**
     * Hint text for the empty view, taken from the success data or from the failure message when
     * the error code is 0.
     */
    private String searchEmptyText;

    /**
     * Static, so the value outlives this activity instance and is shared by every instance in the
     * process. It is false until an identity check or a successful user-info result sets it, and a
     * "0" identify flag resets it to false.
     */
    static boolean realNameChecked;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_index;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews(View rootView) {
        // Turns off child clipping on the three horizontal lists that are filled later by
        // ListItemBinder.
        ViewVisibilityUtil.setClipChildren(
                mLayoutHotFundList,
                mLayoutFundExpertsSelectedList,
                mLayoutFundNewsSelectedList);

        // Adds 24 dp of top padding inside the combination banner, converted to pixels for the
        // current screen.
        mBannerFundGroup.setBannerPadding(0, ScreenUtil.dpToPx(24), 0, 0);

        // ptr
        mPtrLayout.disableWhenHorizontalMove(true);
        // Ties the header's last-update time to this activity instance.
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Every pull, and every autoRefresh call, ends in onRefreshBegin, which reloads all
        // sections through loadData.
        mPtrLayout.setPtrHandler(new PtrHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only while the scroll view can't scroll further up, so dragging
                // inside the scrolled content does not start a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, findViewById(R.id.scroll_view), header);
            }
        });
        // Starts the first load through the refresh header 200 ms after the views are set up. The
        // header then shows and onRefreshBegin runs loadData, so no separate first-load path
        // exists.
        mPtrLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mPtrLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * All seven requests are started in one pass and complete in any order; each writes only its
     * own section, so they share no state besides searchEnabled and searchEmptyText, which only
     * loadSearchText touches.
     */
    private void loadData(){
        loadAssets();
        loadSearchText();
        // Runs without a loading indicator, and its onFailure skips the inherited error handling,
        // so a failed check during refresh stays silent.
        loadUserIdentity(false);
        loadBestSaleFunds();
        loadCombinations();
        loadExpertList();
        loadTopicList();
    }

    /**
     * On reconnect, repeats the same delayed autoRefresh as initViews, which reloads every
     * section.
     */
    @Override
    public void onNetworkConnected() {
        // ptr
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 200);
    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onRefreshStateChanged(boolean recovered) {

    }

    /**
     * Ends the pull-to-refresh animation. It is called from the onComplete of loadAssets and of
     * loadBestSaleFunds, so the header closes when the first of the two finishes. When the user is
     * logged out, loadAssets sends no request and only the best-seller load closes it.
     */
    void refreshUserInfo() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Asks the server for the user's identify flag. With showLoading true, as from
     * gotoMyFundActivity, the request runs with a loading indicator and failures go to the
     * inherited handler; with false, as from loadData, both are suppressed. The user info is read
     * before the request starts and captured for the callback.
     */
    private void loadUserIdentity(final boolean showLoading) {
        final UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        executeRequestWithLoading(RequestFactory.getInstance().getFundUserType(
                new ErrorCallback<FundUserTypeInfo>() {
                    @Override
                    public void onSuccess(FundUserTypeInfo data) {
                        // A flag equal to "0" means the user must complete their info. A null
                        // response or any other flag falls to the else branch and counts as
                        // checked.
                        if (data != null && TextUtils.equals(data.getIDENTIFY_FLAG(), "0")) {
                            realNameChecked = false;
                            // Uses the real name from the cached user info when one is present,
                            // otherwise a fixed fallback string, inside the tip text.
                            String realName = userInfo != null ? userInfo.getRealName() : "用户";
                            PYAlertDialog
                                    .createWithText(getActivity(),
                                            StringUtils.getString(R.string.warm_tips),
                                            StringUtils.getString(R.string.compelete_user_info_tips, realName), 18,
                                            new DefaultDismissCondition() {
                                                @Override
                                                public boolean isDismissAllowed() {
                                                    // Request code 101 is the one onActivityResult
                                                    // checks; a RESULT_OK reply for it sets
                                                    // realNameChecked to true.
                                                    ActivityNavigator.openUserInfoForActivityResult(getActivity(), 16, 101, null
                                                    );
                                                    // Returning true allows the dialog to close after
                                                    // navigation starts. The dialog is also made
                                                    // non-cancelable, so it can't be dismissed without
                                                    // these buttons.
                                                    return true;
                                                }
                                            })
                                    .setPositiveText("完善我的信息")
                                    .setNegativeText("关闭")
                                    .configureCancelable(false)
                                    .show();
                        } else {
                            // Setting the flag here lets a later tap on the asset area go straight
                            // to the user's funds instead of checking again.
                            realNameChecked = true;
                            LogHelper.log(16, pageName, "检查不匹配");
                            // Only after a passed check does the page look for mismatch records,
                            // so a user still missing info never reaches that list.
                            loadUnMatchInfo();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // The inherited failure handling runs only for the user-started check; the
                        // silent refresh check drops the error.
                        if (showLoading)
                            super.onFailure(errCode, errMessage);
                    }
                }
        ), showLoading);
    }

    /**
     * Fetches mismatch records with two null arguments and opens the mismatch list only when at
     * least one record comes back.
     */
    void loadUnMatchInfo() {
        executeRequest(
                RequestFactory.getInstance().getFundUnMatchInfos(
                        null, null, new ErrorCallback<List<FundUnMatchInfo>>() {
                            @Override
                            public void onSuccess(List<FundUnMatchInfo> data) {
                                // A null or empty list means nothing to show, and the page stays
                                // where it is.
                                if (ListUtil.isEmpty(data)) {
                                    return;
                                }
                                ActivityNavigator.openFundUnMatchList(getActivity(), data);
                            }
                        }
                )
        );
    }

    private void loadSearchText() {
        executeRequest(RequestFactory.getInstance().getAgreementStatus(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // data为空时显示搜索框
                searchEnabled = StringUtils.isEmpty(data);
                searchEmptyText = data;
                // Success and failure both end in updateSearchVisibility, so the views always
                // follow the flag just set.
                updateSearchVisibility();
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // errCode为0时仍显示搜索框，并以errMessage作为提示文案
                if (errCode == 0) {
                    searchEnabled = true;
                    searchEmptyText = errMessage;
                } else {
                    // The old hint text is kept here but is not shown, since the empty view is
                    // hidden while searchEnabled is false.
                    searchEnabled = false;
                }
                updateSearchVisibility();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * The empty view and the search/menu buttons are always shown in opposite states. The hint is
     * applied only when the empty view exists and is visible.
     */
    private void updateSearchVisibility(){
        ViewVisibilityUtil.setVisibility(searchEnabled ? View.VISIBLE : View.GONE, getEmptyView());
        // Both buttons share one visibility, always the opposite of the empty view's.
        ViewVisibilityUtil.setVisibility(searchEnabled ? View.GONE : View.VISIBLE, mBtnSearch, mBtnMenu);

        if (searchEnabled && getEmptyView() != null) {
            getEmptyView().setEmptyText(searchEmptyText);
        }
    }

    /**
     * Shows "--" for a logged-out user and sends no request. For a logged-in user it first sets
     * "0" in all three fields so stale values vanish, then fills them from the response.
     */
    private void loadAssets() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            mTvTotalHolding.setText("--");
            mTvYesterdayEarn.setText("--");
            mTvMyChoise.setText("--");
            return;
        } else {
            // If the request later fails with any code other than -2, these zeros stay on screen.
            mTvTotalHolding.setText("0");
            mTvYesterdayEarn.setText("0");
            mTvMyChoise.setText("0");
        }
        executeRequest(RequestFactory.getInstance().getFundAssets(new ErrorCallback<FundAssetsInfo>() {
            @Override
            public void onFailure(int errCode, String errMessage) {
                // Only error code -2 puts the logged-out placeholders back; other failures keep
                // the zeros set before the request.
                if (errCode == -2) {
                    mTvTotalHolding.setText("--");
                    mTvYesterdayEarn.setText("--");
                    mTvMyChoise.setText("--");
                }
            }

            @Override
            public void onSuccess(FundAssetsInfo data) {
                showAssetsInfo(data);
            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so the refresh header closes either way.
                super.onComplete();
                refreshUserInfo();
            }
        }));
    }

    /**
     * The list goes to showBestSaleFunds, and completion also closes the refresh header through
     * refreshUserInfo.
     */
    private void loadBestSaleFunds() {
        executeRequest(RequestFactory.getInstance().getBestSaleFunds(new ErrorCallback<List<BestSaleFund>>() {
            @Override
            public void onSuccess(List<BestSaleFund> data) {
                showBestSaleFunds(data);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshUserInfo();
            }
        }));
    }

    /**
     * Uses a different request style from the other loads. It builds a CombinationListRequest with
     * argument 1 and reads the list from the ApiResult. Its completion does not call
     * refreshUserInfo.
     */
    private void loadCombinations() {
        new CombinationListRequest(1).setCallback(new LoadingCallback<Combinations>() {
            @Override
            public void onSuccess(Request call, ApiResult<Combinations> result) {
                showCombinations(result.getList());
            }
        }).start();
    }

    /**
     * Requests expert picks with arguments 1 and 5, the same values loadTopicList passes, and
     * hands the list to showExpertList.
     */
    private void loadExpertList() {
        executeRequest(RequestFactory.getInstance().getExpertSelected(1, 5, new ErrorCallback<List<FundExpertSelected>>() {
            @Override
            public void onSuccess(List<FundExpertSelected> data) {
                showExpertList(data);
            }
        }));
    }

    private void loadTopicList() {
        executeRequest(RequestFactory.getInstance().getThemeFundTopics(1, 5, new ErrorCallback<ArrayList<FundTopic>>() {
            @Override
            public void onSuccess(ArrayList<FundTopic> data) {
                showTopics(data);
            }
        }));
    }


    /**
     * A null response hides the whole user card; any other response shows it and fills all three
     * fields.
     */
    void showAssetsInfo(FundAssetsInfo object) {
        // Each show method returns early when the activity is no longer alive, so a response that
        // arrives after the page has closed does not touch its views.
        if (!isActivityAlive()) return;

        if (object == null) {
            ViewVisibilityUtil.setVisibility(View.GONE, userCard);
        } else {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, userCard);
            mTvTotalHolding.setText(MoneyUtils.formatMoney(object.getTOTALAMOUNT()));
            // The color and the text both come from the same yesterday-income value, so a sign
            // change updates both together.
            mTvYesterdayEarn.setTextColor(FundUtil.getProfitColor(object.getTOTALYESTINCOME()));
            mTvYesterdayEarn.setText(StringUtils.formatNumber(object.getTOTALYESTINCOME(), false));
            // Counts above 99 are capped in the text: 150 shows as "99+", while 99 shows as "99".
            String sStr = object.getSAVEFUNDSCOUNT() > 99 ? "99+" : String.valueOf(object.getSAVEFUNDSCOUNT());
            mTvMyChoise.setText(sStr);
        }
    }

    /**
     * An empty or null list hides the whole hot-fund section; otherwise the rows are bound into
     * the list container through ListItemBinder.
     */
    void showBestSaleFunds(List<BestSaleFund> list) {
        if (!isActivityAlive()) return;

        if (ListUtil.isEmpty(list)) {
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutHotFund);
        } else {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mLayoutHotFund);
            // ListItemBinder builds one row per item from the given layout and calls bind with the
            // row's index.
            ListItemBinder.bindList(list, mLayoutHotFundList, R.layout.include_item_fund_index_hot, new ListItemBinder.ItemBinder<BestSaleFund>() {
                @Override
                public void bind(@NonNull View itemView, final BestSaleFund item, int itemIndex) {
                    ImageView ivIndex = itemView.findViewById(R.id.iv_index);
                    // The three rank icons repeat by index: items 0, 1 and 2 get icons 1 to 3, and
                    // item 4 gets 4 % 3 = 1, the second icon.
                    ivIndex.setImageResource(hotFundIcons[itemIndex % hotFundIcons.length]);

                    TextView tvYield = itemView.findViewById(R.id.tv_yield);
                    TextView tvYieldDes = itemView.findViewById(R.id.tv_yield_des);
                    TextView tvFundName = itemView.findViewById(R.id.tv_fund_name);
                    TextView tvFundCode = itemView.findViewById(R.id.tv_fund_code);
                    TextView tvFundType = itemView.findViewById(R.id.tv_fund_type);
                    tvFundName.setText(item.getFUND_NAME());
                    tvFundCode.setText(item.getFUND_CODE());
                    tvFundType.setText(FundUtil.getFundTypeName(getActivity(), item.getFUND_TYPE()));
                    tvYieldDes.setText(item.getINCREASE_RANGE_NAME());

                    tvYield.setTextColor(FundUtil.getProfitColor(item.getINCREASE_NUM()));
                    // The growth value sets the color and the text alike; the second argument to
                    // formatNumber is true here and false for yesterday's income in
                    // showAssetsInfo.
                    tvYield.setText(StringUtils.formatNumber(item.getINCREASE_NUM(), true));

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fund code captured for this row is what the detail page opens
                            // with.
                            ActivityNavigator.openFundDetail(getActivity(), item.getFUND_CODE());
                        }
                    });
                }
            });
        }
    }

    /**
     * An empty or null list hides the combination section and leaves groupList and the adapter as
     * they were.
     */
    private void showCombinations(final List<Combinations> list) {
        if (!isActivityAlive()) return;

        if (ListUtil.isEmpty(list)) {
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutFundGroup);
        } else {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mLayoutFundGroup);

            // The adapter is created only on the first non-empty load. Its getData and getView
            // read the latest list kept in groupList. Later loads pass their list through updateData
            // instead of building a new adapter.
            groupList = list;
            if (groupBannerAdapter == null) {
                groupBannerAdapter = new PYBanner.BannerAdapter<Combinations>() {
                    @Override
                    public List<Combinations> getData() {
                        return groupList;
                    }

                    @Override
                    public View getView(Context context, ViewGroup parent, View reusedView, int position) {
                        // Reads the item from groupList at call time, so after a later load it
                        // shows the new list even though the adapter object is the same.
                        final Combinations data = groupList.get(position);
                        // A recycled view is filled again in place, so every field and listener
                        // below must be set on each call to avoid showing the previous item's
                        // data.
                        if (reusedView == null) {
                            reusedView = View.inflate(context, R.layout.include_item_fund_index_group_product, null);
                        }
                        RoundedImageView ivCover = reusedView.findViewById(R.id.iv_cover);
                        TextView tvFundGroupName = reusedView.findViewById(R.id.tv_fund_group_name);
                        TextView tvFundGroupDesc = reusedView.findViewById(R.id.tv_fund_group_desc);
                        TextView tvFundGroupYield = reusedView.findViewById(R.id.tv_fund_group_yield);
                        TextView tvFundGroupYieldDesc = reusedView.findViewById(R.id.tv_fund_group_yield_desc);
                        PYButton btnBuy = reusedView.findViewById(R.id.btn_buy);

                        // The buy button's colors are set and refreshed on every bind, including
                        // on reused views.
                        btnBuy.setNormalBackgroundColor(ToastUtil.getColor(R.color.common_red));
                        btnBuy.setNormalTextColor(Color.WHITE);
                        btnBuy.setPressedTextColor(ToastUtil.getColor(R.color.white_70));
                        btnBuy.refresh();

                        int backgroundId;
                        // The banner background comes from the type that FundUtil derives from the
                        // group name. Types 1, 2 and 3 have their own images; any other value uses
                        // the default.
                        switch (FundUtil.getFundCombType(data.getGroupName())) {
                            case 1:
                                backgroundId = R.mipmap.bg_fund_comb_banner_blue;
                                break;
                            case 2:
                                backgroundId = R.mipmap.bg_fund_comb_banner_orange;
                                break;
                            case 3:
                                backgroundId = R.mipmap.bg_fund_comb_banner_seed;
                                break;
                            default:
                                backgroundId = R.mipmap.bg_selected_product_long;
                                break;
                        }

                        ivCover.setImageResource(backgroundId);
                        tvFundGroupName.setText(data.getGroupName());
                        tvFundGroupDesc.setText(data.getGroupBriefInfo());
                        // The interval profit is multiplied by 100 before formatting, so a value
                        // of 0.0523 is passed as 5.23.
                        tvFundGroupYield.setText(StringUtils.formatNumber(data.getIntervalProfit()*100, true));
                        tvFundGroupYieldDesc.setText(data.getIntervalName());


                        // The same listener goes on the whole card and on the buy button, so both
                        // open the combination detail with this item's name and code.
                        ViewVisibilityUtil.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openFundCombination(getActivity(), 296, PYFundCombDetailFragment.buildArguments(data.getGroupName(), data.getGroupCode()));
                            }
                        }, reusedView, btnBuy);

                        return reusedView;
                    }
                };
                // The first non-empty load attaches the adapter; later loads reach the else
                // branch.
                mBannerFundGroup.setAdapter(groupBannerAdapter);
            } else {
                // Later loads pass the new list to the banner; groupList already holds the same
                // list, which the adapter reads.
                mBannerFundGroup.updateData(list);
            }
            // The dot colors are applied after every non-empty load, whether the adapter was just
            // created or updated.
            mBannerFundGroup.setDotSelectedColor(ToastUtil.getColor(R.color.colorPrimary));
            mBannerFundGroup.setDotNormalColor(ToastUtil.getColor(R.color.color_gray));
        }
    }

    /**
     * An empty or null list hides the expert section; otherwise each item becomes a card in the
     * horizontal list.
     */
    private void showExpertList(List<FundExpertSelected> list) {
        if (!isActivityAlive()) return;

        if (ListUtil.isEmpty(list)) {
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutFundExpertsSelected);
        } else {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mLayoutFundExpertsSelected);
            ListItemBinder.bindList(list, mLayoutFundExpertsSelectedList, R.layout.include_item_fund_index_experts_selected, new ListItemBinder.ItemBinder<FundExpertSelected>() {
                @Override
                public ViewGroup.LayoutParams createLayoutParams(View itemView) {
                    // Each card is four fifths of the screen wide with integer division: a 1080 px
                    // screen gives 1080 / 5 * 4 = 864 px.
                    return new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public void bind(@NonNull View itemView, final FundExpertSelected item, int itemIndex) {
                    RoundedImageView ivCover = itemView.findViewById(R.id.iv_cover);
                    TextView tvProjectType = itemView.findViewById(R.id.tv_project_type);
                    TextView tvProjectDesc = itemView.findViewById(R.id.tv_project_desc);
                    TextView tvRecommend = itemView.findViewById(R.id.tv_recommend);

                    // The picture path is first resolved into a full URL, then loaded with 6 dp
                    // rounded corners.
                    ImageLoader.INSTANCE.loadRounded(ivCover, ServerUrls.resolveUrl(item.getPicUrl()), ScreenUtil.dpToPx(6));
                    tvProjectType.setText(item.getHeadLink());
                    tvProjectDesc.setText(item.getSubTitle());
                    // Type 0 gets the high-recommend label and recommend icon; every other type
                    // gets the special-topic label and theme icon.
                    tvRecommend.setText(item.getType() == 0 ? getString(R.string.high_recommend) : getString(R.string.special_topic));

                    ViewVisibilityUtil.setCompoundDrawables(tvRecommend, item.getType() == 0 ? R.mipmap.ic_fund_index_recommend : R.mipmap.ic_fund_index_theme, 0, 0, 0);
                    ViewVisibilityUtil.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The card opens the item's own URL in the in-app web view.
                            PYWebViewLauncher.from(getActivity()).url(item.getUrl()).start();
                        }
                    });
                }
            });
        }
    }

    /**
     * An empty or null list hides the theme topic section; otherwise each topic becomes a card in
     * its horizontal list.
     */
    private void showTopics(ArrayList<FundTopic> list) {
        if (!isActivityAlive()) return;

        if (ListUtil.isEmpty(list)) {
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutFundNewsSelected);
        } else {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mLayoutFundNewsSelected);
            ListItemBinder.bindList(list, mLayoutFundNewsSelectedList, R.layout.include_item_fund_index_news_selected, new ListItemBinder.ItemBinder<FundTopic>() {
                @Override
                public ViewGroup.LayoutParams createLayoutParams(View itemView) {
                    // Each card is two fifths of the screen wide: 1080 / 5 * 2 = 432 px on a 1080
                    // px screen.
                    return new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 5 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public void bind(@NonNull View itemView, final FundTopic item, int itemIndex) {
                    RoundedImageView ivCover = itemView.findViewById(R.id.iv_cover);
                    TextView tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
                    TextView tvNewsYield = itemView.findViewById(R.id.tv_news_yield);
                    TextView tvNewsAnnualized = itemView.findViewById(R.id.tv_news_annualized);
                    TextView tvRecommend = itemView.findViewById(R.id.tv_recommend);

                    // The three backgrounds repeat by index in the same way as the hot-fund icons.
                    ivCover.setImageResource(themeFundBackgrounds[itemIndex % themeFundBackgrounds.length]);
                    tvNewsTitle.setText(item.getTHEME_NAME());
                    // The weekly ratio is scaled by 100 before formatting, in the same way as the
                    // combination profit.
                    tvNewsYield.setText(StringUtils.formatNumber(item.getRATIOWEEK()*100, true));
                    tvNewsAnnualized.setText("近一周涨幅");
                    tvRecommend.setText(item.getTHEME_SUB_NAME());

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openFundTopicPage(getActivity(), item);
                        }
                    });
                }
            });
        }
    }

    /**
     * Reachable only while searchEnabled is false, since updateSearchVisibility hides this button
     * otherwise.
     */
    @OnClick(R.id.btn_search)
    void searchFund(){
        ActivityNavigator.openNormalPage(getActivity(), 153);
    }

    @OnClick(R.id.tv_hot_fund_more)
    void gotoFundIndex(){
        ActivityNavigator.openFundListWithTag(getActivity(), 6);
    }
    /**
     * The menu button shares the search button's visibility rule, and its popup anchors to the
     * tapped view.
     */
    @OnClick(R.id.btn_menu)
    void showCardPopup(View view) {
        // The popup is built on the first tap only and reused on later taps.
        if (null == cardPopup) {
            cardPopup = new CardManagePopup(this);
        }
        // The listener is set only when the popup has none, so repeated taps do not replace it.
        if (cardPopup.getClickListener() == null)
            cardPopup.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openNormalPage(FundIndexActivity.this, 263);
                }
            });
        cardPopup.showPopupWindow(view);
    }

    @OnClick(R.id.tv_fund_experts_selected_more)
    void gotoExpertSelectListActivity(){
        ActivityNavigator.openFundExpertSelectList(this);
    }

    @OnClick(R.id.tv_fund_group_more)
    void gotoFundGroup(){
        ActivityNavigator.openFundCombination(this, 290, null);
    }

    @OnClick(R.id.tv_fund_news_selected_more)
    void gotoThemeListActivity(){
        ActivityNavigator.openSelectedThemeFund(this);
    }

    @OnClick(R.id.layout_my_favourite)
    void gotoMyFavouriteFunds() {
        ActivityNavigator.openNormalPage(this, 262);
    }

    /**
     * Bound to the back button, so a tap on it ends the activity through the normal finish path.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_fund_group_appointment)
    void gotoPrivateInvest() {
    }

    /**
     * Both the total-amount and the yield areas lead here. Until realNameChecked is true, a tap
     * reruns the identity check with a loading indicator and visible errors instead of opening the
     * user's funds.
     */
    @OnClick({R.id.layout_user_total_amount, R.id.layout_yield})
    void gotoMyFundActivity() {
        if (!realNameChecked) {
            loadUserIdentity(true);
        } else {
            ActivityNavigator.openFundMe(getActivity());
        }
    }

    /**
     * Static resource tables shared by all instances and indexed by item position modulo their
     * length of three.
     */
    static int[] hotFundIcons = {R.mipmap.ic_hot_fund_1, R.mipmap.ic_hot_fund_2, R.mipmap.ic_hot_fund_3};
    static int[] themeFundBackgrounds = {R.mipmap.bg_theme_fund_selected1, R.mipmap.bg_theme_fund_selected2, R.mipmap.bg_theme_fund_selected3};

    /**
     * Only a RESULT_OK reply to request code 101, the one the info dialog starts, marks the user
     * as checked; any other result leaves the flag as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            realNameChecked = true;
        }
    }

}
