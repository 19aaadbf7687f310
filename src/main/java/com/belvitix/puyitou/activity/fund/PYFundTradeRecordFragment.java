/*
 * Lists the trade records of one fund for one deposit account. The fund name, code and deposit
 * arrive in the argument Bundle, and initViews builds a non-paging list over tradeItems using the
 * row adapter of PYFundTradeDetailFragment. loadNetData then asks for the records by fund code and
 * deposit and refills that same list. The empty view also serves as the loading indicator: its
 * text reads loading while the request runs and switches to the empty message once the request
 * completes.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.SectionDividerItemDecoration;

import java.util.ArrayList;

/**
 * Trade records of one held fund on one deposit account, opened from the holding detail. The rows
 * look like those of PYFundTradeDetailFragment's list.
 */
public class PYFundTradeRecordFragment extends BaseFundFragment {
    /**
     * newInstance writes these keys and onGetArguments reads them back, so renaming one on only
     * one side leaves the matching field null.
     */
    private static final String KEY_FUND_NAME = "fundName";
    private static final String KEY_FUND_CODE = "fundCode";
    private static final String KEY_DEPOSIT = "deposit";

    private String fundName;
    private String fundCode;
    private String deposit;

    /**
     * The adapter is built over this list object, so loadNetData refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<FundTradeItem> tradeItems;
    private PYFundTradeDetailFragment.ListAdapter adapter;
    private TextView empty;

    public static PYFundTradeRecordFragment newInstance(String fundName, String fundCode, String deposit) {
        PYFundTradeRecordFragment fragment = new PYFundTradeRecordFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FUND_NAME, fundName);
        args.putString(KEY_FUND_CODE, fundCode);
        args.putString(KEY_DEPOSIT, deposit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        fundName = args.getString(KEY_FUND_NAME);
        fundCode = args.getString(KEY_FUND_CODE);
        deposit = args.getString(KEY_DEPOSIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_trade_record;
    }

    @Override
    protected String getPageName() {
        return "交易记录";
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(fundName);
        empty = findViewById(android.R.id.empty);

        LoadMoreRecycleView listView = findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tradeItems = new ArrayList<>();
        // The adapter is built over tradeItems, so the list must be created before this line.
        adapter = new PYFundTradeDetailFragment.ListAdapter(getActivity(), tradeItems, null);
        listView.setAdapter(adapter);
        listView.addItemDecoration(
                new SectionDividerItemDecoration(getResources(), R.color.color_divider, R.color.bg_setting, R.dimen.divider_height, R.dimen.divider_margin, R.dimen.divider_margin)
        );
        // Paging is off because loadNetData makes a single request with no page parameter.
        listView.setLoadMoreEnable(false);
        // Registered as the list's empty view; loadNetData changes only its text.
        listView.setEmptyView(empty);
    }

    @Override
    protected void loadNetData() {
        empty.setText(R.string.list_view_loading);
        addRequest(RequestFactory.getInstance().getTradeRecordsByFund(fundCode, deposit, new HttpErrorCallback<ArrayList<FundTradeItem>>() {
            @Override
            public void onSuccess(ArrayList<FundTradeItem> result) {
                // A detached fragment has no views to update. A null result leaves the rows from
                // the previous load as they are.
                if (isFragmentDetach() || result == null) return;
                // Clearing before adding makes a reload replace the rows instead of appending a
                // duplicate set.
                tradeItems.clear();
                tradeItems.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Once the request is complete the loading text gives way to the empty message,
                // with the same detach guard as onSuccess.
                if (!isFragmentDetach()) {
                    empty.setText(R.string.list_view_empty);
                }
            }
        }));
    }
}
