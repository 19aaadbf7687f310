/*
 * Shows a paged list of customer entries for one date, each row giving name, phone, product,
 * outstanding amount and end time, grouped under invest-time headers. The base page calls
 * loadData, which fetches page pageNum in chunks of 10 through RequestFactory. The load-more
 * listener bumps pageNum and fetches again, and showDetails merges each result into the details
 * list that the adapter reads directly. A separate title view above the list is set by
 * StickyHeaderHelper through positionCallback to the invest time of the position it reports.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.NSDHTItemDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.StickyHeaderHelper;
import com.belvitix.puyitou.widget.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYNetShopDHTDetailFragment extends BasePageFragment {
    /**
     * Bundle key that carries the date from newInstance to onGetArguments.
     */
    private static final String ARG_DATE_TIME = "arg_date_time";

    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;
    @BindView(R.id.tv_day)
    TextView tvTitle;

    private StickyHeaderHelper stickyHeaderHelper;
    /**
     * Page index starting at 1; page 1 replaces the list, and higher pages append to it.
     */
    private int pageNum = 1;
    private String dateTime;
    private DHTDetailAdapter adapter;
    private List<NSDHTItemDetail> details;
    /**
     * Set after the first successful response so that later loadData calls do not fetch page 1
     * again.
     */
    private boolean loaded = false;

    /**
     * A null or empty dateTime is accepted here, but loadDetails then returns without a request,
     * so the list stays empty and loaded stays false.
     */
    public static PYNetShopDHTDetailFragment newInstance(@Nullable String dateTime) {
        Bundle args = new Bundle();
        args.putString(ARG_DATE_TIME, dateTime);
        PYNetShopDHTDetailFragment fragment = new PYNetShopDHTDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);

        dateTime = arguments.getString(ARG_DATE_TIME);
    }

    @Override
    protected void initViews() {
        // The adapter keeps this same list instance, so showDetails only has to change it and call
        // notifyDataSetChanged.
        details = new ArrayList<>();
        adapter = new DHTDetailAdapter(getActivity(), listView, details);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before fetching so the request asks for the next page and showDetails
                // appends instead of clearing.
                pageNum++;
                loadDetails();
            }
        });

        // Hidden until the first page shows whether there is any row to title.
        tvTitle.setVisibility(View.GONE);
        stickyHeaderHelper = new StickyHeaderHelper();
        stickyHeaderHelper.attach(listView, tvTitle, positionCallback);
    }

    /**
     * Requests page pageNum with page size 10 for dateTime and routes the result to showDetails.
     */
    private void loadDetails() {
        if (TextUtils.isEmpty(dateTime)) {
            return;
        }

        addRequest(RequestFactory.getInstance().getDhtItemDetails(pageNum, 10, dateTime, new ResultCallback<List<NSDHTItemDetail>>() {
            @Override
            public void onSuccess(List<NSDHTItemDetail> data) {
                showDetails(data);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    // Load-more is turned off after a failed page before onHttpError reports the
                    // code and message.
                    listView.setLoadMoreEnable(false);
                    onHttpError(code, message);
                }
            }

            @Override
            public void onComplete() {
                // The empty view is attached once, on the first completed request whether it
                // succeeded or failed; the null check keeps later pages from attaching it again.
                if (listView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setEmptyView(emptyView);
                }
            }
        }));
    }

    private void showDetails(List<NSDHTItemDetail> data) {
        // Page 1 is a fresh load, so earlier rows are dropped before the new ones are added.
        if (pageNum == 1) {
            details.clear();
        }
        if (data != null) {
            details.addAll(data);
            // A full page of 10 means more may follow: 10 rows keep load-more on, while 7 rows
            // turn it off. A null result leaves both the list and the load-more state as they
            // were.
            listView.setLoadMoreEnable(data.size() >= 10);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only the first page sets the floating title, to the invest time of row 0; later changes
        // come through positionCallback.
        if (pageNum == 1) {
            if (details.size() > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(adapter.getInvestTime(0));
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        loaded = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attach made in initViews; the null check covers a fragment destroyed before
        // initViews ran.
        if (stickyHeaderHelper != null) {
            stickyHeaderHelper.detach();
        }
    }

    @Override
    protected void loadData() {
        // Fetches only until a page has loaded successfully; after that, showing the page again
        // keeps the current rows.
        if (!loaded) {
            loadDetails();
        }
    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_income_detail_product;
    }

    @Override
    protected String getPageName() {
        return "网店定活通详情";
    }

    @Override
    protected void loadNetData() {
        // do nothing
    }

    /**
     * Reads rows from the fragment's details list and also tells StickyHeaderHelper which
     * positions start a new invest-time group.
     */
    private class DHTDetailAdapter extends LoadMoreAdapter implements StickyHeaderHelper.HeaderCheck {
        private final LayoutInflater inflater;
        private final List<NSDHTItemDetail> items;

        DHTDetailAdapter(Context context, LoadMoreRecycleView recycleView, List<NSDHTItemDetail> items) {
            super(recycleView);
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new DHTDetailViewHolder(inflater.
                    inflate(R.layout.fragment_netshop_income_detail_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            DHTDetailViewHolder vh = (DHTDetailViewHolder) holder;
            NSDHTItemDetail detail = items.get(position);
            vh.tvName.setText(detail.getCUSTOMER_USER_NAME());
            vh.tvPhone.setText(detail.getCUSTOMER_PHONENUM());
            vh.tvProductName.setText(detail.getPRODUCT_NAME());
            vh.tvAmount.setText(getContext().getString(R.string.ns_dht_balance,
                    MoneyUtils.format(detail.getUNPAY_BACK_AMOUNT())));
            // A zero balance hides the amount with INVISIBLE, which keeps its space in the row,
            // whereas an empty end time removes the date with GONE.
            if (MoneyUtils.isEqual(0.0, detail.getUNPAY_BACK_AMOUNT())) {
                vh.tvAmount.setVisibility(View.INVISIBLE);
            } else {
                vh.tvAmount.setVisibility(View.VISIBLE);
            }
            vh.tvDate.setText(getContext().getString(R.string.ns_dht_date, detail.getENDTIME()));
            if (TextUtils.isEmpty(detail.getENDTIME())) {
                vh.tvDate.setVisibility(View.GONE);
            } else {
                vh.tvDate.setVisibility(View.VISIBLE);
            }

            // Each row that starts a group shows its own day label, so the groups stay marked
            // inside the list as well as in the floating title.
            if (isStickyPosition(position)) {
                String item = getInvestTime(position);
                vh.tvDay.setVisibility(View.VISIBLE);
                vh.tvDay.setText(item);
            } else {
                vh.tvDay.setVisibility(View.GONE);
            }
        }

        @Override
        public int getDataSize() {
            return items == null ? 0 : items.size();
        }

        /**
         * Row 0 always starts a group; any other row starts one when its invest time differs from
         * the row above, so times A, A, B mark positions 0 and 2.
         */
        @Override
        public boolean isStickyPosition(int position) {
            String pt = getInvestTime(position);
            if (position == 0) {
                return true;
            } else {
                String cur = getInvestTime(position - 1);
                return !pt.equals(cur);
            }
        }

        /**
         * Positions at or beyond the item count give null instead of throwing.
         */
        String getInvestTime(int position) {
            if (position < items.size()) {
                return items.get(position).getINVEST_TIME();
            }
            return null;
        }

        class DHTDetailViewHolder extends LoadMoreViewHolder {
            TextView tvName, tvAmount, tvDate, tvProductName, tvPhone, tvDay;

            /**
             * Looks each field view up once per holder, so binding only sets text and visibility.
             */
            public DHTDetailViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
                tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
                tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            }
        }
    }

    /**
     * As a field initialiser this exists from construction, so it is ready when initViews passes
     * it to attach; each reported position sets the title to that row's invest time.
     */
    private StickyHeaderHelper.PositionCallback positionCallback = new StickyHeaderHelper.PositionCallback() {
        @Override
        public void onPositionChanged(int position) {
            if (adapter != null) {
                tvTitle.setText(adapter.getInvestTime(position));
            }
        }
    };
}
