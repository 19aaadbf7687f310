/*
 * Wraps the content provider in a process-wide singleton, so callers can read and write the user
 * profile, server address and search history without handling URIs or cursors. init must run
 * before getInstance, which otherwise returns null. Every call goes through the ContentResolver to
 * a table's content URI. The column names written here must match those declared in each table's
 * create SQL and projection.
 */
package com.belvitix.puyitou.database.table;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.FundSearchItem;
import com.belvitix.puyitou.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalDataStore {

    private final ContentResolver resolver;

    private static LocalDataStore instance;

    public static LocalDataStore getInstance() {
        return instance;
    }

    private LocalDataStore(@NonNull Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * A second call replaces the instance. The resolver taken from the context is kept for the
     * life of that instance.
     */
    public static void init(Context context) {
        instance = new LocalDataStore(context);
    }

    /**
     * Returns null when the table is empty or the query yields no cursor. UserInfoTable.fromCursor
     * closes the cursor.
     */
    public UserInfo getUserInfo() {
        Cursor cursor = resolver.query(UserInfoTable.contentUri, UserInfoTable.projection,
                null, null, null);
        return UserInfoTable.fromCursor(cursor);
    }

    public void saveUserInfo(@NonNull UserInfo userInfo) {
        // Deleting first means only the profile saved last remains, and that row is the one
        // getUserInfo reads back.
        clearUserInfo();

        ContentValues values = new ContentValues();
        values.put("user_id", userInfo.getUserId());
        values.put("real_phone", userInfo.getRealPhone());
        values.put("phone_number", userInfo.getPhone());
        values.put("IDCard", userInfo.getIDCard());
        values.put("real_IDCard", userInfo.getRealIDCard());
        values.put("login_name", userInfo.getLoginName());
        values.put("shop_manager", userInfo.isShopManager());
        values.put("open_bank_province", userInfo.getBankProvince());
        values.put("bank_name", userInfo.getBankName());
        values.put("real_name", userInfo.getRealName());
        values.put("bank_number", userInfo.getBankNumber());
        values.put("open_bank_city", userInfo.getBankCity());
        values.put("user_name", userInfo.getUserName());
        values.put("email", userInfo.getEmail());
        values.put("bank_simple_name", userInfo.getBankSimpleName());
        values.put("fund_resk", userInfo.getFundRisk());
        values.put("zh_simple_name", userInfo.getZhSimpleName());
        values.put("trans_password", userInfo.getTransPassword());
        values.put("open_bank", userInfo.getOpenBank());
        values.put("user_rcode", userInfo.getUserRcode());
        values.put("risk_end_time", userInfo.getRiskEndTime());
        values.put("is_auto_invest", userInfo.getIsAutoInvest());
        values.put("head_photo_url", userInfo.getHeadPhotoUrl());
        values.put("nick_name", userInfo.getNickName());
        values.put("head_img_url", userInfo.getHeadImageUrl());
        // A null user_id or real_phone breaks the NOT NULL rule, so the provider throws
        // SQLException after the old row has already been deleted.
        Uri uri = resolver.insert(UserInfoTable.contentUri, values);
        LogHelper.log(16, "dburi=" + uri);
    }

    public void updateUserRcode(@NonNull String userRcode) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_rcode", userRcode);
        // The null selection updates every row in user_info.
        resolver.update(UserInfoTable.contentUri, contentValues, null, null);
    }

    public void clearUserInfo() {
        resolver.delete(UserInfoTable.contentUri, null, null);
    }

    public void saveServerUrl(String serverUrl) {
        ContentValues values = new ContentValues();
        values.put("server_url", serverUrl);
        // Each call adds a new row rather than replacing the previous address.
        resolver.insert(ServerInfoTable.contentUri, values);
    }

    /**
     * 历史搜索
     */
    public void addSearchHistory(FundSearchItem fundSearchItem) {
        ContentValues values = new ContentValues();
        values.put("search_key", fundSearchItem.getShort_name());
        values.put("search_code", fundSearchItem.getFund_code());
        // Appends without checking for an existing entry, so a fund searched twice is stored
        // twice.
        resolver.insert(SearchHistoryTable.contentUri, values);
    }

    public List<FundSearchItem> getSearchHistory() {
        List<FundSearchItem> searchHistoryItems = new ArrayList<>();
        Cursor cursor = resolver.query(SearchHistoryTable.contentUri, SearchHistoryTable.projection, null, null, null);
        // A null cursor yields an empty list, and so does a table with no rows.
        if (cursor == null) {
            return searchHistoryItems;
        }
        if (cursor.moveToFirst()) {
            do {

                // Indices follow SearchHistoryTable.projection: 1 is search_key, which holds the
                // short name, and 2 is search_code, which holds the fund code.
                String searchName = cursor.getString(1);
                String searchCode = cursor.getString(2);
                FundSearchItem item = new FundSearchItem.Builder(searchName, searchCode).build();
                searchHistoryItems.add(item);

            } while (cursor.moveToNext());
        }
        // Closed here because callers only receive the built list.
        cursor.close();
        return searchHistoryItems;
    }

    public void clearSearchHistory() {
        resolver.delete(SearchHistoryTable.contentUri, null, null);
    }
}
