/*
 * Hosts three tabs of investment lists, which are built only after the product type list arrives
 * from the server. fetchDicts shows a loading indicator and sends the request. On success,
 * onDictsLoaded stores the dicts and onLoginSuccess maps each tab title to a product value by
 * matching dict text. The tab whose value equals the productValue extra becomes the starting page,
 * and only its fragment receives the state extra; the other fragments get 0.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.model.Dict;
import com.belvitix.puyitou.net.http.RequestFactory;

import java.util.ArrayList;

public class PYMyInvestActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PYMyInvestActivity";
    /**
     * Product value from the launching intent, compared with the tab values to choose the starting
     * tab.
     */
    private String productValue;
    /**
     * List state from the intent, passed only to the starting tab's fragment. It is 0 when the
     * extra is absent.
     */
    private int state;
    private ArrayList<Dict> dicts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_invest);
        findViewById(R.id.btn_back).setOnClickListener(this);
        productValue = getIntent().getStringExtra("productValue");
        state = getIntent().getIntExtra("state", 0);
        // Fetched on every start, including a restore, so the tabs and the pager are rebuilt.
        fetchDicts();
    }

    private void onLoginSuccess() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ArrayList<String> titles = new ArrayList<String>();
        String tab1Name = this.getString(R.string.tab_gjdht);
        titles.add(tab1Name);
        String tab2Name = this.getString(R.string.tjs);
        titles.add(tab2Name);
        String tab3Name = this.getString(R.string.tab_gjps);
        titles.add(tab3Name);

        // The second tab falls back to "1" when no dict text matches its title. The first and
        // third tabs stay null in that case.
        String tab2Value = "1";
        String tab3Value = null;
        String tab1Value = null;
        // A dict matches a tab only when its text equals the tab title exactly. When several dicts
        // match the same tab, the last one wins.
        for (Dict d : dicts) {
            if (d.getText().equals(tab1Name)) {
                tab1Value = d.getValue();
            } else if (d.getText().equals(tab2Name)) {
                tab2Value = d.getValue();
            } else if (d.getText().equals(tab3Name)) {
                tab3Value = d.getValue();
            }
        }
        // The second tab is tested before the third, so if both values equal productValue the
        // second tab is chosen. With no matching dicts and productValue "1", the default "1"
        // matches and the pager starts at index 1.
        int current = 0;
        if (!TextUtils.isEmpty(tab2Value) && tab2Value.equals(productValue)) {
            current = 1;
        } else if (!TextUtils.isEmpty(tab3Value) && tab3Value.equals(productValue)) {
            current = 2;
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The fragment at the chosen index gets the intent's state, and the others are created
        // with 0.
        fragmentList.add(PYMyInvestFragment.newInstance(tab1Value, current == 0 ? state: 0));
        fragmentList.add(PYMyTJSFragment.newInstance(tab2Value, current == 1 ? state: 0));
        fragmentList.add(PYMyInvestFragment.newInstance(tab3Value, current == 2 ? state: 0));
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(current);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void fetchDicts() {
        Request<ArrayList<Dict>> call = RequestFactory.getInstance().getProductTypes(new ResultCallback<ArrayList<Dict>>() {
            @Override
            public void onSuccess(ArrayList<Dict> dicts) {
                // Responses that arrive after finish() are ignored, so no tabs are built on a
                // closing activity.
                if (isFinishing()) {
                    return;
                }
                onDictsLoaded(dicts);

            }

            @Override
            public void onFailure(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                // On failure the pager is never built. The error is handled and the indicator is
                // hidden.
                handleRequestError(code, message);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
        // The loading indicator is tied to this call. It is hidden in onDictsLoaded on success or
        // in onFailure.
        showLoading(call);
        RequestManager.INSTANCE.add(call, TAG);
    }

    private void onDictsLoaded(ArrayList<Dict> dicts) {
        hideLoading();
        this.dicts = dicts;
        onLoginSuccess();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
