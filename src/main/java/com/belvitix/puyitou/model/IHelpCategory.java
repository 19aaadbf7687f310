package com.belvitix.puyitou.model;

/**
 * A row of the help-category list: item type 0 is a category title, any other a sub-column that
 * opens its questions.
 */
public interface IHelpCategory {

    int getItemType();

    String getTitle();
}
