/*
 * Form for adding or changing one asset entry under a first-level account, and for deleting the
 * entry in Modify mode. createArguments packs the mode, asset type and UserAssetDic;
 * onGetArguments reads them, initViews fills the form for the mode, and loadNetData fetches the
 * second-level accounts the entry may belong to. The commit button is enabled only while both the
 * amount and the chosen account are non-empty. A commit or delete that succeeds posts a Constants
 * event and starts PYWealthAssetManagerActivity.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Constants;
import com.belvitix.puyitou.model.UserAssetDic;
import com.belvitix.puyitou.net.http.newrequest.account.AccountOperatingRequest;
import com.belvitix.puyitou.net.http.newrequest.account.DeleteAssetRequest;
import com.belvitix.puyitou.net.http.newrequest.account.SecondAccountListRequest;
import com.belvitix.puyitou.widget.popup.BottomSheetPopup;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;

import android.support.v4.util.Pair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.List;

/**
 * 资产编辑页面
 */

public class PYWealthModifyFragment extends BaseFragment {
    /**
     * initViews chooses setupAddMode or setupModifyMode from these values; any other value closes
     * the page.
     */
    @IntDef({Type.Add, Type.Modify})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int Add = 0;
        int Modify = 1;
    }

    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_belong)
    TextView mTvBelong;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_yuan)
    TextView mTvYuan;
    @BindView(R.id.tv_ps)
    TextView mTvPs;
    @BindView(R.id.et_ps)
    EditText mEtPs;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private int type;
    private UserAssetDic assetDic;
    private String assetType;
    private SecondAccountListRequest accountRequest;
    /**
     * Integer.MIN_VALUE means no account has been chosen yet; onAccountsLoaded auto-selects only
     * while this value holds.
     */
    private int selectedAccountId = Integer.MIN_VALUE;
    /**
     * Stays null until a load returns a non-empty list; after that, tapping tv_belong opens the
     * picker instead of loading again.
     */
    private List<UserAssetDic> secondAccounts;
    /**
     * Created on first use and then reused, which is why showBelongPicker clears it before adding
     * items.
     */
    private BottomSheetPopup accountPicker;

    /**
     * Returns only the bundle so the list page can pass it to a navigator; newInstance wraps that
     * same bundle.
     */
    public static Bundle createArguments(@Type int type, UserAssetDic userAssetDic, String assetType) {
        //存储数据到fragment
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("asset_type", assetType);
        args.putParcelable("asset_dic", userAssetDic);
        return args;
    }

    public static PYWealthModifyFragment newInstance(Bundle arguments) {
        PYWealthModifyFragment fragment = new PYWealthModifyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick({R.id.btn_commit, R.id.tv_belong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The same request serves both add and modify; type is sent as "0" or "1". The
                // button is enabled only while isFormFilled holds. An amount that is not a
                // number sends nothing.
                String amount = formatAmount(this.mEtAmount.getText().toString().trim());
                if (amount == null) {
                    break;
                }
                // Every place that sets mTvBelong's text also sets selectedAccountId, so an
                // enabled button always carries a chosen id.
                new AccountOperatingRequest(
                        String.valueOf(this.selectedAccountId),
                        amount,
                        this.mEtPs.getText().toString().trim(),
                        this.assetType,
                        String.valueOf(this.type),
                        this.assetDic.getAssetId()
                ).setCallback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(Request call, ApiResult<String> result) {
                        EventBusUtils.post(new Constants());
                        PYWealthAssetManagerActivity.start(getActivity());
                    }
                }).startSilently(true);
                break;
            case R.id.tv_belong:
                // Before the list has loaded, a tap only starts another load; the picker appears
                // on the next tap.
                if (this.secondAccounts != null) {
                    showBelongPicker();
                } else {
                    loadAccounts();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Normalises the amount through BigDecimal, e.g. "1e3" becomes "1000" and "12.50" stays
     * "12.50". Empty input is sent as "", and input that is not a number gives null.
     */
    private String formatAmount(String money) {
        if (HtmlTextUtil.isEmpty(money)) {
            return "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(money);
            return bigDecimal.toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        // A missing type reads as -1, which initViews treats as unknown and closes the page.
        this.type = bundle.getInt("type", -1);
        this.assetDic = bundle.getParcelable("asset_dic");
        this.assetType = bundle.getString("asset_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_modify;
    }

    @Override
    protected void initViews() {
        // The watchers are attached before the mode setup so the text filled in by Modify mode
        // already enables the button.
        this.mEtAmount.addTextChangedListener(inputWatcher);
        this.mTvBelong.addTextChangedListener(inputWatcher);
        switch (this.type) {
            case Type.Add:
                setupAddMode();
                break;
            case Type.Modify:
                setupModifyMode();
                break;
            default:
                back();
        }
    }

    @Override
    protected void loadNetData() {
        loadAccounts();
    }

    private void setupAddMode() {
        setTitleText("添加" + this.assetDic.getFirstAccountName());
        this.mBtnCommit.setText("确定");
        this.mTvYuan.setVisibility(View.VISIBLE);
    }

    private void setupModifyMode() {
        setTitleMode(18);
        setTitleText("修改" + this.assetDic.getFirstAccountName());
        this.mTvYuan.setVisibility(View.VISIBLE);
        this.mTvBelong.setText(this.assetDic.getSecondAccountName());
        // Presetting the id stops onAccountsLoaded from replacing the existing choice. A
        // non-numeric id makes Integer.valueOf throw.
        this.selectedAccountId = Integer.valueOf(this.assetDic.getSecondAccountId());
        // Shows the stored amount in plain notation, without an exponent.
        this.mEtAmount.setText(new BigDecimal(this.assetDic.getAmount()).toPlainString());
        this.mEtPs.setText(this.assetDic.getMark());
        this.mBtnCommit.setText("确认修改");
        if (getTitleBarView() != null) {
            getTitleBarView().setRightText("删除本条");
        }
    }

    @Override
    public void onTitleRightClick() {
        if (Type.Modify == this.type) {
            // Only Modify has an entry to delete; in Add mode the title button does nothing.
            new DeleteAssetRequest(this.assetDic.getAssetId()).setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(Request call, ApiResult<String> result) {
                    EventBusUtils.post(new Constants());
                    PYWealthAssetManagerActivity.start(getActivity());
                }
            }).startSilently(true);
        }
    }

    private boolean isFormFilled() {
        // TextUtils.isEmpty treats null and "" alike, so an amount of only spaces still counts as
        // filled here.
        return !TextUtils.isEmpty(this.mEtAmount.getText()) && !TextUtils.isEmpty(this.mTvBelong.getText());
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either field, keeping the button in step with isFormFilled.
            mBtnCommit.setEnabled(isFormFilled());
        }
    };

    private void loadAccounts() {
        // The request is built once from the asset type and first account, then restarted on each
        // call.
        if (this.accountRequest == null) {
            this.accountRequest = new SecondAccountListRequest(this.assetType, this.assetDic.getFirstAccountId());
            this.accountRequest.setCallback(new RequestCallback<UserAssetDic>() {
                @Override
                public void onSuccess(Request call, ApiResult<UserAssetDic> result) {
                    PYWealthModifyFragment.this.dismissLoadingDlg();
                    onAccountsLoaded(result);
                }
            });
        }
        this.accountRequest.startSilently(true);
    }

    private void onAccountsLoaded(ApiResult<UserAssetDic> result) {
        // There are three outcomes. Several accounts wait for the picker. A single account is
        // taken at once if none is chosen yet. An empty list makes the entry belong to the
        // first-level account itself, with tv_belong disabled. For example, in Add mode with one
        // account, mTvBelong gets its name, which can enable the button.
        if (result.getList().size() > 0) {
            this.secondAccounts = result.getList();
            if (this.selectedAccountId == Integer.MIN_VALUE && this.secondAccounts.size() == 1) {
                this.mTvBelong.setEnabled(true);
                this.mTvBelong.setText(this.secondAccounts.get(0).getSecondAccountName());
                this.selectedAccountId = Integer.valueOf(this.secondAccounts.get(0).getSecondAccountId());
            }
        } else {
            this.mTvBelong.setEnabled(false);
            this.mTvBelong.setText(this.assetDic.getFirstAccountName());
            this.selectedAccountId = Integer.valueOf(this.assetDic.getFirstAccountId());
        }
    }

    private void showBelongPicker() {
        if (this.accountPicker == null) {
            this.accountPicker = new BottomSheetPopup(getActivity());
        }
        this.accountPicker.clearItems();
        // Parallel arrays: index i in names and ids describes the same account.
        String[] accountNames = new String[this.secondAccounts.size()];
        int[] accountIds = new int[this.secondAccounts.size()];

        for (int index = 0; index < accountNames.length; index++) {
            accountNames[index] = this.secondAccounts.get(index).getSecondAccountName();
            // An account without an id stops the whole picker, so nothing is shown.
            if (HtmlTextUtil.isEmpty(this.secondAccounts.get(index).getSecondAccountId())) {
                return;
            }
            accountIds[index] = Integer.valueOf(this.secondAccounts.get(index).getSecondAccountId());
        }

        if (accountNames.length > 0) {
            this.accountPicker.addItems(accountIds, accountNames);
            this.accountPicker.setOnItemSelectListener(new BottomSheetPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(Pair<Integer, String> item) {
                    // Setting the text runs inputWatcher, so choosing an account can enable the
                    // button.
                    mTvBelong.setText(item.second);
                    selectedAccountId = item.first;
                    accountPicker.dismiss();
                }
            });
            this.accountPicker.showPopupWindow();
        }
    }
}
