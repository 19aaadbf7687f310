/*
 * Shows a paged list of auto-open records, fifteen per request, in the same way as the
 * invest-record list. initViews wires the list, adapter and load-more listener around one shared
 * records list. loadData fetches the current page unless rows were already loaded, and each
 * load-more event advances pageIndex and fetches again. showRecords appends each non-empty page
 * and decides whether load more stays available.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.AutoOpenRecord;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYAutoOpenRecordFragment extends BasePageFragment {

    @BindView(R.id.rcv_list)
    LoadMoreRecycleView rcvList;
    @BindView(android.R.id.empty)
    TextView emptyView;

    /**
     * Shared with the adapter by reference; rows appended here show after notifyDataSetChanged.
     */
    ArrayList<AutoOpenRecord.RowsBean> records;

    private ListAdapter adapter;

    private int pageIndex = 1;
    /**
     * Becomes true only once a non-empty page arrives, after which loadData does nothing.
     */
    private boolean loaded = false;

    public static PYAutoOpenRecordFragment newInstance() {
        Bundle args = new Bundle();
        PYAutoOpenRecordFragment fragment = new PYAutoOpenRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_open_record;
    }

    @Override
    protected void loadData() {
        if (loaded) {
            return;
        }
        requestRecords();
    }

    private void requestRecords() {
        // 15 is the page size and also the threshold checked in showRecords.
        addRequest(RequestFactory.getInstance().getAutoOpenRecords(pageIndex, 15,
                new HttpErrorCallback<AutoOpenRecord>() {
                    @Override
                    public void onSuccess(AutoOpenRecord autoOpenRecord) {
                        showRecords(autoOpenRecord);
                    }

                    @Override
                    public void onComplete() {
                        // Runs the base callback's completion handling before replacing the
                        // loading text.
                        super.onComplete();
                        emptyView.setText(R.string.no_invest_record);
                    }
                }));
    }

    @Override
    protected void initViews() {
        // Requires rcvList and emptyView to be bound already, since they are used below.
        records = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), rcvList, records);
        rcvList.setAdapter(adapter);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, 1,
                R.dimen.divider_margin));
        rcvList.setEmptyView(emptyView);
        rcvList.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request, so the first load more asks for
                // page 2.
                pageIndex++;
                requestRecords();
            }
        });
        emptyView.setText(R.string.list_view_loading);
    }

    final void showRecords(AutoOpenRecord autoOpenRecord) {
        // A null response, null rows or an empty page switch load more off and add nothing.
        if (autoOpenRecord != null && autoOpenRecord.getRows() != null && autoOpenRecord.getRows().size() > 0) {
            loaded = true;
            records.addAll(autoOpenRecord.getRows());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // A reported total of 30 keeps load more on; 12 turns it off.
            rcvList.setLoadMoreEnable(autoOpenRecord.getTotal() >= 15);
        } else {
            rcvList.setLoadMoreEnable(false);
        }
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void onPageHidden() {

    }

    static class ListAdapter extends LoadMoreAdapter {

        private Context context;
        private List<AutoOpenRecord.RowsBean> records;
        private final LayoutInflater inflater;

        public ListAdapter(Context context, @NonNull LoadMoreRecycleView rcvList,
                           @NonNull List<AutoOpenRecord.RowsBean> records) {
            super(rcvList);
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.records = records;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            // Inflated without attaching to parent; the RecyclerView attaches the row itself.
            return new ListViewHolder(inflater.inflate(R.layout.item_auto__open_record, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Reads straight from the shared list, so position must be under getDataSize.
            AutoOpenRecord.RowsBean record = records.get(position);
            // State and date are shown as returned, with no formatting.
            listViewHolder.tvState.setText(record.getState());
            listViewHolder.tvDate.setText(record.getDate());

        }

        @Override
        public int getDataSize() {
            return records.size();
        }

        /**
         * Holds the two row text views, bound by id in the constructor.
         */
        class ListViewHolder extends LoadMoreViewHolder {

            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_date)
            TextView tvDate;

            public ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
