/*
 * Shows a read-only resident-status statement built from a UserInfoDetail passed in the fragment
 * arguments and from the cached user's real name. Callers build the Bundle with createArguments
 * and pass it to newInstance, and onGetArguments reads the detail back under the same key, calling
 * back() when it is missing. initViews then binds the view holder, chooses the title and statement
 * text by resident type, fills the foreign-residency section for types other than 1, and ends with
 * the signature name and the current date in bold.
 */
package com.belvitix.puyitou.activity.me.information;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.widget.StrokeLinearLayout;
import com.belvitix.puyitou.widget.link.WebLinkClickListener;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.List;

public class PYResidentProveFragment extends BaseFragment {
    /**
     * Built once from rootView and reused, so repeated initViews calls keep the same bound fields.
     */
    private ViewHolder holder;
    /**
     * Set only from the arguments, and initViews reads it without a null check, so the argument
     * must carry a detail.
     */
    private UserInfoDetail detail;

    public static PYResidentProveFragment newInstance(Bundle bundle) {
        PYResidentProveFragment f = new PYResidentProveFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The key must match the one read in onGetArguments, and UserInfoDetail must be Serializable
     * to travel in the Bundle.
     */
    public static Bundle createArguments(UserInfoDetail detail) {
        Bundle args = new Bundle();
        args.putSerializable("userInfoDetail", detail);
        return args;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        super.onGetArguments(args);
        // getSerializable yields null when the key is absent, and that case sends the fragment
        // back.
        detail = (UserInfoDetail) args.getSerializable("userInfoDetail");
        if (detail == null) {
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo_resident_prove;
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        if (holder == null) {
            holder = new ViewHolder(rootView);
        }
        // resident type: 1 = China resident only, 2 = not a China resident, 3 = resident of China and elsewhere
        setTitleText(detail.getResidentType() == 2 ? R.string.user_info_prove_title_no_resident : R.string.user_info_prove_title_resident);
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        holder.mTvTitleName.setText(userInfo.getRealName());
        // The not-a-China-resident block is hidden only for type 1; types 2 and 3, and any
        // unexpected value, show it.
        ViewVisibilityUtil.setVisibility(detail.getResidentType() == 1 ? View.GONE : View.VISIBLE, holder.mLlNotChineseResident);
        // A type outside 1 to 3 matches no case, so the statement and description keep their
        // layout defaults.
        switch (detail.getResidentType()) {
            case 1:
                holder.mTvResidentProve.setText(R.string.user_info_prove_resident_china_resident_only);
                holder.mTvProveDesc.setText(R.string.user_info_resident_statement_desc);
                break;
            case 2: {
                holder.mTvResidentProve.setText(R.string.user_info_prove_resident_not_resident);

                SpannableStringBuilder desc = new SpannableStringBuilder();
                String descStr = StringUtils.getString(R.string.user_info_resident_statement_desc2);
                desc.append(descStr);
                String cusService = "http://www.chinatax.gov.cn/aeoi_index.html";
                // If the link text starts at index 40 and is 30 characters long, the span runs
                // from 40 up to, but not including, 70.
                int start = descStr.indexOf(cusService);
                // When the resource text lacks the link, this return leaves initViews entirely, so
                // the description, movement method, resident details, signature and date are all
                // left unset.
                if (start <= -1) {
                    return;
                }
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable
                // range.
                desc.setSpan(new WebLinkClickListener(cusService), start, start + cusService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvProveDesc.setText(desc);
                break;
            }
            case 3:
                holder.mTvResidentProve.setText(R.string.user_info_prove_resident_both_china_resident);
                holder.mTvProveDesc.setText(R.string.user_info_resident_statement_desc);
                break;
        }
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span; the
        // method is set for every type, even where the text has no span.
        holder.mTvProveDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // For type 1 the detail section stays hidden, so its fields are not filled.
        if (detail.getResidentType() != 1) {
            fillResidentDetail(detail);
        }

        String nikeName = userInfo.getRealName();

        // The name is formatted into the sign-line resource and also passed to select, so the
        // colour and bold style are applied to the name inside that line.
        MultiSpanUtil.create(StringUtils.getString(R.string.user_info_dialog_resident_sign, nikeName))
                .select(nikeName).colorRes(R.color.color_black1).typeface(Typeface.DEFAULT_BOLD)
                .into(holder.mTvSignName);

        // The signing date is the device's current time when the view is built, written as a
        // four-digit year, month and day joined by hyphens.
        String date = TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
        MultiSpanUtil.create(StringUtils.getString(R.string.user_info_dialog_resident_sign_date, date))
                .select(date).colorRes(R.color.color_black1).typeface(Typeface.DEFAULT_BOLD)
                .into(holder.mTvSignDate);

    }

    /**
     * hasResidentNumber decides which block shows: 1 shows the country and number rows, 0 shows
     * the reason row, and any other value hides both while the else branch still writes the reason
     * text.
     */
    private void fillResidentDetail(UserInfoDetail detail) {
        holder.mTvFamilyName.setText(detail.getFamilyName());
        holder.mTvFirstName.setText(detail.getFirstName());
        holder.mTvBirthday.setText(detail.getBirthday());
        holder.mTvLiveAddressCn.setText(detail.getLiveAddressCN());
        holder.mTvLiveAddressEn.setText(detail.getLiveAddressEN());
        holder.mTvBirthAddressCn.setText(detail.getBirthAddressCN());
        holder.mTvBirthAddressEn.setText(detail.getBirthAddressEN());
        // Only 1 shows the yes character, and every other value shows no.
        holder.mTvHasResidentNumber.setText(detail.getHasResidentNumber() == 1 ? "是" : "否");
        ViewVisibilityUtil.setVisibility(detail.getHasResidentNumber() == 1 ? View.VISIBLE : View.GONE, holder.mLlResidentDetail);
        ViewVisibilityUtil.setVisibility(detail.getHasResidentNumber() == 0 ? View.VISIBLE : View.GONE, holder.mLlNoResidentCause);

        if (detail.getHasResidentNumber() == 1) {
            List<UserInfoDetail.ResidentCountryInfo> list = detail.getResidentCountrysGroup();
            // An empty list leaves both country rows with their earlier or default text.
            if (!ListUtil.isEmpty(list)) {
                int size = list.size();
                // Only the first two entries are shown: with one entry the second row is hidden,
                // and with three, entries 0 and 1 appear while the third is dropped.
                ViewVisibilityUtil.setVisibility(size == 1 ? View.GONE : View.VISIBLE, holder.mLlMoreResidentNum);
                UserInfoDetail.ResidentCountryInfo info = detail.getResidentCountrysGroup().get(0);
                holder.mTvResidentCountry.setText(info.getCountry());
                holder.mTvResidentNumber.setText(info.getResidentNumber());
                if (size > 1) {
                    info = detail.getResidentCountrysGroup().get(1);
                    holder.mTvResidentCountry2.setText(info.getCountry());
                    holder.mTvResidentNumber2.setText(info.getResidentNumber());
                }
            }
        } else {
            // A non-empty extra reason is appended in full-width parentheses; for example, cause
            // "A" with extra "B" gives "A（B）".
            String cause = detail.getNoResidentCauseStr(false);
            if (StringUtils.isNotEmpty((CharSequence) detail.getExtraNoResidentCause())) {
                cause += "（" + detail.getExtraNoResidentCause() + "）";
            }
            holder.mTvNoResidentNumberCause.setText(cause);
        }
    }

    /**
     * The fields stay package-private and non-final so the generated binding in this package can
     * assign and clear them.
     */
    protected static class ViewHolder {
        @BindView(R.id.tv_title_name)
        TextView mTvTitleName;
        @BindView(R.id.tv_resident_prove)
        TextView mTvResidentProve;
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
        @BindView(R.id.tv_resident_country2)
        TextView mTvResidentCountry2;
        @BindView(R.id.tv_resident_number2)
        TextView mTvResidentNumber2;
        @BindView(R.id.ll_more_resident_num)
        LinearLayout mLlMoreResidentNum;
        @BindView(R.id.ll_resident_detail)
        LinearLayout mLlResidentDetail;
        @BindView(R.id.tv_no_resident_number_cause)
        TextView mTvNoResidentNumberCause;
        @BindView(R.id.ll_no_resident_cause)
        StrokeLinearLayout mLlNoResidentCause;
        @BindView(R.id.ll_not_chinese_resident)
        LinearLayout mLlNotChineseResident;
        @BindView(R.id.tv_sign_name)
        TextView mTvSignName;
        @BindView(R.id.tv_sign_date)
        TextView mTvSignDate;
        @BindView(R.id.tv_prove_desc)
        TextView mTvProveDesc;

        /**
         * bind looks up the generated binding for this class and fills every annotated field from
         * v, the fragment's root view.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
