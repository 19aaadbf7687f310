/*
 * Shows a product's investment records in a pull-to-refresh list. newInstance stores the product
 * id and a transfer flag. initViews builds an adapter over a list the fragment owns, installs the
 * refresh handler and triggers an automatic refresh 100 ms later. Each refresh sends one of two
 * requests, chosen by the flag. Both callbacks feed showInvestItems, and the transfer callback
 * first converts its items to ProductInvestItem. The adapter and the fragment share one ArrayList
 * instance, which showInvestItems refills in place before notifying the adapter, so the reference
 * must never be replaced.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.ProductInvestItem;
import com.belvitix.puyitou.model.ProductZRZQInvestItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class PYProductInvestListFragment extends BaseFragment {
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;
    /**
     * The same instance is passed to the adapter in initViews; only its contents change afterward.
     */
    private ArrayList<ProductInvestItem> investItems;
    private InvestListAdapter investAdapter;

    public static PYProductInvestListFragment newInstance(String proId, boolean zrzq) {
        PYProductInvestListFragment fragment = new PYProductInvestListFragment();
        Bundle args = new Bundle();
        args.putString("id", proId);
        args.putBoolean("transfer", zrzq);
        fragment.setArguments(args);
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
        // Without arguments neither the adapter nor the refresh handler is set up, so the list
        // stays empty.
        if (getArguments() != null) {
            // Declared final because the anonymous refresh handler captures both values.
            final boolean transferProduct = getArguments().getBoolean("transfer");
            final String proId = getArguments().getString("id");
            investItems = new ArrayList<>();
            investAdapter = new InvestListAdapter(getActivity(), listView, investItems);
            listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(investAdapter);
            // Load-more paging is off, so each refresh fetches and replaces the whole list.
            listView.setLoadMoreEnable(false);
            mPtrFrame.setLastUpdateTimeRelateObject(this);
            mPtrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the list cannot scroll further up.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadInvestItems(transferProduct, proId);
                }
            });
            // autoRefresh is posted 100 ms after initViews rather than called directly; it
            // triggers onRefreshBegin and so the first load.
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrame.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * The request goes through addRequest, and its result arrives in investListCallback or
     * transferListCallback, depending on the flag.
     */
    private void loadInvestItems(boolean isTransfer, String proId) {
        if (isTransfer) {//转让标
            addRequest(RequestFactory.getInstance().getZrzqInvestList(proId, transferListCallback));
        } else {
            addRequest(RequestFactory.getInstance().getProductInvestList(proId, investListCallback));
        }
    }

    private void showInvestItems(ArrayList<ProductInvestItem> items) {
        // A null result leaves the current rows as they are, while an empty list clears them.
        if (items != null) {
            investItems.clear();
            investItems.addAll(items);
            if (investAdapter != null) {
                investAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_invest_list;
    }

    @Override
    protected String getPageName() {
        return "投资记录";
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Binds ProductInvestItem rows from the shared list; getDataSize gives LoadMoreAdapter the
     * item count, which is 0 when the list is null.
     */
    private class InvestListAdapter extends LoadMoreAdapter {
        private ArrayList<ProductInvestItem> items;
        private int grayColor;
        private final LayoutInflater inflater;

        public InvestListAdapter(Context context, @NonNull LoadMoreRecycleView recyclerView, ArrayList<ProductInvestItem> items) {
            super(recyclerView);
            inflater = LayoutInflater.from(context);
            this.items = items;
            grayColor = context.getResources().getColor(R.color.color_list_gray);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new InvestItemViewHolder(inflater.inflate(R.layout.layout_product_invest_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            InvestItemViewHolder investItemHolder = (InvestItemViewHolder) holder;
            ProductInvestItem item = items.get(position);
            investItemHolder.nameView.setText(item.getNAME());
            investItemHolder.amountView.setText(MoneyUtils.formatMoney(item.getINVEST_AMOUNT()));
            // Every space becomes a line break, so a value whose parts are separated by a space
            // shows on several lines.
            investItemHolder.timeView.setText(item.getINVEST_TIME().replace(" ", "\n"));
            if (item.isAutoInvest()) {
                investItemHolder.autoTagView.setVisibility(View.VISIBLE);
                // The listener is set or cleared on every bind because holders are recycled;
                // otherwise a non-auto row could keep a click handler from an earlier auto row.
                investItemHolder.autoTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityNavigator.openAutoHomePage(getActivity());
                    }
                });
            } else {
                // INVISIBLE hides the tag but keeps its layout space in the row.
                investItemHolder.autoTagView.setVisibility(View.INVISIBLE);
                investItemHolder.autoTagView.setOnClickListener(null);
            }
            // Alternating background: position 0 is white, position 1 gray, position 2 white
            // again.
            if (position % 2 == 0) {
                investItemHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                investItemHolder.itemView.setBackgroundColor(grayColor);
            }
        }

        @Override
        public int getDataSize() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        class InvestItemViewHolder extends LoadMoreViewHolder {
            TextView nameView;
            TextView amountView;
            TextView timeView;
            TextView autoTagView;

            public InvestItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                amountView = (TextView) itemView.findViewById(R.id.tv_money);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                autoTagView = (TextView) itemView.findViewById(R.id.tv_auto_tag);
            }
        }
    }

    /**
     * The success and failure handlers do nothing once the fragment is detached. onComplete always
     * ends the refresh indicator.
     */
    private ResultCallback<ArrayList<ProductInvestItem>> investListCallback = new ResultCallback<ArrayList<ProductInvestItem>>() {
        @Override
        public void onSuccess(ArrayList<ProductInvestItem> result) {
            if (!isFragmentDetach()) {
                showInvestItems(result);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (!isFragmentDetach()) {
                onHttpError(code, message);
            }
        }

        @Override
        public void onComplete() {
            mPtrFrame.refreshComplete();
            // The empty view is attached only once, after the first load completes, so it cannot
            // appear before any result has arrived.
            if (listView.getEmptyView() == null) {
                View emptyView = rootView.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
            }
        }
    };


    /**
     * Same flow as investListCallback, except that results are converted to ProductInvestItem
     * before they are shown.
     */
    private ResultCallback<ArrayList<ProductZRZQInvestItem>> transferListCallback = new ResultCallback<ArrayList<ProductZRZQInvestItem>>() {
        @Override
        public void onSuccess(ArrayList<ProductZRZQInvestItem> result) {
            if (!isFragmentDetach()) {
                showInvestItems(convertTransferItems(result));
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (!isFragmentDetach()) {
                onHttpError(code, message);
            }
        }

        @Override
        public void onComplete() {
            mPtrFrame.refreshComplete();
            if (listView.getEmptyView() == null) {
                View emptyView = rootView.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
            }
        }
    };

    /**
     * Copies only amount, date and user into new ProductInvestItem objects, so any other field
     * keeps its default; a null input returns null, which showInvestItems ignores. The method is
     * static and uses no fragment state.
     */
    private static ArrayList<ProductInvestItem> convertTransferItems(ArrayList<ProductZRZQInvestItem> zqList) {
        if (zqList == null) {
            return null;
        }
        ArrayList<ProductInvestItem> items = new ArrayList<>();
        for (ProductZRZQInvestItem zqItem : zqList) {
            ProductInvestItem item = new ProductInvestItem();
            item.setINVEST_AMOUNT(zqItem.getINVEST_AMOUNT());
            item.setINVEST_TIME(zqItem.getINVEST_DATE());
            item.setNAME(zqItem.getINVEST_USER());
            items.add(item);
        }
        return items;
    }


}
