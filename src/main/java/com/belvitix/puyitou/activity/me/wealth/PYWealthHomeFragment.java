/*
 * Entry page of the wealth section with two tappable blocks: one opens the asset manager and the
 * other opens emergency contacts. The contacts entry first fetches the contact list, then opens
 * the list screen with the fetched contacts if any exist. With no contacts, it opens the contact
 * page in add mode. Clicks reach onClick through the view binding.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.view.View;

import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.net.http.newrequest.account.EmergencyPersonListRequest;

import java.util.ArrayList;

public class PYWealthHomeFragment extends BaseFragment implements View.OnClickListener {

    public static PYWealthHomeFragment newInstance() {
        PYWealthHomeFragment fragment = new PYWealthHomeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadNetData() {

    }

    /**
     * The annotation links both container ids to this handler through the view binding, which is
     * why it must stay public.
     */
    @OnClick({R.id.ll_assets, R.id.ll_emergency_people})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any id other than the two containers does nothing.
        switch (v.getId()) {
            case R.id.ll_assets:
                openAssetManager();
                break;
            case R.id.ll_emergency_people:
                openEmergencyList();
                break;
        }
    }

    /**
     * Opens the asset manager without any check or fetch.
     */
    private void openAssetManager() {
        PYWealthAssetManagerActivity.start(getActivity());
    }

    /**
     * 已有紧急联系人时打开列表页，否则直接进入添加页
     */
    private void openEmergencyList(){
        new EmergencyPersonListRequest()
                .setCallback(new RequestCallback<Relation>() {
                    @Override
                    public void onSuccess(Request httpCall, ApiResult<Relation> apiResult) {
                        // With one or more contacts, the fetched list goes to the list screen.
                        // With none, the page opens with 1 and no relation or digest, the same
                        // arguments the list screen's add button uses.
                        if(apiResult.getList().size() > 0){
                            PYWealthEmergencyActivity.start(getActivity(), (ArrayList<Relation>)apiResult.getList());
                        }else{
                            ActivityNavigator.openNormalPageWithBundle(getActivity(), 1794,
                                    PYWealthAddEmergencyFragment.createArguments(1, null, null));
                        }
                    }
                })
                .startSilently(true);
    }
}
