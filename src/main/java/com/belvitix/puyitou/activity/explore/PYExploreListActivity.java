/*
 * Hosts PYExploreListFragment in the activity_normal container and forwards the intent's title and
 * content extras as its arguments.
 */
package com.belvitix.puyitou.activity.explore;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYExploreListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Adding the fragment only when savedInstanceState is null keeps a restored activity from
        // stacking a second fragment over the one the system recreated.
        if (null == savedInstanceState && getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            PYExploreListFragment f = PYExploreListFragment.newInstance(title, content);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, f)
                    .commit();
        }
    }

}
