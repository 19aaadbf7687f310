/*
 * Builds the financing home screen as a pull-to-refresh scroll view with seven sections: function
 * tabs, banner activities, best-selling funds, brokerage products, one featured product, selected
 * regular products and news. Each pull, including one started automatically 200 ms after the views
 * are set up, fires seven independent requests. Each response goes to a show method that first
 * checks the fragment is still attached, then either hides its section on empty data or fills a
 * container through ListItemBinder. Every load's completion calls onRequestFinished, so the first
 * request to finish ends the refresh. ViewHolder carries the bound views and TabAdapter renders
 * the tabs.
 */
package com.belvitix.puyitou.activity.financing.index;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.fund.PYFundMyTillActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.BestSaleFund;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.model.FinancingNewsDetailInfo;
import com.belvitix.puyitou.model.FinancingNewsInfo;
import com.belvitix.puyitou.model.MainProductInfo;
import com.belvitix.puyitou.model.SelectedProductsInfo;
import com.belvitix.puyitou.model.TabItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageProductListRequest;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.ui.util.ListItemBinder;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.textview.button.PYButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FinancingIndexFragment extends BaseFragment {
    /**
     * Rank badges for the best-selling fund list, chosen by position modulo the array length, so a
     * list longer than three starts the badges over.
     */
    static int[] HOT_FUND_ICONS = new int[]{
            R.mipmap.ic_hot_fund_1, R.mipmap.ic_hot_fund_2, R.mipmap.ic_hot_fund_3
    };
    /**
     * Created once in initViews and never reset in this class. The show methods read its views
     * without a null check and rely on isFragmentDetach to return first.
     */
    private ViewHolder viewHolder;
    /**
     * Adapter for the tab RecyclerView. showTabs replaces its data after sorting.
     */
    private TabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financing_index;
    }

    @Override
    protected void initViews() {
        // The holder is built only on the first call, so later calls reuse the views it bound
        // then.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
        }

        // Keeps a sideways swipe from starting a pull, so horizontal gestures inside the content
        // are not taken over by the refresh header.
        viewHolder.mPtrLayout.disableWhenHorizontalMove(true);
        // Ties the header's remembered last-update time to this fragment.
        viewHolder.mPtrLayout.setLastUpdateTimeRelateObject(this);
        viewHolder.mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is accepted only when the scroll view is at its top, so pulling down in
                // the middle of the page scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, findViewById(R.id.scroll_view), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh reloads all sections. There is no per-section refresh.
                loadAllData();
            }
        });

        // The tab list sits inside the page's scroll view, so its own nested scrolling is turned
        // off and the outer view does all the scrolling.
        viewHolder.mRvTab.setHasFixedSize(true);
        viewHolder.mRvTab.setNestedScrollingEnabled(false);
        tabAdapter = new TabAdapter(getContext());
        // Each tab handles its own click through TabItem.handleClickEvent, given the hosting
        // activity.
        tabAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                ((TabItem) data).handleClickEvent(getActivity());
            }

        });
        viewHolder.mRvTab.setAdapter(tabAdapter);

        // The first load happens here rather than in loadNetData. After 200 ms, autoRefresh shows
        // the header and triggers onRefreshBegin, which calls loadAllData.
        viewHolder.mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.mPtrLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * Left empty because loading is driven by the pull-to-refresh handler set up in initViews.
     */
    @Override
    protected void loadNetData() {
    }

    /**
     * Starts the seven loads one after another without waiting. Responses can arrive in any order,
     * and each section is drawn on its own.
     */
    private void loadAllData() {
        loadHomeTabs();
        loadBanners();
        loadBestSaleFunds();
        loadBrokerage();
        loadMainProducts();
        loadSelectedProducts();
        loadNews();
    }

    /**
     * Called from every load's completion path, so it runs up to seven times per refresh. The null
     * checks cover completions that land after the view is gone.
     */
    void onRequestFinished() {
        if (viewHolder != null && viewHolder.mPtrLayout != null) {
            viewHolder.mPtrLayout.refreshComplete();
        }
    }

    private void loadHomeTabs() {
        // Tabs and the featured product both ask with the "wealth_index" key. The refresh is ended
        // from onComplete after the super call, not from onSuccess.
        addRequest(RequestFactory.getInstance().getHomeTabs("wealth_index", new HttpErrorCallback<List<TabItem>>() {
            @Override
            public void onSuccess(List<TabItem> content) {
                showTabs(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    private void loadBanners() {
        addRequest(RequestFactory.getInstance().getModuleBanners("app-investment-activity", new HttpErrorCallback<ArrayList<Banner>>() {
            @Override
            public void onSuccess(ArrayList<Banner> content) {
                showBanners(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    private void loadMainProducts() {
        addRequest(RequestFactory.getInstance().getMainProducts("wealth_index", new HttpErrorCallback<MainProductInfo>() {
            @Override
            public void onSuccess(MainProductInfo content) {
                showMainProduct(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    private void loadBestSaleFunds() {
        addRequest(RequestFactory.getInstance().getBestSaleFunds(new HttpErrorCallback<List<BestSaleFund>>() {
            @Override
            public void onSuccess(List<BestSaleFund> content) {
                showBestSaleFunds(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    private void loadBrokerage() {
        // Unlike the other loads, this one builds a request object with its own callback and start
        // call, and ends the refresh from onFinish, whose result may be null.
        BrokerageProductListRequest request = new BrokerageProductListRequest(1, 3);
        request.setCallback(new RequestCallback<BrokerageProduct>() {
            @Override
            public void onSuccess(Request call, ApiResult<BrokerageProduct> result) {
                showBrokerage(result.getList());
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<BrokerageProduct> result) {
                super.onFinish(call, result);
                onRequestFinished();
            }
        });
        request.start();
    }

    @OnClick(R.id.layout_financing_product)
    void gotoBrokerage() {
        ActivityNavigator.openNormalPage(getContext(), 2050);
    }

    @OnClick(R.id.layout_bestsellingfunds)
    void gotoFundList() {
        ActivityNavigator.openFundListWithTag(getContext(), 6);
    }

    private void loadSelectedProducts() {
        addRequest(RequestFactory.getInstance().getSelectedProducts(2, new HttpErrorCallback<List<SelectedProductsInfo>>() {
            @Override
            public void onSuccess(List<SelectedProductsInfo> content) {
                showSelectedProducts(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    private void loadNews() {
        addRequest(RequestFactory.getInstance().getFinancingNews(3, new HttpErrorCallback<List<FinancingNewsInfo>>() {
            @Override
            public void onSuccess(List<FinancingNewsInfo> content) {
                showNews(content);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestFinished();
            }
        }));
    }

    /**
     * Empty content hides the whole tab area. Otherwise the tabs are sorted by ascending order
     * number before display: order numbers 3, 1, 2 come out as 1, 2, 3.
     */
    void showTabs(List<TabItem> content) {
        // Responses may arrive after the fragment has detached, so every show method returns here
        // first.
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mFunctionsLayout);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mFunctionsLayout);

        if (content.size() > 0) {
            // The sorted list is delivered on the main thread, and the subscription is dropped
            // when the fragment's view is destroyed, so onNext does not run against a destroyed
            // view.
            Observable
                    .fromIterable(content)
                    .toSortedList(new Comparator<TabItem>() {
                        @Override
                        public int compare(TabItem lhs, TabItem rhs) {
                            return lhs.getOrderNum() - rhs.getOrderNum();
                        }
                    })
                    .toObservable()
                    .compose(this.<List<TabItem>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                    .compose(RxSchedulers.<List<TabItem>>mainThread())
                    .subscribe(new DefaultObserver<List<TabItem>>() {
                        @Override
                        public void onNext(List<TabItem> tabItems) {
                            tabAdapter.updateData(tabItems);
                            // The grid span equals the tab count, so all tabs share one row. For 5
                            // tabs the grid has 5 equal columns.
                            viewHolder.mRvTab.setLayoutManager(new GridLayoutManager(getActivity(), tabItems.size()));
                        }
                    });
        } else {
            tabAdapter.clearData();
        }
    }

    /**
     * Hides the best-selling section on empty data. Otherwise it inflates one row per fund into
     * mLayoutHotFundList.
     */
    void showBestSaleFunds(List<BestSaleFund> content) {
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLayoutHotFund);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLayoutHotFund);
        // Row position picks the badge: position 0 gets the first icon, and position 4 gets 4 % 3
        // = 1, the second icon. The yield is coloured by FundUtil.getProfitColor from the same
        // increase value that is displayed.
        ListItemBinder.bindList(content, viewHolder.mLayoutHotFundList, R.layout.include_item_fund_index_hot, new ListItemBinder.ItemBinder<BestSaleFund>() {
            @Override
            public void bind(@NonNull View parentView, final BestSaleFund content, int position) {
                ((ImageView) parentView.findViewById(R.id.iv_index)).setImageResource(HOT_FUND_ICONS[position % HOT_FUND_ICONS.length]);
                TextView tvYield = (TextView) parentView.findViewById(R.id.tv_yield);
                TextView tvYieldDesc = (TextView) parentView.findViewById(R.id.tv_yield_des);
                TextView tvFundName = (TextView) parentView.findViewById(R.id.tv_fund_name);
                TextView tvFundCode = (TextView) parentView.findViewById(R.id.tv_fund_code);
                TextView tvFundType = (TextView) parentView.findViewById(R.id.tv_fund_type);
                tvFundName.setText(content.getFUND_NAME());
                tvFundCode.setText(content.getFUND_CODE());
                tvFundType.setText(FundUtil.getFundTypeName(getContext(), content.getFUND_TYPE()));
                tvYieldDesc.setText(content.getINCREASE_RANGE_NAME());
                tvYield.setTextColor(FundUtil.getProfitColor(content.getINCREASE_NUM()));
                tvYield.setText(StringUtils.formatNumber(content.getINCREASE_NUM(), true));
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // content is the final parameter captured per row, so each row opens its
                        // own fund code.
                        ActivityNavigator.openFundDetail(getContext(), content.getFUND_CODE());
                    }
                });
            }
        });
    }

    /**
     * Each brokerage row shows the name, a type tag, the yield, and a description built from term,
     * minimum investment and risk type.
     */
    void showBrokerage(List<BrokerageProduct> content) {
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLayoutBrokerage);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLayoutBrokerage);
        ListItemBinder.bindList(content, viewHolder.mLayoutBrokerageList, R.layout.include_item_brokerage, new ListItemBinder.ItemBinder<BrokerageProduct>() {
            @Override
            public void bind(@NonNull View parentView, final BrokerageProduct content, int position) {
                TextView tvTitle = (TextView) parentView.findViewById(R.id.tv_product_title);
                TextView tvTypeTag = (TextView) parentView.findViewById(R.id.tv_product_type);
                TextView tvDesc = (TextView) parentView.findViewById(R.id.tv_product_des);
                TextView tvYield = (TextView) parentView.findViewById(R.id.tv_product_yield);
                tvTitle.setText(content.getPRODUCT_NAME());
                // The type tag is shown only when IS_ROLLING is 0 and hidden for any other value.
                tvTypeTag.setVisibility(content.getIS_ROLLING() == 0 ? View.VISIBLE : View.GONE);
                tvYield.setTextColor(FundUtil.getProfitColor(content.getAPPLY_INTEREST()));
                tvYield.setText(StringUtils.formatNumber(content.getAPPLY_INTEREST(), true));
                // INVEST_START goes through BankCardUtil.formatAmountWan before it fills the
                // second placeholder of the description string.
                tvDesc.setText(getString(R.string.brokerage_financing_product_des,
                        content.getPRODUCT_TERM(),
                        BankCardUtil.formatAmountWan(getActivity(), content.getINVEST_START()),
                        content.getRISK_TYPE_NAME()));

                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityNavigator.openBrokerageDetail(getActivity(), content.getPRODUCT_ID(), content.getPRODUCT_PUBLISH_ID());
                    }
                });
            }
        });
    }

    /**
     * Banner cards are laid out in mLayoutHotActivitiesList, and only banners with a link respond
     * to taps.
     */
    void showBanners(List<Banner> content) {
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLayoutHotActivities);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLayoutHotActivities);
        ListItemBinder.bindList(content, viewHolder.mLayoutHotActivitiesList, R.layout.include_item_home_good_activity, new ListItemBinder.ItemBinder<Banner>() {
            @Override
            public ViewGroup.LayoutParams createLayoutParams(View parentView) {
                // Each card is four fifths of the screen wide, dividing before multiplying. A 1080
                // px screen gives 216 * 4 = 864 px, and 1083 px also gives 864 because the
                // remainder is dropped.
                return new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth() / 5) * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void bind(@NonNull View parentView, final Banner content, int position) {
                RoundedImageView imageView = (RoundedImageView) parentView.findViewById(R.id.riv_bg);
                TextView title = (TextView) parentView.findViewById(R.id.tv_title);
                TextView subTitle = (TextView) parentView.findViewById(R.id.tv_sub_title);
                // The image path is resolved against the server before loading. The same
                // ic_error_long image is passed for both fallback arguments, with a 6 dp corner
                // value.
                ImageLoader.INSTANCE.load(imageView,
                        ServerUrls.resolveUrl(content.getFilePath()), R.mipmap.ic_error_long, R.mipmap.ic_error_long, ScreenUtil.dpToPx(6));
                title.setText(content.getTitle());
                subTitle.setText(content.getSubTitle());
                // Without a link no listener is set here, so the card gets no tap action.
                if (StringUtils.isNotEmpty(content.getLink())) {
                    parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            PYWebViewLauncher.from(getContext())
                                    .url(content.getLink())
                                    .start();
                        }
                    });
                }
            }
        });
    }

    /**
     * A null product hides the featured block. ViewHolder also hides it at creation, so it stays
     * hidden until a non-null response arrives.
     */
    void showMainProduct(final MainProductInfo content) {
        if (isFragmentDetach()) {
            return;
        }
        ViewVisibilityUtil.setVisibility(content == null ? View.GONE : View.VISIBLE, viewHolder.mRootProduct);
        if (content == null) {
            return;
        }

        viewHolder.mTvFundGroupName.setText(content.getTitle());
        viewHolder.mTvFundGroupDesc.setText(content.getSubtitle());
        // productType 1 goes through StringUtils.formatNumber. Every other type goes through MoneyUtils.format with a
        // literal percent sign appended.
        viewHolder.mTvFundGroupYield.setText(
                content.getProductType() == 1 ? StringUtils.formatNumber(content.getYield(), true) : MoneyUtils.format(content.getYield()) + "%");
        viewHolder.mTvFundGroupYieldDesc.setText(content.getYieldDesc());
        // The button text follows the same productType 1 split as the yield: type 1 gets the first
        // label, and every other type gets the second.
        viewHolder.mBtnBuy.setText(content.getProductType() == 1 ? "立即申购" : "立即转入");
        // The button and the whole block open the same product, captured as the final parameter.
        viewHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openMainProduct(content);
            }
        });
        viewHolder.mRootProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openMainProduct(content);
            }
        });
    }

    /**
     * Branches only on the product code. The special code goes through login and fund-check state,
     * and any other code opens the fund detail page for that code.
     */
    private void openMainProduct(MainProductInfo content) {
        // Product 000009 opens the till page or its guide page instead of a fund detail page
        if ("000009".equals(content.getProductCode())) {
            // Logged-out users get the guide web page. Logged-in users get the till activity only
            // when FundTradeGuard reports checks enabled, and the same guide page otherwise.
            // requestCode -1 is passed both times.
            if (!UserInfoManager.getInstance().isLoggedIn()) {
                PYWebViewLauncher.from(getContext())
                        .url(ServerUrls.getQianguiGuidePageUrl())
                        .requestCode(-1)
                        .start();
            } else {
                if (FundTradeGuard.getInstance().getFundChecksEnabled()) {
                    PYFundMyTillActivity.start(getContext());
                } else {
                    PYWebViewLauncher.from(getContext())
                            .url(ServerUrls.getQianguiGuidePageUrl())
                            .requestCode(-1)
                            .start();
                }
            }
        } else {
            ActivityNavigator.openFundDetail(getContext(), content.getProductCode());
        }
    }

    @OnClick(R.id.layout_regular_selected_more)
    void gotoSelectedRegular() {
        ActivityNavigator.openManageMoneyPage(getContext());
    }

    /**
     * Selected regular products are laid out side by side in mLayoutRegularSelectedList.
     */
    void showSelectedProducts(List<SelectedProductsInfo> content) {
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLayoutRegularSelected);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLayoutRegularSelected);
        ListItemBinder.bindList(content, viewHolder.mLayoutRegularSelectedList,
                R.layout.include_item_financing_index_selected_regular, new ListItemBinder.ItemBinder<SelectedProductsInfo>() {
                    @Override
                    public ViewGroup.LayoutParams createLayoutParams(View parentView) {
                        // Returns null when the inflated row already carries weight 1. Otherwise
                        // it returns zero-width, weight-1 params so the rows split the width
                        // equally. The cast expects the row's params to be
                        // LinearLayout.LayoutParams or null.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                        if (params != null && params.weight == 1) {
                            return null;
                        }
                        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    }

                    @Override
                    public void bind(@NonNull View parentView, final SelectedProductsInfo product, int position) {
                        RoundedImageView ivCover = (RoundedImageView) parentView.findViewById(R.id.iv_cover);
                        TextView tvProductName = (TextView) parentView.findViewById(R.id.tv_product_name);
                        TextView tvYield = (TextView) parentView.findViewById(R.id.tv_product_yield);
                        TextView tvDesc = (TextView) parentView.findViewById(R.id.tv_product_annualized);
                        tvProductName.setText(product.getPRODUCTNAME());
                        // APPLYINTEREST is multiplied by 100 before formatting, and a literal % is
                        // appended: 0.065 becomes 6.5, which MoneyUtils.format turns into text
                        // followed by %.
                        tvYield.setText(String.format("%s%%", MoneyUtils.format(product.getAPPLYINTEREST() * 100.0)));
                        parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Product type id 4 opens the detail with flag 1, and any other
                                // type opens it with flag 0.
                                if(product.getPRODUCTTYPEID()==4){
                                    ActivityNavigator.openProductDetail(getContext(), product.getPRODUCTID(), 1);
                                }else {
                                    ActivityNavigator.openProductDetail(getContext(), product.getPRODUCTID(), 0);
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.layout_financing_news)
    void gotoNewsListActivity() {
        ActivityNavigator.openFinancingNewsList(getContext());
    }

    /**
     * Unlike the other sections, empty news hides only mLayoutFinancingNewsList and leaves
     * mLayoutFinancingNews as it was.
     */
    void showNews(List<FinancingNewsInfo> content) {
        if (isFragmentDetach()) {
            return;
        }
        if (ListUtil.isEmpty(content)) {
            ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLayoutFinancingNewsList);
            return;
        }
        ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLayoutFinancingNewsList);
        ListItemBinder.bindList(content, viewHolder.mLayoutFinancingNewsList, R.layout.item_financing_news, new ListItemBinder.ItemBinder<FinancingNewsInfo>() {
            @Override
            public void bind(@NonNull View parentView, final FinancingNewsInfo news, int position) {
                TextView tvTitle = (TextView) parentView.findViewById(R.id.tv_title);
                TextView tvCopyFrom = (TextView) parentView.findViewById(R.id.tv_desc);
                TextView tvTime = (TextView) parentView.findViewById(R.id.tv_time);
                tvTitle.setText(news.getTitle());
                tvCopyFrom.setText(news.getCopyfrom());
                tvTime.setText(news.getWebshowtime());

                // A tap fetches the article detail by its article and channel ids, sent as
                // strings. On success it opens a web view titled with the detail string and filled
                // with the article's title, show time, source and body.
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        addRequest(RequestFactory.getInstance().getFinancingNewsDetail(
                                String.valueOf(news.getArticleid()),
                                String.valueOf(news.getChannelid()),
                                new HttpErrorCallback<FinancingNewsDetailInfo>() {
                                    @Override
                                    public void onSuccess(FinancingNewsDetailInfo content) {
                                        // content here is the detail response, which shadows the
                                        // show method's list parameter.
                                        PYWebViewLauncher.from(getContext())
                                                .title(getString(R.string.detail))
                                                .setHtmlContent(
                                                        content.getTitle(),
                                                        content.getWebshowtime(),
                                                        content.getCopyfrom(),
                                                        content.getContent())
                                                .start();
                                    }
                                }), true);
                    }
                });
            }
        });
    }

    @Override
    public void onTitleRightClick() {
        ActivityNavigator.openNormalPage(getContext(), 153);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and every id must exist in the
     * view passed in or binding fails.
     */
    static class ViewHolder {

        @BindView(R.id.layout_functions_list)
        FrameLayout mFunctionsLayout;
        @BindView(R.id.layout_hot_activities_list)
        LinearLayout mLayoutHotActivitiesList;
        @BindView(R.id.iv_cover)
        RoundedImageView mIvCover;
        @BindView(R.id.tv_fund_group_name)
        TextView mTvFundGroupName;
        @BindView(R.id.tv_fund_group_desc)
        TextView mTvFundGroupDesc;
        @BindView(R.id.tv_fund_group_yield)
        TextView mTvFundGroupYield;
        @BindView(R.id.tv_fund_group_yield_desc)
        TextView mTvFundGroupYieldDesc;
        @BindView(R.id.btn_buy)
        PYButton mBtnBuy;
        @BindView(R.id.root_product)
        FrameLayout mRootProduct;
        @BindView(R.id.layout_hot_activities)
        LinearLayout mLayoutHotActivities;
        @BindView(R.id.tv_regular_selected_more)
        TextView mTvRegularSelectedMore;
        @BindView(R.id.layout_regular_selected_list)
        LinearLayout mLayoutRegularSelectedList;
        @BindView(R.id.layout_regular_selected)
        LinearLayout mLayoutRegularSelected;
        @BindView(R.id.tv_hot_fund_more)
        TextView mTvHotFundMore;
        @BindView(R.id.layout_hot_fund_list)
        LinearLayout mLayoutHotFundList;
        @BindView(R.id.layout_hot_fund)
        LinearLayout mLayoutHotFund;
        @BindView(R.id.tv_brokerage_more)
        TextView mTvBrokerageMore;
        @BindView(R.id.layout_brokerage)
        LinearLayout mLayoutBrokerage;
        @BindView(R.id.layout_brokerage_list)
        LinearLayout mLayoutBrokerageList;
        @BindView(R.id.tv_hot_regular_more)
        TextView mTvHotRegularMore;
        @BindView(R.id.layout_hot_regularlist)
        LinearLayout mLayoutHotRegularlist;
        @BindView(R.id.layout_hot_regular)
        LinearLayout mLayoutHotRegular;
        @BindView(R.id.tv_fund_experts_selected_more)
        TextView mTvFundExpertsSelectedMore;
        @BindView(R.id.layout_financing_news_list)
        LinearLayout mLayoutFinancingNewsList;
        @BindView(R.id.layout_financing_news)
        LinearLayout mLayoutFinancingNews;
        @BindView(R.id.scroll_view)
        ScrollView mScrollView;
        @BindView(R.id.ptr_layout)
        PtrClassicFrameLayout mPtrLayout;
        @BindView(R.id.rcv_tab)
        RecyclerView mRvTab;

        ViewHolder(View view) {
            // Binding must come first because the calls below use the bound views.
            ButterKnife.bind(this, view);

            ViewVisibilityUtil.setClipChildren(
                    mLayoutFinancingNewsList,
                    mLayoutHotActivitiesList,
                    mLayoutHotFundList,
                    mLayoutRegularSelectedList);
            // The featured block starts hidden and is shown only by showMainProduct with non-null
            // data.
            ViewVisibilityUtil.setVisibility(View.GONE, mRootProduct);
        }
    }

    /**
     * Renders TabItems with a single view type and the layout_tabitem layout, since getTabViewType
     * returns 0 for every item.
     */
    private static class TabAdapter extends BaseListAdapter {

        public TabAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int position) {
            return new TabItemViewHolder(convertView, position);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return getTabViewType(position, (TabItem) item);
        }

        protected int getTabViewType(int position, @NonNull TabItem tabItem) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_tabitem;
        }

        /**
         * Looks up icon and title once per holder. bind then sets the function name and loads the
         * icon from its resolved URL.
         */
        private class TabItemViewHolder extends BaseViewHolder {

            ImageView icon;
            TextView title;

            public TabItemViewHolder(View itemView, int position) {
                super(itemView, position);
                icon = (ImageView) itemView.findViewById(R.id.image);
                title = (TextView) itemView.findViewById(R.id.text);
            }

            @Override
            public void onBindData(Object data, int position) {
                bind((TabItem) data, position);
            }

            public void bind(TabItem data, int position) {
                title.setText(data.getFunctionName());
                ImageLoader.INSTANCE.load(icon, ServerUrls.resolveUrl(data.getIconUrl()));
            }
        }
    }
}
