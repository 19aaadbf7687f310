/*
 * Handles a successful dividend-method change. If the fragment is still attached, it shows the
 * server message, records the chosen method on the fund item, refreshes the dividend label and
 * posts a Probe event.
 */
package com.belvitix.puyitou.activity.fund;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Probe;

class PYMyFundDetailFragment$6 extends BaseFragment.HttpErrorCallback<String> {
    final PYMyFundDetailFragment fragment;
    /**
     * The method picked in the dialog; it is applied to the fund item only here, after success.
     */
    final String dividendMethod;

    PYMyFundDetailFragment$6(PYMyFundDetailFragment outer, String dividendMethod) {
        outer.super();
        fragment = outer;
        this.dividendMethod = dividendMethod;
    }

    @Override
    public void onSuccess(String msg) {
        if (!fragment.isFragmentDetach()) {
            ToastUtil.showToast(msg);
            fragment.fundItem.setDEF_DIVIDEND_METHOD(dividendMethod);
            fragment.updateDistributeText();
            EventBusUtils.post(new Probe());
        }
    }
}
