/*
 * Picks each row's holder class from the item's getItemType, reads that class's @LayoutId for the
 * layout BaseListAdapter inflates, and builds the holder by calling its (View, int) constructor by
 * reflection. Every item type that appears in the list must be registered with addViewHolder
 * before its row is created, or creating that row throws.
 */
package com.belvitix.lib.base.baseadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * A BaseListAdapter whose rows are chosen by the item's getItemType: each type is registered with
 * a holder class, whose @LayoutId gives the layout.
 */
public class MultiRecyclerViewAdapter<T extends MultiTypeItem> extends BaseListAdapter<T> {
    /**
     * Holder class per item type; registering a type again replaces its class.
     */
    private final SparseArray<Class<? extends BaseMultiRecyclerViewHolder>> holders = new SparseArray<>();

    public MultiRecyclerViewAdapter(@NonNull Context context, List<? extends T> datas) {
        super(context, datas);
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public MultiRecyclerViewAdapter<T> addViewHolder(Class<? extends BaseMultiRecyclerViewHolder> holderClass, int itemType) {
        holders.put(itemType, holderClass);
        return this;
    }

    private Class<? extends BaseMultiRecyclerViewHolder> holderClass(int viewType) {
        Class<? extends BaseMultiRecyclerViewHolder> holderClass = holders.get(viewType);
        if (holderClass == null) {
            throw new IllegalStateException("no view holder added for item type " + viewType);
        }
        return holderClass;
    }

    @Override
    protected int getViewType(int position, @NonNull T data) {
        return data.getItemType();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // A class without @LayoutId gets null from getAnnotation and fails here; an id of 0 makes
        // BaseListAdapter pass a null row view to the holder.
        return holderClass(viewType).getAnnotation(LayoutId.class).id();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        try {
            Constructor<? extends BaseMultiRecyclerViewHolder> constructor =
                    holderClass(viewType).getDeclaredConstructor(View.class, int.class);
            // Lets a private constructor of a nested holder class be called.
            constructor.setAccessible(true);
            return constructor.newInstance(itemView, viewType);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the view holder of type " + viewType, e);
        }
    }
}
