/*
 * Wraps a single UserAsset, set at construction and read back through getAsset.
 */
package com.belvitix.puyitou.holder;

import com.belvitix.puyitou.model.UserAsset;

public class AssetHolder {
    private UserAsset asset;

    public AssetHolder(UserAsset asset) {
        this.asset = asset;
    }

    public UserAsset getAsset() {
        return asset;
    }
}
