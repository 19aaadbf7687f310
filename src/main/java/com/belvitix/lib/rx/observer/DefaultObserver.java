package com.belvitix.lib.rx.observer;

import com.belvitix.lib.utils.LogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer that does nothing by default: override the callbacks you need. Errors are logged. */
public class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogHelper.log(19, e);
    }

    @Override
    public void onComplete() {
    }
}
