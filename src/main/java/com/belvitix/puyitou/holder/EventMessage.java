package com.belvitix.puyitou.holder;

/**
 * Posted on the event bus to switch the net-shop home to the tab named by tab; index is what that
 * tab opens with (a customer category or a page), -1 for none.
 */
public class EventMessage {

    private final String tab;
    private final int index;

    public EventMessage(String tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    public String getTab() {
        return tab;
    }

    public int getIndex() {
        return index;
    }
}
