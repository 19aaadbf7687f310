/*
 * Hosts a PYMyFundCombFragment for one combination item passed in through the intent: start stores
 * the item under the key combination_item, and onCreate hands all intent extras to the fragment's
 * factory.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.CombinationItem;

public class PYMyFundCombActivity extends BaseActivity {
    public static void start(Context context, CombinationItem combinationItem) {
        Intent intent = new Intent(context, PYMyFundCombActivity.class);
        // putExtra only accepts a value that can go into a Bundle, so CombinationItem must be
        // Parcelable or Serializable for this call to compile.
        intent.putExtra("combination_item", combinationItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_no_bar);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one, and adding again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYMyFundCombFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
