/*
 * Shows a customer's NetShopCustomerYHQ rows, fetched ten per page for the user id passed in the
 * arguments, in a list with load-more paging. initViews sets up the adapter over the shared
 * tickets list and requests page one, and each load-more increments pageNum and requests the next
 * page. Successful pages are appended and their total is posted as a LevelHolder event. Load-more
 * stays on only while fewer rows than the total are held. There is no sorting or refresh path, so
 * rows only ever accumulate.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.holder.LevelHolder;
import com.belvitix.puyitou.model.NetShopCustomerYHQ;
import com.belvitix.puyitou.model.NetShopCustomerYHQReturn;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;

public class PYNetShopCustomerTicketFragment extends BasePageFragment {

    /**
     * Read from the "userid" argument and sent with every page request. newInstance writes the
     * same key.
     */
    private String userId;

    @BindView(R.id.rcv_list)
    LoadMoreRecycleView rcvList;

    private TicketAdapter adapter;
    /**
     * The same list instance is given to TicketAdapter, so rows added here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<NetShopCustomerYHQ> tickets;

    /**
     * One-based page index, advanced before each load-more request.
     */
    private int pageNum = 1;

    /**
     * Set to true in onComplete once any request has finished, whether it succeeded or not.
     */
    private boolean loadFinished = false;

    public static PYNetShopCustomerTicketFragment newInstance(String userId) {
        PYNetShopCustomerTicketFragment fragment = new PYNetShopCustomerTicketFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_with_empty;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle data) {
        super.onGetArguments(data);
        userId = data.getString("userid");
    }

    @Override
    protected void initViews() {

        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tickets = new ArrayList<>();
        // The listener passed is null, so bindItemHolder attaches no row click handlers.
        adapter = new TicketAdapter(getActivity(), rcvList, tickets, null);
        rcvList.setAdapter(adapter);
        // getDimensionPixelSize converts the divider_height_12 dimension to whole pixels before it
        // is used as spacing.
        rcvList.addItemDecoration(new TopBottomSpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.divider_height_12)));
        rcvList.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadTickets();
            }
        });
        loadTickets();
    }

    private void loadTickets() {
        // Ten rows per page. Each callback below returns early once the fragment has detached, so
        // a late response does not touch views after teardown.
        addRequest(RequestFactory.getInstance().getCustomerYhqReturn(userId, pageNum, 10, new ResultCallback<NetShopCustomerYHQReturn>() {
            @Override
            public void onSuccess(NetShopCustomerYHQReturn returnValue) {
                if (isFragmentDetach()) {
                    return;
                }
                showTickets(returnValue);
            }

            @Override
            public void onFailure(int code, String error) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(code, error);
            }

            @Override
            public void onComplete() {
                if (isFragmentDetach()) {
                    return;
                }
                loadFinished = true;
                // The empty view is attached once, after the first request completes.
                if (rcvList.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    rcvList.setEmptyView(emptyView);
                }
            }
        }));
    }

    private void showTickets(NetShopCustomerYHQReturn returnValue) {
        // A null result or a zero total posts a LevelHolder of 0 and disables load-more, without
        // removing rows already shown.
        if (returnValue != null && returnValue.getTotal() > 0) {
            tickets.addAll(returnValue.getRows());
            EventBusUtils.post(new LevelHolder(returnValue.getTotal()));
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            // For a total of 12, page 1 gives 10 < 12, so load-more stays on. Page 2 brings the
            // count to 12 and turns it off.
            rcvList.setLoadMoreEnable(tickets.size() < returnValue.getTotal());
        } else {
            EventBusUtils.post(new LevelHolder(0));
            rcvList.setLoadMoreEnable(false);
        }
    }

    /**
     * These three base hooks do nothing. Loading starts from initViews instead.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    protected String getPageName() {
        return "我的网店-客户详情-持有卡券";
    }

    private interface TicketItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds rows from the fragment's tickets list. getDataSize reports its size to
     * LoadMoreAdapter.
     */
    private static class TicketAdapter extends LoadMoreAdapter {

        private final LayoutInflater inflater;
        private ArrayList<NetShopCustomerYHQ> tickets;
        private TicketItemClickListener listener;

        TicketAdapter(Context context, LoadMoreRecycleView recycleView, ArrayList<NetShopCustomerYHQ> tickets, TicketItemClickListener listener) {
            super(recycleView);
            this.inflater = LayoutInflater.from(context);
            this.tickets = tickets;
            this.listener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new TicketViewHolder(inflater.inflate(R.layout.layout_customer_yhq, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
            TicketViewHolder ticketHolder = (TicketViewHolder)holder;
            NetShopCustomerYHQ yhq = tickets.get(position);
            Context context = inflater.getContext();
            ticketHolder.nameView.setText(yhq.getCardName());
            // Type 6 rows show the rise rate times 100 followed by " %", so 0.08 becomes
            // MoneyUtils.format(8.0) plus the sign. Every other type shows the getAmount string as
            // given.
            if (yhq.getCardType() == 6) {
                String amountText = MoneyUtils.format(yhq.getRISE_INTEREST_RATE() * 100);
                amountText = amountText + " %";
                ticketHolder.amountView.setText(amountText);
            } else {
                ticketHolder.amountView.setText(yhq.getAmount());
            }
            ticketHolder.dateView.setText(context.getString(R.string.yhq_end_date, yhq.getINVALID_DATE_END()));
            String rightText = context.getString(R.string.yhq_count, yhq.getCARD_NUM());
            // Html.fromHtml renders any HTML tags in the formatted count text instead of showing
            // them literally.
            ticketHolder.countView.setText(Html.fromHtml(rightText));
            // position is captured per bind, so a listener, if one were set, would be replaced on
            // each rebind of a recycled holder.
            if (listener != null) {
                ticketHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return tickets.size();
        }

        class TicketViewHolder extends LoadMoreViewHolder {

            TextView nameView;
            TextView dateView;
            TextView countView;
            TextView amountView;

            public TicketViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.tv_yhq);
                this.amountView = (TextView) itemView.findViewById(R.id.tv_amount);
                this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
                this.countView = (TextView) itemView.findViewById(R.id.tv_count);

                // The font is applied once when the holder is created, not on every bind.
                FontManager.getInstance().applyFont(amountView);
            }
        }
    }
}
