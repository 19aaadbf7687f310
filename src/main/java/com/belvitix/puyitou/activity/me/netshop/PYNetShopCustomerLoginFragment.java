/*
 * Shows one customer's login records as a list on a web-shop customer detail page. newInstance
 * stores the user id in the arguments, and onGetArguments reads it back. initViews creates an
 * empty list that the fragment and LoginAdapter share, and loadData fetches page 1 with a page
 * size of 10 unless an earlier request has completed. Results are appended to the shared list and
 * the adapter is refreshed. When the request finishes, the layout's android.R.id.empty view
 * becomes the list's empty view.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.NetShopCustomerLogin;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;

/** 网店--客户--登录信息 */
public class PYNetShopCustomerLoginFragment extends BasePageFragment {

    private String userId;
    /**
     * Nothing here changes this value, so every request asks for page 1.
     */
    private int page = 1;
    @BindView(R.id.rcv_list)
    LoadMoreRecycleView rcvList;

    /**
     * The adapter reads this same instance, so rows appear by appending here and notifying the
     * adapter.
     */
    private ArrayList<NetShopCustomerLogin> loginList;
    private LoginAdapter adapter;
    /**
     * Set in onComplete; once true, loadData sends no further request.
     */
    private boolean loaded = false;

    public static PYNetShopCustomerLoginFragment newInstance(String userId) {
        PYNetShopCustomerLoginFragment fragment = new PYNetShopCustomerLoginFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onGetArguments, or userId ends up null.
        args.putString("userid", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        super.onGetArguments(args);
        userId = args.getString("userid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_login;
    }

    @Override
    protected String getPageName() {
        return "我的网店-客户详情-登录信息";
    }

    @Override
    protected void initViews() {
        rcvList.setBackgroundColor(getResources().getColor(android.R.color.white));
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loginList = new ArrayList<>();
        // A null listener means bindItemHolder attaches no click handler to the rows.
        adapter = new LoginAdapter(getActivity(), rcvList, loginList, null);
        rcvList.setAdapter(adapter);
        rcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1,R.dimen.divider_margin));
        // No paging is triggered by scrolling, so the list holds at most what one request returns.
        rcvList.setLoadMoreEnable(false);
    }

    @Override
    protected void loadNetData() {
    }

    private void loadData5() {
        // The page size of 10 matches the threshold in addLogins that decides whether tv_limit is
        // shown.
        addRequest(RequestFactory.getInstance().getCustomerLogins(userId, page, 10, new ResultCallback<ArrayList<NetShopCustomerLogin>>() {

            @Override
            public void onSuccess(ArrayList<NetShopCustomerLogin> loginInfos) {
                // The response can arrive after the fragment is detached, so views and the list
                // are only touched while it is still attached.
                if (!isFragmentDetach()) {
                    addLogins(loginInfos);
                }
            }

            @Override
            public void onFailure(int retCode, String message) {
                if (!isFragmentDetach()) {
                    onHttpError(retCode, message);
                }
            }

            @Override
            public void onComplete() {
                if (!isFragmentDetach()) {
                    loaded = true;
                    // The empty view is attached only after the first response, so the placeholder
                    // is not shown while loading. The null check attaches it only once.
                    if (rcvList.getEmptyView() == null) {
                        View emptyView = rootView.findViewById(android.R.id.empty);
                        rcvList.setEmptyView(emptyView);
                    }
                }
            }
        }));
    }

    private void addLogins(ArrayList<NetShopCustomerLogin> loginInfos) {
        // A null or empty response leaves the list unchanged and tv_limit hidden.
        if (loginInfos != null && loginInfos.size() > 0) {
            loginList.addAll(loginInfos);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // A full page shows the tv_limit notice: 10 records show it, 9 do not.
            if (loginInfos.size() >= 10) {
                rootView.findViewById(R.id.tv_limit).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        if (!loaded) {
            loadData5();
        }
    }

    @Override
    protected void onPageHidden() {

    }

    private interface ItemClickListener {
        public void onItemClick(int position);
    }

    private static class LoginAdapter extends LoadMoreAdapter {
        private ArrayList<NetShopCustomerLogin> items;
        private PYNetShopCustomerLoginFragment.ItemClickListener listener;
        private final LayoutInflater inflater;

        LoginAdapter(Context context, LoadMoreRecycleView recyclerView, ArrayList<NetShopCustomerLogin> items, PYNetShopCustomerLoginFragment.ItemClickListener listener) {
            super(recyclerView);
            inflater = LayoutInflater.from(context);
            this.items = items;
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new PYNetShopCustomerLoginFragment.LoginAdapter.LoginViewHolder(inflater.inflate(R.layout.layout_customer_login, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder itemHolder, final int position) {
            LoginViewHolder viewHolder = (LoginViewHolder) itemHolder;
            // position indexes the shared list directly, so getDataSize must report that list's
            // size.
            NetShopCustomerLogin loginInfo = items.get(position);
            viewHolder.timeView.setText(loginInfo.getLOGIN_TIME());

            // getLoginFromIcon returns -1 for an unknown source. In that case the image is cleared
            // so a recycled holder does not keep the previous row's icon.
            int iconId = getLoginFromIcon(inflater.getContext(), loginInfo.getLOGIN_FROM());
            if (iconId > 0) {
                viewHolder.iconView.setImageResource(iconId);
            } else {
                viewHolder.iconView.setImageDrawable(null);
            }

            // Each bind replaces the handler, so a click reports the position this holder was last
            // bound to.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        listener.onItemClick(position);
                    }
                });
            }
        }

        /**
         * Compares loginFrom with localized strings, so matching depends on the device language. A
         * null or unmatched value returns -1.
         */
        private static int getLoginFromIcon(Context context, String loginFrom) {
            if (context.getString(R.string.login_from_pc).equals(loginFrom)) {
                return R.mipmap.ic_login_pc;
            } else if (context.getString(R.string.login_from_mobile).equals(loginFrom)) {
                return R.mipmap.ic_login_phone;
            } else if (context.getString(R.string.login_from_wechat).equals(loginFrom)) {
                return R.mipmap.ic_login_wechat;
            }
            return -1;
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        class LoginViewHolder extends LoadMoreViewHolder {

            TextView timeView;

            ImageView iconView;

            public LoginViewHolder(View itemView) {
                super(itemView);
                timeView = (TextView) itemView.findViewById(R.id.tv_date);
                // The icon comes from the view with id iv_product in layout_customer_login.
                iconView = (ImageView) itemView.findViewById(R.id.iv_product);
            }
        }
    }
}
