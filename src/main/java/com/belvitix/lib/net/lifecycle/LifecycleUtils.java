package com.belvitix.lib.net.lifecycle;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.functions.Predicate;

public class LifecycleUtils {

    /**
     * Binds the given source to a lifecycle.
     *
     * @param lifecycle the lifecycle sequence
     * @param event the event which should conclude notifications from the
     * source
     * @param <R> the lifecycle type
     * @return a reusable {@link LifecycleTransformer} that unsubscribes the source during the Lifecycle
     */
    @CheckReturnValue
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle,
                                                                final R event) {
        // Both arguments are checked before any stream is built, so a null fails at bind time with
        // a named message.
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return bindToLifecycle(filterEvent(lifecycle, event));
    }

    /**
     * The predicate passes only emissions equal to event, so the returned transformer reacts to
     * that single event and ignores every other lifecycle value.
     */
    private static <R> Observable<R> filterEvent(Observable<R> lifecycle,
                                                 final R event) {
        return lifecycle.filter(new Predicate<R>() {
            @Override
            public boolean test(R r) throws Exception {
                // equals is called on the emitted value, not on event.
                return r.equals(event);
            }
        });
    }

    /**
     * Binds the given source to a lifecycle.
     *
     * @param lifecycle the lifecycle sequence
     * @param <R> the lifecycle type
     * @return a reusable {@link LifecycleTransformer} that unsubscribes the source during the Lifecycle
     */
    @CheckReturnValue
    public static <T, R> LifecycleTransformer<T> bindToLifecycle(Observable<R> lifecycle) {
        // The only null check here is the constructor's, which throws "observable == null".
        return new LifecycleTransformer<>(lifecycle);
    }
}
