/*
 * Shows the user's collected funds as a paged list with a pinned section header and
 * swipe-to-delete rows. After the list and sticky helper are set up, a delayed request fetches
 * page 1 in pages of 10. Each reply is merged into one list shared with the adapter, keeping
 * ordinary funds ahead of money funds, and load-more raises the page and fetches again. The
 * adapter marks section starts (row 0 and the first money fund) and supplies their column titles,
 * both for the row's own title block and for the pinned header, which the helper's callback
 * updates as positions change. Deleting a row asks for confirmation, removes it from the shared
 * list and sends a request with its fund code.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundCollectionItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.SlidingButtonView;
import com.belvitix.puyitou.widget.StickyHeaderHelper;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 基金收藏
 *
 */

public class PYFundMyCollectionFragment extends BaseFundFragment {
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView mListView;
    @BindView(android.R.id.empty)
    TextView mEmpty;
    /**
     * Pinned header block. It uses the same ids as a row's title block, and the three text views
     * below receive the labels chosen by showItems and headerListener.
     */
    @BindView(R.id.layout_title)
    View vTitle;
    @BindView(R.id.tv_fund_name)
    TextView tvTitleFundName;
    @BindView(R.id.tv_item_1)
    TextView tvTitleItem1;
    @BindView(R.id.tv_item_2)
    TextView tvTitleItem2;

    private StickyHeaderHelper stickyHeader;
    private ListAdapter adapter;
    /**
     * The single list shared by reference with the adapter: the fragment fills and reorders it,
     * and the adapter reads it and removes from it, so every change needs a notify on the adapter.
     */
    private List<FundCollectionItem.RowsBean> items;

    /**
     * Number of ordinary (non-money) funds at the front of items, which is also the index where
     * money funds begin; showItems recomputes it before each merge.
     */
    private int normalCount = 0;
    /**
     * Page number for the next request, starting at 1; page 1 replaces the list and later pages
     * are merged onto it.
     */
    private int page = 1;

    /**
     * Attaches an empty bundle; the fragment reads no arguments.
     */
    public static PYFundMyCollectionFragment newInstance() {
        Bundle args = new Bundle();

        PYFundMyCollectionFragment fragment = new PYFundMyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_my_collection;
    }

    @Override
    protected void initViews() {
        initListView();
        // The first fetch is posted to run 300 ms after the list, adapter and sticky helper are in
        // place.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCollections();
            }
        }, 300);
    }

    @Override
    protected void loadNetData() {

    }

    private void initListView() {
        items = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), mListView, items, new ListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityNavigator.openFundDetail(getActivity(), items.get(position).getFund_code());
            }

            @Override
            public void onDeleteClick(View view, int position) {
                showCancelDialog(position);
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mListView.setAdapter(adapter);
        mListView.addItemDecoration(new PaddedDividerItemDecoration(
                getResources(),
                R.color.color_divider,
                R.dimen.divider_height,
                1,
                R.dimen.divider_margin));
        // Each load-more signal advances the page before fetching, so the request asks for the
        // next 10 rows.
        mListView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadCollections();
            }
        });

        // 代码设置空界面
        mEmpty.setVisibility(View.INVISIBLE);
        // The header stays hidden until showItems finds labels for row 0 on the first page.
        vTitle.setVisibility(View.GONE);

        stickyHeader = new StickyHeaderHelper();
        // headerListener is a field initializer, so it already exists when initViews reaches this
        // line.
        stickyHeader.attach(mListView, vTitle, headerListener);
    }

    private void loadCollections() {
        // Requests the current page with 10 rows; a successful reply goes to handleCollections.
        addRequest(RequestFactory.getInstance().getFundCollections(
                page, 10, new HttpErrorCallback<FundCollectionItem>() {
                    @Override
                    public void onSuccess(FundCollectionItem response) {
                        handleCollections(response);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The empty view is attached only once, after the first request finishes,
                        // so the empty text cannot show while page 1 is still loading; the checks
                        // skip this when the fragment or its list is gone.
                        if (!isFragmentDetach() && mListView != null && mListView.getEmptyView() == null) {
                            mListView.setEmptyView(mEmpty);
                        }
                    }
                }), true);
    }

    private void handleCollections(FundCollectionItem response) {
        // Page 1 replaces the list; rows are merged only when both the reply and its rows are
        // non-null.
        if (page == 1) items.clear();
        if (response != null && response.getRows() != null) {
            showItems(response.getRows(), response.getTotal());
        }
    }

    /**
     * Merges one page into items while keeping ordinary funds ahead of money funds, then refreshes
     * the list, the load-more state and, on page 1, the pinned header.
     */
    private void showItems(List<FundCollectionItem.RowsBean> data, final int total) {
        normalCount = 0;
        // Example: items [A, B, M1] gives normalCount 2; an empty list gives 0.
        if (items.size() > 0) normalCount = findMoneyFundIndex(items);

        // The map step places each row and emits the same items list once per row, so the
        // subscriber refreshes once per row. An empty page emits nothing and leaves load-more and
        // the header unchanged.
        Observable.fromIterable(data).map(new Function<FundCollectionItem.RowsBean, List<FundCollectionItem.RowsBean>>() {
            @Override
            public List<FundCollectionItem.RowsBean> apply(FundCollectionItem.RowsBean item) throws Exception {
                // Money funds go to the end, and ordinary funds go just after the existing
                // ordinary ones. Example: [A, M1] with new [B, M2]: B is inserted at 1 giving [A,
                // B, M1] with normalCount 2, then M2 is appended giving [A, B, M1, M2].
                if (item.isMoneyFund()) {
                    items.add(item);
                } else {
                    items.add(normalCount, item);
                    normalCount++;
                }
                return items;
            }
        }).compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .compose(RxSchedulers.<List<FundCollectionItem.RowsBean>>mainThread()).subscribe(new ActionConsumer() {
            @Override
            public void accept(Object item) {
                handleResult((List<FundCollectionItem.RowsBean>) item);
            }

            public void handleResult(List<FundCollectionItem.RowsBean> result) {
                // Example: total 25 leaves load-more on after pages 1 and 2 (10 and 20 rows) and
                // turns it off once 25 rows are held.
                mListView.setLoadMoreEnable(items.size() < total);
                if (adapter != null) adapter.notifyDataSetChanged();
                // 用来显示sticky view
                if (page == 1) {
                    if (items.size() > 0) {
                        // The labels list holds either three entries or none, so a non-empty check
                        // is enough before reading indexes 0 to 2.
                        List<String> labels = adapter.getTitleLabels(0);
                        if (labels != null && labels.size() > 0) {
                            vTitle.setVisibility(View.VISIBLE);
                            tvTitleFundName.setText(labels.get(0));
                            tvTitleItem1.setText(labels.get(1));
                            tvTitleItem2.setText(labels.get(2));
                        } else {
                            vTitle.setVisibility(View.GONE);
                        }
                    } else {
                        vTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns the index of the first money fund, or the list size when there is none; with the
     * ordering kept by showItems this equals the number of ordinary funds. Example: [A, B, M1]
     * gives 2, [A, B] gives 2, [M1] gives 0.
     */
    private int findMoneyFundIndex(List<FundCollectionItem.RowsBean> items) {
        int index = items.size();
        for (int i = 0; i < items.size(); i++) {
            FundCollectionItem.RowsBean item = items.get(i);
            if (item.isMoneyFund()) return i;
        }
        return index;
    }

    /**
     * Called by the sticky helper with a list position; it rewrites the pinned header's three
     * texts and leaves them unchanged when the chosen row yields no labels.
     */
    private StickyHeaderHelper.PositionCallback headerListener = new StickyHeaderHelper.PositionCallback() {
        @Override
        public void onPositionChanged(int position) {
            if (adapter != null) {
                // The labels come from the header of the section holding the position the helper
                // reports: the first money fund's for a money fund, row 0's otherwise.
                int header = position >= 0 && position < items.size() && items.get(position).isMoneyFund()
                        ? findMoneyFundIndex(items) : 0;
                // Example: for [A, B, M1], position 2 picks header 2, which is type 2 with the
                // money-fund titles; position 1 picks header 0, which is type 1 with the net-value
                // titles.
                List<String> labels = adapter.getTitleLabels(header);
                if (labels != null && labels.size() > 0) {
                    tvTitleFundName.setText(labels.get(0));
                    tvTitleItem1.setText(labels.get(1));
                    tvTitleItem2.setText(labels.get(2));
                }
            }
        }
    };

    private void showCancelDialog(final int position) {
        // The fund name fills the message template and is then highlighted in colorBlue, with the
        // text at size 18.
        String fundName = items.get(position).getFund_name();
        String content = getString(R.string.fund_cancel_content, fundName);

        PYAlertDialog dialog = PYAlertDialog.createWithText(getActivity(), null, MultiSpanUtil.create(content)
                .select(fundName).colorRes(R.color.colorBlue).build(), 18, new DefaultDismissCondition() {
            // The removal runs inside isDismissAllowed, which always returns true, so the dialog
            // closes right after the row is removed and the request is sent. Once the list is
            // empty the header is hidden.
            @Override
            public boolean isDismissAllowed() {
                cancelCollection(adapter.removeItem(position));
                if (items.size() <= 0) {
                    vTitle.setVisibility(View.GONE);
                }
                return true;
            }
        }).setMessageRes(R.string.fund_cancel_collection);
        dialog.show();
        // GrowingIO 统计
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
        } else if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
        } else if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
        } else if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void cancelCollection(FundCollectionItem.RowsBean item) {
        // A null item sends nothing; otherwise the request carries the item's fund code and the
        // returned string is shown as a toast.
        if (item != null) {
            addRequest(RequestFactory.getInstance().getFundPurchaseLimit(
                    item.getFund_code(), new HttpErrorCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtil.showToast(response);
                        }
                    }));
        }
    }

    /**
     * Binds rows from the shared list, tells the sticky helper which rows start a section, builds
     * the column titles, and tracks the one row whose delete button is slid open.
     */
    static class ListAdapter extends LoadMoreAdapter
            implements SlidingButtonView.SlideListener, StickyHeaderHelper.HeaderCheck {
        private final LayoutInflater inflater;
        private final List<FundCollectionItem.RowsBean> items;
        private Context context;
        private OnItemActionListener itemListener;
        /**
         * The row currently slid open, or null; only one is tracked at a time.
         */
        private SlidingButtonView swipedView = null;
        private List<String> titleLabels;

        ListAdapter(Context context, LoadMoreRecycleView view,
                    List<FundCollectionItem.RowsBean> items, OnItemActionListener itemListener) {
            super(view);
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.context = context;
            this.itemListener = itemListener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_collection_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            final ListViewHolder view = (ListViewHolder) holder;
            view.slidingButtonView.setSlidingButtonListener(this);
            // Sets the content block to the full screen width on every bind.
            view.layoutContent.getLayoutParams().width = ScreenUtil.getScreenWidth();
            view.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Uses the holder's layout position at the moment of the click, not the
                    // position captured when the row was bound.
                    int p = view.getLayoutPosition();
                    itemListener.onDeleteClick(v, p);
                    closeSwipedView();
                }
            });

            FundCollectionItem.RowsBean item = items.get(position);

            view.tvFundNameCode.setText(Html.fromHtml(context.getString(R.string.collection_item,
                    item.getFund_name(), item.getFund_code())));
            // Money funds show annual_roi with a leading "+" in colorPrimary when it is zero or
            // above, and in colorTextGreen otherwise, plus return income with the date. Other
            // funds show net value with the date, and day1ud coloured the same way.
            if (item.isMoneyFund()) {
                boolean colorRed = MoneyUtils.isGreaterOrEqual(item.getAnnual_roi(), 0.0);
                view.tvRadio.setTextColor(colorRed ? ToastUtil.getColor(R.color.colorPrimary)
                        : ToastUtil.getColor(R.color.colorTextGreen));
                String roi = MoneyUtils.formatMoney(item.getAnnual_roi());
                view.tvRadio.setText(colorRed ? "+" + roi : roi);
                view.tvNetDate.setText(Html.fromHtml(context.getString(R.string.collection_item,
                        MoneyUtils.formatMoney(item.getReturn_income()), item.getShowNetDate())));
            } else {
                view.tvNetDate.setText(Html.fromHtml(context.getString(R.string.collection_item,
                        MoneyUtils.formatNetValue(item.getNetValue()), item.getShowNetDate())));
                if (MoneyUtils.isGreaterOrEqual(item.getDay1ud(), 0.0)) {
                    view.tvRadio.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
                    view.tvRadio.setText("+" + MoneyUtils.format(item.getDay1ud()));
                } else {
                    view.tvRadio.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorTextGreen));
                    view.tvRadio.setText(MoneyUtils.format(item.getDay1ud()));
                }
            }

            // Section starts show their own copy of the title block inside the row. Other rows
            // hide it, so a recycled holder does not keep a stale title.
            if (isStickyPosition(position)) {
                titleLabels = getTitleLabels(position);
                if (titleLabels != null && titleLabels.size() > 0) {
                    view.vTitle.setVisibility(View.VISIBLE);

                    view.tvFundName.setText(titleLabels.get(0));
                    view.tvItem1.setText(titleLabels.get(1));
                    view.tvItem2.setText(titleLabels.get(2));
                } else {
                    view.vTitle.setVisibility(View.GONE);
                }
            } else {
                view.vTitle.setVisibility(View.GONE);
            }

            view.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemListener != null) itemListener.onItemClick(v, view.getLayoutPosition());
                }
            });
        }

        @Override
        public int getDataSize() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isStickyPosition(int position) {
            // True for types 1 and 2, which are row 0 and the first money fund after other funds.
            return getItemType(position) != 3;
        }

        /**
         * Classifies a row: 1 is an ordinary fund at row 0, 2 starts the money-fund section, and 3
         * is any other row. After row 0, a row starts a section only when its fund_type differs
         * from the row before and it is a money fund. Example: [A, B, M1, M2] gives 1, 3, 2, 3,
         * and [M1, M2] gives 2, 3.
         */
        private int getItemType(int position) {
            int fundType = getFundType(position);
            // 货币基金
            if (position == 0 && items.size() > 0 && items.get(position).isMoneyFund()) {
                return 2;
            } else if (position == 0 && items.size() > 0 && !items.get(position).isMoneyFund()) {
                // 普通基金
                return 1;
            } else if (fundType != getFundType(position - 1)) {
                if (fundType == FundCollectionItem.RowsBean.FUND_TYPE_MONEY) {
                    // 货币基金
                    return 2;
                } else {
                    return 3;
                }
            } else {
                return 3;
            }
        }

        /**
         * Returns the fund-name title plus two column headings for types 1 and 2, and an empty
         * list for type 3.
         */
        public List<String> getTitleLabels(int position) {
            List<String> labels = new ArrayList<>();

            int headerType = getItemType(position);

            switch (headerType) {
                case 1:
                    labels.add(context.getString(R.string.fund_name));
                    labels.add(context.getString(R.string.fund_net_value));
                    labels.add(context.getString(R.string.up_down_ratio));
                    break;
                case 2:
                    labels.add(context.getString(R.string.fund_name));
                    labels.add(context.getString(R.string.fund_mwfsy));
                    labels.add(context.getString(R.string.seven_day_income));
                    break;
                case 3:
                    break;
            }

            return labels;
        }

        /**
         * 获取fund_type。
         *
         * @return -1表示当前position处没有数据，或者越界了。
         */
        private int getFundType(int position) {
            if (position >= items.size()) return -1;
            return items.get(position).getFund_type();
        }

        @Override
        public void onSlideOpened(View view) {
            // Remembers the row that opened, so a slide on another row can close it.
            swipedView = (SlidingButtonView) view;
        }

        @Override
        public void onSlideStart(SlidingButtonView view) {
            // Starting to slide a different row closes the one already open, so at most one delete
            // button shows at a time.
            if (hasSwipedView() && swipedView != view) closeSwipedView();
        }

        public Boolean hasSwipedView() {
            if (swipedView != null) return true;
            else return false;
        }

        /**
         * Expects an open row: it closes that row's menu and forgets it.
         */
        public void closeSwipedView() {
            swipedView.closeMenu();
            swipedView = null;
        }

        /**
         * Removes the row from the list shared with the fragment, refreshes every row, and returns
         * the removed item for the follow-up request.
         */
        public FundCollectionItem.RowsBean removeItem(int position) {
            FundCollectionItem.RowsBean item = items.remove(position);
            notifyDataSetChanged();
            return item;
        }

        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.sbv)
            SlidingButtonView slidingButtonView;
            @BindView(R.id.rl_content)
            RelativeLayout rlContent;
            @BindView(R.id.layout_content)
            View layoutContent;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.tv_fund_name_code)
            TextView tvFundNameCode;
            @BindView(R.id.tv_net_date)
            TextView tvNetDate;
            @BindView(R.id.tv_radio)
            TextView tvRadio;
            @BindView(R.id.layout_title)
            View vTitle;
            @BindView(R.id.tv_fund_name)
            TextView tvFundName;
            @BindView(R.id.tv_item_1)
            TextView tvItem1;
            @BindView(R.id.tv_item_2)
            TextView tvItem2;

            public ListViewHolder(View itemView) {
                super(itemView);
                // Binding must come before the font calls, because the fonts are applied to the
                // bound fields.
                ButterKnife.bind(this, itemView);
                // 设置字体
                FontManager.getInstance().applyFont(tvRadio);
                FontManager.getInstance().applyFont(tvNetDate);
            }
        }

        public interface OnItemActionListener {
            /**
             * @param position 指的是在全部data中的index
             */
            void onItemClick(View view, int position);

            /**
             * The fragment answers with the confirmation dialog for that position.
             */
            void onDeleteClick(View view, int position);
        }
    }
}
