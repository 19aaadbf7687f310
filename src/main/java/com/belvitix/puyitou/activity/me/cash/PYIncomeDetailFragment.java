/*
 * Shows an income summary with two totals and a paged list of income rows loaded ten at a time.
 * initViews sets up the list and loads page 1; each load-more callback increments page and loads
 * again. showResult treats page 1 as a fresh start, clearing the rows and refreshing the totals,
 * and appends later pages to the same details list that the adapter reads. Load more stays enabled
 * only while a page comes back full. Tapping the icon next to the total shows a description popup
 * anchored to it.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.IncomeDetail;
import com.belvitix.puyitou.model.IncomeDetailResult;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.popup.IncomeDesPopup;

import java.util.ArrayList;

public class PYIncomeDetailFragment extends BaseFragment {

    @BindView(R.id.tv_yqzsy)
    TextView tvYQZSY;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_total)
    ImageView ivTotal;
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;

    /**
     * Rows shown by the list; the adapter reads this same object, so it is only cleared and
     * appended to, never replaced.
     */
    private ArrayList<IncomeDetail> details;
    private IncomeDetailAdapter adapter;

    /**
     * Number of the last requested page, starting at 1; showResult reads it to decide between
     * replacing and appending.
     */
    private int page = 1;

    public PYIncomeDetailFragment() {
    }

    public static PYIncomeDetailFragment newInstance() {
        return new PYIncomeDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    protected String getPageName() {
        return "收益概况";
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
        details = new ArrayList<>();
        adapter = new IncomeDetailAdapter(getActivity(), listView, details);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so loadData and showResult both see the new
                // page number.
                page++;
                loadData();
            }
        });

        ivTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                IncomeDesPopup popup = new IncomeDesPopup(getActivity());
                popup.showPopupWindow(ivTotal);
            }
        });

        loadData();
    }

    @Override
    protected void loadNetData() {
    }

    private void loadData() {
        // The page size of 10 here matches the 10 in showResult's full-page check; changing one
        // without the other changes when load more is offered.
        Request<IncomeDetailResult> call = RequestFactory.getInstance().getIncomeDetails(page, 10, new ResultCallback<IncomeDetailResult>() {
            @Override
            public void onSuccess(IncomeDetailResult response) {
                // Success and failure results are ignored once the fragment is detached.
                if (!isFragmentDetach()) {
                    showResult(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!isFragmentDetach()) {
                    onHttpError(errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                // Hides the loading dialog, then attaches the empty view the first time through;
                // later loads find it already set and skip the lookup.
                dismissLoadingDlg();
                if (listView.getEmptyView() == null) {
                    View emptyView = rootView.findViewById(android.R.id.empty);
                    listView.setEmptyView(emptyView);
                }
            }
        });

        // Only the first page passes true to addRequest; later pages are added without it.
        if (page == 1) {
            addRequest(call, true);
        } else {
            addRequest(call);
        }
    }

    private void showResult(IncomeDetailResult response) {
        if (response == null) {
            return;
        }

        // The totals are shown only from page 1.
        if (page == 1) {
            details.clear();

            String stringYQZSY = getString(R.string.income_detail_yqzsy, MoneyUtils.format(response.getUngatherinterest()));
            tvYQZSY.setText(Html.fromHtml(stringYQZSY));
            String stringTotal = getString(R.string.income_detail_total, MoneyUtils.format(response.getTotalInterest()));
            tvTotal.setText(Html.fromHtml(stringTotal));
        }

        ArrayList<IncomeDetail> items = response.getRows();
        // A null rows list appends nothing and leaves load more as the previous page set it; a
        // page of fewer than ten rows, such as 7, turns load more off.
        if (items != null) {
            details.addAll(items);
            listView.setLoadMoreEnable(items.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws each income row with alternating backgrounds; its rows come from the fragment's
     * details list, which getDataSize counts.
     */
    static class IncomeDetailAdapter extends LoadMoreAdapter {

        private final LayoutInflater inflater;
        private final ArrayList<IncomeDetail> items;
        private final int stripeColor;

        public IncomeDetailAdapter(Context context, LoadMoreRecycleView view, ArrayList<IncomeDetail> items) {
            super(view);
            inflater = LayoutInflater.from(context);
            this.items = items;
            stripeColor = context.getResources().getColor(R.color.color_list_gray);
        }

        @Override
        public IncomeDetailViewHolder createItemHolder(ViewGroup parent) {
            return new IncomeDetailViewHolder(inflater.inflate(R.layout.layout_income_detail, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            IncomeDetailViewHolder viewHolder = (IncomeDetailViewHolder) holder;

            IncomeDetail item = items.get(position);
            String title;
            // Product type 5 is titled with the bank short name, and any other type with the
            // product name.
            if (item.getPRODUCT_TYPE_ID() == 5) {
                title = item.getBANK_SHORTNAME();
            } else {
                title = item.getPRODUCT_NAME();
            }
            viewHolder.nameView.setText(title);
            viewHolder.dateView.setText(item.getAPPLY_ENDDATE());
            viewHolder.incomeView.setText(MoneyUtils.format(item.getUNGATHER_INTEREST()));

            // Even positions are white and odd ones use stripeColor, so position 0 is white and
            // position 1 is striped; both branches set a colour because holders are reused.
            if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                viewHolder.itemView.setBackgroundColor(stripeColor);
            }
        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        public class IncomeDetailViewHolder extends LoadMoreViewHolder {

            TextView nameView;
            TextView dateView;
            TextView incomeView;

            public IncomeDetailViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                dateView = itemView.findViewById(R.id.tv_date);
                incomeView = itemView.findViewById(R.id.tv_income);
            }
        }
    }
}
