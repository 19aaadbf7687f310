/*
 * Reads one FundTradeItem from the arguments, fills the detail rows from it, and goes back when it
 * is missing. Confirmed-tab rows and all other rows take their amount, status and date from
 * different fields. Only when the item needs bank details does the page show the modify link and
 * register on the event bus. A Ticket then starts an apply status request, and its success shows
 * the server's message, posts FundTradeChanged and closes the page. Unregistration in onDestroy
 * ends the subscription.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.define.constant.FundBusinessCodes;
import com.belvitix.puyitou.define.constant.FundTradeStatus;
import com.belvitix.puyitou.holder.FundTradeChanged;
import com.belvitix.puyitou.holder.Ticket;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.net.http.RequestFactory;

import org.greenrobot.eventbus.Subscribe;

/**
 * Detail of one fund trade from the trade list. A redemption whose card still lacks its deposit
 * branch (REQUIRE_MODIFY 1) offers to fill it in; once the branch is saved (Ticket), the
 * application is checked again and the trade lists reload (FundTradeChanged).
 */
public class PYFundTradeItemDetailFragment extends BaseFundFragment {
    private static final String KEY_ITEM = "item";

    private FundTradeItem item;

    /**
     * The item travels as a Parcelable argument, so it is rebuilt from the arguments when the
     * fragment is recreated.
     */
    public static PYFundTradeItemDetailFragment newInstance(FundTradeItem item) {
        PYFundTradeItemDetailFragment fragment = new PYFundTradeItemDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        item = arguments.getParcelable(KEY_ITEM);
        // A null item is handled twice: here by going back, and in initViews by skipping every
        // row, so no view reads the missing item.
        if (item == null) {
            back();
        }
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_trade_item_detail;
    }

    @Override
    protected String getPageName() {
        return "交易详情";
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        // The back button is wired before the null check, so it works even when there is no item.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (item == null) return;

        TextView tvName = findViewById(R.id.tv_fund_name_code);
        TextView tvType = findViewById(R.id.tv_type);
        TextView tvAmount = findViewById(R.id.tv_amount);
        TextView tvState = findViewById(R.id.tv_state);
        TextView tvDate = findViewById(R.id.tv_date);
        TextView tvCard = findViewById(R.id.tv_card);
        TextView tvApplyNo = findViewById(R.id.tv_apply_no);
        TextView tvModify = findViewById(R.id.tv_mofity_info);

        tvName.setText(getString(R.string.fund_buy_name, item.getFUND_NAME(), item.getFUND_CODE()));
        tvType.setText(FundBusinessCodes.getFundBusinessName(getActivity(), item.getBUSINESS_CODE()));
        // Rows of the confirmed tab show the confirmed amount net of the charge and the default
        // status; the other rows show what was applied for and the application's own status.
        if (item.getType() == FundTradeItem.TYPE_CONFIRM) {
            tvAmount.setText(getString(R.string.money_yuan_string, item.getShowConfirmedAmount()));
            tvState.setText(FundTradeStatus.getDefaultTradeStatus(getActivity()));
            tvDate.setText(item.getTRANSACTIONCFMDATE());
        } else {
            // Redemptions and transfers are applied in shares and shown without the yuan text;
            // purchases show the applied amount as yuan.
            tvAmount.setText(item.isRedeem() || item.isTransfer()
                    ? MoneyUtils.format(item.getAPPLY_SHARE())
                    : getString(R.string.money_yuan_string, MoneyUtils.format(item.getAPPLY_AMOUNT())));
            tvState.setText(item.getApplyStatusStr(getActivity()));
            // Date and time come from separate fields and are shown joined by one space.
            tvDate.setText(item.getAPPLY_DATE() + " " + item.getAPPLY_TIME());
        }
        tvCard.setText(getString(R.string.fund_buy_use_card, item.getCHANNEL_NAME(), item.getDEPOSIT_ACCT()));
        tvApplyNo.setText(item.getAPPLY_NO());

        // Registration happens only in this branch, so Ticket events reach only a page that offers
        // the modify link and has a non-null item, which onEvent relies on.
        if (item.needModifyBankInfo()) {
            tvModify.setVisibility(View.VISIBLE);
            tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trade's own card fields prefill the card info page with
                    // TYPE_CANCEL_FUND; 264 is passed as it stands.
                    PYNormalActivity.startWithBundle(getActivity(), 264,
                            PYFundModifyCardInfoFragment.createNewCardArguments(item.getDEPOSIT_ACCT(),
                                    item.getEXCHANGE_BANK_CODE(), item.getBANK_NAME_ID(), item.getCHANNEL_ID(),
                                    item.getCHANNEL_NAME(), item.getDEPOSIT_NAME(),
                                    PYFundModifyCardInfoFragment.OperateType.TYPE_CANCEL_FUND));
                }
            });
            EventBusUtils.register(this);
        } else {
            tvModify.setVisibility(View.GONE);
        }
    }

    /**
     * Posted by PYFundModifyCardInfoFragment once the deposit branch of the card is saved.
     */
    @Subscribe
    public void onEvent(Ticket ticket) {
        // The status request is tied to this trade by its apply number, so a Ticket leads to a
        // check of this application only.
        addRequest(RequestFactory.getInstance().getApplyStatus(item.getAPPLY_NO(), new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The reply can arrive after the page has left its activity; then nothing is
                // shown, posted or popped.
                if (isFragmentDetach()) return;
                ToastUtil.showToast(msg);
                // The change is posted before back(), so list pages can reload while this page
                // closes.
                EventBusUtils.post(new FundTradeChanged());
                back();
            }
        }), true);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, so a destroyed page no longer receives Ticket
        // events or starts requests.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
