/*
 * Shows a list of text/value rows that slides down from above the screen and reports the picked
 * row to an OnOrderSelectedListener. Showing resolves a value to its row text through
 * findTextByValue(), gives that text and the item list to OrderAdapter, and marks rows whose text
 * matches. The popup keeps no selection of its own: the checked row comes only from the value
 * passed to each show call, and picking a row calls the listener and dismisses without recording
 * anything. The item list is created once, shared with the adapter and changed only in place.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderPopup extends razerdp.basepopup.BasePopupWindow {
    private List<Pair<String, Integer>> items;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private OnOrderSelectedListener listener;

    public SelectOrderPopup(Activity activity) {
        super(activity);
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);

        adapter = new OrderAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<Pair<String, Integer>>() {
            @Override
            public void onItemClick(View view, int position, Pair<String, Integer> data) {
                // A null row only runs dismiss(), without calling the listener.
                if (data == null) {
                    dismiss();
                    return;
                }
                // For a real row the listener gets the text and value before dismiss() runs.
                if (listener != null) {
                    listener.onOrderSelected(data.first, data.second);
                }
                dismiss();
            }
        });

        // Back press and an outside touch dismiss without calling the listener.
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_order);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        // The start value here mirrors the end value in initExitAnimation().
        return getTranslateVerticalAnimation(ScreenUtil.dpToPx(-500.0F), 0, 500);
    }

    /**
     * Slides back up by the same 500 dp, converted to pixels, that the show animation starts from.
     */
    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, -ScreenUtil.dpToPx(500.0F), 500);
    }

    /**
     * Null is ignored; returns this for chaining. The row reaches the adapter on the next show.
     */
    public SelectOrderPopup addItem(Pair<String, Integer> item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public void setItems(List<Pair<String, Integer>> items) {
        // Null keeps the current list; showAtValue() passes null to reuse it.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Passes -1 with no anchor, so no row is checked unless an item has the value -1.
     */
    @Override
    public void showPopupWindow() {
        showAtValue(null, -1);
    }

    public void showAtValue(View anchor, int selectedValue) {
        showWithItems(anchor, null, selectedValue);
        super.showPopupWindow(anchor);
    }

    public void showWithItems(View anchor, List<Pair<String, Integer>> items, int selectedValue) {
        // Items are replaced before the lookup so the checked text comes from the new list.
        setItems(items);
        String selectedText = findTextByValue(selectedValue);
        adapter.setData(this.items, selectedText);
        super.showPopupWindow(anchor);
    }

    /**
     * Keeps the last matching item: for [("Price",1), ("Time",1)] and value 1 it returns "Time";
     * null when none match. A pair with a null value throws NullPointerException when item.second
     * is unboxed.
     */
    public @Nullable
    String findTextByValue(int value) {
        String selected = null;
        for (Pair<String, Integer> item : items) {
            if (item != null && item.second == value) {
                selected = item.first;
            }
        }
        return selected;
    }

    /**
     * Null when the list is empty, otherwise the first pair in the order added.
     */
    public Pair<String, Integer> getFirstItem() {
        return ListUtil.isEmpty(items) ? null : items.get(0);
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
    }

    /**
     * The whole popup view is the click-to-dismiss view.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnOrderSelectedListener {
        void onOrderSelected(String text, int value);
    }

    class OrderAdapter extends BaseListAdapter {
        /**
         * Matched against row text, so rows sharing the selected text are all checked, whatever
         * their values.
         */
        private String selectedText;

        public void setData(List<Pair<String, Integer>> items, String selectedText) {
            // Stored before updateData() so rebinding uses the new text.
            this.selectedText = selectedText;
            super.updateData(items);
        }

        public OrderAdapter(@NonNull Context context, @NonNull List<Pair<String, Integer>> data) {
            super(context, data);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (Pair) item);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_pop_select_order;
        }

        /**
         * Always 0: one row layout for every item.
         */
        protected int resolveViewType(int position, @NonNull Pair<String, Integer> item) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new OrderViewHolder(itemView, viewType);
        }

        class OrderViewHolder extends BaseViewHolder {
            public TextView titleText;
            public ImageView checkIcon;

            public OrderViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                titleText = (TextView) findViewById(R.id.tv_text);
                checkIcon = (ImageView) findViewById(R.id.iv_slected);
            }

            @Override
            public void onBindData(Object item, int position) {
                bindItem((Pair) item, position);
            }

            public void bindItem(Pair<String, Integer> item, int position) {
                // With a null selectedText no row with non-null text is marked, since
                // TextUtils.equals counts only two nulls as equal.
                boolean selected = TextUtils.equals(item.first, selectedText);
                ViewVisibilityUtil.setVisibility(selected ? View.VISIBLE : View.GONE, new View[]{checkIcon});
                titleText.setText(item.first);
                titleText.setTextColor(ToastUtil.getColor(selected ? R.color.colorPrimary : R.color.color_black2));
            }
        }
    }
}
