/*
 * Lists unused coupons for a time filter taken from the fragment arguments, one page at a time.
 * Both the top pull and the bottom scroll of the pull list call requestPage with the index and
 * page size the list supplies, so the fragment keeps no paging counter of its own. Each successful
 * page goes to onDataLoaded, which builds the adapter on the first result and afterwards either
 * replaces or appends rows depending on the pull direction. Each row shows the coupon type,
 * amount, count, an optional dependant line and the deadline.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.TicketUnUsedInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.LabelMapper;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 未使用的代金券
 */
public class PYNetShopTicketUnUsedListFragment extends BaseFragment {

  /**
   * Pull list that drives every request here; its pull mode tells onDataLoaded whether a page
   * replaces or extends the rows.
   */
  @BindView(R.id.rv_content) PYPullRecyclerView mRvContent;

  /**
   * Null until the first successful page creates it; later pages reuse it.
   */
  private TicketUnUsedAdapter adapter;
  /**
   * Time filter read from the "tag_time" argument and sent unchanged with every page request;
   * Bundle.getString gives null when the key is absent.
   */
  private String queryTime;

  @Override protected void onGetArguments(@NonNull Bundle arguments) {
    super.onGetArguments(arguments);

    queryTime = arguments.getString("tag_time");
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_single_pullrecyclerview;
  }

  @Override protected void initViews() {

    // Refresh and load-more take the same path, so the request differs only by the index and page
    // size the list passes in.
    mRvContent.setOnRefreshListener(new ScrollPositionListener() {
      @Override public void onScrollToStart(PtrFrameLayout frame, RecyclerView view, int currIndex,
          int countPerPage) {
        requestPage(currIndex, countPerPage);
      }

      @Override
      public void onScrollToBottom(PtrFrameLayout frame, RecyclerView view, int currIndex,
          int countPerPage) {
        requestPage(currIndex, countPerPage);
      }
    });

    mRvContent.autoRefresh();
  }

  protected void requestPage(int curr, int limit) {
    // The request is registered through addRequest; only onSuccess is overridden, so error
    // handling is left to HttpErrorCallback.
    addRequest(RequestFactory.getInstance()
        .getUnusedTickets(curr, limit, queryTime, new HttpErrorCallback<List<TicketUnUsedInfo>>() {
          @Override public void onSuccess(List<TicketUnUsedInfo> data) {
            onDataLoaded(data);
          }
        }));
  }

  /**
   * Merges one page into the list and decides whether more can load: a page counts as full at 10
   * rows, whatever page size was requested, so 10 or more rows keep load-more on, while 7 rows
   * turn it off.
   */
  final void onDataLoaded(List<TicketUnUsedInfo> data) {
    // Stops the refresh or load-more indicator before the rows change.
    mRvContent.refreshComplete();
    // The first result builds the adapter even when it is empty; only later results look at the
    // pull direction.
    if (adapter == null) {
      adapter = new TicketUnUsedAdapter(getContext(), data);
      mRvContent.setAdapter(adapter);
    } else {
      // A pull from the start replaces every row; any other pull appends the page after the
      // existing rows.
      if (mRvContent.getPullMode() == ScrollDirection.FROM_START) {
        adapter.updateData(data);
      } else {
        adapter.addMore(data);
      }
    }

    // if list is full, we should allow load more.
    mRvContent.setLoadMoreEnable(data.size() >= 10);
  }

  @Override protected void loadNetData() {
  }

  private class TicketUnUsedAdapter extends BaseListAdapter {

    public TicketUnUsedAdapter(@NonNull Context context, @NonNull List<TicketUnUsedInfo> list) {
      super(context, list);
    }

    @Override protected int getLayoutResId(int viewType) {
      return R.layout.item_ns_ticket_more_detail_unused;
    }

    @Override protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
      return new TicketUnUsedViewHolder(view, viewType);
    }

    /**
     * Every row resolves to view type 0, so one layout and one holder class serve the whole list.
     */
    @Override protected int getViewType(int index, @NonNull Object item) {
      return resolveViewType(index, (TicketUnUsedInfo) item);
    }

    @SuppressWarnings("UnusedParameters") protected int resolveViewType(int index,
        @NonNull TicketUnUsedInfo object) {
      return 0;
    }

    private class TicketUnUsedViewHolder extends BaseViewHolder {

      TextView tvTicketType;
      TextView tvTicketDeadline;
      TextView tvMoneyCount;
      TextView tvTicketCount;
      LinearLayout llDependenceContent;
      TextView tvDependence;

      public TicketUnUsedViewHolder(View view, int viewType) {
        super(view, viewType);
        tvTicketType = (TextView) findViewById(R.id.tv_ticket_type);
        tvTicketDeadline = (TextView) findViewById(R.id.tv_ticket_deadline);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_count);
        tvTicketCount = (TextView) findViewById(R.id.tv_ticket_count);
        llDependenceContent = (LinearLayout) findViewById(R.id.ll_dependence_content);
        tvDependence = (TextView) findViewById(R.id.tv_dependence);

        // Font is applied once when the holder is created, not on each bind.
        FontManager.getInstance().applyFont(tvMoneyCount);
      }

      @Override public void onBindData(Object data, int index) {
        bindInfo((TicketUnUsedInfo) data, index);
      }

      public void bindInfo(TicketUnUsedInfo bean, int position) {
        tvTicketType.setText(LabelMapper.getCouponTypeName(bean.getCardType()));
        tvMoneyCount.setText(MoneyUtils.format(bean.getCardAmount()));
        // Count suffix appears only for positive counts: 3 gives "x3", while 0 or less leaves the
        // label empty.
        String ticketCount =
            bean.getCardCount() > 0 ? "x" + String.valueOf(bean.getCardCount()) : "";
        tvTicketCount.setText(ticketCount);

        String prefix =
            LabelMapper.getCustomerFlagName(bean.getCustomerType());
        String dependName = "";

        // Customer type picks the dependant line: "3" gives the login name with the type label in
        // parentheses, "1" gives the user name and login name separated by a space, and "2" hides
        // the row and keeps the name empty. Any other type keeps the name empty and leaves the
        // row's visibility as it was. The name is then highlighted in black inside the template
        // text.
        if (TextUtils.equals(bean.getCustomerType(), "3")) {
          dependName = bean.getLoginUserName() + " (" + prefix + ")";
          ViewVisibilityUtil.setVisibility(View.VISIBLE, llDependenceContent);
        } else if (TextUtils.equals(bean.getCustomerType(), "1")) {
          dependName = bean.getUserName() + " " + bean.getLoginUserName();
          ViewVisibilityUtil.setVisibility(View.VISIBLE, llDependenceContent);
        } else if (TextUtils.equals(bean.getCustomerType(), "2")) {
          ViewVisibilityUtil.setVisibility(View.GONE, llDependenceContent);
        }

        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_ticket_more_detial_master, dependName)
            .select(dependName).colorRes(R.color.color_black1)).into(tvDependence);
        tvTicketDeadline.setText(StringUtils.getString(R.string.dead_date, bean.getDeadLine()));
      }
    }
  }
}
