/*
 * Two refresh states: idle, or a pull-down refresh in progress.
 */
package com.belvitix.ui.widget.pullrecyclerview.types;

public enum RefreshState {

    //正常
    NORMAL,

    //触发下拉刷新
    REFRESHING

}
