/*
 * Screen shown after a combination rebalance succeeds, using the
 * fragment_combination_change_success layout. Its nested ListAdapter is built for plain String
 * rows, each shown in item_combination_change_success with a left and a right text view. initViews
 * creates the adapter with only a context.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;

/**
 * 组合调仓：调仓成功
 */

public class PYCombChangeSuccessFragment extends BaseFragment {

    private ListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combination_change_success;
    }

    @Override
    protected void initViews() {
        adapter = new ListAdapter(getContext());

    }

    @Override
    protected void loadNetData() {

    }


    /**
     * Every row gets view type 0, so a single layout serves the whole list.
     */
    static class ListAdapter extends BaseListAdapter{

        class ViewHolder extends BaseViewHolder{

            @BindView(R.id.tv_fund_left)
            TextView tvFundLeft;
            @BindView(R.id.tv_fund_right)
            TextView tvFundRight;


            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                // ButterKnife fills tvFundLeft and tvFundRight from the row view right after the
                // base holder is built.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object dataItem, int position) {
                // Because of the cast, the adapter's data must be Strings; anything else throws
                // ClassCastException when bound.
                bindText((String) dataItem, position);
            }

            public void bindText(String text, int position) {

            }
        }

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView, viewType);
        }

        @Override
        protected int getViewType(int index, @NonNull Object object) {
            // Forwards to getSuccessViewType so a subclass can choose view types from a typed
            // String instead of an Object.
            return getSuccessViewType(index, (String) object);
        }

        protected int getSuccessViewType(int index, @NonNull String object) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_combination_change_success;
        }
    }
}
