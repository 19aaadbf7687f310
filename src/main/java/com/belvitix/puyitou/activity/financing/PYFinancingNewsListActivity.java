/*
 * Shows a paged list of financing news in a pull-to-refresh recycler and opens a tapped item's
 * full article in a web view. initViews builds the adapter and its click handler once, registers
 * the refresh listener and then starts an automatic refresh. Both scroll callbacks go through
 * loadNews, which replaces the adapter data for page 1 and appends it for any later page. Tapping
 * a row fetches that article's detail behind a loading indicator, and only a successful response
 * opens the web view with the title, show time, source and body.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.FinancingNewsDetailInfo;
import com.belvitix.puyitou.model.FinancingNewsInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PYFinancingNewsListActivity extends BaseBindActivity {

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;
    /**
     * Created in initViews and shared by the click handler and loadNews; it is null until
     * initViews has run.
     */
    NewsListAdapter adapter;

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews(View view) {
        setTitleMode(16);
        setTitleText("财经头条");

        mRvContent.setBackgroundColor(Color.WHITE);
        // The null check stops a repeated initViews from replacing the adapter and its click
        // listener, but the refresh listener below is registered again each time.
        if(adapter == null) {
            adapter = new NewsListAdapter(this);
            adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<FinancingNewsInfo>() {
                @Override
                public void onItemClick(View itemView, int position, FinancingNewsInfo newsInfo) {
                    // Article and channel ids become strings by concatenation with an empty
                    // string. The detail screen opens only from onSuccess, so a failed request
                    // leaves the user on the list.
                    executeRequestWithLoading(RequestFactory.getInstance().getFinancingNewsDetail(newsInfo.getArticleid() + "", newsInfo.getChannelid() + "", new ErrorCallback<FinancingNewsDetailInfo>() {
                        @Override
                        public void onSuccess(FinancingNewsDetailInfo financingNewsDetailInfo) {
                            PYWebViewLauncher.from(getActivityContext())
                                    .title(getString(R.string.detail))
                                    .setHtmlContent(financingNewsDetailInfo.getTitle(), financingNewsDetailInfo.getWebshowtime(), financingNewsDetailInfo.getCopyfrom(), financingNewsDetailInfo.getContent())
                                    .start();
                        }
                    }), true);
                }
            });
            mRvContent.setAdapter(adapter);
        }

        // Pull-down and scroll-to-bottom share loadNews, and the pull view supplies the page
        // number and page size for each call.
        mRvContent.setOnRefreshListener(new ScrollPositionListener(){

            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView pullView, int page, int pageCount) {
                loadNews(page, pageCount);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView pullView, int page, int pageCount) {
                loadNews(page, pageCount);
            }

        });

        // Starts the first load without a user gesture, so the list fills as soon as the screen
        // opens.
        mRvContent.autoRefresh();
    }

    /**
     * Page 1 replaces the whole list, so a pull-down refresh drops stale rows. Any other page
     * appends; for example, page 3 adds its items after those already loaded from pages 1 and 2.
     */
    void loadNews(final int page, int pageCount) {
        executeRequest(RequestFactory.getInstance().getFinancingNewsPage(page, pageCount, new ErrorCallback<List<FinancingNewsInfo>>() {
            @Override
            public void onSuccess(List<FinancingNewsInfo> list) {
                if(adapter != null) {
                    if(page == 1) adapter.updateData(list);
                    else adapter.addMore(list);
                }
                // Whether further pages may be requested is decided by the pull view from the
                // returned list itself.
                mRvContent.setLoadMoreEnable(list);
            }

            @Override
            public void onComplete() {
                // refreshComplete is called here rather than in onSuccess so that the pull
                // indicator also stops when the request fails.
                super.onComplete();
                mRvContent.refreshComplete();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_title_pullrecyclerview;
    }

    @Override
    public void onRefreshStateChanged(boolean isSuccessful) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    /**
     * Single-type adapter in which every item maps to view type 0 and the one news row layout.
     */
    class NewsListAdapter extends BaseListAdapter<FinancingNewsInfo> {

        public NewsListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull FinancingNewsInfo financingNewsInfo) {
            return resolveViewType(position, financingNewsInfo);
        }

        /**
         * Always returns 0; getViewType delegates here so that the type choice lives in one
         * overridable method.
         */
        protected int resolveViewType(int position, @NonNull FinancingNewsInfo financingNewsInfo) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_financing_news;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new NewsViewHolder(view, viewType);
        }

    }

    /**
     * Holds the three text views of a news row, looked up once per holder instead of on every
     * bind.
     */
    private class NewsViewHolder extends BaseViewHolder<FinancingNewsInfo> {

        TextView titleView;
        TextView descView;
        TextView timeView;

        public NewsViewHolder(View itemView, int viewType) {
            super(itemView, viewType);

            titleView = (TextView) findViewById(R.id.tv_title);
            descView = (TextView) findViewById(R.id.tv_desc);
            timeView = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        public void onBindData(FinancingNewsInfo bean, int position) {
            bindData(bean, position);
        }

        public void bindData(FinancingNewsInfo info, int position) {
            titleView.setText(info.getTitle());
            // The second line of a row shows the article's source field.
            descView.setText(info.getCopyfrom());
            timeView.setText(info.getWebshowtime());
        }

    }

}
