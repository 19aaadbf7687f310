/*
 * Runs an ordered chain of pre-purchase checks for fund trading. Each check either moves on to the
 * next one or stops the chain with a dialog, a page or an error. Callers build a manager with
 * create, queue checkers through the add methods, then call setListener, which starts the chain.
 * runNext pops one checker at a time and reports onPassed once the queue is empty. Whether the
 * user has a fund account is cached in two static flags shared by every manager. A background
 * service fills those flags and sends its results back as EventBus events. Checker dialogs ask the
 * optional CheckResultListener first and run their own default step only when it returns false.
 */
package com.belvitix.puyitou.api.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYRiskTestActivity;
import com.belvitix.puyitou.holder.Beacon;
import com.belvitix.puyitou.holder.BooleanHolder;
import com.belvitix.puyitou.holder.IntStringPair;
import com.belvitix.puyitou.model.FundCombDataInfo;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.service.CheckFundStateService;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class FundCheckManager {
    /**
     * Static, so shared by every manager. It stays true until a BooleanHolder result arrives, and
     * reset or a non-login failure sets it back to true. While it is true, new managers and
     * FundOpenChecker with loading start a service fetch.
     */
    private static boolean fetchPending = true;
    /**
     * Holds the cached fund-account result of the last successful fetch. isCheckPassed and
     * FundOpenChecker read it to skip both the fetch and the dialog.
     */
    private static boolean fundCheckPassed = false;

    /**
     * Queue consumed from the front by runNext. Null entries are accepted here and stop the chain
     * with an error when their turn comes.
     */
    private LinkedList<FundChecker> checkers;
    private CheckListener listener;
    /**
     * When true, a -2 failure from the fetch is handled like any other failure instead of sending
     * the user to the login page.
     */
    private boolean forceNext = false;
    /**
     * Receives the current fetch's events. It is null when the constructor started the fetch, so
     * those events only update the static flags.
     */
    CheckCallback callback;
    Context context;

    /**
     * Returns the static cache to its starting state, so the next manager created, or the next
     * loading FundOpenChecker, fetches again.
     */
    public static void reset() {
        fetchPending = true;
        fundCheckPassed = false;
    }

    @Subscribe
    public void onEvent(BooleanHolder booleanHolder) {
        // Success event from the fund-state service. It caches the flag, marks the fetch as
        // finished, then hands the flag to any waiting callback.
        fundCheckPassed = booleanHolder.getFlag();
        fetchPending = false;
        if (getCallback() != null) {
            getCallback().onSuccess(booleanHolder.getFlag());
        }
    }

    @Subscribe
    public void onEvent(IntStringPair intStringPair) {
        // Code -2 with forceNext off leaves the cached flags untouched, reports the failure and
        // opens the login page. Any other code, or -2 with forceNext on, clears the cache so a
        // later check fetches again.
        if (intStringPair.getNumber() == -2 && !forceNext) {
            if (getCallback() != null) {
                getCallback().onFailure(intStringPair.getNumber(), intStringPair.getLabel());
            }
            ActivityNavigator.openLoginPage(getContext());
        } else {
            fundCheckPassed = false;
            fetchPending = true;
            if (getCallback() != null) {
                getCallback().onFailure(intStringPair.getNumber(), intStringPair.getLabel());
            }
        }
    }

    @Subscribe
    public void onEvent(Beacon beacon) {
        // End-of-fetch event. Unregistering first means no further events reach this manager until
        // startFundCheck registers it again. onComplete then lets FundOpenChecker drop its loading
        // dialog and callback.
        EventBusUtils.unregister(this);
        if (getCallback() != null) {
            getCallback().onComplete();
        }
    }

    public FundCheckManager setForceNext(boolean forceNext) {
        this.forceNext = forceNext;
        return this;
    }

    public static FundCheckManager create(Context context) {
        return new FundCheckManager(context);
    }

    private FundCheckManager(Context context) {
        this.context = context;
        checkers = new LinkedList<>();
        // Creating a manager while the cache is pending starts a fetch with no callback, so that
        // result only fills the static flags for later checks.
        if (fetchPending) {
            LogHelper.log(16, "从服务拉取基金信息");
            startFundCheck(null);
        }
    }

    private void startFundCheck(@Nullable CheckCallback callback) {
        // Does nothing without a context or once a result is cached. The callback is stored before
        // registering, so that the service's events find it when they arrive through EventBus.
        if (!hasContext() || !fetchPending) {
            return;
        }
        Context context = getContext();
        setCallback(callback);
        EventBusUtils.register(this);
        context.startService(new Intent(context, CheckFundStateService.class));
    }

    public FundCheckManager addChecker(FundChecker checker, @Nullable CheckResultListener listener) {
        // The listener is attached to the checker here, before the chain runs. A null checker is
        // still queued, and runNext turns it into an error when it is reached.
        if (checker != null) {
            checker.setResultListener(listener);
        }
        checkers.add(checker);
        return this;
    }

    /**
     * Starts the chain at once, so every checker must be added before this call. With an empty
     * queue the listener gets onPassed immediately.
     */
    public void setListener(CheckListener listener) {
        this.listener = listener;
        runNext();
    }

    /**
     * Each checker is removed before it runs and calls proceedNext to come back here. A checker
     * that shows a dialog or page without calling proceedNext ends the chain with neither onPassed
     * nor onError.
     */
    void runNext() {
        if (ListUtil.isEmpty(checkers)) {
            notifyPassed();
            return;
        }

        FundChecker checker = checkers.removeFirst();
        if (checker == null) {
            notifyError("checker不能为空");
            return;
        }
        checker.handleCheck(this);
    }

    void notifyPassed() {
        if (listener != null) {
            listener.onPassed();
        }
    }

    void notifyError(String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    /**
     * Used by checkers that stop the purchase, so that none of the remaining checkers run
     * afterwards.
     */
    public void clearCheckers() {
        if (checkers != null) {
            checkers.clear();
        }
    }

    private boolean hasContext() {
        return getContext() != null;
    }

    Context getContext() {
        return context;
    }

    /**
     * Reads the static cache only and never fetches. It is false until some fetch has delivered a
     * true flag, and again after reset.
     */
    public static boolean isCheckPassed() {
        return fundCheckPassed;
    }

    CheckCallback getCallback() {
        return callback;
    }

    void setCallback(CheckCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from onComplete handlers, so that events from a later fetch don't reach a finished
     * checker's callback.
     */
    void clearCallback() {
        callback = null;
    }

    public FundCheckManager addLoginCheck(@Nullable CheckResultListener listener) {
        return addChecker(new LoginChecker(), listener);
    }

    public FundCheckManager addFundOpenCheck(@Nullable CheckResultListener listener, boolean showLoading) {
        return addChecker(new FundOpenChecker().setShowLoading(showLoading), listener);
    }

    public FundCheckManager addRiskTestMissingNoticeCheck(@Nullable CheckResultListener listener) {
        return addChecker(new RiskTestMissingNoticeChecker(), listener);
    }

    public FundCheckManager addRiskExpiredNoticeCheck(@Nullable CheckResultListener listener) {
        return addChecker(new RiskExpiredNoticeChecker(), listener);
    }

    public FundCheckManager addIdentityInfoCheck(@Nullable CheckResultListener listener) {
        return addChecker(new IdentityInfoChecker(), listener);
    }

    public FundCheckManager addContractConfirmCheck(List<FundCombDataInfo> fundInfo, @Nullable CheckResultListener listener) {
        return addChecker(new ContractConfirmChecker(fundInfo), listener);
    }

    public FundCheckManager addContractReconfirmCheck(List<FundCombDataInfo> fundInfo, @Nullable CheckResultListener listener) {
        return addChecker(new ContractReconfirmChecker(fundInfo), listener);
    }

    public FundCheckManager addRiskMismatchCheck(@NonNull List<FundCombDataInfo> combData,
                                                 @Nullable CheckResultListener listener) {
        return addChecker(new RiskMismatchChecker(combData), listener);
    }

    public FundCheckManager addHighRiskCombCheck(@NonNull FundCombInfo combInfo,
                                                 @Nullable CheckResultListener listener) {
        return addChecker(new HighRiskCombChecker(combInfo), listener);
    }
    public FundCheckManager addRiskTestMissingCheck(@Nullable CheckResultListener listener) {
        return addChecker(new RiskTestMissingChecker(), listener);
    }

    public FundCheckManager addRiskExpiredCheck(@Nullable CheckResultListener listener) {
        return addChecker(new RiskExpiredChecker(), listener);
    }

    /**
     * Receives the results of a fetch started by startFundCheck. onSuccess carries the cached
     * flag, onFailure the event's number and label, and onComplete marks the end of the fetch.
     */
    abstract static class CheckCallback<V> implements ResultCallback<V> {}

    public static abstract class FundChecker<T> {
        CheckResultListener resultListener;

        void setResultListener(CheckResultListener resultListener) {
            this.resultListener = resultListener;
        }

        /**
         * Returns the listener's answer, or false when no listener is set. Dialog handlers treat
         * false as a signal to run their default step.
         */
        public final boolean cancelAction(int position, FundCheckManager manager, T data) {
            boolean handled = false;
            if (resultListener != null) {
                handled = resultListener.onCancel(manager, data);
            }
            return handled;
        }

        /**
         * True means the listener took over the confirm step. False, including when no listener is
         * set, lets the checker run its own step.
         */
        public final boolean confirmAction(int position, FundCheckManager manager, T data) {
            boolean handled = false;
            if (resultListener != null) {
                handled = resultListener.onConfirm(manager, data);
            }
            return handled;
        }

        /**
         * Implementations end by calling proceedNext or failCheck, or they leave the chain waiting
         * behind a dialog or page.
         */
        public abstract void runCheck(FundCheckManager manager);

        /**
         * Only reports msg to the manager's CheckListener.onError. It does not empty the queue, so
         * callers that want to stop also call clearCheckers.
         */
        public final void failCheck(FundCheckManager manager, String msg) {
            if (manager == null) {
                throw new NullPointerException("manager不能为空");
            }
            manager.notifyError(msg);
        }

        final void handleCheck(FundCheckManager manager) {
            if (manager == null) {
                throw new NullPointerException("fundcheckermanager 不能为空");
            }
            // These are the guards shared by every checker. A missing context fails the chain. A
            // logged-out user is sent to the login page without notifying the listener, so
            // runCheck only runs for a logged-in user with a context.
            if (!manager.hasContext()) {
                Log.e("FundCheckManager", "handleCheck: context不能为空");
                failCheck(manager, "handleCheck: context不能为空");
                return;
            }

            if (!UserInfoManager.getInstance().isLoggedIn()) {
                ActivityNavigator.openLoginPage(manager.getContext());
                return;
            }

            runCheck(manager);
        }

        /**
         * Checkers created by the add methods are inner instances of the manager they run on, so
         * there manager and FundCheckManager.this are the same object.
         */
        public final void proceedNext(FundCheckManager manager) {
            manager.runNext();
        }
    }

    public interface CheckListener {
        void onPassed();
        void onError(String msg);
    }

    /**
     * Returning true from either method takes over that action. Returning false lets the checker
     * run its default step: opening a page, proceeding, or stopping.
     */
    public interface CheckResultListener<T> {
        boolean onConfirm(FundCheckManager manager, T data);

        boolean onCancel(FundCheckManager manager, T data);
    }

    class LoginChecker extends FundChecker {
        @Override
        public void runCheck(FundCheckManager manager) {
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            // handleCheck has already redirected logged-out users, so this normally proceeds. The
            // login branch only starts the login activity, and the chain does not continue.
            if (!userInfoManager.isLoggedIn()) {
                Intent i = new Intent(getContext(), PYLoginActivity.class);
                getContext().startActivity(i);
            } else {
                proceedNext(manager);
            }
        }
    }

    class FundOpenChecker extends FundChecker {
        /**
         * When set, a pending fetch is waited for behind a loading dialog instead of showing the
         * fund-open prompt straight away.
         */
        boolean showLoading = false;

        public FundOpenChecker setShowLoading(boolean flag) {
            showLoading = flag;
            return this;
        }

        @Override
        public void runCheck(final FundCheckManager manager) {
            if (FundCheckManager.isCheckPassed()) {
                proceedNext(manager);
                return;
            }
            // With loading on and no cached result, it waits for a fresh fetch. Cancelling the
            // loading dialog only hides it, and the callback still runs when the events arrive.
            if (showLoading && fetchPending) {
                final LoadingDialog loadingDialog = LoadingDialog.create(FundCheckManager.this.getContext());
                loadingDialog.configureCancelable(true);
                loadingDialog.show();
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        loadingDialog.dismiss();
                    }
                });
                FundCheckManager.this.startFundCheck(new CheckCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        loadingDialog.dismiss();
                        // A false flag means there is no fund account, so the user is asked to
                        // open one instead of continuing.
                        if (!result) {
                            showFundOpenDialog(manager);
                        } else {
                            proceedNext(manager);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failed fetch fails the whole chain and drops the remaining checkers.
                        // This includes the -2 login case, which also reaches this callback.
                        loadingDialog.dismiss();
                        failCheck(manager, msg);
                        FundCheckManager.this.clearCheckers();
                    }

                    @Override
                    public void onComplete() {
                        // Fired after the service's Beacon. Clearing the callback keeps later
                        // fetch events from reaching this checker.
                        loadingDialog.dismiss();
                        FundCheckManager.this.clearCallback();
                    }
                });
                return;
            }

            // Reached when loading is off or the cache holds a false result. With loading off and
            // a fetch still pending, the prompt appears without waiting for the result.
            showFundOpenDialog(manager);
        }

        void showFundOpenDialog(final FundCheckManager manager) {
            PYAlertDialog.create(FundCheckManager.this.getContext(), R.string.fund_open, 0, 18,
                    new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            // Unless the listener handles confirm, PYNormalActivity opens with
                            // 265. The chain does not continue in either case.
                            if (confirmAction(0, manager, null)) {
                                return true;
                            }

                            PYNormalActivity.start(FundCheckManager.this.getContext(), 265);
                            return true;
                        }
                    }).show();
        }
    }

    class RiskTestMissingNoticeChecker extends FundChecker {
        @Override
        public void runCheck(final FundCheckManager manager) {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // A risk score of 0 or less, or missing user info, counts as no risk test taken.
            boolean passed = userInfo != null && userInfo.getFundRisk() > 0;
            if (!passed) {
                PYAlertDialog.create(FundCheckManager.this.getContext(), 0, R.string.have_not_risk_test, 18,
                        new DefaultDismissCondition() {
                            @Override
                            public boolean isDismissAllowed() {
                                // The listener may take over. Otherwise the risk test opens, and
                                // the chain stops here.
                                if (confirmAction(0, manager, null)) {
                                    return true;
                                }

                                Intent i = new Intent(FundCheckManager.this.getContext(), PYRiskTestActivity.class);
                                FundCheckManager.this.getContext().startActivity(i);
                                return true;
                            }
                        }).show();
            } else {
                proceedNext(manager);
            }
        }
    }

    class RiskExpiredNoticeChecker extends FundChecker {
        @Override
        public void runCheck(final FundCheckManager manager) {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // Today's date, formatted as yyyy-MM-dd, is compared as text with the stored end time.
            // Its fixed-width, zero-padded fields make text order follow date order, so the check
            // still passes on the end day itself. An end value that starts with today's date and
            // has more characters after it also passes, because the shorter string compares lower.
            // An empty or missing end time fails.
            boolean passed = userInfo != null && !TextUtils.isEmpty(userInfo.getRiskEndTime()) &&
                    new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).compareTo(
                            userInfo.getRiskEndTime()) <= 0;
            if (!passed) {
                PYAlertDialog.create(FundCheckManager.this.getContext(), 0, R.string.risk_out_of_date, 18,
                        new DefaultDismissCondition() {
                            @Override
                            public boolean isDismissAllowed() {
                                // Unlike the other notice checkers, this one never asks the
                                // listener. Dismissing always opens the risk test, and the chain
                                // stops.
                                Intent i = new Intent(FundCheckManager.this.getContext(), PYRiskTestActivity.class);
                                FundCheckManager.this.getContext().startActivity(i);
                                return true;
                            }
                        }).show();
            } else {
                proceedNext(manager);
            }
        }
    }

    class IdentityInfoChecker extends FundChecker {

        @Override
        public void runCheck(final FundCheckManager manager) {
            final UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // The decision waits for the server's fund user type. The request is only sent once it
            // is added to RequestManager below.
            Request call =
                    RequestFactory.getInstance().getFundUserType(
                            new ResultCallback<FundUserTypeInfo>() {
                                @Override
                                public void onFailure(int errCode, String msg) {
                                    // A failed request fails the chain and drops the checkers that
                                    // have not yet run.
                                    failCheck(manager, msg);
                                    FundCheckManager.this.clearCheckers();
                                }

                                @Override
                                public void onComplete() {
                                    // This clears the manager's fetch callback, which this request
                                    // never set.
                                    FundCheckManager.this.clearCallback();
                                }

                                @Override
                                public void onSuccess(FundUserTypeInfo result) {
                                    // Only an IDENTIFY_FLAG of exactly "0" blocks. A null result,
                                    // a null flag or any other value lets the chain continue.
                                    if (result == null || !TextUtils.equals(result.getIDENTIFY_FLAG(), "0")) {
                                        proceedNext(manager);
                                    } else {
                                        // userInfo was read before the request was sent. When it
                                        // was missing, a generic form of address is used in the
                                        // tip.
                                        String userName = userInfo != null ? userInfo.getRealName() : "用户";
                                        showCompleteInfoDialog(manager, userName);
                                    }
                                }
                            });
            RequestManager.INSTANCE.add(call);
        }

        private void showCompleteInfoDialog(final FundCheckManager manager, final String userName) {
            PYAlertDialog.createWithText(FundCheckManager.this.getContext(), StringUtils.getString(R.string.warm_tips),
                    StringUtils.getString(R.string.compelete_user_info_tips, userName),18, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            // The default confirm opens the user info page and empties the queue,
                            // so no later checker runs when the user returns.
                            if (confirmAction(0, manager, null)) {
                                return true;
                            }

                            ActivityNavigator.openUserInfo(FundCheckManager.this.getContext(), 16, null);
                            FundCheckManager.this.clearCheckers();
                            return true;
                        }
                    })
                    .setPositiveText("完善我的信息").setNegativeText("关闭")
                    .configureCancelable(false)
                    .show();
        }
    }

    class ContractConfirmChecker extends FundChecker {

        private String maxRiskType;

        public ContractConfirmChecker(List<FundCombDataInfo> combInfo) {
            // Finds the highest RISKTYPE with StringUtils.compare, starting from "0". The >= test
            // lets a later equal value replace an earlier one. If compare ranks "4" above "2" and
            // "3", the list "2","4","3" yields "4". An empty or null list leaves "0". The value is
            // fixed here, so later changes to the list are not seen.
            String r = "0";
            if (!ListUtil.isEmpty(combInfo)) {
                for (FundCombDataInfo fund : combInfo) {
                    if (StringUtils.compare(fund.getRISKTYPE(), r) >= 0) {
                        r = fund.getRISKTYPE();
                    }
                }
            }

            maxRiskType = r;
        }

        @Override
        public void runCheck(final FundCheckManager manager) {
            // A suitable highest risk level skips the dialog. Otherwise the user must confirm the
            // contract before the chain continues.
            if (FundUtil.isRiskSuitable(maxRiskType)) {
                proceedNext(manager);
                return;
            }

            SpannableStringBuilder builder =
                    MultiSpanUtil.create(R.string.investor_confirm_contract_content)
                            .select(R.string.investor_confirm_contract_keyword)
                            .colorRes(R.color.color_black3)
                            .build();

            PYAlertDialog.createWithText(getContext(),
                    StringUtils.getString(R.string.investor_confirm_contract_title),
                    builder.subSequence(0, builder.length()),
                    18, new DefaultDismissCondition(){
                @Override
                public boolean isDismissAllowed() {
                    // Unless the listener takes over, confirming continues the chain.
                    if (confirmAction(0, manager, null)) {
                        return true;
                    }
                    proceedNext(manager);
                    return true;
                }
            })
                    .setPositiveTextRes(R.string.complete_confirm)
                    .setNegativeTextRes(R.string.cancel)
                    .setPositiveColorRes(R.color.colorBlue)
                    .show();
        }
    }

    class ContractReconfirmChecker extends FundChecker{
        private String maxRiskType;

        public ContractReconfirmChecker(List<FundCombDataInfo> filterFund) {
            // Uses the same highest-risk scan as ContractConfirmChecker, applied to the funds
            // passed in.
            String r = "0";
            if (!ListUtil.isEmpty(filterFund)){
                for (FundCombDataInfo dataInfo:filterFund){
                    if (StringUtils.compare(dataInfo.getRISKTYPE(),r)>=0){
                        r = dataInfo.getRISKTYPE();
                    }
                }
            }

            maxRiskType = r;
        }

        @Override
        public void runCheck(final FundCheckManager manager) {
            if (FundUtil.isRiskSuitable(maxRiskType)){
                proceedNext(manager);
                return;
            }

            // Unlike the first confirmation, the whole message is bold.
            SpannableStringBuilder builder = MultiSpanUtil
                    .create(R.string.investor_confirm_contract_again_content)
                    .selectAll()
                    .bold(true)
                    .colorRes(R.color.color_black3)
                    .build();

            PYAlertDialog.createWithText(getContext(),
                    StringUtils.getString(R.string.investor_confirm_contract_again_title),
                    builder,
                    18, new DefaultDismissCondition(){
                @Override
                public boolean isDismissAllowed() {
                    if (confirmAction(0, manager, null)) {
                        return true;
                    }

                    proceedNext(manager);
                    return true;
                }
            })
                    .setPositiveTextRes(R.string.confirm_continue)
                    .setNegativeTextRes(R.string.cancel)
                    .setPositiveColorRes(R.color.colorBlue)
                    .show();
        }
    }

    public class RiskMismatchChecker extends FundChecker {

        List<FundCombDataInfo> combData;
        String maxRiskType;

        public RiskMismatchChecker(List<FundCombDataInfo> combData) {
            // Keeps the list for the per-fund messages and works out its highest RISKTYPE the same
            // way the contract checkers do.
            this.combData = combData;
            String r = "0";
            if(!ListUtil.isEmpty(combData)) {
                for(FundCombDataInfo fund : combData) {
                    if(StringUtils.compare(fund.getRISKTYPE(), r) >= 0) {
                        r = fund.getRISKTYPE();
                    }
                }
            }
            this.maxRiskType = r;
        }

        @Override
        public void runCheck(final FundCheckManager manager) {
            // An empty combination has nothing to mismatch, so the chain continues.
            if(ListUtil.isEmpty(combData)) {
                proceedNext(manager);
                return;
            }
            // 如果风险相匹配
            if(FundUtil.isRiskSuitable(maxRiskType)) {
                proceedNext(manager);
                return;
            }

            if(ListUtil.isEmpty(combData)) {
                failCheck(manager, "基金组合为空");
                return;
            }
            // 如果用户是保守型无法购买基金
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // A user risk level of 1 gets a blocking notice, and no checker runs after it.
            if(userInfo != null && userInfo.getFundRisk() == 1) {
                showInvestorInvalidDialog(manager);
                return;
            }

            // Collects each fund whose own risk type does not suit the user, giving its name, code
            // and level name. The separator is added before every collected entry except the one
            // at index 0.
            StringBuilder fundsNotFitString = new StringBuilder();
            for (int i = 0; i < combData.size(); i++) {
                FundCombDataInfo dataInfo = combData.get(i);
                if (!FundUtil.isRiskSuitable(dataInfo.getRISKTYPE())) {
                    if (i != 0) {
                        fundsNotFitString.append("、");
                    }
                    fundsNotFitString.append(String.format(Locale.getDefault(),
                            "%1$s（代码：%2$s）风险或服务等级为（%3$s）",
                            dataInfo.getMEMFUNDNAME(),
                            dataInfo.getMEMFUNDCODE(),
                            FundUtil.getRiskLevelTypeName(dataInfo.getRISKTYPE())));
                }
            }

            // If no single fund turns out unsuitable even though the highest type did, the chain
            // continues.
            if (TextUtils.isEmpty(fundsNotFitString)) {
                proceedNext(manager);
                return;
            }

            String riskName = UserInfoManager.getInstance().getFundRiskText();
            // Each bracketed level name, the user's level sentence and the loss warning are
            // colored darker than the rest of the text.
            showRiskMismatchDialog(manager, MultiSpanUtil
                    .create(R.string.fund_comb_risk_not_fit,
                            fundsNotFitString.toString(),
                            riskName)
                    .select("（高）").colorRes(R.color.color_black1)
                    .select("（中高）").colorRes(R.color.color_black1)
                    .select("（中）").colorRes(R.color.color_black1)
                    .select("（中低）").colorRes(R.color.color_black1)
                    .select("（低）").colorRes(R.color.color_black1)
                    .select("，您当前风险等级为（" + riskName + "）").colorRes(R.color.color_black1)
                    .select("购买该组合，可能导致您承担超出自身承受能力损失以及不利后果。")
                    .colorRes(R.color.color_black1)
                    .build(ToastUtil.getColor(R.color.color_black2)));
        }

        private void showInvestorInvalidDialog(final FundCheckManager manager) {
            // Only called after userInfo was found non-null. The message names the user by real
            // name.
            SpannableStringBuilder contentBuilder = MultiSpanUtil
                    .create(R.string.fund_comb_risk_invalided, UserInfoManager.getInstance().getUserInfo().getRealName())
                    .select("保守型").colorRes(R.color.color_black1)
                    .build(ToastUtil.getColor(R.color.color_black2));

            PYAlertDialog.createWithText(getContext(), StringUtils.getString(R.string.warm_tips),
                    contentBuilder, 16, new DefaultDismissCondition(){
                        @Override
                        public boolean isDismissAllowed() {
                            // Any dismissal empties the queue without proceeding, so the purchase
                            // stops here.
                            manager.clearCheckers();
                            return true;
                        }
                    })
                    .setPositiveTextRes(R.string.confirm)
                    .setPositiveColorRes(R.color.colorBlue)
                    .show();
        }

        private void showRiskMismatchDialog(final FundCheckManager manager, SpannableStringBuilder contentBuilder) {
            // isDismissAllowed continues the chain. isOutsideDismissAllowed sends the user to the
            // risk test and drops the remaining checkers. Neither path asks the listener.
            PYAlertDialog.createWithText(getContext(),
                    StringUtils.getString(R.string.risk_not_fit_warn_title),
                    contentBuilder, 18, new DismissCondition() {

                        @Override
                        public boolean isDismissAllowed() {
                            proceedNext(manager);
                            return true;
                        }

                        @Override
                        public boolean isOutsideDismissAllowed() {
                            ActivityNavigator.openRiskTest(getContext());
                            manager.clearCheckers();
                            return true;
                        }
                    })
                    .setPositiveTextRes(R.string.continue_trading)
                    .setNegativeTextRes(R.string.re_test_risk_level)
                    .setPositiveColorRes(R.color.colorBlue)
                    .show();
        }
    }

    public class HighRiskCombChecker extends FundChecker {
        String maxRiskType = "0";
        FundCombInfo combInfo;
        public HighRiskCombChecker(FundCombInfo combInfo) {
            // Works out the highest RISKTYPE across the combination's GROUPDATA. It stays at "0"
            // when the combination or its data is missing.
            this.combInfo = combInfo;
            if (combInfo != null && !ListUtil.isEmpty(combInfo.getGROUPDATA())) {
                for (FundCombDataInfo fund : combInfo.getGROUPDATA()) {
                    if (StringUtils.compare(fund.getRISKTYPE(), maxRiskType) >= 0) {
                        maxRiskType = fund.getRISKTYPE();
                    }
                }
            }
        }

        @Override
        public void runCheck(final FundCheckManager manager) {
            if (combInfo == null) {
                failCheck(manager, "数据为空");
                return;
            }
            // 如果用户风险等级满足条件
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // Users below risk level 5 continue without the high-risk notice. Only level 5 and
            // above, or a user without info, reach the checks below.
            if(userInfo != null && userInfo.getFundRisk() < 5) {
                proceedNext(manager);
                return;
            }

            // 如果基金的风险等级不高，则继续
            if (!FundUtil.isRiskLevelFiveText(maxRiskType)) {
                proceedNext(manager);
                return;
            }

            final List<FundCombDataInfo> data = combInfo.getGROUPDATA();
            if (ListUtil.isEmpty(data)) {
                failCheck(manager, "基金组合为空");
                return;
            }

            // Lists only the level-five funds, by name and code. As in RiskMismatchChecker, the
            // separator depends on the index, not on whether an entry was already added.
            StringBuilder fundsNotFitString = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                FundCombDataInfo dataInfo = data.get(i);
                if (FundUtil.isRiskLevelFiveText(dataInfo.getRISKTYPE())) {
                    if (i != 0) {
                        fundsNotFitString.append("、");
                    }
                    fundsNotFitString.append(String.format(Locale.getDefault(),
                            "%1$s（代码：%2$s）",
                            dataInfo.getMEMFUNDNAME(),
                            dataInfo.getMEMFUNDCODE()));
                }
            }

            if (TextUtils.isEmpty(fundsNotFitString)) {
                proceedNext(manager);
                return;
            }
            SpannableStringBuilder largeGradeString =
                    MultiSpanUtil.create(fundsNotFitString)
                            .select("（高）")
                            .colorRes(R.color.color_black1)
                            .build(ToastUtil.getColor(R.color.color_black2));

            // The listed funds are inserted into the tips text. Confirming continues the chain
            // without asking the listener.
            PYAlertDialog.createWithText(getContext(),
                    StringUtils.getString(R.string.fund_high_risk_tips_title),
                    StringUtils.getString(R.string.fund_comb_hight_risk_tips, largeGradeString),
                    18, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            proceedNext(manager);
                            return true;
                        }
                    })
                    .setNegativeTextRes(R.string.abandon_trading)
                    .setPositiveTextRes(R.string.continue_buying)
                    .show();
        }
    }

    class RiskExpiredChecker extends FundChecker {
        @Override
        public void runCheck(final FundCheckManager manager) {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            boolean passed = userInfo != null && !TextUtils.isEmpty(userInfo.getRiskEndTime()) &&
                    new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).compareTo(
                            userInfo.getRiskEndTime()) <= 0;
            if (!passed) {
                // Shows the dialog on the app's current activity rather than on the manager's
                // context. Confirm only informs the listener and does not proceed, so continuing
                // is left to the listener. The other path informs the listener through
                // cancelAction, then opens the risk test.
                PYAlertDialog.create(PYTApp.getInstance().getCurrentActivity(), 0, R.string.risk_out_of_date, 18,
                        new DefaultDismissCondition() {
                            @Override
                            public boolean isDismissAllowed() {
                                confirmAction(0, manager, null);
                                return true;
                            }

                            @Override
                            public boolean isOutsideDismissAllowed() {
                                cancelAction(0, manager, null);
                                Intent i = new Intent(FundCheckManager.this.getContext(), PYRiskTestActivity.class);
                                FundCheckManager.this.getContext().startActivity(i);
                                return true;
                            }
                        })
                        .setPositiveText("下次再做")
                        .setNegativeText("重新测评")
                        .show();
            } else {
                proceedNext(manager);
            }
        }
    }

    public class RiskTestMissingChecker extends FundChecker {
        @Override
        public void runCheck(final FundCheckManager manager) {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // Follows the same dialog flow as RiskExpiredChecker, but it is triggered by a risk
            // score of 0 or less, or missing user info, rather than an expired test.
            boolean passed = userInfo != null && userInfo.getFundRisk() > 0;
            if (!passed) {
                PYAlertDialog.create(PYTApp.getInstance().getCurrentActivity(), 0, R.string.have_not_risk_test, 18,
                        new DefaultDismissCondition() {
                            @Override
                            public boolean isDismissAllowed() {
                                confirmAction(0, manager, null);
                                return true;
                            }

                            @Override
                            public boolean isOutsideDismissAllowed() {
                                cancelAction(0, manager, null);
                                Intent i = new Intent(FundCheckManager.this.getContext(), PYRiskTestActivity.class);
                                FundCheckManager.this.getContext().startActivity(i);
                                return true;
                            }
                        })
                        .setPositiveText("下次再做")
                        .setNegativeText("立即进行")
                        .show();
            } else {
                proceedNext(manager);
            }
        }
    }
}
