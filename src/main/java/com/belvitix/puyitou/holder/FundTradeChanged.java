/*
 * Declares a memberless class whose instances carry only their type.
 */
package com.belvitix.puyitou.holder;

public class FundTradeChanged {
}
