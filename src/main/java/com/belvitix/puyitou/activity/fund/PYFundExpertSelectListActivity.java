/*
 * Shows a paged, pull-to-refresh list of expert picks and opens a web page for the item tapped.
 * initViews sets up the adapter, the item click handler and the refresh listener once, then starts
 * an automatic refresh each time it runs. The pull widget's callbacks pass a page number to
 * loadPage, which requests ten items for that page. Each non-empty response gets a marker item
 * with type -1 put at its front. The adapter gives that marker the intro layout and holder, and
 * every other item the expert layout and holder. Page 1 replaces the list, and later pages append
 * to it.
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
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.FundExpertSelected;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PYFundExpertSelectListActivity extends BaseBindActivity {
    /**
     * Filled by PYFundExpertSelectListActivity_ViewBinding from rv_content, and null again after
     * that binding's unbind.
     */
    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;

    @Override
    public int getLayoutId() {
        return R.layout.normal_title_pullrecyclerview;
    }

    /**
     * Created only on the first initViews. loadPage's callback checks it for null before touching
     * the list.
     */
    ExpertAdapter adapter;

    @Override
    protected void initViews(View rootView) {
        setTitleMode(16);
        setTitleText("\u4e13\u5bb6\u4e25\u9009");
        // This guard keeps the adapter and listeners from being created and attached again if
        // initViews runs more than once. autoRefresh below still runs on every call.
        if (adapter == null) {
            adapter = new ExpertAdapter(this);
            mRvContent.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<FundExpertSelected>() {
                @Override
                public void onItemClick(View view, int position, FundExpertSelected data) {
                    // Type -1 marks the marker item added in loadPage. It is built with no URL, so
                    // tapping it opens the shared expert page instead.
                    if (data.getType() == -1) {
                        PYWebViewLauncher.from(getActivityContext())
                                .url(ServerUrls.getExpertPageUrl()).start();
                    } else {
                        PYWebViewLauncher.from(getActivityContext())
                                .url(data.getUrl()).start();
                    }
                }
            });
            mRvContent.setOnRefreshListener(new ScrollPositionListener() {
                @Override
                public void onScrollToStart(PtrFrameLayout frame, RecyclerView view, int currentPager, int totalPager) {
                    loadPage(currentPager);
                }

                @Override
                public void onScrollToBottom(PtrFrameLayout frame, RecyclerView view, int currentPager, int totalPager) {
                    loadPage(currentPager);
                }
            });
        }
        mRvContent.autoRefresh();
    }

    private void loadPage(final int page) {
        // Page size is fixed at 10. The callback runs after the request, not inside this call.
        executeRequest(RequestFactory.getInstance().getExpertSelected(page, 10, new ErrorCallback<List<FundExpertSelected>>() {

            @Override
            public void onSuccess(List<FundExpertSelected> data) {
                if (PYFundExpertSelectListActivity.this.adapter != null) {
                    // a non-empty page starts with the intro item
                    if (!ListUtil.isEmpty(data)) {
                        // data.add needs the request to deliver a mutable list. Every non-empty
                        // page gets its own marker, including later pages appended by addMore,
                        // while an empty page gets none. For example, a page of 10 items from the
                        // server becomes 11 in the adapter.
                        FundExpertSelected experts = new FundExpertSelected();
                        experts.setType(-1);
                        data.add(0, experts);
                    }
                    // Page 1 replaces the whole list, and any other page number appends to it.
                    if (page == 1) {
                        PYFundExpertSelectListActivity.this.adapter.updateData(data);
                    } else {
                        PYFundExpertSelectListActivity.this.adapter.addMore(data);
                    }
                    // setLoadMoreEnable receives the list after the marker has been added.
                    mRvContent.setLoadMoreEnable(data);
                }
            }

            @Override
            public void onComplete() {
                // After super's own completion handling, refreshComplete ends the pull indicator.
                super.onComplete();
                mRvContent.refreshComplete();
            }
        }));
    }

    @Override
    public void onRefreshStateChanged(boolean enableRefresh) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Chooses layout and holder by view type: 1 for the marker item and 2 for every other item.
     */
    class ExpertAdapter extends BaseListAdapter<FundExpertSelected> {

        public ExpertAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // Any view type other than 1 falls through to the expert layout. This matches
            // getViewType, which only returns 1 or 2.
            int layoutResId = 0;
            switch (viewType) {
                case 1:
                    layoutResId = R.layout.include_item_fund_index_experts_selected_intro;
                    break;
                default:
                    layoutResId = R.layout.include_item_fund_index_experts_selected;
                    break;
            }
            return layoutResId;
        }

        @Override
        protected int getViewType(int position, @NonNull FundExpertSelected data) {
            // For example, type -1 gives 1 (intro), while type 0 or any other value gives 2
            // (expert).
            return data.getType() == -1 ? 1 : 2;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            // This must split types the same way getLayoutResId does, so the intro holder always
            // sits on the intro layout.
            BaseViewHolder holder = null;
            switch (viewType) {
                case 1:
                    holder = new IntroViewHolder(itemView, viewType);
                    break;
                default:
                    holder = new ExpertViewHolder(itemView, viewType);
                    break;
            }
            return holder;
        }
    }

    private class IntroViewHolder extends BaseViewHolder<FundExpertSelected> {

        public IntroViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void onBindData(FundExpertSelected data, int position) {
            bindIntro(data, position);
        }

        public void bindIntro(FundExpertSelected data, int position) {

        }

    }

    private class ExpertViewHolder extends BaseViewHolder<FundExpertSelected> {
        /**
         * These field initializers run right after the super constructor returns, once per holder,
         * so each rebind reuses the same looked-up views.
         */
        RoundedImageView coverImage = findViewById(R.id.iv_cover);
        TextView projectTypeText = findViewById(R.id.tv_project_type);
        TextView projectDescText = findViewById(R.id.tv_project_desc);
        TextView recommendText = findViewById(R.id.tv_recommend);

        public ExpertViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void onBindData(FundExpertSelected data, int position) {
            bindExpert(data, position);
        }

        public void bindExpert(FundExpertSelected data, int position) {
            // The picture URL is first passed through ServerUrls.resolveUrl. The image is drawn
            // with corners of 6 dp, converted to pixels for the current screen.
            ImageLoader.INSTANCE.loadRounded(coverImage, ServerUrls.resolveUrl(data.getPicUrl()), ScreenUtil.dpToPx(6.0F));
            projectTypeText.setText(data.getHeadLink());
            projectDescText.setText(data.getSubTitle());
            // Type 0 gets the high_recommend text and the recommend icon. Every other type gets
            // the special_topic text and the theme icon.
            recommendText.setText(data.getType() == 0 ? PYFundExpertSelectListActivity.this.getString(R.string.high_recommend) : PYFundExpertSelectListActivity.this.getString(R.string.special_topic));
            ViewVisibilityUtil.setCompoundDrawables(recommendText, data.getType() == 0 ? R.mipmap.ic_fund_index_recommend : R.mipmap.ic_fund_index_theme, 0, 0, 0);
            ViewVisibilityUtil.setVisibility(data.getType() == 0 ? View.VISIBLE : View.GONE, new View[0]);
        }
    }
}
