/*
 * Lists used coupons for a time filter taken from the fragment arguments, one page at a time. Both
 * the top pull and the bottom scroll call requestPage with the list's own index and page size, and
 * each successful page goes to onDataLoaded. There the adapter is built on the first result, and
 * later pages replace or extend the rows according to the pull direction. Each row shows who used
 * the coupon, its type and amount, the invested amount and product, and share and consume times
 * when they exist.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.belvitix.puyitou.model.TicketUsedInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.LabelMapper;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 已使用的代金券
 */
public class PYNetShopTicketUsedListFragment extends BaseFragment {

  /**
   * Pull list that drives every request; its pull mode decides in onDataLoaded whether a page
   * replaces or extends the rows.
   */
  @BindView(R.id.rv_content) PYPullRecyclerView mRvContent;

  /**
   * Null until the first successful page creates it.
   */
  private TicketUsedAdapter adapter;
  /**
   * Time filter from the "tag_time" argument, passed unchanged with every request; null when the
   * bundle lacks the key.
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

    // Refresh and load-more share one path and differ only in the index and page size the list
    // supplies.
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
    // Registered through addRequest; only success is handled here, so errors fall to
    // HttpErrorCallback.
    addRequest(RequestFactory.getInstance()
        .getUsedTickets(curr, limit, queryTime, new HttpErrorCallback<List<TicketUsedInfo>>() {
          @Override public void onSuccess(List<TicketUsedInfo> data) {
            onDataLoaded(data);
          }
        }));
  }

  /**
   * A page counts as full at 10 rows, regardless of the requested page size, so 10 rows keep
   * load-more on and 4 rows turn it off.
   */
  final void onDataLoaded(List<TicketUsedInfo> data) {
    // Stops the pull indicator before rows are changed.
    mRvContent.refreshComplete();
    // The first result creates the adapter even if empty; later results replace the rows on a pull
    // from the start and append them otherwise.
    if (adapter == null) {
      adapter = new TicketUsedAdapter(getContext(), data);
      mRvContent.setAdapter(adapter);
    } else {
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

  private class TicketUsedAdapter extends BaseListAdapter {

    public TicketUsedAdapter(@NonNull Context context, @NonNull List<TicketUsedInfo> list) {
      super(context, list);
    }

    @Override protected int getLayoutResId(int viewType) {
      return R.layout.item_ns_ticket_more_detail_used;
    }

    @Override protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
      return new TicketUsedViewHolder(view, viewType);
    }

    @Override protected int getViewType(int index, @NonNull Object item) {
      return resolveViewType(index, (TicketUsedInfo) item);
    }

    /**
     * Always type 0, so a single layout and holder cover every row.
     */
    @SuppressWarnings("UnusedParameters") protected int resolveViewType(int index,
        @NonNull TicketUsedInfo object) {
      return 0;
    }

    private class TicketUsedViewHolder extends BaseViewHolder {

      RelativeLayout rlShareContent;
      RelativeLayout rlUsedContent;
      TextView tvCustomer;
      TextView tvTicketType;
      TextView tvProductName;
      TextView tvMoneyCount;
      TextView tvShareTime;          // 代金券分享时间
      TextView tvConsumeTime;      // 代金券消费时间

      public TicketUsedViewHolder(View view, int viewType) {
        super(view, viewType);
        rlShareContent = (RelativeLayout) findViewById(R.id.rl_share_content);
        rlUsedContent = (RelativeLayout) findViewById(R.id.rl_used_content);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvTicketType = (TextView) findViewById(R.id.tv_ticket_type);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_count);
        tvShareTime = (TextView) findViewById(R.id.tv_share_time);
        tvConsumeTime = (TextView) findViewById(R.id.tv_consume_time);

        // Fonts are set once per holder, not on each bind.
        FontManager.getInstance().applyFonts(tvTicketType, tvMoneyCount);
      }

      @Override public void onBindData(Object data, int index) {
        bindInfo((TicketUsedInfo) data, index);
      }

      public void bindInfo(TicketUsedInfo bean, int position) {
        // Starts from the customer type label: type "3" wraps it in parentheses after the login
        // name, type "1" replaces it with the user name and login name, and any other type shows
        // the label alone.
        String customer =
            LabelMapper.getCustomerFlagName(bean.getCustomerType());
        if (TextUtils.equals(bean.getCustomerType(), "3")) {
          customer = bean.getLoginUserName() + " (" + customer + ")";
        } else if (TextUtils.equals(bean.getCustomerType(), "1")) {
          customer = bean.getUserName() + " " + bean.getLoginUserName();
        }
        tvCustomer.setText(customer);

        String type = LabelMapper.getCouponTypeName(bean.getCardType());
        // The integer-formatted amount goes into the title and is also the text selected for
        // primary colour in the span built from type, amount and the money unit, so both uses must
        // be the same string.
        String money = MoneyUtils.formatInteger(bean.getCardAmount());

        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(type + money + StringUtils.getString(R.string.money))
            .select(money).colorRes(R.color.colorPrimary)).into(tvTicketType);
        // The invested amount uses the full money format, unlike the integer format used for the
        // coupon face value.
        tvMoneyCount.setText(MoneyUtils.format(bean.getInvestAmount()));

        // The share row shows only when a share time exists, and the consume row only when an
        // invest time exists; both texts are set either way, so recycled rows never keep stale
        // times.
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(bean.getCardSharedTime()) ? View.GONE : View.VISIBLE,
            rlShareContent);
        tvShareTime.setText(bean.getCardSharedTime());
        ViewVisibilityUtil.setVisibility(!TextUtils.isEmpty(bean.getInvestTime()) ? View.VISIBLE : View.GONE,
            rlUsedContent);
        tvConsumeTime.setText(bean.getInvestTime());
        tvProductName.setText(bean.getProductName());
      }  // end bind info.
    }  // end class view holder.
  }  // end class.
}
