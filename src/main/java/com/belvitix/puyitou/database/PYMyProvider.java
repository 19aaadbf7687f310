/*
 * Serves three SQLite tables through one content provider. A static list of table descriptions
 * fixes both the URI routes and the schema, and each table's index in that list is its UriMatcher
 * code. onCreate opens the database through the nested helper, which builds or migrates the
 * schema. Every later CRUD call resolves the table from the URI and acts on that single writable
 * handle. Writes that change rows notify observers of the URI, and query registers its cursor on
 * the same URI so listeners can refresh.
 */
package com.belvitix.puyitou.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.database.table.SearchHistoryTable;
import com.belvitix.puyitou.database.table.ServerInfoTable;
import com.belvitix.puyitou.database.table.TableContract;
import com.belvitix.puyitou.database.table.UserInfoTable;

import java.util.ArrayList;

/**
 * Gateway to database.
 */

public class PYMyProvider extends ContentProvider {

    private static final UriMatcher uriMatcher;
    private static final ArrayList<TableContract> tables;

    static {
        // The order here matters, because the index of each table becomes its match code and
        // getTableName reads this same list to turn a code back into a name.
        tables = new ArrayList<>();
        tables.add(new UserInfoTable());
        tables.add(new ServerInfoTable());
        tables.add(new SearchHistoryTable());

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (int i = 0, len = tables.size(); i < len; i++) {
            TableContract table = tables.get(i);
            // Only the bare table path is registered, so user_info maps to code 0, server_info to
            // 1 and search_history to 2. A path with an appended row id, such as one returned by
            // insert, gets NO_MATCH.
            uriMatcher.addURI(TableContract.authority, table.getTableName(), i);
        }
    }

    /**
     * Set once in onCreate. The CRUD methods use it with no null check, so they rely on onCreate
     * having run first.
     */
    private SQLiteDatabase database;

    static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Version 9 drives onUpgrade, so raising it needs a matching migration step there.
            super(context, "PuYiTouV2", null, 9);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (TableContract table : tables) {
                final String sql = table.getCreateSql();
                // A failed CREATE is logged and skipped, so the remaining tables are still
                // attempted.
                try {
                    db.execSQL(sql);
                } catch (Exception ex) {
                    LogHelper.log("create table" + table.getTableName() + " fail->" + ex.getMessage());
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogHelper.log("onUpgrade");
            // Example: oldVersion 1 drops user_info and rebuilds every table, which loses its
            // rows. It skips the ALTER steps because the fresh table already has every column.
            if (oldVersion < 2) {
                db.execSQL("drop table if exists user_info");
                onCreate(db);
                return;
            } else if (oldVersion < 3) {
                db.execSQL("ALTER TABLE user_info ADD user_rcode TEXT default ''");
            }
            if (oldVersion < 4) {
                db.execSQL("ALTER TABLE user_info ADD risk_end_time TEXT default ''");
            }
            if (oldVersion < 7) {
                db.execSQL("ALTER TABLE user_info ADD is_auto_invest TEXT default ''");
            }
            if (oldVersion < 8) {
                db.execSQL("ALTER TABLE user_info ADD head_photo_url TEXT default ''");
            }
            if (oldVersion < 9) {
                db.execSQL("ALTER TABLE user_info ADD nick_name TEXT default ''");
                db.execSQL("ALTER TABLE user_info ADD head_img_url TEXT default ''");
            }
            // CREATE TABLE IF NOT EXISTS leaves existing tables alone and creates any table the
            // old version lacked.
            onCreate(db);
        }

    }

    public PYMyProvider() {
    }

    private String getTableName(Uri uri) {
        int matchId = uriMatcher.match(uri);
        // UriMatcher returns NO_MATCH (-1) for unregistered paths. That value fails this range
        // check and raises IllegalArgumentException.
        if (matchId < 0 || matchId >= tables.size()) {
            throw new IllegalArgumentException("unknown URI" + uri);
        }
        return tables.get(matchId).getTableName();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count = database.delete(getTableName(uri), selection, selectionArgs);
        // Observers are told only when at least one row was removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        long rowId = database.insert(getTableName(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, for example when a null user_id breaks the
        // NOT NULL rule in user_info. That leads to the SQLException below.
        if (rowId > 0) {
            Uri uri_ = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(uri_, null);
            return uri_;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        // 批量插入
        int rowsAdded = 0;
        try {
            // All rows share one transaction. If any insert throws, setTransactionSuccessful is
            // skipped, endTransaction rolls back the whole batch, and 0 is returned.
            database.beginTransaction();
            for (ContentValues value : values) {
                // Each row goes through insert, so each success sends its own change notification
                // with its row URI.
                Uri result = insert(uri, value);
                if (result != null) {
                    rowsAdded++;
                } else {
                    rowsAdded = 0;
                    throw new SQLException("error in bulk insert");
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            rowsAdded = 0;
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return rowsAdded;
    }

    @Override
    public boolean onCreate() {
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // Opening the writable database here runs the helper's onCreate or onUpgrade when the
        // stored version requires it.
        database = dbHelper.getWritableDatabase();
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String tableName = getTableName(uri);
        Cursor cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        // This ties the cursor to the URI that delete, insert and update notify on.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database.update(getTableName(uri), values, selection, selectionArgs);
        // As with delete, a notification goes out only when rows actually changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
