/*
 * Shows the risk assessment web page by adding PYRiskTestWebFragment with that URL on first
 * creation only, so a restored instance does not add a duplicate fragment. When the fragment
 * reports success through its callback, the activity sets RESULT_OK for its caller.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PYRiskTestActivity extends BaseActivity implements PYRiskTestWebFragment.TestSuccessListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
               .add(R.id.container, PYRiskTestWebFragment.newInstance(ServerUrls.getRiskAssessmentPageUrl()))
               .commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Only sets the result; finishing the activity is left to other code.
        setResult(Activity.RESULT_OK);
    }
}
