/*
 * Supplies the items of one level under a parent id, returning them through DataCallback.
 */
package com.belvitix.puyitou.widget.selector;

import java.util.List;

public interface SelectorDataSource {

    void loadItems(int level, int pid, DataCallback callback);

    interface DataCallback {
        void onDataLoaded(List<SelectItem> itemList);
    }
}
