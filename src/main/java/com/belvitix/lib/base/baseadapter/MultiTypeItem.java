package com.belvitix.lib.base.baseadapter;

/** An item of a list with several row kinds: its view type. */
public interface MultiTypeItem {
    int getItemType();
}
