/*
 * Shows a titled list of label/value text pairs in a RecyclerView, with a close view that
 * dismisses it. setRates copies the pairs into the popup's own list. The showPopupWindow()
 * override creates the adapter on first use and pushes the current list into it before each
 * showing. A touch outside the popup also dismisses it.
 */
package com.belvitix.puyitou.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.List;

public class RateTipsPopup extends razerdp.basepopup.BasePopupWindow {
    private TextView titleView;
    private RecyclerView recyclerView;
    private RateAdapter adapter;
    /**
     * The popup owns this list, and setRates clears and refills it. Each pair's first value fills
     * tv_title in a row and its second value fills tv_rate.
     */
    private List<Pair<? extends CharSequence, ? extends CharSequence>> rates;

    public RateTipsPopup(Context context) {
        super(context);
        // Besides the close view, a touch outside the popup dismisses it.
        setDismissWhenTouchOutside(true);
        rates = new ArrayList<>();
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides in vertically from 1f to 0f over 500 ms. The exit animation uses the same values
        // reversed, so closing mirrors opening.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Replaces the stored pairs with a copy of the given list; null or empty leaves the list
     * empty. The rows are refreshed only at the next showPopupWindow(). Returns this for chaining.
     */
    public RateTipsPopup setRates(List<? extends Pair<? extends CharSequence, ? extends CharSequence>> rates) {
        this.rates.clear();
        if (!ListUtil.isEmpty(rates)) {
            this.rates.addAll(rates);
        }
        return this;
    }

    @Override
    public void showPopupWindow() {
        // The adapter and layout manager are built once, on the first showPopupWindow(), using getContext().
        if (adapter == null) {
            adapter = new RateAdapter(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        // Data is refreshed before super.showPopupWindow(), so each call uses the pairs set most recently.
        adapter.updateData(rates);
        super.showPopupWindow();
    }

    @Override
    public View getClickToDismissView() {
        // Only the close icon is the click-to-dismiss view, so taps elsewhere inside the popup do
        // not close it.
        return findViewById(R.id.iv_close);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_tips_item);
    }

    @Override
    public View initAnimaView() {
        // The show and exit animations play on popup_container, not on the whole popup view.
        return findViewById(R.id.popup_container);
    }

    private static class RateHolder extends BaseViewHolder {
        /**
         * Java runs these initializers after the super constructor returns, so they look up views
         * in the item view already set up by BaseViewHolder.
         */
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView rateView = (TextView) findViewById(R.id.tv_rate);

        public RateHolder(View itemView, int layoutResId) {
            super(itemView, layoutResId);
        }

        public void bind(Pair<? extends CharSequence, ? extends CharSequence> item, int position) {
            titleView.setText(item.first);
            rateView.setText(item.second);
        }

        @Override
        public void onBindData(Object data, int position) {
            // The adapter only ever holds the pairs from setRates, so this unchecked cast expects
            // each data item to be one of those pairs.
            bind((Pair<? extends CharSequence, ? extends CharSequence>) data, position);
        }
    }

    /**
     * Static, so it holds no reference to the popup. Every row uses the one layout item_fund_rate.
     */
    private static class RateAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return getViewTypeFor(position, (Pair<? extends CharSequence, ? extends CharSequence>) data);
        }

        public RateAdapter(@NonNull Context context) {
            super(context);
        }


        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_fund_rate;
        }

        protected int getViewTypeFor(int position, @NonNull Pair<? extends CharSequence, ? extends CharSequence> rate) {
            // Every row gets view type 0, which getLayoutResId ignores.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new RateHolder(view, viewType);
        }
    }
}
