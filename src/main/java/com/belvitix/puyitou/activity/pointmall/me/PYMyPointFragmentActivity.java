/*
 * Hosts one fragment chosen by an integer type. start() puts the type and an optional Bundle into
 * the Intent, and onCreate reads them back and adds the matching fragment to R.id.container. A
 * missing type closes the activity at once.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYMyPointFragmentActivity extends BaseActivity {

    /**
     * Integer codes for the fragment types. SOURCE retention keeps the annotation out of the class
     * file, while the constants, which are implicitly public static final, are used by callers and
     * by the switch in onCreate.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
        int POINT_MISSION = 16;
        int POINT_EXCHANGE_RECORD = 17;
        int POINT_EXCHANGE_RECORD_DETAIL = 18;
        int POINT_RECORD = 19;
        int POINT_INVITE = 20;
    }

    /**
     * The type goes under the "fragment" extra and args under the "bundle" extra; args may be
     * null.
     */
    public static void start(Context context, int fragmentType, @Nullable Bundle args) {
        Intent intent = new Intent(context, PYMyPointFragmentActivity.class);
        intent.putExtra("fragment", fragmentType);
        intent.putExtra("bundle", args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Only a fresh start adds a fragment. After recreation the fragment manager restores the
        // earlier one, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            int fragmentType = getIntent().getIntExtra("fragment", -1);
            // getIntExtra returns -1 when the "fragment" extra is absent, so such an intent closes
            // the screen.
            if (fragmentType == -1) {
                finish();
                return;
            }
            Bundle args = getIntent().getBundleExtra("bundle");
            BaseFragment fragment = null;
            switch (fragmentType) {
                case FragmentType.POINT_MISSION:
                    fragment = PYPointMissionFragment.newInstance(args);
                    break;
                case FragmentType.POINT_EXCHANGE_RECORD:
                    fragment = PYPointExchangeRecordFragment.newInstance(args);
                    break;
                case FragmentType.POINT_RECORD:
                    fragment = PYPointRecordListFragment.newInstance(args);
                    break;
                // The invite fragment is the only one created without args.
                case FragmentType.POINT_INVITE:
                    fragment = PYPointInviteFriendFragment.newInstance();
                    break;
                case FragmentType.POINT_EXCHANGE_RECORD_DETAIL:
                    fragment = PYPointExchangeDetailFragment.newInstance(args);
                    break;
            }
            // When no case matched, the activity stays open with an empty container.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }
    }
}
