/*
 * Shows a WeChat customer service page with a back button and a button that passes the configured
 * WeChat account name to WeixinUtils. It loads no network data and sets up no views itself; its
 * clicks arrive through the Butter Knife binding.
 */
package com.belvitix.puyitou.activity.other;

import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.util.WeixinUtils;

public class PYWeChatCustomerServiceFragment extends BaseFragment implements View.OnClickListener {

    public static PYWeChatCustomerServiceFragment newInstance() {
        return new PYWeChatCustomerServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wechat_service;
    }

    @Override
    protected String getPageName() {
        return "微信客服";
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the base class's root view reference once the view is destroyed, so the fragment
        // does not keep the old view hierarchy alive.
        rootView = null;
    }

    /**
     * Both buttons reach this method through the debouncing listeners installed by the view
     * binding. Each click is first reported to VdsAgent and then dispatched by view id.
     */
    @OnClick({R.id.btn_back,R.id.btn_go_wechat})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_go_wechat:
                copyWeChatName();
                break;
            default:
                break;
        }
    }

    private void copyWeChatName() {
        // Reads the account name from the name_of_weixin string resource and hands it, with the
        // host activity, to WeixinUtils.copyAndOpenWeixin.
        String weChatName = getString(R.string.name_of_weixin);
        WeixinUtils.copyAndOpenWeixin(getActivity(), weChatName);
    }
}
