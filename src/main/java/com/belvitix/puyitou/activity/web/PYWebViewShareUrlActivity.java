/*
 * Host for PYShareUrlWebFragment that reads a plain "url" extra and a needTips flag, and finishes
 * when the url is empty.
 */
package com.belvitix.puyitou.activity.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYWebViewShareUrlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        // A missing extra here means the tips are shown, while the fragment's own field defaults
        // to false.
        boolean needTips = getIntent().getBooleanExtra(PYWebViewLauncher.WebViewKey.needTips, true);

        if (TextUtils.isEmpty(url)) {
            LogHelper.log("url null");
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYShareUrlWebFragment.createShareFragment(url, needTips)).commit();
        }
    }
}
