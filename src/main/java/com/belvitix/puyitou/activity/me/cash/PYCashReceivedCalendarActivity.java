/*
 * Hosts the received-cash calendar by passing the intent's months string list to a new
 * PYCashReceivedCalendarFragment in the container, only on first creation, since a restored
 * activity already holds its fragment.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

import java.util.ArrayList;

public class PYCashReceivedCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal);

        if (savedInstanceState == null) {
            ArrayList<String> args = getIntent().getStringArrayListExtra("months");
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container, PYCashReceivedCalendarFragment.newInstance(args)).
                    commit();
        }
    }

}
