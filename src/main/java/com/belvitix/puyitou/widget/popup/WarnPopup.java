/*
 * Shows one warning text in popup_warn, built in the constructor from one of two string resources,
 * with no show animation. The first constructor formats the bank name, a masked card number and an
 * amount passed through MoneyUtils.formatMoney. The second passes maxAmount, limit, daily and
 * single through BankCardUtil.formatAmountWan and inserts bankName second. tv_dismiss is the
 * click-to-dismiss view.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.util.BankCardUtil;

public class WarnPopup extends razerdp.basepopup.BasePopupWindow {
    private TextView warnView;

    public WarnPopup(Activity context, double rollAll, String bankName, String bankCardNo) {
        super(context);
        warnView = (TextView) findViewById(R.id.tv_warn);
        // The format arguments are the bank name, then the masked card number, then the formatted
        // amount, in that order.
        warnView.setText(context.getString(R.string.till_roll_in_tip_history, bankName, BankCardUtil.maskCardNo(bankCardNo), MoneyUtils.formatMoney(rollAll)));
    }

    public WarnPopup(Activity context, String bankName, double maxAmount, double limit, double daily,
                     double single) {
        super(context);
        warnView = (TextView) findViewById(R.id.tv_warn);
        // The argument order is maxAmount, bankName, limit, daily, single. It must match the
        // placeholders in till_roll_in_tip_not_history.
        warnView.setText(context.getString(R.string.till_roll_in_tip_not_history, BankCardUtil.formatAmountWan(context, maxAmount), bankName,
                BankCardUtil.formatAmountWan(context, limit), BankCardUtil.formatAmountWan(context, daily),
                BankCardUtil.formatAmountWan(context, single)));
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_warn);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.tv_dismiss);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
