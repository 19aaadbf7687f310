/*
 * Shows a bottom sheet of text/value rows and remembers the last value picked. showPopupWindow()
 * resolves the stored value to its row text with findTextByValue(), hands that text and the item
 * list to SheetAdapter, and shows the sheet; rows whose text equals that text get a check mark and
 * the primary color. Tapping a row calls the listener, stores the row's value with
 * setSelectedValue() and dismisses, so the next plain showPopupWindow() marks that row. The item
 * list is one object shared with the adapter and is only changed in place.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing text/value pairs. Rows whose text equals the text of the selected value get
 * a check mark, and picking a row stores that row's value for the next showPopupWindow().
 */
public class SelectBottomSheetPopup extends razerdp.basepopup.BasePopupWindow {
    private List<Pair<CharSequence, Integer>> items;
    /**
     * -1 until a row is picked or setSelectedValue() is called; findTextByValue(-1) then returns
     * null, so no row is checked unless an item carries the value -1.
     */
    private int selectedValue = -1;
    private TextView titleView;
    private SheetAdapter adapter;
    private OnItemSelectedListener listener;

    public SelectBottomSheetPopup(Activity activity) {
        super(activity);
        items = new ArrayList<>();
        titleView = (TextView) findViewById(R.id.tv_title);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        adapter = new SheetAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener((OnItemClickListener) new SimpleOnItemClickListener<Pair<String, Integer>>() {
            @Override
            public void onItemClick(View view, int position, Pair<String, Integer> data) {
                // A null row only runs dismiss(). It neither calls the listener nor changes the stored
                // value.
                if (data == null) {
                    dismiss();
                    return;
                }
                // For a real row the order is: listener with text and value, then the value is
                // stored, then dismiss().
                if (listener != null) {
                    listener.onItemSelected(data.first, data.second);
                }
                setSelectedValue(data.second);
                dismiss();
            }
        });

        // Back press and an outside touch also dismiss, but neither calls the listener nor changes
        // the stored value.
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_bottom_sheet);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1.0f, 0.0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 500);
    }

    /**
     * Null is ignored and this is returned for chaining. The new row reaches the adapter only on
     * the next show, which pushes the list with setData().
     */
    public SelectBottomSheetPopup addItem(Pair<CharSequence, Integer> item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public void setItems(List<Pair<CharSequence, Integer>> items) {
        // A null list leaves the current items as they are; showPopupWindow(int) relies on this by
        // passing null.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSelectedValue(int value) {
        selectedValue = value;
    }

    @Override
    public void showPopupWindow() {
        showPopupWindow(selectedValue);
    }

    @Override
    public void showPopupWindow(int selectedValue) {
        // The argument only picks the checked row for this show; it does not overwrite the stored
        // selectedValue.
        showWithItems(null, null, selectedValue);
    }

    public void showWithItems(View anchor, List<Pair<CharSequence, Integer>> items, int selectedValue) {
        // Items first, then the text lookup, so the lookup sees the new list; the adapter gets
        // both before the sheet is shown.
        setItems(items);
        CharSequence selectedText = findTextByValue(selectedValue);
        adapter.setData(this.items, selectedText);
        super.showPopupWindow(anchor);
    }

    /**
     * Scans every item and keeps the last match, so with duplicate values the later row wins: for
     * [("A",1), ("B",2), ("C",1)] and value 1 it returns "C". Returns null when nothing matches.
     * item.second is unboxed for the comparison, so a pair with a null value throws
     * NullPointerException.
     */
    public @Nullable
    CharSequence findTextByValue(int value) {
        CharSequence selected = null;
        for (Pair<CharSequence, Integer> item : items) {
            if (item != null && item.second == value) {
                selected = item.first;
            }
        }
        return selected;
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
    }

    @Override
    public View getClickToDismissView() {
        // The close icon serves as the click-to-dismiss view.
        return findViewById(R.id.iv_close);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CharSequence text, int value);
    }

    class SheetAdapter extends BaseListAdapter {
        /**
         * Rows are matched by text, not value: if ("A",1) is selected, a row ("A",3) is checked as
         * well.
         */
        private CharSequence selectedText;

        public SheetAdapter(@NonNull Context context, @NonNull List<Pair<CharSequence, Integer>> data) {
            super(context, data);
        }

        public void setData(List<Pair<CharSequence, Integer>> items, CharSequence selectedText) {
            // Set before updateData() so that rows bound for the new data compare against the new
            // text.
            this.selectedText = selectedText;
            super.updateData(items);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (Pair) item);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_pop_select_bottom_sheet;
        }

        /**
         * Always 0, so every row uses the one item layout.
         */
        protected int resolveViewType(int position, @NonNull Pair<CharSequence, Integer> item) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new SheetViewHolder(itemView, viewType);
        }

        class SheetViewHolder extends BaseViewHolder {
            public TextView titleText;
            public ImageView checkIcon;

            public SheetViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                titleText = (TextView) findViewById(R.id.tv_text);
                checkIcon = (ImageView) findViewById(R.id.iv_slected);
            }

            @Override
            public void onBindData(Object item, int position) {
                bindItem((Pair) item, position);
            }

            public void bindItem(Pair<CharSequence, Integer> item, int position) {
                // TextUtils.equals treats two nulls as equal, so with a null selectedText only a
                // row with null text is marked.
                boolean selected = TextUtils.equals(item.first, selectedText);
                ViewVisibilityUtil.setVisibility(selected ? View.VISIBLE : View.GONE, new View[]{checkIcon});
                titleText.setText(item.first);
                titleText.setTextColor(ToastUtil.getColor(selected ? R.color.colorPrimary : R.color.color_black2));
            }
        }
    }
}
