/*
 * Hosts the WeChat customer service fragment inside a plain container layout.
 */
package com.belvitix.puyitou.activity.other;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYWeChatCustomerServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,PYWeChatCustomerServiceFragment.newInstance()).commit();
        }
    }
}
