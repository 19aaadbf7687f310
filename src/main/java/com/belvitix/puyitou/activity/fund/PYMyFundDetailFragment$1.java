/*
 * Handles the fee-rate response for a purchase started from the held-fund detail screen. If the
 * fragment is still attached and a rate arrived, it stores the discount rate on the fragment and
 * passes a buy intent to the trade guard's risk check. Every intent field comes from the
 * fragment's fund item.
 */
package com.belvitix.puyitou.activity.fund;

import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.model.FundRate;
import com.belvitix.puyitou.util.FundUtil;

class PYMyFundDetailFragment$1 extends BaseFragment.HttpErrorCallback<FundRate> {
    /**
     * Outer fragment whose package-visible discountRate and fundItem this callback reads and
     * writes.
     */
    final PYMyFundDetailFragment fragment;

    PYMyFundDetailFragment$1(PYMyFundDetailFragment outer) {
        // HttpErrorCallback is an inner class of BaseFragment, so its constructor must be bound to
        // an enclosing fragment instance.
        outer.super();
        fragment = outer;
    }

    @Override
    public void onSuccess(FundRate data) {
        // A response that lands after detach is dropped, since building the intent needs
        // getActivity().
        if (!fragment.isFragmentDetach()) {
            if (data != null) {
                // Once cached, later purchase taps skip the request, because onClick only fetches
                // while discountRate is still -99.
                fragment.discountRate = data.getDISCOUNT_RATE();
                FundTradeGuard.getInstance().startWithRiskCheck(fragment,
                        PYFundBuyActivity.buildIntent(
                                fragment.getActivity(),
                                fragment.fundItem.getFUND_NAME(),
                                fragment.fundItem.getFUND_CODE(),
                                fragment.fundItem.getFUND_TYPE(),
                                fragment.fundItem.getFIRST_PER_MIN_22(),
                                fragment.fundItem.getSHARE_TYPE(),
                                fragment.fundItem.getTA_NO(),
                                fragment.discountRate,
                                false,
                                FundUtil.isRiskLevelFiveText(fragment.fundItem.getRISK_LEVEL()),
                                fragment.fundItem.getRISK_LEVEL()),
                        Integer.parseInt(fragment.fundItem.getRISK_LEVEL()),
                        false);
            }

        }
    }
}
