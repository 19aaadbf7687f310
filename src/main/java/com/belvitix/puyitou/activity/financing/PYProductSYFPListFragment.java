/*
 * Shows a product's planned income distribution schedule as a striped list with pull-to-refresh.
 * newInstance stores the product id, state and transfer flag as arguments. initViews builds the
 * list and adapter over one shared ArrayList, then schedules an automatic refresh whose handler
 * fetches either the ordinary distribution or the transfer-product schedule. Both request paths
 * feed showItems, which refills the shared list in place, and both stop the refresh indicator and
 * attach the empty view when they complete.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.ProductSYFPB;
import com.belvitix.puyitou.model.ProductZRZQSYFPB;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class PYProductSYFPListFragment extends BaseFragment {
    /**
     * Looked up by hand in initViews rather than bound, so it stays null until initViews runs with
     * arguments present.
     */
    LoadMoreRecycleView recyclerView;
    /**
     * Assigned by PYProductSYFPListFragment_ViewBinding; initViews dereferences it, so that
     * binding must run first.
     */
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * The same list instance is handed to the adapter, so it is the adapter's data and must be
     * changed in place, never replaced.
     */
    private ArrayList<ProductSYFPB> items;
    private ProductSyfpAdapter adapter;

    /**
     * The three keys written here are read back in initViews and the refresh handler; when
     * "transfer_product" is true the state is never read.
     */
    public static PYProductSYFPListFragment newInstance(String id, int state, boolean hasTransferProduct) {
        PYProductSYFPListFragment fragment = new PYProductSYFPListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The product state; loadSyfpList compares it with 8 and 9 to pick payType.
        bundle.putInt("state", state);
        bundle.putBoolean("transfer_product", hasTransferProduct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        // Without arguments nothing is set up: no adapter, no refresh handler and no automatic
        // load.
        if (null != getArguments()) {
            recyclerView = (LoadMoreRecycleView) rootView.findViewById(R.id.lrv_list);
            String id = getArguments().getString("id");
            boolean hasTransferProduct = getArguments().getBoolean("transfer_product");
            items = new ArrayList<>();
            adapter = new ProductSyfpAdapter(getActivity(), recyclerView, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadMoreEnable(false);
            mPtrFrame.setLastUpdateTimeRelateObject(this);
            mPtrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Tests recyclerView rather than the content argument, so a pull starts a
                    // refresh only when the list is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (hasTransferProduct) {
                        loadZrzqSyfpList(id);
                    } else {
                        int state = getArguments().getInt("state");
                        loadSyfpList(id, state);
                    }
                }
            });
            // The first load starts 100 ms later through autoRefresh, which calls onRefreshBegin
            // above, so it takes the same path as a manual pull.
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrame.autoRefresh();
                }
            }, 100);
        }
    }

    private void loadSyfpList(String id, int state) {
        // States 8 and 9 request distribution type 1, all others type 2
        int payType = 2;
        if (state == 8 || state == 9) {
            payType = 1;
        }
        addRequest(RequestFactory.getInstance().getProductDistribution(payType, id, new ResultCallback<ArrayList<ProductSYFPB>>() {
            @Override
            public void onSuccess(ArrayList<ProductSYFPB> result) {
                // Results arriving after isFragmentDetach() returns true are dropped, so the list
                // is not touched once the fragment is detached.
                if (!isFragmentDetach()) {
                    showItems(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                }
            }

            @Override
            public void onComplete() {
                // Ends the refresh animation; the empty view is looked up and attached only the
                // first time, since the check skips it once one is set.
                mPtrFrame.refreshComplete();
                if (recyclerView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    recyclerView.setEmptyView(emptyView);
                }
            }
        }));
    }

    private void loadZrzqSyfpList(String id) {
        // Transfer products use a separate request with a different row type, which
        // convertZrzqToSyfp maps onto ProductSYFPB so the same adapter can show it.
        addRequest(RequestFactory.getInstance().getZrzqDistribution(id, new ResultCallback<ArrayList<ProductZRZQSYFPB>>() {
            @Override
            public void onSuccess(ArrayList<ProductZRZQSYFPB> result) {
                if (!isFragmentDetach()) {
                    showItems(convertZrzqToSyfp(result));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                }
            }

            @Override
            public void onComplete() {
                mPtrFrame.refreshComplete();
                if (recyclerView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    recyclerView.setEmptyView(emptyView);
                }
            }
        }));
    }

    /**
     * Maps each payback row to a schedule row: planned payback date to PROFIT_DATE, payback
     * capital to PRINCIPAL, payback interest to INTEREST. A null input returns null, which
     * showItems ignores, while an empty input yields an empty list that clears the display.
     */
    private ArrayList<ProductSYFPB> convertZrzqToSyfp(ArrayList<ProductZRZQSYFPB> result) {
        if (result == null) {
            return null;
        }
        ArrayList<ProductSYFPB> syfpBS = new ArrayList<>();
        for (ProductZRZQSYFPB zrzqsyfpb : result) {
            ProductSYFPB syfpb = new ProductSYFPB();
            syfpb.setPROFIT_DATE(zrzqsyfpb.getPLAN_PAYBACK_DATE());
            syfpb.setPRINCIPAL(zrzqsyfpb.getPAYBACK_CAPTAIL());
            syfpb.setINTEREST(zrzqsyfpb.getPAYBACK_INTEREST());
            syfpBS.add(syfpb);
        }
        return syfpBS;
    }

    /**
     * A null result keeps the previous rows on screen; a non-null one, even empty, replaces them.
     * Clearing and refilling the shared list keeps the adapter's reference valid, and
     * notifyDataSetChanged redraws every row.
     */
    private void showItems(ArrayList<ProductSYFPB> result) {
        if (null != result) {
            items.clear();
            items.addAll(result);
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's list is the same instance as items, so the fragment's field is left empty
        // as well.
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_syfp_list;
    }

    @Override
    protected String getPageName() {
        return "计划收益分配表";
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Renders each schedule row in layout_product_invest_item, reusing that layout's three text
     * views for date, principal and interest.
     */
    private class ProductSyfpAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private int listGrayColor;
        private ArrayList<ProductSYFPB> items;

        public ProductSyfpAdapter(Context context, @NonNull LoadMoreRecycleView recyclerView, ArrayList<ProductSYFPB> items) {
            super(recyclerView);
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.listGrayColor = context.getResources().getColor(R.color.color_list_gray);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ItemViewHolder(inflater.inflate(R.layout.layout_product_invest_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ItemViewHolder syfphHolder = (ItemViewHolder) holder;
            ProductSYFPB syfpb = items.get(position);
            // tv_name gets the date, tv_money the principal as plain String.valueOf text, and
            // tv_time the interest formatted by MoneyUtils.formatMoney.
            syfphHolder.nameText.setText(syfpb.getPROFIT_DATE());
            syfphHolder.moneyText.setText(String.valueOf(syfpb.getPRINCIPAL()));
            syfphHolder.timeText.setText(MoneyUtils.formatMoney(syfpb.getINTEREST()));
            // Alternates backgrounds by position: rows 0, 2, 4 are white and rows 1, 3, 5 use
            // color_list_gray.
            if (position % 2 == 0) {
                syfphHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                syfphHolder.itemView.setBackgroundColor(listGrayColor);
            }
        }

        @Override
        public int getDataSize() {
            // A null list counts as zero rows.
            if (null != items) {
                return items.size();
            } else {
                return 0;
            }
        }

        public void clearItems() {
            if (null != items) {
                items.clear();
            }
        }

        class ItemViewHolder extends LoadMoreViewHolder {
            TextView nameText;
            TextView moneyText;
            TextView timeText;

            public ItemViewHolder(View rootView) {
                super(rootView);
                nameText = (TextView) rootView.findViewById(R.id.tv_name);
                moneyText = (TextView) rootView.findViewById(R.id.tv_money);
                timeText = (TextView) rootView.findViewById(R.id.tv_time);
            }
        }
    }
}
