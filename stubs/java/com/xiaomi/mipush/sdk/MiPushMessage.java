package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Xiaomi MiPush's message (MiPushMessage): the extra fields of a push.
 */
public class MiPushMessage implements Serializable {
    private final HashMap<String, String> extra = new HashMap<>();

    /** The message's extra fields. */
    public Map<String, String> getExtra() {
        return extra;
    }
}
