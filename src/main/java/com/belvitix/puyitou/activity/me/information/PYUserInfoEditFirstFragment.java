/*
 * Runs a user-information edit form. It fills views from the current user and from an optional
 * detail object taken from the arguments, collects choices through one shared bottom-sheet picker,
 * and enables the next button only when the required fields are filled. Text, focus, layout and
 * picker callbacks all lead to validateForm. ResidentMode shows or hides the extra identity and
 * residence block, and the holder's ResidentState chooses between the resident-number section and
 * the no-number-cause section. doNext copies the form back into the detail object through
 * buildResult and passes it on under the same "userInfoDetail" key it was read from.
 */
package com.belvitix.puyitou.activity.me.information;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.GenderUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.link.WebLinkClickListener;
import com.belvitix.puyitou.widget.popup.BottomSheetPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class PYUserInfoEditFirstFragment extends BaseFragment {
    /**
     * Created lazily in initViews and nulled in onDestroy; every view access, including
     * validateForm, goes through it and expects initViews to have run.
     */
    private ViewHolder viewHolder;
    /**
     * Read from UserInfoManager in initViews; when it is absent the fragment goes back before any
     * views are filled, so fillViews and buildResult treat it as non-null.
     */
    UserInfo userInfo;
    /**
     * Optional prefilled detail, set from the arguments in onGetArguments; null means a fresh
     * form. buildResult creates one when it is null and then overwrites its fields from the form.
     */
    UserInfoDetail userInfoDetail;
    /**
     * Starts as DEFAULT, so initViews shows the short form until fillViews or the resident-type
     * picker switches to MORE.
     */
    private ResidentMode residentMode = ResidentMode.DEFAULT;
    /**
     * One popup is reused for every option list; showOptionPicker clears it and refills it on each
     * call.
     */
    BottomSheetPopup optionPicker;

    /**
     * Only stores the given arguments; the detail object is read from them later in onGetArguments
     * under the "userInfoDetail" key.
     */
    public static PYUserInfoEditFirstFragment newInstance(@Nullable Bundle args) {
        PYUserInfoEditFirstFragment fragment = new PYUserInfoEditFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_edit_first;
    }

    /**
     * Empty, so the form works only from the cached user and the arguments.
     */
    @Override
    protected void loadNetData() {

    }

    /**
     * Order matters here. The holder must exist before setNextEnabled and setResidentMode touch
     * its views, and the listeners are attached before fillViews, so filling the watched EditTexts
     * already triggers validation. The last validateForm in fillViews then settles the button
     * state.
     */
    @Override
    protected void initViews() {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
        }
        // Widens the help label's touch area by 32 on each side, in whatever units
        // ViewVisibilityUtil uses, so taps near it still open the resident-info dialog.
        ViewVisibilityUtil.expandTouchArea(viewHolder.mTvResidentInfoHelp, 32, 32, 32, 32);
        userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without a user there is nothing to show or submit, so the page goes back and skips all
        // later setup, listeners included.
        if (userInfo == null) {
            back();
            return;
        }
        // Starts disabled so the button cannot be used before the first validation pass.
        setNextEnabled(false);
        // Applies the starting mode without scrolling; fillViews may call it again with the mode
        // derived from the detail's resident type.
        setResidentMode(residentMode, false);
        ViewVisibilityUtil.setOnFocusChangeListener(focusListener,
                viewHolder.mEdInputPhone,
                viewHolder.mEdInputAddress,
                viewHolder.mEdFamilyName,
                viewHolder.mEdFirstName,
                viewHolder.mEdNoResidentNumberCause);
        ViewVisibilityUtil.addTextChangedListener(inputWatcher,
                viewHolder.mEdInputPhone,
                viewHolder.mEdInputAddress,
                viewHolder.mEdFamilyName,
                viewHolder.mEdFirstName,
                viewHolder.mEdNoResidentNumberCause);
        fillViews();
        // Only five EditTexts carry the text and focus listeners. Fields such as the resident
        // country and number and the address inputs depend on this callback, which runs
        // validateForm on every layout pass of the root, and on picker events to be rechecked.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                validateForm();
            }
        });
        bindHelpClick();
    }

    private void bindHelpClick() {
        viewHolder.mTvResidentInfoHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showResidentInfoDialog();
            }
        });
    }

    /**
     * Stores the mode first because validateForm, called at the end, reads residentMode to decide
     * which fields are required.
     */
    private void setResidentMode(ResidentMode mode, boolean slide) {
        residentMode = mode;
        switch (mode) {
            case DEFAULT:
                ViewVisibilityUtil.setVisibility(View.GONE, viewHolder.mLlInputMore);
                // Clearing the birthday means that a later switch back to MORE refills it from the
                // detail or from the ID card.
                viewHolder.mTvBirthday.setText(null);
                break;
            case MORE:
                if (slide) {
                    // When sliding, scrolls down by the resident-number row's Y in its parent plus
                    // the title bar height, or plus 0 without a title bar; for example a row at Y
                    // 600 under a 120-pixel bar scrolls by 720.
                    float offsetY = getTitleBarView() == null ? 0 : getTitleBarView().getHeight();
                    viewHolder.scrollToView((int) (viewHolder.mLlSelectResidentNumber.getY() + offsetY));
                }
                ViewVisibilityUtil.setVisibility(View.VISIBLE, viewHolder.mLlInputMore);
                // Uses the detail's birthday when it is non-empty, otherwise derives one from the
                // user's ID card through GenderUtils.
                String birthday = userInfoDetail != null && StringUtils.isNotEmpty(
                        userInfoDetail.getBirthday()) ? userInfoDetail.getBirthday() : GenderUtils
                        .getBirthdayFromIdCard(userInfo.getRealIDCard());
                viewHolder.mTvBirthday.setText(birthday);
                break;
            default:
        }
        validateForm();
    }

    /**
     * Fills the base fields from userInfo, preferring detail values where a detail exists, and
     * fills the extra block only when the detail's resident type is not 1, the type that maps to
     * DEFAULT.
     */
    private void fillViews() {
        boolean contains = userInfoDetail != null;
        viewHolder.mTvName.setText(userInfo.getRealName());
        viewHolder.mTvCard.setText(userInfo.getRealIDCard());

        viewHolder.mTvGender.setText(contains ? GenderUtils.getGenderName(userInfoDetail.getGender()) :
                                             userInfo.getGender());
        // A detail age of 0 counts as missing and falls back to the user's age; for example detail
        // age 0 and user age 30 shows 30 in the age format string.
        viewHolder.mTvAge.setText(StringUtils.getString(R.string.age,
                contains && userInfoDetail.getAge() != 0 ? userInfoDetail.getAge() : userInfo
                        .getAge()));
        // Country is fixed text and is not taken from either data object, so validation always
        // finds it filled.
        viewHolder.mTvCountry.setText("中国");
        // Without a detail the education code becomes 0, not the holder's -1, so buildResult
        // writes 0 unless the user picks a level.
        viewHolder.educationCode = contains ? userInfoDetail.getEducation() : 0;
        viewHolder.mEdInputAddress.setText(
                contains ? userInfoDetail.getAddress() : null);
        viewHolder.mEdInputPhone.setText(contains ? userInfoDetail.getPhone() : null);
        viewHolder.mTvEducation.setText(
                contains ? userInfoDetail.getEducationStr() : null);

        viewHolder.mTvResidentSelected.setText(contains ? userInfoDetail.getResidentTypeStr() :
                                                       StringUtils.getString(
                                                               R.string.user_info_hint_edit_default_resident));
        // Type 1 is treated as the plain case; any other type, including 0, switches to MORE
        // without scrolling.
        setResidentMode(contains && userInfoDetail.getResidentType() != 1 ? ResidentMode.MORE :
                                                ResidentMode.DEFAULT, false);
        // Copies the stored codes into the holder so that buildResult writes the same codes back
        // unless the user changes them.
        if (contains && userInfoDetail.getResidentType() != 1) {
            viewHolder.residentTypeCode = userInfoDetail.getResidentType();
            viewHolder.hasResidentCode = userInfoDetail.getHasResidentNumber();
            viewHolder.noResidentCauseCode = userInfoDetail.getNoResidentCauseIndex();
            viewHolder.mEdFamilyName.setText(userInfoDetail.getFamilyName());
            viewHolder.mEdFirstName.setText(userInfoDetail.getFirstName());
            viewHolder.mTvBirthday.setText(
                    StringUtils.isNotEmpty(userInfoDetail.getBirthday()) ?
                            userInfoDetail.getBirthday() :
                            GenderUtils.getBirthdayFromIdCard(userInfo.getRealIDCard()));
            viewHolder.mEdInputLiveAddress.setText(userInfoDetail.getLiveAddressCN());
            viewHolder.mEdInputLiveAddressEn.setText(userInfoDetail.getLiveAddressEN());
            viewHolder.mEdInputBirthAddress.setText(userInfoDetail.getBirthAddressCN());
            viewHolder.mEdInputBirthAddressEn.setText(userInfoDetail.getBirthAddressEN());
            // The label is one of two fixed strings, chosen by whether hasResidentNumber equals 1;
            // any other value, such as 0, takes the second one.
            viewHolder.mTvHasResidentNumber
                    .setText(userInfoDetail.getHasResidentNumber() == 1 ? "是" : "否");
            // Shows the number section for 1 and the cause section for anything else.
            viewHolder.setResidentState(userInfoDetail.getHasResidentNumber() == 1 ?
                                                   ResidentState.HAS_RESIDENT :
                                                   ResidentState.NO_RESIDENT);
            if (userInfoDetail.getHasResidentNumber() == 1) {
                viewHolder.setResidentState(ResidentState.HAS_RESIDENT);
                List<UserInfoDetail.ResidentCountryInfo> residentCountryInfos = userInfoDetail
                        .getResidentCountrysGroup();
                // Only the first two entries are shown, and the second slot opens only when the
                // list holds two or more. Any third entry is lost on the next save, because
                // buildResult rebuilds the list from the two slots.
                if (!ListUtil.isEmpty(residentCountryInfos)) {
                    viewHolder.mEdInputResidentCountry1
                            .setText(residentCountryInfos.get(0).getCountry());
                    viewHolder.mEdInputResidentNumber1
                            .setText(residentCountryInfos.get(0).getResidentNumber());
                    int size = residentCountryInfos.size();
                    // setExtraCountryVisible acts only in HAS_RESIDENT, which the state set above
                    // ensures.
                    viewHolder.setExtraCountryVisible(size > 1, false);
                    if (size > 1) {
                        viewHolder.mEdInputResidentCountry2
                                .setText(residentCountryInfos.get(1).getCountry());
                        viewHolder.mEdInputResidentNumber2
                                .setText(residentCountryInfos.get(1).getResidentNumber());
                    }
                }
            } else {
                // A non-empty free-text cause makes the cause EditText visible; the picked cause
                // label comes from getNoResidentCauseStr(true).
                boolean hasCause = StringUtils.isNotEmpty(userInfoDetail.getExtraNoResidentCause());
                viewHolder.setNoResidentCauseVisible(hasCause);
                viewHolder.mTvNoResidentCause.setText(userInfoDetail.getNoResidentCauseStr(true));
                viewHolder.mEdNoResidentNumberCause.setText(userInfoDetail.getExtraNoResidentCause());
            }
        }
        // Validates once after all the fills done in code, since several of the filled fields have
        // no text watcher.
        validateForm();
    }

    /**
     * Drops the holder so its views are not kept after destruction; any later call to validateForm
     * or setNextEnabled would need a new holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewHolder = null;
    }

    /**
     * As an inner class, its listeners call the fragment's validateForm, setResidentMode and
     * getActivity directly. It owns the widget fields and the picker codes that buildResult reads.
     */
    class ViewHolder {
        @BindView(R.id.scroll_view)
        ScrollView mScrollView;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_input_name)
        LinearLayout mLlInputName;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.ll_input_age)
        LinearLayout mLlInputAge;
        @BindView(R.id.tv_gender)
        TextView mTvGender;
        @BindView(R.id.ll_input_gender)
        LinearLayout mLlInputGender;
        @BindView(R.id.tv_country)
        TextView mTvCountry;
        @BindView(R.id.ll_select_country)
        LinearLayout mLlSelectCountry;
        @BindView(R.id.tv_card)
        TextView mTvCard;
        @BindView(R.id.ll_input_card)
        LinearLayout mLlInputCard;
        @BindView(R.id.tv_education)
        TextView mTvEducation;
        @BindView(R.id.ll_education)
        LinearLayout mLlEducation;
        @BindView(R.id.ed_input_phone)
        EditText mEdInputPhone;
        @BindView(R.id.ll_input_phone)
        LinearLayout mLlInputPhone;
        @BindView(R.id.ed_input_address)
        EditText mEdInputAddress;
        @BindView(R.id.ll_input_address)
        LinearLayout mLlInputAddress;
        @BindView(R.id.tv_resident_info_help)
        TextView mTvResidentInfoHelp;
        @BindView(R.id.tv_resident_selected)
        TextView mTvResidentSelected;
        @BindView(R.id.ll_resident)
        LinearLayout mLlResident;
        @BindView(R.id.ed_family_name)
        EditText mEdFamilyName;
        @BindView(R.id.ll_input_family_name)
        LinearLayout mLlInputFamilyName;
        @BindView(R.id.ed_first_name)
        EditText mEdFirstName;
        @BindView(R.id.ll_input_last_name)
        LinearLayout mLlInputLastName;
        @BindView(R.id.tv_birthday)
        TextView mTvBirthday;
        @BindView(R.id.ll_select_birthday)
        LinearLayout mLlSelectBirthday;
        @BindView(R.id.ed_input_live_address)
        EditText mEdInputLiveAddress;
        @BindView(R.id.ll_input_live_address)
        LinearLayout mLlInputLiveAddress;
        @BindView(R.id.ed_input_live_address_en)
        EditText mEdInputLiveAddressEn;
        @BindView(R.id.ll_input_live_address_en)
        LinearLayout mLlInputLiveAddressEn;
        @BindView(R.id.ed_input_birth_address)
        EditText mEdInputBirthAddress;
        @BindView(R.id.ll_input_birth_address_en)
        LinearLayout mLlInputBirthAddressEn;
        @BindView(R.id.ed_input_birth_address_en)
        EditText mEdInputBirthAddressEn;
        @BindView(R.id.ll_input_birth_address)
        LinearLayout mLlInputBirthAddress;
        @BindView(R.id.tv_has_resident_number)
        TextView mTvHasResidentNumber;
        @BindView(R.id.ll_select_resident_number)
        LinearLayout mLlSelectResidentNumber;
        @BindView(R.id.ed_input_resident_country1)
        EditText mEdInputResidentCountry1;
        @BindView(R.id.ll_input_resident_country1)
        LinearLayout mLlInputResidentCountry1;
        @BindView(R.id.ed_input_resident_number1)
        EditText mEdInputResidentNumber1;
        @BindView(R.id.ll_edit_resident_number1)
        LinearLayout mLlEditResidentNumber1;
        @BindView(R.id.ed_input_resident_country2)
        EditText mEdInputResidentCountry2;
        @BindView(R.id.ll_input_resident_country2)
        LinearLayout mLlInputResidentCountry2;
        @BindView(R.id.ed_input_resident_number2)
        EditText mEdInputResidentNumber2;
        @BindView(R.id.ll_edit_resident_number2)
        LinearLayout mLlEditResidentNumber2;
        @BindView(R.id.ll_input_resident_number_more)
        LinearLayout mLlInputResidentNumberMore;
        @BindView(R.id.add_more_or_delete)
        TextView mAddMoreOrDelete;
        @BindView(R.id.ll_edit_resident_number)
        LinearLayout mLlEditResidentNumber;
        @BindView(R.id.tv_resident_cause)
        TextView mTvResidentCause;
        @BindView(R.id.tv_no_resident_cause)
        TextView mTvNoResidentCause;
        @BindView(R.id.ed_no_resident_number_cause)
        EditText mEdNoResidentNumberCause;
        @BindView(R.id.ll_no_resident_cause)
        LinearLayout mLlNoResidentCause;
        @BindView(R.id.ll_input_more)
        LinearLayout mLlInputMore;
        @BindView(R.id.btn_next)
        Button mBtnNext;

        /**
         * Starts as UNKNOW, so the first HAS_RESIDENT or NO_RESIDENT passed to setResidentState
         * differs from it and takes effect.
         */
        private ResidentState residentState = ResidentState.UNKNOW;
        /**
         * True when the free-text cause is shown, which happens when cause index 1 is picked;
         * validateForm then requires that text instead of the cause label.
         */
        private boolean causeVisible = false;
        /**
         * Tracks whether the second country slot is shown; validateForm and buildResult read it to
         * decide whether slot 2 counts.
         */
        private boolean extraCountryVisible = false;
        /**
         * -1 means not chosen, and buildResult then keeps the detail's existing education; picked
         * values are the list index plus 1.
         */
        private int educationCode = -1;
        /**
         * Starts at 1, the type that maps to DEFAULT mode; the resident-type picker sets it to the
         * index plus 1.
         */
        private int residentTypeCode = 1;
        /**
         * -1 means not chosen; otherwise 1 for the first picker entry and 0 for any other,
         * matching the detail's hasResidentNumber, where 1 selects the number section.
         */
        private int hasResidentCode = -1;
        /**
         * -1 means not chosen; otherwise the picked index plus 1, so index 1 gives code 2, which
         * also reveals the free-text cause.
         */
        private int noResidentCauseCode = -1;

        /**
         * Binds the widget fields first because every later step uses them. Since residentState
         * starts as UNKNOW and extraCountryVisible as false, the two state calls here return at
         * once, and visibility stays as the layout defines it until fillViews or a picker sets a
         * state.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            bindInputPairs();
            setResidentState(residentState);
            setExtraCountryVisible(extraCountryVisible, false);
            bindClickListeners();
        }

        private void bindInputPairs() {
            bindFocusOnClick(mLlInputPhone, mEdInputPhone);
            bindFocusOnClick(mLlInputAddress, mEdInputAddress);
            bindFocusOnClick(mLlInputFamilyName, mEdFamilyName);
            bindFocusOnClick(mLlInputLastName, mEdFirstName);
            bindFocusOnClick(mLlInputPhone, mEdInputPhone);
            bindFocusOnClick(mLlInputLiveAddress, mEdInputLiveAddress);
            bindFocusOnClick(mLlInputLiveAddressEn, mEdInputLiveAddressEn);
            bindFocusOnClick(mLlInputBirthAddress, mEdInputBirthAddress);
            bindFocusOnClick(mLlInputBirthAddressEn, mEdInputBirthAddressEn);
            bindFocusOnClick(mLlInputResidentCountry1, mEdInputResidentCountry1);
            bindFocusOnClick(mLlEditResidentNumber1, mEdInputResidentNumber1);
            bindFocusOnClick(mLlInputResidentCountry2, mEdInputResidentCountry2);
            bindFocusOnClick(mLlEditResidentNumber2, mEdInputResidentNumber2);
        }


        /**
         * Returns early on an unchanged state, so neither visibility nor validation runs then.
         * UNKNOW hides both sections; each of the other two states shows exactly one of the number
         * section and the cause section.
         */
        private void setResidentState(ResidentState state) {
            if (residentState == state) {
                return;
            }
            switch (state) {
                case UNKNOW:
                    ViewVisibilityUtil.setVisibility(View.GONE, mLlEditResidentNumber, mLlNoResidentCause);
                    break;
                case HAS_RESIDENT:
                    ViewVisibilityUtil.setVisibility(View.VISIBLE, mLlEditResidentNumber);
                    ViewVisibilityUtil.setVisibility(View.GONE, mLlNoResidentCause);
                    break;
                case NO_RESIDENT:
                    ViewVisibilityUtil.setVisibility(View.GONE, mLlEditResidentNumber);
                    ViewVisibilityUtil.setVisibility(View.VISIBLE, mLlNoResidentCause);
                    break;
                default:
            }
            // Stored after the views change and before validateForm, which reads residentState to
            // choose which section's fields are required.
            residentState = state;
            validateForm();
        }

        /**
         * Acts only in HAS_RESIDENT and only on a real change. The toggle label switches between
         * its delete and add strings, and opening the slot with slide set scrolls the page to its
         * end.
         */
        private void setExtraCountryVisible(boolean visible, boolean slide) {
            if (extraCountryVisible == visible || (residentState != ResidentState.HAS_RESIDENT)) {
                return;
            }
            mAddMoreOrDelete.setText(visible ? R.string.user_info_edit_input_resident_country_delete :
                                                     R.string.user_info_edit_input_resident_country_add);
            ViewVisibilityUtil
                    .setVisibility(visible ? View.VISIBLE : View.GONE, mLlInputResidentNumberMore);
            extraCountryVisible = visible;
            if (this.extraCountryVisible && slide) {
                scrollToView(0);
            }
            PYUserInfoEditFirstFragment.this.validateForm();
        }

        /**
         * Posted 150 ms later rather than run at once, so it runs after the current handler and
         * its visibility changes have returned. It hides the keyboard first. A y of 0 scrolls to
         * the bottom; any other value scrolls by y pixels from the current position.
         */
        private void scrollToView(final int y) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.hideSoftKeyboard(getActivity());
                    if (y == 0) {
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    } else {
                        mScrollView.smoothScrollBy(0, y);
                    }
                }
            }, 150);
        }

        /**
         * Shows or hides only the free-text EditText, not its row, and records the flag that
         * validateForm uses to choose between the EditText and the cause label.
         */
        private void setNoResidentCauseVisible(boolean visible) {
            causeVisible = visible;
            ViewVisibilityUtil
                    .setVisibility(visible ? View.VISIBLE : View.GONE, mEdNoResidentNumberCause);
            validateForm();
        }

        /**
         * Tapping the row opens the keyboard on its EditText and moves the cursor to the end of
         * its text; a null layout or EditText skips binding.
         */
        private void bindFocusOnClick(View layout, final EditText editText) {
            if (layout != null && editText != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityUtils.showSoftInput(editText);
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
        }

        /**
         * Each picker row opens the shared picker with its own string array, and its callback
         * turns the picked index into the stored code.
         */
        private void bindClickListeners() {
            mAddMoreOrDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    setExtraCountryVisible(!extraCountryVisible, true);
                }
            });
            mLlEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showOptionPicker(R.array.array_education, mTvEducation, new BottomSheetPopup.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(Pair<Integer, String> select) {
                            // Codes are 1-based: the first education entry becomes code 1.
                            educationCode = select.first + 1;
                        }
                    });
                }
            });
            mLlResident.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showOptionPicker(R.array.array_resident_type, mTvResidentSelected, new BottomSheetPopup.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(Pair<Integer, String> select) {
                            if (select == null) {
                                return;
                            }
                            // Index 0 selects DEFAULT and hides the extra block; any other index
                            // shows it and scrolls to the resident-number row. The code is then
                            // stored as the index plus 1, so index 0 gives 1, matching how
                            // fillViews treats type 1.
                            setResidentMode(select.first == 0 ? ResidentMode.DEFAULT : ResidentMode.MORE,
                                    true);
                            residentTypeCode = select.first + 1;
                        }
                    });
                }
            });
            mLlSelectResidentNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showOptionPicker(R.array.array_selection2, mTvHasResidentNumber, new BottomSheetPopup.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(Pair<Integer, String> select) {
                            if (select == null) {
                                return;
                            }
                            // The first entry shows the number section and stores 1; any other
                            // entry shows the cause section and stores 0.
                            setResidentState(select.first == 0 ? ResidentState.HAS_RESIDENT :
                                                     ResidentState.NO_RESIDENT);
                            hasResidentCode = select.first == 0 ? 1 : 0;
                        }
                    });
                }
            });
            mAddMoreOrDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    setExtraCountryVisible(!extraCountryVisible, true);
                }
            });
            mLlNoResidentCause.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showOptionPicker(R.array.array_no_resident_cause, mTvNoResidentCause, new BottomSheetPopup.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(Pair<Integer, String> select) {
                            if (select == null) {
                                return;
                            }
                            // Only the second cause entry reveals the free-text box; the code is
                            // the index plus 1, so that entry stores 2.
                            setNoResidentCauseVisible(select.first == 1);
                            noResidentCauseCode = select.first + 1;
                        }
                    });
                }
            });
        }

        /**
         * Creates the popup once and reuses it. Each call clears the old items and adds the
         * array's entries keyed by their index, so a selection's first value is its array index.
         */
        private void showOptionPicker(int array, final TextView textView, @Nullable final BottomSheetPopup.OnItemSelectListener listener) {
            if (optionPicker == null) {
                optionPicker = new BottomSheetPopup(getActivity());
            }
            optionPicker.clearItems();
            String[] educations = null;
            try {
                educations = getResources().getStringArray(array);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(19, e);
            }
            if (educations != null) {
                for (int i = 0; i < educations.length; i++) {
                    optionPicker.addItem(i, educations[i]);
                }
                // The wrapper runs the caller's listener before writing the label. A validateForm
                // inside that listener therefore still sees the old label, while the validateForm
                // at the end of this wrapper sees the new one.
                optionPicker.setOnItemSelectListener(new BottomSheetPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(Pair<Integer, String> select) {
                        if (listener != null) {
                            listener.onItemSelected(select);
                        }
                        if (textView != null) {
                            textView.setText(select.second);
                        }
                        optionPicker.dismiss();
                        validateForm();
                    }
                });
                optionPicker.showPopupWindow();
            }
        }
    }

    /**
     * Only onTextChanged acts, and it revalidates on every edit in the five EditTexts this watcher
     * is attached to.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            validateForm();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Revalidates whenever a watched field gains or loses focus, after reporting the event to
     * VdsAgent.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        @Instrumented
        public void onFocusChange(View view, boolean b) {
            VdsAgent.onFocusChange(this, view, b);
            validateForm();
        }
    };

    /**
     * The base fields are always required, and MORE adds the names, birthday, English addresses
     * and resident-number label. In NO_RESIDENT, causeVisible decides whether the free-text cause
     * or the cause label is required. In HAS_RESIDENT, slot 1 is required, or either complete slot
     * while the second slot is shown. UNKNOW adds nothing.
     */
    private void validateForm() {
        boolean valid = allFilled(viewHolder.mTvName,
                viewHolder.mTvAge,
                viewHolder.mTvGender,
                viewHolder.mTvCountry,
                viewHolder.mTvCard,
                viewHolder.mTvEducation,
                viewHolder.mEdInputPhone,
                viewHolder.mEdInputAddress,
                viewHolder.mTvResidentSelected);
        if (residentMode == ResidentMode.MORE) {
            valid = valid && allFilled(viewHolder.mEdFamilyName,
                    viewHolder.mEdFirstName,
                    viewHolder.mTvBirthday,
                    viewHolder.mEdInputLiveAddressEn,
                    viewHolder.mEdInputBirthAddressEn,
                    viewHolder.mTvHasResidentNumber);
            if (viewHolder.residentState == ResidentState.NO_RESIDENT) {
                valid = (viewHolder.causeVisible ?
                        (valid && allFilled(viewHolder.mEdNoResidentNumberCause)) :
                        (valid && allFilled(viewHolder.mTvNoResidentCause)));
            } else if (viewHolder.residentState == ResidentState.HAS_RESIDENT) {
                if (viewHolder.extraCountryVisible) {
                    boolean extraCountry1Valid = allFilled(
                            viewHolder.mEdInputResidentCountry1, viewHolder.mEdInputResidentNumber1);
                    boolean extraCountry2Valid = allFilled(
                            viewHolder.mEdInputResidentCountry2, viewHolder.mEdInputResidentNumber2);
                    // && binds tighter than ||, so this equals valid && (slot1 || slot2); for
                    // example an empty slot 1 with both slot-2 fields filled still passes.
                    valid = valid && extraCountry1Valid || valid && extraCountry2Valid;
                } else {
                    valid = valid && allFilled(
                            viewHolder.mEdInputResidentCountry1, viewHolder.mEdInputResidentNumber1);
                }
            }
        }
        setNextEnabled(valid);
    }

    /**
     * A view fails if it is null, if its text is empty, or if its text equals its hint, so
     * placeholder text set as content counts as empty. Every view must pass, and an empty argument
     * list passes.
     */
    private boolean allFilled(TextView... views) {
        for (TextView view : views) {
            if (view == null) {
                return false;
            }
            if (TextUtils.isEmpty(view.getText())) {
                return false;
            }
            if (TextUtils.equals(view.getText(), view.getHint())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        userInfoDetail = (UserInfoDetail) arguments.getSerializable("userInfoDetail");
    }

    /**
     * DEFAULT hides the extra block and requires only the base fields; MORE shows the block and
     * adds its fields to validation.
     */
    enum ResidentMode {
        DEFAULT, MORE
    }

    /**
     * UNKNOW hides both the number section and the cause section and adds no requirement in
     * validateForm.
     */
    enum ResidentState {
        HAS_RESIDENT, NO_RESIDENT, UNKNOW
    }

    /**
     * The disabled label uses the white_70 color resource, and the enabled label uses plain white.
     */
    private void setNextEnabled(boolean enabled) {
        ViewVisibilityUtil.setEnabled(enabled, viewHolder.mBtnNext);
        viewHolder.mBtnNext.setTextColor(enabled ? Color.WHITE : ToastUtil.getColor(R.color.white_70));
    }

    /**
     * Builds the result bundle and opens the next user-info screen with it through
     * ActivityNavigator.
     */
    @OnClick(R.id.btn_next)
    void doNext() {
        ActivityNavigator.openUserInfoForResult(this, 17, 0, buildResult());
    }


    /**
     * Writes every form value into the detail, creating the detail when it is absent. Age and
     * gender always come from userInfo rather than from the displayed text, and picker codes still
     * at -1 keep the detail's earlier values. Fields of the extra block are written even in
     * DEFAULT mode, taken trimmed from the hidden views.
     */
    private Bundle buildResult() {
        Bundle result = new Bundle();
        if (userInfoDetail == null) {
            userInfoDetail = new UserInfoDetail();
        }
        userInfoDetail.setAge(userInfo.getAge());
        userInfoDetail.setGender(userInfo.getGenderInteger());
        userInfoDetail.setEducation(viewHolder.educationCode == -1 ?
                userInfoDetail.getEducation() : viewHolder.educationCode);
        userInfoDetail.setPhone(viewHolder.mEdInputPhone.getText().toString().trim());
        userInfoDetail.setAddress(viewHolder.mEdInputAddress.getText().toString().trim());
        userInfoDetail.setResidentType(viewHolder.residentTypeCode);
        userInfoDetail.setFamilyName(textOf(viewHolder.mEdFamilyName));
        userInfoDetail.setFirstName(textOf(viewHolder.mEdFirstName));
        userInfoDetail.setBirthday(textOf(viewHolder.mTvBirthday));
        userInfoDetail.setLiveAddressCN(textOf(viewHolder.mEdInputLiveAddress));
        userInfoDetail.setLiveAddressEN(textOf(viewHolder.mEdInputLiveAddressEn));
        userInfoDetail.setBirthAddressCN(textOf(viewHolder.mEdInputBirthAddress));
        userInfoDetail.setBirthAddressEN(textOf(viewHolder.mEdInputBirthAddressEn));
        userInfoDetail.setHasResidentNumber(viewHolder.hasResidentCode == -1 ?
                userInfoDetail.getHasResidentNumber() :
                viewHolder.hasResidentCode);
        // Only a hasResidentNumber of 1 writes the country list; any other value, including 0,
        // writes the cause fields instead and leaves the existing country list as it was.
        if (userInfoDetail.getHasResidentNumber() == 1) {
            List<UserInfoDetail.ResidentCountryInfo> residentCountryInfos = new ArrayList<>();
            // A slot counts only when both of its fields are filled; a half-filled slot, such as a
            // country with no number, is skipped rather than saved, and a slot with neither field
            // filled is false as well.
            boolean extraCountry1Valid = allFilled(viewHolder.mEdInputResidentCountry1) ||
                    allFilled(viewHolder.mEdInputResidentNumber1) ?
                    allFilled(viewHolder.mEdInputResidentCountry1,
                            viewHolder.mEdInputResidentNumber1) :
                    false;
            boolean extraCountry2Valid = allFilled(viewHolder.mEdInputResidentCountry2) ||
                    allFilled(viewHolder.mEdInputResidentNumber2) ?
                    allFilled(viewHolder.mEdInputResidentCountry2,
                            viewHolder.mEdInputResidentNumber2) :
                    false;
            if (extraCountry1Valid) {
                residentCountryInfos.add(
                        new UserInfoDetail.ResidentCountryInfo(textOf(viewHolder.mEdInputResidentCountry1),
                                textOf(viewHolder.mEdInputResidentNumber1)));
            }
            // Slot 2 is saved only while it is shown, so text left in a hidden second slot is
            // dropped; the new list, possibly empty, replaces the detail's previous one.
            if (viewHolder.extraCountryVisible && extraCountry2Valid) {
                residentCountryInfos.add(
                        new UserInfoDetail.ResidentCountryInfo(textOf(viewHolder.mEdInputResidentCountry2),
                                textOf(viewHolder.mEdInputResidentNumber2)));
            }
            userInfoDetail.setResidentCountrysGroup(residentCountryInfos);
        } else {
            // The free-text cause is written even when its EditText is hidden, using whatever text
            // it still holds.
            userInfoDetail.setNoResidentCauseIndex(viewHolder.noResidentCauseCode == -1 ?
                    userInfoDetail.getNoResidentCauseIndex() :
                    viewHolder.noResidentCauseCode);
            userInfoDetail.setExtraNoResidentCause(textOf(viewHolder.mEdNoResidentNumberCause));
        }
        result.putSerializable("userInfoDetail", userInfoDetail);
        return result;
    }

    /**
     * A null view gives an empty string; otherwise the text is trimmed with StringUtils.trim.
     */
    private String textOf(TextView textView) {
        if (textView == null) {
            return "";
        }
        return StringUtils.trim(textView.getText().toString());
    }

    /**
     * Builds the dialog text from a string resource and makes the web address inside it clickable;
     * if the resource does not contain that exact address, the method returns without showing
     * anything.
     */
    void showResidentInfoDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = StringUtils.getString(R.string.user_info_dialog_resident_desc3);
        builder.append(content);
        String clickPart = "http://www.chinatax.gov.cn/aeoi_index.html";
        int index = content.indexOf(clickPart);
        if (index <= -1) {
            return;
        }
        // The span starts at the address's first index and ends at that index plus the address
        // length, so exactly the address characters are clickable.
        builder.setSpan(new WebLinkClickListener(clickPart), index,
                index + clickPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        PYAlertDialog dialog = PYAlertDialog.createWithText(getContext(),
                StringUtils.getString(R.string.user_info_dialog_title_personal_resident),
                builder, 16, null);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // The VdsAgent checks run in order, and the tracked flag stops them at the first match, so
        // the dialog is reported to VdsAgent at most once.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
}
