/*
 * Shows a paged history of past assessment periods, one card per PastPerformanceInfo. initData
 * sets the title and starts a refresh; onRefresh and onLoadMore both call loadPage with the page
 * and row count handed in by BaseLoadMoreListFragment, and each success goes to showData. showData
 * builds the adapter on the first response and afterwards replaces or appends rows according to
 * the list's pull direction. Each card formats the period's start and end dates, the achievement
 * amounts with highlighted spans, and a level-change icon and caption chosen from the level type.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseLoadMoreListFragment;
import com.belvitix.puyitou.model.PastPerformanceInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.netshop.PYNetShopUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 历史业绩
 */
public class PYNetShopPastPerformanceFragment extends BaseLoadMoreListFragment {

    /**
     * Null until the first response; showData creates it then.
     */
    PastPerformanceAdapter adapter;

    public static PYNetShopPastPerformanceFragment newInstance() {
        Bundle args = new Bundle();
        PYNetShopPastPerformanceFragment fragment = new PYNetShopPastPerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        setTitleText(R.string.ns_past_performance_title);
        // Starts a refresh from code, which is handled by onRefresh below.
        mRecyclerView.autoRefresh();
    }

    void loadPage(int page, int pageSize) {
        // Only onSuccess is overridden here, and it hands the page to showData.
        addRequest(RequestFactory.getInstance().getPastPerformance(page, pageSize, new HttpErrorCallback<List<PastPerformanceInfo>>() {
            @Override
            public void onSuccess(List<PastPerformanceInfo> data) {
                showData(data);
            }
        }));
    }

    @Override
    protected void onRefresh(PtrFrameLayout frame, RecyclerView recyclerView, int currentPage, int rows) {
        // Refresh and load-more send the same request; showData tells them apart by the list's
        // pull mode.
        LogHelper.log("refresh page   >>>  " + currentPage);
        loadPage(currentPage, rows);
    }

    @Override
    protected void onLoadMore(PtrFrameLayout frame, RecyclerView recyclerView, int currentPage, int rows) {
        LogHelper.log("loadmore page   >>>  " + currentPage);
        loadPage(currentPage, rows);
    }

    final void showData(List<PastPerformanceInfo> data) {
        // Ends the refresh state before the rows are bound, whichever direction the pull came
        // from.
        mRecyclerView.refreshComplete();
        // The first response becomes the adapter's list whatever the pull mode was.
        if (adapter == null) {
            adapter = new PastPerformanceAdapter(getContext(), data);
            mRecyclerView.setAdapter(adapter);
        } else {
            // FROM_START replaces the rows and FROM_BOTTOM appends them; any other mode leaves the
            // adapter unchanged.
            if (mRecyclerView.getPullMode() == ScrollDirection.FROM_START) {
                adapter.updateData(data);
            } else if (mRecyclerView.getPullMode() == ScrollDirection.FROM_BOTTOM) {
                adapter.addMore(data);
            }
        }
        // The threshold is a fixed 10, independent of the rows value passed in; 10 rows keep
        // load-more on and fewer turn it off.
        mRecyclerView.setLoadMoreEnable(data.size() >= 10);
    }

    private class PastPerformanceAdapter extends BaseListAdapter {

        public PastPerformanceAdapter(@NonNull Context context, @NonNull List<PastPerformanceInfo> items) {
            super(context, items);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new PastPerformanceViewHolder(view, viewType);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_ns_past_performance;
        }

        /**
         * Always returns 0, so every row uses the single item layout.
         */
        protected int resolveViewType(int position, @NonNull PastPerformanceInfo info) {
            return 0;
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (PastPerformanceInfo) item);
        }

        private class PastPerformanceViewHolder extends BaseViewHolder {
            /**
             * Java runs these initializers after super(view, type) returns, so the base holder
             * must already hold the view when they look up their children.
             */
            TextView timeRangeView = findViewById(R.id.tv_time_range);
            TextView performanceView = findViewById(R.id.tv_past_performance);
            TextView describeView = findViewById(R.id.tv_past_performance_describe);
            TextView levelDescribeView = findViewById(R.id.tv_past_performance_level_describe);
            ImageView levelIconView = findViewById(R.id.iv_level_describe_icon);
            TextView halfYearView = findViewById(R.id.tv_half_year_past);
            TextView dhtView = findViewById(R.id.tv_dht_past);
            TextView psView = findViewById(R.id.tv_ps_past);

            public PastPerformanceViewHolder(View view, int type) {
                super(view, type);
                // Fonts are applied once per holder, to the four views that show amounts.
                FontManager.getInstance().applyFonts(performanceView, halfYearView, dhtView, psView);
            }

            @Override
            public void onBindData(Object o, int position) {
                bindInfo((PastPerformanceInfo) o, position);
            }

            public void bindInfo(PastPerformanceInfo item, int position) {
                // Level type 1, 2 and 3 mean up, kept and down; any other value means no level
                // change.
                final boolean levelUp = item.getLevelType() == 1;
                final boolean levelSave = item.getLevelType() == 2;
                final boolean levelDown = item.getLevelType() == 3;
                final boolean isFreeze = levelUp || levelSave || levelDown;
                final String start = TimeUtil.format(item.getAssessStartTime(),
                        "yyyy-MM-dd", "yyyy年MM月dd日");
                // For a level change the period ends on the level change date rather than the
                // assessment end; e.g. level type 2 takes getLevelChangeDate.
                final String end = TimeUtil.format(isFreeze ? item.getLevelChangeDate() : item.getAssessEndTime(),
                        "yyyy-MM-dd", "yyyy年MM月dd日");

                timeRangeView.setText(StringUtils.getString(R.string.ns_past_performance_time_range, new Object[]{start, end}));
                performanceView.setText(MoneyUtils.format(item.getTotalAchive()));

                String past = MoneyUtils.format(item.getLastRestAchive());
                String dhtPast = MoneyUtils.format(item.getDhtAchive());
                String psPast = MoneyUtils.format(item.getPsAchive());
                // Highlights only the amount inside the formatted sentence, in color_black1 at
                // size 14.
                MultiSpanUtil.SpanBuilder span = MultiSpanUtil.create(R.string.ns_past_performance_half_year, past)
                        .select(past).colorRes(R.color.color_black1).textSize(14);
                span.into(halfYearView);

                span = MultiSpanUtil.create(R.string.ns_past_performance_dht, dhtPast)
                        .select(dhtPast).colorRes(R.color.color_black1).textSize(14);
                span.into(dhtView);

                span = MultiSpanUtil.create(R.string.ns_past_performance_ps, psPast)
                        .select(psPast).colorRes(R.color.color_black1).textSize(14);
                span.into(psView);

                final int icon;
                // The flag is true only when newLevel is 0 and investCount is below 2, e.g.
                // newLevel 0 with investCount 1.
                String level = PYNetShopUtil.getLevelTitle(item, item.getNewLevel() == 0 && item.getInvestCount() < 2);
                if (levelUp) {
                    icon = R.mipmap.ic_up_star;
                    // A newLevel of 0 keeps the plain title without the up, kept or down wording.
                    if (item.getNewLevel() != 0) {
                        level = StringUtils.getString(R.string.ns_up_level, new Object[]{level});
                    }
                } else if (levelSave) {
                    icon = R.mipmap.ic_save_star;
                    if (item.getNewLevel() != 0) {
                        level = StringUtils.getString(R.string.ns_save_level, new Object[]{level});
                    }
                } else if (levelDown) {
                    icon = R.mipmap.ic_down_star;
                    if (item.getNewLevel() != 0) {
                        level = StringUtils.getString(R.string.ns_down_level, new Object[]{level});
                    }
                } else {
                    // -1 marks rows with no level change and no icon.
                    icon = -1;
                }

                // Both branches set visibility because holders are reused, so a hidden icon and
                // caption must be shown again for a later row.
                if (icon == -1) {
                    ViewVisibilityUtil.setVisibility(View.GONE, new View[]{levelIconView, levelDescribeView});
                } else {
                    ViewVisibilityUtil.setVisibility(View.VISIBLE, new View[]{levelIconView, levelDescribeView});
                    levelIconView.setImageResource(icon);
                    levelDescribeView.setText(level);
                }
            }
        }
    }
}
