/*
 * Holds the image URLs for the photo viewer, the index to open at, an optional explicit image
 * count and a lazily built option carrying the title. It is Serializable so it can travel as an
 * Intent extra. Instances come only from the create factories, and the setters return this so
 * calls chain.
 */
package com.belvitix.lib.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiImageInfo implements Serializable {
    private static final String TAG = "MultiImageInfo";
    /**
     * -1 means no explicit count, so getCounts falls back to the size of the URL list.
     */
    private int counts = -1;
    private int selected;
    private List<String> imageUrls = new ArrayList<>();
    private MultiImageViewerOption mOption;

    private MultiImageInfo() {
    }

    public static MultiImageInfo create() {
        return create(null);
    }

    public static MultiImageInfo create(List<String> urls) {
        MultiImageInfo imageInfo = new MultiImageInfo();
        // The URLs are copied into the live list that getImageUrls returns; a null or empty
        // argument leaves that list empty.
        if (urls != null && urls.size() > 0) imageInfo.getImageUrls().addAll(urls);
        return imageInfo;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public MultiImageInfo setImageUrls(List<String> urls) {
        // The list is replaced only for a non-empty argument; null or an empty list keeps the
        // current URLs instead of clearing them.
        if (urls != null && urls.size() > 0) {
            this.imageUrls.clear();
            this.imageUrls.addAll(urls);
        }

        return this;
    }

    public MultiImageInfo addUrls(String url) {
        imageUrls.add(url);
        return this;
    }

    public int getSelected() {
        return selected;
    }

    public MultiImageInfo setSelected(int selected) {
        this.selected = selected;
        return this;
    }

    public int getCounts() {
        // Example: with three URLs and counts unset this returns 3; after setCounts(10) it returns
        // 10 whatever the list holds.
        if (counts == -1)
            return imageUrls != null ? imageUrls.size() : counts;
        else
            return counts;
    }

    public MultiImageInfo setCounts(int counts) {
        this.counts = counts;
        return this;
    }

    public MultiImageViewerOption getOption() {
        // Built on first access with a fixed default title, so getOption().getTitle() is non-null
        // unless a caller sets a null title.
        if (mOption == null) {
            mOption = new MultiImageViewerOption();
            mOption.setTitle("浏览图片");
        }
        return mOption;
    }

    public static class MultiImageViewerOption implements Serializable {

        String title;

        public String getTitle() {
            return title;
        }

        public MultiImageViewerOption setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
