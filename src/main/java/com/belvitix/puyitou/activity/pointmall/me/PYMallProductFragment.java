/*
 * Shows the user's usable points and a two-column grid of mall products split into two tabs, coded
 * "01" and "02". Each tab has its own cached list, next page number and has-more flag. initViews
 * builds the grid and selects tab "01", which starts the first goods load, while loadNetData and
 * every Pivot event fetch the points. loadGoods requests one page for the selected tab; on success
 * it updates that tab's cache, page and flag, and it updates the grid only if the tab is still
 * selected. Tab clicks switch the grid to a cached list or load the tab's first page, and item
 * clicks open a detail page.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Pivot;
import com.belvitix.puyitou.model.MallProduct;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointCommonGoodsRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.UserPointLevelRequest;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.MarginItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYMallProductFragment extends BaseFragment{

    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.iv_coupons_tab)
    ImageView mIvCouponsTab;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.iv_service_tab)
    ImageView mIvServiceTab;
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView mLrvList;

    /**
     * Holds its own list, which setItems refills by copying from the tab caches, so clearing the
     * adapter never empties a cache.
     */
    ListAdapter adapter;
    /**
     * Selected tab code, "01" or "02"; it is null until initViews first selects tab "01", so
     * showCouponTab's early return does not fire on start.
     */
    String tabType;
    /**
     * Next page to request for tab "01"; starts at 1 and grows by one for each non-empty page.
     */
    private int couponPage = 1;
    /**
     * Whether the total for tab "01" exceeds its cached count; used to restore load more when the
     * tab is shown again.
     */
    private boolean couponHasMore = true;
    /**
     * Items loaded so far for tab "01"; null until the tab is first shown, after which
     * getProductList and updateHasMore read it.
     */
    private List<MallProduct> couponList;
    /**
     * This field and the next two hold the same state as the three above, for tab "02".
     */
    private int servicePage = 1;
    private boolean serviceHasMore = true;
    private List<MallProduct> serviceList;

    public static PYMallProductFragment newInstance() {
        return new PYMallProductFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_product;
    }

    @Override
    protected void initViews() {
        // Two columns, with a 6dp margin per item.
        mLrvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mLrvList.addItemDecoration(new MarginItemDecoration(ScreenUtil.dpToPx(6.0F)));
        adapter = new ListAdapter(mLrvList, new ArrayList<MallProduct>(), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openProductDetail(position);
            }
        });
        mLrvList.setAdapter(adapter);
        // Load more reads tabType and that tab's page at the moment it fires, so it continues
        // whichever tab is shown.
        mLrvList.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGoods(getPage(tabType));
            }
        });

        // Runs after the adapter is set, since the load it starts fills the adapter on success.
        showCouponTab();

        // Paired with unregister in onDestroy; while registered, each Pivot event reloads the
        // points.
        EventBusUtils.register(this);
    }

    @Override
    protected void loadNetData() {
        // 加载用户的数据信息，积分
        loadUserPoints();
    }

    /**
     * Writes the usable points into mTvPoint, or the placeholder string when the response has no
     * data or fails; openPointPage checks for that placeholder to block navigation.
     */
    private void loadUserPoints() {
        UserPointLevelRequest request = new UserPointLevelRequest();
        request.setCallback(new RequestCallback<UserPointLevelInfo>() {
        @Override
        public void onSuccess(Request call,
        ApiResult<UserPointLevelInfo> result) {
            // Skips the update when isFragmentDetach reports true, so a late response does not
            // touch the views.
            if (isFragmentDetach()) {
                return;
            }
            if (result.getData() != null) {
                mTvPoint.setText(String.valueOf(result.getData().getUsablePoint()));
            } else {
                mTvPoint.setText(getString(R.string.dssy_empty));
            }
        }

        @Override
        public void onError(Request call,
        ApiResult<UserPointLevelInfo> result, int code,
        String message) {
            if (isFragmentDetach()) {
                return;
            }
            mTvPoint.setText(getString(R.string.dssy_empty));
        }

        @Override
        public void onFinish(Request call, @Nullable ApiResult<UserPointLevelInfo> result) {
            // Visibility is set here, apart from the text that onSuccess or onError sets.
            mTvPoint.setVisibility(View.VISIBLE);
        }
    });
        request.start();
    }

    /**
     * Example: tab "01" at page 1 loads page 1 and gets 20 items of a total of 45, so couponPage
     * becomes 2 and the has-more flag is 45 > 20, which is true.
     */
    private void loadGoods(int page) {
        // The callback keeps the tab the request was sent for. A response for a tab that is no
        // longer selected fills only that tab's cache and page, not the grid.
        final String typeCode = tabType;
        // Each load makes its own request, for the tab selected when it starts.
        PointCommonGoodsRequest goodsRequest = new PointCommonGoodsRequest(typeCode);
        goodsRequest.setCallback(new RequestCallback<MallProduct>() {
            @Override
            public void onSuccess(Request call,
            ApiResult<MallProduct> result) {
                if (isFragmentDetach()) {
                    return;
                }
                // Compares against the live tabType, which may have changed since the request was
                // sent.
                boolean shown = typeCode.equals(tabType);
                if (result.getList().size() > 0) {
                    // When isSilent is true the page is appended to the cache and the grid;
                    // otherwise both are replaced and the grid scrolls to the top.
                    if (result.isSilent()) {
                        getProductList(typeCode).addAll(result.getList());
                        if (shown) {
                            adapter.addItems(result.getList());
                        }
                    } else {
                        getProductList(typeCode).clear();
                        getProductList(typeCode).addAll(result.getList());
                        if (shown) {
                            adapter.setItems(result.getList());
                            mLrvList.smoothScrollToPosition(0);
                        }
                    }
                    // The page advances only on a non-empty result, so a load more after an empty
                    // one asks for the same page again. A page asked for twice advances it once.
                    if (page == getPage(typeCode)) {
                        incrementPage(typeCode);
                    }
                    // Compares the total with the cache after the merge: a total of 45 with 40
                    // cached leaves it true, and 45 with 45 makes it false.
                    updateHasMore(result.getTotal(), typeCode);
                    if (shown) {
                        // Uses the adapter's count, which matches this tab's cache while the tab
                        // is shown.
                        mLrvList.setLoadMoreEnable(result.getTotal() > adapter.getItems().size());
                    }
                } else if (shown) {
                    // An empty result shows the tab's cached list, which is empty for a first page
                    // and keeps the items shown for a load more. The page number and has-more flag
                    // stay unchanged.
                    adapter.setItems(getProductList(typeCode));
                }
            }

            @Override
            public void onFinish(Request call, ApiResult<MallProduct> result) {
                super.onFinish(call, result);
            }
        });
        goodsRequest.startPage(page);
    }

    /**
     * Maps a tab code to its cache; any code other than "01" selects the "02" state, as in
     * getPage, incrementPage, hasMore and updateHasMore.
     */
    private List<MallProduct> getProductList(String typeCode) {
        return "01".equals(typeCode) ? couponList : serviceList;
    }

    private int getPage(String typeCode) {
        return "01".equals(typeCode) ? couponPage : servicePage;
    }

    final void incrementPage(String typeCode) {
        if ("01".equals(typeCode)) {
            couponPage++;
        } else {
            servicePage++;
        }
    }

    private boolean hasMore(String typeCode) {
        return "01".equals(typeCode) ? couponHasMore : serviceHasMore;
    }

    /**
     * Needs the tab's list to be non-null; showCouponTab and showServiceTab create it before the
     * tab's first load.
     */
    final void updateHasMore(int total, String typeCode) {
        if ("01".equals(typeCode)) {
            couponHasMore = total > couponList.size();
        } else {
            serviceHasMore = total > serviceList.size();
        }
    }

    /**
     * Bound to four views; tab clicks go through the show methods, whose early return makes
     * tapping the selected tab do nothing.
     */
    @OnClick({R.id.fl_point, R.id.fl_exchange_record, R.id.rl_coupons, R.id.rl_service})
    @Instrumented
    public void onClick(View view) {
        // Passes the click to VdsAgent before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.fl_exchange_record:
                // 兑换记录
                openExchangeRecord();
                break;
            case R.id.fl_point:
                // 我的积分
                openPointPage();
                break;
            case R.id.rl_coupons:
                showCouponTab();
                break;
            case R.id.rl_service:
                showServiceTab();
                break;
        }
    }

    private void openPointPage() {
        // Navigation is skipped while the label shows the placeholder that loadUserPoints writes
        // when it has no points; the null check covers a label already unbound.
        if (mTvPoint != null && getString(R.string.dssy_empty).equals(mTvPoint.getText())) {
            return;
        }
        ActivityNavigator.openMyPoint(getContext());
    }

    private void openExchangeRecord() {
        ActivityNavigator.openMyPointRewards(getContext(), (Bundle) null);
    }

    /**
     * Marks tab "01" selected in the header, then shows its cached items with the saved has-more
     * state or, when nothing is cached yet, starts an empty cache and loads. tabType must be set
     * before loadGoods, which captures it as the request's tab.
     */
    private void showCouponTab() {
        if ("01".equals(tabType)) {
            return;
        }

        tabType = "01";
        mTvCoupons.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
        mTvService.setTextColor(ToastUtil.getColor(R.color.color_black3));
        mIvCouponsTab.setVisibility(View.VISIBLE);
        mIvServiceTab.setVisibility(View.GONE);

        // An empty cache means no non-empty page has arrived, so couponPage is still 1 and the
        // load fetches the first page; until it returns, the grid keeps the other tab's items.
        if (couponList != null && couponList.size() > 0) {
            if (adapter != null && mLrvList != null) {
                adapter.setItems(couponList);
                mLrvList.setLoadMoreEnable(hasMore(tabType));
            }
        } else {
            // Created before loadGoods because the success path adds to this list and counts it.
            couponList = new ArrayList<>();
            loadGoods(couponPage);
        }

    }

    /**
     * Mirror of showCouponTab for tab "02".
     */
    private void showServiceTab() {
        if ("02".equals(tabType)) {
            return;
        }

        tabType = "02";
        mTvCoupons.setTextColor(ToastUtil.getColor(R.color.color_black3));
        mTvService.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
        mIvCouponsTab.setVisibility(View.GONE);
        mIvServiceTab.setVisibility(View.VISIBLE);

        if (serviceList != null && serviceList.size() > 0) {
            if (adapter != null && mLrvList != null) {
                adapter.setItems(serviceList);
                mLrvList.setLoadMoreEnable(hasMore(tabType));
            }
        } else {
            serviceList = new ArrayList<>();
            loadGoods(servicePage);
        }
    }

    /**
     * Takes the product at the clicked position in the adapter's own list and passes its
     * GOODS_ACTIVITY_ID in the detail fragment's arguments.
     */
    private void openProductDetail(int position) {
        ActivityNavigator.openNormalNoBarPage(
                getActivity(),
                1026,
                PYMallProductDetailFragment.newArguments(adapter.getItems().get(position).getGOODS_ACTIVITY_ID()));
    }

    /**
     * Any Pivot event refreshes the points label; the event's content is not read.
     */
    @Subscribe
    public void onEvent(Pivot pivot) {
        loadUserPoints();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initViews.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Grid adapter over its own item list; LoadMoreAdapter calls it for the item count and to
     * create and bind item holders.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private List<MallProduct> items;
        private ItemClickListener listener;

        public ListAdapter(@NonNull LoadMoreRecycleView container, List<MallProduct> items, ItemClickListener listener) {
            super(container);
            this.inflater = LayoutInflater.from(container.getContext());
            this.items = items;
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached, leaving
            // attachment to the RecyclerView.
            return new ViewHolder(inflater.inflate(R.layout.item_mall_coupons, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            MallProduct product = items.get(position);
            holder.mTvTitle.setText(product.getGOODS_NAME());
            holder.mTvAmount.setText(MoneyUtils.format(product.getDISCOUNT_EXCHANGE_POINT()));
            // The icon address goes through ServerUrls.resolveUrl before ImageLoader loads it into
            // the logo.
            ImageLoader.INSTANCE.load(holder.mIvLogo, ServerUrls.resolveUrl(product.getGOODS_ICON_ADDRESS()));

            // The listener captures the position at bind time, so a click reports the index the
            // row had when last bound; each bind replaces the previous listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        /**
         * Clears without notifying; setItems relies on addItems for its single
         * notifyDataSetChanged.
         */
        public void clearItems() {
            this.items.clear();
        }

        public void addItems(List<MallProduct> data) {
            this.items.addAll(data);
            // A full refresh rather than a range insert, so every visible row rebinds.
            notifyDataSetChanged();
        }

        /**
         * Copies data into the adapter's own list, so later changes to the passed list do not
         * reach the grid until the next set or add.
         */
        public void setItems(List<MallProduct> data) {
            clearItems();
            addItems(data);
        }

        /**
         * Returns the live list, not a copy; openProductDetail and the load-more check read it.
         */
        final List<MallProduct> getItems() {
            return items;
        }

        class ViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.iv_logo)
            ImageView mIvLogo;
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_amount)
            TextView mTvAmount;

            /**
             * Views are found here with findViewById, and the amount label gets FontManager's
             * font.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                mIvLogo = itemView.findViewById(R.id.iv_logo);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvAmount = itemView.findViewById(R.id.tv_amount);
                FontManager.getInstance().applyFont(mTvAmount);
            }
        }
    }

    /**
     * Receives the adapter position of a clicked grid item.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
