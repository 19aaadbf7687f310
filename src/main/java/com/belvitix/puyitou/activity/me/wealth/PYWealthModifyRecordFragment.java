/*
 * Shows a paged, pull-to-refresh list of asset modification records grouped by insert time, with a
 * floating date header. initViews builds the adapter over a shared records list. Load-more
 * advances pageNo and pull-to-refresh resets it to 1, and both then call loadData, which starts an
 * AssetRecordListRequest for that page. On success, page 1 clears the list before appending. The
 * load-more footer stays enabled while the server total exceeds the adapter's item count.
 * StickyHeaderHelper reports the top position, and the header shows the insert time at that
 * position.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.WealthModifyRecord;
import com.belvitix.puyitou.net.http.newrequest.account.AssetRecordListRequest;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.StickyHeaderHelper;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产修改记录
 */
public class PYWealthModifyRecordFragment extends BaseFragment {

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView rcvList;
    @BindView(R.id.tv_day)
    TextView tvTitle;

    ListAdapter adapter;
    private StickyHeaderHelper stickyHeader;
    /**
     * One-based page number sent to the server; incremented before each load-more request and
     * reset to 1 on refresh.
     */
    int pageNo = 1;

    /**
     * The same list instance is handed to the adapter, so adapter.clear and addRecords change it;
     * the fragment only creates it.
     */
    private ArrayList<WealthModifyRecord.RowsBean> records;
    /**
     * Called by the sticky helper as the top position changes while scrolling; getInsertTimeAt
     * returns null at or past the end of records, which sets empty text.
     */
    private StickyHeaderHelper.PositionCallback headerListener = new StickyHeaderHelper.PositionCallback() {
        @Override
        public void onPositionChanged(int position) {
            if (adapter != null) {
                tvTitle.setText(adapter.getInsertTimeAt(position));
            }
        }
    };
    /**
     * Holds only the latest request; each loadData replaces it.
     */
    private AssetRecordListRequest request;

    public static PYWealthModifyRecordFragment newInstance() {
        return new PYWealthModifyRecordFragment();
    }

    @Override
    protected void initViews() {
        // The list and adapter are created before the listeners below, because the refresh and
        // load-more paths use the adapter.
        records = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), rcvList, records);
        rcvList.setAdapter(adapter);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider,
                R.dimen.divider_height, 1, R.dimen.divider_margin));
        rcvList.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadData();
            }
        });
        // Hidden until a non-empty first page arrives.
        tvTitle.setVisibility(View.GONE);
        stickyHeader = new StickyHeaderHelper();
        stickyHeader.attach(rcvList, tvTitle, headerListener);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                loadData();
            }
        });
        // Posted with a 100 ms delay; autoRefresh leads to onRefreshBegin, which loads page 1 for
        // the first display.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * Left empty: loading here is driven only by refresh and load-more.
     */
    @Override
    protected void loadNetData() {

    }

    private void loadData() {
        // pageNo is read when the request is built and sent as a string.
        request = new AssetRecordListRequest(String.valueOf(pageNo));
        request.setCallback(new BaseFragment.RequestCallback<WealthModifyRecord>() {
            @Override
            public void onSuccess(Request call, ApiResult<WealthModifyRecord> result) {
                // Responses that arrive after the fragment detaches are dropped, so detached views
                // aren't touched.
                if (!isFragmentDetach()) {
                    // Reads the field at response time, not the page the request was built with.
                    if (pageNo == 1) {
                        adapter.clear();
                        tvTitle.setText(null);
                    }
                    if (result.getData() != null && result.getData().getRows() != null && result.getData().getRows().size() > 0) {
                        adapter.addRecords(result.getData().getRows());
                        // Example: with total 25, an item count of 20 keeps load-more on; once the
                        // count reaches 25 it turns off.
                        rcvList.setLoadMoreEnable(result.getData().getTotal() > adapter.getItemCount());
                        if(pageNo == 1) {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(adapter.getInsertTimeAt(0));
                        }
                    } else {
                        // An empty or missing page hides the header on any page, since this branch
                        // doesn't check pageNo.
                        tvTitle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<WealthModifyRecord> result) {
                // Runs after success or failure, so result may be null here.
                super.onFinish(call, result);
                mPtrFrame.refreshComplete();
                // The empty view is attached only after the first request finishes, so the empty
                // state can't appear before any response.
                if (rcvList.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    rcvList.setEmptyView(emptyView);
                }
            }
        });
        request.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_modify_record;
    }

    /**
     * Adapter over the fragment's shared list. It also tells StickyHeaderHelper which positions
     * start a new date group.
     */
    static class ListAdapter extends LoadMoreAdapter implements StickyHeaderHelper.HeaderCheck {
        private final LayoutInflater inflater;
        private final ArrayList<WealthModifyRecord.RowsBean> records;

        public ListAdapter(@NonNull Context context, LoadMoreRecycleView view,
                           ArrayList<WealthModifyRecord.RowsBean> list) {
            super(view);
            inflater = LayoutInflater.from(context);
            records = list;
        }

        @Override
        public boolean isStickyPosition(int position) {
            String curName = getInsertTimeAt(position);
            // Position 0 always starts a group; any other position starts one when its insert time
            // differs from the one before. Example: times A, A, B make positions 0 and 2 sticky.
            return position != 0 ? !curName.equals(getInsertTimeAt(position - 1)) : true;
        }

        String getInsertTimeAt(int position) {
            // Positions at or past the end of the data yield null instead of throwing.
            if (position < records.size()) {
                return records.get(position).getInsertTime();
            }
            return null;
        }


        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup viewGroup) {
            return new ViewHolder(inflater.inflate(R.layout.item_wealth_modify_record, viewGroup, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ViewHolder vHolder = (ViewHolder) holder;
            WealthModifyRecord.RowsBean recordBean = records.get(position);
            // Example: account "Cash" with module "Fund" shows "Cash-Fund". If either name is
            // empty, only the account name is used. The chosen name is the span styled at size 14
            // in black within the formatted title.
            if (!TextUtils.isEmpty(recordBean.getAccountName()) && !TextUtils.isEmpty(recordBean.getModuleName())
                    && !recordBean.getAccountName().equals(recordBean.getModuleName())) { // 账户与资产相同只展示一个。
                String content = (recordBean.getAccountName() + "-" + recordBean.getModuleName());
                vHolder.tvLeft.setText(MultiSpanUtil.create(R.string.title_fund_situtation, content, "金额变更")
                        .select(content).textSize(14).colorRes(R.color.color_black1).build());
            } else {
                vHolder.tvLeft.setText(MultiSpanUtil.create(R.string.title_fund_situtation, recordBean.getAccountName(), "金额变更")
                        .select(recordBean.getAccountName()).textSize(14).colorRes(R.color.color_black1).build());
            }
            if (recordBean.getModule() == 1) { // module = 1，显示红色
                vHolder.tvRight.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
            } else { // 其他显示绿色
                vHolder.tvRight.setTextColor(ToastUtil.getColor(R.color.colorTextGreen));
            }
            vHolder.tvRight.setText(recordBean.getShowAmount());

            // 显示 日期 标示
            if (isStickyPosition(position)) {
                String title = getInsertTimeAt(position);
                vHolder.tvTitle.setVisibility(View.VISIBLE);
                vHolder.tvTitle.setText(title);
            } else {
                vHolder.tvTitle.setVisibility(View.GONE);
            }
        }

        @Override
        public int getDataSize() {
            return records.size();
        }

        /**
         * Both mutators call notifyDataSetChanged, so every visible row is rebound after each
         * page.
         */
        public void clear() {
            records.clear();
            notifyDataSetChanged();
        }

        public void addRecords(List<WealthModifyRecord.RowsBean> list) {
            records.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * The fields are filled by ButterKnife.bind through the matching binding class and cleared
         * by its unbind.
         */
        class ViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_left)
            TextView tvLeft;
            @BindView(R.id.tv_right)
            TextView tvRight;
            @BindView(R.id.tv_day)
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
