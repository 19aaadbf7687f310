/*
 * Receives the picks, one entry per level, null where nothing was chosen.
 */
package com.belvitix.puyitou.widget.selector;

import java.util.List;

public interface SelectCallback {
    void onSelected(List<SelectItem> item);
}
