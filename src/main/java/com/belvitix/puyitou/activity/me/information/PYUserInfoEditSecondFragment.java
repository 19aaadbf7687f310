/*
 * Fills a profile-editing form from a UserInfoDetail passed in the arguments, lets the user change
 * it, and sends it with RequestFactory. Job, income, debt and credit are chosen from bottom-sheet
 * lists. There are two text fields, two yes/no checkbox pairs, and an agreement checkbox whose
 * text carries a clickable residency link. Every input change calls refreshSubmitState, which
 * enables OK only when the required fields are filled, each pair has an answer and the agreement
 * box is checked. On OK, saveUserInfo copies the form into userInfo and submits it. On success it
 * opens the next screen with an investType argument.
 */
package com.belvitix.puyitou.activity.me.information;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.popup.BottomSheetPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.span.ClickableLinkSpan;

/**
 * Implements View.OnClickListener so the bound OK and Cancel buttons both route to onClick below.
 */
public class PYUserInfoEditSecondFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_work)
    TextView mTvWork;
    @BindView(R.id.ll_select_work)
    LinearLayout mLlSelectWork;
    @BindView(R.id.tv_year_income)
    TextView mTvYearIncome;
    @BindView(R.id.ll_select_year_income)
    LinearLayout mLlSelectYearIncome;
    @BindView(R.id.tv_select_has_debt)
    TextView mTvSelectHasDebt;
    @BindView(R.id.ll_select_has_debt)
    LinearLayout mLlSelectHasDebt;
    @BindView(R.id.tv_select_has_bad_credit)
    TextView mTvSelectHasBadCredit;
    @BindView(R.id.ll_select_has_bad_credit)
    LinearLayout mLlSelectHasBadCredit;
    @BindView(R.id.ed_real_controler)
    EditText mEdRealControler;
    @BindView(R.id.ll_real_controler)
    LinearLayout mLlRealControler;
    @BindView(R.id.ed_real_beneficiary)
    EditText mEdRealBeneficiary;
    @BindView(R.id.ll_real_beneficiary)
    LinearLayout mLlRealBeneficiary;
    @BindView(R.id.assets_check_yes)
    AppCompatCheckBox mAssetScaleCheckBoxYes;
    @BindView(R.id.assets_check_no)
    AppCompatCheckBox mAssetScaleCheckBoxNo;
    @BindView(R.id.invest_check_yes)
    AppCompatCheckBox mInvestorCheckBoxYes;
    @BindView(R.id.invest_check_no)
    AppCompatCheckBox mInvestorCheckBoxNo;
    @BindView(R.id.appCompatCheckBox)
    AppCompatCheckBox mAppCompatCheckBox;

    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    /**
     * The profile being edited, which may be null. In that case the views load blank, picker
     * choices are not recorded and saveUserInfo does nothing.
     */
    UserInfoDetail userInfo;

    /**
     * A single popup is shared by all four pickers, and showOptionDialog clears and refills it on
     * every open.
     */
    BottomSheetPopup optionDialog;

    /**
     * Answer codes for the two checkbox pairs: 1 when the yes box is checked, 0 when the no box is
     * checked, -1 when neither is. refreshSubmitState recomputes both, and saveUserInfo copies
     * them into userInfo.
     */
    private int assetScale = -1;
    private int investExp = -1;

    /**
     * Makes the asset pair act like radio buttons, though both may be unchecked. Checking yes
     * while no is checked unchecks no. That setChecked call re-enters this listener with isChecked
     * false, so it only reaches refreshSubmitState. Unchecking the checked box leaves the pair
     * empty, which disables submit.
     */
    private CompoundButton.OnCheckedChangeListener assetScaleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == mAssetScaleCheckBoxYes) {
                if (isChecked && mAssetScaleCheckBoxNo.isChecked()) {
                    mAssetScaleCheckBoxNo.setChecked(false);
                }
            } else {
                if (buttonView == mAssetScaleCheckBoxNo && isChecked) {
                    if (mAssetScaleCheckBoxYes.isChecked()) {
                        mAssetScaleCheckBoxYes.setChecked(false);
                    }
                }
            }
            refreshSubmitState();
        }
    };
    /**
     * Applies the same exclusive yes/no rule as assetScaleListener, here to the investor pair.
     */
    private CompoundButton.OnCheckedChangeListener investorListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == mInvestorCheckBoxYes) {
                if (isChecked && mInvestorCheckBoxNo.isChecked()) {
                    mInvestorCheckBoxNo.setChecked(false);
                }
            } else {
                if (buttonView == mInvestorCheckBoxNo && isChecked) {
                    if (mInvestorCheckBoxYes.isChecked()) {
                        mInvestorCheckBoxYes.setChecked(false);
                    }
                }
            }
            refreshSubmitState();
        }
    };

    /**
     * Only onTextChanged acts. Any edit in either text field rechecks whether submit can be
     * enabled.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Passes args straight through; onGetArguments expects a serialized UserInfoDetail under
     * "userInfoDetail".
     */
    public static PYUserInfoEditSecondFragment newInstance(
            @Nullable Bundle args) {
        PYUserInfoEditSecondFragment fragment = new PYUserInfoEditSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle argument) {
        super.onGetArguments(argument);
        // The cast yields null when the key is absent, and populateAndBind, the picker callbacks
        // and saveUserInfo check for that.
        userInfo = (UserInfoDetail) argument.getSerializable("userInfoDetail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_edit_second;
    }

    @Override
    protected void initViews() {
        optionDialog = new BottomSheetPopup(getActivity());
        mEdRealControler.addTextChangedListener(inputWatcher);
        mEdRealBeneficiary.addTextChangedListener(inputWatcher);
        // Submit starts disabled. populateAndBind ends with refreshSubmitState, which enables it
        // if the loaded data already meets every rule.
        setSubmitEnabled(false);
        populateAndBind();
    }

    @Override
    protected void loadNetData() {
    }

    private void populateAndBind() {
        boolean hasUserInfo = userInfo != null;
        // The resident wording is used only when userInfo exists and its resident type is not 2. A
        // null userInfo gets the not-resident wording.
        updateResidentNotice(hasUserInfo && userInfo.getResidentType() != 2);
        mTvWork.setText(hasUserInfo ? userInfo.getJobDetail() : null);
        mTvYearIncome.setText(hasUserInfo ? userInfo.getYearIncomeStr() : null);
        mTvSelectHasDebt.setText(hasUserInfo ? userInfo.getHasDebt() : null);
        mTvSelectHasBadCredit.setText(hasUserInfo ? userInfo.getCreditRecord() : null);
        mEdRealControler.setText(hasUserInfo ? userInfo.getRealControler() : null);
        mEdRealBeneficiary.setText(hasUserInfo ? userInfo.getRealBeneficiary() : null);

        // The checkboxes are set before their listeners are attached below, so loading data
        // triggers no exclusion and no refresh. A stored value other than 0 or 1 leaves both boxes
        // of that pair unchecked.
        if (hasUserInfo) {
            if (userInfo.getAssetScale() != -1) {
                if (userInfo.getAssetScale() == 0) {
                    mAssetScaleCheckBoxNo.setChecked(true);
                } else if (userInfo.getAssetScale() == 1) {
                    mAssetScaleCheckBoxYes.setChecked(true);
                }
            }
            if (userInfo.getInvestExp() != -1) {
                if (userInfo.getInvestExp() == 0) {
                    mInvestorCheckBoxNo.setChecked(true);
                } else if (userInfo.getInvestExp() == 1) {
                    mInvestorCheckBoxYes.setChecked(true);
                }
            }
        }

        // 事件监听
        mAppCompatCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, lets the clickable residency span in this box's text
        // receive taps. Toggling the box rechecks submit.
        mAppCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSubmitState();
            }
        });
        mAssetScaleCheckBoxYes.setOnCheckedChangeListener(assetScaleListener);
        mAssetScaleCheckBoxNo.setOnCheckedChangeListener(assetScaleListener);
        mInvestorCheckBoxYes.setOnCheckedChangeListener(investorListener);
        mInvestorCheckBoxNo.setOnCheckedChangeListener(investorListener);
        mLlSelectWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job picker stores the chosen label. The income picker below stores the index
                // instead, so its stored value depends on the order of array_year_income.
                showOptionDialog(R.array.array_work_list, mTvWork, new BottomSheetPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(Pair<Integer, String> item) {
                        if (item == null || userInfo == null) {
                            return;
                        }
                        userInfo.setJobDetail(item.second);
                    }
                });
            }
        });
        mLlSelectYearIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(R.array.array_year_income, mTvYearIncome, new BottomSheetPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(Pair<Integer, String> item) {
                        if (item == null || userInfo == null) {
                            return;
                        }
                        // item.first is the position in the string array, because showOptionDialog
                        // keys items by index. Picking the third entry stores 2.
                        userInfo.setYearIncome(item.first);
                    }
                });
            }
        });
        mLlSelectHasDebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(R.array.array_selection, mTvSelectHasDebt, new BottomSheetPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(Pair<Integer, String> item) {
                        if (item == null || userInfo == null) {
                            return;
                        }
                        userInfo.setHasDebt(item.second);
                    }
                });
            }
        });
        mLlSelectHasBadCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(R.array.array_credit_record, mTvSelectHasBadCredit, new BottomSheetPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(Pair<Integer, String> item) {
                        if (item == null || userInfo == null) {
                            return;
                        }
                        userInfo.setCreditRecord(item.second);
                    }
                });
            }
        });

        // Runs once after loading so the button reflects the prefilled data.
        refreshSubmitState();
    }

    /**
     * Builds the agreement text by inserting the resident or not-resident phrase into
     * user_info_check, then turns that phrase into a clickable link.
     */
    private void updateResidentNotice(boolean isResident) {
        String resident = isResident ?
                StringUtils.getString(R.string.user_info_check_is_resident) :
                StringUtils.getString(R.string.user_info_check_not_resident);
        String noticeAll = StringUtils.getString(R.string.user_info_check, resident);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(noticeAll);

        // set click proxy
        int start = noticeAll.indexOf(resident);
        // If the phrase is not found in the formatted text, the checkbox text is left as it was.
        if (start > -1) {
            ClickableLinkSpan span = new ClickableLinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the current form into userInfo without submitting, so the arguments
                    // built from userInfo for the resident-proof screen carry the unsaved edits.
                    saveUserInfo(false);
                    ActivityNavigator.openUserInfoForResult(
                            PYUserInfoEditSecondFragment.this,
                            20,
                            0,
                            PYResidentProveFragment.createArguments(userInfo));

                }
            });
            spanBuilder.setSpan(span, start, start + resident.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAppCompatCheckBox.setText(spanBuilder);
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        ViewVisibilityUtil.setEnabled(enabled, mBtnOk);
        // Enabled shows white text; disabled uses the white_70 colour resource.
        mBtnOk.setTextColor(enabled ? Color.WHITE : ToastUtil.getColor(R.color.white_70));
    }

    /**
     * Also recomputes investExp and assetScale from the checkboxes. saveUserInfo relies on this
     * having run after the last checkbox change, which every checkbox listener ensures. Debt and
     * credit picks are not part of this check.
     */
    private void refreshSubmitState() {
        boolean ok = allFilled(
                mEdRealControler,
                mEdRealBeneficiary,
                mTvWork,
                mTvYearIncome);
        if (mInvestorCheckBoxYes.isChecked()) {
            investExp = 1;
        } else if (mInvestorCheckBoxNo.isChecked()) {
            investExp = 0;
        } else {
            investExp = -1;
        }
        if (mAssetScaleCheckBoxYes.isChecked()) {
            assetScale = 1;
        } else if (mAssetScaleCheckBoxNo.isChecked()) {
            assetScale = 0;
        } else {
            assetScale = -1;
        }
        // Example: both text fields, job and income are filled, the agreement is checked and
        // investor is yes, but neither asset box is checked. assetScale is then -1, so the button
        // stays disabled.
        setSubmitEnabled(ok
                && mAppCompatCheckBox.isChecked()
                && investExp != -1
                && assetScale != -1);
    }

    /**
     * A null view counts as unfilled, and so does one whose text is empty or equals its own hint,
     * so a hint copied into the text reads as empty. An empty argument list returns true.
     */
    private boolean allFilled(TextView... views) {
        for (TextView view : views) {
            if (view == null) return false;
            if (TextUtils.isEmpty(view.getText())
                    || TextUtils.equals(view.getText(), view.getHint())) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_ok:
                saveUserInfo(true);
                break;
            case R.id.btn_cancel:
                back();
                break;
        }
    }

    /**
     * On selection, the caller's listener runs first to update userInfo. Then holder shows the
     * label, the popup closes and submit is rechecked.
     */
    private void showOptionDialog(int arrayId,
                                  final TextView holder,
                                  @Nullable final BottomSheetPopup.OnItemSelectListener selectListener) {
        if (optionDialog == null) {
            optionDialog = new BottomSheetPopup(getActivity());
        }
        // Removes the previous picker's items before this array is added.
        optionDialog.clearItems();

        String[] array = null;
        // A failed lookup is logged and leaves array null, so no popup is shown.
        try {
            array = getResources().getStringArray(arrayId);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(19, e);
        }
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Each item's key is its array index, which comes back as item.first on selection.
                optionDialog.addItem(i, array[i]);
            }
            optionDialog.setOnItemSelectListener(new BottomSheetPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(Pair<Integer, String> item) {
                    if (selectListener != null) {
                        selectListener.onItemSelected(item);
                    }
                    if (holder != null) {
                        holder.setText(item.second);
                    }
                    optionDialog.dismiss();
                    refreshSubmitState();
                }
            });
            optionDialog.showPopupWindow();
        }
    }

    private String getTrimmedText(TextView view) {
        // A null view yields an empty string rather than throwing.
        return view == null ? "" : StringUtils.trim(view.getText().toString());
    }

    /**
     * 更新个人信息
     */
    private void saveUserInfo(boolean ok) {
        // With no userInfo there is nothing to write to, so neither the form copy nor the submit
        // happens.
        if (userInfo == null) {
            return;
        }
        // 填充
        userInfo.setJobDetail(getTrimmedText(mTvWork));
        userInfo.setAssetScale(assetScale);
        userInfo.setInvestExp(investExp);
        userInfo.setRealControler(getTrimmedText(mEdRealControler));
        userInfo.setRealBeneficiary(getTrimmedText(mEdRealBeneficiary));

        // ok is false on the resident-link path, so fields are copied but nothing is sent.
        if (ok) {
            addRequest(RequestFactory.getInstance()
                    .submitUserInfo(userInfo,
                            new HttpErrorCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Bundle args = new Bundle();
                                    // A result of exactly "0" gives investType 0. Any other value,
                                    // including null, gives 1.
                                    args.putInt("investType", TextUtils.equals(result, "0") ? 0 : 1);
                                    ActivityNavigator.openUserInfoForResult(
                                            PYUserInfoEditSecondFragment.this,
                                            19,
                                            0,
                                            args);
                                }
                            }),
                    true);
        }
    }
}
