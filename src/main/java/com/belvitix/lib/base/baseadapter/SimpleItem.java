package com.belvitix.lib.base.baseadapter;

/** An item that is nothing but its view type, for fixed rows. */
public class SimpleItem implements MultiTypeItem {
    private final int itemType;

    public SimpleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
