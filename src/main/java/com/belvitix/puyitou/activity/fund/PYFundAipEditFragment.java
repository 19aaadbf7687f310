/*
 * Lets the user change an existing fund investment plan that is passed in through the arguments.
 * The amount field enables the confirm button, and two chained list dialogs pick a cycle term and
 * then a day. Confirming asks for a trade password and sends the plan with the new amount, term
 * and date. The chosen term and date are kept in cycleTerm and cycleDate as the strings later sent
 * in the request, while tvCycle shows their combined label. initViews relies on onAttach having
 * already loaded aipPlan and the three string arrays, and both request callbacks act only while
 * the fragment is still attached.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.holder.Slot;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

import java.util.Locale;

public class PYFundAipEditFragment extends BaseFundFragment {

    @BindView(R.id.cet_amount)
    ClearableEditText cetAmount;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Term labels whose array position is the term code: code 0 makes updateCycleDisplay take its
     * day names from monthDays, and codes 1 and 2 take them from weekDays.
     */
    private String[] cycleTerms;
    private String[] weekDays;
    private String[] monthDays;
    /**
     * String forms of the chosen term and day, sent unchanged by requestModify; only
     * updateCycleDisplay sets them, so they stay null until initViews runs.
     */
    private String cycleTerm;
    private String cycleDate;

    private FundAipPlan aipPlan;

    /**
     * Stores the plan under the "aip" key, which onAttach reads back; a fragment built without
     * this factory has no plan for initViews to read.
     */
    public static PYFundAipEditFragment newInstance(FundAipPlan aipPlan) {
        PYFundAipEditFragment fragment = new PYFundAipEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("aip", aipPlan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The plan is read here rather than in onGetArguments, which is left empty, so it is
        // available before initViews.
        if (getArguments() != null) {
            aipPlan = getArguments().getParcelable("aip");
        }
        cycleTerms = context.getResources().getStringArray(R.array.fund_aip_array);
        weekDays = context.getResources().getStringArray(R.array.fund_aip_week_array);
        monthDays = context.getResources().getStringArray(R.array.fund_aip_month_array);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aip_item_setting;
    }

    @Override
    protected String getPageName() {
        return "修改定投计划";
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void initViews() {

        cetAmount.addTextWatcher(amountWatcher);

        // Both fields are parsed as decimal integers, so a non-numeric value throws
        // NumberFormatException. The stored date is 1-based and becomes a 0-based array index,
        // e.g. a CYCLE_DATE of "15" gives index 14.
        int term = Integer.parseInt(aipPlan.getCYCLE_TERM());
        int index = Integer.parseInt(aipPlan.getCYCLE_DATE()) - 1;

        updateCycleDisplay(term, index);
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Re-checks validity after every edit, so the confirm button is enabled only while the amount
     * field reports it is filled.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnConfirm.setEnabled(isInputValid());
        }
    };

    private boolean isInputValid() {
        return cetAmount.isFilled();
    }

    /**
     * Builds the label as the term name followed by the day name, and records the request values.
     * Term 0 pads the date to two digits (index 4 gives "05"), while terms 1 and 2 use an unpadded
     * number (index 4 gives "5"). Any other term shows only the term name and leaves cycleDate
     * unchanged. An index beyond the selected array throws ArrayIndexOutOfBoundsException.
     */
    private void updateCycleDisplay(int term, int index) {
        StringBuilder builder = new StringBuilder(cycleTerms[term]);

        cycleTerm = String.valueOf(term);

        switch (term) {
            case 0:
                builder.append(monthDays[index]);
                // A fixed locale keeps the digits and padding the same whatever the device locale
                // is.
                cycleDate = String.format(Locale.CHINA, "%02d", index + 1);
                break;
            case 1:
            case 2:
                builder.append(weekDays[index]);
                cycleDate = String.valueOf(index + 1);
                break;
        }

        tvCycle.setText(builder.toString());
    }

    /**
     * Both ids arrive here through the generated binding; the VdsAgent call reports the click
     * before the switch acts on it.
     */
    @OnClick({R.id.ll_cycle, R.id.btn_confirm})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_cycle:
                showCycleDialog();
                break;
            case R.id.btn_confirm:
                showPasswordDialog();
                break;
        }
    }

    /**
     * First of two steps: picking a term opens the day list for that term, and cycleTerm and
     * cycleDate change only once a day is picked in that second list.
     */
    private void showCycleDialog() {
        PYListDialog listDialog = PYListDialog.create(getActivity(), R.string.fund_aip_buy_date,
                0, cycleTerms, new DialogActionCallback() {
                    @Override
                    public boolean onAction(@NonNull PYListDialog.ListItem item, int index) {
                        // The position in cycleTerms is used directly as the term code.
                        showCycleDateDialog(index);
                        return true;
                    }
                });
        listDialog.show();
        // report the shown dialog to GrowingIO
        boolean tracked = false;
        // The tracked flag stops later checks once one type matches, so the dialog is reported
        // under at most one type.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) listDialog);
        }
    }

    private void showCycleDateDialog(final int term) {
        // Term 0 lists monthDays and every other term lists weekDays, matching the array
        // updateCycleDisplay will index for the same term; the string comparison is equivalent to
        // term == 0.
        String[] cycleDates = "0".equals(String.valueOf(term))
                ? monthDays : weekDays;

        PYListDialog listDialog = PYListDialog.create(getActivity(), R.string.fund_aip_buy_date,
                0, cycleDates, new DialogActionCallback() {
                    @Override
                    public boolean onAction(@NonNull PYListDialog.ListItem item, int index) {
                        // The day's list position is passed through as the index, so
                        // updateCycleDisplay reads the same array that was shown.
                        updateCycleDisplay(term, index);
                        return true;
                    }
                });
        listDialog.show();
        // report the shown dialog to GrowingIO
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) listDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) listDialog);
        }
    }

    /**
     * validate returns true for every input after starting the request, so the password is not
     * checked here and goes straight to requestModify.
     */
    private void showPasswordDialog() {
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(),
                R.string.input_trade_pwd, R.string.input_trade_pwd, 18, new InputDialogCallback() {
                    @Override
                    public boolean validate(@NonNull String input) {
                        requestModify(input);
                        return true;
                    }
                });
        dialog.show();
        // report the shown dialog to GrowingIO
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Sends the edit through buyFundAipPlan with the new amount, term, date and password. The
     * money account, first invest date, plan number, branch code and transaction account are
     * copied from aipPlan, and the two FundUtil flags are derived from the plan's risk level. The
     * trailing true is passed to addRequest together with the request.
     */
    private void requestModify(String password) {
        addRequest(RequestFactory.getInstance().buyFundAipPlan(aipPlan.getFUND_CODE(), cetAmount.getText(),
                cycleTerm, cycleDate, password, aipPlan.getMONEY_ACCOUNT(),
                aipPlan.getFIRST_INVEST_DATE(), aipPlan.getBUY_PLAN_NO(),
                aipPlan.getBRANCH_CODE(), aipPlan.getTRANSACTION_ACCOUNT_ID(),
                FundUtil.isRiskSuitable(aipPlan.getFUND_RISK_LEVEL()),
                FundUtil.isRiskLevelFiveText(aipPlan.getFUND_RISK_LEVEL()),
                new HttpErrorCallback<FundAipSuccess>() {
                    @Override
                    public void onSuccess(FundAipSuccess response) {
                        // The response arrives asynchronously, so nothing runs if the fragment has
                        // already been detached by then.
                        if (!isFragmentDetach()) {
                            Toast toast = Toast.makeText(getActivity(), R.string.fund_aip_change_success, Toast.LENGTH_SHORT);
                            toast.show();
                            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                VdsAgent.showToast(toast);
                            }
                            // A new Slot is posted on the event bus before back() leaves this
                            // screen.
                            EventBusUtils.post(new Slot());
                            back();
                        }
                    }

                    @Override
                    public void onFailure(int retCode, String retMsg) {
                        if (!isFragmentDetach()) {
                            // Error display is left to the base class's onHttpError, with the
                            // server's code and message.
                            onHttpError(retCode, retMsg);
                        }
                    }
                }), true);
    }
}
