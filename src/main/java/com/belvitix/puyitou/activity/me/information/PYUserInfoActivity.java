/*
 * Chooses which user-information fragment to show from the int extra "fragmentType", passes along
 * an optional "bundle" extra, and adds the fragment to the container. The activity registers with
 * ActivityTracker on create and detaches in onDestroy.
 */
package com.belvitix.puyitou.activity.me.information;

import android.os.Bundle;

import com.belvitix.lib.utils.ActivityTracker;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYUserInfoActivity extends BaseActivity {

    /**
     * An empty, source-retained marker that only labels the type local and checks nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        ActivityTracker.attach(this);
        // Without the extra, type 18 applies and PYUserInfoFragment opens.
        @FragmentType int type = getIntent().getIntExtra("fragmentType", 18);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        BaseFragment fragment = null;
        switch (type) {
            case 18:
                fragment = PYUserInfoFragment.newInstance();
                break;
            case 19:
                // Type 19 dereferences the bundle, so callers must send a "bundle" extra holding
                // "investType"; without that extra, getBundleExtra returns null.
                fragment = PYUserInvesterTypeFragment.newInstance(bundle.getInt("investType"));
                break;
            case 20:
                fragment = PYResidentProveFragment.newInstance(bundle);
                break;
            case 21:
                fragment = PYUserInvestApplyImproveFragment.newInstance();
                break;
            case 16:
                fragment = PYUserInfoEditFirstFragment.newInstance(bundle);
                break;
            case 17:
                fragment = PYUserInfoEditSecondFragment.newInstance(bundle);
                break;
        }
        // Any type not listed leaves the container empty.
        if (fragment != null) {
            // 4099: fade transition
            getSupportFragmentManager().beginTransaction().setTransition(4099).add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.detach(this);
    }
}
