/*
 * Shows a confirmation screen for buying a fund combination and then submits the purchase.
 * buildArguments packs the name, code, combination info, card and amount into a Bundle, and
 * onGetArguments unpacks it into fields that every later step reads. initViews renders the title,
 * the total and one row per member fund, and loadNetData fetches the service charge. The OK button
 * opens a password dialog that hands the entered text to submitOrder, which sends the order and
 * opens a success, failure or partial-failure screen depending on the returned status. Cancel only
 * calls back().
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.FundCombBuyResultInfo;
import com.belvitix.puyitou.model.FundCombDataInfo;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationPurchaseRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.GroupPurchaseChargeRequest;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.List;

public class PYFundCombBuyConfirmFragment extends BaseFragment {

    @BindView(R.id.tv_fund_comb_name)
    TextView mFundCombName;
    @BindView(R.id.ll_fund_plan_group)
    LinearLayout mLlFundPlanGroup;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_service_charg)
    TextView mTvServiceCharg;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Set once from the arguments; fundGroupCode is sent with both requests.
     */
    String fundGroupName;
    String fundGroupCode;

    FundCombInfo fundCombInfo;
    MyCard myCard;
    /**
     * Total purchase amount: sent to the server as Double.toString(amount) and multiplied by each
     * member fund's percent for its row.
     */
    double amount;


    public static PYFundCombBuyConfirmFragment newInstance(Bundle arguments) {
        PYFundCombBuyConfirmFragment f = new PYFundCombBuyConfirmFragment();
        f.setArguments(arguments);
        return f;
    }

    /**
     * The keys used here must match the ones read back in onGetArguments, or the values come back
     * null or -1.
     */
    public static Bundle buildArguments(String fundGroupName, String fundGroupCode, FundCombInfo fundCombInfo, MyCard myCard, double amount) {
        Bundle arguments = new Bundle();
        arguments.putString("fundGroupName", fundGroupName);
        arguments.putString("fundGroupCode", fundGroupCode);
        arguments.putSerializable("info", fundCombInfo);
        arguments.putParcelable("card", myCard);
        arguments.putDouble("amount", amount);

        return arguments;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        fundGroupName = arguments.getString("fundGroupName");
        fundGroupCode = arguments.getString("fundGroupCode");
        fundCombInfo = (FundCombInfo) arguments.getSerializable("info");
        myCard = arguments.getParcelable("card");
        // A missing "amount" key yields the default -1, which the check below treats as absent.
        amount = arguments.getDouble("amount", -1);

        // Leaves the screen when the info, card, amount or group code is missing; fundGroupName is
        // not checked.
        if (fundCombInfo == null || myCard == null || amount == -1 || TextUtils.isEmpty(fundGroupCode)) back();
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_plan_buy_confirm;
    }

    @Override
    protected void initViews() {
        setTitleText(StringUtils.getString(R.string.fund_plan_buy_confirm, new Object[]{fundGroupName}));

        mFundCombName.setText(fundGroupName);

        // Fills the fund rows from the combination's member list; an empty list leaves the group
        // with no rows.
        bindFundPlans(fundCombInfo.getGROUPDATA());

        mTvAmount.setText(StringUtils.getString(R.string.money_yuan, new Object[]{MoneyUtils.formatMoney(amount)}));

    }

    @Override
    protected void loadNetData() {

        GroupPurchaseChargeRequest request = new GroupPurchaseChargeRequest();
        // The amount goes out as Java's double text, so 1000 is sent as "1000.0".
        request.setApplyMoney(Double.toString(amount));
        request.setChannelId(myCard.getCHANNEL_ID());
        request.setGroupCode(fundGroupCode);
        request.setCallback(new RequestCallback<String>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<String> result) {
                // The charge returned by the server is shown as-is inside the yuan format, without
                // going through formatMoney as the total does.
                mTvServiceCharg.setText(StringUtils.getString(R.string.money_yuan, new Object[]{result.getData()}));
            }

            @Override
            public void onFinish(Request httpCall, @Nullable ApiResult<String> result) {
                super.onFinish(httpCall, result);
                // Hides the progress bar in onFinish rather than in onSuccess, so hiding it does
                // not depend on a successful result.
                ViewVisibilityUtil.setVisibility(View.GONE, new View[]{mProgressBar});
            }
        });
        request.start();
    }

    /**
     * Bound to the cancel button through the view binding, so Cancel and the fragment's own back()
     * share one path.
     */
    @OnClick(R.id.btn_cancel)
    @Override
    public void back() {
        super.back();
    }

    @OnClick(R.id.btn_ok)
    void buy() {
        // The callback does not check the text itself; it forwards the password to submitOrder and
        // returns true.
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String text) {
                submitOrder(text);
                return true;
            }
        });
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Each later check runs only if no earlier one matched, so at most one showDialog,
        // showToast or showPopupMenu call is made per click.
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

    private void submitOrder(String tradePass) {
        // The amount, channel, account, card and group code all come from the fields set in
        // onGetArguments; only the password is new here.
        CombinationPurchaseRequest request = new CombinationPurchaseRequest.PurchaseBuilder()
                .withApplyAmount(Double.toString(amount))//购买金额
                //渠道id
                .withChannelId(myCard.getCHANNEL_ID())
                //资金账号
                .withMoneyAccount(myCard.getMONEY_ACCOUNT())
                //银行卡号
                .withBankCardNo(myCard.getBANK_CARD_NO())
                //交易密码
                .withTradePass(tradePass)
                //基金组合编号
                .withGroupCode(fundGroupCode)
                //渠道名称
                .withChannelName(myCard.getCHANNEL_NAME())
                //购买标志
                .withBuyFlag(1)
                //是否处理风险协议
                .withHighRiskWarn(1)
                //风险提示标识
                .withRiskWarnFlag(1)
                .build();
        request.setCallback(new RequestCallback<FundCombBuyResultInfo>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<FundCombBuyResultInfo> result) {
                FundCombBuyResultInfo data = result.getData();
                // A success response with no data shows a toast and opens no result screen.
                if (data == null) {
                    ToastUtil.showToast( "返回为空");
                    return;
                }

                // Each status opens the buy screen with its own number and argument Bundle; a
                // status other than "1", "0" or "2" opens nothing.
                if (TextUtils.equals(data.getPURCHASESTATUS(), "1")) {
                    //全部成功
                    ActivityNavigator.openFundCombBuy(getContext(), 293, PYFundCombBuySuccessFragment.createArguments(data));
                    // Only the full-success branch closes this confirmation screen; the failure
                    // branches leave it underneath the result screen.
                    back();
                } else if (TextUtils.equals(data.getPURCHASESTATUS(), "0")) {
                    //全部失败
                    ActivityNavigator.openFundCombBuy(getContext(), 294, PYFundCombBuyFailedFragment.buildArguments(result.getErrorMessage()));
                } else if (TextUtils.equals(data.getPURCHASESTATUS(), "2")) {
                    //部分失败，部分成功
                    ActivityNavigator.openFundCombBuy(getContext(), 295, PYFundCombBuyPartFailedFragment.buildArguments(data));
                }
            }

            @Override
            public void onError(Request httpCall, ApiResult<FundCombBuyResultInfo> result, int httpStatus, String errorMsg) {
                super.onError(httpCall, result, httpStatus, errorMsg);
                // Transport or API errors reuse the full-failure screen and show the error message
                // passed to onError.
                ActivityNavigator.openFundCombBuy(getContext(), 294, PYFundCombBuyFailedFragment.buildArguments(errorMsg));
            }
        });
        request.startSilently(true);
    }


    void bindFundPlans(List<FundCombDataInfo> list) {
        // A null or empty list returns early and leaves any existing rows untouched.
        if (ListUtil.isEmpty(list)) return;

        int currentCount = mLlFundPlanGroup.getChildCount();
        if (currentCount > 0) {

            // Existing rows are rebound in place, with row i showing list item i.
            for (int i = 0; i < currentCount; i++) {
                View child = mLlFundPlanGroup.getChildAt(i);
                bindPlanItem(list.get(i), child);
            }
        }

        // For example, 2 existing rows and 5 funds give extra = 3, so items 2 to 4 get new rows.
        // When the list has no more items than there are rows, extra is zero or negative and
        // nothing is inflated.
        int extra = list.size() - currentCount;
        for (int i = 0; i < extra; i++) {
            View view = View.inflate(getContext(), R.layout.item_fund_buy_confirm, null);
            view = bindPlanItem(list.get(currentCount + i), view);
            // bindPlanItem returns null only for a null view, and such a row is not added.
            if (view != null) mLlFundPlanGroup.addView(view);
        }
    }

    View bindPlanItem(FundCombDataInfo data, View view) {
        if (view == null) return view;

        TextView mTvName = view.findViewById(R.id.tv_fund_buy_confirm_name);
        TextView mTvAmount = view.findViewById(R.id.tv_fund_buy_confirm_amount);
        FontManager.getInstance().applyFont(mTvAmount);

        if (mTvName != null) mTvName.setText(data.getMEMFUNDNAME());
        // Each row shows the total times the fund's percent value: for example, 1000 × 0.3 gives
        // 300, which is passed to formatMoney. Null lookups are skipped so that a layout missing
        // one text view still binds the other.
        if (mTvAmount != null) mTvAmount.setText(StringUtils.getString(R.string.money_yuan, new Object[]{MoneyUtils.formatMoney(amount * data.getMEMFUNDPERCENT())}));

        return view;
    }
}
