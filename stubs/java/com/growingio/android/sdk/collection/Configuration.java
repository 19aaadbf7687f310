package com.growingio.android.sdk.collection;

/**
 * Stand-in for GrowingIO's Configuration (GrowingIO's SDK is not served): the start-up options the
 * app sets. Nothing is collected, so the options are only kept.
 */
public class Configuration {
    boolean useId;
    boolean trackAllFragments;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }
}
