/*
 * Ends Observable and Maybe streams when a separate lifecycle Observable emits, so that
 * subscriptions stop together with a screen's lifecycle. LifecycleUtils builds the instances,
 * either over the raw lifecycle stream or over one filtered down to a single event.
 */
package com.belvitix.lib.net.lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

public final class LifecycleTransformer<T>
    implements ObservableTransformer<T, T>, MaybeTransformer<T, T> {
  private final Observable<?> observable;

  LifecycleTransformer(Observable<?> observable) {
    Preconditions.checkNotNull(observable, "observable == null");
    this.observable = observable;
  }

  /**
   * Any emission of the lifecycle observable completes the upstream and disposes its subscription;
   * a lifecycle that never emits leaves the upstream running.
   */
  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.takeUntil(observable);
  }

  /**
   * Only the first lifecycle emission is used as the trigger for a Maybe.
   */
  @Override public MaybeSource<T> apply(Maybe<T> upstream) {
    return upstream.takeUntil(observable.firstElement());
  }

  /**
   * Equality follows the wrapped lifecycle observable, so two transformers over the same stream
   * compare equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LifecycleTransformer that = (LifecycleTransformer) o;

    return observable.equals(that.observable);
  }

  @Override public int hashCode() {
    return observable.hashCode();
  }

  @Override public String toString() {
    return "LifecycleTransformer{" +
        "observable=" + observable +
        '}';
  }
}
