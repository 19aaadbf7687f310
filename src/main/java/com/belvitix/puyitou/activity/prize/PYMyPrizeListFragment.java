/*
 * Shows the user's prize records in a pull-to-refresh list that pages in more rows at the bottom.
 * initViews wires both the refresh and the load-more callbacks to loadPrizes, attaches the
 * adapter, starts a refresh and registers for EventBus; onDestroy undoes the registration. Each
 * response replaces the list for the first page and appends for later pages, and always ends the
 * refresh indicator. A Latch event triggers a fresh reload. Each row reads the record's isSend
 * string to pick the button style, the status line, the visible text and the page a click opens.
 */
package com.belvitix.puyitou.activity.prize;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Latch;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class PYMyPrizeListFragment extends BaseFragment {
    @BindView(R.id.content)
    PYPullRecyclerView mContent;

    /**
     * Created lazily in initViews and kept across view rebuilds, so rows already loaded stay in
     * the same adapter instance.
     */
    PrizeListAdapter adapter;

    public static PYMyPrizeListFragment newInstance(Bundle bundle) {
        PYMyPrizeListFragment fragment = new PYMyPrizeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_list;
    }

    @Override
    protected void initViews() {
        // The null check keeps the existing adapter when initViews runs again for the same
        // fragment instance.
        if (adapter == null) adapter = new PrizeListAdapter(getContext());
        mContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView view, int position, int pageSize) {
                loadPrizes(position, pageSize);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView view, int position, int pageSize) {
                loadPrizes(position, pageSize);
            }
        });
        mContent.setAdapter(adapter);
        // Starts the first load through the start-of-list callback, which is why loadNetData can
        // stay empty.
        mContent.autoRefresh();
        EventBusUtils.register(this);
    }

    private void loadPrizes(final int page, int pageSize) {
        // The request is handed to addRequest rather than fired directly, so the base fragment
        // receives every call made here.
        addRequest(RequestFactory.getInstance().getPrizeList(page, pageSize, new HttpErrorCallback<List<PrizeListInfo>>() {
            @Override
            public void onSuccess(List<PrizeListInfo> infoList) {
                // Skips the response if it arrives before initViews has created the adapter.
                if (adapter == null) return;
                // Page values of 1 or less are treated as a first page and replace all rows. For
                // example, page 1 swaps in the new list, while page 3 appends to the rows already
                // shown.
                if (page <= 1) adapter.updateData(infoList);
                else adapter.addMore(infoList);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after success and after failure, so the pull header or footer never stays
                // spinning.
                mContent.refreshComplete();
            }
        }));
    }

    @Subscribe
    public void onEvent(Latch latch) {
        // Any posted Latch reloads the list from the start through the same refresh path that
        // initViews uses.
        mContent.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no Latch event reaches a fragment whose views
        // are gone.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadNetData() {

    }

    class PrizeListAdapter extends BaseListAdapter {
        public PrizeListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new PrizeListViewHolder(view, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            // getItemType always returns 0, so every row uses the single item_prize_list layout.
            return getItemType(position, (PrizeListInfo) data);
        }

        protected int getItemType(int position, @NonNull PrizeListInfo data) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int type) {
            return R.layout.item_prize_list;
        }
    }

    private class PrizeListViewHolder extends BaseViewHolder {
        /**
         * Field initializers run right after super(itemView, type) returns, so these lookups
         * depend on the base constructor having already stored the item view.
         */
        TextView titleView = (TextView) findViewById(R.id.tv_prize_title);
        TextView timeView = (TextView) findViewById(R.id.tv_prize_time);
        TextView activityView = (TextView) findViewById(R.id.tv_prize_activity);
        TextView stateView = (TextView) findViewById(R.id.tv_prize_state);
        TextView actionButton = (TextView) findViewById(R.id.btn_prize);

        public PrizeListViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((PrizeListInfo) data, position);
        }

        public void bindData(final PrizeListInfo info, final int position) {
            // Runs first to set the button and status visibility. The text set on stateView inside
            // it is then replaced by getSendState at the end of this method.
            updateState(info.getIsSend());
            // For states "0" and "3" the activity line is made INVISIBLE, which keeps its space in
            // the layout, and the title falls back to the award explanation. All other states show
            // the award content as the title and the explanation in the activity line.
            if (TextUtils.equals(info.getIsSend(), "0") || TextUtils.equals(info.getIsSend(), "3")) {
                ViewVisibilityUtil.setVisibility(View.INVISIBLE, activityView);
                titleView.setText(info.getAwardExplain());
                activityView.setText(null);
            } else {
                ViewVisibilityUtil.setVisibility(View.VISIBLE, activityView);
                titleView.setText(info.getAwardContent());
                activityView.setText(StringUtils.getString(R.string.get_prize_act, info.getAwardExplain()));
            }
            // Reformats the award time from the full date-time pattern to its date part before it
            // is inserted into the get_prize_time string.
            String timeStr = TimeUtil.format(info.getAwardTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            timeView.setText(StringUtils.getString(R.string.get_prize_time, timeStr));
            stateView.setText(info.getSendState());
            // The listener is set again on every bind because holders are recycled. It captures
            // the info for this position, so a reused row never opens the previous record.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openPrizeDetail(info);
                }
            });
        }

        private void updateState(String state) {
            // The action button is hidden only for "3". Every other value, unknown ones included,
            // makes it visible.
            ViewVisibilityUtil.setVisibility(TextUtils.equals(state, "3") ? View.GONE : View.VISIBLE, actionButton);
            // "0" hides the status line and shows a solid red button with the receive label.
            if (TextUtils.equals(state, "0")) { // 待领取
                ViewVisibilityUtil.setVisibility(View.INVISIBLE, stateView);
                actionButton.setBackgroundResource(R.drawable.bg_round_180_red_solid);
                actionButton.setTextColor(Color.WHITE);
                actionButton.setText(R.string.receive);
            } else if (TextUtils.equals(state, "1") || TextUtils.equals(state, "2")) { // 已领取
                ViewVisibilityUtil.setVisibility(View.VISIBLE, stateView);
                stateView.setText(TextUtils.equals(state, "1") ? R.string.not_distributed : R.string.has_distributed);
                actionButton.setBackgroundResource(R.drawable.bg_round_180_red_border_p);
                actionButton.setTextColor(ToastUtil.getColor(R.color.colorPrimary));
                actionButton.setText(R.string.check);
            } else if (TextUtils.equals(state, "3")) {
                ViewVisibilityUtil.setVisibility(View.VISIBLE, stateView);
                stateView.setText(R.string.has_overtime);
            }
        }

        private void openPrizeDetail(PrizeListInfo info) {
            if (info == null) return;
            // Only state "0" goes to the choose page built from createArguments. Every other state
            // opens the prize detail page for the same record.
            if (TextUtils.equals(info.getIsSend(), "0")) {
                ActivityNavigator.openNormalNoBarPage(getContext(), 1281,
                        PYMyPrizeChooseFragment.createArguments(info));
            } else {
                ActivityNavigator.openPrizeDetail(getContext(), info);
            }
        }
    }
}
