package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Xiaomi MiPush's message receiver (shrunk name m). A broadcast that carries a
 * message under the extra "message" is handed on as a clicked notification, one that carries a
 * command under "command" as a command result.
 */
public abstract class m extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        if (message instanceof i) {
            b(context, (i) message);
        }
        Object command = intent.getSerializableExtra("command");
        if (command instanceof h) {
            a(context, (h) command);
        }
    }

    /** A notification was clicked. */
    public void b(Context context, i message) {
    }

    /** A pass-through message arrived. */
    public void c(Context context, i message) {
    }

    /** A command's result arrived. */
    public void a(Context context, h command) {
    }

    /** A notification arrived. */
    public void a(Context context, i message) {
    }

    /** The registration's result arrived. */
    public void b(Context context, h command) {
    }
}
