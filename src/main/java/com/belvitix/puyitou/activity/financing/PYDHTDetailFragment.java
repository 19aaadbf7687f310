/*
 * Shows one product's detail screen and sends the invest action on to a web purchase page. Loading
 * is driven by a user-info state listener: state 6 calls refreshData, which fires a detail request
 * and an invest-check request in parallel. The detail response is stored in productDetail, bound
 * into the views, and may start the single countDownTimer, whose finish triggers another refresh.
 * The type argument, read in onAttach, changes the invest steps, the risk check and which views
 * are shown. Detail, expected-income and record actions go to the host activity through
 * OnProductActionListener.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.guard.LoginGuard;
import com.belvitix.puyitou.model.ProductDetail;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.ChineseAmountFormatter;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.InvestorRecognitionPopup;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYDHTDetailFragment extends PYProductDetailFragment {
    /**
     * Packs the product id under "id" and the type under "type"; this class itself reads only
     * "type" back, in onAttach.
     */
    public static PYDHTDetailFragment newInstance(String productId, int type) {
        PYDHTDetailFragment fragment = new PYDHTDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", productId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only when the host activity implements the interface; while it is null, the three show*
     * methods do nothing.
     */
    private OnProductActionListener listener;

    /**
     * Defaults to 0; the value 3 uses login-only invest steps, skips the fund-risk comparison and
     * hides the investor count.
     */
    private int type = 0;
    /**
     * Null until the first detail response; the show* methods check it before forwarding.
     */
    private ProductDetail productDetail;
    /**
     * Holds at most one timer; it is cancelled before being replaced, when the product reaches
     * state 5 or 8, and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnProductActionListener) {
            listener = (OnProductActionListener) getActivity();
        }
        // Arguments can be absent if the fragment was built without newInstance; type then stays
        // 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that actions after detaching are no longer forwarded to the old activity.
        listener = null;
    }

    @Override
    protected void loadProductInfo() {
        // Nothing is requested directly; data loads only when the user-info state listener reports
        // 6, and every other state is ignored.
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
    protected void addInvestSteps() {
        // Type 3 products only require login before investing; other types keep the steps the
        // parent class adds.
        if (type == 3) {
            addInvestStep(new LoginGuard(this));
        } else {
            super.addInvestSteps();
        }
    }

    @Override
    protected void refreshData() {
        // The two requests are independent, so either may complete first and neither waits for the
        // other.
        loadProductDetail();
        loadInvestCheck();
    }

    private void loadProductDetail() {
        ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail data) {
                // Responses that arrive after detaching are dropped, because binding touches views
                // and resources.
                if (isFragmentDetach()) return;

                bindProductDetail(data);
            }

            @Override
            public void onFailure(int code, String message) {
                if (isFragmentDetach()) return;

                onHttpError(code, message);
            }


            @Override
            public void onComplete() {

                // Resets the wave animation speed after the request ends, but only while the wave
                // view is on screen.
                if (bezierView.isShown()) {
                    bezierView.setSpeed(normalLevel);
                }
            }
        };
        addRequest(RequestFactory.getInstance().getProductDetail(productId, callback));
    }

    private void bindProductDetail(ProductDetail detail) {
        // Stored even when null, so later invest and listener actions see the latest result.
        productDetail = detail;

        ImageView ivActivity = rootView.findViewById(R.id.iv_activity);
        ImageView ivAuto = rootView.findViewById(R.id.iv_auto);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);//标题
        TextView tvYqnhsyl = rootView.findViewById(R.id.tv_yqnhsyl);//预期年化收益率
        TextView tvTzqx = rootView.findViewById(R.id.tv_tzqx);//投资期限
        TextView tvSymje = rootView.findViewById(R.id.tv_symjje);//剩余募集金额
        TextView tvRiskLevel = rootView.findViewById(R.id.tv_risk_level);//风险等级
        TextView tvSyfpfs = rootView.findViewById(R.id.tv_syfpfs);//收益分配方式
        TextView tvQxrq = rootView.findViewById(R.id.tv_qxrq);//起息日期
        TextView tvfbrq = rootView.findViewById(R.id.tv_fbrq);//发布日期
        TextView tvSymjsjText = rootView.findViewById(R.id.tv_symjsj_text);//募集时间标签

        TextView tvSymjsj = rootView.findViewById(R.id.tv_symjsj);//剩余募集时间或募集用时

        View ivBuild = rootView.findViewById(R.id.iv_build);
        TextView tvTzjl = rootView.findViewById(R.id.tv_tzjl);
        View viewDetailLine = rootView.findViewById(R.id.line_detail);
        TextView tvTransferAllow = rootView.findViewById(R.id.tv_transfer_allow);//债权转让提示
        View tvJhsy = rootView.findViewById(R.id.tv_jhsy);
        View lineJhsy = rootView.findViewById(R.id.line_jhsy);
        View tvTag = rootView.findViewById(R.id.tv_tag_2);

        // Fonts are applied before the null check, so they are set even when the detail is null.
        FontManager.getInstance().applyFont(tvYqnhsyl);
        FontManager.getInstance().applyFont(tvTzqx);
        FontManager.getInstance().applyFont(tvSymje);

        // With a null detail, every view keeps whatever the previous bind left in it.
        if (detail != null) {
            GrowingIOUtils.setFragmentVariable(this, "DHT_detail", detail.getPRODUCT_ID());

            // The button's enabled state and its label both follow isProductEnable, so a sold-out
            // product shows a disabled "sold" button.
            btnInvest.setEnabled(detail.isProductEnable());
            if (detail.isProductEnable()) {
                btnInvest.setText(R.string.i_want_invest);
            } else {
                btnInvest.setText(R.string.product_sold);
            }

            tvTitle.setText(detail.getPRODUCT_NAME());

            // The rate arrives as a fraction and is scaled to a percentage, e.g. 0.085 becomes 8.5
            // before MoneyUtils formats it.
            String yqnhsyl = MoneyUtils.format(detail.getAPPLY_INTEREST() * 100);

            if (detail.isShowSZNImg()) {
                ivActivity.setVisibility(View.VISIBLE);
                ivActivity.setImageResource(R.drawable.ic_dht_detail_szn_s);
            } else if (detail.isShowJXImg()) {
                ivActivity.setVisibility(View.VISIBLE);
                ivActivity.setImageResource(R.drawable.ic_dht_detail_jx_s);
            } else {
                ivActivity.setVisibility(View.GONE);
            }


            String yqnhsylContent;
            // GDJX shows the base rate and the raise rate separately; FDJX shows the base rate and
            // their sum, e.g. 0.08 and 0.01 give 8 and 9.
            if (detail.isGDJX()) {
                yqnhsyl = MoneyUtils.format(detail.getAPPLY_INTEREST() * 100);
                String gdsyl = MoneyUtils.format(detail.getRISE_INTEREST_RATE()* 100);
                yqnhsylContent = getString(R.string.product_detail_yqnhsyl_gdjx, yqnhsyl, gdsyl);
            } else if (detail.isFDJX()) {
                yqnhsyl = MoneyUtils.format(detail.getAPPLY_INTEREST() * 100);
                String fdsyl = MoneyUtils.format((detail.getAPPLY_INTEREST() + detail.getRISE_INTEREST_RATE()) * 100);
                yqnhsylContent = getString(R.string.product_detail_yqnhsyl_fdjx, yqnhsyl, fdsyl);
            } else {
                yqnhsylContent = getString(R.string.product_detail_yqnhsyl, yqnhsyl);
            }
            // The resource strings carry HTML markup, so they are parsed with fromHtml instead of
            // being set as plain text.
            tvYqnhsyl.setText(Html.fromHtml(yqnhsylContent));
            ivActivity.setEnabled(detail.isProductEnable());

            //投资期限
            String investTime;
            // Month type 2 shows the end month with a fixed month unit; GZ products show the end
            // day; all others show APPLY_ENDDATE, both with the server-supplied unit name.
            if (detail.getBORROW_MONTH_TYPE() == 2) {
                investTime = StringUtils.getString(R.string.detail_tzqx_new, String.valueOf(detail.getBORROW_ENDMONTH()), "个月");
            } else if (detail.isGZProduct()) {
                investTime = StringUtils.getString(R.string.detail_tzqx_new, String.valueOf(detail.getBORROW_ENDDAY()), detail.getBORROW_MONTH_TYPE_NAME());
            } else {
                investTime = StringUtils.getString(R.string.detail_tzqx_new, String.valueOf(detail.getAPPLY_ENDDATE()), detail.getBORROW_MONTH_TYPE_NAME());
            }
            tvTzqx.setText(Html.fromHtml(investTime));

            if (detail.isShowTransferTip()) {
                tvTransferAllow.setText(detail.getTransferTipsText());
                tvTransferAllow.setVisibility(View.VISIBLE);
                if (detail.getIS_TRANSFER() == 1) {
                    // The help-page link is attached only when IS_TRANSFER is 1.
                    tvTransferAllow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PYWebViewLauncher.from(PYDHTDetailFragment.this)
                                    .url(ServerUrls.getHelpQuestionPageUrl())
                                    .start();
                        }
                    });
                }
            } else {
                tvTransferAllow.setVisibility(View.GONE);
                // Clears a listener that an earlier bind may have attached.
                tvTransferAllow.setOnClickListener(null);
            }

            // The remaining amount goes through MoneyUtils and the total through
            // ChineseAmountFormatter, and both are merged into one HTML string.
            tvSymje.setText(Html.fromHtml(getString(R.string.detail_symjje, MoneyUtils.formatMoney(detail.getLASTAmount()), ChineseAmountFormatter.formatAmount(detail.getBORROW_AMOUNT()))));
            tvRiskLevel.setText(detail.getASSET_RISK_TYPE_NAME());

            // Payback types 6 and 8 get a tag, a different transfer-tip bubble and a tip icon that
            // opens the payback type's definition dialog.
            if (detail.getPAYBACK_TYPE() == 6 || detail.getPAYBACK_TYPE() == 8) {
                tvTag.setVisibility(View.VISIBLE);
                tvTransferAllow.setBackgroundResource(R.mipmap.ic_product_bubble_normal);
                ViewVisibilityUtil.setCompoundDrawables(tvSyfpfs, 0, 0, R.mipmap.ic_tips_gray, 0);
                tvSyfpfs.setCompoundDrawablePadding(ScreenUtil.dpToPx(5.0F));
                tvSyfpfs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertDialog(detail.getPAYBACK_TYPE_NAME() + "定义", detail.getPAYBACK_TYPE_DESC());
                    }
                });
            } else {
                tvTag.setVisibility(View.GONE);
                tvTransferAllow.setBackgroundResource(R.mipmap.ic_product_bubble);
            }

            tvSyfpfs.setText(detail.getPAYBACK_TYPE_NAME());
            tvfbrq.setText(detail.getProduct_pub_date());

            // For type 3 the investor count and its divider are hidden, so tzjl_text is never
            // filled.
            if (type == 3) {
                viewDetailLine.setVisibility(View.GONE);
                tvTzjl.setVisibility(View.GONE);
            } else {
                viewDetailLine.setVisibility(View.VISIBLE);
                tvTzjl.setVisibility(View.VISIBLE);
                tvTzjl.setText(Html.fromHtml(getString(R.string.tzjl_text, detail.getTOTAL_INVESTOR())));
            }

            if (detail.isAutoInvest()) {
                // The auto-invest badge looks disabled whenever the product cannot be invested in.
                ivAuto.setEnabled(detail.isProductEnable());
                ivAuto.setVisibility(View.VISIBLE);
            } else {
                ivAuto.setVisibility(View.GONE);
            }

            // Only states 4, 5 and 8 are handled; any other state leaves the countdown, wave,
            // build icon and value-date views unchanged.
            switch (detail.getPRODUCT_STATE()) {
                case 4:
                    tvSymjsjText.setText(R.string.symjsj);
                    // The leave date is in seconds, as formatCountdown expects; the timer below
                    // turns it into milliseconds.
                    String countdown = formatCountdown(detail.getProduct_leave_date());
                    tvSymjsj.setText(countdown);
                    ivBuild.setVisibility(View.GONE);
                    setWaveVisible(true, getString(R.string.percent, String.valueOf((int) detail.getINVEST_SCHEDUL())));
                    if (detail.isGZProduct()) {
                        tvQxrq.setText(detail.getINTEREST_DATE());
                    } else {
                        tvQxrq.setText(R.string.default_qxr);
                    }

                    // Cancelling first keeps a rebind from leaving two timers writing to the same
                    // TextView.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Multiplying by 1000L makes the product long; if the leave time is 0 or
                    // negative, no timer starts and the initial text stays.
                    if (detail.getProduct_leave_date() * 1000L > 0) {
                        // For example, 90 seconds gives a 90000 ms timer ticking every 1000 ms,
                        // and each tick turns the remaining milliseconds back into seconds.
                        countDownTimer = new CountDownTimer(detail.getProduct_leave_date() * 1000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Ticks do not update the text while a refresh is running or after
                                // detaching.
                                if (!isFragmentDetach() && !isRefreshing()) {
                                    tvSymjsj.setText(formatCountdown(millisUntilFinished / 1000));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the timer runs out, the detail and invest check are
                                // reloaded so the new product state gets bound.
                                refreshData();
                            }
                        };

                        countDownTimer.start();
                    }
                    break;
                case 5:
                case 8:
                    // A product that has finished raising no longer counts down, so any running
                    // timer is stopped.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    tvSymjsjText.setText(R.string.mjys);
                    // The raising time is formatted with the same countdown formatter, so it shows
                    // as an elapsed duration.
                    tvSymjsj.setText(formatCountdown(detail.getMUJI_COST_TIME()));

                    setWaveVisible(false, null);
                    ivBuild.setVisibility(View.VISIBLE);
                    if (detail.isGZProduct()) {
                        tvQxrq.setText(detail.getINTEREST_DATE());
                    } else {
                        tvQxrq.setText(detail.getQIXIRI());
                    }
                    break;
            }
            // The income-plan entry and its line are visible only for month type 2, though the
            // click listener is set in every case.
            ViewVisibilityUtil.setVisibility(detail.getBORROW_MONTH_TYPE() == 2 ? View.VISIBLE : View.GONE
                    , lineJhsy, tvJhsy);
            tvJhsy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument is true when the payback type is 6 or 8, the same test
                    // that shows the tag above.
                    ActivityNavigator.openIncomeDispatchList(getContext(), detail.getPRODUCT_ID(), detail.getPRODUCT_STATE(), detail.getPAYBACK_TYPE() == 6 || detail.getPAYBACK_TYPE() == 8);
                }
            });


        }
    }

    private void showAlertDialog(String title, String msg) {
        // Creates a text dialog with size 16 and no dismiss condition, closed by its single
        // positive button.
        PYAlertDialog.createWithText(getContext(), title, msg, 16, null)
                .setPositiveText("我知道了")
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks, and their refresh on finish, once the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void showDetail() {
        // Forwards to the host only once a detail has loaded and a listener is present.
        if (productDetail != null && listener != null) {
            listener.onPrimaryAction(productDetail);
        }
    }

    @Override
    protected void showExpectedIncome() {
        if (productDetail != null && listener != null) {
            listener.onSecondaryAction(productDetail);
        }
    }

    @Override
    protected void showInvestRecords() {
        if (productDetail != null && listener != null) {
            listener.onTertiaryAction(productDetail);
        }
    }

    @Override
    protected void doInvest() {
        // XinShouBiao products first make a status request, and the risk check runs only if it
        // succeeds; failures go to HttpErrorCallback's default handling.
        if (productDetail.isXinShouBiao()) {
            addRequest(RequestFactory.getInstance().getProductDetailStatus(productDetail.getPRODUCT_ID(), new BaseFragment.HttpErrorCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    checkRiskAndInvest();
                }
            }));
        } else {
            checkRiskAndInvest();
        }
    }

    /**
     * Does nothing when no user info is cached. Type 3 goes straight to the web page; otherwise
     * USER_FIT_TYPE is parsed to an int and checked against the user's fund risk by
     * FundUtil.isNotAbove, and a failed check shows a risk dialog and stays on this screen.
     */
    final void checkRiskAndInvest() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (type == 3) {
                openWebInvest();
            } else {
                int risk = userInfo.getFundRisk();

                if (FundUtil.isNotAbove(StringUtils.toInt(productDetail.getUSER_FIT_TYPE()), risk)) {
                    openWebInvest();
                } else {
                    String msg = getString(R.string.warn_user_new_risk_not_fit);
                    PYAlertDialog.createWithMixedText(getActivity(), R.string.risk_not_fit, msg, 16, null)
                            .setPositiveTextRes(R.string.got_it)
                            .show();
                }
            }
        }
    }

    private void loadInvestCheck() {
        // Only failures matter here; a successful check does nothing.
        addRequest(RequestFactory.getInstance().getProductRisk(productId, new BaseFragment.HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int code, String message) {
                // Code 3 shows the server message in a dialog that can only be left by leaving
                // this screen: the confirm path and the back key both call back(), and touching
                // outside does nothing.
                if (code == 3) {
                    BaseDialog dialog = PYAlertDialog.createWithMixedText(getActivity(), R.string.warm_tips, message, 16, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            // Dismissal is always allowed, but it first calls back().
                            back();
                            return true;
                        }
                    })
                            .setPositiveTextRes(R.string.got_it);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Reacts only to the first back-key event, so holding the key does not
                            // call back() more than once.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                                back();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    dialog.show();
                } else if (code == 4) {
                    // Code 4 asks for investor recognition instead of leaving at once.
                    showExitDialog();
                } else {
                    // Any other code leaves this screen and then runs the default error handling.
                    back();
                    super.onFailure(code, message);
                }

            }
        }));
    }

    /**
     * Confirming sends the readRhxy request: on success the popup closes and the user stays, and
     * on failure the default error handling runs and the screen is left. Cancelling closes the
     * popup and leaves.
     */
    final void showExitDialog() {
        final InvestorRecognitionPopup popup = new InvestorRecognitionPopup(getActivity());
        popup.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRequest(RequestFactory.getInstance().readRhxy(new BaseFragment.HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        back();
                    }
                }));
            }
        });
        popup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                back();
            }
        });
        popup.showPopupWindow();
    }

    private void openWebInvest() {
        // The purchase path is added to the product page chosen by buildWebUrl.
        String url = buildWebUrl(productDetail) + ServerUrls.productPurchasePath;
        PYWebViewLauncher.from(this)
                .url(url)
                .requestCode(-1)
                .start();
        // The activity is closed right after launching, so going back from the web page does not
        // return here.
        getActivity().finish();//直接跳转到web页面后，将此详情页销毁
    }

    private String buildWebUrl(ProductDetail detail) {
        // Target type 2 has its own page; otherwise coupon types 2, 3 and 4 each pick a page, and
        // any other value uses the normal page, with the product id put into the chosen format.
        if (detail.getTARGET_TYPE_ID() == 2) {
            return String.format(ServerUrls.getZhongxiangQianguiPageFormat(), detail.getPRODUCT_ID());
        } else {

            int couponType = detail.getCOUPONS_TYPE();
            switch (couponType) {
                case 2:
                    return String.format(ServerUrls.getZhongxiangTiyanPageFormat(), detail.getPRODUCT_ID());
                case 3:
                    return String.format(ServerUrls.getZhongxiangTequanPageFormat(), detail.getPRODUCT_ID());
                case 4:
                    return String.format(ServerUrls.getZhongxiangZengliPageFormat(), detail.getPRODUCT_ID());
                default:
                    return String.format(ServerUrls.getZhongxiangNormalPageFormat(), detail.getPRODUCT_ID());
            }

        }
    }

    /**
     * showDetail calls the primary action, showExpectedIncome the secondary and showInvestRecords
     * the tertiary, each with the loaded detail.
     */
    public interface OnProductActionListener {
        void onPrimaryAction(ProductDetail productDetail);

        void onSecondaryAction(ProductDetail productDetail);

        void onTertiaryAction(ProductDetail productDetail);
    }
}
