package com.belvitix.ui.widget.pullrecyclerview.types;

/**
 * 刷新模式
 */
public enum  RefreshMode {
    //下拉刷新
    REFRESH,
    //两者都有
    BOTH,
    //上拉加载
    LOADMORE,

    NONE
}
