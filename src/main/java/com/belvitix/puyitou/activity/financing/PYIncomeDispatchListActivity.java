/*
 * Shows one product's income distribution table as a refreshable list with no paging. handleIntent
 * reads the product id, product state and a tips flag from the launching intent. initViews shows
 * or hides the tips line, adds row dividers, turns off load-more and starts an automatic refresh.
 * Each pull-down fetches the table for the product again and replaces the adapter data. Rows show
 * the installment label with its date and three formatted amounts, on alternating white and gray
 * backgrounds.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.ProductSYFPB;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollToBottomAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class PYIncomeDispatchListActivity extends BaseBindActivity {

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    DispatchListAdapter adapter;
    private String productId;
    private int productState;
    /**
     * Defaults to false when the extra is absent, which hides the tips text view.
     */
    private boolean showTips;

    @Override
    public void handleIntent(Intent intent) {
        // The product id read here is what each refresh request in loadDispatchList sends.
        productId = intent.getStringExtra("productid");
        productState = intent.getIntExtra("productstate", 0);
        showTips = intent.getBooleanExtra("showTips", false);
    }

    @Override
    protected void initViews(View view) {
        setTitleText(getString(R.string.income_dispatch_table));
        ViewVisibilityUtil.setVisibility(showTips ? View.VISIBLE : View.GONE, mTvTips);
        adapter = new DispatchListAdapter(this);
        // Dividers between rows use the shared divider color, height and margin resources.
        mRvContent.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        // Only pull-down is handled, and each pull fetches the table again instead of using the
        // page argument.
        mRvContent.setOnRefreshListener(new ScrollToBottomAdapter() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView pullView, int page, int pageCount) {
                loadDispatchList(2);
            }
        });
        // With load-more disabled, scrolling to the bottom sends no further request.
        mRvContent.setLoadMoreEnable(false);
        mRvContent.setAdapter(adapter);
        mRvContent.autoRefresh();
    }

    private void loadDispatchList(int page) {
        executeRequest(RequestFactory.getInstance().getProductDistribution(page, productId, new ErrorCallback<ArrayList<ProductSYFPB>>() {
            @Override
            public void onSuccess(ArrayList<ProductSYFPB> list) {
                // The data is replaced rather than appended, so repeated refreshes never duplicate
                // rows.
                adapter.updateData(list);
            }

            @Override
            public void onComplete() {
                // Calling refreshComplete here stops the pull indicator whether the request
                // succeeded or failed.
                super.onComplete();
                mRvContent.refreshComplete();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_dispatch;
    }

    @Override
    public void onRefreshStateChanged(boolean isSuccessful) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    /**
     * Being a static nested class, the adapter holds no reference to the activity.
     */
    static class DispatchListAdapter extends BaseListAdapter<ProductSYFPB> {


        public DispatchListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull ProductSYFPB productSYFPB) {
            return resolveViewType(position, productSYFPB);
        }

        protected int resolveViewType(int position, @NonNull ProductSYFPB productSYFPB) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_income_dispatch;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new DispatchViewHolder(view, viewType);
        }

        /**
         * Looks up the four cell views once per holder instead of on every bind.
         */
        class DispatchViewHolder extends BaseViewHolder<ProductSYFPB> {

            TextView indexView;
            TextView amountView;
            TextView principalView;
            TextView interestView;

            public DispatchViewHolder(View itemView, int viewType) {
                super(itemView, viewType);

                indexView = itemView.findViewById(R.id.tv_index);
                amountView = itemView.findViewById(R.id.tv_amount);
                principalView = itemView.findViewById(R.id.tv_receivable_principal);
                interestView = itemView.findViewById(R.id.tv_income_receivable);
            }

            @Override
            public void onBindData(ProductSYFPB bean, int position) {
                bindData(bean, position);
            }

            public void bindData(ProductSYFPB productSYFPB, int position) {
                // The index cell shows the installment label on its first line and the profit date
                // on its second.
                indexView.setText("第" + String.valueOf(productSYFPB.getPAYBACK_TIMES() + "期\n" + productSYFPB.getPROFIT_DATE()));
                // All three amount columns are formatted through MoneyUtils.format.
                amountView.setText(MoneyUtils.format(productSYFPB.getBenXiAmount()));
                principalView.setText(MoneyUtils.format(productSYFPB.getPRINCIPAL()));
                interestView.setText(MoneyUtils.format(productSYFPB.getINTEREST()));
                // alternate row backgrounds
                if (position%2 == 0) {
                    itemView.setBackgroundColor(Color.WHITE);
                } else {
                    itemView.setBackgroundColor(ToastUtil.getColor(R.color.color_list_gray));
                }
            }

        }

    }

}
