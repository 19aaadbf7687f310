/*
 * Full-screen host that opens PYWebViewFullFragment with the launcher's "bundle" extra. Without
 * that extra it builds a bundle from a bare "url" extra, and it finishes at once when that url is
 * empty.
 */
package com.belvitix.puyitou.activity.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

/**
 * @brief 全屏页面
 */
public class PYWebFullActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_full_screen);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null)
        {
            String url = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(url))
            {
                finish();
                return;
            }
            bundle = new Bundle();
            bundle.putString("url", url);
        }
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYWebViewFullFragment.newInstance(bundle)).commit();
    }
}
