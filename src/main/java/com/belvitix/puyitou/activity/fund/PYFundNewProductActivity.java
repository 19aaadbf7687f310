/*
 * Full-screen host for the new-product page. It reads the FundTopic passed in the launching intent
 * and hands it to a PYFundNewProductFragment placed in the container.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.FundTopic;

public class PYFundNewProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        if (savedInstanceState == null) {
            // Read only on first creation. A missing "topic" extra yields null, which is passed to
            // newInstance unchanged.
            FundTopic topic = getIntent().getParcelableExtra("topic");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYFundNewProductFragment.newInstance(topic))
                    .commit();
        }
    }
}
