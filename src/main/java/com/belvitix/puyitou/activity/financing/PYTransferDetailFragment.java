/*
 * Shows the detail page of a product offered by transfer, and lets the user either buy it or, when
 * opened in transfer mode, cancel their own transfer. refreshData fetches the detail, and
 * bindDetail stores it in transferDetail and fills the views. In the raising state, bindDetail
 * also starts a CountDownTimer whose finish calls refreshData again, so the page reloads itself
 * when the deadline passes. Detail, income and record taps go to the host activity through
 * TransferDetailListener. The invest button asks for confirmation and posts a cancel request, or
 * checks the user's risk level before opening the purchase web page.
 */
package com.belvitix.puyitou.activity.financing;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment.HttpErrorCallback;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.ProductZRZQDetail;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PYTransferDetailFragment extends PYProductDetailFragment {
    /**
     * Callbacks the host activity may implement to open sub-pages; each receives the detail last
     * bound by bindDetail.
     */
    public interface TransferDetailListener {
        void onShowDetail(ProductZRZQDetail detail);

        void onShowExpectedIncome(ProductZRZQDetail detail);

        void onShowInvestRecords(ProductZRZQDetail detail);
    }

    /**
     * Null until the first successful load; the show* methods do nothing while it is null.
     */
    private ProductZRZQDetail transferDetail;
    private TransferDetailListener listener;
    /**
     * When true, the invest button cancels the user's transfer instead of buying.
     */
    private boolean isTransfer;
    /**
     * At most one timer is kept; every path that starts or replaces a timer cancels the old one
     * first.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface; otherwise the show*
        // methods do nothing.
        if (getActivity() instanceof TransferDetailListener) {
            listener = (TransferDetailListener) getActivity();
        }
        if (getArguments() != null) {
            // A missing "transfer" argument means purchase mode.
            isTransfer = getArguments().getBoolean("transfer", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish cannot call refreshData after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so no callback reaches an activity that is no longer attached.
        listener = null;
    }

    public static PYTransferDetailFragment newInstance(String productId, boolean isTransfer) {
        PYTransferDetailFragment fragment = new PYTransferDetailFragment();
        Bundle args = new Bundle();
        // The flag stored under "transfer" is read back by onAttach.
        args.putString("id", productId);
        args.putBoolean("transfer", isTransfer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadProductInfo() {
        rootView.findViewById(R.id.ll_hongbao).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.line_hongbao).setVisibility(View.VISIBLE);

        // Only state 6 triggers a reload; other state changes are ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                if (state == 6) {
                    refreshData();
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        // Results are dropped when the fragment has detached, so no view is touched after that.
        addRequest(RequestFactory.getInstance().getZrzqDetail(productId,
                new ResultCallback<ProductZRZQDetail>() {
                    @Override
                    public void onSuccess(ProductZRZQDetail result) {
                        if (!isFragmentDetach()) {
                            bindDetail(result);
                        }
                    }

                    @Override
                    public void onFailure(int status, String desc) {
                        if (!isFragmentDetach()) {
                            onHttpError(status, desc);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after success and failure alike, restoring the normal wave speed if
                        // the wave is on screen.
                        if (bezierView.isShown()) {
                            bezierView.setSpeed(normalLevel);
                        }
                    }
                }
                ));
    }

    /**
     * With a null detail, only the fonts are applied and transferDetail becomes null, so the show*
     * methods stop working.
     */
    private void bindDetail(final ProductZRZQDetail detail) {

        transferDetail = detail;

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvRate = (TextView) rootView.findViewById(R.id.tv_yqnhsyl);
        TextView tvMonth = (TextView) rootView.findViewById(R.id.tv_tzqx);
        TextView tvRemainMoney = (TextView) rootView.findViewById(R.id.tv_symjje);
        TextView tvRisk = (TextView) rootView.findViewById(R.id.tv_risk_level);
        TextView tvPack = (TextView) rootView.findViewById(R.id.tv_hongbao);
        TextView tvType = (TextView) rootView.findViewById(R.id.tv_syfpfs);
        TextView tvQxrq = (TextView) rootView.findViewById(R.id.tv_qxrq);
        TextView tvFbrq = (TextView) rootView.findViewById(R.id.tv_fbrq);
        TextView tvSymjsj = (TextView) rootView.findViewById(R.id.tv_symjsj_text);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tv_symjsj);
        View ivBuild = rootView.findViewById(R.id.iv_build);
        TextView tvTzjl = (TextView) rootView.findViewById(R.id.tv_tzjl);
        TextView transferAllow = (TextView) rootView.findViewById(R.id.tv_transfer_allow);

        FontManager.getInstance().applyFont(tvRate);
        FontManager.getInstance().applyFont(tvMonth);
        FontManager.getInstance().applyFont(tvRemainMoney);

        if (detail != null) {
            GrowingIOUtils.setFragmentVariable(this, "ZHR_detail", detail.getPRODUCT_ID());
            // In transfer mode, the button is always enabled, whatever the product's sale state.
            if (this.isTransfer) {
                btnInvest.setEnabled(true);
                btnInvest.setText(R.string.cancel_transfer);
            } else {
                btnInvest.setEnabled(detail.isProductEnable());
                if (detail.isProductEnable()) {
                    btnInvest.setText(R.string.i_want_invest);
                } else {
                    btnInvest.setText(R.string.product_sold);
                }
            }
            tvTitle.setText(detail.getPRODUCT_NAME());
            // The rate arrives as a fraction and is scaled to a percentage before formatting, e.g.
            // 0.085 becomes 8.5.
            tvRate.setText(Html.fromHtml(getString(R.string.detail_yqnhsyl, MoneyUtils.format(detail.getAPPLY_INTEREST() * 100.0))));
            tvMonth.setText(Html.fromHtml(getString(R.string.detail_tzqx, detail.getTRANSFER_MONTHS())));
            tvType.setText(detail.getPAYBACK_TYPE_NAME());
            if (detail.isShowTransferTip()) {
                transferAllow.setVisibility(View.VISIBLE);
                transferAllow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        PYWebViewLauncher.from(PYTransferDetailFragment.this).url(ServerUrls.getHelpQuestionPageUrl()).start();
                    }
                });
            } else {
                transferAllow.setVisibility(View.GONE);
                transferAllow.setOnClickListener(null);
            }
            String applyTime = detail.getTRANSFER_APPLY_TIME();
            try {
                // Keeps the text before the first space, so a "date time" value shows only its
                // date. A value without a space is kept whole. A null value throws inside the try
                // and is shown as null.
                String[] split = applyTime.split(" ");
                applyTime = split[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvFbrq.setText(applyTime);
            tvPack.setText(getString(R.string.rmb, MoneyUtils.formatMoney(detail.getTRANSFER_HONGLI())));
            tvTzjl.setText(Html.fromHtml(getString(R.string.tzjl_text, detail.getACCEPT_PERSON_NUM())));
            tvQxrq.setText(detail.getINTEREST_DATE());
            tvRisk.setText(detail.getASSET_RISK_TYPE_NAME());
            String startTime;
            String endTime;
            long time = 0;
            // Any state other than 1 shows how long raising took, from the apply time to the
            // transfer time, rather than a countdown.
            if (detail.getTRANSFER_STATE() != 1) {
                // 非募集中
                if (countDownTimer != null) {
                    // Cancels a timer left from an earlier bind, which would otherwise keep
                    // rewriting the time label.
                    countDownTimer.cancel();
                }
                tvSymjsj.setText(R.string.mjys);
                startTime = detail.getTRANSFER_TIME();
                endTime = detail.getTRANSFER_APPLY_TIME();
                // Arguments are ordered so that a transfer time later than the apply time gives a
                // positive count.
                time = calculateSecondsBetween(startTime, endTime);
                setWaveVisible(false, null);
                ivBuild.setVisibility(View.VISIBLE);
                tvRemainMoney.setText(Html.fromHtml(getString(R.string.build_money,
                        MoneyUtils.formatMoney(detail.getTRANSFER_AMOUNT()))));
            } else {
                // 募集中，显示剩余时间倒计时
                tvSymjsj.setText(R.string.symjsj);
                // Seconds from the server's current time to the end time; a past end time gives a
                // negative value.
                startTime = detail.getTRANSFER_ENDTIME();
                endTime = detail.getNOWDATE();
                time = calculateSecondsBetween(startTime, endTime);
                tvTime.setText(formatCountdown(time));
                ivBuild.setVisibility(View.GONE);
                setWaveVisible(true, getString(R.string.percent,
                        String.valueOf((int) (detail.getTRANSFER_SCHEDUAL() * 100.0))));
                tvRemainMoney.setText(Html.fromHtml(getString(R.string.remain_count,
                        MoneyUtils.formatMoney(detail.getINVESTABLE_AMOUNT()))));

                // Each rebind replaces the old timer, so refreshes never leave two timers ticking.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                final long millisInFuture = time * 1000L;
                // No timer starts when the end has passed or a time failed to parse (time 0). The
                // label then keeps the value set just before.
                if (millisInFuture > 0) {
                    countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks are skipped while a refresh is in progress or after detaching,
                            // so a stale count does not overwrite fresh data.
                            if (!isFragmentDetach() && !isRefreshing()) {
                                tvTime.setText(formatCountdown(millisUntilFinished / 1000L));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Reloads the detail at the deadline; the rebind then shows the new
                            // state and, if still raising, starts a new timer.
                            refreshData();
                        }
                    };
                    countDownTimer.start();
                }
            }
            // Runs in both branches: in the raising branch it repeats the initial countdown;
            // otherwise it shows the raising duration.
            tvTime.setText(formatCountdown(time));
        }
    }

    /**
     * Returns (start - end) in whole seconds from "yyyy-MM-dd HH:mm:ss" strings; e.g. a start one
     * hour and 30 seconds after the end gives 3630. Any exception, including a null or badly
     * formed string, returns 0.
     */
    private long calculateSecondsBetween(String startTime, String endTime) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date beginTime = sdf.parse(startTime);
            Date finishTime = sdf.parse(endTime);
            // Integer division truncates toward zero, so 1999 ms becomes 1 second.
            long ljTime = (beginTime.getTime() - finishTime.getTime()) / 1000;
            return ljTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void showDetail() {
        // Both a loaded detail and an attached listener are needed, and the same holds for the two
        // methods below.
        if (transferDetail != null && listener != null) {
            listener.onShowDetail(transferDetail);
        }
    }

    @Override
    protected void showExpectedIncome() {
        if (transferDetail != null && listener != null) {
            listener.onShowExpectedIncome(transferDetail);
        }
    }

    @Override
    protected void showInvestRecords() {
        if (transferDetail != null && listener != null) {
            listener.onShowInvestRecords(transferDetail);
        }
    }

    @Override
    protected void invest() {
        // Transfer mode confirms first and cancels; otherwise the base class flow runs.
        if (isTransfer) {
            PYAlertDialog dialog = PYAlertDialog.create(getActivity(), 0, R.string.confirm_cancel_transfer, 18, new DefaultDismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    requestCancelTransfer();
                    return true;
                }
            });
            dialog.show();
            // GrowingIO 弹窗展示统计
            boolean tracked = false;
            // The checks run in order, and the tracked flag ensures at most one reporting call
            // runs for the shown dialog.
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        } else {
            super.invest();
        }
    }

    private void requestCancelTransfer() {
        addRequest(RequestFactory.getInstance().cancelTransfer(productId, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A success reply is shown only while the fragment is still attached.
                if (!isFragmentDetach()) {
                    showSuccessDialog(result);
                }
            }
        }), true);
    }

    private void showSuccessDialog(String result) {
        // The result is set before the dialog so the caller sees RESULT_OK even if the user leaves
        // another way.
        getActivity().setResult(Activity.RESULT_OK);
        PYAlertDialog alertDialog = PYAlertDialog.createWithText(getActivity(), null, result, 16, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                // Closing the success dialog also leaves the page.
                back();
                return true;
            }
        });
        // The dialog cannot be cancelled, so the user must confirm and go through back().
        BaseDialog dialog = alertDialog.configureCancelable(false);
        dialog.show();
        // GrowingIO 弹窗展示统计
        boolean tracked = false;
        // Same ordered, stop-at-first-match reporting as in invest, checked against BaseDialog.
        if (VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    @Override
    protected void doInvest() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without a logged-in user's info, nothing happens.
        if (userInfo != null) {
            int userRisk = userInfo.getFundRisk();
            // The purchase opens only when the user's risk level is in the product's allowed list.
            // Otherwise a notice dialog with no action follows.
            if (FundUtil.isInRiskList(transferDetail.getUSER_FIT_TYPE(), userRisk)) {
                openTransferPurchase();
            } else {
                String message = getString(R.string.warn_user_new_risk_not_fit);
                PYAlertDialog dialog = PYAlertDialog.createWithMixedText(getActivity(), R.string.risk_not_fit, message, 16, null)
                        .setPositiveTextRes(R.string.got_it);
                dialog.show();
                // GrowingIO 弹窗展示统计
                boolean tracked = false;
                // Same ordered, stop-at-first-match reporting as in invest.
                if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }
        }
    }

    private void openTransferPurchase() {
        // The purchase page URL is built by inserting the transfer id, not the product id, into
        // the server's format string.
        String url = String.format(ServerUrls.getZhuanrangProductPurchasePageFormat(), transferDetail.getTRANSFER_ID());
        PYWebViewLauncher.from(this)
                .url(url)
                .requestCode(-1)
                .start();
        // This page is finished right after the web page starts, so going back from the purchase
        // does not return to this detail.
        getActivity().finish();
    }
}
