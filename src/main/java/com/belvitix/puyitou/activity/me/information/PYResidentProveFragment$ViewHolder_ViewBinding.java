/*
 * Fills the twenty-two view fields of PYResidentProveFragment's nested ViewHolder from the
 * holder's root view, and nulls them all again on unbind. The target is the holder object rather
 * than the fragment, so the views stay referenced for as long as the fragment keeps that holder.
 * Every lookup is required: a missing id or a view of the wrong class stops binding with an error
 * naming the field. The binding is single-use, because unbind clears the target and a repeat call
 * throws.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.StrokeLinearLayout;

/**
 * The $ in the name ties this class to the nested ViewHolder, and ButterKnife.bind in the holder's
 * constructor locates it by that name.
 */
public class PYResidentProveFragment$ViewHolder_ViewBinding implements Unbinder {
  private PYResidentProveFragment.ViewHolder target;

  /**
   * Called through ButterKnife.bind on the main thread, with the view passed to the ViewHolder
   * constructor as source.
   */
  @UiThread
  public PYResidentProveFragment$ViewHolder_ViewBinding(PYResidentProveFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvResidentProve = Utils.findRequiredViewAsType(source, R.id.tv_resident_prove, "field 'mTvResidentProve'", TextView.class);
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
    target.mTvResidentCountry2 = Utils.findRequiredViewAsType(source, R.id.tv_resident_country2, "field 'mTvResidentCountry2'", TextView.class);
    target.mTvResidentNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_resident_number2, "field 'mTvResidentNumber2'", TextView.class);
    // The two container rows are cast to LinearLayout because the fragment toggles their
    // visibility rather than their text.
    target.mLlMoreResidentNum = Utils.findRequiredViewAsType(source, R.id.ll_more_resident_num, "field 'mLlMoreResidentNum'", LinearLayout.class);
    target.mLlResidentDetail = Utils.findRequiredViewAsType(source, R.id.ll_resident_detail, "field 'mLlResidentDetail'", LinearLayout.class);
    target.mTvNoResidentNumberCause = Utils.findRequiredViewAsType(source, R.id.tv_no_resident_number_cause, "field 'mTvNoResidentNumberCause'", TextView.class);
    // This field alone is checked against the custom StrokeLinearLayout class, so the layout must
    // use that widget for ll_no_resident_cause and not a plain LinearLayout.
    target.mLlNoResidentCause = Utils.findRequiredViewAsType(source, R.id.ll_no_resident_cause, "field 'mLlNoResidentCause'", StrokeLinearLayout.class);
    target.mLlNotChineseResident = Utils.findRequiredViewAsType(source, R.id.ll_not_chinese_resident, "field 'mLlNotChineseResident'", LinearLayout.class);
    target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mTvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'mTvSignDate'", TextView.class);
    // mTvProveDesc later receives a clickable span in the fragment, so it has to be bound before
    // initViews sets its text.
    target.mTvProveDesc = Utils.findRequiredViewAsType(source, R.id.tv_prove_desc, "field 'mTvProveDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYResidentProveFragment.ViewHolder target = this.target;
    // A null target means unbind already ran, and failing here makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views even if the holder outlives
    // the view hierarchy.
    target.mTvTitleName = null;
    target.mTvResidentProve = null;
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
    target.mTvResidentCountry2 = null;
    target.mTvResidentNumber2 = null;
    target.mLlMoreResidentNum = null;
    target.mLlResidentDetail = null;
    target.mTvNoResidentNumberCause = null;
    target.mLlNoResidentCause = null;
    target.mLlNotChineseResident = null;
    target.mTvSignName = null;
    target.mTvSignDate = null;
    target.mTvProveDesc = null;
  }
}
