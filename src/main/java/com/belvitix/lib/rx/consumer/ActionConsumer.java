package com.belvitix.lib.rx.consumer;

import io.reactivex.functions.Consumer;

/** The action run for each item a subscribed stream emits. */
public abstract class ActionConsumer<T> implements Consumer<T> {

    @Override
    public abstract void accept(T t);
}
