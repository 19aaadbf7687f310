/*
 * Shows the user's brokerage holdings as a paged, pull-to-refresh list. Refresh and load-more both
 * call loadBrokerageList with the page and row count they receive. That method sends a
 * BrokerageInvestListRequest, and on success showProducts receives the result. The first result
 * creates the adapter. Later results either replace or extend the rows, depending on the list's
 * pull direction, and each result decides whether loading more stays enabled. Tapping a row opens
 * the detail of that holding by its HOLD_ID.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseLoadMoreListFragment;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageInvestListRequest;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PYMyBrokerageList2Fragment extends BaseLoadMoreListFragment {
    private ListAdapter adapter;

    @Override
    protected void initData() {
        setTitleText("券商管理");
        mRecyclerView.autoRefresh();
    }

    @Override
    protected void onRefresh(PtrFrameLayout frame, RecyclerView recyclerView, final int page, final int rows) {
        // Refresh and load-more share one request path; only the page number they pass differs.
        loadBrokerageList(page, rows);
    }

    @Override
    protected void onLoadMore(PtrFrameLayout frame, RecyclerView recyclerView, int page, int rows) {
        loadBrokerageList(page, rows);
    }

    void loadBrokerageList(int page, int rows) {
        BrokerageInvestListRequest request = new BrokerageInvestListRequest(page, rows);
        request.setCallback(new RequestCallback<BrokerageProduct>() {
            @Override
            public void onSuccess(Request call, ApiResult<BrokerageProduct> apiResult) {
                // Results arriving after detach are dropped, so the adapter and views are left
                // untouched.
                if (!isFragmentDetach()) {
                    List<BrokerageProduct> products = apiResult.getList();
                    showProducts(products);
                }
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<BrokerageProduct> apiResult) {
                super.onFinish(call, apiResult);
                // refreshComplete runs in onFinish, outside the detach check, so the list's
                // loading state ends even when the result is dropped.
                mRecyclerView.refreshComplete();
            }
        });
        request.start();
    }

    final void showProducts(List<BrokerageProduct> products) {
        // Only the first result builds the adapter and attaches it with a vertical
        // LinearLayoutManager. Later results reuse that adapter.
        if (adapter == null) {
            adapter = new ListAdapter(getContext(), products);
            adapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int id, Object obj) {
                    // obj is the clicked BrokerageProduct: one purchase, shown by its HOLD_ID.
                    BrokerageProduct product = (BrokerageProduct) obj;
                    ActivityNavigator.openBrokerageBuyDetail(getActivity(), product.getHOLD_ID());
                }
            });
            mRecyclerView.setAdapter(adapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            // A pull from the start replaces all rows and a pull from the bottom appends. Any
            // other pull mode leaves the adapter unchanged.
            if (mRecyclerView.getPullMode() == ScrollDirection.FROM_START) {
                adapter.updateData(products);
            } else if (mRecyclerView.getPullMode() == ScrollDirection.FROM_BOTTOM) {
                adapter.addMore(products);
            }
        }

        // The threshold is a fixed 10, not the rows argument. For example, a page of 10 items
        // keeps load-more on, while a page of 7 turns it off.
        mRecyclerView.setLoadMoreEnable(products.size() >= 10);
    }

    /**
     * Adapter over BrokerageProduct items. Every row uses one layout, item_my_brokerage_list, and
     * one InnerViewHolder type.
     */
    static class ListAdapter extends BaseListAdapter {

        public ListAdapter(@NonNull Context context, @NonNull List list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new InnerViewHolder(itemView, viewType);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_my_brokerage_list;
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (BrokerageProduct) item);
        }

        protected int resolveViewType(int position, @NonNull BrokerageProduct product) {
            // Always 0, so every position gets the same view type.
            return 0;
        }

        static class InnerViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_is_rolling)
            TextView tvIsRolling;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_rate)
            TextView tvRate;
            @BindView(R.id.tv_profit)
            TextView tvProfit;

            public InnerViewHolder(View view, int viewType) {
                super(view, viewType);
                // Fills the @BindView fields from this row's view, which must happen before
                // bindProduct uses them.
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBindData(Object obj, int position) {
                BrokerageProduct product = (BrokerageProduct) obj;
                bindProduct(product, position);
            }

            public void bindProduct(BrokerageProduct product, int position) {
                tvName.setText(product.getPRODUCT_NAME());
                // The rolling label is shown only when IS_ROLLING is 0; any other value hides it.
                tvIsRolling.setVisibility(product.getIS_ROLLING() == 0 ?
                        View.VISIBLE : View.GONE);
                // The date text is END_DATE followed by " 到期".
                tvDate.setText(product.getEND_DATE() + " 到期");
                // Held shares and expected interest both go through formatMoney, while the
                // interest rate uses MoneyUtils.format instead.
                tvMoney.setText(MoneyUtils.formatMoney(product.getHOLD_SHARES()));
                tvRate.setText(MoneyUtils.format(product.getAPPLY_INTEREST()));
                tvProfit.setText(MoneyUtils.formatMoney(product.getEXPECT_INTEREST()));
            }
        }
    }
}
