/*
 * Carries the contract status fetched for one history card back to PYCardHistoryFragment, which
 * then opens the invalid-card apply screen for that card with that status.
 */
package com.belvitix.puyitou.activity.bankcard;

import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.HistoryCard;

class InvalidCardCallback extends BaseFragment.HttpErrorCallback<Integer> {
    final PYCardHistoryFragment outerFragment;
    final HistoryCard card;

    InvalidCardCallback(PYCardHistoryFragment fragment, HistoryCard card) {
        // HttpErrorCallback is an inner class of BaseFragment, so this qualified super call makes
        // the fragment its enclosing instance.
        fragment.super();
        this.outerFragment = fragment;
        this.card = card;
    }

    @Override
    public void onSuccess(Integer status) {
        if (outerFragment.isFragmentDetach()) return;
        outerFragment.openInvalidCardApply(card, status);
    }

}
