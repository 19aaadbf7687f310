/*
 * Abstract adapter that supplies tag views for a FlowLayout from a list, holding a package-visible
 * set of selected positions and a data-change listener slot.
 */
package com.belvitix.ui.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> data;
    private HashSet<Integer> selectedPositions = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    interface OnDataChangedListener {

    }

    private OnDataChangedListener listener;

    public int getCount() {
        // A null list reports zero items.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }


    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Returns false for every item unless a subclass overrides it.
     */
    public boolean isSelected(int position, T t) {
        return false;
    }
}
