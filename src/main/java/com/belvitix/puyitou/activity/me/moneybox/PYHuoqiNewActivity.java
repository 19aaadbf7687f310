/*
 * Hosts the PYQGNewFragment screen: it sets the layout, makes the back button finish the activity,
 * and adds the fragment to the container only on first creation, because after recreation the
 * fragment manager restores the fragment that was added before.
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.os.Bundle;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYHuoqiNewActivity extends BaseActivity implements View.OnClickListener {

    private static final String logTag = PYHuoqiNewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoqi_new);
        findViewById(R.id.btn_back).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYQGNewFragment.newInstance()).commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back){
            finish();
        }
    }
}
