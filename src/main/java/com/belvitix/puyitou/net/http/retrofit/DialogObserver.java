/*
 * A base RxJava observer that ties one subscription to a loading dialog. onSubscribe keeps the
 * Disposable and posts MSG_SHOW. onComplete and onError post MSG_HIDE. Cancelling the dialog
 * disposes the subscription through onDialogCancel. onError also sends code -2 failures to the
 * login page and toasts the error message. Subclasses supply onNext. With the no-argument
 * constructor, handler stays null and no dialog is shown.
 */
package com.belvitix.puyitou.net.http.retrofit;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvitix.lib.base.AppContextHolder;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYLoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 返回loading dialog进行取消的功能
 */
public abstract class DialogObserver<T> implements DialogHandler.CancelCallback, Observer<T> {

    /**
     * 是否显示异常结果
     */
    private boolean toastEnabled = true;
    /**
     * 是否显示loading
     */
    private boolean loadingEnabled = true;
    private Context context;

    private DialogHandler handler;
    private Disposable disposable;

    public DialogObserver() {
    }

    /**
     * Shows the handler's loading dialog while subscribed; cancelling the dialog disposes the
     * subscription.
     */
    public DialogObserver(Context context, DialogHandler handler) {
        this.context = context;
        this.handler = handler;
        // Registers this observer so that a dialog cancel reaches onDialogCancel.
        handler.setCancelCallback(this);
    }

    private void showLoading() {
        if (loadingEnabled && handler != null) {
            handler.obtainMessage(DialogHandler.MSG_SHOW).sendToTarget();
        }
    }

    private void hideLoading() {
        if (loadingEnabled && handler != null) {
            handler.obtainMessage(DialogHandler.MSG_HIDE).sendToTarget();
            // The handler is cleared after the first hide, so a later onError or onComplete posts
            // nothing. It also means this observer cannot show the dialog again.
            handler = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // -2 is the code NetworkResultChecker uses for status 2 and for session timeouts.
            if (((ApiException) e).getCode() == -2) {
                if (context != null) {
                    ActivityNavigator.openLoginPage(context);
                } else {
                    // The application context can start an activity only in a new task.
                    AppContextHolder.getContext().startActivity(new Intent(AppContextHolder.getContext(),
                            PYLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }

        if (toastEnabled) {
            // A toast is shown for every error type, not only for ApiException, while toastEnabled
            // is set.
            Toast.makeText(AppContextHolder.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        hideLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showLoading();
    }

    @Override
    public void onDialogCancel() {
        // Disposing stops further events, so onComplete or onError will not run. The cancelled
        // dialog has already closed itself.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
