/*
 * Regular host for PYWebViewFragment, which takes its arguments from the launcher's "bundle" extra
 * or, when that extra is absent, from a bare "url" extra.
 */
package com.belvitix.puyitou.activity.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYWebViewActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null)
        {
            String url = getIntent().getStringExtra("url");
            // The activity stays open when either the url or the "websource" extra is non-empty;
            // "websource" is the same string as WebViewKey.webSource.
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(getIntent().getStringExtra("websource")))
            {
                finish();
                return;
            }
            bundle = new Bundle();
            bundle.putString("url", url);
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager already holds the restored one.
        if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.container, PYWebViewFragment.newInstance(bundle)).commit();
	}
}
