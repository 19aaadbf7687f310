/*
 * Wires each layout view of the fragment's ViewHolder into its matching field, and later clears
 * those fields again. The constructor looks up every view under a source root by resource id,
 * casts it to the field's declared widget type and stores it directly on the target, so the holder
 * can use its fields as soon as binding returns. unbind reverses this by nulling the same fields
 * and dropping the target reference. It may run once; a second call throws.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

/**
 * ButterKnife.bind on the holder finds this class by the target's binary class name plus the
 * "_ViewBinding" suffix, so this class name must follow the nested ViewHolder's name or binding
 * fails at run time.
 */
public class PYUserInfoEditFirstFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that has already
     * been released, which unbind uses to reject a second call.
     */
    private PYUserInfoEditFirstFragment.ViewHolder target;

    /**
     * Must run on the UI thread because it reads the view tree. Every lookup is required: if an id
     * is missing under source, or the view is not of the requested class, the library throws and
     * the description string names the field. One bad id aborts binding part way, and the fields
     * assigned before it stay set.
     */
    @UiThread
    public PYUserInfoEditFirstFragment$ViewHolder_ViewBinding(PYUserInfoEditFirstFragment.ViewHolder target, View source
    ) {
        this.target = target;

        // The scroll container is bound first; the holder later posts delayed scrolls on it, so
        // this id must resolve to a ScrollView and not just any view.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlInputName = Utils.findRequiredViewAsType(source, R.id.ll_input_name, "field 'mLlInputName'", LinearLayout.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mLlInputAge = Utils.findRequiredViewAsType(source, R.id.ll_input_age, "field 'mLlInputAge'", LinearLayout.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mLlInputGender = Utils.findRequiredViewAsType(source, R.id.ll_input_gender, "field 'mLlInputGender'", LinearLayout
                .class);
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mLlSelectCountry = Utils.findRequiredViewAsType(source, R.id.ll_select_country, "field 'mLlSelectCountry'", LinearLayout
                .class);
        target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
        target.mLlInputCard = Utils.findRequiredViewAsType(source, R.id.ll_input_card, "field 'mLlInputCard'", LinearLayout.class);
        target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
        target.mLlEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'mLlEducation'", LinearLayout.class);
        target
                .mEdInputPhone = Utils.findRequiredViewAsType(source, R.id.ed_input_phone, "field 'mEdInputPhone'", EditText.class);
        // Row layouts around editable fields, such as this phone row, get click listeners in the
        // holder that focus the inner EditText, so the row id and its EditText id must both exist
        // in the layout.
        target.mLlInputPhone = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'mLlInputPhone'", LinearLayout.class);
        target.mEdInputAddress = Utils.findRequiredViewAsType(source, R.id.ed_input_address, "field 'mEdInputAddress'", EditText.class);
        target.mLlInputAddress = Utils.findRequiredViewAsType(source, R.id.ll_input_address, "field 'mLlInputAddress'", LinearLayout
                .class);
        target.mTvResidentInfoHelp = Utils.findRequiredViewAsType(source, R.id.tv_resident_info_help, "field 'mTvResidentInfoHelp'",
                TextView.class);
        target.mTvResidentSelected = Utils.findRequiredViewAsType(source, R.id.tv_resident_selected, "field 'mTvResidentSelected'",
                TextView.class);
        target.mLlResident = Utils.findRequiredViewAsType(source, R.id.ll_resident, "field 'mLlResident'", LinearLayout.class);
        target
                .mEdFamilyName = Utils.findRequiredViewAsType(source, R.id.ed_family_name, "field 'mEdFamilyName'", EditText.class);
        target.mLlInputFamilyName = Utils.findRequiredViewAsType(source, R.id.ll_input_family_name, "field 'mLlInputFamilyName'",
                LinearLayout.class);
        target.mEdFirstName = Utils.findRequiredViewAsType(source, R.id.ed_first_name, "field 'mEdFirstName'", EditText.class);
        target.mLlInputLastName = Utils.findRequiredViewAsType(source, R.id.ll_input_last_name, "field 'mLlInputLastName'",
                LinearLayout.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mLlSelectBirthday = Utils.findRequiredViewAsType(source, R.id.ll_select_birthday, "field 'mLlSelectBirthday'",
                LinearLayout.class);
        target.mEdInputLiveAddress = Utils.findRequiredViewAsType(source, R.id.ed_input_live_address, "field 'mEdInputLiveAddress'",
                EditText.class);
        target.mLlInputLiveAddress = Utils.findRequiredViewAsType(source, R.id.ll_input_live_address, "field 'mLlInputLiveAddress'",
                LinearLayout.class);
        target.mEdInputLiveAddressEn = Utils.findRequiredViewAsType(source, R.id.ed_input_live_address_en, "field " +
                "'mEdInputLiveAddressEn'", EditText.class);
        target.mLlInputLiveAddressEn = Utils.findRequiredViewAsType(source, R.id.ll_input_live_address_en, "field " +
                "'mLlInputLiveAddressEn'", LinearLayout.class);
        target.mEdInputBirthAddress = Utils.findRequiredViewAsType(source, R.id.ed_input_birth_address, "field " +
                "'mEdInputBirthAddress'", EditText.class);
        target.mLlInputBirthAddressEn = Utils.findRequiredViewAsType(source, R.id.ll_input_birth_address_en, "field " +
                "'mLlInputBirthAddressEn'", LinearLayout.class);
        target.mEdInputBirthAddressEn = Utils.findRequiredViewAsType(source, R.id.ed_input_birth_address_en, "field " +
                "'mEdInputBirthAddressEn'", EditText.class);
        target.mLlInputBirthAddress = Utils.findRequiredViewAsType(source, R.id.ll_input_birth_address, "field " +
                "'mLlInputBirthAddress'", LinearLayout.class);
        target.mTvHasResidentNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_resident_number, "field 'mTvHasResidentNumber'"
                , TextView.class);
        target.mLlSelectResidentNumber = Utils.findRequiredViewAsType(source, R.id.ll_select_resident_number, "field " +
                "'mLlSelectResidentNumber'", LinearLayout.class);
        // Two fixed country and number slots are bound, numbered 1 and 2, with no list-based
        // binding; a third slot would need new fields here, in the holder and in unbind.
        target.mEdInputResidentCountry1 = Utils.findRequiredViewAsType(source, R.id.ed_input_resident_country1, "field " +
                "'mEdInputResidentCountry1'", EditText.class);
        target.mLlInputResidentCountry1 = Utils.findRequiredViewAsType(source, R.id.ll_input_resident_country1, "field " +
                "'mLlInputResidentCountry1'", LinearLayout.class);
        target.mEdInputResidentNumber1 = Utils.findRequiredViewAsType(source, R.id.ed_input_resident_number1, "field " +
                "'mEdInputResidentNumber1'", EditText.class);
        target.mLlEditResidentNumber1 = Utils.findRequiredViewAsType(source, R.id.ll_edit_resident_number1, "field " +
                "'mLlEditResidentNumber1'", LinearLayout.class);
        target.mEdInputResidentCountry2 = Utils.findRequiredViewAsType(source, R.id.ed_input_resident_country2, "field " +
                "'mEdInputResidentCountry2'", EditText.class);
        target.mLlInputResidentCountry2 = Utils.findRequiredViewAsType(source, R.id.ll_input_resident_country2, "field " +
                "'mLlInputResidentCountry2'", LinearLayout.class);
        target.mEdInputResidentNumber2 = Utils.findRequiredViewAsType(source, R.id.ed_input_resident_number2, "field " +
                "'mEdInputResidentNumber2'", EditText.class);
        target.mLlEditResidentNumber2 = Utils.findRequiredViewAsType(source, R.id.ll_edit_resident_number2, "field " +
                "'mLlEditResidentNumber2'", LinearLayout.class);
        target.mLlInputResidentNumberMore = Utils.findRequiredViewAsType(source, R.id.ll_input_resident_number_more, "field " +
                "'mLlInputResidentNumberMore'", LinearLayout.class);
        target.mAddMoreOrDelete = Utils.findRequiredViewAsType(source, R.id.add_more_or_delete, "field 'mAddMoreOrDelete'", TextView
                .class);
        target.mLlEditResidentNumber = Utils.findRequiredViewAsType(source, R.id.ll_edit_resident_number, "field " +
                "'mLlEditResidentNumber'", LinearLayout.class);
        target.mTvResidentCause = Utils.findRequiredViewAsType(source, R.id.tv_resident_cause, "field 'mTvResidentCause'", TextView
                .class);
        target.mTvNoResidentCause = Utils.findRequiredViewAsType(source, R.id.tv_no_resident_cause, "field 'mTvNoResidentCause'",
                TextView.class);
        target.mEdNoResidentNumberCause = Utils.findRequiredViewAsType(source, R.id.ed_no_resident_number_cause, "field " +
                "'mEdNoResidentNumberCause'", EditText.class);
        target.mLlNoResidentCause = Utils.findRequiredViewAsType(source, R.id.ll_no_resident_cause, "field 'mLlNoResidentCause'",
                LinearLayout.class);
        target.mLlInputMore = Utils.findRequiredViewAsType(source, R.id.ll_input_more, "field 'mLlInputMore'", LinearLayout.class);
        // The next button is the last lookup; the fragment changes its enabled state and text
        // color on every validation pass, so it must resolve to a Button.
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    /**
     * Subclasses that override this must call through. It only nulls fields and does not detach
     * anything, so the views stay in their hierarchy.
     */
    @Override
    @CallSuper
    public void unbind() {
        PYUserInfoEditFirstFragment.ViewHolder target = this.target;
        // Detects a repeated unbind: after the first call the target is null, so a second call
        // throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field loop, so the binding stops referencing the holder even though
        // the holder's fields are still nulled through the local copy.
        this.target = null;

        // Each field set in the constructor is nulled here in the same order. A field added to one
        // list must be added to the other, or the holder keeps a stale view reference after
        // unbind.
        target.mScrollView = null;
        target.mTvName = null;
        target.mLlInputName = null;
        target.mTvAge = null;
        target.mLlInputAge = null;
        target.mTvGender = null;
        target.mLlInputGender = null;
        target.mTvCountry = null;
        target.mLlSelectCountry = null;
        target.mTvCard = null;
        target.mLlInputCard = null;
        target.mTvEducation = null;
        target.mLlEducation = null;
        target.mEdInputPhone = null;
        target.mLlInputPhone = null;
        target.mEdInputAddress = null;
        target.mLlInputAddress = null;
        target.mTvResidentInfoHelp = null;
        target.mTvResidentSelected = null;
        target.mLlResident = null;
        target.mEdFamilyName = null;
        target.mLlInputFamilyName = null;
        target.mEdFirstName = null;
        target.mLlInputLastName = null;
        target.mTvBirthday = null;
        target.mLlSelectBirthday = null;
        target.mEdInputLiveAddress = null;
        target.mLlInputLiveAddress = null;
        target.mEdInputLiveAddressEn = null;
        target.mLlInputLiveAddressEn = null;
        target.mEdInputBirthAddress = null;
        target.mLlInputBirthAddressEn = null;
        target.mEdInputBirthAddressEn = null;
        target.mLlInputBirthAddress = null;
        target.mTvHasResidentNumber = null;
        target.mLlSelectResidentNumber = null;
        target.mEdInputResidentCountry1 = null;
        target.mLlInputResidentCountry1 = null;
        target.mEdInputResidentNumber1 = null;
        target.mLlEditResidentNumber1 = null;
        target.mEdInputResidentCountry2 = null;
        target.mLlInputResidentCountry2 = null;
        target.mEdInputResidentNumber2 = null;
        target.mLlEditResidentNumber2 = null;
        target.mLlInputResidentNumberMore = null;
        target.mAddMoreOrDelete = null;
        target.mLlEditResidentNumber = null;
        target.mTvResidentCause = null;
        target.mTvNoResidentCause = null;
        target.mEdNoResidentNumberCause = null;
        target.mLlNoResidentCause = null;
        target.mLlInputMore = null;
        target.mBtnNext = null;
    }
}
