/*
 * Shows theme fund topics in a pull-to-refresh list loaded in pages of 10. initViews creates the
 * adapter once, routes both pull-to-refresh and scroll-to-bottom to loadThemeList with the
 * widget's position as page index, then starts a refresh. Each response either replaces or extends
 * the adapter's data. Each row binds one FundTopic and opens its topic page from the detail
 * button. The remaining lifecycle and network callbacks do nothing.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.textview.button.PYButton;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 精选主题基金列表页面
 */

public class PYSelectedThemeFundActivity extends BaseBindActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_theme_list;
    }

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;

    @Override
    protected void initViews(View savedInstanceState) {
        // The null check keeps the adapter and listener from being replaced if initViews runs
        // again, while autoRefresh still runs on every call.
        if (adapter == null) {
            adapter = new ThemeFundAdapter(this);
            mRvContent.setAdapter(adapter);
            mRvContent.setOnRefreshListener(new ScrollPositionListener() {
                @Override
                public void onScrollToStart(PtrFrameLayout mPtrFrame, RecyclerView highLightRecyclerView, int position, int start) {
                    // Both directions pass the widget's position straight through as the page
                    // index, so the widget decides which page loads.
                    loadThemeList(position);
                }

                @Override
                public void onScrollToBottom(PtrFrameLayout mPtrFrame, RecyclerView highLightRecyclerView, int position, int end) {
                    loadThemeList(position);
                }
            });
        }
        mRvContent.autoRefresh();
    }

    private void loadThemeList(final int pageIndex) {
        // Every request asks for 10 topics per page.
        executeRequest(RequestFactory.getInstance().getThemeFundTopics(pageIndex, 10, new ErrorCallback<ArrayList<FundTopic>>() {
            @Override
            public void onSuccess(ArrayList<FundTopic> list) {
                // The first page replaces the list, later pages are appended
                if (pageIndex <= 1) {
                    adapter.updateData(list);
                } else {
                    adapter.addMore(list);
                }
                // A page shorter than 10 is the last one: the load-more row goes.
                mRvContent.setLoadMoreEnable(list);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The pull indicator is ended in onComplete, not in onSuccess.
                mRvContent.refreshComplete();
            }
        }));
    }

    /**
     * Every row uses item_theme_list and view type 0, so the adapter never mixes row kinds.
     */
    class ThemeFundAdapter extends BaseListAdapter {

        public ThemeFundAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull Object object) {
            return getThemeViewType(position, (FundTopic) object);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ThemeFundViewHolder(itemView, viewType);
        }

        /**
         * Every topic returns 0 here, so getViewType never splits rows into separate types.
         */
        protected int getThemeViewType(int position, @NonNull FundTopic topic) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int position) {
            return R.layout.item_theme_list;
        }
    }

    private class ThemeFundViewHolder extends BaseViewHolder {

        /**
         * Field initializers run after the super constructor returns, so each lookup happens once
         * per holder after the base class has its itemView.
         */
        RoundedImageView coverImage = (RoundedImageView) findViewById(R.id.iv_cover);

        TextView titleView = (TextView) findViewById(R.id.tv_title);

        TextView yieldView = (TextView) findViewById(R.id.tv_yield);
        TextView yieldDescView = (TextView) findViewById(R.id.tv_yield_desc);
        PYButton detailButton = (PYButton) findViewById(R.id.btn_detail);
        TextView timeView = (TextView) findViewById(R.id.tv_time);

        @Override
        public void onBindData(Object object, int position) {
            bindTheme((FundTopic) object, position);
        }

        public ThemeFundViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        public void bindTheme(final FundTopic topic, int position) {
            // The image path is resolved into a full URL, with ic_error_long shown if loading
            // fails.
            ImageLoader.INSTANCE.load(coverImage, ServerUrls.resolveUrl(topic.getPIC_PATH()), R.mipmap.ic_error_long);
            titleView.setText(topic.getTHEME_NAME());
            // The weekly ratio is scaled to a percent before formatting, for example 0.0235
            // becomes 2.35.
            yieldView.setText(StringUtils.formatNumber(topic.getRATIOWEEK() * 100.0, true));
            yieldDescView.setText("近一周涨幅");
            timeView.setText(topic.getPERIOD());
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // topic is final so this listener opens the topic bound at this moment.
                    ActivityNavigator.openFundTopicPage(getContext(), topic);
                }
            });
        }
    }

    /**
     * Stays null until the first initViews call creates it.
     */
    ThemeFundAdapter adapter;

    /**
     * These overrides, and the ones after it, have empty bodies.
     */
    @Override
    public void handleIntent(Intent intent) {

    }

    public void initData() {

    }

    public void initListeners() {

    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }
}
