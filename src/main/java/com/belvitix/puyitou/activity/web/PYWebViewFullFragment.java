package com.belvitix.puyitou.activity.web;

import com.belvitix.puyitou.R;

/**
 * @desc 全屏的web页面
 */
public class PYWebViewFullFragment extends PYWebViewFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view_full;
    }
}
