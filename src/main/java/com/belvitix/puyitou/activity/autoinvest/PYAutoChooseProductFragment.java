/*
 * Offers two auto-invest products and passes the user's choice on to the amount page. Arguments
 * carry optType and selectedId. initViews fills both product cards from HTML string resources.
 * Each open button opens page code 513 with PYAutoChooseMoneyFragment.buildArguments, passing
 * product type 16 for the dht button and 17 for the ps button. No network request is made.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYAutoChooseProductFragment extends BaseFragment {
    private static final String className = "com.belvitix.puyitou.activity.autoinvest.PYAutoChooseProductFragment";
    private String optType;
    private int selectedId;
    @BindView(R.id.tv_dht_name)
    TextView tvDhtName;
    @BindView(R.id.tv_dht_rate)
    TextView tvDhtRate;
    @BindView(R.id.btn_open_dht)
    Button btnOpenDht;
    @BindView(R.id.tv_ps_name)
    TextView tvPsName;
    @BindView(R.id.tv_ps_rate)
    TextView tvPsRate;
    @BindView(R.id.btn_open_ps)
    Button btnOpenPs;

    public static PYAutoChooseProductFragment newInstance(Bundle args) {
        PYAutoChooseProductFragment fragment = new PYAutoChooseProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PYAutoChooseMoneyFragment reads the same opt_type and selectedId keys, so these values pass
     * through unchanged.
     */
    public static Bundle buildArguments(String optType, int selectedId) {
        Bundle bundle = new Bundle();
        bundle.putString("opt_type", optType);
        bundle.putInt("selectedId", selectedId);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_choose_product;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        optType = arguments.getString("opt_type");
        // Defaults to -1 when absent, and is forwarded unchanged to the next page.
        selectedId = arguments.getInt("selectedId", -1);
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is no optType or selectedId to forward, so the fragment goes
        // back.
        back();
    }

    @Override
    protected void initViews() {
        // These labels are HTML-formatted resources, so Html.fromHtml turns their markup into
        // styled text.
        tvDhtName.setText(Html.fromHtml(getString(R.string.auto_product_dht_name)));
        tvDhtRate.setText(Html.fromHtml(getString(R.string.auto_product_dht_rate)));
        tvPsName.setText(Html.fromHtml(getString(R.string.auto_product_ps_name)));
        tvPsRate.setText(Html.fromHtml(getString(R.string.auto_product_ps_rate)));
    }

    /**
     * Nothing is fetched here, because all product texts come from resources.
     */
    @Override
    protected void loadNetData() {
    }

    @OnClick({R.id.btn_open_dht, R.id.btn_open_ps})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives the click before it is dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_open_dht:
                openDhtProduct();
                break;
            case R.id.btn_open_ps:
                openPsProduct();
                break;
        }
    }

    private void openDhtProduct() {
        // 16 is the product type given to the amount page, which forwards it unchanged to the area
        // selection step.
        ActivityNavigator.openNormalPageWithBundle(getActivity(), 513,
                PYAutoChooseMoneyFragment.buildArguments(optType, 16, selectedId));
    }

    private void openPsProduct() {
        // Follows the same path as the dht button, but with product type 17.
        ActivityNavigator.openNormalPageWithBundle(getActivity(), 513,
                PYAutoChooseMoneyFragment.buildArguments(optType, 17, selectedId));
    }
}
