/*
 * Shows a fixed description text and styles three literal phrases inside it in bold with a dark
 * color; nothing is fetched from the network.
 */
package com.belvitix.puyitou.activity.me.information;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYUserInvestApplyImproveFragment extends BaseFragment {
    @BindView(R.id.desc)
    TextView mDesc;

    public static PYUserInvestApplyImproveFragment newInstance() {
        Bundle args = new Bundle();
        PYUserInvestApplyImproveFragment fragment = new PYUserInvestApplyImproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_invest_improve;
    }

    @Override
    protected void initViews() {
        // Each select names a literal phrase expected inside the user_info_improve_desc text,
        // followed by the color and bold typeface applied to it. If the resource wording changes,
        // these phrases must change with it.
        MultiSpanUtil.create(R.string.user_info_improve_desc)
                .select("《普通投资者转化为专业投资者申请表》").colorRes(R.color.color_black1).typeface(Typeface.DEFAULT_BOLD)
                .select("《普通投资者转化为专业投资者知识测试》").colorRes(R.color.color_black1).typeface(Typeface.DEFAULT_BOLD)
                .select("示例公司将在10个工作日内完成审核并告知客户申请结果。").colorRes(R.color.color_black1).typeface(Typeface.DEFAULT_BOLD)
                .into(mDesc);
    }

    /**
     * Left empty because the screen has no data to fetch.
     */
    @Override
    protected void loadNetData() {

    }
}
