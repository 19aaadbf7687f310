/*
 * Gates fund trading screens behind a sequence of checks, using one process-wide instance that
 * init creates and getInstance returns. Each public entry point first sends logged-out users to
 * the login screen. When fundChecksEnabled is false, it shows the fund-opening dialog instead of
 * navigating. Otherwise the shared steps list is rebuilt with the two risk guards, and the first
 * guard that fails handles the situation. Purchase flows then compare the fund's risk with the
 * user's and chain warning and two-step contract dialogs, whose dismiss callbacks do the final
 * launch; server calls for identity and balance-to-till status continue the flow from their
 * callbacks.
 */
package com.belvitix.puyitou.api.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.Toast;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYRiskTestActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.fund.PYFundAddCardFirstFragment;
import com.belvitix.puyitou.activity.fund.PYFundBuyActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.guard.Guard;
import com.belvitix.puyitou.guard.NewRiskGuard;
import com.belvitix.puyitou.guard.RiskExpiryGuard;
import com.belvitix.puyitou.model.BalanceTillStatus;
import com.belvitix.puyitou.model.FundDetail;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.service.CheckFundStateService;
import com.belvitix.puyitou.util.FundRateDialogUtil;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.util.ArrayList;

/**
 * The only mutable flow state is steps, which every checked flow clears and refills, so flows
 * started close together share one list.
 */
public final class FundTradeGuard {
    /**
     * Context from the first init call, used only to start CheckFundStateService.
     */
    private Context context;
    /**
     * Read by startCheckService. Field initialisers run before the constructor body, so this is
     * true when the constructor calls startCheckService and the service always starts on init;
     * setCheckStateOnStart only affects later explicit calls.
     */
    private boolean checkStateOnStart = true;
    /**
     * False until setFundChecksEnabled(true). While false, navigateWithChecks, startWithRiskCheck
     * and checkFundBuy skip every check after login and show the fund-opening dialog instead.
     */
    private boolean fundChecksEnabled = false;
    /**
     * Guard chain rebuilt by clearSteps then addSteps before each checked flow. Order matters
     * because iteration stops at the first guard whose check fails.
     */
    private ArrayList<Guard> steps = new ArrayList<>();

    /**
     * Single instance, set once by init and null before that.
     */
    private static FundTradeGuard fundTradeGuard;

    /**
     * Creates the instance only on the first call; later calls ignore their context argument.
     */
    public static void init(Context context) {
        if (fundTradeGuard == null) {
            fundTradeGuard = new FundTradeGuard(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static FundTradeGuard getInstance() {
        return fundTradeGuard;
    }

    /**
     * Private, so the only instance comes from init, and creating it also triggers the state
     * service start.
     */
    private FundTradeGuard(Context context) {
        this.context = context;
        startCheckService();
    }

    public boolean getFundChecksEnabled() {
        return fundChecksEnabled;
    }

    public void setFundChecksEnabled(boolean enabled) {
        fundChecksEnabled = enabled;
    }

    public void setCheckStateOnStart(boolean check) {
        checkStateOnStart = check;
    }

    /**
     * Starts CheckFundStateService only while checkStateOnStart is true; each call sends another
     * start request.
     */
    public void startCheckService() {
        if (checkStateOnStart) {
            context.startService(new Intent(context, CheckFundStateService.class));
        }
    }

    /**
     * Appends NewRiskGuard then RiskExpiryGuard, both bound to the given fragment. Callers clear
     * first, so the list holds exactly these two.
     */
    private void addSteps(Fragment fragment) {
        steps.add(new NewRiskGuard(fragment));
        steps.add(new RiskExpiryGuard(fragment));
    }

    private void clearSteps() {
        steps.clear();
    }

    /**
     * Opens page pageId with args. Unlike the other entry points, the flag here has positive
     * sense: check true runs the guard chain and false skips it. The fund risk test after the
     * chain runs either way.
     */
    public void navigateWithChecks(final Fragment fragment, int pageId, Bundle args, boolean check) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), PYLoginActivity.class));
            return;
        }
        if (fundChecksEnabled) {
            if (check) {
                clearSteps();
                addSteps(fragment);
                // Stops at the first failing guard and lets it handle the situation; for example,
                // if NewRiskGuard fails, RiskExpiryGuard is never checked and nothing is opened.
                for (Guard step : steps) {
                    if (!step.check()) {
                        step.handle();
                        return;
                    }
                }
            }
            // A user fund risk of exactly 0 blocks navigation with a dialog whose dismiss opens
            // the fund download web page. Any other value, or missing user info, opens the page.
            if (UserInfoManager.getInstance() == null || UserInfoManager.getInstance().getUserInfo() == null
                    || UserInfoManager.getInstance().getUserInfo().getFundRisk() != 0) {
                PYNormalActivity.startWithBundle(fragment.getActivity(), pageId, args);
            } else {
                PYAlertDialog.create(fragment.getActivity(), R.string.warm_tips, R.string.fund_risk_not_fit_download, 16,
                        new DefaultDismissCondition() {
                            @Override
                            public boolean isDismissAllowed() {
                                PYWebViewLauncher.from(fragment)
                                        .url(ServerUrls.getFundDownloadPageUrl())
                                        .start();
                                return true;
                            }
                        }).setPositiveTextRes(R.string.got_it).show();
            }
        } else {
            showFundOpenDialog(fragment);
        }
    }

    /**
     * Starts intent for a fund whose risk is fundRisk. checkOnly true skips both the guards and
     * the risk comparison and launches straight away, provided the user is logged in and fund
     * checks are enabled.
     */
    public void startWithRiskCheck(Fragment fragment, Intent intent, final int fundRisk, boolean checkOnly) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), PYLoginActivity.class));
            return;
        }
        if (fundChecksEnabled) {
            if (!checkOnly) {
                clearSteps();
                addSteps(fragment);
                for (Guard step : steps) {
                    if (!step.check()) {
                        step.handle();
                        return;
                    }
                }
                // When FundUtil.isNotAbove(fundRisk, userRisk) is false, the launch is replaced by
                // a dialog. A user risk of 5 or more gets the user-risk warning, and lower values
                // go through the two-step contract confirmation; for example, user risk 3 leads to
                // showInvestorContractDialog.
                if (!FundUtil.isNotAbove(fundRisk, UserInfoManager.getInstance().getUserInfo().getFundRisk())) {
                    if (UserInfoManager.getInstance().getUserInfo().getFundRisk() >= 5) {
                        showUserRiskWarning(fragment, intent);
                    } else {
                        showInvestorContractDialog(fragment, intent);
                    }
                    return;
                }
            }
            fragment.startActivity(intent);
        } else {
            showFundOpenDialog(fragment);
        }
    }

    /**
     * Purchase flow: a server identity check, then the guard chain, then risk matching, ending in
     * a direct launch or in confirmation dialogs. A null detail returns before anything else, even
     * the login check. checkOnly true launches intent right after the login and enabled checks.
     */
    public void checkFundBuy(final Fragment fragment, final FundDetail detail, final Intent intent, final int riskLevel, boolean checkOnly, final boolean showRiskWarning) {
        if (detail == null)
            return;

        if (!UserInfoManager.getInstance().isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), PYLoginActivity.class));
            return;
        }
        if (fundChecksEnabled) {
            if (!checkOnly) {
                clearSteps();
                addSteps(fragment);
                // The guards run only inside the server callback, after steps was filled here.
                // Another checked flow started before the response arrives would replace the list
                // contents with its own fragment's guards.
                checkIdentify(fragment, new ActionCallback() {
                    @Override
                    public void onProceed() {
                        for (Guard step : steps) {
                            if (!step.check()) {
                                step.handle();
                                return;
                            }
                        }
                        // confirmed is true only when the user continued through the risk-not-fit
                        // dialog; a suitable risk reports false.
                        checkRiskLevel(fragment, detail, new RiskCheckCallback() {
                            @Override
                            public void onResult(boolean confirmed) {
                                // A level-five fund always shows the high-risk tips first and
                                // passes confirmed along, so the contract dialogs follow only when
                                // the risk did not fit. Other funds skip the tips and either
                                // confirm the contract or launch directly.
                                if (FundUtil.isRiskLevelFive(riskLevel)) {
                                    showHighRiskTips(fragment, intent, detail.getFUND_NAME(), confirmed);
                                } else {
                                    if (confirmed) {
                                        FundTradeGuard.this.showInvestorContractDialog(fragment, intent);
                                    } else {
                                        fragment.startActivity(intent);
                                    }
                                }
                            }
                        }, showRiskWarning);
                    }
                });
            } else {
                fragment.startActivity(intent);
            }
        } else {
            showFundOpenDialog(fragment);
        }
    }

    /**
     * showSign chooses whether continuing leads to the contract confirmation or straight to the
     * purchase screen. Both paths mark the intent with the buy flag first. The method returns
     * silently on a null fragment or intent.
     */
    private void showHighRiskTips(final Fragment fragment, final Intent intent, final String fundName, final boolean showSign) {
        if (fragment == null || intent == null)
            return;
        String title = StringUtils.getString(R.string.fund_high_risk_tips_title);
        String content = StringUtils.getString(R.string.fund_high_risk_tips, fundName);
        DismissCondition condition = new DismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                if (showSign) {
                    showInvestorContractDialog(fragment, PYFundBuyActivity.markBuyFlag(intent, true));
                } else {
                    fragment.startActivity(PYFundBuyActivity.markBuyFlag(intent, true));
                }
                return true;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                return true;
            }
        };

        PYAlertDialog.createWithText(fragment.getActivity(), title, content, 18, condition)
                .setNegativeTextRes(R.string.abandon_trading)
                .setPositiveTextRes(R.string.continue_buying)
                .show();
    }

    /**
     * Asks the server for the fund user type. An IDENTIFY_FLAG equal to "0" shows the
     * complete-info dialog instead of proceeding, and a null result or any other flag calls
     * onProceed. On failure neither happens, so the flow ends there.
     */
    private void checkIdentify(final Fragment fragment, @Nullable final ActionCallback callback) {
        final UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        Request httpCall = RequestFactory.getInstance().getFundUserType(new ResultCallback<FundUserTypeInfo>() {
            @Override
            public void onSuccess(FundUserTypeInfo result) {
                if (result != null && TextUtils.equals(result.getIDENTIFY_FLAG(), "0")) {
                    // A null userInfo falls back to a fixed default name in the dialog text.
                    String userName = userInfo != null ? userInfo.getUserName() : "用户";
                    showCompleteInfoDialog(fragment, userName, 0);
                } else {
                    if (callback != null) {
                        callback.onProceed();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onComplete() {

            }
        });
        RequestManager.INSTANCE.addCall(httpCall);
    }

    /**
     * 零钱通检查通过，展示交易页面
     */
    public void checkBalanceToTill(final Fragment fragment, final int pageId) {
        // Progress dialog shown just before the request is queued; onComplete is the only place it
        // is dismissed.
        final Dialog dialog = FundRateDialogUtil.createDialog(fragment.getActivity());
        Request call = RequestFactory.getInstance().getBalanceTillStatus(new ResultCallback<BalanceTillStatus>() {
            @Override
            public void onSuccess(BalanceTillStatus result) {
                if (result == null) {
                    ActivityNavigator.openNormalPage(fragment.getActivity(), pageId);
                    return;
                }
                // Status 8 shows a not-supported notice, which opens the page on dismiss only when
                // hasSupportQgbk is true. Status 9 shows a tip naming the bank and card and opens
                // page 265 for adding a card. Status 0 opens the page directly, and any other
                // status opens nothing.
                switch(result.getStatus()) {
                    case 8:
                        if (result.hasSupportQgbk()) {
                            PYAlertDialog.create(fragment.getActivity(), 0, R.string.balance_to_till_not_support, 16, new DefaultDismissCondition() {
                                @Override
                                public boolean isDismissAllowed() {
                                    ActivityNavigator.openNormalPage(fragment.getActivity(), pageId);
                                    return true;
                                }
                            }).show();
                        } else {
                            PYAlertDialog.create(fragment.getActivity(), 0, R.string.balance_to_till_not_support, 16, null).show();
                        }
                        break;
                    case 9:
                        // substring(length - 4) keeps the last four characters of the card number;
                        // for example, "12345678" gives "5678".
                        PYAlertDialog.createWithMixedText(fragment.getActivity(), 0
                                , fragment.getString(R.string.till_fund_tip, result.getBANK_NAME(), result.getBANKCARD_NO().substring(result.getBANKCARD_NO().length() - 4))
                                , 18, new DefaultDismissCondition() {
                                    @Override
                                    public boolean isDismissAllowed() {
                                        PYNormalActivity.startWithBundle(fragment.getActivity(), 265, PYFundAddCardFirstFragment.buildArguments(true));
                                        return true;
                                    }
                                }).show();
                        break;
                    case 0:
                        ActivityNavigator.openNormalPage(fragment.getActivity(), pageId);
                        break;
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The failure code picks the follow-up. -2 opens the login page; 5 shows the
                // risk-out-of-date dialog leading to the risk test; 6 shows the bind-card dialog,
                // starting PYBindCardActivity with isFirst true; 4 shows the same download dialog
                // as navigateWithChecks. Other codes toast the server's error text.
                if (code == -2) {
                    ActivityNavigator.openLoginPage(fragment.getContext());
                } else if (code == 5) {
                    PYAlertDialog.create(fragment.getActivity(), 0, R.string.risk_out_of_date, 18, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            fragment.startActivity(new Intent(fragment.getActivity(), PYRiskTestActivity.class));
                            return true;
                        }
                    }).show();
                } else if (code == 6) {
                    PYAlertDialog.create(fragment.getActivity(), 0, R.string.have_not_bind_card, 18, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            Intent intent = new Intent(fragment.getActivity(), PYBindCardActivity.class);
                            intent.putExtra("isFirst", true);
                            fragment.startActivity(intent);
                            return true;
                        }
                    }).setPositiveTextRes(R.string.bind_card_immediately).show();
                } else if (code== 4) {
                    PYAlertDialog.create(fragment.getActivity(), R.string.warm_tips, R.string.fund_risk_not_fit_download, 16,
                            new DefaultDismissCondition() {
                                @Override
                                public boolean isDismissAllowed() {
                                    PYWebViewLauncher.from(fragment)
                                            .url(ServerUrls.getFundDownloadPageUrl())
                                            .start();
                                    return true;
                                }
                            }).setPositiveTextRes(R.string.got_it).show();
                } else {
                    Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        });
        // Shown before the call is queued, so the user sees progress for the whole request.
        dialog.show();
        RequestManager.INSTANCE.addCall(call);
    }

    /**
     * Decides whether a purchase needs a risk warning. It returns without calling the callback
     * when the fragment is null or detached, detail is null, or there is no user info, which ends
     * the purchase flow silently.
     */
    private void checkRiskLevel(final Fragment fragment, final FundDetail detail,
                                @Nullable final RiskCheckCallback callback, boolean showConfirm) {
        if (fragment == null || fragment.isDetached() || detail == null)
            return;

        final UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        final int userRisk = userInfo.getFundRisk();
        // A user risk of 1 or less with a fund level above 1 counts as invalid; for example, user
        // 1 with fund "3". The notice has no dismiss condition and the callback is not invoked, so
        // the purchase stops. RISK_LEVEL must be numeric text, or parseInt throws
        // NumberFormatException.
        boolean riskInvalided = userRisk <= 1 && Integer.parseInt(detail.getRISK_LEVEL()) > 1;
        if (riskInvalided) {
            PYAlertDialog.createWithText(fragment.getContext(), StringUtils.getString(R.string.warm_tips),
                    StringUtils.getString(R.string.fund_risk_invalided, userInfo.getRealName(), FundUtil.getRiskLevelTypeName(detail.getRISK_LEVEL())),
                    16, null).show();
        } else {
            // Otherwise FundUtil.isRiskSuitable decides. An unsuitable fund shows the not-fit
            // dialog, which reports true when the user continues; a suitable one reports false at
            // once.
            if (!FundUtil.isRiskSuitable(detail.getRISK_LEVEL())) {
                showRiskNotFitDialog(fragment, UserInfoManager.getRiskLevelText(userInfo.getFundRisk()),
                        FundUtil.getRiskLevelTypeName(detail.getRISK_LEVEL()), callback);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }

    /**
     * One dialog with two exits: isDismissAllowed launches the purchase with the buy flag set,
     * while isOutsideDismissAllowed opens the risk test instead.
     */
    private void showUserRiskWarning(final Fragment fragment, final Intent intent) {
        PYAlertDialog.create(fragment.getActivity(), 0, R.string.fund_warn_user_risk, 18,
                new DismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        fragment.startActivity(PYFundBuyActivity.markBuyFlag(intent, true));
                        return true;
                    }

                    @Override
                    public boolean isOutsideDismissAllowed() {
                        fragment.startActivity(new Intent(fragment.getActivity(), PYRiskTestActivity.class));
                        return true;
                    }
                })
                .setNegativeTextRes(R.string.risk_test_again)
                .show();
    }

    /**
     * Shown whenever fund checks are disabled; its dismiss opens page 265.
     */
    private void showFundOpenDialog(final Fragment fragment) {
        PYAlertDialog.create(fragment.getActivity(), R.string.fund_open, 0, 18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        PYNormalActivity.start(fragment.getActivity(), 265);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Sets the flag on the existing instance and does nothing before init. It does not start the
     * service itself, so the flag only matters for a later startCheckService call.
     */
    public static void enableStateCheck() {
        if (fundTradeGuard != null) {
            fundTradeGuard.checkStateOnStart = true;
        }
    }

    /**
     * First contract confirmation step, with the keyword highlighted inside the content. Its
     * dismiss opens the second dialog rather than launching, so intent starts only after both
     * dialogs are confirmed.
     */
    private void showInvestorContractDialog(final Fragment fragment, final Intent intent) {
        SpannableStringBuilder builder = MultiSpanUtil.create(R.string.investor_confirm_contract_content)
                .select(R.string.investor_confirm_contract_keyword).colorRes(R.color.color_black3).build();
        PYAlertDialog.createWithText(fragment.getActivity(), StringUtils.getString(R.string.investor_confirm_contract_title),
                builder.subSequence(0, builder.length()),
                18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        showContractAgainDialog(fragment, intent);
                        return true;
                    }
                })
                .setPositiveTextRes(R.string.complete_confirm)
                .setNegativeTextRes(R.string.cancel)
                .setPositiveColorRes(R.color.colorBlue)
                .show();
    }

    /**
     * Second confirmation step. The whole text is underlined and coloured, and its dismiss starts
     * intent through the fragment's activity.
     */
    private void showContractAgainDialog(final Fragment fragment, final Intent intent) {
        SpannableString again = new SpannableString(StringUtils.getString(R.string.investor_confirm_contract_again_content));
        UnderlineSpan span = new UnderlineSpan();
        again.setSpan(span, 0, again.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        again.setSpan(new ForegroundColorSpan(ToastUtil.getColor(R.color.color_black3)), 0, again.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        PYAlertDialog.createWithText(fragment.getActivity(), StringUtils.getString(R.string.investor_confirm_contract_again_title),
                again.subSequence(0, again.length()), 18, new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        fragment.getActivity().startActivity(intent);
                        return true;
                    }
                })
                .setPositiveTextRes(R.string.confirm_continue)
                .setNegativeTextRes(R.string.cancel)
                .setPositiveColorRes(R.color.colorBlue)
                .show();
    }

    /**
     * Returns early on a null fragment. Dismiss opens the user info page for a result, passing 16
     * and the caller's requestCode, which is 0 when reached from checkIdentify. The purchase flow
     * does not resume from here.
     */
    public void showCompleteInfoDialog(final Fragment fragment, String userName, final int requestCode) {
        if (fragment == null)
            return;
        BaseDialog dialog = PYAlertDialog.createWithText(fragment.getContext(), StringUtils.getString(R.string.warm_tips),
                StringUtils.getString(R.string.compelete_user_info_tips, userName),
                18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        ActivityNavigator.openUserInfoForResult(fragment, 16, requestCode, null);
                        return true;
                    }
                })
                .setPositiveText("完善我的信息")
                .setNegativeText("关闭")
                .configureCancelable(false);
        dialog.show();
    }

    /**
     * Fills the warning with the fund and user risk names and colours three parts. The first
     * keyword is assumed to open the text, so its span is zero to its length (a 4-character
     * keyword colours indices 0 to 3). The second is found with indexOf, and the third is coloured
     * from its position to the end. Empty content returns without calling the callback.
     */
    private void showRiskNotFitDialog(final Fragment fragment, String userRisk, String fundRisk,
                                      final RiskCheckCallback callback) {
        String content = StringUtils.getString(R.string.risk_not_fit_warn_content, fundRisk, userRisk);
        if (HtmlTextUtil.isEmpty(content))
            return;
        SpannableString risk = new SpannableString(content);
        String keyword = StringUtils.getString(R.string.risk_not_fit_warn_keyword_1);
        int start = 0;
        int end = start + keyword.length();
        risk.setSpan(new ForegroundColorSpan(ToastUtil.getColor(R.color.color_black3)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        keyword = StringUtils.getString(R.string.risk_not_fit_warn_keyword_2);
        start = content.indexOf(keyword);
        end = start + keyword.length();
        risk.setSpan(new ForegroundColorSpan(ToastUtil.getColor(R.color.color_black3)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        keyword = StringUtils.getString(R.string.risk_not_fit_warn_keyword_3);
        start = content.indexOf(keyword);
        risk.setSpan(new ForegroundColorSpan(ToastUtil.getColor(R.color.color_black3)), start, risk.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PYAlertDialog.createWithText(fragment.getActivity(),
                StringUtils.getString(R.string.risk_not_fit_warn_title),
                risk.subSequence(0, risk.length()), 18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        // Continuing reports true: level-five funds then get the high-risk tips
                        // followed by signing, and other funds go through the contract dialogs.
                        if (callback != null) {
                            callback.onResult(true);
                        }
                        return true;
                    }

                    @Override
                    public boolean isOutsideDismissAllowed() {
                        // This exit opens the risk test and never calls the callback, so the
                        // purchase stops.
                        ActivityNavigator.openRiskTest(fragment.getActivity());
                        return true;
                    }
                }).setPositiveTextRes(R.string.continue_trading)
                .setNegativeTextRes(R.string.re_test_risk_level)
                .setPositiveColorRes(R.color.colorBlue)
                .show();
    }

    /**
     * Continues checkFundBuy once the identity check passes.
     */
    interface ActionCallback {
        void onProceed();
    }

    /**
     * proceed is true when the user continued past the risk-not-fit warning and false when the
     * risk was suitable. checkFundBuy uses it to decide whether contract confirmation is needed.
     */
    interface RiskCheckCallback {
        void onResult(boolean proceed);
    }
}
