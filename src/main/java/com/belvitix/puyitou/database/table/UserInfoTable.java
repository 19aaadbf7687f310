/*
 * Describes the user profile table through its content URI, the column list used by queries and
 * its create SQL. It also converts the first row of a query cursor into a UserInfo. fromCursor
 * reads columns by position, so its indices depend on the order of the projection array. The
 * create SQL declares the same order, and the provider's onUpgrade appends the later columns in
 * that order.
 */
package com.belvitix.puyitou.database.table;

import android.database.Cursor;
import android.net.Uri;

import com.belvitix.puyitou.model.UserInfo;

public class UserInfoTable extends TableContract {
    public static final Uri contentUri = Uri.parse("content://" + TableContract.authority + "/user_info");
    /**
     * Positions run from 0 (_id) to 25 (head_img_url). A new column must be appended here, and
     * fromCursor must read it at its new index.
     */
    public static final String[] projection = {
            "_id",
            "user_id",
            "real_phone",//手机号码
            "phone_number",//手机号码
            "real_name",//真实姓名
            "login_name",//登陆账号
            "user_name",//用户姓名
            "IDCard",//身份证好
            "real_IDCard",//真是身份证
            "shop_manager",
            "email",//邮箱号
            "open_bank_province",//开户银行省
            "open_bank_city",//开户银行城市
            "open_bank",//开户银行
            "bank_name",//银行全称
            "bank_simple_name",//银行简称
            "bank_number",//银行卡号
            "zh_simple_name",//账号简称
            "fund_resk",//风险等级
            "trans_password",
            "user_rcode",
            "risk_end_time",//风险过期时间
            "is_auto_invest",//是否开通自动投资
            "head_photo_url",//头像
            "nick_name",//昵称
            "head_img_url"//头像
    };

    /**
     * Returns null for a null cursor or an empty table. Otherwise only the first row is read,
     * matching the single row that saveUserInfo keeps.
     */
    public static UserInfo fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        UserInfo userInfo = null;
        if (cursor.moveToFirst()) {
            userInfo = new UserInfo();
            // Example: index 3 is phone_number, and index 9 is shop_manager, read with getInt.
            // fund_resk at 18 is the only other integer column.
            final String userId = cursor.getString(1);
            final String realPhone = cursor.getString(2);
            final String phone = cursor.getString(3);
            final String idCard = cursor.getString(7);
            final String realIDCard = cursor.getString(8);
            final String loginName = cursor.getString(5);
            final int isShopManager = cursor.getInt(9);
            final String openBankProvince = cursor.getString(11);
            final String userBankName = cursor.getString(14);
            final String realName = cursor.getString(4);
            final String bankNumber = cursor.getString(16);
            final String openBankCity = cursor.getString(12);
            final String userName = cursor.getString(6);
            final String emailNumber = cursor.getString(10);
            final String bankSimpleName = cursor.getString(15);
            final int fund_resk = cursor.getInt(18);
            final String zh_simple_name = cursor.getString(17);
            final String trans_password = cursor.getString(19);
            final String open_bank = cursor.getString(13);
            final String user_rcode = cursor.getString(20);
            final String risk_end_time = cursor.getString(21);
            final String is_auto_invest = cursor.getString(22);
            final String head_photo_url = cursor.getString(23);
            final String nick_name = cursor.getString(24);
            final String head_img_url = cursor.getString(25);

            userInfo.setUserId(userId);
            userInfo.setRealPhone(realPhone);
            userInfo.setPhone(phone);
            userInfo.setIDCard(idCard);
            userInfo.setRealIDCard(realIDCard);
            userInfo.setLoginName(loginName);
            userInfo.setShopManager(isShopManager);
            userInfo.setBankProvince(openBankProvince);
            userInfo.setBankName(userBankName);
            userInfo.setRealName(realName);
            userInfo.setBankNumber(bankNumber);
            userInfo.setBankCity(openBankCity);
            userInfo.setUserName(userName);
            userInfo.setEmail(emailNumber);
            userInfo.setBankSimpleName(bankSimpleName);
            userInfo.setZhSimpleName(zh_simple_name);
            userInfo.setTransPassword(trans_password);
            userInfo.setOpenBank(open_bank);
            userInfo.setFundRisk(fund_resk);
            userInfo.setUserRcode(user_rcode);
            userInfo.setRiskEndTime(risk_end_time);
            userInfo.setIsAutoInvest(is_auto_invest);//是否开启自动投资
            userInfo.setHeadPhotoUrl(head_photo_url);//头像地址
            userInfo.setNickName(nick_name);//昵称
            userInfo.setHeadImageUrl(head_img_url);//头像
        }

        // Closed whether or not a row was found, so callers must not reuse the cursor.
        cursor.close();
        return userInfo;
    }

    @Override
    public String getTableName() {
        return "user_info";
    }

    @Override
    public String getCreateSql() {
        // user_id and real_phone are NOT NULL, so an insert lacking either fails and the provider
        // throws.
        return "CREATE TABLE IF NOT EXISTS user_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT NOT NULL,real_phone TEXT NOT NULL,phone_number TEXT,real_name TEXT,login_name TEXT,user_name TEXT,IDCard TEXT,real_IDCard TEXT,shop_manager INTEGER,email TEXT,open_bank_province TEXT,open_bank_city TEXT,open_bank TEXT,bank_name TEXT,bank_simple_name TEXT,bank_number TEXT,zh_simple_name TEXT,fund_resk INTEGER,trans_password TEXT,user_rcode TEXT,risk_end_time TEXT,is_auto_invest TEXT,head_photo_url TEXT,nick_name TEXT,head_img_url TEXT)";
    }
}
