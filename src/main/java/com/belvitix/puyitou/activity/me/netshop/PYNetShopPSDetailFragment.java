/*
 * Shows a paged list of detail records for one date string given as a fragment argument, with a
 * pinned header above the list that follows the section of the top visible row. The date arrives
 * through newInstance and onGetArguments, loadData makes the first request once, and each
 * load-more raises pageNo and requests the next page of 10. Every response passes through
 * onDataLoaded, which replaces the shared items list on page 1 and appends to it otherwise; the
 * adapter renders that same list. Sections are runs of adjacent rows with equal INVEST_TIME
 * values, and StickyHeaderHelper reports positions so tvTitle shows the current run's value.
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
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.NSPSItemDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.StickyHeaderHelper;
import com.belvitix.puyitou.widget.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYNetShopPSDetailFragment extends BasePageFragment {
    /**
     * Bundle key that newInstance writes the date under and onGetArguments reads it back from.
     */
    private static final String ARG_DATE_TIME = "arg_date_time";
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;
    @BindView(R.id.tv_day)
    TextView tvTitle;

    /**
     * Sent with every request; when null or empty, requestDetails returns at once and nothing
     * loads.
     */
    private String dateTime;
    /**
     * Starts at 1, is incremented before each load-more request, and tells onDataLoaded whether to
     * replace or append.
     */
    private int pageNo = 1;
    /**
     * The same instance the adapter holds, so changes here appear once notifyDataSetChanged runs.
     */
    private List<NSPSItemDetail> items;
    private PSDetailAdapter adapter;

    /**
     * Set after the first response so that loadData does not request page 1 again when the page is
     * shown later.
     */
    private boolean dataLoaded = false;

    /**
     * A null date is stored as is and later stops requestDetails from sending anything.
     */
    public static PYNetShopPSDetailFragment newInstance(@Nullable String dateTime) {

        Bundle args = new Bundle();
        args.putString(ARG_DATE_TIME, dateTime);
        PYNetShopPSDetailFragment fragment = new PYNetShopPSDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_income_detail_product;
    }

    @Override
    protected String getPageName() {
        return "网店磐石详情";
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        dateTime = arguments.getString(ARG_DATE_TIME);
    }

    @Override
    protected void initViews() {
        items = new ArrayList<>();
        // The adapter receives the items reference itself, so onDataLoaded's clear and addAll are
        // what it displays.
        adapter = new PSDetailAdapter(getActivity(), listView, items);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request, so after page 1 the first load-more asks
                // for page 2.
                pageNo++;
                requestDetails();
            }
        });
        // Stays hidden until a first page with at least one row arrives.
        tvTitle.setVisibility(View.GONE);
        stickyHeader = new StickyHeaderHelper();
        stickyHeader.attach(listView, tvTitle, headerListener);
    }

    private StickyHeaderHelper stickyHeader;
    /**
     * Created when the fragment is constructed, before initViews builds the adapter, hence the
     * null check before reading section titles.
     */
    private StickyHeaderHelper.PositionCallback headerListener = new StickyHeaderHelper.PositionCallback() {
        @Override
        public void onPositionChanged(int position) {
            if (adapter != null) {
                tvTitle.setText(adapter.getSectionTitle(position));
            }
        }
    };

    private void requestDetails() {
        if (TextUtils.isEmpty(dateTime)) {
            return;
        }

        // Requests page pageNo with 10 rows for dateTime; the call is registered with the base
        // fragment through addRequest.
        addRequest(RequestFactory.getInstance().getPsItemDetails(pageNo, 10, dateTime, new ResultCallback<List<NSPSItemDetail>>() {
            @Override
            public void onSuccess(List<NSPSItemDetail> data) {
                onDataLoaded(data);
            }

            @Override
            public void onComplete() {
                // The empty view is looked up from rootView and attached only after the first
                // request completes, and is not looked up again afterwards.
                if (listView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    listView.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    private void onDataLoaded(List<NSPSItemDetail> data) {
        // A first-page response replaces the earlier rows instead of adding to them.
        if (pageNo == 1) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
            // Load more stays on only when a full page came back, e.g. 10 rows keep it on and 7
            // turn it off; a null page leaves the flag unchanged.
            listView.setLoadMoreEnable(data.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only page 1 sets the header directly, to the first row's title or hidden when empty;
        // later pages leave it to the sticky callback.
        if (pageNo == 1) {
            if (items.size() > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(adapter.getSectionTitle(0));
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        dataLoaded = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews attached the helper.
        if (stickyHeader != null) {
            stickyHeader.detach();
        }
    }

    @Override
    protected void onPageHidden() {

    }

    /**
     * Requests only while no response has been received yet.
     */
    @Override
    protected void loadData() {
        if (!dataLoaded) {
            requestDetails();
        }
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Renders rows from the fragment's items list; HeaderCheck lets StickyHeaderHelper ask which
     * positions start a section.
     */
    private class PSDetailAdapter extends LoadMoreAdapter implements StickyHeaderHelper.HeaderCheck {

        private final LayoutInflater inflater;
        private final List<NSPSItemDetail> items;

        PSDetailAdapter(Context context, LoadMoreRecycleView recyclerView, List<NSPSItemDetail> items) {
            super(recyclerView);
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new PSDetailViewHolder(inflater.inflate(R.layout.fragment_netshop_income_detail_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder viewHolder, int position) {
            PSDetailViewHolder holder = (PSDetailViewHolder) viewHolder;
            NSPSItemDetail model = items.get(position);
            holder.nameView.setText(model.getCUSTOMER_USER_NAME());
            holder.phoneView.setText(model.getCUSTOMER_PHONENUM());
            holder.productNameView.setText(model.getPRODUCT_NAME());
            // INVISIBLE keeps the amount's space in the row layout while showing nothing.
            holder.amountView.setVisibility(View.INVISIBLE);
            holder.dateView.setText(PYNetShopPSDetailFragment.this.getContext().getString(R.string.ns_dht_date, model.getENDTIME()));
            // The date text is always set, then hidden when ENDTIME is empty.
            if (TextUtils.isEmpty(model.getENDTIME())) {
                holder.dateView.setVisibility(View.GONE);
            } else {
                holder.dateView.setVisibility(View.VISIBLE);
            }

            // Only a row that starts a section shows its inline day label; the rest hide it
            // because holders are reused.
            if (isStickyPosition(position)) {
                String dateTime = getSectionTitle(position);
                holder.dayView.setVisibility(View.VISIBLE);
                holder.dayView.setText(dateTime);
            } else {
                holder.dayView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getDataSize() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isStickyPosition(int position) {
            String title = getSectionTitle(position);
            return position == 0 || !title.equals(getSectionTitle(position - 1));
        }

        /**
         * Returns the row's INVEST_TIME, or null for a position at or past the end of the list.
         */
        String getSectionTitle(int position) {
            if (position < items.size()) {
                return items.get(position).getINVEST_TIME();
            }
            return null;
        }

        class PSDetailViewHolder extends LoadMoreViewHolder {
            TextView nameView, amountView, dateView, productNameView, phoneView, dayView;

            public PSDetailViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                amountView = itemView.findViewById(R.id.tv_amount);
                dateView = itemView.findViewById(R.id.tv_date);
                productNameView = itemView.findViewById(R.id.tv_product_name);
                phoneView = itemView.findViewById(R.id.tv_phone);
                dayView = itemView.findViewById(R.id.tv_day);
            }
        }
    }

}
