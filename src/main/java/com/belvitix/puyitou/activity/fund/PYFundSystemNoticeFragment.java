/*
 * Shows a paged list of system notices on a fund screen. initViews builds the list, then asks for
 * the page held in currentPage after 300 ms. Each reply goes through showNotices, which clears the
 * rows on the first page, stores formatted content and appends the rows. Reaching the end of the
 * list raises currentPage and requests again. A tapped row is opened from NoticeDetailLauncher's
 * cached notices when that succeeds; otherwise its detail is fetched by id and opened from the
 * reply. The fragment and its adapter share one notices list, so changes show once
 * notifyDataSetChanged runs.
 */
package com.belvitix.puyitou.activity.fund;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.notice.NoticeDetailLauncher;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYFundSystemNoticeFragment extends BaseFundFragment {

    @BindView(R.id.rcv_list)
    LoadMoreRecycleView mRecycleView;

    @BindView(android.R.id.empty)
    TextView mEmpty;

    private List<NoticeModel.RowsEntity> notices;
    private ListAdapter adapter;

    /**
     * Page numbers start at 1, and showNotices treats a reply as a fresh load only while
     * currentPage still equals this value.
     */
    private static int firstPage = 1;
    private int currentPage = firstPage;

    public static PYFundSystemNoticeFragment newInstance(){
        PYFundSystemNoticeFragment fragment = new PYFundSystemNoticeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_system_notice;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        setupList();
        // The first request is deferred by 300 ms; postDelayed runs it on the main thread through
        // the root view.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNotices();
            }
        }, 300);
    }

    private void setupList() {
        notices = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), mRecycleView, notices, new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int noticeId) {
                // When the cache is null or openNoticeById returns false, the detail is fetched by
                // id instead.
                if(NoticeDetailLauncher.notices == null || !NoticeDetailLauncher.openNoticeById(getActivity(), NoticeDetailLauncher.notices, noticeId)) {
                    openNoticeDetail(noticeId);
                }
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new TopBottomSpaceItemDecoration(
                (int) getResources().getDimension(R.dimen.list_divider_height)));
        mRecycleView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that requestNotices fetches the next
                // one, e.g. page 2 after the first screen of page 1.
                currentPage++;
                requestNotices();
            }
        });
        // Starts hidden; it is handed to the list as its empty view only in requestNotices'
        // onComplete.
        mEmpty.setVisibility(View.INVISIBLE);
    }

    private void openNoticeDetail(final int noticeId) {
        addRequest(RequestFactory.getInstance().getNoticeDetailWithSub(noticeId, new HttpErrorCallback<NoticeDetailModel>() {
            @Override
            public void onSuccess(NoticeDetailModel result) {
                // The reply can arrive after the fragment is detached, when getActivity() may be
                // null, so opening is skipped then.
                if(!isFragmentDetach() && result != null) {
                    NoticeDetailLauncher.openNoticeById(getActivity(), result.rows, noticeId);
                }
            }
        }),true);
    }

    private void requestNotices() {
        addRequest(RequestFactory.getInstance().getNoticePageAlt(currentPage, new HttpErrorCallback<NoticeModel>() {
            @Override
            public void onSuccess(NoticeModel result) {
                showNotices(result.rows);
            }

            @Override
            public void onComplete() {
                // The empty view is attached only when none is set yet, so later completions, such
                // as those for further pages, skip this step.
                dismissLoadingDlg();
                // empty view
                if(!isFragmentDetach() && mRecycleView != null && mRecycleView.getEmptyView() == null) {
                    mRecycleView.setEmptyView(mEmpty);
                }
            }
        }),true);
    }

    private void showNotices(List<NoticeModel.RowsEntity> list) {
        // On the first page the old rows are dropped, so a reload replaces the list; later pages
        // are appended.
        if(currentPage == firstPage) {
            notices.clear();
        }
        if(list != null && list.size() > 0) {
            formatContents(list);
            notices.addAll(list);
            // A page of 10 or more rows keeps load-more on, e.g. 10 rows leaves it enabled and 7
            // rows disables it; a null or empty page leaves the setting as it was.
            mRecycleView.setLoadMoreEnable(list.size() >= 10);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void formatContents(List<NoticeModel.RowsEntity> list) {
        for (NoticeModel.RowsEntity rowsEntity : list) {
            // bindItemHolder shows formatContent rather than the raw CONTENT, so every row must
            // pass through here before it is added.
            rowsEntity.formatContent = StringUtils.formatHtml(rowsEntity.CONTENT);
        }
    }

    /**
     * Renders the fragment's own notices list, the same object the fragment fills, and reports its
     * size through getDataSize.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private List<NoticeModel.RowsEntity> notices;
        private PYFundSystemNoticeFragment.ListAdapter.OnItemClickListener listener;
        ListAdapter(Context context, LoadMoreRecycleView recyclerView,
                           List<NoticeModel.RowsEntity> notices, PYFundSystemNoticeFragment.ListAdapter.OnItemClickListener listener){
            super(recyclerView);
            inflater = LayoutInflater.from(context);
            this.notices = notices;
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new PYFundSystemNoticeFragment.ListAdapter.ListViewHolder(inflater.inflate(R.layout.layout_fund_notice_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            PYFundSystemNoticeFragment.ListAdapter.ListViewHolder holder1 = (PYFundSystemNoticeFragment.ListAdapter.ListViewHolder) holder;
            // A new click listener is set on each bind and captures this row's item, so a recycled
            // view reports the id of the notice it now shows.
            final NoticeModel.RowsEntity item = notices.get(position);
            holder1.tvTitle.setText(item.TITLE);
            holder1.tvContent.setText(item.formatContent);
            holder1.tvDate.setText(item.PUBDATE4);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before the listener is called.
                    VdsAgent.onClick(this, v);
                    if(listener != null) {
                        listener.onItemClick(item.ID);
                    }
                }
            });
        }

        @Override
        public int getDataSize() {
            return notices.size();
        }

        private interface OnItemClickListener {
            void onItemClick(int noticeId);
        }

        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_date_time)
            TextView tvDate;

            public ListViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills tvTitle, tvContent and tvDate through the matching
                // ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
