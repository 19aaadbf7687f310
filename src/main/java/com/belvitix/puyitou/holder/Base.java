/*
 * Memberless class that TextValue extends, giving it a common supertype.
 */
package com.belvitix.puyitou.holder;

public class Base {
}
