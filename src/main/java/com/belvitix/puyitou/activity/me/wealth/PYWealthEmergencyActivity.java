/*
 * Opens the emergency screen and passes an optional list of relations through the intent under the
 * key relation_list. onCreate hands the whole extras bundle to the fragment's factory unchanged,
 * so whatever start writes reaches the fragment.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.Relation;

import java.util.ArrayList;

public class PYWealthEmergencyActivity extends BaseActivity {

    private PYWealthEmergencyFragment emergencyFragment;

    public static void start(Context activity, @Nullable ArrayList<Relation> relationList) {
        Intent intent = new Intent(activity, PYWealthEmergencyActivity.class);
        // The annotation allows a null list; in that case the extra is stored as null.
        intent.putParcelableArrayListExtra("relation_list", relationList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Only the first creation adds the fragment; after recreation the restored fragment is
        // used.
        if (savedInstanceState == null) {
            emergencyFragment = PYWealthEmergencyFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, emergencyFragment, "PYWealthEmergency").commit();
        }
    }
}
