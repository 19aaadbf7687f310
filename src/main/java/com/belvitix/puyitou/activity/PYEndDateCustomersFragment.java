/*
 * Shows a paged list of customers whose end dates are coming or past, under two tabs. A
 * pull-to-refresh resets the list to page 1, and scrolling to the end asks for the next page; both
 * paths go through loadCustomers. loadCustomers picks the endpoint by tabType, and every request
 * reports to the one listCallback. showCustomers then replaces or appends rows in a list that the
 * fragment and its adapter share. Switching tabs resets the page and list, then starts a refresh,
 * and initViews must run first because it creates that list and the adapter.
 */
package com.belvitix.puyitou.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.EndDateCustomer;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 介绍：到期客户列表
 */

public class PYEndDateCustomersFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rotate_header_web_view_frame) PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lrv_list) LoadMoreRecycleView listView;
    @BindView(R.id.tv_past) TextView tvTabPast;
    @BindView(R.id.tv_coming) TextView tvTabComing;
    /**
     * Pages start at 1: a refresh or tab switch sets this back to 1, and load-more raises it by
     * one before each request.
     */
    private int page = 1;
    /**
     * The adapter gets this same list instance, so clearing or adding here changes what the
     * adapter shows.
     */
    private ArrayList<EndDateCustomer> customers;
    private CustomerAdapter adapter;
    private int tabType = 0;//  0 coming   1 past

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onDetach() {
        super.onDetach();
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_end_date_customer;
    }

    @Override protected void initViews() {
        customers = new ArrayList<>();
        // The adapter keeps a reference to customers rather than a copy, so showCustomers only
        // needs to notify it.
        adapter = new CustomerAdapter(getActivity(), listView, customers);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Raised before the request, so after a first page of 10 rows the next load asks
                // for page 2.
                page++;
                loadCustomers();
            }
        });
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView instead of the content view passed in, so the header can be
                // pulled only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes showCustomers replace the rows instead of appending them.
                page = 1;
                loadCustomers();
            }
        });

        tvTabComing.setSelected(true);
        tvTabPast.setSelected(false);
        tabType = 0;

        // autoRefresh fires onRefreshBegin, so the first load of the coming tab starts 100 ms
        // after the views are set up.
        mPtrFrame.postDelayed(new Runnable() {
            @Override public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    @Override protected void loadNetData() {
    }

    private void loadCustomers() {

        // The page size of 10 must match the size check in showCustomers, which decides whether
        // load-more stays on.
        if (tabType == 0) {
            addRequest(RequestFactory.getInstance().getEndDateCustomers(page, 10, listCallback));
        } else {
            addRequest(RequestFactory.getInstance().getEndDateCustomersAlt(page, 10, listCallback));
        }
    }

    /**
     * Both tabs, refreshes and load-more requests share this callback, so it reads the current
     * page field to decide between replacing and appending.
     */
    private ResultCallback<ArrayList<EndDateCustomer>> listCallback = new ResultCallback<ArrayList<EndDateCustomer>>() {
        @Override public void onSuccess(ArrayList<EndDateCustomer> endDateCustomers) {
            // Once the fragment is detached, results are dropped so its views are not touched.
            if (isFragmentDetach()) return;
            showCustomers(endDateCustomers);
        }

        @Override public void onFailure(int code, String message) {
            if (isFragmentDetach()) return;
            onHttpError(code, message);
        }

        // Has no detach check; it stops the pull header and, only the first time, attaches the
        // layout's android.R.id.empty view, so the empty state can show only after a load has
        // finished.
        @Override public void onComplete() {
            mPtrFrame.refreshComplete();
            if (listView.getEmptyView() == null) {
                View v = rootView.findViewById(android.R.id.empty);
                listView.setEmptyView(v);
            }
        }
    };

    private void showCustomers(ArrayList<EndDateCustomer> list) {
        // Page 1 replaces the list: a refresh that returns 7 rows clears the old ones, adds 7, and
        // turns load-more off because 7 < 10.
        if (page == 1) {
            customers.clear();
        }
        // A null result still clears the rows on page 1, but leaves the load-more setting as it
        // was.
        if (list != null) {
            customers.addAll(list);
            // Exactly 10 rows turns load-more on even if no more exist; a later empty page (0 <
            // 10) then turns it off.
            listView.setLoadMoreEnable(list.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void switchToComingTab() {
        tvTabComing.setSelected(true);
        tvTabPast.setSelected(false);
        tabType = 0;
        page = 1;
        // Clears only a non-empty list; adapter.clearCustomers clears the same shared list again
        // and redraws the rows.
        if (customers != null && customers.size() > 0) {
            customers.clear();
            if (adapter != null) {
                adapter.clearCustomers();
            }
        }
        // autoRefresh goes through onRefreshBegin, which loads page 1 from the endpoint for the
        // new tabType.
        mPtrFrame.autoRefresh();
    }

    private void switchToPastTab() {
        tvTabComing.setSelected(false);
        tvTabPast.setSelected(true);
        tabType = 1;
        page = 1;
        if (customers != null && customers.size() > 0) {
            customers.clear();
            if (adapter != null) {
                adapter.clearCustomers();
            }
        }
        mPtrFrame.autoRefresh();
    }
    @Override protected String getPageName() {
        return "客户详情";
    }

    @OnClick({ R.id.tv_past, R.id.tv_coming }) @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_coming:
                // A tap on the tab that is already selected does nothing.
                if (tabType != 0) {
                    switchToComingTab();
                }
                break;
            case R.id.tv_past:
                if (tabType != 1) {
                    switchToPastTab();
                }
                break;
        }
    }

    /**
     * Binds each shared customer row to an item view; getDataSize reports how many rows the
     * adapter has.
     */
    static class CustomerAdapter extends LoadMoreAdapter {

        private final LayoutInflater inflater;
        private final ArrayList<EndDateCustomer> customers;
        private final int grayColor;

        public CustomerAdapter(Context context, LoadMoreRecycleView listView,
                ArrayList<EndDateCustomer> customers) {
            super(listView);
            inflater = LayoutInflater.from(context);
            this.customers = customers;
            // The gray row color is read once here, not on every bind.
            grayColor = context.getResources().getColor(R.color.color_list_gray);
        }

        @Override public LoadMoreAdapter.LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new CustomerViewHolder(inflater.inflate(R.layout.layout_customer_item, parent, false));
        }

        @Override public void bindItemHolder(LoadMoreAdapter.LoadMoreViewHolder itemHolder, int position) {
            CustomerViewHolder holder = (CustomerViewHolder) itemHolder;

            EndDateCustomer bean = customers.get(position);
            // The name view shows LOGIN_NAME, and the time view below shows USER_CNAME.
            String name = bean.getLOGIN_NAME();
            holder.nameView.setText(name);

            holder.timeView.setText(bean.getUSER_CNAME());

            // The amount goes through MoneyUtils.formatMoney and is then placed in the money_count
            // string.
            String money = inflater.getContext().getString(R.string.money_count, MoneyUtils.formatMoney(bean.getINVEST_AMOUNT()));
            holder.stateView.setText(money);

            // Rows alternate in color: position 0 is white, 1 is gray, 2 is white again.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(0xFFFFFFFF);
            } else {
                holder.itemView.setBackgroundColor(grayColor);
            }
        }

        @Override public int getDataSize() {
            return customers.size();
        }

        public class CustomerViewHolder extends LoadMoreAdapter.LoadMoreViewHolder {
            TextView nameView;
            TextView timeView;
            TextView stateView;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                stateView = (TextView) itemView.findViewById(R.id.tv_state);
            }
        }

        /**
         * Clears the list shared with the fragment and redraws the rows.
         */
        public void clearCustomers() {
            customers.clear();
            notifyDataSetChanged();
        }
    }

}
