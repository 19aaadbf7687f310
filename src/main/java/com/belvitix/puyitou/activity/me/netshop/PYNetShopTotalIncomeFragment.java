/*
 * Shows monthly income records in a load-more list, with the page number kept in the fragment.
 * initViews builds the list around a backing ArrayList shared with the adapter, and loadNetData
 * fetches the first page. Each load-more raises pageIndex and requests again. onIncomeLoaded
 * clears the list for page 1, appends the results, sets load-more, shows or hides the header views
 * and refreshes the adapter. Tapping a row opens a detail screen with that row's year and month.
 */
package com.belvitix.puyitou.activity.me.netshop;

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
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.NSAchievementItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.lib.image.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网店业绩 总收益情况 FRAGMENT
 */
public class PYNetShopTotalIncomeFragment extends BaseFragment {

  /**
   * Header views, shown only while the list holds at least one record.
   */
  @BindView(R.id.view_divider) View mDivider;
  @BindView(R.id.ll_title) View mViewTitle;
  @BindView(R.id.tv_income_list_title) TextView mListTitle;
  @BindView(R.id.lrv_list) LoadMoreRecycleView mListView;

  private TotalIncomeAdapter adapter;
  /**
   * Same list object the adapter reads; onIncomeLoaded changes it in place and then notifies the
   * adapter, so replacing it after setupList would leave the adapter showing the old list.
   */
  private ArrayList<NSAchievementItem> incomeItems;

  /**
   * Page number sent with each request, starting at 1; page 1 means the results replace the list
   * instead of extending it.
   */
  private int pageIndex = 1;

  public static PYNetShopTotalIncomeFragment newInstance() {
    return new PYNetShopTotalIncomeFragment();
  }

  @Override
  protected void initViews() {
    setupList();
  }

  @Override
  protected void loadNetData() {
    requestIncome();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_netshop_total_income;
  }

  private void setupList() {
    incomeItems = new ArrayList<>();
    adapter = new TotalIncomeAdapter(mListView, incomeItems);
    mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mListView.setAdapter(adapter);
    mListView.addItemDecoration(
        new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height,
            1));

    // Raises the page before requesting, so loadNetData fetches page 1 and scrolling fetches pages
    // 2, 3 and onward.
    mListView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
      @Override public void onLoadMore() {
        pageIndex += 1;
        requestIncome();
      }
    });
  }

  private void requestIncome() {
    // Page size 10 matches the full-page test in onIncomeLoaded.
    addRequest(RequestFactory.getInstance().getAchievements(pageIndex, 10, new ResultCallback<List<NSAchievementItem>>() {
      @Override public void onSuccess(List<NSAchievementItem> result) {
        // Results are dropped once the fragment is detached, so no view is touched after that
        // point.
        if (!isFragmentDetach()) {
          onIncomeLoaded(result);
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (!isFragmentDetach()) {
          // A failed page switches load-more off before the error handling runs.
          mListView.setLoadMoreEnable(false);
          onHttpError(code, msg);
        }
      }

      @Override public void onComplete() {
        // The empty view is attached only after a request completes, whether it succeeded or
        // failed, so the empty state can't appear before the first load. Once set, it is not
        // looked up again.
        if (!isFragmentDetach() && mListView.getEmptyView() == null) {
          View emptyView = rootView.findViewById(android.R.id.empty);
          mListView.setEmptyView(emptyView);
        }
      }
    }));
  }

  private void onIncomeLoaded(List<NSAchievementItem> loadedItems) {
    // For example, page 1 with 10 records clears the list, adds 10 and keeps load-more on; page 2
    // with 4 records gives 14 rows and turns load-more off. A null result adds nothing and leaves
    // load-more unchanged.
    if (pageIndex == 1) {
      incomeItems.clear();
    }
    if (loadedItems != null) {
      incomeItems.addAll(loadedItems);
      mListView.setLoadMoreEnable(loadedItems.size() >= 10);
    }

    // The header shows only while at least one record is held; it is hidden again if a refreshed
    // page 1 comes back empty.
    if (incomeItems != null && incomeItems.size() > 0) {
      mViewTitle.setVisibility(View.VISIBLE);
      mListTitle.setVisibility(View.VISIBLE);
      mDivider.setVisibility(View.VISIBLE);
    } else {
      mViewTitle.setVisibility(View.GONE);
      mListTitle.setVisibility(View.GONE);
      mDivider.setVisibility(View.GONE);
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  private class TotalIncomeAdapter extends LoadMoreAdapter {

    /**
     * Inflater is taken from the fragment's context when the adapter is created.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());
    private List<NSAchievementItem> items;

    public TotalIncomeAdapter(@NonNull LoadMoreRecycleView recyclerView,
        List<NSAchievementItem> items) {
      super(recyclerView);
      this.items = items;
    }

    @Override
    public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
      return new TotalIncomeViewHolder(
          inflater.inflate(R.layout.layout_total_income_item, parent, false));
    }

    @Override
    public void bindItemHolder(LoadMoreViewHolder holder, int position) {
      TotalIncomeViewHolder hd = (TotalIncomeViewHolder) holder;

      final NSAchievementItem item = items.get(position);

      // Html.fromHtml renders any markup in the formatted resource strings, which are filled with
      // the year, month and monthly commission.
      hd.tvTotalIncome.setText(Html.fromHtml(
          getString(R.string.ns_income_total_amount, String.valueOf(item.getSHOP_YEAR()),
              String.valueOf(item.getSHOP_MONTH()), MoneyUtils.format(item.getCommissionMonth()))));
      hd.tvMonthInvestAmount.setText(
          Html.fromHtml(getString(R.string.ns_income_month_amount, MoneyUtils.format(item.getINVESTMONTH()))));
      hd.tvDhtDailyBalance.setText(Html.fromHtml(
          getString(R.string.ns_income_dht_balance, MoneyUtils.format(item.getSTOCK_MONTH_BALANCE()))));
      hd.tvPsAmount.setText(Html.fromHtml(
          getString(R.string.ns_income_ps_amount, MoneyUtils.format(item.getPS_INVEST_MONTH_ZB()))));

      // Every row shows the "more" view and is clickable.
      hd.tvMore.setVisibility(View.VISIBLE);
      hd.itemView.setClickable(true);

      hd.itemView.setOnClickListener(new View.OnClickListener() {
        @Override @Instrumented public void onClick(View v) {
          VdsAgent.onClick(this, v);
          Bundle args = new Bundle();
          // The argument joins year and month with a hyphen, with no padding added here; 16 is
          // passed unchanged to start.
          args.putString("arg_date", item.getSHOP_YEAR() + "-" + item.getSHOP_MONTH());
          PYNetShopNormalActivity.start(getContext(), 16, args);
        }
      });
    }

    @Override
    public int getDataSize() {
      // A null list counts as zero rows.
      return items == null ? 0 : items.size();
    }

    class TotalIncomeViewHolder extends LoadMoreViewHolder {

      TextView tvTotalIncome;
      TextView tvMonthInvestAmount;
      TextView tvDhtDailyBalance;
      TextView tvPsAmount;
      TextView tvMore;

      TotalIncomeViewHolder(View itemView) {
        super(itemView);

        tvTotalIncome = (TextView) itemView.findViewById(R.id.tv_total_income);
        tvMonthInvestAmount = (TextView) itemView.findViewById(R.id.tv_month_invest_amount);
        tvDhtDailyBalance = (TextView) itemView.findViewById(R.id.tv_dht_daily_balance);
        tvPsAmount = (TextView) itemView.findViewById(R.id.tv_ps_amount);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);

        // Fonts are applied once per holder to the four amount views, but not to the "more" view.
        FontManager.getInstance().applyFont(tvTotalIncome);
        FontManager.getInstance().applyFont(tvMonthInvestAmount);
        FontManager.getInstance().applyFont(tvDhtDailyBalance);
        FontManager.getInstance().applyFont(tvPsAmount);
      }
    }
  }
}
