/*
 * Shows a shop owner's customers in one list, filtered by a row of radio-button tabs. Each tab
 * maps to a RequestType, and the chosen type and sort order are kept in requestType and sortType.
 * The host PYNetShopHomeActivity can preselect a tab through its selected index, which this
 * fragment reads and then resets to -1. Switching tabs or sort order refreshes the list, and each
 * page is fetched through requestCustomers and handed to bindCustomerInfo. That method fills the
 * adapter, slides the title bar in or out, and rewrites the tab labels with the latest per-tab
 * customer counts.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.me.netshop.adapter.NetShopCustomerAdapter;
import com.belvitix.puyitou.holder.Nonce;
import com.belvitix.puyitou.model.NetShopCustomerInfo;
import com.belvitix.puyitou.model.NetShopCustomerList;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.popup.SelectOrderPopup;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.scrollview.HorizontalScrollViewCompat;
import com.belvitix.ui.widget.scrollview.OnScrollChangedListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYNetShopCustomerManagerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab filter values sent to the server as the request type. The radio checked-change listener
     * and selectRadioButton map them one-to-one to the tab buttons.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
        int TYPE_CAN_REMIND = 1;
        int TYPE_NOT_BIND_CARD = 2;
        int TYPE_LAST_30_DAY = 3;
        int TYPE_FUTURE_30_DAY = 4;
        int TYPE_ALL = 5;
        int TYPE_MONTH = 6;
    }

    /**
     * Sort codes sent as the order parameter. ORDER_NON (-1) makes requestCustomers send an empty
     * string instead of a number.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
        int ORDER_NON = -1;
        int ORDER_REV_TIME = 1;
        int ORDER_REV_HALF_YEAR = 2;
        int ORDER_REV_USABLE_MONEY = 3;
        int ORDER_REV_WAIT_HORNERD = 5;
        int ORDER_REV_USABLE_MONEY_FOR_MONTH = 6;
    }

    @BindView(R.id.view_state_bar)
    View mViewStateBar;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.btn_all_customer)
    AppCompatRadioButton mBtnAllCustomer;

    @BindView(R.id.btn_can_remind_customer)
    AppCompatRadioButton mBtnCanRemindCustomer;

    @BindView(R.id.btn_unbind_customer)
    AppCompatRadioButton mBtnUnbindCustomer;

    @BindView(R.id.btn_past_customer)
    AppCompatRadioButton mBtnPastCustomer;

    @BindView(R.id.btn_future_customer)
    AppCompatRadioButton mBtnFutureCustomer;

    @BindView(R.id.layout_indicator)
    LinearLayout mIndicator;

    @BindView(R.id.scroll_customer)
    HorizontalScrollViewCompat mScrollCustomer;

    @BindView(R.id.tv_indicator1)
    TextView mIndicator1;

    @BindView(R.id.tv_indicator2)
    TextView mIndicator2;

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.layout_title)
    RelativeLayout mTitleLayout;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.layout_content)
    LinearLayout contentLayout;

    @BindView(R.id.layout_appbar)
    AppBarLayout mLayoutAppbar;

    @BindView(R.id.btn_month_customer)
    AppCompatRadioButton mBtnMonthCustomer;

    @BindView(R.id.tv_order)
    TextView mTvOrder;

    @BindView(R.id.ib_clear)
    ImageButton mIbClear;

    /**
     * Stays -1 until onAttach sets it. It is updated by setRequestType and requestCustomers, and
     * read by the refresh callbacks and title logic.
     */
    private int requestType = -1;

    /**
     * Sort code chosen by the user. It is kept across tab switches because setRequestType is
     * always passed the current value.
     */
    private int sortType = OrderType.ORDER_REV_TIME;

    /**
     * Last response whose counts label the tabs. onDataChanged also decrements its remind count
     * locally.
     */
    private NetShopCustomerInfo customerInfo;
    /**
     * Sort choices offered on the all-customer tab. The month tab uses monthSortOptions instead,
     * and both are filled once in initViews.
     */
    private List<Pair<String, Integer>> sortOptions = new ArrayList<>();
    private List<Pair<String, Integer>> monthSortOptions = new ArrayList<>();

    private NetShopCustomerAdapter adapter;
    /**
     * Created lazily on first use by showOrderDialog.
     */
    private SelectOrderPopup orderSelectorPopup;

    /**
     * Maps each tab button to its RequestType and keeps the current sort code.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // The event is passed to VdsAgent before the app handles it.
            VdsAgent.onCheckedChanged(this, group, checkedId);
            switch (checkedId) {
                case R.id.btn_all_customer:
                    setRequestType(RequestType.TYPE_ALL, sortType);
                    break;
                case R.id.btn_can_remind_customer:
                    setRequestType(RequestType.TYPE_CAN_REMIND, sortType);
                    break;
                case R.id.btn_unbind_customer:
                    setRequestType(RequestType.TYPE_NOT_BIND_CARD, sortType);
                    break;
                case R.id.btn_past_customer:
                    setRequestType(RequestType.TYPE_LAST_30_DAY, sortType);
                    break;
                case R.id.btn_future_customer:
                    setRequestType(RequestType.TYPE_FUTURE_30_DAY, sortType);
                    break;
                case R.id.btn_month_customer:
                    setRequestType(RequestType.TYPE_MONTH, sortType);
                    break;
                default:
                    break;
            }
            // Runs after setRequestType so the label colours match the new checked state: white
            // for the checked tab, black for the others.
            updateRadioTexts(customerInfo);
        }
    };

    @Subscribe
    public void onEvent(Nonce nonce) {
        loadRemindCount();
    }

    public PYNetShopCustomerManagerFragment() {
        // Required empty public constructor
    }

    public static PYNetShopCustomerManagerFragment newInstance() {
        PYNetShopCustomerManagerFragment fragment = new PYNetShopCustomerManagerFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_customer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Consumes a tab preselected by the host activity. A non-negative index becomes the
        // request type and the index is reset to -1 so it applies only once. Otherwise the
        // all-customer tab is used.
        if (getActivity() instanceof PYNetShopHomeActivity) {
            int type = ((PYNetShopHomeActivity) getActivity()).getSelectedIndex();
            if (type >= 0) {
                requestType = type;
                ((PYNetShopHomeActivity) getActivity()).setSelectedIndex(-1);
            } else {
                requestType = RequestType.TYPE_ALL;
            }
        } else {
            requestType = RequestType.TYPE_ALL;
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        mRvContent.setUpAppBarLayout(mLayoutAppbar);
        adapter = new NetShopCustomerAdapter(getContext());
        adapter.setOnDataChangedListener(new NetShopCustomerAdapter.OnDataChangedListener() {
            // Called after a reminder is sent. The local can-remind count is decremented and
            // clamped at zero, so a count of 0 stays 0 rather than going to -1. The tab label is
            // redrawn at once, and the server count is then re-fetched.
            @Override
            public void onDataChanged() {
                ToastUtil.showToast(R.string.send_success);
                if (customerInfo != null) {
                    int count = customerInfo.getCanRemindCustomerCount() - 1;
                    customerInfo.setCanRemindCustomerCount(Math.max(0, count));
                    updateRadioTexts(customerInfo);
                    loadRemindCount();
                }
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<NetShopCustomerList>() {
            @Override
            public void onItemClick(View view, int position, NetShopCustomerList item) {
                if (item == null) {
                    return;
                }
                String userid = item.getUserid();
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                PYNormalActivity.startWithBundle(getActivity(), 3, bundle);
            }
        });
        mRvContent.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, 1,
                R.dimen.divider_margin));
        mRvContent.setAdapter(adapter);
        // Refresh from the top and load-more at the bottom both go through requestCustomers. The
        // listener's position and currentPage are passed on as its page and pageSize arguments,
        // with the current tab and sort.
        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frameLayout, RecyclerView view, int position, int currentPage) {
                requestCustomers(position, currentPage, requestType, sortType, false);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frameLayout, RecyclerView view, int position, int currentPage) {
                requestCustomers(position, currentPage, requestType, sortType, false);
            }
        });
        // The initial tab is checked before the listener is attached, so this does not trigger
        // setRequestType or a refresh.
        selectRadioButton();
        mRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PYNormalActivity.start(getActivity(), 9);
            }
        });
        // Moves the two indicator dots as the tab strip scrolls horizontally. The second dot
        // lights when the all-customer button's left edge, less the scroll offset, comes within
        // its left padding. For example, with left 40, padding 16 and scroll 30, the result is 10
        // ≤ 16, so the second dot lights; with scroll 0 the result is 40 > 16, so the first dot
        // lights.
        mScrollCustomer.setScrollChangeListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
                if (mBtnAllCustomer == null) {
                    return;
                }
                if (mBtnAllCustomer.getLeft() - l <= mBtnAllCustomer.getPaddingLeft()) {
                    mIndicator1.setEnabled(false);
                    mIndicator2.setEnabled(true);
                } else {
                    mIndicator1.setEnabled(true);
                    mIndicator2.setEnabled(false);
                }
            }
        });
        // The empty checks stop repeated initViews calls on the same instance from adding
        // duplicate options.
        if (ListUtil.isEmpty(sortOptions)) {
            sortOptions.add(Pair.create(StringUtils.getString(R.string.ns_customer_revorder_by_time), OrderType.ORDER_REV_TIME));
            sortOptions.add(Pair.create(StringUtils.getString(R.string.ns_customer_revorder_by_invest), OrderType.ORDER_REV_HALF_YEAR));
        }
        if (ListUtil.isEmpty(monthSortOptions)) {
            // The first month option carries -1 (ORDER_NON), so choosing it sends no order
            // parameter.
            monthSortOptions.add(Pair.create(StringUtils.getString(R.string.ns_customer_revorder_by_month_amount), -1));
            monthSortOptions.add(Pair.create(StringUtils.getString(R.string.ns_customer_revorder_by_amount), 6));
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Checks the button for the current requestType. Values outside RequestType leave the group
     * unchanged.
     */
    private void selectRadioButton() {
        switch (requestType) {
            case RequestType.TYPE_ALL:
                mBtnAllCustomer.setChecked(true);
                break;
            case RequestType.TYPE_CAN_REMIND:
                mBtnCanRemindCustomer.setChecked(true);
                break;
            case RequestType.TYPE_NOT_BIND_CARD:
                mBtnUnbindCustomer.setChecked(true);
                break;
            case RequestType.TYPE_LAST_30_DAY:
                mBtnPastCustomer.setChecked(true);
                break;
            case RequestType.TYPE_FUTURE_30_DAY:
                mBtnFutureCustomer.setChecked(true);
                break;
            case RequestType.TYPE_MONTH:
                mBtnMonthCustomer.setChecked(true);
            default:
                break;
        }
    }

    /**
     * Enables or disables every tab button, including the can-remind tab while it is hidden.
     */
    private void setRadioGroupEnabled(boolean value) {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            mRadioGroup.getChildAt(i).setEnabled(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a tab preselected while the fragment was already attached. setRequestType loads
        // it, the matching button is checked, and the index is reset so it applies only once.
        if (getActivity() instanceof PYNetShopHomeActivity) {
            int type = ((PYNetShopHomeActivity) getActivity()).getSelectedIndex();
            if (type >= 0) {
                setRequestType(type, sortType);
                selectRadioButton();
                ((PYNetShopHomeActivity) getActivity()).setSelectedIndex(-1);
            }
        }
    }

    @Override
    protected void loadNetData() {
        // The first load asks for page 1 with 10 rows and shows the loading indicator.
        requestCustomers(1, 10, requestType, sortType, true);
    }

    /**
     * Saves the tab and sort as current state, then fetches one page. The tabs stay disabled until
     * shortly after the request completes, which blocks tab switches while a page is loading.
     */
    private void requestCustomers(final int page, final int pageSize, int requestType, int sortType, boolean showLoading) {
        setRadioGroupEnabled(false);
        this.requestType = requestType;
        this.sortType = sortType;
        int order = sortType;
        // The can-remind tab always sorts by ORDER_REV_USABLE_MONEY and the future-30-day tab by
        // ORDER_REV_WAIT_HORNERD. Only the sent order is overridden; this.sortType keeps the
        // user's choice for other tabs.
        if (this.requestType == RequestType.TYPE_CAN_REMIND) {
            order = OrderType.ORDER_REV_USABLE_MONEY;
        } else if (this.requestType == RequestType.TYPE_FUTURE_30_DAY) {
            order = OrderType.ORDER_REV_WAIT_HORNERD;
        }
        addRequest(RequestFactory.getInstance().getCustomerInfos(String.valueOf(requestType), order == -1 ? "" : String.valueOf(order), page, pageSize, new HttpErrorCallback<NetShopCustomerInfo>() {
            @Override
            public void onSuccess(NetShopCustomerInfo value) {
                // Results that arrive after the fragment detaches are dropped.
                if (value == null || isFragmentDetach()) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it.
                bindCustomerInfo(page == 1, value);
                // Load-more stays on only while a page comes back full. With pageSize 10, a page
                // of 10 rows keeps it on, and a page of 7 or a null list turns it off.
                mRvContent.setLoadMoreEnable(value.getShopCustomerLists() != null &&
                        value.getShopCustomerLists().size() >= pageSize);
            }

            @Override
            public void onFailure(int apiCode, String message) {
                super.onFailure(apiCode, message);
                // Steps the list's page counter back one, so the next scroll asks for the failed
                // page again.
                mRvContent.setCurrentPage(page - 1);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Tabs are re-enabled 300 ms after completion, on both success and failure. The
                // pull-to-refresh state is closed at once.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRadioGroupEnabled(true);
                    }
                }, 300);
                mRvContent.refreshComplete();
            }
        }), showLoading);
    }

    /**
     * Fills the adapter with the page and shows or hides the title bar for the current tab. Tab
     * labels are redrawn only when the new counts differ from the stored ones, as judged by
     * equalsCustomerCount.
     */
    private void bindCustomerInfo(boolean reload, @NonNull NetShopCustomerInfo customerInfo) {
        adapter.setViewType(requestType);
        if (adapter == null) {
            adapter = new NetShopCustomerAdapter(getContext());
            mRvContent.setAdapter(adapter);
        }
        if (reload) {
            adapter.updateData(customerInfo.getShopCustomerLists());
        } else {
            adapter.addMore(customerInfo.getShopCustomerLists());
        }
        updateTitleVisibility(requestType);
        if (this.customerInfo != null && this.customerInfo.equalsCustomerCount(customerInfo)) {
            return;
        }
        this.customerInfo = customerInfo;
        updateRadioTexts(this.customerInfo);
    }

    /**
     * The all and month tabs show the title bar with the list title. The can-remind tab shows the
     * bar but leaves its text to loadRemindCount. The unbind, past and future tabs hide the bar.
     */
    private void updateTitleVisibility(int type) {
        switch (type) {
            case RequestType.TYPE_ALL:
            case RequestType.TYPE_MONTH:
                animateTitleBar(true);
                mTvTitle.setText(R.string.ns_customer_list);
                break;
            case RequestType.TYPE_CAN_REMIND:
                animateTitleBar(true);
                break;
            case RequestType.TYPE_NOT_BIND_CARD:
            case RequestType.TYPE_LAST_30_DAY:
            case RequestType.TYPE_FUTURE_30_DAY:
                animateTitleBar(false);
                break;
            default:
                break;
        }
    }

    /**
     * Both directions animate over 500 ms after a 400 ms delay. Showing slides the bar to y 0 and
     * fades it in. Hiding slides it up by its own height, fades it out, and marks it GONE at the
     * end.
     */
    private void animateTitleBar(boolean show) {
        float offset1, offset2;
        if (show) {
            offset1 = 0;
            offset2 = 1;
            // Syncs the sort label with the popup options for the current tab without opening the
            // popup.
            showOrderDialog(false);
            ViewCompat.animate(mTitleLayout).translationY(offset1).alpha(offset2).setDuration(500L).setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    ViewVisibilityUtil.setVisibility(View.VISIBLE, mTitleLayout, mTvTitle);
                    // The sort label is shown only on the all and month tabs.
                    ViewVisibilityUtil.setVisibility(requestType == RequestType.TYPE_ALL || requestType == RequestType.TYPE_MONTH
                                    ? View.VISIBLE : View.GONE
                            , mTvOrder);
                    super.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(View view) {
                    // Clears the listeners when the animation ends, so they do not fire for later
                    // animations on the same view.
                    ViewCompat.animate(mTitleLayout).setUpdateListener((ViewPropertyAnimatorUpdateListener) null).setListener((ViewPropertyAnimatorListener) null);
                    super.onAnimationEnd(view);
                }
            }).setStartDelay(400L).start();
        } else {
            offset1 = -mTitleLayout.getHeight();
            offset2 = 0;
            ViewCompat.animate(mTitleLayout).translationY(offset1).alpha(offset2).setDuration(500L).setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    ViewVisibilityUtil.setVisibility(View.GONE, mTitleLayout);
                    ViewCompat.animate(mTitleLayout).setUpdateListener((ViewPropertyAnimatorUpdateListener) null).setListener((ViewPropertyAnimatorListener) null);
                    super.onAnimationEnd(view);
                }
            }).setStartDelay(400L).start();
        }
    }

    /**
     * Fetches how many reminders can still be sent and writes the count into the title. This runs
     * only while the can-remind tab is active.
     */
    private void loadRemindCount() {
        if (requestType != RequestType.TYPE_CAN_REMIND) {
            return;
        }
        addRequest(RequestFactory.getInstance().getCustomerCount(new HttpErrorCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                ViewVisibilityUtil.setVisibility(View.VISIBLE, mTitleLayout, mTvTitle);
                ViewVisibilityUtil.setVisibility(View.GONE, mTvOrder);
                mTvTitle.setText(StringUtils.getString(R.string.ns_customer_rest_remind_count, value));
                if (adapter != null) {
                    // A count of zero or less disables the remind action in every row, so the
                    // whole list is redrawn.
                    adapter.setRemindDisabled(value <= 0);
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Rewrites each tab label from its count, with the number styled at 14 and bold, white on the
     * checked tab and black on the others. The can-remind tab is shown and updated only when
     * getIsStartManager is greater than zero.
     */
    private void updateRadioTexts(@NonNull NetShopCustomerInfo customerInfo) {
        if (customerInfo == null) {
            return;
        }
        // 所有
        MultiSpanUtil.SpanBuilder all = MultiSpanUtil.create(R.string.ns_all_cus, customerInfo.getTotalCustomers())
                .select(String.valueOf(customerInfo.getTotalCustomers()));
        ((MultiSpanUtil.SpanBuilder) all.colorRes(mBtnAllCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnAllCustomer);
        // 可提醒
        boolean starFundManager = customerInfo.getIsStartManager() > 0;
        if (starFundManager) {
            ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_can_remind_cus, customerInfo.getCanRemindCustomerCount())
                    .select(String.valueOf(customerInfo.getCanRemindCustomerCount())).colorRes(mBtnCanRemindCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnCanRemindCustomer);
        }
        ViewVisibilityUtil.setVisibility(starFundManager ? View.VISIBLE : View.GONE, mBtnCanRemindCustomer);
        // 未绑定银行卡
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_unbind_card_cus, customerInfo.getUnBindCardCount())
                .select(String.valueOf(customerInfo.getUnBindCardCount())).colorRes(mBtnUnbindCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnUnbindCustomer);
        // 本月
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_month_cus, customerInfo.getAddInvestCustomerCount())
                .select(String.valueOf(customerInfo.getAddInvestCustomerCount())).colorRes(mBtnMonthCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnMonthCustomer);
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_past_month_cus, customerInfo.getPastCount())
                .select(String.valueOf(customerInfo.getPastCount())).colorRes(mBtnPastCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnPastCustomer);
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(R.string.ns_future_month_cus, customerInfo.getFutureCount())
                .select(String.valueOf(customerInfo.getFutureCount())).colorRes(mBtnFutureCustomer.isChecked() ? R.color.color_white : R.color.color_black1).textSize(14).bold(true)).into(mBtnFutureCustomer);
    }

    /**
     * Loads the popup with the options for the current tab and updates the sort label. When show
     * is true, it also opens the popup at the title bar.
     */
    private void showOrderDialog(boolean show) {
        if (orderSelectorPopup == null) {
            orderSelectorPopup = new SelectOrderPopup(getActivity());
            orderSelectorPopup.setOnOrderSelectedListener(new SelectOrderPopup.OnOrderSelectedListener() {
                @Override
                public void onOrderSelected(String optionText, int optionValue) {
                    // Choosing the current option again does nothing. A new option updates the
                    // label and refreshes the list with it.
                    if (sortType == optionValue) {
                        return;
                    }
                    mTvOrder.setText(optionText);
                    sortType = optionValue;
                    mRvContent.autoRefresh();
                }
            });
        }
        if (requestType == RequestType.TYPE_MONTH) {
            orderSelectorPopup.setItems(monthSortOptions);
        } else {
            orderSelectorPopup.setItems(sortOptions);
        }
        // If sortType is not among the current options, the first option is used instead. For
        // example, when switching from the all tab with sortType 1 to the month tab, whose options
        // are -1 and 6, sortType becomes -1.
        String optionText = orderSelectorPopup.findTextByValue(sortType);
        if (TextUtils.isEmpty(optionText)) {
            Pair firstItem = orderSelectorPopup.getFirstItem();
            if (firstItem != null) {
                optionText = (String) firstItem.first;
                sortType = (Integer) firstItem.second;
            }
        }
        mTvOrder.setText(optionText);
        if (show) {
            orderSelectorPopup.showAtValue(mTitleLayout, sortType);
        }
    }

    /**
     * Opens the sort popup from the sort label, after passing the click to VdsAgent.
     */
    @OnClick(R.id.tv_order)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_order:
                showOrderDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * Switches tabs and refreshes the list. Re-selecting the current tab returns early without
     * reloading. Entering the all or month tab re-syncs the sort options, and entering the
     * can-remind tab also fetches the remaining remind count.
     */
    private void setRequestType(@RequestType int requestType, int orderType) {
        if (this.requestType == requestType) {
            return;
        }
        this.requestType = requestType;
        this.sortType = orderType;
        if (requestType == RequestType.TYPE_ALL || requestType == RequestType.TYPE_MONTH) {
            showOrderDialog(false);
        }
        if (requestType == RequestType.TYPE_CAN_REMIND) {
            loadRemindCount();
        }
        mRvContent.autoRefresh();
    }
}
