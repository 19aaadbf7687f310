package com.belvitix.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a TagAdapter. Tags the adapter reports as selected are shown
 * selected and kept in the adapter's selected set.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        adapter.getSelectedPositions().clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            if (adapter.isSelected(i, item)) {
                adapter.getSelectedPositions().add(i);
                tagView.setSelected(true);
            }
            addView(tagView);
        }
    }
}
