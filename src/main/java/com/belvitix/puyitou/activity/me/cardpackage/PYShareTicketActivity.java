/*
 * Hosts the card-share page by reading the url extra from the launching intent and placing a
 * PYShareTicketWebFragment built from it into the container.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYShareTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        String url = getIntent().getStringExtra("url");
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container, PYShareTicketWebFragment.newInstance(url)).
                    commit();
        }
    }

}
