/*
 * Shows a list of banks with their payment limits and returns the one the user taps to the caller.
 * Callers build the launch intent with newIntent, passing the banks and the code of the bank
 * already chosen. onCreate reads those extras back, and onLoginSuccess wires them into a
 * RecyclerView through ListAdapter. A tap on a row goes through BankSelectListener to
 * finishWithBank, which sets RESULT_OK with that single bank under the "bank" extra and closes the
 * screen.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYFundBankLimitActivity extends BaseActivity {
    @BindView(R.id.rcv_list)
    RecyclerView mRecycleView;
    private List<SupportBank> bankList;
    private ListAdapter adapter;
    /**
     * This is -1 when the launch intent has no "bank_code", and the adapter then ticks no row.
     */
    private int bankCode;

    interface BankSelectListener {
        void onBankSelected(SupportBank bank);
    }

    /**
     * These extra keys must match the ones read in onCreate. bankCode is compared with
     * SupportBank.getBankCode to decide which row shows the tick.
     */
    public static Intent newIntent(Context context, ArrayList<SupportBank> banks, int bankCode) {
        Intent intent = new Intent(context, PYFundBankLimitActivity.class);
        intent.putParcelableArrayListExtra("bank", banks);
        intent.putExtra("bank_code", bankCode);
        return intent;
    }

    private void finishWithBank(SupportBank bank) {
        Intent data = new Intent();
        data.putExtra("bank", bank);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fund_bank_limit);
        ButterKnife.bind(PYFundBankLimitActivity.this);

        if (getIntent() != null) {
            bankList = getIntent().getParcelableArrayListExtra("bank");
            bankCode = getIntent().getIntExtra("bank_code", -1);
        }
        // This runs after the extras are read because the adapter captures bankList and bankCode
        // when it is built.
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        adapter = new ListAdapter(PYFundBankLimitActivity.this, bankList, new BankSelectListener() {
            @Override
            public void onBankSelected(SupportBank bank) {
                PYFundBankLimitActivity.this.finishWithBank(bank);
            }
        }, bankCode);
        mRecycleView.setLayoutManager(new LinearLayoutManager(PYFundBankLimitActivity.this,
                LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(adapter);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
    }

    /**
     * onCreateViewHolder and onBindViewHolder only forward to inflateViewHolder and bindItem,
     * casting each holder to ListViewHolder. selectedCode is fixed at construction.
     */
    static class ListAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final LayoutInflater inflater;
        private final List<SupportBank> banks;
        private final BankSelectListener listener;
        private int selectedCode;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((ListViewHolder) holder, position);
        }

        ListAdapter(Context context, List<SupportBank> banks,
                    BankSelectListener listener, int selectedCode) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.banks = banks;
            this.listener = listener;
            this.selectedCode = selectedCode;
        }

        public ListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_bank_limit_item, parent, false));
        }

        /**
         * The bank is taken from holder.getAdapterPosition(), not from the position argument. When
         * the bank has pay channels, only the first one is shown: its AIP text goes into the card
         * name, and its single, daily and monthly limits go into tvLimit. With no channels, the
         * name gets an empty AIP text and the limit view is removed from layout.
         */
        public void bindItem(ListViewHolder holder, int position) {
            final SupportBank bank = banks.get(holder.getAdapterPosition());
            if (bank.getPayChannels() != null && bank.getPayChannels().size() > 0) {
                CZChannel czChannel = bank.getPayChannels().get(0);
                holder.tvCard.setText(Html.fromHtml(context.getString(R.string.card_name_aip,
                        bank.getBankName(), czChannel.getSurportAipStr())));
                holder.tvLimit.setText(SpanUtils.createCardLimitText(context, czChannel.getSingleLimit(),
                        czChannel.getSingleDayLimit(), czChannel.getSingleMonthLimit()));
                holder.tvLimit.setVisibility(View.VISIBLE);
            } else {
                holder.tvCard.setText(Html.fromHtml(context.getString(R.string.card_name_aip,
                        bank.getBankName(), "")));
                holder.tvLimit.setVisibility(View.GONE);
            }
            // getBankIcon must return a non-null ID, because the Integer is unboxed for
            // setImageResource.
            Integer icon = BankIconMapper.getBankIcon(bank.getBankSimpleName());
            holder.ivLogo.setImageResource(icon);
            // For example, with selectedCode 1 only rows whose bank code is 1 show the tick. With
            // -1 no row does, even a bank whose code is -1.
            if (selectedCode == -1) {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            } else if (selectedCode == bank.getBankCode()) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            }

            // Rebinding a recycled row replaces its click handler, so a tap reports the bank bound
            // last. With a null listener, no handler is set.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The tapped row shows its tick at once. selectedCode is not updated, and
                        // the activity's listener then finishes the screen.
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        listener.onBankSelected(bank);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list, as when the intent lacked "bank", counts as empty.
            return this.banks != null ? this.banks.size() : 0;
        }

        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_card)
            TextView tvCard;
            @BindView(R.id.tv_card_limit)
            TextView tvLimit;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            /**
             * ButterKnife.bind fills the four annotated fields from the row view through the
             * matching ViewBinding class.
             */
            ListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
