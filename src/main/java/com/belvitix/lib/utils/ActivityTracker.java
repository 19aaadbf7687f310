package com.belvitix.lib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities of a flow that are alive: attached in onCreate, detached in onDestroy. */
public final class ActivityTracker {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityTracker() {
    }

    public static void attach(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void detach(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
