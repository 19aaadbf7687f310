/*
 * Fills the level histogram with a fixed set of five star-level columns when the view is built.
 * Nothing is loaded from the network, and loadNetData does nothing.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.os.Bundle;

import butterknife.BindView;

import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.widget.NetShopLevelColumnHistogram;

public class PYNetShopLevelExplainFragment extends BaseFragment {
    @BindView(R.id.ns_histogram)
    NetShopLevelColumnHistogram mColumnHistogram;

    /**
     * The arguments are an empty Bundle, so the fragment needs no input.
     */
    public static PYNetShopLevelExplainFragment newInstance() {
        Bundle args = new Bundle();
        PYNetShopLevelExplainFragment fragment = new PYNetShopLevelExplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_level_explain;
    }

    @Override
    protected void initViews() {
        // Each column gets a label, an amount text, a count text and a fraction. The fractions
        // rise from 0.1 to 0.9 across the five columns. Only the second column passes an explicit
        // color, which is the primary color.
        NetShopLevelColumnHistogram.Data data = NetShopLevelColumnHistogram.Data
                .builder()
                .add(new NetShopLevelColumnHistogram.Column("一星", "20万元", "3人", 0.1f))
                .add(new NetShopLevelColumnHistogram.Column("二星", "40万元", "3人", 0.3f, ToastUtil.getColor(R.color.colorPrimary)))
                .add(new NetShopLevelColumnHistogram.Column("三星", "60万元", "3人", 0.5f))
                .add(new NetShopLevelColumnHistogram.Column("四星", "70万元", "3人", 0.7f))
                .add(new NetShopLevelColumnHistogram.Column("五星", "100万元", "3人", 0.9f))
                .build();
        mColumnHistogram.setData(data);
    }

    @Override
    protected void loadNetData() {

    }
}
