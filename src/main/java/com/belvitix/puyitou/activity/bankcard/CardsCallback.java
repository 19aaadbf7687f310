/*
 * Delivers the history-card list fetched for PYCardHistoryFragment back to that fragment, as a
 * typed callback bound to the fragment instance.
 */
package com.belvitix.puyitou.activity.bankcard;

import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.HistoryCard;

import java.util.ArrayList;

class CardsCallback extends BaseFragment.HttpErrorCallback<ArrayList<HistoryCard>> {

    final PYCardHistoryFragment outerFragment;

    CardsCallback(PYCardHistoryFragment fragment) {
        fragment.super();
        this.outerFragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<HistoryCard> cards) {
        // The result is dropped when isFragmentDetach() reports true, so showCards never runs on a
        // fragment in that state.
        if (outerFragment.isFragmentDetach()) return;
        outerFragment.showCards(cards);
    }

}
