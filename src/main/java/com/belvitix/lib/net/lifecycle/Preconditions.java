/*
 * Throws NullPointerException with the given message on null, else returns the value.
 */
package com.belvitix.lib.net.lifecycle;

final class Preconditions {
  static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }
}
