/*
 * Connects every view field of PYUserInfoFragment.ViewHolder to a view in the given layout, and
 * later detaches them again. ButterKnife.bind, called in the holder's constructor, finds this
 * class from the holder's class name. It then runs this constructor with the holder and its root
 * view, and unbind later clears the same fields. The constructor must finish before any holder
 * field is read, and unbind may run only once per instance.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.StrokeLinearLayout;

public class PYUserInfoFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private PYUserInfoFragment.ViewHolder target;

  /**
   * Looks up each id under source and stores the cast view in the matching holder field.
   * findRequiredViewAsType throws if an id is missing or its view has another type, and the
   * message carries the quoted field description, so the layout and the holder's declarations must
   * agree.
   */
  @UiThread
  public PYUserInfoFragment$ViewHolder_ViewBinding(PYUserInfoFragment.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only feeds the exception message; it has no effect on which view is found.
    target.mTvInvesterCertify = Utils.findRequiredViewAsType(source, R.id.tv_invester_certify, "field 'mTvInvesterCertify'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_str, "field 'mTvAddress'", TextView.class);
    target.mTvResident = Utils.findRequiredViewAsType(source, R.id.tv_resident, "field 'mTvResident'", TextView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvLiveAddressCn = Utils.findRequiredViewAsType(source, R.id.tv_live_address_cn, "field 'mTvLiveAddressCn'", TextView.class);
    target.mTvLiveAddressEn = Utils.findRequiredViewAsType(source, R.id.tv_live_address_en, "field 'mTvLiveAddressEn'", TextView.class);
    target.mTvBirthAddressCn = Utils.findRequiredViewAsType(source, R.id.tv_birth_address_cn, "field 'mTvBirthAddressCn'", TextView.class);
    target.mTvBirthAddressEn = Utils.findRequiredViewAsType(source, R.id.tv_birth_address_en, "field 'mTvBirthAddressEn'", TextView.class);
    target.mTvHasResidentNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_resident_number, "field 'mTvHasResidentNumber'", TextView.class);
    target.mTvResidentCountry = Utils.findRequiredViewAsType(source, R.id.tv_resident_country, "field 'mTvResidentCountry'", TextView.class);
    target.mTvResidentNumber = Utils.findRequiredViewAsType(source, R.id.tv_resident_number, "field 'mTvResidentNumber'", TextView.class);
    // This container holds the second tax-residence row. The fragment shows it only when the
    // residence list has more than one entry.
    target.mLlMoreResidentNumber = Utils.findRequiredViewAsType(source, R.id.ll_more_resident_num, "field 'mLlMoreResidentNumber'", LinearLayout.class);
    target.mTvResidentCountry2 = Utils.findRequiredViewAsType(source, R.id.tv_resident_country2, "field 'mTvResidentCountry2'", TextView.class);
    target.mTvResidentNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_resident_number2, "field 'mTvResidentNumber2'", TextView.class);
    target.mLlResident = Utils.findRequiredViewAsType(source, R.id.ll_resident, "field 'mLlResident'", LinearLayout.class);
    // Looked up as the custom StrokeLinearLayout, so the view with this id must be that class or a
    // subclass for the cast to succeed.
    target.mLlNoResidentCause = Utils.findRequiredViewAsType(source, R.id.ll_no_resident_cause, "field 'mLlNoResidentCause'", StrokeLinearLayout.class);
    target.mLlResidentDetail = Utils.findRequiredViewAsType(source, R.id.ll_resident_detail, "field 'mLlResidentDetail'", LinearLayout.class);
    target.mTvNoResidentNumberCause = Utils.findRequiredViewAsType(source, R.id.tv_no_resident_number_cause, "field 'mTvNoResidentNumberCause'", TextView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
    target.mTvYearIncome = Utils.findRequiredViewAsType(source, R.id.tv_year_income, "field 'mTvYearIncome'", TextView.class);
    target.mTvHasBadCredit = Utils.findRequiredViewAsType(source, R.id.tv_has_bad_credit, "field 'mTvHasBadCredit'", TextView.class);
    target.mTvHasDebt = Utils.findRequiredViewAsType(source, R.id.tv_has_debt, "field 'mTvHasDebt'", TextView.class);
    target.mTvRealBeneficiary = Utils.findRequiredViewAsType(source, R.id.tv_real_beneficiary, "field 'mTvRealBeneficiary'", TextView.class);
    target.mTvRealController = Utils.findRequiredViewAsType(source, R.id.tv_real_controller, "field 'mTvRealController'", TextView.class);
    target.mTvAssetSize = Utils.findRequiredViewAsType(source, R.id.tv_asset_size, "field 'mTvAssetSize'", TextView.class);
    target.mTvInvestExperienceDetail = Utils.findRequiredViewAsType(source, R.id.tv_invest_experience_detail, "field 'mTvInvestExperienceDetail'", TextView.class);
    // Only the button reference is bound here. Its click handler is attached separately by
    // PYUserInfoFragment_ViewBinding using the same id.
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
  }

  /**
   * Drops the holder's view references so the views can be garbage collected even if the holder
   * lives on after its layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below still reaches the
    // holder after this.target is gone.
    PYUserInfoFragment.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared in this list. A field added to the
    // constructor needs a matching line here, or the holder keeps holding that view.
    target.mTvInvesterCertify = null;
    target.mTvName = null;
    target.mTvAge = null;
    target.mTvGender = null;
    target.mTvCountry = null;
    target.mTvPhone = null;
    target.mTvEducation = null;
    target.mTvCard = null;
    target.mTvAddress = null;
    target.mTvResident = null;
    target.mTvFamilyName = null;
    target.mTvFirstName = null;
    target.mTvBirthday = null;
    target.mTvLiveAddressCn = null;
    target.mTvLiveAddressEn = null;
    target.mTvBirthAddressCn = null;
    target.mTvBirthAddressEn = null;
    target.mTvHasResidentNumber = null;
    target.mTvResidentCountry = null;
    target.mTvResidentNumber = null;
    target.mLlMoreResidentNumber = null;
    target.mTvResidentCountry2 = null;
    target.mTvResidentNumber2 = null;
    target.mLlResident = null;
    target.mLlNoResidentCause = null;
    target.mLlResidentDetail = null;
    target.mTvNoResidentNumberCause = null;
    target.mTvWork = null;
    target.mTvYearIncome = null;
    target.mTvHasBadCredit = null;
    target.mTvHasDebt = null;
    target.mTvRealBeneficiary = null;
    target.mTvRealController = null;
    target.mTvAssetSize = null;
    target.mTvInvestExperienceDetail = null;
    target.mBtnEdit = null;
  }
}
