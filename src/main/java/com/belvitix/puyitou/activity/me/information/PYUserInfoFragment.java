/*
 * Shows the signed-in user's profile and investor details on a read-only screen, with an edit
 * button that opens the editor. onGetArguments takes the cached UserInfo from UserInfoManager, and
 * initViews builds the ViewHolder over rootView. loadNetData then queues two requests: one
 * callback sets the investor-type line, and the other fills the remaining fields and stores the
 * returned UserInfoDetail. Both callbacks read viewHolder, and the detail callback also reads
 * userInfo, so those must be set before a response arrives. The edit button becomes clickable only
 * when the detail arrives non-null, and editUserInfo passes the stored detail on to the editing
 * screen.
 */
package com.belvitix.puyitou.activity.me.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.utils.GenderUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.StrokeLinearLayout;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.List;
import java.util.Locale;

/**
 * 用户信息展示
 */

public class PYUserInfoFragment extends BaseFragment {
    /**
     * Holds the detail from the last successful detail request. It is null before one arrives or
     * when the server returned none, and createEditArguments hands it to the editor.
     */
    UserInfoDetail userInfoDetail;
    /**
     * The cached profile from UserInfoManager. It supplies the name, the ID card number and the
     * fallback age shown on screen.
     */
    UserInfo userInfo;
    /**
     * Created once in initViews; every callback writes to the views through it.
     */
    ViewHolder viewHolder;

    /**
     * Sets an empty Bundle so the fragment always has non-null arguments, although nothing is read
     * from them.
     */
    public static PYUserInfoFragment newInstance() {
        Bundle args = new Bundle();
        PYUserInfoFragment fragment = new PYUserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_show;
    }

    /**
     * The null check keeps a second call from building and binding another holder over the same
     * rootView.
     */
    @Override
    protected void initViews() {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
        }
    }

    /**
     * Ignores the bundle's contents and takes the user from the shared UserInfoManager. When the
     * manager holds no user, the fragment calls back() to leave the screen.
     */
    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            back();
        }
    }

    /**
     * Queues two independent requests. Their callbacks can finish in either order, because each
     * one writes only its own views.
     */
    @Override
    protected void loadNetData() {
        Request call = RequestFactory.getInstance().getFundUserType(new HttpErrorCallback<FundUserTypeInfo>() {
            @Override
            public void onSuccess(FundUserTypeInfo data) {
                // A null result leaves the certification line unchanged. Otherwise the
                // professional or ordinary investor label goes into the certify format, and only
                // that label is colored with the primary color.
                if (data != null) {
                    String investerType = StringUtils.getString(data.isProInvestor() ? R.string.fund_professional_investor : R
                            .string.fund_common_investor);
                    MultiSpanUtil.create(R.string.user_info_detail_certify, investerType)
                            .select(investerType).colorRes(R.color.colorPrimary)
                            .into(viewHolder.mTvInvesterCertify);
                }
            }
        });
        Request detailCall = RequestFactory.getInstance().getUserInfoDetail(new HttpErrorCallback<UserInfoDetail>() {
            @Override
            public void onSuccess(UserInfoDetail data) {
                // Runs before any field is filled. A null detail therefore leaves the button
                // disabled and every field as it was.
                updateEditState(data != null);
                userInfoDetail = data;
                if (data != null) {
                    // The name and the ID card come from the cached UserInfo; the other fields
                    // come from the fetched detail.
                    viewHolder.mTvName.setText(userInfo.getRealName());
                    // An age of 0 in the detail counts as unset and falls back to the profile age.
                    // For example, detail 0 with profile 35 shows "35", while detail 40 shows
                    // "40".
                    viewHolder.mTvAge.setText(String.valueOf(
                            userInfoDetail.getAge() == 0 ? userInfo.getAge() : userInfoDetail.getAge()));
                    viewHolder.mTvGender.setText(GenderUtils.getGenderName(userInfoDetail.getGender()));
                    viewHolder.mTvCountry.setText("中国");
                    viewHolder.mTvPhone.setText(data.getPhone());
                    viewHolder.mTvEducation.setText(data.getEducationStr());
                    viewHolder.mTvCard.setText(userInfo.getIDCard());
                    viewHolder.mTvAddress.setText(data.getAddress());
                    viewHolder.mTvResident.setText(data.getResidentTypeStr());
                    // Residence type 1 hides the name, birthday and address group and skips
                    // filling it; any other value shows the group and fills it.
                    ViewVisibilityUtil.setVisibility(data.getResidentType() != 1 ? View.VISIBLE : View.GONE, viewHolder.mLlResident);
                    if (data.getResidentType() != 1) {
                        viewHolder.mTvFamilyName.setText(data.getFamilyName());
                        viewHolder.mTvFirstName.setText(data.getFirstName());
                        viewHolder.mTvBirthday.setText(data.getBirthday());
                        viewHolder.mTvLiveAddressCn.setText(data.getLiveAddressCN());
                        viewHolder.mTvLiveAddressEn.setText(data.getLiveAddressEN());
                        viewHolder.mTvBirthAddressCn.setText(data.getBirthAddressCN());
                        viewHolder.mTvBirthAddressEn.setText(data.getBirthAddressEN());
                    }

                    // Only 1 counts as yes. A value of 1 shows the residence-number block and 0
                    // shows the cause block. Any other value hides both, although the else branch
                    // below still fills the hidden cause text.
                    viewHolder.mTvHasResidentNumber.setText(data.getHasResidentNumber() == 1 ? "是" : "否");
                    ViewVisibilityUtil.setVisibility(data.getHasResidentNumber() == 1 ? View.VISIBLE : View.GONE, viewHolder
                            .mLlResidentDetail);
                    ViewVisibilityUtil.setVisibility(data.getHasResidentNumber() == 0 ? View.VISIBLE : View.GONE, viewHolder
                            .mLlNoResidentCause);
                    // 有税收居住信息
                    if (data.getHasResidentNumber() == 1) {
                        List<UserInfoDetail.ResidentCountryInfo> groups = data.getResidentCountrysGroup();
                        // A null or empty list leaves the country and number rows showing whatever
                        // they showed before.
                        if (!ListUtil.isEmpty(groups)) {
                            int groupSize = groups.size();
                            // At most two entries are displayed. One entry hides the second row;
                            // with three entries the first two are shown and the third is not
                            // displayed.
                            ViewVisibilityUtil.setVisibility(groupSize == 1 ? View.GONE : View.VISIBLE, viewHolder
                                    .mLlMoreResidentNumber);
                            UserInfoDetail.ResidentCountryInfo residentInfo = data.getResidentCountrysGroup().get(0);
                            viewHolder.mTvResidentCountry.setText(residentInfo.getCountry());
                            viewHolder.mTvResidentNumber.setText(residentInfo.getResidentNumber());
                            if (groupSize > 1) {
                                UserInfoDetail.ResidentCountryInfo residentInfo2 = data.getResidentCountrysGroup().get
                                        (1);
                                viewHolder.mTvResidentCountry2.setText(residentInfo2.getCountry());
                                viewHolder.mTvResidentNumber2.setText(residentInfo2.getResidentNumber());
                            }
                        }
                    } else {
                        // A non-empty extra cause is appended in full-width parentheses: cause "A"
                        // with extra "B" becomes "A（B）".
                        String causeStr = data.getNoResidentCauseStr(false);
                        if (StringUtils.isNotEmpty((CharSequence) data.getExtraNoResidentCause())) {
                            causeStr += "（" + data.getExtraNoResidentCause() + "）";
                        }
                        viewHolder.mTvNoResidentNumberCause.setText(causeStr);
                    }

                    viewHolder.mTvYearIncome.setText(data.getYearIncomeStr());
                    viewHolder.mTvWork.setText(data.getJobDetail());
                    viewHolder.mTvHasBadCredit.setText(data.getCreditRecord());
                    viewHolder.mTvHasDebt.setText(data.getHasDebt());
                    viewHolder.mTvRealController.setText(data.getRealControler());
                    viewHolder.mTvRealBeneficiary.setText(data.getRealBeneficiary());
                    // Formats the yes/no value into the sentence. The same value wrapped in
                    // full-width brackets, for example 【是】 when assetScale is 1, is then passed to
                    // select so that part gets colored. Any assetScale other than 1 shows no.
                    String assetsStr = StringUtils.getString(R.string.pro_investor_assets_size_format,
                            data.getAssetScale() == 1 ? "是" : "否");
                    String assetsHighlight = String.format(Locale.getDefault(),
                            "【%1$s】", data.getAssetScale() == 1 ? "是" : "否");
                    MultiSpanUtil.create(assetsStr)
                            .select(assetsHighlight).colorRes(R.color.color_black1)
                            .into(viewHolder.mTvAssetSize);
                    // Follows the same pattern as the asset line, driven by investExp instead of
                    // assetScale.
                    String expStr = StringUtils.getString(R.string.pro_investor_assets_exp_format,
                            data.getInvestExp() == 1 ? "是" : "否");
                    String expHightlight = String.format(Locale.getDefault(),
                            "【%1$s】", data.getInvestExp() == 1 ? "是" : "否");
                    MultiSpanUtil.create(expStr)
                            .select(expHightlight).colorRes(R.color.color_black1)
                            .into(viewHolder.mTvInvestExperienceDetail);
                }
            }
        });
        // Both requests are handed to the base fragment only after their callbacks are built; only
        // the detail request passes the extra true argument.
        addRequest(call);
        addRequest(detailCall, true);
    }

    /**
     * Sets clickability and text color together so the button looks the way it behaves: primary
     * color when clickable, gray otherwise.
     */
    final void updateEditState(boolean clickable) {
        ViewVisibilityUtil.setClickable(clickable, viewHolder.mBtnEdit);
        viewHolder.mBtnEdit.setTextColor(ToastUtil.getColor(clickable ? R.color.colorPrimary : R.color.color_gray));
    }

    /**
     * Runs from the click listener that PYUserInfoFragment_ViewBinding puts on btn_edit. It opens
     * the editor for a result, using the arguments from createEditArguments.
     */
    @OnClick(R.id.btn_edit)
    void editUserInfo() {
        ActivityNavigator.openUserInfoForResult(this, 16, 0, createEditArguments());
    }

    /**
     * Puts the stored detail under the "userInfoDetail" key. The value is null if no detail has
     * loaded yet.
     */
    private Bundle createEditArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfoDetail", userInfoDetail);
        return bundle;
    }

    /**
     * Holds the screen's views. Its fields are filled through
     * PYUserInfoFragment$ViewHolder_ViewBinding, so every bound id must exist in the layout passed
     * in.
     */
    protected static class ViewHolder {
        @BindView(R.id.tv_invester_certify)
        TextView mTvInvesterCertify;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.tv_gender)
        TextView mTvGender;
        @BindView(R.id.tv_country)
        TextView mTvCountry;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_education)
        TextView mTvEducation;
        @BindView(R.id.tv_card)
        TextView mTvCard;
        @BindView(R.id.tv_address_str)
        TextView mTvAddress;
        @BindView(R.id.tv_resident)
        TextView mTvResident; // 是否中国居民
        @BindView(R.id.tv_family_name)
        TextView mTvFamilyName;
        @BindView(R.id.tv_first_name)
        TextView mTvFirstName;
        @BindView(R.id.tv_birthday)
        TextView mTvBirthday;
        @BindView(R.id.tv_live_address_cn)
        TextView mTvLiveAddressCn;
        @BindView(R.id.tv_live_address_en)
        TextView mTvLiveAddressEn;
        @BindView(R.id.tv_birth_address_cn)
        TextView mTvBirthAddressCn;
        @BindView(R.id.tv_birth_address_en)
        TextView mTvBirthAddressEn;
        @BindView(R.id.tv_has_resident_number)
        TextView mTvHasResidentNumber;
        @BindView(R.id.tv_resident_country)
        TextView mTvResidentCountry;
        @BindView(R.id.tv_resident_number)
        TextView mTvResidentNumber;
        @BindView(R.id.ll_more_resident_num)
        LinearLayout mLlMoreResidentNumber;
        @BindView(R.id.tv_resident_country2)
        TextView mTvResidentCountry2;
        @BindView(R.id.tv_resident_number2)
        TextView mTvResidentNumber2;
        @BindView(R.id.ll_resident)
        LinearLayout mLlResident;
        @BindView(R.id.ll_no_resident_cause)
        StrokeLinearLayout mLlNoResidentCause;
        @BindView(R.id.ll_resident_detail)
        LinearLayout mLlResidentDetail;
        @BindView(R.id.tv_no_resident_number_cause)
        TextView mTvNoResidentNumberCause;
        @BindView(R.id.tv_work)
        TextView mTvWork;
        @BindView(R.id.tv_year_income)
        TextView mTvYearIncome;
        @BindView(R.id.tv_has_bad_credit)
        TextView mTvHasBadCredit;
        @BindView(R.id.tv_has_debt)
        TextView mTvHasDebt;
        @BindView(R.id.tv_real_beneficiary)
        TextView mTvRealBeneficiary;
        @BindView(R.id.tv_real_controller)
        TextView mTvRealController;
        @BindView(R.id.tv_asset_size)
        TextView mTvAssetSize;
        @BindView(R.id.tv_invest_experience_detail)
        TextView mTvInvestExperienceDetail;
        @BindView(R.id.btn_edit)
        Button mBtnEdit;

        /**
         * Binding happens immediately here, so the given view must already contain every bound id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
