package com.belvitix.ui.widget.pullrecyclerview.types;

public enum  ScrollDirection {

    //静止
    NONE,
    //正向滚动
    FROM_START,
    //逆向滚动
    FROM_BOTTOM

}
