/*
 * Supplies the raw integer level that PYNetShopUtil turns into a title.
 */
package com.belvitix.puyitou.util.netshop;

public interface LevelProvider {
    int getLevel();
}
