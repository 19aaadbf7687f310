/*
 * Hosts one product-list fragment and a title, both chosen by the intent's "type" extra. Each case
 * builds a different PYBaseMoneyProductsFragment subclass, and every case except type 6 passes it
 * the "couponsType" extra. The back button is the only click this activity handles, and it
 * finishes the activity.
 */
package com.belvitix.puyitou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.financing.PYBaseMoneyProductsFragment;
import com.belvitix.puyitou.activity.financing.PYDHTFragment;
import com.belvitix.puyitou.activity.financing.PYPSFragment;
import com.belvitix.puyitou.activity.financing.PYTJSFragment;
import com.belvitix.puyitou.activity.financing.PYTransferFragment;

public class PYInvestActivity extends BaseActivity implements View.OnClickListener {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        // A missing "type" defaults to 0, which uses the default branch; a missing "couponsType"
        // defaults to 1.
        int type = getIntent().getIntExtra("type", 0);
        int couponsType = getIntent().getIntExtra("couponsType", 1);
        PYBaseMoneyProductsFragment fragment;

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // Types 1, 2, 3 and 6 each have a case; any other value, such as 0 or 4, shows the
        // PYDHTFragment coupon list with the dht title.
        switch (type){
            case 1:
                fragment = PYPSFragment.createForCoupons(couponsType);
                tvTitle.setText(R.string.psjh);
                break;
            case 2:
                fragment = PYTransferFragment.newInstanceWithCouponsType(couponsType);
                tvTitle.setText(R.string.zrzq);
                break;
            case 3:
                // Type 3 builds a PYDHTFragment from the coupon type plus the value 3.
                fragment = PYDHTFragment.newInstanceWithArgs(couponsType, 3);
                tvTitle.setText(R.string.tzty);
                break;
            case 6:
                // Type 6 builds its fragment without the coupon type.
                fragment = PYTJSFragment.newInstance();
                tvTitle.setText(getString(R.string.touzi_yxt));
                break;
            default:
                fragment = PYDHTFragment.newCouponsInstance(couponsType);
                tvTitle.setText(R.string.dht);
                break;
        }

        // The fragment is added only on first creation; after recreation, the fragment manager
        // restores the one it had before.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }
    /**
     * Only btn_back is registered, and a tap on it closes the activity.
     */
    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
