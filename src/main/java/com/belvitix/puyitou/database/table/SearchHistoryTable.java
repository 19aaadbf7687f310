/*
 * Describes the search history table through its content URI, queried columns and create SQL.
 * LocalDataStore reads rows by their position in the projection, so reordering these columns would
 * break that code.
 */
package com.belvitix.puyitou.database.table;

import android.net.Uri;

/**
 * 历史搜索表
 */
public class SearchHistoryTable extends TableContract {
    public static final Uri contentUri = Uri.parse("content://" + TableContract.authority + "/search_history");
    public static final String[] projection = {
            "_id",
            "search_key",
            "search_code"
    };

    @Override
    public String getTableName() {
        return "search_history";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT, search_key TEXT,search_code TEXT)";
    }
}
