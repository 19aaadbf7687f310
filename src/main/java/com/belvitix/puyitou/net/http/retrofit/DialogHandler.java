/*
 * Shows or dismisses a loading dialog in response to MSG_SHOW and MSG_HIDE messages. The work runs
 * on the looper of the thread that created the handler, so callers on any thread can simply post
 * messages. The cancelable setting and the callback are read when MSG_SHOW is handled, so they
 * must be set before that message is processed.
 */
package com.belvitix.puyitou.net.http.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.belvitix.puyitou.widget.dialog.LoadingDialog;

public class DialogHandler extends Handler {
    private Context context;
    private Dialog dialog;
    private boolean cancelable;
    private CancelCallback cancelCallback;

    public static final int MSG_SHOW = 1;
    public static final int MSG_HIDE = 2;

    public DialogHandler(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public interface CancelCallback {
        void onDialogCancel();
    }

    private void showDialog() {
        if (dialog == null) {
            // With no dialog supplied, a LoadingDialog is created on the first show and reused
            // afterwards.
            dialog = LoadingDialog.create(context);
        }
        dialog.setCancelable(cancelable);
        // The listener is installed only for a cancelable dialog. A back press or outside touch
        // then reaches cancelCallback, for example to dispose a subscription.
        if (cancelable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelCallback != null) {
                        cancelCallback.onDialogCancel();
                    }
                }
            });
        }
        // Guards against a second MSG_SHOW trying to show an already visible dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Drops any still-queued messages, such as a late MSG_SHOW, so the dialog does not
            // reappear after being hidden.
            removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        switch (msg.what) {
            case MSG_SHOW:
                showDialog();
                break;
            case MSG_HIDE:
                dismissDialog();
                break;
        }
    }
}
