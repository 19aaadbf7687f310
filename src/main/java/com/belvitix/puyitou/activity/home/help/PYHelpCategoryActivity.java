/*
 * Hosts CategoryPytFragment in the activity_normal container. It adds the fragment only on first
 * creation; after recreation from saved state the fragment manager restores the earlier one
 * instead.
 */
package com.belvitix.puyitou.activity.home.help;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

/**
 * 帮助中心-更多帮助
 */
public class PYHelpCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_normal);
        // 仅在首次创建时添加fragment
        if (savedInstanceState == null) {
            CategoryPytFragment fragment = new CategoryPytFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
