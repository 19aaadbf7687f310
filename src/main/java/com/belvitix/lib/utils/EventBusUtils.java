package com.belvitix.lib.utils;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: the default greenrobot EventBus. */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    /** Registers the subscriber once; registering it again does nothing. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
