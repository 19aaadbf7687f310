/*
 * Screen for combination rebalancing. getLayoutId supplies a layout holding a RecyclerView of
 * CombinationChange rows, a tip text and a confirm button. initViews sets the title bar, adds
 * padded dividers and attaches a ListAdapter built with only a context. The nested ListAdapter
 * gives every row one view type and one item layout, and its holder casts each item before
 * binding.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.CombinationChange;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

/**
 * 组合调仓
 */

public class PYCombChangeFragment extends BaseFragment {

    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_change_confirm)
    Button mTvChangeConfirm;

    private ListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combination_change;
    }

    @Override
    protected void initViews() {
        initTitleBar();

        // Dividers use the shared divider colour and height, are inset by divider_margin, and are
        // drawn between vertically stacked rows.
        mRcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, LinearLayoutCompat.VERTICAL,
                R.dimen.divider_margin));
        // Fixed size lets RecyclerView skip re-measuring itself when items change, which holds
        // only while item updates leave the list's own size alone.
        mRcvList.setHasFixedSize(true);

        adapter = new ListAdapter(getContext());
        mRcvList.setAdapter(adapter);

    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onTitleRightClick() {

    }

    private void initTitleBar() {
        // Title mode 18 is passed as it stands; the right text is set only when the base class
        // returns a title bar view.
        setTitleMode(18);
        if (getTitleBarView() != null){
            getTitleBarView().setRightText("调仓策略说明");
        }
    }

    @OnClick(R.id.tv_change_confirm)
    public void onViewClicked() {
    }


    /**
     * Row adapter for CombinationChange items; every row gets view type 0 and the
     * item_combination_change layout.
     */
    static class ListAdapter extends BaseListAdapter{

        class ViewHolder extends BaseViewHolder{

            @BindView(R.id.tv_combination_before)
            TextView tvCombinationBefore;
            @BindView(R.id.tv_combination_after)
            TextView tvCombinationAfter;
            @BindView(R.id.tv_combination_before_amount)
            TextView getTvCombinationBeforeAmount;

            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object dataItem, int position) {
                // The cast is unchecked, so the adapter's data must hold only CombinationChange
                // objects, or binding throws ClassCastException.
                bindChange((CombinationChange) dataItem, position);
            }

            public void bindChange(CombinationChange change, int position) {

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
            return getChangeViewType(index, (CombinationChange) object);
        }

        protected int getChangeViewType(int index, @NonNull CombinationChange object) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_combination_change;
        }
    }
}
