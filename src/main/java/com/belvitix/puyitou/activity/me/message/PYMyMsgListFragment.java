/*
 * Shows the user's messages in pages, with pull-to-refresh and load-more, and keeps read marks in
 * sync through EventBus. refresh resets page to 1 and onLoadMore advances it, and both fetch
 * through loadPage. On success, loadPage hands the rows to showMessages, which replaces the list
 * for page 1 and appends for later pages. The adapter shares that same messages list. An item
 * click records its position and opens PYMyMsgNoticeDetialActivity with type 1. A later TextValue
 * event marks that position read, while TextValue "all" first asks the server to mark everything
 * read. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.belvitix.puyitou.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.adapter.MyMessageAdapter;
import com.belvitix.puyitou.holder.Base;
import com.belvitix.puyitou.holder.TextValue;
import com.belvitix.puyitou.model.MyMessageModel;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PYMyMsgListFragment extends BaseFragment
        implements MyMessageAdapter.ItemClickListener, LoadMoreRecycleView.OnLoadMoreListener {
    @BindView(R.id.ptr_my_msg)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.rv_my_msg)
    LoadMoreRecycleView mRecyclerView;
    private MyMessageAdapter adapter;
    /**
     * The adapter is built on this exact list, so showMessages changes it in place and notifies
     * the adapter; replacing the reference would disconnect the adapter.
     */
    private List<MyMessageModel.RowsEntity> messages;
    /**
     * showMessages reads this field, not the page passed to loadPage, to decide between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * The row last opened by a click, which is marked read when a TextValue other than "all"
     * arrives.
     */
    private int selectedPosition;

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's whole lifetime, not its view, and is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the recycler view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootView.findViewById(R.id.rv_my_msg), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        // autoRefresh starts the first load 100 ms later through onRefreshBegin, which calls
        // refresh and loads page 1 with the header showing.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
        // The list and adapter are created in the same call, so they exist before the delayed
        // first request can deliver rows.
        messages = new ArrayList<>();
        adapter = new MyMessageAdapter(getActivity(), mRecyclerView, messages);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new TopBottomSpaceItemDecoration(ScreenUtil.dpToPx(16.0F)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(this);
    }

    private void refresh() {
        page = 1;
        loadPage(page);
    }

    private void loadPage(int page) {
        addRequest(RequestFactory.getInstance().getMyMessages(page, new ResultCallback<MyMessageModel>() {
            @Override
            public void onComplete() {
                if (isFragmentDetach()) {
                    return;
                }
                // The refresh header is closed here instead of in onSuccess or onFailure.
                mPtrFrame.refreshComplete();
                // The empty view is attached after a request completes, and only once, because
                // later calls find it already set.
                if (mRecyclerView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    mRecyclerView.setEmptyView(emptyView);
                }
            }

            @Override
            public void onSuccess(MyMessageModel myMessageModel) {
                if (isFragmentDetach()) {
                    return;
                }
                showMessages(myMessageModel.rows);
            }

            @Override
            public void onFailure(int status, String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                // Errors go to the shared onHttpError handling of BaseFragment.
                onHttpError(status, msg);
            }
        }));
    }

    private void showMessages(List<MyMessageModel.RowsEntity> rows) {
        // Example: a refresh returns 10 rows, so the list holds 10 and load-more stays on; page 2
        // then returns 4 rows, giving 14 items and turning load-more off.
        if (page == 1) {
            messages.clear();
        }
        // A null or empty page changes nothing in the list and leaves load-more as it was.
        if (rows != null && rows.size() > 0) {
            formatContents(rows);
            messages.addAll(rows);
            // a page with fewer than 10 rows is the last one
            mRecyclerView.setLoadMoreEnable(rows.size() >= 10);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void formatContents(List<MyMessageModel.RowsEntity> rows) {
        for (MyMessageModel.RowsEntity entity : rows) {
            // Each row's formatContent is derived from its CONTENT with StringUtils.formatHtml
            // before the row is added to the list.
            entity.formatContent = StringUtils.formatHtml(entity.CONTENT);
        }
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onItemClick(int position, int itemId) {
        selectedPosition = position;
        Intent intent = new Intent(getActivity(), PYMyMsgNoticeDetialActivity.class);
        // Type 1 makes PYMyMsgNoticeDetialActivity show PYMyMsgDetailFragment for the given id.
        intent.putExtra("type",1);
        intent.putExtra("id",itemId);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(Base event) {
        if (event instanceof TextValue) {
            TextValue value = (TextValue) event;
            // "all" is matched regardless of case. Any other TextValue, such as the argument-less
            // one posted by PYMyMsgDetailFragment, marks only the remembered row.
            if(!TextUtils.isEmpty(value.text) && value.text.toLowerCase().equals("all")){
                markAllRead();
            }else {
                adapter.markAsRead(selectedPosition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void markAllRead(){
        // "All" takes the place of a single message id on the same read-status endpoint; the
        // adapter is updated only after the server reports success.
        addRequest(RequestFactory.getInstance().readNewsStatus("All", new ResultCallback<StatusModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(StatusModel statusModel) {
                adapter.markAllAsRead();
            }

            @Override
            public void onFailure(int status, String msg) {

            }
        }), TAG);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so showMessages sees page greater than 1 and
        // appends the result.
        page++;
        loadPage(page);
    }
}
