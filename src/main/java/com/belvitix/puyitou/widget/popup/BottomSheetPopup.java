/*
 * Builds a list popup from (icon resource, text) pairs and reports the tapped pair to an
 * OnItemSelectListener. Callers queue pairs through the chainable add and clear methods. Each
 * showPopupWindow then hands the list to the RecyclerView: on the first show it creates the
 * adapter, layout manager and click handler, and on later shows it passes the list to updateData.
 * The popup slides in with getTranslateVerticalAnimation(800, 0, 500) and out with (0, 800, 500),
 * and a tap anywhere on the popup view dismisses it.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing text items added through the chainable add methods. The list is built in
 * showPopupWindow(), so items added after construction still appear.
 */
public class BottomSheetPopup extends razerdp.basepopup.BasePopupWindow {

    /**
     * The same list object is passed to ItemAdapter's constructor and to updateData, so it is the
     * single source of rows. Duplicate pairs are kept and each becomes its own row.
     */
    private List<Pair<Integer, String>> items = new ArrayList<>();
    private OnItemSelectListener itemSelectListener;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;

    public BottomSheetPopup(Activity context) {
        super(context);
        // Only the view is found here. The adapter is created at the first show, so a popup never
        // shown never builds one.
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
    }

    /**
     * setupRecyclerView must run before super.showPopupWindow() so the list shows the current items.
     */
    @Override
    public void showPopupWindow() {
        setupRecyclerView();
        super.showPopupWindow();
    }

    /**
     * Returns this for chaining. The emptied list is only passed on at the next showPopupWindow().
     */
    public BottomSheetPopup clearItems() {
        items.clear();
        return this;
    }

    /**
     * The icon id is boxed into the pair's first slot. Only the second slot is drawn, and the
     * whole pair is returned on selection.
     */
    public BottomSheetPopup addItem(int iconResId, String content) {
        this.items.add(Pair.create(iconResId, content));
        return this;
    }

    /**
     * Pairs icons and texts by index, looping over the length of items. iconResIds must be at
     * least as long as items, and extra icon ids are ignored. For example, two texts with three
     * icons add two pairs.
     */
    public BottomSheetPopup addItems(int[] iconResIds, String[] items) {
        for (int i = 0; i < items.length; i++) {
            addItem(iconResIds[i], items[i]);
        }
        return this;
    }

    /**
     * The adapter == null check makes creation happen once. The click handler reads
     * itemSelectListener each time a row is tapped, so a listener set after the first show still
     * receives taps.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new ItemAdapter(getContext(), items);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnRecyclerViewItemClickListener(new OnItemClickListener<Pair<Integer, String>, ItemAdapter.ItemViewHolder>() {
                @Override
                public void onItemClick(View view, int position, Pair<Integer, String> item) {
                    // The handler only forwards the tapped pair and never calls dismiss(), so anything
                    // that should follow a selection is up to the listener. With no listener set,
                    // the tap is ignored.
                    if (itemSelectListener != null) itemSelectListener.onItemSelected(item);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Later shows reuse the existing adapter and layout manager and only pass the current
            // list.
            adapter.updateData(items);
        }
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_bottom_sheet);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(800, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 800, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * Can be called before or after showing, since the value is read only when a row is tapped.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {

        void onItemSelected(Pair<Integer, String> item);
    }

    /**
     * Single-type adapter: getViewType delegates to getItemType, which always returns 0, so every
     * row uses layout_pop_item.
     */
    private static class ItemAdapter extends BaseListAdapter<Pair<Integer, String>> {

        public ItemAdapter(@NonNull Context context, @NonNull List<Pair<Integer, String>> mList) {
            super(context, mList);
        }

        @Override
        protected int getViewType(int position, @NonNull Pair<Integer, String> item) {
            return getItemType(position, item);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new ItemViewHolder(view, viewType);
        }

        protected int getItemType(int position, @NonNull Pair<Integer, String> item) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_pop_item;
        }

        /**
         * Looks up one TextView per row. There is no icon view, so the icon id in each pair is not
         * displayed.
         */
        private class ItemViewHolder extends BaseViewHolder<Pair<Integer, String>> {

            private TextView titleText;

            public ItemViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                titleText = (TextView) findViewById(R.id.text);
            }

            @Override
            public void onBindData(Pair<Integer, String> item, int position) {
                // Binds only item.second. item.first is left for the selection listener.
                titleText.setText(item.second);
            }
        }
    }
}
