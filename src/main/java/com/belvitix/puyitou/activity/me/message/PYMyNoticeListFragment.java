/*
 * Lists notices page by page, with pull-to-refresh and load-more. initViews sets up the pull
 * handler and an adapter over the shared notices list, then calls autoRefresh after 100 ms, which
 * leads to refresh and loads page 1. onLoadMore asks for the next page. showNotices clears the
 * list for page 1, appends each page's rows with formatted content, and turns load-more off after
 * a short page. A tapped item opens a web page for that notice's id.
 */
package com.belvitix.puyitou.activity.me.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.adapter.NoticeAdapter;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PYMyNoticeListFragment extends BaseFragment implements NoticeAdapter.ItemClickListener, LoadMoreRecycleView.OnLoadMoreListener {

    @BindView(R.id.ptr_my_msg)PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.rv_my_msg)LoadMoreRecycleView mRecyclerView;
    private NoticeAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter in initViews, so showNotices changes it in
     * place and then notifies the adapter instead of building a new list.
     */
    private List<NoticeModel.RowsEntity> notices;
    /**
     * One-based index of the last page asked for; refresh resets it to 1, onLoadMore increments
     * it, and showNotices reads it to decide whether to replace or append.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the recycler view itself, looked up by id, so a pull starts only when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootView.findViewById(R.id.rv_my_msg), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        notices = new ArrayList<>();
        adapter = new NoticeAdapter(getActivity(), mRecyclerView, notices);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new TopBottomSpaceItemDecoration(ScreenUtil.dpToPx(16)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(this);
        // loadNetData is empty, so this delayed autoRefresh is what starts the first load: it
        // fires onRefreshBegin, then refresh, then loadPage(1).
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    private void refresh() {
        page = 1;
        loadPage(page);
    }

    private void loadPage(int pageIndex){
        addRequest(RequestFactory.getInstance().getNoticePage(pageIndex, new ResultCallback<NoticeModel>() {
            @Override
            public void onSuccess(NoticeModel result) {
                // Responses can arrive after the fragment has detached; each callback returns
                // early then so that no views are touched.
                if (isFragmentDetach())return;
                showNotices(result.rows);
            }

            @Override
            public void onFailure(int code, String error) {
                if (isFragmentDetach())return;
                onHttpError(code, error);
            }

            @Override
            public void onComplete() {
                if (isFragmentDetach())return;
                mPtrFrame.refreshComplete();
                // The empty view is attached only once a response has finished, and only the first
                // time, because later calls find it already set.
                if (mRecyclerView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    mRecyclerView.setEmptyView(emptyView);
                }
            }
        }));
    }

    private void showNotices(List<NoticeModel.RowsEntity> noticeList) {
        // A refresh replaces the list: after three pages of 10 rows, pulling down clears all 30
        // and shows only the new first page.
        if (page == 1) notices.clear();
        if (noticeList != null && noticeList.size() > 0){
            formatContents(noticeList);
            notices.addAll(noticeList);
            // A full page of 10 or more rows leaves load-more on; a page of 7 turns it off. An
            // empty page skips this block and leaves the flag as it was.
            mRecyclerView.setLoadMoreEnable(noticeList.size() >= 10);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void formatContents(List<NoticeModel.RowsEntity> noticeList) {
        for (NoticeModel.RowsEntity entity : noticeList) {
            // formatContent is derived from each row's CONTENT before the rows join the shared
            // list.
            entity.formatContent = StringUtils.formatHtml(entity.CONTENT);
        }
    }

    @Override
    public void onItemClick(int position, int id) {
        PYWebViewLauncher.from(getActivity()).url(ServerUrls.getNoticePageUrl(String.valueOf(id))).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelRequest(TAG);
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadPage(page);
    }
}
