/*
 * Lists first-level accounts by chaining two requests. loadNetData asks for module "1", and only
 * once that reply arrives does loadAccounts ask for module "-1", whose rows are appended. Each row
 * is tagged with the module it was requested under. The row label and the arguments for
 * PYWealthModifyFragment both read that tag.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.UserAssetDic;
import com.belvitix.puyitou.net.http.newrequest.account.FirstAccountListRequest;

/**
 * 添加资产: the first-level accounts an entry can be added to, assets (module "1") first, then
 * liabilities (module "-1"). A tap opens the edit page (1797) in add mode for that account.
 */
public class PYWealthAddListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ListAdapter adapter;

    public static PYWealthAddListFragment newInstance() {
        return new PYWealthAddListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_list;
    }

    @Override
    protected void initViews() {
        setTitleText("添加资产");
        adapter = new ListAdapter(getContext());
        // data is the tapped row. The cast holds because this adapter only ever receives
        // UserAssetDic lists.
        adapter.setOnRecyclerViewItemClickListener((view, position, data) -> {
            UserAssetDic dic = (UserAssetDic) data;
            ActivityNavigator.openNormalPageWithBundle(getContext(), 1797,
                    PYWealthModifyFragment.createArguments(PYWealthModifyFragment.Type.Add, dic, dic.getModule()));
        });
        mRecyclerView = findViewById(R.id.rcv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadNetData() {
        // Starts the chain. The liability request is made from inside this request's callback.
        loadAccounts("1", true);
    }

    /**
     * The asset accounts replace the list; the liability accounts, asked for once those arrive,
     * are appended to them.
     */
    private void loadAccounts(final String module, final boolean first) {
        new FirstAccountListRequest(module).setCallback(new RequestCallback<UserAssetDic>() {
            @Override
            public void onSuccess(Request call, ApiResult<UserAssetDic> result) {
                // A detached fragment or a missing list ends the chain there. If the first reply
                // has no list, the liability request is never sent.
                if (isFragmentDetach() || result.getList() == null) {
                    return;
                }
                // The reply does not carry the module it was asked for, and the edit page
                // needs it.
                for (UserAssetDic dic : result.getList()) {
                    dic.setModule(module);
                }
                // The first reply replaces the rows, so a reload does not duplicate them.
                // updateData runs before the second request so that the appended liabilities
                // follow the assets.
                if (first) {
                    adapter.updateData(result.getList());
                    loadAccounts("-1", false);
                } else {
                    adapter.addMore(result.getList());
                }
            }
        }).start();
    }

    /**
     * One row layout and one view type for both modules. Only the label text tells them apart.
     */
    static class ListAdapter extends BaseListAdapter<UserAssetDic> {

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_wealth_base;
        }

        @Override
        protected int getViewType(int position, @NonNull UserAssetDic obj) {
            // Every row uses view type 0.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new ViewHolder(view, viewType);
        }

        class ViewHolder extends BaseViewHolder {
            TextView tvName;
            TextView tvModule;

            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                tvName = (TextView) itemView.findViewById(R.id.tv_second_left);
                tvModule = (TextView) itemView.findViewById(R.id.tv_second_right);
                // The flag in the shared row layout is hidden for this list.
                itemView.findViewById(R.id.tv_flag).setVisibility(View.GONE);
            }

            @Override
            public void onBindData(Object data, int position) {
                UserAssetDic dic = (UserAssetDic) data;
                tvName.setText(dic.getFirstAccountName());
                // Module "1" reads as 资产. Anything else, including "-1" or a null module, reads as
                // 负债.
                tvModule.setText("1".equals(dic.getModule()) ? "资产" : "负债");
            }
        }
    }
}
