package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Xiaomi MiPush's message receiver (PushMessageReceiver). A broadcast that carries a
 * message under the extra "message" is handed on as a clicked notification, one that carries a
 * command under "command" as a command result.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        if (message instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
        Object command = intent.getSerializableExtra("command");
        if (command instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) command);
        }
    }

    /** A notification was clicked. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** A pass-through message arrived. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** A command's result arrived. */
    public void onCommandResult(Context context, MiPushCommandMessage command) {
    }

    /** A notification arrived. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** The registration's result arrived. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage command) {
    }
}
