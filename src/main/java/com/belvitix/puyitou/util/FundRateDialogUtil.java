/*
 * Shows a bottom-sheet dialog listing fund fee tiers, and offers a factory for the loading dialog.
 * showFundRateDialog inflates the layout and fills a RecyclerView with the tiers through
 * FundRateAdapter. The dialog closes on a tap of the close icon or of the content view. After
 * showing, it reports the dialog to VdsAgent. The adapter only reads the list it is given and
 * passes the same rate to every item when binding.
 */
package com.belvitix.puyitou.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.FundDetailRate;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.List;

public class FundRateDialogUtil {
    public static Dialog createDialog(Context context) {
        return LoadingDialog.create(context);
    }

    /**
     * sgFeeBeans may be null, which shows an empty list. rate is passed unchanged to each tier's
     * getShowRate.
     */
    public static void showFundRateDialog(Context context, List<FundDetailRate.SgFeeBean> sgFeeBeans, final double rate) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.dialog_fund_rate, null, false);
        RecyclerView rvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new PaddedDividerItemDecoration(context.getResources(), R.color.color_divider, R.dimen.divider_height, 1));
        rvList.setAdapter(new FundRateAdapter(context, sgFeeBeans, rate));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        // Tapping anywhere on the sheet content closes it, not just the close icon.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Every view holder this adapter creates is a FundRateViewHolder, which is why the cast in
     * onBindViewHolder holds.
     */
    static class FundRateAdapter extends RecyclerView.Adapter {
        Context context;
        List<FundDetailRate.SgFeeBean> items;
        /**
         * Passed to each item's getShowRate during binding; the adapter never changes it.
         */
        double rate;

        public class FundRateViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView rateView;

            /**
             * Both text views get the app font once here, so binding only has to set text.
             */
            public FundRateViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                rateView = (TextView) itemView.findViewById(R.id.tv_rate);
                FontManager.getInstance().applyFont(rateView);
                FontManager.getInstance().applyFont(titleView);
            }
        }

        public FundRateAdapter(Context context, List<FundDetailRate.SgFeeBean> items, double rate) {
            this.context = context;
            this.items = items;
            this.rate = rate;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FundRateViewHolder) holder, position);
        }

        public FundRateViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
            return new FundRateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_rate, parent, false));
        }

        /**
         * The title shows the tier's getTmp_low_up_amount text. The rate view shows the value the
         * tier computes from the shared rate.
         */
        public void bindItem(FundRateViewHolder holder, int position) {
            FundDetailRate.SgFeeBean item = items.get(position);
            holder.titleView.setText(item.getTmp_low_up_amount());
            holder.rateView.setText(item.getShowRate(rate));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows.
            return items == null ? 0 : items.size();
        }
    }
}
