/*
 * Screen for redeeming a whole fund combination. The Bundle from createArguments carries a
 * MyCombination and a CombinationItem; onGetArguments reads them and calls back() when the
 * combination has no holdings. initViews lists each holding with its available shares. loadNetData
 * asks for the redemption's transaction and confirm dates to fill the tip, then hides the progress
 * bar. Tapping redeem opens a trade-password dialog whose text goes to submitRedeem, which posts
 * the redemption and opens one of three pages: a status page on success, a partial-failure page
 * when the error body's status is 1, and a failure status page otherwise.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.CombRedeem;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.model.FundCombConfirmDateInfo;
import com.belvitix.puyitou.model.MyCombination;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationConfirmDateRequest;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationRedeemRequest;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 组合赎回
 */

public class PYCombRedeemFragment extends BaseFragment {

    public static PYCombRedeemFragment newInstance(Bundle args) {
        PYCombRedeemFragment fragment = new PYCombRedeemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn_redeem)
    Button mBtnRedeem;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private MyCombination combination;
    /**
     * Package-visible, unlike combination. It supplies the hold group code and the deposit account
     * for both requests.
     */
    CombinationItem combinationItem;

    private ListAdapter adapter;

    /**
     * The keys "combination" and "combination_item" must match those read in onGetArguments; both
     * models are Parcelable, so they can be stored in the fragment's arguments.
     */
    public static Bundle createArguments(MyCombination combination, CombinationItem combinationItem){
        Bundle args = new Bundle();
        args.putParcelable("combination", combination);
        args.putParcelable("combination_item", combinationItem);
        return args;
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);

        combinationItem = arguments.getParcelable("combination_item");

        combination = arguments.getParcelable("combination");
        // A null combination, a null holding list or an empty one all lead to back(), since the
        // screen exists to list those holdings.
        if (combination == null || combination.getHOLD_LIST() == null || combination.getHOLD_LIST().size() < 1){
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combination_redeem;
    }

    @Override
    protected void initViews() {
        // The holdings list is handed to the adapter as it is; its rows are
        // MyCombination.HOLDLISTBean items.
        adapter = new ListAdapter(getContext(), combination.getHOLD_LIST());
        mRcvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, LinearLayoutCompat.VERTICAL,
                R.dimen.divider_margin));
        mRcvList.setAdapter(adapter);
    }

    @Override
    protected void loadNetData() {
        //请求赎回日期
        CombinationConfirmDateRequest request = new CombinationConfirmDateRequest(combinationItem.getHoldGroupCode(), 2);
        // The date request uses the item's hold group code and the type argument 2; a result with
        // null data leaves the tip text unchanged.
        request.setCallback(new RequestCallback<FundCombConfirmDateInfo>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<FundCombConfirmDateInfo> result) {
                FundCombConfirmDateInfo data = result.getData();
                if (data != null){
                    showRedeemTips(data);
                }
            }

            @Override
            public void onFinish(Request httpCall, @Nullable ApiResult<FundCombConfirmDateInfo> result) {
                super.onFinish(httpCall, result);
                // The progress bar is hidden in onFinish rather than in onSuccess, so hiding it
                // does not depend on data being present.
                ViewVisibilityUtil.setVisibility(View.GONE, mProgressBar);
            }
        });
        request.start();
    }

    private void showRedeemTips(FundCombConfirmDateInfo info){
        // fund_redeem_tips is filled with the transaction date first and the confirm date second,
        // so the string's placeholders must follow that order.
        mTvTip.setText(StringUtils.getString(R.string.fund_redeem_tips, info.getTRANSDATE(), info.getCONFIRMDATE()));
    }

    @OnClick(R.id.btn_redeem)
    public void onViewClicked() {

        // validate hands any entered text straight to submitRedeem as the trade password and
        // returns true.
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getContext(), R.string.input_trade_pwd, 0, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String text) {

                submitRedeem(text);
                return true;
            }
        });

        dialog.show();
    }

    private void submitRedeem(String text){
        // Sends the hold group code, the password, the combination's transaction account and
        // branch code, and the item's deposit account. startSilently(true) starts the request, and
        // onFinish later dismisses the loading dialog.
        new CombinationRedeemRequest(combinationItem.getHoldGroupCode(),
                text, combination.getTRANSACTION_ACCOUNT_ID(), combination.getBRANCH_CODE(), combinationItem.getDepositAcct()).setCallback(new RequestCallback<CombRedeem>() {
                    @Override
                    public void onSuccess(Request httpCall, ApiResult<CombRedeem> result) {
                        // Each callback returns early once the fragment is detached, so
                        // getActivity is not used without a host.
                        if (isFragmentDetach()){
                            return;
                        }
                        CombRedeem data = result.getData();
                        if (data != null){
                            // Builds a message saying the redeemed money arrives by the arrival
                            // date in yyyy-MM-dd form, then opens page 297 with status code 1 and
                            // that message.
                            String text = "本次组合赎回最迟"+ TimeUtil.format(data.getArrivedTime(), "yyyy-MM-dd") +"前到帐";
                            ActivityNavigator.openNormalPageWithBundle(getActivity(), 297,
                                    PYCombRedeemStatusFragment.createArguments(1, text));
                        }
                    }

                    @Override
                    public void onError(Request httpCall, ApiResult<CombRedeem> result, int statusCode, String errorMessage) {
                        if (isFragmentDetach()){
                            return;
                        }
                        if (result != null){
                            try {
                                // The raw body is parsed again to read its business status. Status
                                // 1 opens the partial-failure page with the body's data parsed
                                // into a CombRedeem; any other status opens the status page with
                                // code 2, the error message and the combination item.
                                JSONObject jsonObject = new JSONObject(result.getRawBody());
                                if (jsonObject.optInt("status") == 1){
                                    ActivityNavigator.openNormalPageWithBundle(getActivity(), 304,
                                            PYCombRedeemPartFailFragment.createArguments(JsonHelper.INSTANCE.fromJson(jsonObject.optString("data"), CombRedeem.class)));
                                }else {
                                    ActivityNavigator.openNormalPageWithBundle(getActivity(), 297,
                                            PYCombRedeemStatusFragment.createArguments(2, errorMessage, combinationItem));
                                }

                                // Returning here skips the generic error handling below once a
                                // page has been opened.
                                return;
                            } catch (JSONException e) {
                                onHttpError(statusCode, errorMessage);
                            }
                        }

                        // A null result goes straight to onHttpError with the status code and
                        // message.
                        onHttpError(statusCode, errorMessage);
                    }

                    @Override
                    public void onFinish(Request httpCall, @Nullable ApiResult<CombRedeem> result) {
                        super.onFinish(httpCall, result);
                        dismissLoadingDlg();
                    }
                }).startSilently(true);
    }

    /**
     * Lists the combination's holdings, one item_combination_redeem row per HOLDLISTBean, all with
     * view type 0.
     */
    static class ListAdapter extends BaseListAdapter{

        class ViewHolder extends BaseViewHolder{

            @BindView(R.id.tv_fund_name)
            TextView tvFundName;
            @BindView(R.id.tv_amount)
            TextView tvAmount;

            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object dataItem, int position) {
                bindHolding((MyCombination.HOLDLISTBean) dataItem, position);
            }

            public void bindHolding(MyCombination.HOLDLISTBean data, int position) {
                tvFundName.setText(data.getFUND_NAME());
                // The available volume is formatted by MoneyUtils.formatMoney and placed into the
                // fen_string resource.
                tvAmount.setText(StringUtils.getString(R.string.fen_string, MoneyUtils.formatMoney(data.getAVAILABLE_VOL())));
            }
        }

        /**
         * The raw List must hold only HOLDLISTBean items, since onBindData and getViewType cast
         * each element.
         */
        public ListAdapter(@NonNull Context context, @NonNull List mData) {
            super(context, mData);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView, viewType);
        }

        @Override
        protected int getViewType(int index, @NonNull Object object) {
            return getRedeemViewType(index, (MyCombination.HOLDLISTBean) object);
        }

        protected int getRedeemViewType(int index, @NonNull MyCombination.HOLDLISTBean object) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_combination_redeem;
        }
    }
}
