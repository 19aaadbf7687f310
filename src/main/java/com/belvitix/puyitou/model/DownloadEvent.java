package com.belvitix.puyitou.model;

/**
 * Progress of an APK download, posted by DownloadService: the download's URL, its DownloadManager
 * status (-1 when unknown) and its progress in percent.
 */
public class DownloadEvent {
    private final String url;
    private final int state;
    private final int progress;

    public DownloadEvent(String url, int state, int progress) {
        this.url = url;
        this.state = state;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
