/*
 * Lists activity lifecycle stages as values a lifecycle Observable can emit.
 */
package com.belvitix.lib.net.lifecycle;

public enum ActivityLifecycleEvent {
  CREATE,
  RESUME,
  START,
  PAUSE,
  STOP,
  DESTROY
}
