/*
 * Describes the server address table, which has an autoincrement id and one server_url column. The
 * provider creates the table from this SQL and routes this content URI to it.
 */
package com.belvitix.puyitou.database.table;

import android.net.Uri;

public class ServerInfoTable extends TableContract {

    public static final Uri contentUri = Uri.parse("content://" + TableContract.authority + "/server_info");
    public static final String[] projection = {
            "_id",
            "server_url"
    };

    @Override
    public String getTableName() {
        return "server_info";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS server_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,server_url TEXT)";
    }
}
