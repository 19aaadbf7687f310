/*
 * Base for the table descriptions: each subclass supplies its name and CREATE statement, and all
 * share one authority.
 */
package com.belvitix.puyitou.database.table;

import com.belvitix.puyitou.AppFlags;

public abstract class TableContract {
    public static final String authority = (AppFlags.logEnabled ? "com.belvitix.puyitou_v2.dev" : "com.belvitix.puyitou_v2");

    public abstract String getTableName();

    public abstract String getCreateSql();
}
