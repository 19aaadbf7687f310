/*
 * Shows the details of the product whose id is given in the "id" argument, as a subclass of
 * PYProductDetailFragment. refreshData starts the detail request and the purchase check together.
 * It runs when the login-state receiver reports state 6 and when the sale countdown finishes. A
 * successful detail response is stored and bound into the views: yield text in several variants, a
 * live countdown for state 4, and fundraising duration for states 5 and 8. Investing goes from
 * doInvest, through an optional status check for new-user products, to a risk match. A match opens
 * the purchase web page; a mismatch shows a warning. The detail, expected-income and record
 * actions pass the stored detail to a host activity that implements DetailListener.
 */
package com.belvitix.puyitou.activity.financing;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.ProductPSJHDetail;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.ChineseAmountFormatter;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYPSDetailFragment extends PYProductDetailFragment {

    /**
     * Only one timer is kept. It is cancelled before each replacement and in onDestroy, so
     * countdowns never pile up.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only when the host activity implements DetailListener, and cleared on detach.
     */
    private DetailListener listener;
    /**
     * Stays null until the first detail response that contains a DETAIL, and is replaced by every
     * later one.
     */
    private ProductPSJHDetail productDetail;

    public static PYPSDetailFragment newInstance(String productId) {
        PYPSDetailFragment fragment = new PYPSDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof DetailListener) {
            listener = (DetailListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void loadProductInfo() {
        // Shows the start-amount row and its divider, which this product type fills in bindDetail.
        rootView.findViewById(R.id.ll_qtje).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.view_line_qtje).setVisibility(View.VISIBLE);
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // Only state 6 triggers a refetch; every other login state is ignored.
                if (state == 6) {
                    refreshData();
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        requestDetail();
        requestPurchaseLimit();
    }

    private void requestDetail() {
        addRequest(RequestFactory.getInstance().getPsjhDetail(productId, new ResultCallback<ProductPSJHDetail>() {
            @Override
            public void onSuccess(ProductPSJHDetail result) {
                // Responses that arrive after detach are dropped so that no views are touched.
                if (isFragmentDetach())
                    return;
                // A response without a DETAIL keeps the previous productDetail and leaves the
                // views as they were.
                if (result != null && result.getDETAIL() != null) {
                    productDetail = result;
                    bindDetail(result.getDETAIL());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (isFragmentDetach())
                    return;
                onHttpError(code, message);
            }

            @Override
            public void onComplete() {
                // Puts the wave view back to normalLevel speed when it is showing.
                if (bezierView.isShown())
                    bezierView.setSpeed(normalLevel);
            }
        }));
    }

    private void bindDetail(ProductPSJHDetail.DETAILBean detail) {
        ImageView ivActivity, ivAuto;
        TextView tvTitle, tvYqnhsyl, tvTzqx, tvSymjje, tvRiskLevel, tvSyfpfs, tvSymjsj, tvQxrq, tvFbrq, tvTzjl, tvQtje;
        TextView tvTime;
        View ivBuild;
        ivActivity = (ImageView) rootView.findViewById(R.id.iv_activity);
        ivAuto = (ImageView) rootView.findViewById(R.id.iv_auto);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvYqnhsyl = (TextView) rootView.findViewById(R.id.tv_yqnhsyl);
        tvTzqx = (TextView) rootView.findViewById(R.id.tv_tzqx);
        tvSymjje = (TextView) rootView.findViewById(R.id.tv_symjje);
        tvRiskLevel = (TextView) rootView.findViewById(R.id.tv_risk_level);
        tvSyfpfs = (TextView) rootView.findViewById(R.id.tv_syfpfs);
        tvQxrq = (TextView) rootView.findViewById(R.id.tv_qxrq);
        tvFbrq = (TextView) rootView.findViewById(R.id.tv_fbrq);
        tvQtje = (TextView) rootView.findViewById(R.id.tv_qtje);
        tvSymjsj = (TextView) rootView.findViewById(R.id.tv_symjsj_text);
        tvTime = (TextView) rootView.findViewById(R.id.tv_symjsj);
        ivBuild = rootView.findViewById(R.id.iv_build);
        tvTzjl = (TextView) rootView.findViewById(R.id.tv_tzjl);
        FontManager.getInstance().applyFont(tvYqnhsyl);
        FontManager.getInstance().applyFont(tvTzqx);
        FontManager.getInstance().applyFont(tvSymjje);
        // Views are looked up and fonts applied before this check, so a null detail changes
        // nothing except the fonts.
        if (detail == null)
            return;
        GrowingIOUtils.setFragmentVariable(this, "PS_detail", detail.getPRODUCT_ID());
        btnInvest.setEnabled(detail.isProductEnable());
        if (detail.isProductEnable())
            btnInvest.setText(R.string.i_want_invest);
        else
            btnInvest.setText(R.string.product_sold);
        tvTitle.setText(detail.getPRODUCT_NAME());
        // Rates are fractions multiplied by 100 for display, so an APPLY_INTEREST of 0.085 is
        // formatted from 8.5.
        String expectedYield = MoneyUtils.format(detail.getAPPLY_INTEREST() * 100.0);
        double gdRate = detail.getPS_RISE_INTEREST_RATE();
        double fdRate = detail.getRISE_INTEREST_RATE();
        String txt;
        // When a PS bonus rate exists, the text shows the base rate and the bonus separately. For
        // example, APPLY_INTEREST 0.09 and gdRate 0.01 give roughly 8 and 1 before formatting. The
        // activity badge is hidden in this branch.
        if (gdRate > 0.0d) {
            ivActivity.setVisibility(View.GONE);
            txt = getString(R.string.product_detail_yqnhsyl_gdjx,
                    MoneyUtils.format((detail.getAPPLY_INTEREST() - gdRate) * 100.0),
                    MoneyUtils.format(gdRate * 100.0));
        } else {
            if (detail.isShowJXImg()) {
                ivActivity.setVisibility(View.VISIBLE);
                ivActivity.setImageResource(R.drawable.ic_dht_detail_jx_s);
            } else {
                ivActivity.setVisibility(View.GONE);
            }
            // With GDJX, the full yield and fdRate are shown side by side. With FDJX, the second
            // figure is the total: 0.08 and 0.02 show as 8 and 10.
            if (detail.isGDJX()) {
                txt = getString(R.string.product_detail_yqnhsyl_gdjx, expectedYield,
                        MoneyUtils.format(fdRate * 100.0));
            } else if (detail.isFDJX()) {
                txt = getString(R.string.product_detail_yqnhsyl_fdjx, expectedYield,
                        MoneyUtils.format((detail.getAPPLY_INTEREST() + fdRate) * 100.0));
            } else {
                txt = getString(R.string.product_detail_yqnhsyl, expectedYield);
            }
        }
        tvYqnhsyl.setText(Html.fromHtml(txt));
        ivActivity.setEnabled(detail.isProductEnable());
        tvTzqx.setText(Html.fromHtml(getString(R.string.detail_dqr, detail.getAPPLY_ENDDATE())));
        tvSymjje.setText(Html.fromHtml(getString(R.string.detail_symjje, MoneyUtils.formatMoney(detail.getLASTAmount()),
                ChineseAmountFormatter.formatAmount(detail.getBORROW_AMOUNT()))));
        tvRiskLevel.setText(detail.getASSET_RISK_TYPE_NAME());
        tvSyfpfs.setText(detail.getPAYBACK_TYPE_NAME());
        tvFbrq.setText(detail.getProduct_pub_date());
        // The cast binds before the division, so the division is on ints and truncates: 50000
        // shows 5, and 15000 shows 1.
        tvQtje.setText(getString(R.string.wan, (int) detail.getINVEST_START() / 10000));
        tvTzjl.setText(Html.fromHtml(getString(R.string.tzjl_text, detail.getTOTAL_INVESTOR())));
        tvQxrq.setText(detail.getINTEREST_DATE());
        if (detail.isAutoInvest()) {
            ivAuto.setEnabled(detail.isProductEnable());
            ivAuto.setVisibility(View.VISIBLE);
        } else {
            ivAuto.setVisibility(View.GONE);
        }
        // States other than 4, 5 and 8 leave the countdown label, the build icon and any running
        // timer as they were.
        switch (detail.getPRODUCT_STATE()) {
            case 4:
                tvSymjsj.setText(R.string.symjsj);
                // The remaining time is in seconds; it is multiplied by 1000 for the timer, and
                // each tick divides by 1000 to format it again.
                final String leftTime = formatCountdown(detail.getProduct_leave_date());
                final TextView countdownView = tvTime;
                tvTime.setText(leftTime);
                ivBuild.setVisibility(View.GONE);
                setWaveVisible(true, getString(R.string.percent, String.valueOf((int) detail.getINVEST_SCHEDUL())));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A remaining time of zero or less starts no timer, so onFinish never triggers a
                // refresh for it.
                if (detail.getProduct_leave_date() * 1000 > 0) {
                    countDownTimer = new CountDownTimer(detail.getProduct_leave_date() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks that arrive during a refresh are skipped, but the timer keeps
                            // running.
                            if (isFragmentDetach() || isRefreshing())
                                return;
                            countdownView.setText(formatCountdown(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Refetches when the countdown ends, so the page picks up the
                            // product's next state.
                            refreshData();
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case 5:
            case 8:
                // States 5 and 8 stop any running countdown and show the stored fundraising
                // duration, formatted the same way, in its place.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                tvSymjsj.setText(R.string.mjys);
                tvTime.setText(formatCountdown(detail.getMUJI_COST_TIME()));
                setWaveVisible(false, null);
                ivBuild.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A successful result is ignored, so only failures have an effect. Code 3 shows the server
     * message in a dialog that leaves the page when it closes. Any other code leaves the page and
     * then runs the inherited failure handling.
     */
    private void requestPurchaseLimit() {
        addRequest(RequestFactory.getInstance().getProductRisk(productId, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(int code, String errMsg) {
                if (code == 3) {
                    BaseDialog dialog = PYAlertDialog.createWithMixedText(getActivity(),
                            R.string.warm_tips, errMsg, 16, new DefaultDismissCondition() {
                                @Override
                                public boolean isDismissAllowed() {
                                    // Pressing the positive button calls back() and allows the
                                    // dialog to close.
                                    back();
                                    return true;
                                }
                            }).setPositiveTextRes(R.string.got_it);
                    int handled = 0;
                    // Touching outside cannot close the dialog, so the only ways out are the
                    // button and the back key, and both call back().
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                            // The repeat count of 0 makes only the first back event of a key press
                            // dismiss the dialog and call back().
                            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                                v.dismiss();
                                back();
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.show();
                    // The checks run in order: Dialog, TimePickerDialog, Toast, PopupMenu.
                    // VdsAgent is told about the show under the first type that matches, and
                    // handled skips the checks after it.
                    if (VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) dialog);
                        handled = 1;
                    }
                    if (handled == 0 && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                        handled = 1;
                    }
                    if (handled == 0 && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) dialog);
                        handled = 1;
                    }
                    if (handled == 0 && VdsAgent.isRightClass("com/belvitix/ui/widget/dialog/BaseDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                    }
                } else {
                    // back() runs before the inherited handler deals with the error.
                    back();
                    super.onFailure(code, errMsg);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void showDetail() {
        // All three forwarders do nothing until a detail has loaded and a DetailListener activity
        // is attached.
        if (productDetail != null && listener != null)
            listener.onProductChanged(productDetail);
    }

    @Override
    protected void showExpectedIncome() {
        if (productDetail != null && listener != null)
            listener.onDetailChanged(productDetail.getDETAIL());
    }

    @Override
    protected void showInvestRecords() {
        if (productDetail != null && listener != null) {
            listener.onDetailAction(productDetail.getDETAIL());
        }
    }

    @Override
    protected void doInvest() {
        // New-user products first need a successful status request; if that request fails,
        // checkRiskAndInvest is not called.
        if (productDetail.getDETAIL().isXinShouBiao()) {
            addRequest(RequestFactory.getInstance().getProductDetailStatus(productDetail.getDETAIL().getPRODUCT_ID(),
                    new HttpErrorCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            checkRiskAndInvest();
                        }
                    }));
        } else {
            checkRiskAndInvest();
        }
    }

    final void checkRiskAndInvest() {
        // Without cached user info, the method returns silently and shows nothing.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null)
            return;
        int risk = userInfo.getFundRisk();
        // Checks whether the user's fund risk level is accepted by the product's USER_FIT_TYPE, as
        // decided by FundUtil.isInRiskList.
        if (FundUtil.isInRiskList(productDetail.getDETAIL().getUSER_FIT_TYPE(), risk)) {
            openCouponPage();
        } else {
            String warn = getString(R.string.warn_user_new_risk_not_fit);
            PYAlertDialog dialog = PYAlertDialog.createWithMixedText(getActivity(),
                    R.string.risk_not_fit, warn, 16, null).setPositiveTextRes(R.string.got_it);
            dialog.show();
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

    private void openCouponPage() {
        // Coupon type 4 uses the gift purchase URL format, and every other type uses the normal
        // one; both take the product id.
        String url = productDetail.getDETAIL().getCOUPONS_TYPE() == 4 ? String.format(ServerUrls.getPanshiZengliPurchasePageFormat(),
                productDetail.getDETAIL().getPRODUCT_ID()) : String.format(ServerUrls.getPanshiNormalPurchasePageFormat(),
                productDetail.getDETAIL().getPRODUCT_ID());
        // Opens the purchase page with request code -1 and then calls back() on this page.
        PYWebViewLauncher.from(this).url(url).requestCode(-1).start();
        back();
    }

    /**
     * Implemented by the host activity to receive the full product, or its DETAIL, when the user
     * asks for details, expected income or investment records.
     */
    public interface DetailListener {
        void onProductChanged(ProductPSJHDetail detail);

        void onDetailChanged(ProductPSJHDetail.DETAILBean expectedIncome);

        void onDetailAction(ProductPSJHDetail.DETAILBean detail);
    }
}
