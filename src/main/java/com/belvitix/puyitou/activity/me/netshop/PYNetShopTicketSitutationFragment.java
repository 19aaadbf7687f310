/*
 * Shows ticket sharing statistics as a summary header on top and a paged, pull-to-refresh list of
 * per-period records below. loadNetData fetches the summary into the header views and starts a
 * refresh of the list. The list's scroll listener fetches pages through loadPage. showList creates
 * the adapter on the first page, and on later pages it replaces or appends rows depending on the
 * pull direction. Tapping a row, or its more-detail view, opens the ticket detail screen for that
 * record's send time.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.TicketSitutationInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PYNetShopTicketSitutationFragment extends BaseFragment {
    /**
     * Null until the first page arrives; showList uses that to choose between creating the adapter
     * and updating it.
     */
    PYNetShopTicketSitutationFragment.TicketSitutationAdapter adapter;
    @BindView(R.id.tv_ticket_count)
    TextView mTvTicketCount;

    @BindView(R.id.tv_ticket_usage)
    TextView mTvTicketUsage;
    @BindView(R.id.tv_ticket_customer_count)
    TextView mTvTicketCustomerCount;
    @BindView(R.id.tv_ticket_customer_usage)
    TextView mTvTicketCustomerUsage;
    @BindView(R.id.rv_past_performance_content)
    PYPullRecyclerView mRvPastPerformanceContent;

    public static PYNetShopTicketSitutationFragment newInstance() {
        Bundle args = new Bundle();
        PYNetShopTicketSitutationFragment fragment = new PYNetShopTicketSitutationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_ticket_situtation;
    }

    @Override
    protected void initViews() {
        // Only the two count views get the custom font.
        FontManager.getInstance().applyFonts(mTvTicketCount, mTvTicketCustomerCount);
        // A pull from the top and a scroll to the bottom both call loadPage with the position and
        // offset the view reports; showList tells them apart later by the pull mode, not by which
        // callback fired.
        mRvPastPerformanceContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView to, int position, int offset) {
                loadPage(position, offset);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView to, int position, int offset) {
                loadPage(position, offset);
            }
        });
    }

    @Override
    protected void loadNetData() {
        // 加载统计数据
        addRequest(RequestFactory.getInstance().getTicketSituationAlt(new HttpErrorCallback<TicketSitutationInfo>() {
            @Override
            public void onSuccess(TicketSitutationInfo data) {
                if (data != null) {
                    mTvTicketCount.setText(String.valueOf(data.getShareCardCount()));
                    // The ticket rate goes through MoneyUtils.format before it is inserted into
                    // the usage string.
                    mTvTicketUsage.setText(StringUtils.getString(R.string.ns_ticket_situtation_usage, String.valueOf(MoneyUtils.format(data.getTicketRate()))));
                    // Each count is placed in a sentence built from a format resource, and that
                    // same number text is then selected and drawn white at size 14 so it stands
                    // out from the words around it.
                    MultiSpanUtil.create(R.string.ns_ticket_situtation_customer_usage, String.valueOf(data.getUsedBySharedTicketCount()))
                            .select(String.valueOf(data.getUsedBySharedTicketCount())).color(Color.WHITE).textSize(14)
                            .into(mTvTicketCustomerUsage);
                    MultiSpanUtil.create(R.string.ns_ticket_situtation_customer_count, String.valueOf(data.getSharedAmount()))
                            .select(String.valueOf(data.getSharedAmount())).color(Color.WHITE).textSize(14)
                            .into(mTvTicketCustomerCount);
                }
            }
        }));
        // List rows are not requested here directly; they come through loadPage when the list's
        // refresh listener fires.
        mRvPastPerformanceContent.autoRefresh();
    }

    private void loadPage(int position, int limit) {
        // position and limit are sent as given, and the response list goes to showList.
        addRequest(RequestFactory.getInstance().getTicketSituation(position, limit, new HttpErrorCallback<List<TicketSitutationInfo>>() {
            @Override
            public void onSuccess(List<TicketSitutationInfo> data) {
                showList(data);
            }
        }));
    }

    final void showList(List<TicketSitutationInfo> data) {
        // Ends the refresh or load-more indicator before the new data is applied.
        mRvPastPerformanceContent.refreshComplete();
        if (adapter == null) {
            // The first page's list becomes the adapter's initial data; later pages go through
            // updateData or addMore.
            adapter = new PYNetShopTicketSitutationFragment.TicketSitutationAdapter(getContext(), data);
            adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<TicketSitutationInfo>() {
                @Override
                public void onItemClick(View view, int adapterPosition, TicketSitutationInfo t) {
                    if (t != null) {
                        // A click on a row with null data is ignored.
                        ActivityNavigator.openNetShopTicketDetail(view.getContext(), t.getSendTime());
                    }
                }
            });
            mRvPastPerformanceContent.setAdapter(adapter);
        } else {
            // FROM_START means a pull-to-refresh, so the page replaces the current rows; any other
            // direction is a load-more, so the page is appended.
            if (mRvPastPerformanceContent.getPullMode() == ScrollDirection.FROM_START) {
                adapter.updateData(data);
            } else {
                adapter.addMore(data);
            }
        }
        // A page of 10 or more items may be followed by more, so load-more stays on: a page of 10
        // items enables it, while a page of 7 disables it as the last page.
        mRvPastPerformanceContent.setLoadMoreEnable(data.size() >= 10);
    }

    /**
     * Raw BaseListAdapter: items arrive as Object and are cast to TicketSitutationInfo when their
     * type is chosen and when they are bound.
     */
    private class TicketSitutationAdapter extends BaseListAdapter {
        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return getItemType(position, (TicketSitutationInfo) data);
        }

        public TicketSitutationAdapter(@NonNull Context context, @NonNull List<TicketSitutationInfo> mTotalList) {
            super(context, mTotalList);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parentView, View view, int viewType) {
            return new TicketSitutationViewHolder(view, viewType);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_netshop_ticket_situtation;
        }

        /**
         * Every row uses view type 0, so the single layout from getLayoutResId serves all rows.
         */
        protected int getItemType(int position, @NonNull TicketSitutationInfo data) {
            return 0;
        }

        /**
         * One listener is shared by all rows. The row's send time travels in the view tag, and a
         * tag that is not a String is ignored.
         */
        private View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof String) {
                    String sendTime = (String) tag;
                    ActivityNavigator.openNetShopTicketDetail(v.getContext(), sendTime);
                }
            }
        };

        private class TicketSitutationViewHolder extends BaseViewHolder {
            TextView tvSituationTime;
            TextView tvReceivedCount;
            TextView tvSharedCount;
            TextView tvSharedCountUsed;
            TextView tvCustomerCountDetail;
            TextView tvMoreDetail;

            @Override
            public void onBindData(Object data, int position) {
                TicketSitutationInfo info = (TicketSitutationInfo) data;
                bindInfo(info, position);
            }

            public TicketSitutationViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                // The views are looked up once per holder and reused on every bind.
                tvSituationTime = (TextView) findViewById(R.id.tv_ticket_situtation_time);
                tvReceivedCount = (TextView) findViewById(R.id.tv_ticket_received_count);
                tvSharedCount = (TextView) findViewById(R.id.tv_ticket_shared_count);
                tvSharedCountUsed = (TextView) findViewById(R.id.tv_ticket_shared_count_used);
                tvCustomerCountDetail = (TextView) findViewById(R.id.tv_ticket_customer_count_detail);
                FontManager.getInstance().applyFonts(tvCustomerCountDetail);
                tvMoreDetail = (TextView) findViewById(R.id.tv_more_detail);
            }

            public void bindInfo(TicketSitutationInfo data, int position) {
                // The send time is split on '-', and only exactly two parts fill the year-month
                // format: "A-B" gives year A and month B. Any other part count leaves the time
                // text unchanged.
                String[] ss = data.getSendTime().split("-");
                if (ss.length == 2) {
                    tvSituationTime.setText(StringUtils.getString(R.string.formated_year_month, ss[0], ss[1]));
                }
                tvReceivedCount.setText(String.valueOf(data.getShareCardCount()));
                // The shared count comes from getIsSharedCard and is shown in its string form.
                tvSharedCount.setText(String.valueOf(data.getIsSharedCard()));
                String used = String.valueOf(data.getUsedBySharedTicketCount());
                MultiSpanUtil.create(StringUtils.getString(R.string.ns_ticket_situtation_shared_used, used))
                        .select(used).colorRes(R.color.colorPrimary)
                        .into(tvSharedCountUsed);
                // The shared amount is formatted as money, unlike the plain integer counts above.
                tvCustomerCountDetail.setText(MoneyUtils.format(data.getSharedAmount()));
                // The tag carries the send time to detailClickListener, and it is set on every
                // bind so it always matches the row the recycled holder now shows.
                tvMoreDetail.setTag(data.getSendTime());
                tvMoreDetail.setOnClickListener(detailClickListener);
            }
        }
    }
}
