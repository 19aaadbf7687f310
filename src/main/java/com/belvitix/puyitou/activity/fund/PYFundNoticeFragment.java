/*
 * Lists a fund's notices ten at a time and opens a notice's detail when its row is tapped. The
 * fund code and name travel in the arguments bundle and are read in onAttach. initViews builds the
 * title, the shared notice list and its load-more adapter, then schedules the first page for 300
 * ms later. Each later page is requested when the list asks for more, and the results are appended
 * to the same list the adapter reads. Network callbacks skip their UI work once the fragment is
 * detached.
 */
package com.belvitix.puyitou.activity.fund;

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
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundNotice;
import com.belvitix.puyitou.model.FundNoticeDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.notice.NoticeDetailLauncher;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;

public class PYFundNoticeFragment extends BaseFundFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    LoadMoreRecycleView listView;
    @BindView(android.R.id.empty)
    TextView empty;

    private ListAdapter adapter;
    private ArrayList<FundNotice> notices;
    private String fundCode;
    private String fundName;
    /**
     * Page numbers start at 1 and only grow.
     */
    private int page = 1;

    public PYFundNoticeFragment() {
    }

    public static PYFundNoticeFragment newInstance(String fundCode, String fundName) {
        PYFundNoticeFragment fragment = new PYFundNoticeFragment();
        Bundle args = new Bundle();
        args.putString("fundCode", fundCode);
        args.putString("fundName", fundName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            fundCode = getArguments().getString("fundCode");
            fundName = getArguments().getString("fundName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_notice;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected String getPageName() {
        return "基金公告页";
    }

    @Override
    protected void initViews() {
        // The fund name is formatted into a string resource and rendered as HTML.
        String html = getString(R.string.fund_notice_title, fundName);
        tvTitle.setText(Html.fromHtml(html));

        notices = new ArrayList<>();
        // The adapter gets this same notices list, so when showNotices appends to it, that is what
        // fills the rows.
        adapter = new ListAdapter(getActivity(), listView, notices, new ListAdapter.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(FundNotice notice) {
                // A null notice is ignored; otherwise the detail is fetched by fund code, article
                // id and channel id.
                if (notice != null) {
                    loadNoticeDetail(notice.getFUND_CODE(), notice.getARTICLE_ID(), notice.getCHANNEL_ID());
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view's text also serves as a status line: it is set to loading before each
        // request and to empty once the request completes.
        listView.setEmptyView(empty);
        listView.addItemDecoration(new TopBottomSpaceItemDecoration(ScreenUtil.dpToPx(16.0F)));

        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Because page is incremented before the call, the second request asks for page 2.
                page++;
                loadNotices();
            }
        });
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotices();
            }
        }, 300);
    }

    @Override
    protected void loadNetData() {

    }

    private void loadNotices() {
        empty.setText(R.string.list_view_loading);
        // Requests the current page for this fund's code, with a page size of 10.
        addRequest(RequestFactory.getInstance().getFundNotices(fundCode, page, 10, new ResultCallback<ArrayList<FundNotice>>() {
            @Override
            public void onSuccess(ArrayList<FundNotice> values) {
                // Results that arrive after detachment are dropped, since the views may no longer
                // exist.
                if (!isFragmentDetach()) {
                    showNotices(values);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (!isFragmentDetach()) {
                    onHttpError(statusCode, error);
                }
            }

            @Override
            public void onComplete() {
                if (!isFragmentDetach()) {
                    empty.setText(R.string.list_view_empty);
                }
            }
        }));
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }

    private void showNotices(ArrayList<FundNotice> notices) {
        // A non-empty page is appended, and load-more stays on only for a full page. For example,
        // 10 notices enable it and 7 turn it off; an empty or null page also turns it off.
        if (notices != null && notices.size() > 0) {
            this.notices.addAll(notices);
            listView.setLoadMoreEnable(notices.size() >= 10 ? true : false);
        } else {
            listView.setLoadMoreEnable(false);
        }

        // The adapter is notified even when nothing was added.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadNoticeDetail(String fundCode, String articleId, int channelId) {
        addRequest(RequestFactory.getInstance().getFundNoticeDetail(fundCode, articleId, channelId, new HttpErrorCallback<FundNoticeDetail>() {
            @Override
            public void onSuccess(FundNoticeDetail item) {
                // A null detail is ignored; otherwise the title, content and display time go to
                // the notice detail screen.
                if (!isFragmentDetach() && item != null) {
                    NoticeDetailLauncher.openNoticeDetail(getActivity(), item.getTITLE(), item.getCONTENT(), item.getWEB_SHOWTIME());
                }
            }
        }), true);
    }

    /**
     * Feeds notices to the load-more list through the base adapter's hooks: createItemHolder
     * inflates a row, bindItemHolder fills it, and getDataSize reports how many notices there are.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private ArrayList<FundNotice> notices;
        private OnNoticeClickListener listener;

        public ListAdapter(Context context, @NonNull LoadMoreRecycleView listView, ArrayList<FundNotice> notices, OnNoticeClickListener listener) {
            super(listView);
            this.notices = notices;
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_notice, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            // The notice is taken at the holder's adapter position, and the click handler sends
            // that same captured notice, not a position.
            final FundNotice notice = notices.get(viewHolder.getAdapterPosition());
            viewHolder.tvTitle.setText(notice.getTITLE());
            viewHolder.tvContent.setText(notice.getTITLE());
            viewHolder.tvDate.setText(notice.getWEB_SHOWTIME());
            // If no listener was given, the rows get no click handler.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onNoticeClick(notice);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return notices.size();
        }

        interface OnNoticeClickListener {
            void onNoticeClick(FundNotice position);
        }

        /**
         * Row holder whose three text views are filled by ButterKnife.bind in its constructor.
         */
        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_date)
            TextView tvDate;

            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
