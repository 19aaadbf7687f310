/*
 * Shows a fund's historical net values as a paged list that loads more rows on demand. Arguments
 * written by newInstance are read back in onAttach, initViews builds the adapter over the shared
 * netValues list, and loadNetValues fetches one page of twelve rows for the current page number.
 * Each successful page is appended to that same list, which the adapter reads by reference. The
 * load-more switch stays on only while pages come back full.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundNetValue;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import java.util.ArrayList;

public class PYFundHistoryNetValueFragment extends BaseFundFragment {
    private String fundCode;
    private String fundName;
    private int level;
    /**
     * Page number sent with each request; it starts at 1 and is raised before every load-more
     * fetch, so the first scroll-triggered request asks for page 2.
     */
    private int page = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(android.R.id.empty)
    TextView empty;
    private ListAdapter adapter;
    /**
     * Same list instance the adapter holds, so appending here and calling notifyDataSetChanged is
     * how new rows reach the screen.
     */
    private ArrayList<FundNetValue> netValues;

    public static PYFundHistoryNetValueFragment newInstance(String fundCode,
                                                            String fundName, int level) {
        PYFundHistoryNetValueFragment f = new PYFundHistoryNetValueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fundCode", fundCode);
        bundle.putString("fundName", fundName);
        bundle.putInt("level", level);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the three fields keep their defaults: null code, null name and level
        // 0.
        if (getArguments() != null) {
            fundCode = getArguments().getString("fundCode");
            fundName = getArguments().getString("fundName");
            level = getArguments().getInt("level");
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_history_netvalue;
    }

    @Override
    protected void initViews() {
        // The fund name is formatted into the title string and rendered with Html.fromHtml, so
        // markup in the resource text is shown as styling.
        String titleStr = getString(R.string.fund_net_value_title, fundName);
        tvTitle.setText(Html.fromHtml(titleStr));
        netValues = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), listView, netValues);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setEmptyView(empty);
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadNetValues();
            }
        });
        // Shown as the empty view until the first request completes, then replaced with the empty
        // message in onComplete.
        empty.setText(R.string.list_view_loading);
        // The first page is requested 300 ms after setup rather than immediately.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetValues();
            }
        }, 300);
    }

    @Override
    protected void loadNetData() {

    }

    private void loadNetValues() {
        // Requests 12 rows of the given page; the same 12 is the full-page threshold in
        // appendNetValues.
        addRequest(RequestFactory.getInstance().getFundNetValues(fundCode,
                level, page, 12, new ResultCallback<ArrayList<FundNetValue>>() {
                    @Override
                    public void onSuccess(ArrayList<FundNetValue> data) {
                        // Results and errors are dropped once the fragment is detached, so no
                        // views or lists are touched after that.
                        if (!isFragmentDetach()) appendNetValues(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isFragmentDetach()) onHttpError(code, msg);
                    }

                    @Override
                    public void onComplete() {
                        empty.setText(R.string.list_view_empty);
                    }
                }));
    }

    /**
     * Example: a page of 12 rows is appended and keeps load-more on; a page of 7 is appended and
     * turns it off; a null or empty page adds nothing and also turns it off.
     */
    private void appendNetValues(ArrayList<FundNetValue> data) {
        if (data != null && data.size() > 0) {
            netValues.addAll(data);
            if (adapter != null) adapter.notifyDataSetChanged();
            listView.setLoadMoreEnable(data.size() >= 12);
        } else {
            listView.setLoadMoreEnable(false);
        }
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }

    static class ListAdapter extends LoadMoreAdapter {
        private ArrayList<FundNetValue> netValues;

        private final LayoutInflater inflater;
        /**
         * Resolved once in the constructor, so binding a row needs no resource lookup.
         */
        private final int grayColor;

        public ListAdapter(Context context, @NonNull LoadMoreRecycleView recyclerView, ArrayList<FundNetValue> models) {
            super(recyclerView);
            netValues = models;
            inflater = LayoutInflater.from(context);
            grayColor = context.getResources().getColor(R.color.color_list_gray);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(
                    R.layout.layout_fund_net_value_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            FundNetValue netValue = netValues.get(listViewHolder.getAdapterPosition());
            listViewHolder.tvDate.setText(netValue.getDate());
            listViewHolder.tvNetValue.setText(MoneyUtils.format(netValue.getNetValue()));
            listViewHolder.tvTotal.setText(MoneyUtils.format(netValue.getTotalNetValue()));
            // Alternating stripes: position 0 is white, 1 gray, 2 white.
            if (position % 2 == 0) {
                listViewHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                listViewHolder.itemView.setBackgroundColor(grayColor);
            }
        }

        @Override
        public int getDataSize() {
            // Count of data rows only, as reported to the load-more base adapter.
            return netValues.size();
        }

        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_net_value)
            TextView tvNetValue;
            @BindView(R.id.tv_total)
            TextView tvTotal;

            ListViewHolder(View itemView) {
                super(itemView);
                // Binding must run first: until then the text-view fields are null and applyFont
                // would receive null.
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFont(tvNetValue);
                FontManager.getInstance().applyFont(tvTotal);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "历史净值页";
    }
}
