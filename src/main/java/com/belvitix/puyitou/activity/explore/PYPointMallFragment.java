/*
 * Point mall screen: a two-column staggered list of mall products under a header card showing the
 * user's usable points, level and an optional activity banner. A pull to refresh starts four
 * requests: the first goods page, the activity banner, a points reminder popup and the point and
 * level info. Scrolling to the bottom loads a further goods page through the same reused request.
 * Most callbacks return early once the fragment is detached. The nested adapter puts a title row
 * at index 1 of each first page and sends product taps back to the fragment, which opens the
 * product detail page.
 */
package com.belvitix.puyitou.activity.explore;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.MallActivity;
import com.belvitix.puyitou.model.MallProduct;
import com.belvitix.puyitou.model.PointRemind;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.MallActivityRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointCommonGoodsRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointRemindRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.RemindConfirmRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.UserPointLevelRequest;
import com.belvitix.puyitou.widget.popup.PointMallPopup;
import com.belvitix.puyitou.widget.recycleview.MarginItemDecoration;
import com.belvitix.ui.util.DensityUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import com.android.volley.Request;
import in.srain.cube.views.ptr.PtrFrameLayout;

//积分商城
public class PYPointMallFragment extends BaseFragment {
    /**
     * Read from the "showBack" argument in onGetArguments; it only picks the title mode in
     * initViews.
     */
    private boolean showBack = false;

    /**
     * Only this list is bound through the binding class; the header fields below are looked up by
     * hand from headerView in initViews.
     */
    @BindView(R.id.rcv_list)
    PYPullRecyclerView mRcvList;
    TextView currentPointText;

    TextView currentLevelText;

    ImageView activityImage;
    RelativeLayout pointMallLayout;
    /**
     * First activity from the last successful banner load, read when the banner is tapped; an
     * empty later load hides the banner but keeps this value.
     */
    MallActivity mallActivity;
    ListAdapter adapter;

    private View headerView;
    /**
     * Created on the first loadGoods call and reused afterwards, so the request keeps its paging
     * state across refreshes and load-more calls.
     */
    private PointCommonGoodsRequest goodsRequest;

    /**
     * The flag is stored under "showBack" and read back with a default of false when the bundle
     * lacks it.
     */
    public static PYPointMallFragment newInstance(boolean showBack) {
        PYPointMallFragment fragment = new PYPointMallFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        this.showBack = bundle.getBoolean("showBack", false);
    }

    @Override
    protected void initViews() {
        // The title mode depends only on showBack: 16 when true, 19 when false.
        this.setTitleMode(showBack ? 16 : 19);
        headerView = View.inflate(this.getContext(), R.layout.item_header_discover, null);
        if (headerView != null) {
            currentPointText = headerView.findViewById(R.id.tv_current_point);
            currentLevelText = headerView.findViewById(R.id.tv_current_level);
            activityImage = headerView.findViewById(R.id.iv_activity);
            pointMallLayout = headerView.findViewById(R.id.rl_point_mall);

            // One listener serves both the points card and the banner; onHeaderClick tells them
            // apart by view id.
            ViewVisibilityUtil.setOnClickListener(headerView, new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onHeaderClick(v);
                }
            }, new int[]{R.id.card_view_my_point, R.id.iv_activity});
        }
        mRcvList.addHeaderView(headerView);
        mRcvList.setRefreshEnable(true);
        mRcvList.setLastUpdateTimeRelateObject(this);
        int padding = DensityUtil.dp2px(6.0F);
        // The header count is passed last so the decoration is told how many leading header rows
        // the list has.
        MarginItemDecoration listDecoration = new MarginItemDecoration(
                padding,
                0,
                padding,
                padding,
                mRcvList.getHeaderViewCount()
        );
        mRcvList.addItemDecoration(listDecoration);
        // Reaching the top reloads goods from the start plus all header data. Reaching the bottom
        // only loads more goods.
        mRcvList.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int direction, int frameStatus) {
                loadGoods(true);
                loadActivities();
                loadRemind();
                loadPointInfo();
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int direction, int frameStatus) {
                loadGoods(false);
            }
        });
        adapter = new ListAdapter(getContext(), new OnProductClickListener() {
            @Override
            public void onProductClick(MallProduct product) {
                openProduct(product);
            }
        });
        // Two columns, stacked vertically; rows may differ in height.
        mRcvList.setAdapter(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The banner stays hidden until loadActivities finds at least one activity.
        activityImage.setVisibility(View.GONE);
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // Only states 2 and 6 trigger a full reload; any other state change is ignored.
                if (state == 2 || state == 6) {
                    mRcvList.autoRefresh();
                }
            }
        });
        // Placeholders show "--" until loadPointInfo succeeds. A null result leaves them in place.
        currentPointText.setText(getString(R.string.point_mall_cur_point, "--"));
        currentLevelText.setText(getString(R.string.point_mall_cur_level, "--"));
    }

    private void loadPointInfo() {
        UserPointLevelRequest pointLevelRequest = new UserPointLevelRequest();
        pointLevelRequest.setBroadcast(false);
        pointLevelRequest.setCallback(new RequestCallback<UserPointLevelInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<UserPointLevelInfo> result) {
                if (isFragmentDetach()) {
                    return;
                }
                UserPointLevelInfo info = result.getData();
                if(info!=null) {
                    showPointInfo(info);
                }
            }
        });
        pointLevelRequest.start();
    }

    private void showPointInfo(UserPointLevelInfo info) {
        // Builds the usable points line and styles the formatted point number inside it with the
        // red color at size 14. The level line then styles the text of R.string.level for the same
        // level number inside the current level string, in black at size 14.
        SpannableStringBuilder pointBuilder = MultiSpanUtil.create(
                this.getString(R.string.point_mall_cur_point, MoneyUtils.formatInteger(info.getUsablePoint())))
                .select(MoneyUtils.formatInteger(info.getUsablePoint()))
                .colorRes(R.color.common_red)
                .textSize(14)
                .build();
        currentPointText.setText(pointBuilder);
        SpannableStringBuilder levelBuilder = MultiSpanUtil.create(
                this.getString(R.string.point_mall_cur_level, String.valueOf(info.getCurLevel())))
                .select(this.getString(R.string.level, String.valueOf(info.getCurLevel())))
                .colorRes(R.color.common_black)
                .textSize(14)
                .build();
        currentLevelText.setText(levelBuilder);
    }

    private void loadActivities() {
        MallActivityRequest request = new MallActivityRequest();
        request.setBroadcast(false);
        request.setCallback(new RequestCallback<MallActivity>() {
            @Override
            public void onSuccess(Request call, ApiResult<MallActivity> result) {
                if (isFragmentDetach()) {
                    return;
                }
                // Only the first activity in the list is used; an empty list hides the banner.
                if (result.getList().size() > 0) {
                    mallActivity = result.getList().get(0);
                    ImageLoader.INSTANCE.load(activityImage, ServerUrls.resolveUrl(mallActivity.getACTIVITY_IMAGE_ADDRESS()));
                    activityImage.setVisibility(View.VISIBLE);
                } else {
                    activityImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request call, ApiResult<MallActivity> result, int errorCode, String errorMessage) {
                if (isFragmentDetach()) {
                    return;
                }
                // A failed banner load hides the banner, so a stale image is not left visible.
                activityImage.setVisibility(View.GONE);
            }
        });
        request.start();
    }

    private void loadRemind() {
        PointRemindRequest remindRequest = new PointRemindRequest();
        remindRequest.setBroadcast(false);
        remindRequest.setCallback(new RequestCallback<PointRemind>() {
            @Override
            public void onSuccess(Request call, ApiResult<PointRemind> result) {
                if (isFragmentDetach()) {
                    return;
                }
                if (result.getData() != null) {
                    // The popup opens only when the result asks for a reminder and the fragment is
                    // visible. The same branch then starts loadConfig, so that request is sent
                    // only after the popup was shown.
                    if (result.getData().showRemind() && isVisible()) {
                        //有提示信息
                        PointMallPopup pointMallPopup = new PointMallPopup(getActivity(), result.getData().getUSER_USABLE_POINT());
                        pointMallPopup.showPopupWindow();
                        loadConfig();
                    }
                }
            }

            // Reminder failures are ignored; no popup and no follow-up request.
            @Override
            public void onError(Request call, ApiResult<PointRemind> result, int errorCode, String errorMessage) {

            }
        });
        remindRequest.start();
    }

    /**
     * Starts RemindConfirmRequest. Both callbacks are empty, so the outcome never reaches the
     * screen, and no detach check is needed.
     */
    final void loadConfig() {
        RemindConfirmRequest request = new RemindConfirmRequest();
        request.setCallback(new RequestCallback<String>() {
            @Override
            public void onSuccess(Request call, ApiResult<String> result) {
            }

            @Override
            public void onError(Request call, ApiResult<String> result, int errorCode, String errorMessage) {
            }
        });
        request.start();
    }

    /**
     * Refresh passes advance as true and load-more passes false. The request's advancePage turns
     * the flag into the page number that startPage loads.
     */
    private void loadGoods(final boolean advance) {
        if (goodsRequest == null) {
            goodsRequest = new PointCommonGoodsRequest();
            goodsRequest.setBroadcast(false);
            goodsRequest.setCallback(new RequestCallback<MallProduct>() {
                @Override
                public void onSuccess(Request call, ApiResult<MallProduct> result) {
                    if (isFragmentDetach()) {
                        return;
                    }
                    if (result.getList().size() > 0) {
                        pointMallLayout.setVisibility(View.VISIBLE);
                        // A silent result is appended as a further page. Any other result replaces
                        // the list: a MallProduct whose type is TITLE is inserted at index 1, so
                        // the title row follows the first product. With a one-item page it goes at
                        // the end.
                        if (result.isSilent()) {
                            adapter.addMore(result.getList());
                        } else {
                            MallProduct storeBean = new MallProduct();
                            storeBean.setItemType(ListAdapter.TITLE);
                            result.getList().add(1, storeBean);
                            adapter.updateData(result.getList());
                        }
                        // One is subtracted for the inserted title row. Example: total 25, with 20
                        // products plus the title held (21 items): 25 > 20, so load-more stays on.
                        // With 25 products plus the title (26 items): 25 > 25 is false, so it
                        // turns off.
                        mRcvList.setLoadMoreEnable(result.getTotal() > adapter.getDatas().size() - 1);
                    } else {
                        // An empty page replaces the adapter's data with the empty list and hides
                        // the point mall section.
                        adapter.updateData(result.getList());
                        pointMallLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish(Request call, ApiResult<MallProduct> result) {
                    super.onFinish(call, result);
                    if (isFragmentDetach()) {
                        return;
                    }
                    mRcvList.refreshComplete();
                }
            });
        }
        goodsRequest.startPage(goodsRequest.advancePage(advance));
    }


    @Override
    protected void loadNetData() {
        // Starts a list refresh instead of calling the loaders directly; the loads run from the
        // refresh listener set in initViews.
        mRcvList.autoRefresh();
    }

    /**
     * Any id other than the two header targets is ignored.
     */
    public void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.card_view_my_point:
                openMyPoint();
                break;
            case R.id.iv_activity:
                openActivityPage();
                break;
        }
    }

    private void openActivityPage() {
        // Nothing opens without a loaded activity that has a non-empty id. The id is formatted
        // into the activity page URL pattern from ServerUrls.
        if (mallActivity != null && !TextUtils.isEmpty(mallActivity.getACTIVITY_ID())) {
            String url = String.format(ServerUrls.getIntegralShopActivityPageFormat(), mallActivity.getACTIVITY_ID());
            PYWebViewLauncher.from(PYPointMallFragment.this)
                    .url(url)
                    .start();
        }
    }

    private void openMyPoint() {
        ActivityNavigator.openMyPoint(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_mall;
    }

    private interface OnProductClickListener {
        void onProductClick(MallProduct product);
    }

    private void openProduct(MallProduct product) {
        // Products without a GOODS_ACTIVITY_ID are not opened. Otherwise page 1026 is opened with
        // detail arguments built from that id.
        if (product != null && !TextUtils.isEmpty(product.getGOODS_ACTIVITY_ID())) {
            ActivityNavigator.openNormalNoBarPage(getActivity(), 1026,
                    PYMallProductDetailFragment.newArguments(product.getGOODS_ACTIVITY_ID()));
        }
    }

    /**
     * Picks the row type from each item's itemType: PRODUCT (-1) gets the product row and holder.
     * TITLE (0) and any other value get the title row and holder.
     */
    static class ListAdapter extends BaseListAdapter {
        private PYPointMallFragment.OnProductClickListener listener;
        final static int PRODUCT = -1;
        final static int TITLE = 0;

        /**
         * Position is ignored; the type comes only from the item.
         */
        protected int resolveViewType(final int position, @NonNull final MallProduct item) {
            return item.getItemType();
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (MallProduct) item);
        }

        public ListAdapter(@NonNull Context context, PYPointMallFragment.OnProductClickListener listener) {
            super(context);
            this.listener = listener;
        }

        /**
         * Unknown types fall back to TitleViewHolder, matching the default title layout in
         * getLayoutResId.
         */
        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int viewType) {
            switch (viewType) {
                case PRODUCT:
                    return new ProductViewHolder(convertView, viewType);
                case TITLE:
                    return new TitleViewHolder(convertView, viewType);
                default:
                    return new TitleViewHolder(convertView, viewType);
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // The title layout is the default, so a type that is neither PRODUCT nor TITLE still
            // gets a layout that fits its TitleViewHolder.
            int layout = R.layout.item_mall_title;
            switch (viewType) {
                case PRODUCT:
                    layout = R.layout.item_mall_coupons;
                    break;
                case TITLE:
                    layout = R.layout.item_mall_title;
                    break;
            }
            return layout;
        }

        class ProductViewHolder extends BaseViewHolder {//积分商品
            @BindView(R.id.iv_logo)
            ImageView mIvLogo;
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_amount)
            TextView mTvAmount;

            @Override
            public void onBindData(Object t, int position) {
                bindProduct((MallProduct) t, position);
            }

            public ProductViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The click listener is replaced on every bind, so a recycled row reports the product
             * it now shows, not the one it showed first.
             */
            public void bindProduct(final MallProduct product, int position) {
                mTvTitle.setText(product.getGOODS_NAME());
                mTvAmount.setText(MoneyUtils.formatInteger(product.getDISCOUNT_EXCHANGE_POINT()));
                ImageLoader.INSTANCE.load(mIvLogo, ServerUrls.resolveUrl(product.getGOODS_ICON_ADDRESS()));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (listener != null) {
                            listener.onProductClick(product);
                        }
                    }
                });
            }
        }

        class TitleViewHolder extends BaseViewHolder {

            @BindView(R.id.tv_title)
            TextView mTvTitle;

            @Override
            public void onBindData(Object t, int position) {
                bindTitle((MallProduct) t, position);
            }

            public TitleViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
                // Clears any listener on the whole row, so only the title text below responds to
                // taps.
                itemView.setOnClickListener(null);
            }

            /**
             * The text always comes from a fixed string resource; the bound item's fields are not
             * read.
             */
            public void bindTitle(final MallProduct storeBean, int position) {
                mTvTitle.setText(StringUtils.getString(R.string.check_point_mall));
                mTvTitle.setGravity(Gravity.CENTER);
                mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openPointRules();
                    }
                });
            }

            private void openPointRules() {
                // Opens page 1028 from the holder's context; the fragment is not involved.
                ActivityNavigator.openNormalPage(getContext(), 1028);
            }
        }
    }
}
