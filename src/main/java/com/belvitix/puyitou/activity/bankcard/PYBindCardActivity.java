/*
 * Hosts a two-step bank-card binding flow, with the first-step fragment collecting the card
 * details and the second-step fragment performing the bind. The trade password reported by the
 * first step is kept in `tradePwd` and handed to the second step together with the `isFirst`
 * extra. The bind result is then shown as a web page that posts the server-supplied form data.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.Activity;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.me.charge.PYLLPayResultWebFragment;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

public class PYBindCardActivity extends BaseActivity implements PYBindCardFirstFragment.FirstStepListener,
        PYBindCardSecondFragment.BindCardCallback {
    private boolean isFirst;
    private String tradePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        // Defaults to true when the launching intent carries no "isFirst" extra.
        isFirst = getIntent().getBooleanExtra("isFirst", true);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate first step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYBindCardFirstFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onFirstStepDone(int channel, String bankSimpleName, String card, String amount, String thirdCode) {
        // `tradePwd` is only set if the first step ran the set-password screen first; otherwise
        // null is passed on.
        showFragmentWithAnim(PYBindCardSecondFragment.newInstance(channel, bankSimpleName, card,
                tradePwd, isFirst, amount, thirdCode));
    }

    @Override
    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    @Override
    public void onLoginSuccess() {
        // RESULT_OK tells the caller that binding finished, before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBindResult(CZLLResult result) {
        // The keys POSTURL, FIELDNAME and CONTENT are the names the result web fragment receives
        // for the post target, form field name and field content.
        HashMap<String, String> data = new HashMap<>();
        data.put("POSTURL", result.getPostUrl());
        data.put("FIELDNAME", result.getFieldName());
        data.put("CONTENT", result.getContent());
        showFragmentWithAnim(PYLLPayResultWebFragment.newInstance(ServerUrls.getPayResultPageUrl(), data));
    }
}
