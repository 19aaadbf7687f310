/*
 * PYWebViewFragment variant that differs only in inflating the full-screen layout; newInstance
 * passes the given bundle through unchanged as the arguments.
 */
package com.belvitix.puyitou.activity.web;

import android.os.Bundle;

import com.belvitix.puyitou.R;

/**
 * @desc 全屏的web页面
 */
public class PYWebViewFullFragment extends PYWebViewFragment {
    public static PYWebViewFullFragment newInstance(Bundle b) {
        PYWebViewFullFragment fragment = new PYWebViewFullFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view_full;
    }
}
