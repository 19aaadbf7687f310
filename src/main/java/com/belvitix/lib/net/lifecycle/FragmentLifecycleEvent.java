/*
 * Lists fragment lifecycle stages as values a lifecycle Observable can emit.
 */
package com.belvitix.lib.net.lifecycle;

public enum FragmentLifecycleEvent {
  ATTACH,
  CREATE,
  CREATE_VIEW,
  START,
  RESUME,
  PAUSE,
  STOP,
  DESTROY_VIEW,
  DESTROY,
  DETACH
}
