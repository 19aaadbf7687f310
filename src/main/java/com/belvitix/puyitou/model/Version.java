/*
 * Immutable value: the constructor sets all nine fields once and the getters only read them.
 */
package com.belvitix.puyitou.model;

/**
 * The newest app version the server offers, as VersionRequest reads it.
 */
public class Version {

    private final String downloadUrl;
    private final String updateTime;
    private final String describe;
    private final int versionCode;
    private final String versionName;
    private final String operator;
    /**
     * 0: a newer version is only offered; 1: the update is forced.
     */
    private final int flag;
    private final String upgradeMsg;
    private final boolean showDownload;

    /**
     * Arguments are positional and mostly Strings, with versionCode and flag both int, so swapping
     * two of them still compiles; callers must keep this exact order.
     */
    public Version(String downloadUrl, String updateTime, String describe, int versionCode, String versionName,
                   String operator, int flag, String upgradeMsg, boolean showDownload) {
        this.downloadUrl = downloadUrl;
        this.updateTime = updateTime;
        this.describe = describe;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.operator = operator;
        this.flag = flag;
        this.upgradeMsg = upgradeMsg;
        this.showDownload = showDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Only flag 1 forces; 0, and any other value such as 2, returns false.
     */
    public boolean needForceUpdate() {
        return flag == 1;
    }

    public String getUpgradeMsg() {
        return upgradeMsg;
    }

    /**
     * Taken as given by the constructor; it is not derived from downloadUrl.
     */
    public boolean isShowDownload() {
        return showDownload;
    }
}
