/*
 * Share payload filled by Gson. The alternate names let imageUrl, url and summary be read from
 * several JSON keys, while title maps only from its own name.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

public class ShareEntity {
    @SerializedName(value = "imageUrl", alternate = {"shareImgUrl", "pic"})
    public String imageUrl;
    @SerializedName(value = "url", alternate = {"shareLink"})
    public String url;
    @SerializedName(value = "summary", alternate = {"shareDesc"})
    public String summary;
    public String title;
}
