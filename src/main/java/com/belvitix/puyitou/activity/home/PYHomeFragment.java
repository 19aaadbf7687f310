/*
 * Drives the home screen, a pull-to-refresh frame around a scroll view. Each refresh sends a batch
 * of independent requests that fill the banner carousel, the notice strip, the function tab grid,
 * the partner lists, fixed service cards, the point-mall shelf and a date-gated pop-up ad. One
 * Handler runs two auto-advance loops: message what 2 drives the top banner and 3 drives the
 * partner pager. They start when data arrives, stop in onPause and restart in onResume. Pop-up
 * behaviour depends on popActivity and on two dates saved in app preferences.
 */
package com.belvitix.puyitou.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.home.setting.PYSettingActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.MallProduct;
import com.belvitix.puyitou.model.NetworkResultData;
import com.belvitix.puyitou.model.Notice;
import com.belvitix.puyitou.model.PopActivity;
import com.belvitix.puyitou.model.RetrofitBannerData;
import com.belvitix.puyitou.model.ServiceModel;
import com.belvitix.puyitou.model.TabItem;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointCommonGoodsRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.UserPointLevelRequest;
import com.belvitix.puyitou.net.http.retrofit.DialogObserver;
import com.belvitix.puyitou.net.http.retrofit.RetrofitHolder;
import com.belvitix.puyitou.net.http.retrofit.apis.AllUncategorizedAPis;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.ImageSizeAdjuster;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.PagerPointerView;
import com.belvitix.puyitou.widget.RateViewPager;
import com.belvitix.ui.util.ListItemBinder;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.StatusBarViewPlaceHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PYHomeFragment extends BaseFragment {

    /**
     * First entry of the pop-activity list, set in handlePopActivities. showFloatingAd,
     * showFloatingAdSmall and the small-ad click all read it. It stays null until that list
     * arrives non-empty.
     */
    private PopActivity popActivity;

    @BindView(R.id.iv_notice) ImageView mIvNotice;
    @BindView(R.id.iv_setting) ImageView mIvSetting;
    @BindView(R.id.tv_warn) TextView mTvWarn;
    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.view_state_bar) StatusBarViewPlaceHolder mViewStateBar;//占位，动画
    @BindView(R.id.view_bg) View mViewBg;//背景

    @BindView(R.id.scroll_view) ScrollView mScrollView;
    @BindView(R.id.rl_pager) RelativeLayout mRlPager;
    @BindView(R.id.view_pager) RateViewPager mViewPager;

    @BindView(R.id.rcv_tab) RecyclerView mRcvTab;

    @BindView(R.id.ll_Cooperation) LinearLayout mLlCooperation;
    @BindView(R.id.tv_pty_slogan) TextView mTvPtySlogan;

    @BindView(R.id.ll_extra_service) LinearLayout mLlExtraService;
    @BindView(R.id.rl_extra_service) RelativeLayout mRlExtraService;
    @BindView(R.id.ll_point_mall) LinearLayout mLlPointMall;
    @BindView(R.id.rl_point_mall) RelativeLayout mRlPointMall;
    /**
     * Refresh container. Its handler calls loadAllData, and only loadBanners' onComplete calls
     * refreshComplete to end the header animation.
     */
    @BindView(R.id.rotate_header_web_view_frame) PtrClassicFrameLayout mRotateHeaderWebViewFrame;
    @BindView(R.id.ll_selection) LinearLayout mLlSelection;
    @BindView(R.id.ll_selection_item) LinearLayout mLlSelectionItem;
    @BindView(R.id.ll_good_activity) LinearLayout mLlGoodActivity;
    @BindView(R.id.ll_good_activity_item) LinearLayout mLlGoodActivityItem;

    @BindView(R.id.ll_notice) LinearLayout mLlNotice;

    @BindView(R.id.ll_Cooperation_Container) LinearLayout mllCooperationContainer;
    @BindView(R.id.vp_partner_company) RateViewPager mVpPartnerCompany;
    @BindView(R.id.pointer_partner_company) PagerPointerView mPointerPartnerCompany;

    @BindView(R.id.layout_znq) RelativeLayout mLayoutZnq;
    @BindView(R.id.iv_znq) ImageView mIvZnq;

    @BindView(R.id.layout_znq_small) RelativeLayout mLayoutZnqSmall;
    @BindView(R.id.iv_znq_small) ImageView mIvZnqSmall;
    /**
     * Created once in initTabRecycler and reused across refreshes. showTabs only swaps its data or
     * clears it.
     */
    private TabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Left empty. This screen loads its data through the pull-to-refresh handler, which initViews
     * triggers automatically.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        ViewVisibilityUtil.setClipChildren(new ViewGroup[]{mLlSelectionItem,
                mLlGoodActivityItem, mLlExtraService, mLlPointMall});
        // Horizontal drags are passed through, so swiping the banner or partner pagers does not
        // start a pull-down.
        mRotateHeaderWebViewFrame.disableWhenHorizontalMove(true);
        mRotateHeaderWebViewFrame.setLastUpdateTimeRelateObject(this);
        mRotateHeaderWebViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAllData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A refresh may start only when the scroll view is at its top, so pulling down
                // mid-page scrolls the content instead. The scroll view is looked up again through
                // rootView rather than through the bound field.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        PYHomeFragment.this.rootView.findViewById(R.id.scroll_view),
                        header);
            }
        });

        adjustPagerHeight();
        initScrollListener();
        initTabView();
        mScrollView.smoothScrollTo(0, 0);
        // The first load comes from triggering the refresh header: autoRefresh leads to
        // onRefreshBegin and so to loadAllData. It is posted to run 100 ms later instead of being
        // called inline.
        mRotateHeaderWebViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRotateHeaderWebViewFrame.autoRefresh();
            }
        }, 100);

        // The slogan resource contains HTML markup, so it is rendered with Html.fromHtml rather
        // than set as plain text.
        mTvPtySlogan.setText(Html.fromHtml(getResources().getString(R.string.pyt_slogan)));
    }

    /**
     * The loaders run independently and in no required order, and a failure in one does not stop
     * the others. Only the banner request ends the refresh indicator. The pop-up request is
     * skipped once the user has closed the ad today, that is, when the saved hide date equals
     * today.
     */
    private void loadAllData() {
        loadUserPointLevel();
        loadBanners();
        loadNotices();
        loadTabs();
        loadCooperationCompanies();
        loadPartnerCompanyPager();
        setupExtraServices();
        loadPointMall();
        if (isNotShownToday())
            loadPopActivity();
    }

    /**
     * 合作伙伴
     */
    private void loadCooperationCompanies() {
        // Uses the same endpoint as loadPartnerCompanyPager; only the third argument differs, and
        // it selects which list comes back. The result must have non-null RETURN and rows, since
        // size() is called on rows directly.
        RetrofitHolder.getRetrofit().create(AllUncategorizedAPis.class)
                .getPartnerCompanyInfos("QUERY",
                        "3",
                        "app-home-cooperator",
                        "88888")
                .compose(this.<NetworkResultData<List<RetrofitBannerData>>>normalNetworkTrans())
                .subscribe(new DialogObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NetworkResultData<List<RetrofitBannerData>>) o);
                    }

                    public void handleResult(NetworkResultData<List<RetrofitBannerData>> result) {
                        if (result.RETURN.rows.size() == 0) {
                            mllCooperationContainer.setVisibility(View.GONE);
                            return;
                        }
                        if (!mllCooperationContainer.isShown()) {
                            mllCooperationContainer.setVisibility(View.VISIBLE);
                        }
                        // Old cards are removed before inflating so that repeated refreshes
                        // replace the row instead of appending duplicates.
                        mLlCooperation.removeAllViews();
                        for (final RetrofitBannerData retrofitBannerData : result.RETURN.rows) {
                            View itemView = LayoutInflater.from(mLlCooperation.getContext())
                                    .inflate(R.layout.item_partner_company, mLlCooperation, false);
                            ImageView ivCompanyLogo = (ImageView) itemView.findViewById(R.id.iv_company_logo);
                            String imgUrl = ServerUrls.resolveUrl(retrofitBannerData.FILEPATH);
                            // The server-supplied WIDTH and HEIGHT are passed to the loader
                            // alongside the URL. The same default drawable is used for both the
                            // placeholder and the error image.
                            ImageLoader.INSTANCE.load(ivCompanyLogo,
                                    imgUrl,
                                    retrofitBannerData.WIDTH,
                                    retrofitBannerData.HEIGHT,
                                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                            TextView tvCompanyDesc = (TextView) itemView.findViewById(R.id.tv_company_desc);
                            tvCompanyDesc.setText(retrofitBannerData.SUBTITLE);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Links are only opened for a logged-in user. Otherwise the
                                    // login page opens and the card's link is dropped.
                                    if (!UserInfoManager.getInstance().isLoggedIn()) {
                                        ActivityNavigator.openLoginPage(getContext());
                                    } else {
                                        PYWebViewLauncher.from(getActivity())
                                                .url(retrofitBannerData.LINK)
                                                .title(retrofitBannerData.TITLE)
                                                .start();
                                    }
                                }
                            });
                            mLlCooperation.addView(itemView);
                        }
                    }
                });
    }

    /**
     * Fills the partner image pager. It hides both the pager and its dot indicator on an empty
     * list and starts the what 3 auto-advance loop only when there are at least two items.
     */
    private void loadPartnerCompanyPager() {
        RetrofitHolder.getRetrofit().create(AllUncategorizedAPis.class)
                .getPartnerCompanyInfos("QUERY",
                        "3",
                        "app-home-activity",
                        "88888")
                .compose(this.<NetworkResultData<List<RetrofitBannerData>>>normalNetworkTrans())
                .subscribe(new DialogObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NetworkResultData<List<RetrofitBannerData>>) o);
                    }

                    public void handleResult(NetworkResultData<List<RetrofitBannerData>> result) {
                        if (result.RETURN.rows.size() <= 0) {
                            mVpPartnerCompany.setVisibility(View.GONE);
                            mPointerPartnerCompany.setVisibility(View.GONE);
                            return;
                        }
                        if (!mVpPartnerCompany.isShown()) {
                            mVpPartnerCompany.setVisibility(View.VISIBLE);
                            mPointerPartnerCompany.setVisibility(View.VISIBLE);
                        }
                        // A fresh adapter is created on every refresh. The touch listener is
                        // shared with the top banner, and it disables pull-to-refresh while a
                        // finger is down on either pager.
                        BannerPagerAdapter adapter = new BannerPagerAdapter(result.RETURN.rows);
                        mVpPartnerCompany.setAdapter(adapter);
                        mVpPartnerCompany.setListener(pageChangeListener);
                        // Any pending what 3 message is removed before rescheduling, so repeated
                        // refreshes never stack two partner loops. A single-item list gets neither
                        // auto-advance nor an indicator.
                        handler.removeMessages(3);
                        if (result.RETURN.rows.size() > 1) {
                            handler.sendEmptyMessageDelayed(3, 3000);
                            mPointerPartnerCompany.bindViewPager(mVpPartnerCompany);
                            mPointerPartnerCompany.setGravity(2);
                            mPointerPartnerCompany.setCount(result.RETURN.rows.size());
                        }
                    }
                });
    }

    /**
     * Makes one rounded image page per item, with the count equal to the list size, or 0 for a
     * null list. The page view itself serves as the key object for PagerAdapter.
     */
    private static class BannerPagerAdapter extends PagerAdapter {
        private List<RetrofitBannerData> banners;

        BannerPagerAdapter(List<RetrofitBannerData> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners == null ? 0 : banners.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is built in code rather than inflated. FIT_XY stretches the image to fill
            // the page, and corners are rounded with radius 8.
            final RetrofitBannerData banner = this.banners.get(position);
            RoundedImageView roundedImageView = new RoundedImageView(container.getContext());
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setCornerRadius(8);
            container.addView(roundedImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String imgUrl = ServerUrls.resolveUrl(banner.FILEPATH);
            ImageLoader.INSTANCE.load(roundedImageView, imgUrl, R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same login gate as the cooperation cards. The context comes from the clicked
                    // view because this static class holds no fragment reference.
                    if (!UserInfoManager.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginPage(v.getContext());
                    } else {
                        PYWebViewLauncher.from(v.getContext())
                                .url(banner.LINK)
                                .title(banner.TITLE)
                                .start();
                    }
                }
            });
            // Returning the view as the key is why isViewFromObject compares by identity and
            // destroyItem casts the key back to a View to remove it.
            return roundedImageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    private void loadUserPointLevel() {
        UserPointLevelRequest userPointLevelRequest = new UserPointLevelRequest();
        userPointLevelRequest.setCallback(new RequestCallback<UserPointLevelInfo>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<UserPointLevelInfo> apiResult) {

            }
        });
        userPointLevelRequest.start();
    }

    /**
     * Sets the banner container height from the screen width through ScreenUtil.getBannerHeight.
     * That height also becomes the fade distance used by the scroll listener.
     */
    private void adjustPagerHeight() {
        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getBannerHeight(width);
        ViewGroup.LayoutParams params = mRlPager.getLayoutParams();
        params.height = height;
        mRlPager.setLayoutParams(params);
    }

    /**
     * Starts the title background and status-bar placeholder fully transparent, then fades them
     * with scroll. alpha = scrollY / banner height, clamped to 1. For example, with a 400 px
     * banner, scrollY 100 gives 0.25 and white icons, scrollY 300 gives 0.75 and dark icons, and
     * scrollY 600 gives 1.
     */
    private void initScrollListener() {
        mViewBg.setAlpha(0.f);
        mViewStateBar.setAlpha(0.f);

        mScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Scroll changes are ignored unless the scroll view is in touch mode.
                        if (!mScrollView.isInTouchMode()) {
                            return;
                        }

                        if (mScrollView.getScrollY() > 0) {
                            float alpha = ((float) mScrollView.getScrollY()) / mRlPager.getHeight();
                            alpha = alpha > 1 ? 1 : alpha;
                            mViewBg.setAlpha(alpha);
                            mViewStateBar.setAlpha(alpha);
                            if (alpha <= 0.5) {
                                mIvNotice.setImageResource(R.mipmap.ic_envelope_white);
                                mIvSetting.setImageResource(R.mipmap.ic_setting_white);
                                mIvLogo.setImageResource(R.mipmap.ic_home_logo_white);
                            } else {
                                mIvNotice.setImageResource(R.mipmap.ic_envelope);
                                mIvSetting.setImageResource(R.mipmap.ic_setting);
                                mIvLogo.setImageResource(R.mipmap.ic_home_logo);
                            }
                        } else if (mScrollView.getScrollY() == 0) {
                            mViewBg.setAlpha(0);
                            mViewStateBar.setAlpha(0);
                        }

                    }
                });
    }

    private void initTabView() {
        initTabRecycler();
    }

    /**
     * Starts with a 4-column grid, which showTabs later replaces. Nested scrolling is turned off
     * so the grid moves with the outer ScrollView instead of scrolling on its own.
     */
    private void initTabRecycler() {
        mRcvTab.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRcvTab.setHasFixedSize(true);
        mRcvTab.setNestedScrollingEnabled(false);

        tabAdapter = new TabAdapter(getActivity());
        tabAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                TabItem tabItem = (TabItem) o;
                // Navigation is delegated to each TabItem, so this listener has no per-tab logic.
                tabItem.handleClickEvent(getActivity());
            }
        });
        mRcvTab.setAdapter(tabAdapter);

    }

    /**
     * A null or empty list hides the whole banner block and returns before any adapter or loop is
     * set up. Otherwise it uses the shared adapter from the adapter package, not the nested
     * BannerPagerAdapter class.
     */
    private void showBanners(ArrayList<Banner> banners) {
        if ((banners == null || banners.size() == 0)) {
            mRlPager.setVisibility(View.GONE);
            return;
        }
        mRlPager.setVisibility(View.VISIBLE);
        com.belvitix.puyitou.adapter.BannerPagerAdapter bannerPagerAdapter = new com.belvitix.puyitou.adapter.BannerPagerAdapter(getActivity(), banners, null);
        mViewPager.setAdapter(bannerPagerAdapter);
        // The pager starts at size × 100; with 3 banners that is item 300. The what 2 loop only
        // ever moves forward from the current item.
        mViewPager.setCurrentItem(banners.size() * 100);
        mViewPager.setListener(pageChangeListener);

        // The old what 2 message is cleared before deciding whether to reschedule, so a one-banner
        // list ends up with no loop at all.
        handler.removeMessages(2);
        if (banners.size() > 1) {
            handler.sendEmptyMessageDelayed(2, 3000);
        }

        // The dot indicator lives inside the banner block and is looked up there on each call. It
        // is rebound to the pager and given the new count.
        PagerPointerView pagerPointerView = (PagerPointerView) mRlPager.findViewById(R.id.point_view);
        pagerPointerView.bindViewPager(mViewPager);
        pagerPointerView.setGravity(3);
        pagerPointerView.setCount(banners.size());

        ArrayList<String> bannerTitles = new ArrayList<>(banners.size());
        for (Banner banner : banners){
            bannerTitles.add(banner.getTitle());
        }
        // The banner titles, in list order, are handed to the analytics helper together with the
        // pager.
        GrowingIOUtils.trackBanner(mViewPager, bannerTitles);
    }

    /**
     * Shared by both pagers. On touch down it cancels the what 2 banner message and disables
     * pull-to-refresh so a swipe cannot start a refresh. On release it reschedules what 2 after
     * 3000 ms and re-enables refresh. It never touches what 3.
     */
    private RateViewPager.TouchStateListener pageChangeListener =
            new RateViewPager.TouchStateListener() {
                @Override
                public void onTouchDown() {
                    handler.removeMessages(2);
                    mRotateHeaderWebViewFrame.setEnabled(false);
                }

                @Override
                public void onTouchUp() {
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 3000);
                    mRotateHeaderWebViewFrame.setEnabled(true);
                }
            };

    /**
     * Created at field initialisation, so it uses the looper of the thread that builds the
     * fragment. Each case reposts its own what every 3000 ms, so a loop keeps running until
     * removeMessages or onDestroy clears it. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// banner
                    // The banner index is only incremented, with a smooth scroll and no wrap
                    // check.
                    int index = mViewPager.getCurrentItem() + 1;
                    mViewPager.setCurrentItem(index, true);
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 3000);
                    break;
                case 3:// Cooperation company
                    // The partner index wraps to 0 once it reaches the pager's attached child
                    // count. For example, with 3 children and current item 2, it becomes 3 and is
                    // then reset to 0.
                    index = mVpPartnerCompany.getCurrentItem() + 1;
                    if (index >= mVpPartnerCompany.getChildCount())
                        index = 0;
                    handler.removeMessages(3);
                    mVpPartnerCompany.setCurrentItem(index, true);
                    handler.sendEmptyMessageDelayed(3, 3000);
                    break;
            }
            return false;
        }
    });

    /**
     * True when no hide date is stored or the stored date differs from today's string. Both sides
     * come from getToday, so the comparison is by calendar day.
     */
    private boolean isNotShownToday() {
        String today = getToday();
        String hideDate = AppPrefs.getHideAdDate();
        return TextUtils.isEmpty(hideDate) || !hideDate.equals(today);
    }

    private String getToday() {
        // A fixed yyyy-MM-dd pattern with a fixed locale keeps stored and freshly made strings
        // comparable. The date uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Sizes the large ad from the downloaded bitmap if there is one, otherwise from popActivity's
     * WIDTH and HEIGHT when both are positive; if neither applies, the view keeps its layout size.
     * The image is then loaded through the loader by URL. With no share image, the ad hides itself
     * after 3000 ms. With one, it collapses to the small ad 3000 ms after that image downloads.
     * popActivity must be non-null here.
     */
    private void showFloatingAd(final Bitmap bitmap) {
        mLayoutZnq.setVisibility(View.VISIBLE);
        if (bitmap != null || (popActivity != null && popActivity.getWIDTH() > 0 && popActivity.getHEIGHT() > 0)) {
            int width = bitmap == null ? popActivity.getWIDTH() : bitmap.getWidth();
            int height = bitmap == null ? popActivity.getHEIGHT() : bitmap.getHeight();
            ImageSizeAdjuster.fitImageToView(getActivity(),
                    mIvZnq,
                    width,
                    height,
                    -1,
                    -1,
                    -1,
                    -1);
        }
        String url = ServerUrls.resolveUrl(popActivity.getFILEPATH());
        ImageLoader.INSTANCE.load(mIvZnq, url, R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        if (TextUtils.isEmpty(popActivity.getSHARE_IMG())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideFloatingAd();
                }
            }, 3000);
        } else {
            String shareUrl = ServerUrls.resolveUrl(popActivity.getSHARE_IMG());
            ImageLoader.INSTANCE.downloadBitmap(getActivity(), shareUrl,
                    new ImageLoader.ImageCallback() {
                        @Override
                        public void onSuccess(Bitmap shareImgBitmap) {
                            // A detached fragment or a null bitmap stops the hand-over. If the
                            // download fails, nothing happens and the large ad stays until it is
                            // tapped or closed.
                            if (isFragmentDetach() || shareImgBitmap == null) return;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideFloatingAd();
                                    showFloatingAdSmall();
                                }
                            }, 3000);
                        }

                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    private void hideFloatingAd() {
        mLayoutZnq.setVisibility(View.GONE);
    }

    /**
     * Shows the small ad from popActivity's share image. The downloadBitmap callback only defers
     * to its default handling; the visible image comes from the load call, which runs only while
     * the fragment is attached.
     */
    private void showFloatingAdSmall() {
        mLayoutZnqSmall.setVisibility(View.VISIBLE);
        String url = ServerUrls.resolveUrl(popActivity.getSHARE_IMG());
        ImageLoader.INSTANCE.downloadBitmap(getActivity(), url, new ImageLoader.SimpleImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
            }
        });
        if (!isFragmentDetach()) {
            ImageLoader.INSTANCE.load(mIvZnqSmall, url,
                    R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        }
    }

    private void hideFloatingAdSmall() {
        mLayoutZnqSmall.setVisibility(View.GONE);
    }

    /**
     * Stores today as the hide date, which isNotShownToday reads. Later refreshes on the same day
     * then skip loading pop activities altogether.
     */
    private void saveShowDate() {
        AppPrefs.setHideAdDate(getToday());
    }

    /**
     * Loops restart only for pagers with more than one attached page view. Each restart first
     * removes any pending message so two loops never overlap.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager.getChildCount() > 1) {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 3000);
        }
        if (mVpPartnerCompany.getChildCount() > 1) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 3000);
        }
    }

    /**
     * Only the two carousel loops stop here. Posted ad-hide runnables stay queued until onDestroy
     * removes every callback and message.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tapping the large ad collapses it to the small one, and tapping the small ad opens
     * popActivity's link. Both close buttons save today's date first, so later refreshes today
     * skip the pop-up.
     */
    @OnClick({R.id.iv_znq, R.id.iv_znq_small, R.id.iv_notice, R.id.iv_setting, R.id.tv_mall_more,
            R.id.ll_safe, R.id.btn_znq_close, R.id.btn_znq_close_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_znq:
                hideFloatingAd();
                showFloatingAdSmall();
                break;
            case R.id.iv_znq_small:
                if (popActivity != null)
                    PYWebViewLauncher.from(this).url(ServerUrls.resolveUrl(popActivity.getLINK())).requestCode(-1).start();
                break;
            case R.id.btn_znq_close:
                saveShowDate();
                hideFloatingAd();
                break;
            case R.id.btn_znq_close_small:
                saveShowDate();
                hideFloatingAdSmall();
                break;
            case R.id.iv_notice:
                ActivityNavigator.openMsgAndNotice(getActivity(), "TAB_NOTICE");
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), PYSettingActivity.class));
                break;
            case R.id.tv_mall_more:
                ActivityNavigator.openPointMall(getActivity());
                break;
            case R.id.ll_safe:
                PYWebViewLauncher.from(this)
                        .url(ServerUrls.getSafeGuidePageUrl())
                        .start();
                break;
        }
    }

    /**
     * Banner request. refreshComplete runs from onComplete, so this request alone ends the
     * pull-to-refresh animation. Banners are shown only while the fragment is attached.
     */
    private void loadBanners() {
        addRequest(RequestFactory.getInstance().getModuleBanners("3", new HttpErrorCallback<ArrayList<Banner>>() {
            @Override
            public void onSuccess(ArrayList<Banner> result) {
                if (!isFragmentDetach()) {
                    showBanners(result);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRotateHeaderWebViewFrame.refreshComplete();
            }
        }));
    }

    private void loadPopActivity() {
        addRequest(RequestFactory.getInstance().getPopActivities(
                new HttpErrorCallback<ArrayList<PopActivity>>() {
                    @Override
                    public void onSuccess(ArrayList<PopActivity> result) {
                        if (isFragmentDetach()) return;
                        handlePopActivities(result);
                    }
                }));
    }

    /**
     * Only the first pop activity is used. If today's show date is already stored, the large ad is
     * skipped and only the small ad appears, and only when a share image exists. Otherwise a
     * non-empty FILEPATH stores today as the show date before downloading, so a failed download
     * still counts as today's showing. With no FILEPATH, it falls back to the small ad if there is
     * a share image.
     */
    final void handlePopActivities(ArrayList<PopActivity> popActivities) {
        if (popActivities != null && popActivities.size() > 0) {
            popActivity = popActivities.get(0);
            String today = getToday();
            String showDate = AppPrefs.getShowAdDate();
            if (!TextUtils.isEmpty(showDate) && showDate.equals(today)) {
                if (!TextUtils.isEmpty(popActivity.getSHARE_IMG())) {
                    showFloatingAdSmall();
                }
                return;
            }

            final String filepath = popActivity.getFILEPATH();
            if (!TextUtils.isEmpty(filepath)) {
                AppPrefs.setShowAdDate(today);
                String url = ServerUrls.resolveUrl(filepath);
                ImageLoader.INSTANCE.downloadBitmap(getActivity(), url,
                        new ImageLoader.ImageCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (!isFragmentDetach()) {
                                    showFloatingAd(bitmap);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
            } else if (!TextUtils.isEmpty(popActivity.getSHARE_IMG())) {
                showFloatingAdSmall();
            }
        }
    }

    private void loadNotices() {
        addRequest(RequestFactory.getInstance().getNoticeListTop(new HttpErrorCallback<ArrayList<Notice>>() {
            @Override
            public void onSuccess(ArrayList<Notice> result) {
                if (isFragmentDetach()) return;
                showNotices(result);
            }
        }));
    }

    /**
     * Shows only the first notice, with its title and date formatted into the home_gonggao string.
     * Tapping opens that notice's page by id. A null or empty list hides the strip.
     */
    final void showNotices(ArrayList<Notice> notices) {
        if (notices != null && notices.size() > 0) {
            mLlNotice.setVisibility(View.VISIBLE);
            final Notice notice = notices.get(0);
            String warnText = getString(R.string.home_gonggao, notice.getTitle(), notice.getPubDate3());
            mTvWarn.setText(warnText);
            mLlNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PYWebViewLauncher.from(getActivity())
                            .url(ServerUrls.getNoticePageUrl(notice.getId()))
                            .start();
                }
            });
        } else {
            mLlNotice.setVisibility(View.GONE);
        }
    }

    private void loadTabs() {
        addRequest(RequestFactory.getInstance()
                .getHomeTabs("index", new HttpErrorCallback<List<TabItem>>() {
                    @Override
                    public void onSuccess(List<TabItem> result) {
                        if (isFragmentDetach()) return;
                        showTabs(result);
                    }
                }));
    }

    /**
     * Sorts by orderNum ascending, so values 3, 1, 2 become 1, 2, 3. The sort runs off the main
     * thread, results arrive on the main thread, and the subscription is dropped at DESTROY_VIEW.
     * A null or empty list clears the grid instead.
     */
    private void showTabs(List<TabItem> tabItems) {
        if (tabItems != null && tabItems.size() > 0) {
            Observable.fromIterable(tabItems)
                    .toSortedList(new Comparator<TabItem>() {
                        @Override
                        public int compare(TabItem o1, TabItem o2) {
                            return o1.getOrderNum() - o2.getOrderNum();
                        }
                    })
                    .toObservable()
                    .compose(RxSchedulers.<List<TabItem>>ioToMain())
                    .compose(this.<List<TabItem>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                    .subscribe(new DefaultObserver<List<TabItem>>() {
                        @Override
                        public void onNext(List<TabItem> o) {
                            handleTabs((List<TabItem>) o);
                        }

                        public void handleTabs(List<TabItem> tabItems) {
                            tabAdapter.updateData(tabItems);
                            // The layout manager is rebuilt after every update so the column count
                            // follows the new item count.
                            mRcvTab.setLayoutManager(new GridLayoutManager(getActivity(), getTabSpanCount(tabItems.size())));
                        }
                    });
        } else {
            tabAdapter.clearData();
        }
    }

    /**
     * Up to 5 tabs fit on one row; above that the span is half the count, using integer division.
     * For example, 4 gives 4, 8 gives 4 (two rows), and 7 gives 3 (rows of 3, 3 and 1).
     */
    private int getTabSpanCount(int size) {
        return size > 5 ? size / 2 : size;
    }

    private void setupExtraServices() {
        populateExtraServices();
    }

    /**
     * Builds two fixed local service cards with no network call, so the section is always visible.
     * Each card is 4/5 of the screen width, divided first: 1080 / 5 × 4 = 864 px.
     */
    private void populateExtraServices() {
        mRlExtraService.setVisibility(View.VISIBLE);

        List<ServiceModel> serviceModels = new ArrayList<>(2);
        serviceModels.add(new ServiceModel(R.mipmap.bg_asset_manager, null,
                "资产管理", "资产状况一目了然", 1));
        serviceModels.add(new ServiceModel(R.mipmap.bg_emergency_contact, null,
                "紧急联系人", "应急联络保障安全", 2));

        ListItemBinder.bindList(serviceModels, mLlExtraService,
                R.layout.include_item_home_good_activity, new ListItemBinder.ItemBinder<ServiceModel>() {
                    @Override
                    public ViewGroup.LayoutParams createLayoutParams(View itemView) {
                        return new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 5 * 4,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                    }

                    @Override
                    public void bind(@NonNull View itemView, final ServiceModel model, int position) {
                        RoundedImageView ivLogo = (RoundedImageView) itemView.findViewById(R.id.riv_bg);
                        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                        TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_sub_title);

                        // The shared item layout is restyled on every bind: a 14 sp normal title
                        // in white_70 and a 16 sp bold white subtitle.
                        tvTitle.setTextColor(ToastUtil.getColor(R.color.white_70));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvAmount.setTextColor(ToastUtil.getColor(R.color.color_white));
                        tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvAmount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        ivLogo.setImageResource(model.getImgRes());
                        tvTitle.setText(model.getTitle());
                        tvAmount.setText(model.getSubTitle());

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each ServiceModel handles its own navigation, using the 1 or 2
                                // passed to its constructor above.
                                model.handleClickEvent(getActivity());
                            }
                        });
                    }
                });
    }

    /**
     * Always requests the first page of common goods. The result is handed straight to
     * showPointMall.
     */
    private void loadPointMall() {
        PointCommonGoodsRequest pointCommonGoodsRequest = new PointCommonGoodsRequest();
        pointCommonGoodsRequest.setCallback(new RequestCallback<MallProduct>() {

            @Override
            public void onSuccess(Request httpCall, ApiResult<MallProduct> apiResult) {
                showPointMall(apiResult);
            }
        });
        pointCommonGoodsRequest.startPage(1);
    }

    /**
     * Shows at most the first 8 products, each card 2/5 of the screen width (1080 / 5 × 2 = 432
     * px). The list is trimmed off the main thread and bound on the main thread until
     * DESTROY_VIEW. An empty list hides the section, and getList must not return null.
     */
    private void showPointMall(ApiResult<MallProduct> apiResult) {
        if (apiResult.getList().size() > 0) {
            Observable.fromIterable((List<MallProduct>) apiResult.getList())
                    .take(8L).toList().toObservable()
                    .compose(RxSchedulers.<List<MallProduct>>computationToMain())
                    .compose(this.<List<MallProduct>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                    .subscribe(new DefaultObserver<List<MallProduct>>() {
                        public void handleProducts(List<MallProduct> products) {
                            mRlPointMall.setVisibility(View.VISIBLE);
                            ListItemBinder.bindList(products, mLlPointMall,
                                    R.layout.include_item_point_mall,
                                    new ListItemBinder.ItemBinder<MallProduct>() {
                                        @Override
                                        public ViewGroup.LayoutParams createLayoutParams(View itemView) {
                                            return new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 5 * 2,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                        }

                                        @Override
                                        public void bind(@NonNull View itemView, final MallProduct model, int position) {
                                            TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                                            TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                                            ImageView ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);

                                            tvTitle.setText(model.getGOODS_NAME());
                                            // The card shows the discounted exchange points,
                                            // formatted through MoneyUtils.
                                            tvAmount.setText(MoneyUtils.format(model.getDISCOUNT_EXCHANGE_POINT()));

                                            String logoUrl = ServerUrls.resolveUrl(model.getGOODS_ICON_ADDRESS());
                                            ImageLoader.INSTANCE.load(ivLogo, logoUrl);

                                            itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Products with an empty activity id are not
                                                    // clickable in practice. Otherwise the detail page
                                                    // opens with page id 1026 and arguments built from
                                                    // that id.
                                                    if (!TextUtils.isEmpty(model.getGOODS_ACTIVITY_ID())) {
                                                        ActivityNavigator.openNormalNoBarPage(getActivity(),
                                                                1026, PYMallProductDetailFragment.newArguments(model.getGOODS_ACTIVITY_ID()));
                                                    }
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        public void onNext(List<MallProduct> o) {
                            handleProducts((List<MallProduct>) o);
                        }
                    });
        } else {
            mRlPointMall.setVisibility(View.GONE);
        }
    }

    /**
     * A list adapter with a single view type (0) and the layout_tabitem layout. Its holder binds
     * each TabItem's function name and its icon, loaded from the resolved icon URL.
     */
    private static class TabAdapter extends BaseListAdapter {

        public TabAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull Object o) {
            return getItemType(position, (TabItem) o);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new TabViewHolder(convertView, viewType);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_tabitem;
        }

        protected int getItemType(int position, @NonNull TabItem o) {
            return 0;
        }

        private class TabViewHolder extends BaseViewHolder {

            TextView titleView;
            ImageView iconView;

            public TabViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                iconView = (ImageView) itemView.findViewById(R.id.image);
                titleView = (TextView) itemView.findViewById(R.id.text);
            }

            @Override
            public void onBindData(Object o, int position) {
                bindItem((TabItem) o, position);
            }

            public void bindItem(TabItem tabItem, int position) {
                titleView.setText(tabItem.getFunctionName());
                ImageLoader.INSTANCE.load(iconView, ServerUrls.resolveUrl(tabItem.getIconUrl()));
            }
        }
    }
}
