/*
 * Shows the detail page of a bank wealth product, reusing the PYProductDetailFragment layout with
 * several rows relabeled or hidden. refreshData fetches a ProductBankDetail by productId, and
 * bindDetail fills the views. While the product state is 4, bindDetail runs a per-second countdown
 * and refetches when it ends. The loaded detail is passed to the host activity through
 * DetailLoadListener. Investing opens a purchase web page only when the user's fund risk value
 * fits the product.
 */
package com.belvitix.puyitou.activity.other;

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
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.financing.PYProductDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.ProductBankDetail;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

public class PYYHLCDetailFragment extends PYProductDetailFragment {

    /**
     * Passes the product id in the arguments bundle under the key "id", so it survives fragment
     * recreation.
     */
    public static PYYHLCDetailFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("id", id);
        PYYHLCDetailFragment fragment = new PYYHLCDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Last detail handed to bindDetail and read by showInvestRecords and doInvest; it stays null
     * until the first response arrives.
     */
    private ProductBankDetail productDetail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives loaded detail only if it implements DetailLoadListener;
        // otherwise listener stays null and forwarding is skipped.
        if (getActivity() instanceof DetailLoadListener) {
            listener = (DetailLoadListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so a later callback cannot reach an activity that has gone.
        listener = null;
    }

    @Override
    protected void loadProductInfo() {
        // Adapts the shared layout to a bank product. The investment-standard row is shown with
        // the start-amount label, two labels are renamed, and the detail and expected-income rows
        // are hidden.
        rootView.findViewById(R.id.ll_tzbzzc).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.view_line_tzbzzc).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_tzbzzc_text)).setText(R.string.bank_start_money);
        ((TextView) rootView.findViewById(R.id.tv_fbrq_text)).setText(R.string.end_date);
        ((TextView) rootView.findViewById(R.id.tv_syfpfs)).setText(R.string.bank_syfpfs);
        rootView.findViewById(R.id.tv_detail).setVisibility(View.GONE);
        rootView.findViewById(R.id.line_detail).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_jhsy).setVisibility(View.GONE);
        rootView.findViewById(R.id.line_jhsy).setVisibility(View.GONE);
        // A user-info state of 6 triggers a refetch of the product detail; other states are
        // ignored.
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
    protected void showDetail() {
    }

    @Override
    protected void showInvestRecords() {
        // Instead of listing records here, the loaded detail is forwarded to the host activity,
        // but only once both the detail and a listener exist.
        if (productDetail != null && listener != null) {
            listener.onDetailLoaded(productDetail);
        }
    }

    @Override
    protected void showExpectedIncome() {
    }

    @Override
    protected void refreshData() {
        // Success and failure are applied only while the fragment is still attached. onComplete
        // always runs, and it sets the bezier view back to normalLevel speed if the view is on
        // screen.
        addRequest(RequestFactory.getInstance().getBankProductDetail(productId, new ResultCallback<ProductBankDetail>() {
            @Override
            public void onSuccess(ProductBankDetail data) {
                if (!isFragmentDetach()) {
                    bindDetail(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!isFragmentDetach()) {
                    onHttpError(errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                if (bezierView.isShown()) {
                    bezierView.setSpeed(normalLevel);
                }
            }
        }));
    }

    /**
     * Single countdown for the remaining time. Any earlier timer is cancelled before being
     * replaced, and again on destroy, so at most one ticks.
     */
    private CountDownTimer countDownTimer;

    private void bindDetail(ProductBankDetail detail) {
        productDetail = detail;
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvRate = (TextView) rootView.findViewById(R.id.tv_yqnhsyl);
        TextView tvDate = (TextView) rootView.findViewById(R.id.tv_tzqx);
        TextView tvAmount = (TextView) rootView.findViewById(R.id.tv_symjje);
        TextView tvRisk = (TextView) rootView.findViewById(R.id.tv_risk_level);
        TextView tvStartMoney = (TextView) rootView.findViewById(R.id.tv_tzbzzc);
        TextView tvSafeDay = (TextView) rootView.findViewById(R.id.tv_qxrq);
        TextView tvFbrq = (TextView) rootView.findViewById(R.id.tv_fbrq);
        TextView expectedAmount = (TextView) rootView.findViewById(R.id.tv_symjsj_text);
        TextView expectedAmounValue = (TextView) rootView.findViewById(R.id.tv_symjsj);
        View iconBuild = rootView.findViewById(R.id.iv_build);
        TextView btnRecord = (TextView) rootView.findViewById(R.id.tv_tzjl);
        FontManager.getInstance().applyFont(tvRate);
        FontManager.getInstance().applyFont(tvDate);
        FontManager.getInstance().applyFont(tvAmount);
        // A null detail leaves every field unchanged after the fonts are applied. A non-null
        // detail must carry a DETAIL bean, since it is dereferenced directly.
        if (detail != null) {
            ProductBankDetail.DETAILBean d = detail.getDETAIL();
            btnInvest.setEnabled(d.isProductEnable());
            title.setText(d.getBANK_SHORTNAME());
            // The rate arrives as a fraction: 0.045 becomes 4.5 through MoneyUtils.format before
            // going into detail_yqnhsyl, whose HTML is parsed for styling.
            tvRate.setText(Html.fromHtml(getString(R.string.detail_yqnhsyl, MoneyUtils.format(d.getAPPLY_INTEREST() * 100.0))));
            tvDate.setText(Html.fromHtml(getString(R.string.detail_tzqx, d.getBORROW_ENDDAY())));
            tvAmount.setText(d.getPRODUCT_NAME());
            tvRisk.setText(d.getASSET_RISK_TYPE_NAME());
            // The start amount is divided by 10000 before formatting into money_wan, so 50000 is
            // shown as 5.
            tvStartMoney.setText(getString(R.string.money_wan, d.getBANKFINANCIAL_INVEST_START() / 10000));
            tvFbrq.setText(d.getAPPLY_ENDDATE());
            tvSafeDay.setText(d.getINTEREST_DATE());
            btnRecord.setText(Html.fromHtml(getString(R.string.tzjl_text, d.getTOTAL_INVESTOR())));
            // State 4 shows the remaining time with a live countdown and the progress wave. States
            // 5 and 8 show the elapsed time from MUJI_COST_TIME with the build icon and no wave.
            // Other states leave these views as they were.
            switch (d.getPRODUCT_STATE()) {
                case 4:
                    expectedAmount.setText(R.string.symjsj);
                    expectedAmounValue.setText(formatCountdown(d.getProduct_leave_date()));
                    iconBuild.setVisibility(View.GONE);
                    // The invest schedule is a fraction truncated to a whole percent, so 0.375 is
                    // shown as 37.
                    setWaveVisible(true, getString(R.string.percent, String.valueOf((int) (d.getINVEST_SCHEDUL() * 100.0))));
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The remaining time is in seconds: 90 gives a 90000 ms timer that ticks every
                    // second, and a tick with 45000 ms left shows formatCountdown(45). A zero or
                    // negative value starts no timer.
                    if (d.getProduct_leave_date() * 1000L > 0L) {
                        countDownTimer = new CountDownTimer(1000L * d.getProduct_leave_date(), 1000L) {
                            @Override
                            public void onTick(long l) {
                                // Ticks skip the update while the fragment is detached or
                                // refreshing, so a stale countdown does not overwrite the view.
                                if (!isFragmentDetach() && !isRefreshing()) {
                                    expectedAmounValue.setText(formatCountdown(l / 1000L));
                                }
                            }

                            @Override
                            public void onFinish() {
                                LogHelper.log("finish " + d.getProduct_leave_date() * 1000L);
                                // When the countdown ends, the detail is refetched, and bindDetail
                                // starts a new timer only if time still remains.
                                refreshData();
                            }
                        };
                        countDownTimer.start();
                    }
                    break;
                case 5:
                case 8:
                    // Stops any countdown left from state 4, since these states show a fixed
                    // elapsed time instead.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    expectedAmount.setText(R.string.mjys);
                    expectedAmounValue.setText(formatCountdown(d.getMUJI_COST_TIME()));
                    setWaveVisible(false, null);
                    iconBuild.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or refetch runs after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void doInvest() {
        // Nothing happens without a cached user. productDetail must already be loaded, because it
        // is dereferenced directly. FundUtil compares the product's fit type with the user's fund
        // risk value: a match opens the purchase page, and anything else shows a warning with a
        // got-it button.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            int value = userInfo.getFundRisk();
            if (FundUtil.isInRiskList(productDetail.getDETAIL().getUSER_FIT_TYPE(), value)) {
                openProductWebPage();
            } else {
                PYAlertDialog dialog = PYAlertDialog.createWithText(getActivity(), null, getString(R.string.warn_user_new_risk_not_fit), 16, null)
                        .setPositiveTextRes(R.string.got_it);
                dialog.show();
                // Records the display with VdsAgent under the first matching type only, tried in
                // the order Dialog, TimePickerDialog, Toast, then PopupMenu.
                int handled = 0;
                if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    handled = 1;
                }
                if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    handled = 1;
                }
                if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    handled = 1;
                }
                if (handled == 0 && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }
        }
    }

    private void openProductWebPage() {
        // Fills the bank purchase URL format with the product id and opens it in the in-app web
        // view with request code -1. It then finishes the host activity, so going back does not
        // return to this page.
        String purchaseUrl = ServerUrls.getBankProductPurchasePageFormat();
        String url = String.format(purchaseUrl, productDetail.getDETAIL().getPRODUCT_ID());
        PYWebViewLauncher.from(this).url(url).requestCode(-1).start();
        getActivity().finish();
    }

    /**
     * Host activity callback, set in onAttach and cleared in onDetach.
     */
    private DetailLoadListener listener;

    /**
     * Lets the hosting activity receive each ProductBankDetail that showInvestRecords forwards.
     */
    public interface DetailLoadListener {
        void onDetailLoaded(ProductBankDetail data);
    }
}
