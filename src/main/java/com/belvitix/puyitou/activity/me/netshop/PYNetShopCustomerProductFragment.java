/*
 * Shows a paged list of held products for one customer, whose id arrives in the arguments. Rows
 * are fetched ten at a time and sorted by a type chosen from a popup on the title. initViews
 * builds the list and adapter over a shared products list, then requests page one. Scrolling to
 * the end increments pageNum and requests the next page, while choosing a new sort calls refresh,
 * which resets to page one and empties the list first. Each successful page is appended, its total
 * is posted on the event bus as a SizeHolder, and load-more stays enabled only while fewer rows
 * than the total are held.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.holder.SizeHolder;
import com.belvitix.puyitou.model.NetShopCustomerProduct;
import com.belvitix.puyitou.model.NetShopCustomerProductReturn;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.popup.SelectOrderPopup;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;

public class PYNetShopCustomerProductFragment extends BasePageFragment {

    /**
     * Customer id read from the "userid" argument and sent with every page request.
     */
    private String userId;

    @BindView(R.id.rcv_list)
    LoadMoreRecycleView rcvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ProductAdapter adapter;
    /**
     * The same list instance is handed to ProductAdapter, so appending here and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private ArrayList<NetShopCustomerProduct> products;

    /**
     * One-based page index. It is incremented before each load-more request and reset to 1 by
     * refresh.
     */
    private int pageNum = 1;

    /**
     * Sort type sent with each request. The popup offers only 1 and 2, paired with the invest-time
     * and end-time descending labels.
     */
    public int sortType = 1;
    private SelectOrderPopup sortPopup;

    /**
     * Stores userId under the "userid" key that onGetArguments reads back, so the two keys must
     * stay identical.
     */
    public static PYNetShopCustomerProductFragment newInstance(String userId) {
        PYNetShopCustomerProductFragment fragment = new PYNetShopCustomerProductFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ns_customer_product;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle data) {
        super.onGetArguments(data);
        userId = data.getString("userid");
    }

    @Override
    protected void initViews() {
        rcvList.setBackgroundColor(getResources().getColor(android.R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvList.setLayoutManager(layoutManager);
        products = new ArrayList<>();
        // The adapter is created with a null item click listener, so bindItemHolder attaches no
        // row click handlers.
        adapter = new ProductAdapter(getActivity(), rcvList, products, null);
        rcvList.setAdapter(adapter);
        rcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        rcvList.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the second load-more asks for page
                // 3.
                pageNum++;
                loadProducts();
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showSortPopup();
            }
        });
        // The first page is requested as soon as the views exist, with pageNum 1 and sortType 1.
        loadProducts();
    }

    private void showSortPopup() {
        // The popup and its two entries are built on first use and reused afterwards.
        if (sortPopup == null) {
            sortPopup = new SelectOrderPopup(getActivity());
            sortPopup.setOnOrderSelectedListener(new SelectOrderPopup.OnOrderSelectedListener() {
                @Override
                public void onOrderSelected(String title, int type) {
                    // Picking the sort that is already active does nothing, which avoids a reload
                    // that would clear and refetch the list.
                    if (sortType == type) {
                        return;
                    }
                    tvTitle.setText(title);
                    sortType = type;
                    refresh();
                }
            });
            sortPopup.addItem(Pair.create(StringUtils.getString(R.string.sort_by_invest_time_des), 1))
                    .addItem(Pair.create(StringUtils.getString(R.string.sort_by_end_time_des), 2));
        }
        if (adapter != null) {
            // Opens with the current sortType marked. adapter is non-null only after initViews has
            // run.
            sortPopup.showAtValue(tvTitle, sortType);
        }
    }

    private void loadProducts() {
        // Page size is fixed at 10 and the current sortType goes with every page, including
        // load-more pages.
        addRequest(RequestFactory.getInstance().getCustomerProductReturn(userId, pageNum, 10, sortType, new ResultCallback<NetShopCustomerProductReturn>() {
            @Override
            public void onSuccess(NetShopCustomerProductReturn returnValue) {
                // Callbacks can arrive after the fragment has detached, so each one returns early
                // instead of touching views or the list.
                if (isFragmentDetach()) {
                    return;
                }
                showProducts(returnValue);
            }

            @Override
            public void onFailure(int code, String error) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, error);
            }

            @Override
            public void onComplete() {
                if (isFragmentDetach()) {
                    return;
                }
                // The empty view from the root layout is attached once, the first time any request
                // completes, whether it succeeded or failed.
                if (rcvList.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    rcvList.setEmptyView(emptyView);
                }
            }
        }));
    }

    /**
     * Resets paging and clears rows, and notifies the adapter before the new request so old rows
     * disappear at once.
     */
    public void refresh() {
        pageNum = 1;
        products.clear();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        loadProducts();
    }

    private void showProducts(NetShopCustomerProductReturn returnValue) {
        // A null result or a total of 0 takes the else branch. That branch posts a size of 0 and
        // stops load-more but leaves rows already shown in place.
        if (returnValue != null && returnValue.getTotal() > 0) {
            products.addAll(returnValue.getRows());
            EventBusUtils.post(new SizeHolder(returnValue.getTotal()));
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            // With a total of 25, load-more stays on after page 1 (10 < 25) and after page 2 (20 <
            // 25). After page 3, 25 is not less than 25, so it turns off.
            rcvList.setLoadMoreEnable(products.size() < returnValue.getTotal());
        } else {
            EventBusUtils.post(new SizeHolder(0));
            rcvList.setLoadMoreEnable(false);
        }
    }

    /**
     * Binds rows from the fragment's products list. getDataSize tells LoadMoreAdapter how many
     * data rows exist.
     */
    private static class ProductAdapter extends LoadMoreAdapter {

        private final LayoutInflater inflater;
        private ArrayList<NetShopCustomerProduct> products;
        private ProductItemClickListener listener;

        ProductAdapter(Context context, LoadMoreRecycleView recycleView, ArrayList<NetShopCustomerProduct> products, ProductItemClickListener listener) {
            super(recycleView);
            this.inflater = LayoutInflater.from(context);
            this.products = products;
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ProductViewHolder(inflater.inflate(R.layout.layout_customer_product, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            NetShopCustomerProduct product = products.get(position);
            Context context = inflater.getContext();
            //右边文字
            String rightText;
            // Chooses one of three right-hand texts. Type 6 shows the payback date, the type name
            // and the rise rate times 100. Otherwise, a card amount of 0 or less shows only the
            // payback date, and any other row shows the payback date, card name and amount.
            if (product.getCARDTYPE() == 6) {
                //加息券
                rightText = context.getString(R.string.ns_customer_product_yhq_jx,
                        product.getPLAN_PAYBACK_DATE(),
                        getCardTypeName(context, product.getCARDTYPE()),
                        MoneyUtils.format(product.getRISE_INTEREST_RATE() * 100));
            } else if (product.getCARD_AMOUNT() <= 0.0) {
                //没有券
                rightText = context.getString(R.string.ns_customer_product,
                        product.getPLAN_PAYBACK_DATE());
                productHolder.nameView.setText(Html.fromHtml(rightText));
            } else {
                // The int cast truncates the amount, so 50.9 is shown as 50.
                rightText = context.getString(R.string.ns_customer_product_yhq,
                        product.getPLAN_PAYBACK_DATE(),
                        product.getCardName(),
                        (int)product.getCARD_AMOUNT());
            }
            // Html.fromHtml renders any HTML tags in the formatted text instead of showing them
            // literally.
            productHolder.rightView.setText(Html.fromHtml(rightText));
            productHolder.nameView.setText(product.getPRODUCT_NAME());
            productHolder.amountView.setText(MoneyUtils.format(product.getINVEST_AMOUNT()));
            productHolder.leftView.setText(Html.fromHtml(context.getString(R.string.ns_customer_product_date,
                    product.getINVEST_TIME(),
                    product.getEND_DATE())));
            // position is captured per bind, so the click listener is replaced each time a
            // recycled holder is rebound.
            if (listener != null) {
                productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return products.size();
        }

        class ProductViewHolder extends LoadMoreViewHolder {

            TextView nameView;
            TextView leftView;
            TextView rightView;
            TextView amountView;

            public ProductViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
                this.amountView = (TextView) itemView.findViewById(R.id.tv_amount);
                this.leftView = (TextView) itemView.findViewById(R.id.tv_left);
                this.rightView = (TextView) itemView.findViewById(R.id.tv_right);

                // The font is applied once when the holder is created, not on every bind.
                FontManager.getInstance().applyFont(amountView);
            }
        }
    }

    /**
     * Maps card types 2 to 6 to their string resources, and any other type yields null. In this
     * file it is only called for type 6.
     */
    private static String getCardTypeName(Context context, int cardType) {
        switch (cardType) {
            case 2:
                return context.getString(R.string.text_tyq);
            case 3:
                return context.getString(R.string.text_tqbj);
            case 4:
                return context.getString(R.string.text_zlbj);
            case 5:
                return context.getString(R.string.hongbao);
            case 6:
                return context.getString(R.string.text_jxq);
            default:
                return null;
        }
    }

    /**
     * These three base hooks are left empty. The first page is requested from initViews, and
     * nothing happens when the page is hidden.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    protected String getPageName() {
        return "我的网店-客户详情-持有产品";
    }

    private interface ProductItemClickListener {
        void onItemClick(int position);
    }
}
