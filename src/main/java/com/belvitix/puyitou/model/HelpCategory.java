package com.belvitix.puyitou.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A help category (COLUMN_NAME with its SUBCOLUMN_LIST) or one of its sub-columns (SUBCOLUMN_NAME,
 * SUBCOLUMN_ID). A category is a title row (item type 0); a sub-column is a content row (1).
 */
public class HelpCategory implements IHelpCategory {

    @SerializedName("COLUMN_NAME")
    private String columnName;
    @SerializedName("SUBCOLUMN_NAME")
    private String subColumnName;
    @SerializedName("SUBCOLUMN_ID")
    private int subColumnId;
    @SerializedName("SUBCOLUMN_LIST")
    private List<HelpCategory> helpCategories;

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(subColumnName) ? 0 : 1;
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(subColumnName) ? columnName : subColumnName;
    }

    public String getSubColumnName() {
        return subColumnName;
    }

    public int getSubColumnId() {
        return subColumnId;
    }

    public List<HelpCategory> getHelpCategories() {
        return helpCategories;
    }
}
