/*
 * Shows the user's paged cash history as a list grouped by day, with a pinned day header above it.
 * A pull-to-refresh, started automatically shortly after setup, resets page to 1 and sends a
 * request; reaching the list end increments page and requests the next ten rows. Each response
 * goes through showDetails, which replaces or appends rows in the list the adapter also reads,
 * then refreshes the adapter. StickyHeaderHelper reports the top visible position, and the
 * adapter's getSectionTitle turns it into the day shown in the header.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.CashDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.StickyHeaderHelper;
import com.belvitix.puyitou.widget.recycleview.DividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 资金明细
 */
public class PYCashDetailFragment extends BaseFragment {

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;
    @BindView(R.id.tv_day)
    TextView tvTitle;

    /**
     * Next page to request, counted from 1; page 1 replaces the rows and higher pages append to
     * them.
     */
    private int page = 1;

    private CashDetailAdapter adapter;
    /**
     * The same list object the adapter reads, so changes made here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<CashDetail> cashDetails;

    /**
     * Keeps tvTitle showing the day of the row at the top of the list; it is created in initViews
     * and detached in onDestroy.
     */
    private StickyHeaderHelper titleHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_detail;
    }


    @Override
    protected String getPageName() {
        return "资金明细";
    }

    /**
     * Loading starts from the automatic pull-to-refresh set up in initViews, not from here.
     */
    @Override
    protected void loadNetData() {

    }

    public static PYCashDetailFragment newInstance() {
        PYCashDetailFragment f = new PYCashDetailFragment();
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // titleHelper is only assigned in initViews, hence the null check.
        if (titleHelper != null)
            titleHelper.detach();
    }

    @Override
    protected void initViews() {

        cashDetails = new ArrayList<>();

        adapter = new CashDetailAdapter(getActivity(), listView, cashDetails);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // 监听下拉刷新及翻页
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request asks for the next ten
                // rows.
                page++;
                requestPage();
            }
        });


        titleHelper = new StickyHeaderHelper();
        // sectionListener is set by a field initializer, so it is already non-null when passed
        // here.
        titleHelper.attach(listView, tvTitle, sectionListener);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1, which makes showDetails clear the old rows.
                page = 1;
                requestPage();
            }
        });

        // autoRefresh is posted to run 100 ms later instead of being called directly; it triggers
        // onRefreshBegin, which sends the first request.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // State 6 requests the current page again, state 2 closes the activity, and any
                // other state is ignored.
                switch (state) {
                    case 6:
                        requestPage();
                        break;
                    case 2:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void requestPage() {
        // Requests page number page with a page size of 10, which must match the >= 10 check in
        // showDetails.
        addRequest(RequestFactory.getInstance().getCashDetails(page, 10, new ResultCallback<ArrayList<CashDetail>>() {
            @Override
            public void onSuccess(ArrayList<CashDetail> cashDetails) {
                // A response that arrives after the fragment has detached is dropped, so no views
                // are touched.
                if (isFragmentDetach())
                    return;
                showDetails(cashDetails);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isFragmentDetach())
                    return;
                onHttpError(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                // Runs after either success or failure, closing the loading dialog and ending the
                // pull animation.
                dismissLoadingDlg();
                mPtrFrame.refreshComplete();
                // The empty view is attached when the first request completes and kept after that,
                // so it is not attached before any response arrives.
                if (listView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    listView.setEmptyView(emptyView);
                }
            }
        }));
    }

    private void showDetails(ArrayList<CashDetail> list) {
        // On page 1 the old rows and the header text are dropped before the new rows are added.
        if (page == 1) {
            cashDetails.clear();
            tvTitle.setText(null);
        }

        if (list != null) {
            cashDetails.addAll(list);
            // Load-more stays on only after a full page, e.g. 7 rows turn it off and 10 rows keep
            // it on.
            listView.setLoadMoreEnable(list.size() >= 10);

            // After a refresh the header takes the first row's day, or is hidden when no rows came
            // back; on later pages sectionListener keeps it updated.
            if (page == 1) {
                if (cashDetails.size() > 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(adapter.getSectionTitle(0));
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private StickyHeaderHelper.PositionCallback sectionListener = new StickyHeaderHelper.PositionCallback() {

        @Override
        public void onPositionChanged(int position) {
            // position comes from StickyHeaderHelper as the list scrolls, and the header text
            // becomes that row's day.
            if (adapter != null)
                tvTitle.setText(adapter.getSectionTitle(position));
        }
    };

    /**
     * Binds cash rows for LoadMoreAdapter and, as a HeaderCheck, tells StickyHeaderHelper which
     * rows start a new day.
     */
    private static class CashDetailAdapter extends LoadMoreAdapter implements StickyHeaderHelper.HeaderCheck {

        private final ArrayList<CashDetail> items;

        private final LayoutInflater inflater;

        /**
         * The three colours are read from resources once in the constructor, not on every bind.
         */
        private int incomeColor, outgoingColor, blackColor;

        CashDetailAdapter(Context context, LoadMoreRecycleView listView, ArrayList<CashDetail> items) {
            super(listView);
            this.inflater = LayoutInflater.from(context);
            this.items = items;

            this.incomeColor = context.getResources().getColor(R.color.color_money_in);
            this.outgoingColor = context.getResources().getColor(R.color.color_money_out);
            this.blackColor = context.getResources().getColor(R.color.color_black2);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new CashDetailViewHolder(inflater.inflate(R.layout.layout_cash_detail_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            CashDetailViewHolder h = (CashDetailViewHolder) holder;

            final CashDetail detail = items.get(position);
            h.titleView.setText(detail.getTypeName());
            h.subNameView.setText(detail.getRemark());

            // The balance text appears only when the row allows it and the balance is not
            // negative; otherwise the empty-balance string is shown.
            if (detail.isShowBalance() && detail.getAccountBalance() >= 0) {
                h.dateView.setText(inflater.getContext().getString(R.string.yue,
                    MoneyUtils.formatMoney(detail.getAccountBalance())));
            } else {
                h.dateView.setText(inflater.getContext().getString(R.string.yue_empty));
            }

            Context context = inflater.getContext();
            // Colour and the in or out format string both follow the income flag.
            if (detail.isMoneyIncome()) {
                h.amountView.setTextColor(incomeColor);
                h.amountView.setText(context.getString(R.string.money_in, MoneyUtils.formatMoney(detail.getAmount())));
            } else {
                h.amountView.setTextColor(outgoingColor);
                h.amountView.setText(context.getString(R.string.money_out, MoneyUtils.formatMoney(detail.getAmount())));
            }
            // Runs after the income colour is set, so a remark containing 失败 overrides that colour
            // with black.
            if (StringUtils.isNotEmpty((CharSequence) detail.getRemark()) && detail.getRemark().contains("失败")) {
                h.amountView.setTextColor(blackColor);
            }

            // Only the first row of each day shows its inline day label.
            if (isStickyPosition(position)) {
                String title = getSectionTitle(position);
                h.dayView.setVisibility(View.VISIBLE);
                h.dayView.setText(title);
            } else {
                h.dayView.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            ViewVisibilityUtil.setVisibility(detail.isBallanceToTill() ? View.VISIBLE : View.INVISIBLE, new View[]{h.arrowView});
            // A new listener is set on each bind and captures this row's detail; tapping a row
            // without isBallanceToTill does nothing, and tapping any other row opens the trade
            // detail for its id.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (detail == null || !detail.isBallanceToTill())
                        return;
                    ActivityNavigator.openTradeDetail(view.getContext(), detail.getId());
                }
            });
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        @Override
        public boolean isStickyPosition(int position) {
            String title = getSectionTitle(position);
            return position == 0 || !title.equals(getSectionTitle(position - 1));
        }

        String getSectionTitle(int position) {
            // The day is the part of getTime before the first space, e.g. "d t" gives "d"; a
            // position past the end of the data returns null.
            if (position < items.size()) {
                String[] temp = items.get(position).getTime().split(" ");
                return temp[0];
            }
            return null;
        }

        class CashDetailViewHolder extends LoadMoreViewHolder {

            TextView titleView;
            TextView subNameView;
            TextView dateView;
            TextView amountView;
            TextView dayView;
            ImageView arrowView;

            public CashDetailViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                amountView = (TextView) itemView.findViewById(R.id.tv_amount);
                dateView = (TextView) itemView.findViewById(R.id.tv_date);
                subNameView = (TextView) itemView.findViewById(R.id.tv_sub_name);
                dayView = (TextView) itemView.findViewById(R.id.tv_day);
                arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);

                // The amount's font is applied once per holder, not on every bind.
                FontManager.getInstance().applyFont(amountView);
            }
        }
    }
}
