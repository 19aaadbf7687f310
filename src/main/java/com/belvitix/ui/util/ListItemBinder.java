package com.belvitix.ui.util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fills a container (usually a LinearLayout inside a scroll view) with one inflated item view
 * per list entry. The container's old children are removed first, so a refresh rebinds it.
 */
public class ListItemBinder {

    private ListItemBinder() {
    }

    /**
     * Binds one item view. createLayoutParams may give the params the item view is added with;
     * null keeps the params inflated from the layout.
     */
    public abstract static class ItemBinder<T> {

        public ViewGroup.LayoutParams createLayoutParams(View itemView) {
            return null;
        }

        public abstract void bind(@NonNull View itemView, T item, int position);
    }

    public static <T> void bindList(List<T> list, ViewGroup container, @LayoutRes int layoutRes,
                                    @NonNull ItemBinder<T> binder) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (int i = 0; i < list.size(); i++) {
            View itemView = inflater.inflate(layoutRes, container, false);
            ViewGroup.LayoutParams params = binder.createLayoutParams(itemView);
            if (params != null) {
                itemView.setLayoutParams(params);
            }
            binder.bind(itemView, list.get(i), i);
            container.addView(itemView);
        }
    }
}
