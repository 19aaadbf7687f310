/*
 * Shows the user's past coupons as a paged list inside a pull-to-refresh frame. A pull, the
 * delayed auto-refresh at start, a scroll to the end and a login-state change each set the page
 * number and then request ten items. The shared callback either replaces the list (page 1) or
 * appends to it, and then stops the refresh header. The fragment and its adapter hold the same
 * ArrayList, so the fragment changes it in place and only notifies the adapter.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.CouponUsed;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * Paged list of past coupons. The root view doubles as the pull-to-refresh container, and every
 * load, whether refresh, load-more or login-state reload, goes through loadData with the current
 * page. A login-state reload starts again from page 1.
 */
public class PYCardHistoryListFragment extends BaseFragment {

    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;

    /**
     * Not bound by id: initViews casts the fragment's root view to this type, so the layout's root
     * must be a PtrClassicFrameLayout or the cast fails.
     */
    protected PtrClassicFrameLayout refreshLayout;

    /**
     * 1-based page index sent to the server; while it is 1, the next response replaces the list
     * instead of appending.
     */
    private int page = 1;
    private CardHistoryAdapter adapter;
    /**
     * Same instance the adapter reads. It is created in initViews, so it is null before that runs.
     */
    private ArrayList<CouponUsed> cards;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "优惠券-过往记录";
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
    protected void initViews() {
        refreshLayout= (PtrClassicFrameLayout) rootView;
        cards = new ArrayList<>();
        adapter = new CardHistoryAdapter(getActivity(), listView, cards);
        // hasFooter only returns this flag, and it stays true for the life of the adapter.
        adapter.setFooterEnabled(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        // Off until showCoupons sees a full page, so no load-more can fire before the first
        // response.
        listView.setLoadMoreEnable(false);
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request, so showCoupons appends. For example, after
                // page 1, scrolling to the end requests page 2.
                page++;
                loadData();
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list instead of the content view passed in, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes showCoupons clear the old items when the response
                // arrives, not now, so the old rows stay visible during the refresh.
                page = 1;
                loadData();
            }
        });
        // The first fetch is started by driving the refresh header, which calls onRefreshBegin and
        // loads page 1 with the header animation; loadNetData does nothing.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // State 2 closes the host activity. State 6 reloads the list from page 1.
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        page = 1;
                        loadData();
                        break;
                }
            }
        });

    }

    private void loadData() {
        // Always asks for 10 items, and showCoupons uses the same 10 to decide whether another
        // page may exist.
        addRequest(RequestFactory.getInstance().getUsedCoupons(page, 10, requestCallback));
    }

    /**
     * One callback serves every request; success and failure are ignored once the fragment is
     * detached.
     */
    private ResultCallback<ArrayList<CouponUsed>> requestCallback = new ResultCallback<ArrayList<CouponUsed>>() {
        @Override
        public void onSuccess(ArrayList<CouponUsed> cardInfos) {
            if (!isFragmentDetach()) {
                showCoupons(cardInfos);
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            if (!isFragmentDetach()) {
                onHttpError(errorCode, message);
            }
        }

        @Override
        public void onComplete() {
            dismissLoadingDlg();
            refreshLayout.refreshComplete();

            // The empty view is attached only after the first response, so the placeholder is not
            // shown before anything has been fetched. The null check makes the lookup happen once.
            if (listView.getEmptyView() == null) {
                View emptyView = refreshLayout.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
            }
        }
    };

    private void showCoupons(ArrayList<CouponUsed> cardInfos) {
        // For example, a refresh that returns 3 items leaves exactly those 3. If page 2 returns
        // 10, they go after the existing rows and load-more stays on; 7 would turn it off.
        if (page == 1) {
            cards.clear();
        }
        // A null result leaves both the items and the load-more flag as they were.
        if (cardInfos != null) {
            cards.addAll(cardInfos);
            listView.setLoadMoreEnable(cardInfos.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders one coupon per row plus a footer. It reads the list it was given directly, so the
     * fragment's changes show after notifyDataSetChanged.
     */
    static class CardHistoryAdapter extends LoadMoreAdapter {
        private int itemHeight = 0;
        private Context context;
        private final LayoutInflater inflater;
        private final ArrayList<CouponUsed> coupons;

        public CardHistoryAdapter(Context context, LoadMoreRecycleView rv, ArrayList<CouponUsed> data) {
            super(rv);
            this.context = context;
            inflater = LayoutInflater.from(context);
            coupons = data;
            // Row height is computed once from the screen width less 32dp and is then forced on
            // every row inflated in createItemHolder.
            itemHeight = ScreenUtil.getItemHeight(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32.0F));
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.layout_yhq_used_item, parent, false);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = itemHeight;
            itemView.setLayoutParams(params);
            return new ViewHolder(itemView);
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        private void bindItem(ViewHolder holder, int position) {
            CouponUsed coupon = coupons.get(position);

            // Card types 5 and 6 build the tip from the minimum investment amount and time, each
            // with its own format string; every other type shows the server's rule text as is.
            int type = coupon.getCardType();
            if (type == 5) {
                holder.tvTip.setText(context.getString(R.string.hb_tip, coupon.getMIN_INVEST_AMOUNT(), coupon.getMIN_INVEST_TIME()));
            } else if (type == 6) {//加息
                holder.tvTip.setText(context.getString(R.string.jxq_tip, coupon.getMIN_INVEST_AMOUNT(), coupon.getMIN_INVEST_TIME()));
            } else {
                holder.tvTip.setText(coupon.getUseRuleDesc());
            }
            holder.tvType.setText(coupon.getCardName());

            if (type == 6) {//加息
                // Scales the rate by 100 and rounds to two decimals. For example, 0.0125 times
                // 10000 rounds to 125, and dividing by 100.0 gives 1.25.
                String jxq = context.getString(R.string.jxq_sy, String.valueOf(Math.round(coupon.getRISE_INTEREST_RATE() * 10000.0) / 100.0));
                holder.tvSy.setText(Html.fromHtml(jxq));
            } else {
                // All other types show their amount in the currency format. The formatted strings
                // are parsed as HTML so that markup in the resources is rendered.
                String rmb = context.getString(R.string.rmb_symbol, String.valueOf(coupon.getAmount_RATE()));
                holder.tvSy.setText(Html.fromHtml(rmb));
            }
            String used = context.getString(R.string.yhq_count, coupon.getCARD_NUM());
            holder.tvCount.setText(Html.fromHtml(used));
            // States 1 to 3 each pick a status label and a date label, all filled from the same
            // end-date field; any other state clears only the status text.
            switch (coupon.getState()) {
                case 1:
                    holder.tvUsed.setText(R.string.state_ysy);
                    holder.tvDate.setText(context.getString(R.string.use_date, coupon.getINVALID_DATE_END()));
                    break;
                case 2:
                    holder.tvUsed.setText(R.string.state_ygq);
                    holder.tvDate.setText(context.getString(R.string.invalid_date, coupon.getINVALID_DATE_END()));
                    break;
                case 3:
                    holder.tvUsed.setText(R.string.state_yfx);
                    holder.tvDate.setText(context.getString(R.string.give_date, coupon.getINVALID_DATE_END()));
                    break;
                default:
                    holder.tvUsed.setText(null);
                    break;
            }
        }

        private boolean footerEnabled = false;

        public void setFooterEnabled(boolean enable) {
            footerEnabled = enable;
        }

        @Override
        public boolean hasFooter() {
            return footerEnabled;
        }

        @Override
        public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
            View footerView = inflater.inflate(R.layout.layout_card_footer, parent, false);
            return new LoadMoreViewHolder(footerView);
        }

        @Override
        public int getDataSize() {
            return coupons.size();
        }

        /**
         * Looks up its six text views once per inflated row and applies the custom font to the
         * amount or rate view.
         */
        public class ViewHolder extends LoadMoreViewHolder {
            TextView tvTip;
            TextView tvSy;
            TextView tvDate;
            TextView tvType;
            TextView tvUsed;
            TextView tvCount;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
                tvSy = (TextView) itemView.findViewById(R.id.tv_sy);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                tvUsed = (TextView) itemView.findViewById(R.id.tv_used);
                tvCount = (TextView) itemView.findViewById(R.id.tv_count);
                FontManager.getInstance().applyFont(tvSy);
            }
        }
    }
}
