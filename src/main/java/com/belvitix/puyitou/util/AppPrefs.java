/*
 * Reads and writes app settings as typed key-value pairs through SettingPreferences, with one
 * static getter and one static setter per key. Each getter supplies the default that is returned
 * when the key is absent. The two password entries are written as RC4 hex through Rc4Cipher. The
 * birthday marker is stored as the encoded id of the current user, so its methods need
 * UserInfoManager to already hold user info.
 */
package com.belvitix.puyitou.util;

import android.text.TextUtils;

import com.belvitix.lib.utils.codec.Encoder;
import com.belvitix.puyitou.api.manager.SettingPreferences;
import com.belvitix.puyitou.api.manager.UserInfoManager;

public class AppPrefs {
	public static String getLock() {
		return SettingPreferences.getString("lock", "");
	}

	public static void setLock(String lock) {
		SettingPreferences.putString("lock", lock);
	}

	public static boolean isShowPath() {
		return SettingPreferences.getBoolean("show_path", true);
	}

	public static void setShowPath(boolean showPath) {
		SettingPreferences.putBoolean("show_path", showPath);
	}

	public static boolean isUseGesture() {
		return SettingPreferences.getBoolean("use_gesture", true);
	}

	public static void setUseGesture(boolean useGesture) {
		SettingPreferences.putBoolean("use_gesture", useGesture);
	}

	public static String getGestureUser() {
		return SettingPreferences.getString("gesture_user", "");
	}

	public static void setGestureUser(String user) {
		SettingPreferences.putString("gesture_user", user);
	}

	public static boolean isUsePush() {
		return SettingPreferences.getBoolean("use_push", true);
	}

	public static void setUsePush(boolean usePush) {
		SettingPreferences.putBoolean("use_push", usePush);
	}

	public static String getNumber() {
		return SettingPreferences.getString("number", "");
	}

	public static void setNumber(String number) {
		SettingPreferences.putString("number", number);
	}

	/**
	 * Decrypts the stored hex back to plain text, undoing the encoding that setClearPassword
	 * applied.
	 */
	public static String getClearPassword() {
		return Rc4Cipher.decryptHex(SettingPreferences.getString("clear_password", ""));
	}

	/**
	 * Empty or null input skips encryption and is stored as given, so an empty value clears the
	 * entry.
	 */
	public static void setClearPassword(String clearPassword) {
		if (!TextUtils.isEmpty(clearPassword)) {
			clearPassword = Rc4Cipher.encryptToHex(clearPassword);
		}
		SettingPreferences.putString("clear_password", clearPassword);
	}

	/**
	 * Returns the stored value without decrypting it, so a non-empty result is the hex text
	 * written by setPassword.
	 */
	public static String getPassword() {
		return SettingPreferences.getString("password", "");
	}

	public static void setPassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			password = Rc4Cipher.encryptToHex(password);
		}
		SettingPreferences.putString("password", password);
	}

	/**
	 * The argument is stored as is, so passing true makes isHideMoney return true.
	 */
	public static void setHideMoney(boolean show) {
		SettingPreferences.putBoolean("hide_money", show);
	}

	public static boolean isHideMoney() {
		return SettingPreferences.getBoolean("hide_money", false);
	}

	public static void setTillHideMoney(boolean show) {
		SettingPreferences.putBoolean("till_hide_money", show);
	}

	public static boolean isTillHideMoney() {
		return SettingPreferences.getBoolean("till_hide_money", false);
	}

	public static void setHideAdDate(String date) {
		SettingPreferences.putString("hide_ad_date", date);
	}

	public static String getHideAdDate() {
		return SettingPreferences.getString("hide_ad_date", "");
	}

	public static void setShowAdDate(String date) {
		SettingPreferences.putString("show_ad_date", date);
	}

	public static String getShowAdDate() {
		return SettingPreferences.getString("show_ad_date", "");
	}

	public static void setServerAddress(String address) {
		SettingPreferences.putString("server_address", address);
	}

	public static String getServerAddress() {
		return SettingPreferences.getString("server_address", "");
	}

	public static void setHideHomeNoticeDate(String date) {
		SettingPreferences.putString("hide_home_notice_date", date);
	}

	public static String getHideHomeNoticeDate() {
		return SettingPreferences.getString("hide_home_notice_date", "");
	}

	public static void setWealthAssetNew(boolean isNew) {
		SettingPreferences.putBoolean("wealth_asset_new", isNew);
	}

	/**
	 * Defaults to true, so the asset entry counts as new until setWealthAssetNew(false) is called.
	 */
	public static boolean isWealthAssetNew() {
		return SettingPreferences.getBoolean("wealth_asset_new", true);
	}

	public static void setHideFundMoney(boolean hide) {
		SettingPreferences.putBoolean("hide_fund_money", hide);
	}

	public static boolean isHideFundMoney() {
		return SettingPreferences.getBoolean("hide_fund_money", false);
	}

	public static void setHideWealthAsset(boolean hide) {
		SettingPreferences.putBoolean("hide_wealth_asset", hide);
	}

	public static boolean isHideWealthAsset() {
		return SettingPreferences.getBoolean("hide_wealth_asset", false);
	}

	/**
	 * True only when the stored marker equals the encoded id of the user now signed in; it reads
	 * false after another user signs in.
	 */
	public static boolean isBirthdayUser() {
		return TextUtils.equals(SettingPreferences.getString("birthday_user", ""), Encoder.encode(UserInfoManager.getInstance().getUserInfo().getUserId()));
	}

	/**
	 * Storing the encoded id rather than a boolean ties the marker to one user; false removes the
	 * key so no stale id stays behind.
	 */
	public static void setBirthdayUser(boolean isUser) {
	    if (isUser) {
            SettingPreferences.putString("birthday_user", Encoder.encode(UserInfoManager.getInstance().getUserInfo().getUserId()));
        } else {
            SettingPreferences.remove("birthday_user");
        }
    }
}
