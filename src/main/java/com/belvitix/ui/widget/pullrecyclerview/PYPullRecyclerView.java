package com.belvitix.ui.widget.pullrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitix.ui.widget.pullrecyclerview.adapter.ExtraView;
import com.belvitix.ui.widget.pullrecyclerview.adapter.WrapperAdapter;
import com.belvitix.ui.widget.pullrecyclerview.footer.PtrFooter;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.RefreshMode;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A RecyclerView inside a pull-to-refresh frame, with load-more at the bottom.
 * <p>
 * Pulling down (or {@link #autoRefresh()}) calls the listener's onScrollToStart with page 1;
 * reaching the last row while load-more is on calls onScrollToBottom with the next page. Both get
 * the page number and the page size ({@link #setRequestRows(int)}, 10 by default). The caller ends
 * either with {@link #refreshComplete()} and tells with {@link #setLoadMoreEnable(boolean)}
 * whether more pages follow.
 */
public class PYPullRecyclerView extends FrameLayout {

    /** Called each time a refresh or a load-more has been completed. */
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * The pull frame built in code: inflation is what normally makes the frame take its second
     * child as the content, so the content is set here.
     */
    private static class PullFrame extends PtrClassicFrameLayout {
        PullFrame(Context context, View content) {
            super(context);
            addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContent = content;
        }
    }

    private static final int HEADER_TYPE_START = -2;
    private static final int FOOTER_TYPE = -99;

    private PtrClassicFrameLayout mPtrFrame;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    /** The load-more row, in the footer list while load-more is on and the list scrolls. */
    private ExtraView mFooter;

    private final ArrayList<ExtraView> headers = new ArrayList<>();
    private final ArrayList<ExtraView> footers = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;

    private ScrollPositionListener mListener;
    private OnCompleteListener mCompleteListener;

    private boolean refreshEnable = true;
    private boolean loadMoreEnable = false;
    private boolean loadingMore = false;
    private boolean appBarExpanded = true;
    private ScrollDirection pullMode = ScrollDirection.NONE;
    private int currentPage = 1;
    private int requestRows = 10;
    private CharSequence emptyText;

    public PYPullRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PYPullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PYPullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPtrFrame = new PullFrame(context, mRecyclerView);
        mPtrFrame.disableWhenHorizontalMove(true);
        addView(mPtrFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFooter = new ExtraView(new PtrFooter(context), FOOTER_TYPE);
        // load-more is on until the screen says the last page has come (several lists only ever turn it off)
        setLoadMoreEnable(true);

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return refreshEnable && appBarExpanded && !loadingMore
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pullMode = ScrollDirection.FROM_START;
                currentPage = 1;
                if (mListener != null) {
                    mListener.onScrollToStart(frame, mRecyclerView, currentPage, requestRows);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && recyclerView.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || mPtrFrame.isRefreshing() || mListener == null) {
            return;
        }
        loadingMore = true;
        pullMode = ScrollDirection.FROM_BOTTOM;
        currentPage++;
        mListener.onScrollToBottom(mPtrFrame, mRecyclerView, currentPage, requestRows);
    }

    public void setOnRefreshListener(ScrollPositionListener listener) {
        mListener = listener;
    }

    public void setOnCompeleteFinishListgener(OnCompleteListener listener) {
        mCompleteListener = listener;
    }

    /** Shows the refresh header and asks the listener for page 1. */
    public void autoRefresh() {
        mPtrFrame.autoRefresh();
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
        loadingMore = false;
        updateEmptyView();
        // runs once the page is laid out
        mRecyclerView.post(footerCheck);
        if (mCompleteListener != null) {
            mCompleteListener.onComplete();
        }
    }

    /** Whether the running (or last) load came from a pull at the start or from the bottom. */
    public ScrollDirection getPullMode() {
        return pullMode;
    }

    public void setMode(RefreshMode mode) {
        refreshEnable = mode == RefreshMode.REFRESH || mode == RefreshMode.BOTH;
        setLoadMoreEnable(mode == RefreshMode.LOADMORE || mode == RefreshMode.BOTH);
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        showFooter(enable);
    }

    /**
     * A list whose rows all fit can't be scrolled, so no scroll asks for its next page: the load-more row shows only
     * while load-more is on and the list scrolls.
     */
    private final Runnable footerCheck = new Runnable() {
        @Override
        public void run() {
            showFooter(loadMoreEnable
                    && (mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1)));
        }
    };

    private void showFooter(boolean show) {
        boolean shown = footers.contains(mFooter);
        if (show != shown) {
            if (show) {
                footers.add(mFooter);
            } else {
                footers.remove(mFooter);
            }
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** More pages follow when the page just loaded was full. */
    public void setLoadMoreEnable(List<?> page) {
        setLoadMoreEnable(page != null && page.size() >= requestRows);
    }

    public void setRequestRows(int rows) {
        requestRows = rows;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    /** Pull-to-refresh works only while the app bar is fully expanded. */
    public void setUpAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                appBarExpanded = verticalOffset == 0;
            }
        });
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mPtrFrame.setLastUpdateTimeRelateObject(object);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        innerAdapter = adapter;
        adapter.registerAdapterDataObserver(emptyObserver);
        mRecyclerView.setAdapter(new WrapperAdapter(mRecyclerView, adapter, headers, footers));
        updateEmptyView();
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void addHeaderView(View header) {
        headers.add(new ExtraView(header, HEADER_TYPE_START - headers.size()));
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** Text shown in place of the list while the adapter has no rows; null shows nothing. */
    public void setEmptyViewText(CharSequence text) {
        emptyText = text;
        mEmptyView.setText(text);
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = emptyText != null && innerAdapter != null && innerAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };
}
