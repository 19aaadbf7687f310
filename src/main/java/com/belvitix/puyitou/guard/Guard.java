/*
 * Pairs a condition test, check, with the action to run, handle.
 */
package com.belvitix.puyitou.guard;

public interface Guard {
    boolean check();
    void handle();
}
