/*
 * An entry shown by its name, with an id that matches selections and keys the next level.
 */
package com.belvitix.puyitou.widget.selector;

public interface SelectItem {
    String getName();
    int getId();
    String getValue();
}
