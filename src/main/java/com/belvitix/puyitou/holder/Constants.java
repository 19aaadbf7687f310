/*
 * Declares a memberless class; it holds no constants or other members.
 */
package com.belvitix.puyitou.holder;

public class Constants {
}
