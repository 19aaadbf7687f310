/*
 * Shows a month-by-month calendar of payment items. The month strings passed in through the
 * arguments are browsed by index, each month's list is fetched from the server, and the days that
 * have items become selectable in the MonthView. showMonth sets monthIndex and the title, resets
 * the calendar and requests the month. showMonthData then fills allItems, marks the days, shows
 * the two monthly totals and updates the previous/next buttons. Tapping a day narrows dayItems,
 * the list shared with the adapter, to that date, and clearing the selection restores all of
 * allItems.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.HKRLItem;
import com.belvitix.puyitou.model.HKRLList;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.MonthView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYCashReceivedCalendarFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.month_view)
    MonthView monthView;
    @BindView(R.id.rv_list)
    RecyclerView listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yshk)
    TextView tvYSHK;
    @BindView(R.id.tv_dshk)
    TextView tvDSHK;
    @BindView(R.id.tv_priv_month)
    TextView tvPrivMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;

    /**
     * All items of the month on screen, replaced on each successful load; filterByDate copies from
     * this list.
     */
    private ArrayList<HKRLItem> allItems;
    /**
     * Items the list shows; the adapter holds this same object, so it is only cleared and refilled
     * in place, never reassigned.
     */
    private ArrayList<HKRLItem> dayItems;
    private CashReceivedAdapter adapter;
    /**
     * Month strings from the arguments, each split on '-' into year and month by formatMonth; it
     * stays null when no arguments were set, and then showMonth does nothing.
     */
    private ArrayList<String> months;
    /**
     * Position in months of the month on screen; it is changed only inside showMonth, after the
     * bounds check.
     */
    private int monthIndex;

    /**
     * Opens the detail of a tapped item; the request codes 35 and 66 used here are the ones
     * onActivityResult reloads on.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(HKRLItem item) {
            int state = item.getINVEST_STATE();
            // State 6 opens the native transfer detail screen with the item's TRANSFER_ID.
            if (state == 6) {
                // 跳转到转让详情页
                Intent intent = new Intent(getActivity(), PYProductDetailActivity.class)
                        .putExtra("id", item.getTRANSFER_ID())
                        .putExtra("transfer", true)
                        .putExtra("type", 2);
                startActivityForResult(intent, 35);
            } else {
                // 其他, 跳转到详情Hybrid页面
                String transferId = state != 3 ? "noZR" : item.getTRANSFER_ID();
                // The format arguments are, in order, product type id, account id, product id and
                // the transfer value chosen above.
                String url = String.format(ServerUrls.getInvestDetailTransferPageFormat(), item.getPRODUCT_TYPE_ID(), item.getACCOUNT_ID(), item.getPRODUCT_ID(), transferId);
                PYWebViewLauncher.from(PYCashReceivedCalendarFragment.this).url(url).requestCode(66).start();
            }
        }
    };

    public PYCashReceivedCalendarFragment() {
    }

    /**
     * Stores the month list in the arguments, which the fragment manager keeps across recreation;
     * onAttach reads it back.
     */
    public static PYCashReceivedCalendarFragment newInstance(ArrayList<String> months) {
        PYCashReceivedCalendarFragment fragment = new PYCashReceivedCalendarFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("months", months);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hkrl;
    }

    @Override
    protected String getPageName() {
        return "回款日历";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, months stays null and no month is ever shown.
        if (getArguments() != null) {
            months = getArguments().getStringArrayList("months");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        allItems = new ArrayList<>();
        dayItems = new ArrayList<>();
        // The adapter gets dayItems itself, not a copy, so filterByDate's in-place changes reach
        // it after notifyDataSetChanged.
        adapter = new CashReceivedAdapter(getActivity(), dayItems, itemClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        tvPrivMonth.setOnClickListener(this);
        tvNextMonth.setOnClickListener(this);

        // A picked day filters the list to that date; clearing the selection passes null, which
        // shows the whole month.
        monthView.setOnDayClickListener(new MonthView.OnDayClickListener() {
            @Override
            public void onDayClick(MonthView view, String date) {
                filterByDate(date);
            }

            @Override
            public void onSelectionCleared() {
                filterByDate(null);
            }
        });

        // Opens the first month in the list.
        showMonth(0);

        // Login state 2 closes the host activity; other states are ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds dayItems from allItems. A null or empty date copies everything; otherwise only
     * items whose DATE string equals date exactly are kept, so the MonthView's date text must
     * match the server's DATE format.
     */
    private void filterByDate(String date) {
        dayItems.clear();

        if (!TextUtils.isEmpty(date)) {
            for (HKRLItem item : allItems) {
                if(item.getDATE().equals(date)){
                    dayItems.add(item);
                }
            }
        } else {
            dayItems.addAll(allItems);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadNetData() {
    }

    private void showMonth(int index) {
        // A negative index, or one at or past the end of the list, is ignored, and monthIndex
        // keeps its old value.
        if (months != null && index >= 0 && months.size() > index) {
            monthIndex = index;
            String monthString = months.get(monthIndex);
            tvTitle.setText(formatMonth(monthString));
            monthView.setMonthParams(monthString);
            // Clears the selected day and the selectable days before the request, so the previous
            // month's marks are not shown while the new data loads.
            monthView.setSelectedDay(-1);
            monthView.setSelectableDays(null);
            loadMonthData(monthString);
        }
    }

    // 加载某月回款日历数据
    private void loadMonthData(String month) {
        addRequest(RequestFactory.getInstance().getHkrlList(month, new HttpErrorCallback<HKRLList>() {
            @Override
            public void onSuccess(HKRLList response) {
                // The result is dropped if the fragment has detached by the time it arrives,
                // because the bound view fields may already be cleared.
                if (!isFragmentDetach()) {
                    showMonthData(response);
                }
            }
        }), true);
    }

    /**
     * A null response returns before anything changes, so the list and totals from the previous
     * load stay on screen.
     */
    private void showMonthData(HKRLList response) {
        if (response == null) {
            return;
        }

        ArrayList<HKRLItem> items = response.getRows();
        // allItems is cleared even when the response has no rows, so an empty month shows an empty
        // list; the selectable days then stay null, as showMonth set them.
        allItems.clear();
        if (items != null && items.size() > 0) {
            allItems.addAll(items);

            List<Integer> days = new ArrayList<>();
            for (HKRLItem item : allItems) {
                String date = item.getDATE();
                // The day is the text after the last hyphen of DATE, so a DATE ending in -07 gives
                // 7; a non-numeric suffix makes parseInt throw NumberFormatException.
                int day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1));
                // Several items on the same day add that day only once.
                if(!days.contains(day)){
                    days.add(day);
                }
            }
            monthView.setSelectableDays(days);
        }

        // Resets the list to the whole month and scrolls it to the top.
        filterByDate(null);
        listView.scrollToPosition(0);

        // Monthly totals: getReceived goes into tvYSHK and getUncollected into tvDSHK, each
        // formatted by MoneyUtils and rendered as HTML from its string resource.
        String monthYSHK = getString(R.string.hkrl_yshk, MoneyUtils.format(response.getReceived()));
        tvYSHK.setText(Html.fromHtml(monthYSHK));
        String monthDSHK = getString(R.string.hkrl_dshk, MoneyUtils.format(response.getUncollected()));
        tvDSHK.setText(Html.fromHtml(monthDSHK));

        updateMonthButtons();
    }

    /**
     * Called only from showMonthData, which is reached only after showMonth has checked that
     * months is not null. With one month or none, the whole button bar is hidden. Otherwise the
     * first index shows only next, the last shows only previous, and any other index shows both,
     * each labelled with the neighbouring month: with three months at index 1, previous reads
     * months[0] and next reads months[2].
     */
    private void updateMonthButtons() {
        int size = months.size();
        if (size <= 1) {
            rootView.findViewById(R.id.ll_button).setVisibility(View.GONE);
            return;
        } else {
            rootView.findViewById(R.id.ll_button).setVisibility(View.VISIBLE);
        }

        if (monthIndex == 0) {
            tvPrivMonth.setVisibility(View.GONE);
            tvNextMonth.setVisibility(View.VISIBLE);
            String month = months.get(monthIndex + 1);
            String monthNext = getString(R.string.hkrl_next_hk_month, formatMonth(month));
            tvNextMonth.setText(Html.fromHtml(monthNext));
        } else if (monthIndex == months.size() - 1) {
            tvPrivMonth.setVisibility(View.VISIBLE);
            tvNextMonth.setVisibility(View.GONE);
            String month = months.get(monthIndex - 1);
            String monthPriv = getString(R.string.hkrl_priv_hk_month, formatMonth(month));
            tvPrivMonth.setText(Html.fromHtml(monthPriv));
        } else {
            tvPrivMonth.setVisibility(View.VISIBLE);
            tvNextMonth.setVisibility(View.VISIBLE);
            String month = months.get(monthIndex - 1);
            String monthPriv = getString(R.string.hkrl_priv_hk_month, formatMonth(month));
            tvPrivMonth.setText(Html.fromHtml(monthPriv));
            month = months.get(monthIndex + 1);
            String monthNext = getString(R.string.hkrl_next_hk_month, formatMonth(month));
            tvNextMonth.setText(Html.fromHtml(monthNext));
        }
    }

    /**
     * Splits a month string on '-' and passes the first two parts as year and month to the
     * year_month resource; a string without a hyphen throws ArrayIndexOutOfBoundsException.
     */
    private String formatMonth(String month) {
        String[] ss = month.split("-");
        return getString(R.string.year_month, ss[0], ss[1]);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.tv_priv_month:
                // showMonth ignores an index that falls out of range.
                showMonth(monthIndex - 1);
                break;
            case R.id.tv_next_month:
                showMonth(monthIndex + 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 35 or 66 reloads the month at monthIndex, which also
        // clears the day selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 35:
                case 66:
                    showMonth(monthIndex);
                    break;
                default:
                    break;
            }
        }
    }

    private interface ItemClickListener {
        void onItemClick(HKRLItem item);
    }

    /**
     * Binds rows from the fragment's dayItems, which it holds by reference, and forwards row taps
     * to the listener it was given.
     */
    private static class CashReceivedAdapter extends RecyclerView.Adapter<CashReceivedAdapter.CashReceivedViewHolder> {

        private final LayoutInflater inflater;
        private final ArrayList<HKRLItem> items;
        private ItemClickListener listener;
        private int normalColor;
        private int blueColor;

        CashReceivedAdapter(Context context, ArrayList<HKRLItem> items, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            this.listener = listener;
            // Both status colours are resolved once here rather than on every bind.
            normalColor = context.getResources().getColor(R.color.color_black3);
            blueColor = context.getResources().getColor(R.color.colorBlue);
        }

        @Override
        public CashReceivedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CashReceivedViewHolder(inflater.inflate(R.layout.layout_hkrl_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CashReceivedViewHolder holder, int position) {
            // item is final so the click listener below captures this row's item.
            final HKRLItem item = items.get(holder.getAdapterPosition());
            holder.titleView.setText(item.getPRODUCT_NAME());
            holder.dateView.setText(item.getDATE());

            Context context = inflater.getContext();
            String tzje = context.getString(R.string.hkrl_tzje, MoneyUtils.format(item.getINVEST_AMOUNT()));
            holder.amountView.setText(Html.fromHtml(tzje));
            String interestStr;
            // isBack picks the interest label resource and the status text and colour together:
            // normalColor with hkrl_yhk when true, and blueColor with hkrl_whk otherwise.
            if (item.isBack()) {
                interestStr = context.getString(R.string.hkrl_yssy, MoneyUtils.format(item.getEXPECTED_INTEREST()));
                holder.statusView.setTextColor(normalColor);
                holder.statusView.setText(R.string.hkrl_yhk);
            } else {
                interestStr = context.getString(R.string.hkrl_yqzsy, MoneyUtils.format(item.getEXPECTED_INTEREST()));
                holder.statusView.setTextColor(blueColor);
                holder.statusView.setText(R.string.hkrl_whk);
            }
            holder.interestView.setText(Html.fromHtml(interestStr));

            // A new click listener is set on each bind, so a recycled row opens the item it now
            // shows.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(item);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class CashReceivedViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView dateView;
            TextView amountView;
            TextView interestView;
            TextView statusView;

            public CashReceivedViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_name);
                dateView = itemView.findViewById(R.id.tv_date);
                amountView = itemView.findViewById(R.id.tv_tzje);
                interestView = itemView.findViewById(R.id.tv_yqzsy);
                statusView = itemView.findViewById(R.id.tv_status);
                // Only the amount and interest views get the custom font.
                FontManager.getInstance().applyFont(amountView);
                FontManager.getInstance().applyFont(interestView);
            }
        }
    }
}
