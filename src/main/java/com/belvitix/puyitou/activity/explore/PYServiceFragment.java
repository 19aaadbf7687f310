/*
 * Builds a services screen whose sections (banners, tab shortcuts, school selections, point mall
 * goods and news) are filled by separate requests issued together whenever a pull-to-refresh
 * starts, including one automatic refresh posted 100 ms after the views are set up. Each loader
 * hands its result to a show method that binds the data into its section, or hides or clears the
 * section when the result is null or empty. The tab and news lists get their adapters once, in
 * initViews; later loads only swap adapter data. The banner adapter is made on the first non-empty
 * banner result and then reused, reading the bannerList field that each result replaces. The asset
 * and emergency entries are built locally with no network call, and only the banner request ends
 * the refresh indicator.
 */
package com.belvitix.puyitou.activity.explore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.FoundData;
import com.belvitix.puyitou.model.MallProduct;
import com.belvitix.puyitou.model.SchoolSelection;
import com.belvitix.puyitou.model.ServiceModel;
import com.belvitix.puyitou.model.TabItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointCommonGoodsRequest;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ListItemBinder;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.banner.PYBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PYServiceFragment extends BaseFragment {
    @BindView(R.id.rl_py_news)
    RelativeLayout mRlPyNews;
    @BindView(R.id.rcv_py_news)
    RecyclerView mRcvPyNews;
    @BindView(R.id.ll_py_school)
    LinearLayout mLlPySchool;
    @BindView(R.id.rl_py_school)
    RelativeLayout mRlPySchool;
    @BindView(R.id.tv_school_all)
    TextView mTvSchoolAll;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mRotateHeaderWebViewFrame;
    @BindView(R.id.rl_asset_manager)
    RelativeLayout mRlAssetManager;
    @BindView(R.id.py_banner)
    PYBanner mPYBanner;
    @BindView(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @BindView(R.id.rcv_tab)
    RecyclerView mRcvTab;
    @BindView(R.id.tv_school_title)
    TextView mTvSchoolTitle;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_info_more)
    TextView mTvInfoMore;
    @BindView(R.id.tv_mall_more)
    TextView mTvMallMore;
    @BindView(R.id.ll_point_mall)
    LinearLayout mLlPointMall;
    @BindView(R.id.tv_point_mall)
    TextView mTvPointMall;
    @BindView(R.id.rl_point_mall)
    RelativeLayout mRlPointMall;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_asset_manager)
    TextView mTvAssetManager;
    @BindView(R.id.tv_asset_manager_sub)
    TextView mTvAssetManagerSub;
    @BindView(R.id.tv_emergency_contact)
    TextView mTvEmergencyContact;
    @BindView(R.id.tv_emergency_contact_sub)
    TextView mTvEmergencyContactSub;
    @BindView(R.id.rl_emergency_contact)
    RelativeLayout mRlEmergencyContact;
    @BindView(R.id.rl_extra_service)
    RelativeLayout mRlExtraService;

    /**
     * Fallback covers for school items that have no small picture, picked by position modulo the
     * array length: position 4 gives 4 % 3 = 1, so ic_school_2.
     */
    static int[] schoolImages = new int[]{
            R.mipmap.ic_school_1,
            R.mipmap.ic_school_2,
            R.mipmap.ic_school_3
    };

    /**
     * Created lazily on the first non-empty banner result; later results go through updateData on
     * the banner view instead.
     */
    private PYBanner.BannerAdapter<Banner> bannerAdapter;
    /**
     * Replaced by a fresh copy on each non-empty result; the banner adapter's getData and getView
     * both read this field, so the adapter always works on the latest list.
     */
    private List<Banner> bannerList;
    /**
     * Set in initNewsList; showNews calls updateData on it, so initLists must run before any news
     * response arrives.
     */
    private NewsAdapter newsAdapter;

    @Override
    protected void initViews() {
        ViewVisibilityUtil.setClipChildren(new ViewGroup[]{mLlPySchool,
                mLlPointMall});
        setTitleMode(19);
        // Stops the pull gesture once the finger moves sideways, so horizontal swipes inside the
        // page are not taken as a pull to refresh.
        mRotateHeaderWebViewFrame.disableWhenHorizontalMove(true);
        // Gives the refresh header an object to key its last-update time on.
        mRotateHeaderWebViewFrame.setLastUpdateTimeRelateObject(this);
        mRotateHeaderWebViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View
                    content, final View
                    header) {
                // Checks the scroll view, looked up through rootView, instead of the content
                // argument, so a pull starts a refresh only when that scroll view is already at
                // its top; otherwise the gesture just scrolls the page.
                return PtrDefaultHandler.checkContentCanBePulledDown
                        (frame, rootView.findViewById(R.id.scroll_view),
                                header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Every pull reloads every section; there is no partial refresh.
                loadAllData();
            }
        });
        // Adapters must exist before the auto refresh below fires, because the show methods call
        // updateData and clearData on them.
        initLists();
        mScrollView.smoothScrollTo(0, 0);
        // The first data load comes from this posted auto refresh, which reaches onRefreshBegin
        // and so loadAllData; loadNetData does nothing.
        mRotateHeaderWebViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRotateHeaderWebViewFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * Requests are issued one after another but not awaited, so their responses can arrive and be
     * shown in any order; initExtraServices is purely local.
     */
    private void loadAllData() {
        loadBanners();
        loadTabs();
        loadSchoolSelection();
        initExtraServices();
        loadPointMallGoods();
        loadNews();
    }

    /**
     * The tab list gets no layout manager here; showTabs sets one once the tab count is known.
     */
    private void initLists() {
        initTabList();
        initNewsList();
    }

    private void initNewsList() {
        newsAdapter = new NewsAdapter(getActivity());
        newsAdapter.setOnRecyclerViewItemClickListener(new
                                                               SimpleOnItemClickListener<FoundData
                                                                       .FoundItem>() {
                                                                   @Override
                                                                   public void onItemClick(final View
                                                                                                   view, final int
                                                                                                   position, final FoundData
                                                                                                   .FoundItem
                                                                                                   item) {
                                                                       // A null item is ignored.
                                                                       if (item == null) {
                                                                           return;
                                                                       }
                                                                       // Inline HTML content wins over a link: when CONTENT
                                                                       // is non-empty the item opens as an HTML page under
                                                                       // the detail title, with its title and creation time
                                                                       // and an empty third field; otherwise the link is
                                                                       // tried, and an item with neither does nothing.
                                                                       if (!TextUtils.isEmpty
                                                                               (item.getCONTENT())) {
                                                                           PYWebViewLauncher
                                                                                   .from(getContext())
                                                                                   .title
                                                                                           (getString
                                                                                                   (R
                                                                                                           .string
                                                                                                           .detail))
                                                                                   .setHtmlContent
                                                                                           (item.getTITLE(),
                                                                                                   item
                                                                                                           .getCREATE_TIME(),
                                                                                                   "",
                                                                                                   item
                                                                                                           .getCONTENT())
                                                                                   .start();
                                                                       } else if (!TextUtils
                                                                               .isEmpty(item
                                                                                       .getLINK())) {
                                                                           // The link is resolved once and used both as the
                                                                           // page URL and as the redirect URL.
                                                                           String link =
                                                                                   ServerUrls
                                                                                           .resolveUrl(item
                                                                                                   .getLINK());
                                                                           // The link page shows its title and a share button;
                                                                           // the subtitle and small picture are passed as share
                                                                           // content and share image.
                                                                           PYWebViewLauncher.from
                                                                                   (getActivity())
                                                                                   .url(link)
                                                                                   .title(item.getTITLE
                                                                                           ())
                                                                                   .setContent(item
                                                                                           .getSUB_TITLE
                                                                                                   ())
                                                                                   .setShareImgUrl(item
                                                                                           .getSMALL_PICTURE
                                                                                                   ())
                                                                                   .setRedirectUrl(link)
                                                                                   .setShowShareButton
                                                                                           (true)
                                                                                   .setShowTitle
                                                                                           (true)
                                                                                   .start();
                                                                       }
                                                                   }
                                                               });
        mRcvPyNews.setAdapter(newsAdapter);
        mRcvPyNews.setHasFixedSize(true);
        mRcvPyNews.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list moves with the outer ScrollView instead of scrolling
        // on its own.
        mRcvPyNews.setNestedScrollingEnabled(false);
        mRcvPyNews.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider,
                R.dimen.divider_height,
                1,
                R.dimen.divider_margin));
    }

    /**
     * The adapter is attached here without a layout manager; showTabs adds a grid layout manager
     * after data arrives.
     */
    private void initTabList() {
        mRcvTab.setHasFixedSize(true);
        mRcvTab.setNestedScrollingEnabled(false);
        tabAdapter = new TabAdapter(getActivity());
        // Items are cast to TabItem, which decides what its own click does.
        tabAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position, final Object item) {
                ((TabItem) item).handleClickEvent(getActivity());
            }
        });
        mRcvTab.setAdapter(tabAdapter);
    }

    /**
     * Left empty because loading is driven by the refresh handler set up in initViews.
     */
    @Override
    protected void loadNetData() {
    }

    @OnClick({R.id.tv_school_all, R.id.tv_info_more, R.id.tv_mall_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_school_all:
                // The all-schools link opens the school page URL in the web view with no title
                // set.
                PYWebViewLauncher.from(getActivity())
                        .url(ServerUrls.getSchoolPageUrl())
                        .start();
                break;
            case R.id.tv_info_more:
                ActivityNavigator.openNormalPage(getActivity(), 1025);
                break;
            case R.id.tv_mall_more:
                ActivityNavigator.openPointMall(getActivity());
                break;
        }
    }

    /**
     * Asks for the banners registered under the "service_banner" key; the result is shown only
     * while isFragmentDetach() returns false.
     */
    private void loadBanners() {
        addRequest(RequestFactory.getInstance().getModuleBanners("service_banner",
                new HttpErrorCallback<ArrayList<Banner>>() {
                    @Override
                    public void onSuccess(final ArrayList<Banner> banners) {
                        if (!isFragmentDetach()) {
                            showBanners(banners);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only this callback ends the refresh indicator, so the header closes when
                        // the banner request completes, whatever state the other requests are in.
                        mRotateHeaderWebViewFrame.refreshComplete();
                    }
                }));
    }

    /**
     * Shows the banner only for a non-empty list; a null or empty result hides it and leaves
     * bannerList and the adapter as they were.
     */
    private void showBanners(ArrayList<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            // Copied into a new list rather than keeping the callback's list, and the adapter
            // reads this copy.
            bannerList = new ArrayList<>(banners.size());
            bannerList.addAll(banners);
            if (bannerAdapter == null) {
                bannerAdapter = new PYBanner.BannerAdapter<Banner>() {
                    @Override
                    public List<Banner> getData() {
                        return bannerList;
                    }

                    @Override
                    public View getView(final Context context, final ViewGroup parent, final View
                            convertView, final int position) {
                        // The position indexes bannerList as it is at the moment getView runs, so
                        // it follows the most recent update.
                        final Banner banner = bannerList.get(position);
                        View v;
                        // A recycled convertView is reused; its texts, image and listener are all
                        // set again below, so nothing stale remains from the earlier banner.
                        if (convertView == null) {
                            v = View.inflate(context, R.layout.item_banner_service, null);
                        } else {
                            v = convertView;
                        }
                        TextView titleView = (TextView) v.findViewById(R.id.tv_title);
                        titleView.setText(banner.getTitle());
                        TextView subTitleView = (TextView) v.findViewById(R.id.tv_sub_title);
                        subTitleView.setText(banner.getSubTitle());
                        ImageView ivImage = (ImageView) v.findViewById(R.id.riv_bg);
                        // Uses ic_error_long as the image shown when loading fails.
                        ImageLoader.INSTANCE.load(ivImage, ServerUrls.resolveUrl(banner
                                .getFilePath()), R
                                .mipmap.ic_error_long);
                        // A new listener is set on every bind so that a recycled view captures the
                        // banner at its current position, not the one it showed before.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // A banner with an empty link is shown but does nothing on click.
                                if (!TextUtils.isEmpty(banner.getLink())) {
                                    PYWebViewLauncher.from(getActivity())
                                            .title(banner.getTitle())
                                            .url(banner.getLink())
                                            .start();
                                }
                            }
                        });
                        return v;
                    }
                };
                // First result: the adapter is attached; later results only push the new list
                // through updateData.
                mPYBanner.setAdapter(bannerAdapter);
            } else {
                mPYBanner.updateData(bannerList);
            }
            mPYBanner.setVisibility(View.VISIBLE);
        } else {
            mPYBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initTabList and used by showTabs; it stays null until initLists has run.
     */
    private TabAdapter tabAdapter;

    private void loadTabs() {
        // Asks for the tab entries registered under the "service_index" key.
        addRequest(RequestFactory.getInstance().getHomeTabs("service_index",
                new HttpErrorCallback<List<TabItem>>() {
                    @Override
                    public void onSuccess(final List<TabItem> list) {
                        if (!isFragmentDetach()) {
                            showTabs(list);
                        }
                    }
                }));
    }

    private void showTabs(List<TabItem> list) {
        if (list != null && list.size() > 0) {
            // Collect the tabs into a list sorted by their order number
            Observable.fromIterable(list)
                    .toSortedList(new Comparator<TabItem>() {
                        @Override
                        public int compare(final TabItem o1, final TabItem o2) {
                            // Subtracts the order numbers, so a negative result puts o1 first and
                            // the tabs come out ascending: order numbers 5 and 2 give 2 - 5 = -3,
                            // so 2 comes first.
                            return o1.getOrderNum() - o2.getOrderNum();
                        }
                    })
                    .toObservable()
                    .compose(RxSchedulers.<List<TabItem>>ioToMain())
                    .compose(this.<List<TabItem>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                    .subscribe(new DefaultObserver<List<TabItem>>() {
                        @SuppressWarnings("ConstantConditions")
                        @Override
                        public void onNext(final List<TabItem> list) {
                            // The adapter gets the sorted list, not the list from the response.
                            tabAdapter.updateData(list);
                            // The grid has one column per tab, so all tabs share a single row:
                            // four tabs give a span count of 4. A new layout manager is set on
                            // each load, so the column count follows the latest tab count.
                            mRcvTab.setLayoutManager(new GridLayoutManager(getActivity(), list
                                    .size()));
                        }
                    });
        } else {
            // A null or empty result clears the tabs already shown instead of keeping them.
            tabAdapter.clearData();
        }
    }

    private void loadSchoolSelection() {
        // Requests page "1" with size "10", both passed as strings.
        addRequest(RequestFactory.getInstance().getSchoolSelections(String.valueOf(1), String
                .valueOf(10),
                new HttpErrorCallback<List<SchoolSelection>>() {
                    @Override
                    public void onSuccess(final List<SchoolSelection> list) {
                        if (!isFragmentDetach()) {
                            showSchoolSelection(list);
                        }
                    }
                }));
    }

    /**
     * Package-private and final, unlike the other show methods; a null or empty list hides the
     * whole school section.
     */
    final void showSchoolSelection(List<SchoolSelection> list) {
        if (list != null && list.size() > 0) {
            ListItemBinder.bindList(list, mLlPySchool, R.layout
                            .include_item_py_school_selection,
                    new ListItemBinder.ItemBinder<SchoolSelection>() {

                        @Override
                        public ViewGroup.LayoutParams createLayoutParams(final View
                                                                                 root) {
                            // Each card is two fifths of the screen width, with the division done
                            // first: 1080 / 5 = 216, and 216 * 2 = 432 px.
                            return new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth()
                                    / 5) * 2,
                                    ViewGroup
                                            .LayoutParams.WRAP_CONTENT);
                        }

                        @Override
                        public void bind(@NonNull final View view, final SchoolSelection
                                school,
                                             final int position) {
                            RoundedImageView image =
                                    (RoundedImageView) view.findViewById(R.id.iv_cover);
                            TextView title = (TextView) view.findViewById(R.id.tv_title);
                            TextView subTitle = (TextView) view.findViewById(R.id.tv_sub_title);
                            ImageView playIcon = (ImageView) view.findViewById(R.id.iv_play_icon);
                            // An item without a small picture gets a bundled cover chosen by its
                            // position instead of a network image.
                            if (TextUtils.isEmpty(school.getPictureSmall())) {
                                int r = schoolImages[position % schoolImages.length];
                                image.setImageResource(r);
                            } else {
                                ImageLoader.INSTANCE.load(image,
                                        ServerUrls.resolveUrl(school.getPictureSmall()));
                            }
                            title.setText(school.getColumnname());
                            subTitle.setText(school.getTitlee());
                            // INVISIBLE keeps the play icon's space, so video and non-video cards
                            // keep the same layout.
                            playIcon.setVisibility(school.getIsVideo() == 1 ? View.VISIBLE : View
                                    .INVISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    // Video items open the resolved form of the news id itself;
                                    // other items open the article detail page built from the same
                                    // id.
                                    if (school.getIsVideo() == 1) {
                                        PYWebViewLauncher.from(getActivity())
                                                .url(ServerUrls.resolveUrl(String.valueOf(school
                                                        .getNewsid())))
                                                .start();
                                    } else {
                                        PYWebViewLauncher.from(getActivity())
                                                .url(ServerUrls.getArticleDetailPageUrl(school
                                                        .getNewsid()))
                                                .start();
                                    }
                                }
                            });
                        }
                    });
            mRlPySchool.setVisibility(View.VISIBLE);
        } else {
            mRlPySchool.setVisibility(View.GONE);
        }
    }

    private void initExtraServices() {
        setupExtraServices();
    }

    /**
     * The extra service section is made visible on every refresh; its content does not depend on
     * any response.
     */
    private void setupExtraServices() {
        mRlExtraService.setVisibility(View.VISIBLE);
        initAssetManageService();
        initEmergencyService();
    }

    private void initAssetManageService() {
        // The title and subtitle shown come from this locally built model, so the displayed text
        // and the click action share one object; nothing here is loaded from the network.
        final ServiceModel model = new ServiceModel(-1, null, "资产管理", "资产状况一目了然", 1);
        mTvAssetManager.setText(model.getTitle());
        mTvAssetManagerSub.setText(model.getSubTitle());
        mRlAssetManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                model.handleClickEvent(getActivity());
            }
        });
    }

    private void initEmergencyService() {
        // Built the same way as the asset entry, with its own fixed title, subtitle and last
        // argument; the click is again handled by the model.
        final ServiceModel model = new ServiceModel(-1, null, "紧急联系人", "应急联络保障安全", 2);
        mTvEmergencyContact.setText(model.getTitle());
        mTvEmergencyContactSub.setText(model.getSubTitle());
        mRlEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                model.handleClickEvent(getActivity());
            }
        });
    }

    /**
     * Unlike the other loaders, this request is not passed to addRequest; it starts itself with
     * startPage(1), the first page.
     */
    private void loadPointMallGoods() {
        PointCommonGoodsRequest request = new PointCommonGoodsRequest();
        request.setCallback(new RequestCallback<MallProduct>() {
            @Override
            public void onSuccess(final Request call, final ApiResult<MallProduct>
                    apiResult) {
                // The whole ApiResult is passed on; showPointMall reads its list.
                showPointMall(apiResult);
            }
        });
        request.startPage(1);
    }

    private void showPointMall(final ApiResult<MallProduct> apiResult) {
        // An empty goods list hides the point mall section; a non-empty one makes it visible only
        // when onNext delivers the trimmed list.
        if (apiResult.getList().size() > 0) {
            // Collect at most the first eight goods into a list
            Observable.fromIterable(apiResult.getList())
                    .take(8L)
                    .toList()
                    .toObservable()
                    .compose(RxSchedulers.<List<MallProduct>>ioToMain())
                    .compose(this.<List<MallProduct>>bindUntilEvent(FragmentLifecycleEvent
                            .DESTROY_VIEW))
                    .subscribe(new DefaultObserver<List<MallProduct>>() {
                        @Override
                        public void onNext(final List<MallProduct> list) {
                            mRlPointMall.setVisibility(View.VISIBLE);
                            ListItemBinder.bindList(list, mLlPointMall, R.layout
                                            .include_item_point_mall,
                                    new ListItemBinder.ItemBinder<MallProduct>() {

                                        @Override
                                        public ViewGroup.LayoutParams createLayoutParams(final View
                                                                                                 root) {
                                            // Uses the same two-fifths screen width as the school
                                            // cards, so both horizontal rows have cards of the
                                            // same size.
                                            return new LinearLayout.LayoutParams((ScreenUtil
                                                    .getScreenWidth() / 5) * 2, ViewGroup
                                                    .LayoutParams.WRAP_CONTENT);
                                        }

                                        @Override
                                        public void bind(@NonNull final View view, final
                                        MallProduct product, final int position) {
                                            TextView title = (TextView) view.findViewById(R.id
                                                    .tv_title);
                                            TextView amount = (TextView) view.findViewById(R.id
                                                    .tv_amount);
                                            ImageView image = (ImageView) view.findViewById(R.id
                                                    .iv_logo);
                                            title.setText(product.getGOODS_NAME());
                                            // Shows the discounted exchange points, formatted
                                            // through MoneyUtils.
                                            amount.setText(MoneyUtils.format(product
                                                    .getDISCOUNT_EXCHANGE_POINT()));
                                            ImageLoader.INSTANCE.load(image, ServerUrls
                                                    .resolveUrl(product
                                                            .getGOODS_ICON_ADDRESS()));
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(final View view) {
                                                    // Products without an activity id are shown but do
                                                    // nothing on click; otherwise the id is packed into
                                                    // the arguments of PYMallProductDetailFragment.
                                                    if (!TextUtils.isEmpty(product
                                                            .getGOODS_ACTIVITY_ID())) {
                                                        ActivityNavigator.openNormalNoBarPage
                                                                (getActivity(),
                                                                        1026,
                                                                        PYMallProductDetailFragment.newArguments
                                                                                (product
                                                                                        .getGOODS_ACTIVITY_ID()));
                                                    }
                                                }
                                            });
                                        }
                                    });
                        }
                    });
        } else {
            mRlPointMall.setVisibility(View.GONE);
        }
    }

    private void loadNews() {
        // Asks for page 1 with 5 items.
        addRequest(RequestFactory.getInstance().getFoundData(1, 5,
                new HttpErrorCallback<FoundData>() {
                    @Override
                    public void onSuccess(final FoundData foundData) {
                        if (!isFragmentDetach()) {
                            showNews(foundData);
                        }
                    }
                }));
    }

    private void showNews(FoundData news) {
        // Shows the news section only when the response, its rows and at least one row are all
        // present; otherwise the section is hidden and the adapter keeps its old rows.
        if (news != null && news.getRows() != null && news.getRows()
                .size() > 0) {
            mRlPyNews.setVisibility(View.VISIBLE);
            newsAdapter.updateData(news.getRows());
        } else {
            mRlPyNews.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * Static, so it holds no reference to the fragment. BaseListAdapter is used as a raw type, so
     * items arrive as Object and are cast to TabItem.
     */
    private static class TabAdapter extends BaseListAdapter {

        public TabAdapter(@NonNull final Context context) {
            super(context);
        }

        /**
         * Every tab uses view type 0, so the single layout_tabitem layout serves all rows.
         */
        protected int resolveViewType(final int position, @NonNull final TabItem tabItem) {
            return 0;
        }

        @Override
        protected int getLayoutResId(final int viewType) {
            return R.layout.layout_tabitem;
        }

        @Override
        protected int getViewType(final int position, @NonNull final Object item) {
            // The cast assumes the adapter only ever holds TabItem objects; any other item would
            // throw ClassCastException here.
            return resolveViewType(position, (TabItem) item);
        }

        @Override
        protected BaseViewHolder getViewHolder(final ViewGroup parent, final View root, final int
                viewType) {
            return new TabViewHolder(root,viewType);
        }

        /**
         * The icon and text views are looked up once, in the constructor, and reused on every
         * bind.
         */
        private class TabViewHolder extends BaseViewHolder {
            ImageView iconView;
            TextView textView;

            @Override
            public void onBindData(Object item, int position) {
                bindItem((TabItem) item, position);
            }

            public TabViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                iconView = (ImageView) itemView.findViewById(R.id.image);
                textView = (TextView) itemView.findViewById(R.id.text);
            }

            public void bindItem(TabItem item, int position) {
                textView.setText(item.getFunctionName());
                // The icon URL is resolved through ServerUrls before loading, like every other
                // image on this screen.
                ImageLoader.INSTANCE.load(iconView, ServerUrls.resolveUrl(item
                        .getIconUrl()));
            }
        }
    }

    /**
     * Not static, so each adapter keeps a reference to its fragment.
     */
    private class NewsAdapter extends BaseListAdapter {

        public NewsAdapter(@NonNull final Context context) {
            super(context);
        }

        /**
         * One view type for every item, matching the single layout returned by getLayoutResId.
         */
        protected int resolveViewType(final int position, @NonNull final FoundData.FoundItem event) {
            return 0;
        }

        @Override
        protected int getLayoutResId(final int viewType) {
            return R.layout.layout_found_item;
        }

        @Override
        protected int getViewType(final int position, @NonNull final Object item) {
            return resolveViewType(position, (FoundData.FoundItem) item);
        }

        @Override
        protected BaseViewHolder getViewHolder(final ViewGroup parent, final View root, final int viewType) {
            return new NewsViewHolder(root, viewType);
        }

        class NewsViewHolder extends BaseViewHolder {

            public NewsViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
            }

            /**
             * These field initializers run right after the super constructor returns and before
             * the rest of the constructor body, so the lookups happen once per holder.
             */
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            ImageView coverView = (ImageView) findViewById(R.id.iv_image);
            TextView dateView = (TextView) findViewById(R.id.tv_date);

            @Override
            public void onBindData(Object item, int position) {
                bindItem((FoundData.FoundItem)item,position);
            }

            public void bindItem(FoundData.FoundItem item, int position) {
                // The row shows the item's subtitle as its title text and its creation time as the
                // date; the cover is always hidden, so SMALL_PICTURE is used only as the share
                // image when the item is opened.
                titleView.setText(item.getSUB_TITLE());
                dateView.setText(item.getCREATE_TIME());
                coverView.setVisibility(View.GONE);
            }
        }
    }
}
