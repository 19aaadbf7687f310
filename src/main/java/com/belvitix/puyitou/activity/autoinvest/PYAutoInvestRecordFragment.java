/*
 * Shows a paged list of auto-invest records fetched from the server, ten per request. initViews
 * builds the list with an adapter that shares the fragment's records list. loadData fetches the
 * current page, and each load-more event bumps pageIndex before fetching again. showRecords
 * appends every non-empty page to that shared list, refreshes the adapter and decides whether more
 * pages may be requested, while the loaded flag stops loadData from fetching again once rows have
 * arrived.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.AutoRecord;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYAutoInvestRecordFragment extends BasePageFragment {

    @BindView(R.id.rcv_list)
    LoadMoreRecycleView rcvList;
    @BindView(android.R.id.empty)
    TextView emptyView;

    /**
     * The adapter reads this same list instance, so rows added here appear after
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    List<AutoRecord.RowsBean> records;

    private ListAdapter adapter;

    /**
     * Starts at 1 and grows by one on each load-more event before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Set once a page with rows arrives; until then every loadData call repeats the request.
     */
    private boolean loaded = false;

    public static PYAutoInvestRecordFragment newInstance() {
        Bundle args = new Bundle();
        PYAutoInvestRecordFragment fragment = new PYAutoInvestRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setupList();
    }

    private void setupList() {
        // Needs rcvList and emptyView already bound, since both are used below.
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
                // Incremented before the request, so the first load more asks for page 2.
                pageIndex++;
                requestRecords();
            }
        });
        // Shown as placeholder text until the first request completes.
        emptyView.setText(R.string.list_view_loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_invest_record;
    }

    @Override
    protected String getPageName() {
        return "\u81ea\u52a8\u6295\u8d44-\u6295\u8d44\u8bb0\u5f55";
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void loadData() {
        // Prevents a refetch when the page is shown again after rows were loaded.
        if (loaded) {
            return;
        }
        requestRecords();
    }

    private void requestRecords() {
        // The page size is fixed at 10 here and must match the threshold in showRecords.
        addRequest(RequestFactory.getInstance().getAutoRecords(pageIndex, 10,
                new ResultCallback<AutoRecord>() {
                    @Override
                    public void onSuccess(AutoRecord autoRecord) {
                        showRecords(autoRecord);
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        // Errors are reported only while the fragment is still attached.
                        if (!isFragmentDetach()) {
                            onHttpError(status, message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Replaces the loading placeholder, so an empty list then reads as having
                        // no records.
                        emptyView.setText(R.string.no_invest_record);
                    }
                }));
    }

    private void showRecords(AutoRecord autoRecord) {
        // A null response, null rows or zero rows turn load more off and leave the list unchanged.
        if (autoRecord != null && autoRecord.getRows() != null && autoRecord.getRows().size() > 0) {
            loaded = true;
            records.addAll(autoRecord.getRows());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Load more stays on when the reported total is at least the page size: a total of 25
            // enables it, and 7 disables it.
            rcvList.setLoadMoreEnable(autoRecord.getTotal() >= 10);
        } else {
            rcvList.setLoadMoreEnable(false);
        }
    }

    /**
     * Supplies item holders and the row count to LoadMoreAdapter, reading rows from the list
     * passed in.
     */
    static class ListAdapter extends LoadMoreAdapter {

        private Context context;
        private List<AutoRecord.RowsBean> records;
        private final LayoutInflater inflater;

        public ListAdapter(Context context, @NonNull LoadMoreRecycleView rcvList,
                           @NonNull List<AutoRecord.RowsBean> records) {
            super(rcvList);
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.records = records;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.item_auto_record, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // position indexes straight into records, so it must stay below getDataSize.
            AutoRecord.RowsBean record = records.get(position);
            // The product name and invest time fill the format string, and Html.fromHtml lets its
            // markup style the text.
            listViewHolder.tvTitle.setText(
                    Html.fromHtml(
                            context.getString(R.string.auto_record_product_and_date,
                                    record.getPRODUCT_NAME(), record.getINVEST_TIME())));
            // With a rate above 0.0, the amount and the formatted rate are shown together;
            // otherwise, as with a rate of 0, only the formatted amount is shown.
            if (MoneyUtils.isGreaterThan(record.getAMOUNT_RATE(), 0.0)) {
                listViewHolder.tvAmount.setText(
                        Html.fromHtml(
                                context.getString(R.string.auto_hb_yuan,
                                        MoneyUtils.formatMoney(record.getINVEST_AMOUNT()),
                                        MoneyUtils.format(record.getAMOUNT_RATE()))
                        )
                );
            } else {
                listViewHolder.tvAmount.setText(
                        context.getString(R.string.money_yuan_string, MoneyUtils.formatMoney(record.getINVEST_AMOUNT()))
                );
            }
        }

        @Override
        public int getDataSize() {
            return records.size();
        }

        class ListViewHolder extends LoadMoreViewHolder {

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            public ListViewHolder(View itemView) {
                super(itemView);
                // Binding must come first, because tvAmount is null until then and applyFont needs
                // it.
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFont(tvAmount);
            }
        }

    }
}
