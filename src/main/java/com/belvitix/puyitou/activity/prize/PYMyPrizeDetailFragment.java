/*
 * Shows one won prize and lets the user edit the recipient name, phone and address for it. The
 * arguments carry a serialized PrizeListInfo; onGetArguments reads it and picks READ_ONLY when its
 * send flag is "2", otherwise WRITEABLE. initViews builds the ViewHolder and wires click handling.
 * loadNetData fetches PrizeInfo by the prize id, fills the texts, chooses whether the real-prize
 * form or the rules WebView is shown, and snapshots the loaded recipient values. The edit button
 * first enables editing through setEditing, and a second click runs submitAddress, which validates
 * the input and sends it only if it changed.
 */
package com.belvitix.puyitou.activity.prize;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.PrizeInfo;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.Locale;

public class PYMyPrizeDetailFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * Created once in initViews and reused; the click handlers, the network callback and
     * setEditing all assume it is non-null.
     */
    ViewHolder holder;
    /**
     * Read from the arguments; its id keys both the detail fetch and the address submit.
     */
    PrizeListInfo prizeInfo;
    /**
     * Starts as WRITEABLE; onGetArguments overwrites it from the prize's send flag.
     */
    EditMode editMode = PYMyPrizeDetailFragment.EditMode.WRITEABLE;
    /**
     * True while the recipient fields are enabled; it decides whether an edit-button click starts
     * editing or submits.
     */
    private boolean editing = false;

    /**
     * Recipient values as last loaded from the server, compared with the trimmed input in
     * submitAddress to skip unchanged submits.
     */
    String savedUserName, savedUserPhone, savedUserAddress;

    /**
     * 绑定参数
     */
    public static Bundle buildArguments(@NonNull PrizeListInfo prizeInfo)
    {
        // The assert fires only when Java assertions are enabled; otherwise a null is stored and
        // onGetArguments later calls back().
        assert prizeInfo != null : "PrizeListInfo can not be null";
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", prizeInfo);
        return bundle;
    }

    /**
     * Pass the bundle from buildArguments here, so onGetArguments finds the prize under the same
     * "info" key.
     */
    public static PYMyPrizeDetailFragment newInstance(Bundle bundle)
    {
        PYMyPrizeDetailFragment fragment = new PYMyPrizeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onGetArguments(@NonNull Bundle arguments)
    {
        // A missing or null "info" entry leaves the fragment through back().
        prizeInfo = (PrizeListInfo) arguments.getSerializable("info");
        if (prizeInfo == null)
        {
            back();
        } else
        {
            // Example: getIsSend() of "2" gives READ_ONLY, while "1", null or any other value
            // gives WRITEABLE.
            if (TextUtils.equals(prizeInfo.getIsSend(), "2"))
            {
                editMode = PYMyPrizeDetailFragment.EditMode.READ_ONLY;
            } else
            {
                editMode = PYMyPrizeDetailFragment.EditMode.WRITEABLE;
            }
        }
    }

    @Override
    protected void onNoArguments()
    {
        super.onNoArguments();
        // Without arguments there is no prize to show, so the fragment leaves.
        back();
    }

    @Override
    protected void initViews()
    {
        // Keeps one holder per fragment instance, so repeated initViews calls do not bind the
        // views again.
        if (holder == null)
        {
            holder = new ViewHolder(rootView);
        }

        // 不需要编辑地址则直接隐藏掉按钮
        int visibility = editMode == EditMode.READ_ONLY ? View.GONE : View.VISIBLE;
        ViewVisibilityUtil.setVisibility(visibility, holder.mBtnChangeAddress);

        // The three row layouts get the listener too, so tapping a row can focus its field, though
        // onClick acts on them only while editing.
        ViewVisibilityUtil.setOnClickListener(this, holder.mBtnChangeAddress, holder.mLayoutUsername, holder.mLayoutPhone, holder.mLayoutAddress);
        // Sets the button visibility again from WRITEABLE; since EditMode has just two values,
        // this agrees with the GONE/VISIBLE choice above.
        ViewVisibilityUtil.setVisible(editMode == EditMode.WRITEABLE, holder.mBtnChangeAddress);
    }

    @Override
    protected void loadNetData()
    {
        // The callback fills views through holder, so it relies on initViews having created it.
        addRequest(RequestFactory.getInstance().chooseAward(prizeInfo.getId(), null, new HttpErrorCallback<PrizeInfo>() {
            @Override
            public void onSuccess(PrizeInfo data)
            {
                // IS_REALITY picks the block: 1 shows the real-prize address form; 0 with IS_SEND
                // "2" shows the rules WebView; 0 with any other IS_SEND hides both.
                int isReal = data.getIS_REALITY();

                int isRealVisible = isReal == 1 ? View.VISIBLE : View.GONE;
                ViewVisibilityUtil.setVisibility(isRealVisible, holder.mLayoutRealPrize);

                int isVirtualVisible = isReal == 0 && TextUtils.equals(data.getIS_SEND(), "2") ? View.VISIBLE : View.GONE;
                ViewVisibilityUtil.setVisibility(isVirtualVisible, holder.mVirtualPrizeRule);

                // 实物虚拟都不是 则都不显示
                if (!(isReal == 0 || isReal == 1))
                {
                    ViewVisibilityUtil.setVisibility(View.GONE, holder.mLayoutRealPrize, holder.mVirtualPrizeRule);
                }

                // The rules page is loaded even when the WebView is hidden, with null base and
                // history URLs.
                holder.mVirtualPrizeRule.loadDataWithBaseURL(null, PrizeRuleHtml.buildRuleHtml(data.getREMARK(), data.getRULE_DESC()), "text/html", "utf-8", null);

                holder.mTvPrizeName.setText(data.getAWARD_CONTENT());
                holder.mTvActivityName.setText(data.getAWARD_EXPLAIN());
                holder.mTvReceiveState.setText(data.getSendState());
                holder.mTvReceivePrizeTime.setText(data.getACCEPT_TIME());
                holder.mTvPrizeTime.setText(data.getAWARD_TIME());
                // Shows the recipient phone when set; when it is blank, the account phone number
                // is shown instead.
                if (StringUtils.isNotBlank(data.getACCEPT_USER_PHONE()))
                {
                    holder.mTvPrizePhone.setText(data.getACCEPT_USER_PHONE());
                } else
                {
                    holder.mTvPrizePhone.setText(data.getPHONE_NUM());
                }
                holder.mEdUserName.setText(data.getACCEPT_USER_NAME());
                holder.mEdUserPhone.setText(data.getACCEPT_USER_PHONE());
                holder.mEdUserAddress.setText(data.getUSER_ADRESS());

                // Snapshot of the loaded values, so submitAddress can tell whether the user
                // changed anything.
                savedUserName = data.getACCEPT_USER_NAME();
                savedUserPhone = data.getACCEPT_USER_PHONE();
                savedUserAddress = data.getUSER_ADRESS();
            }
        }), true);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_prize_detail;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.btn_change_address:
            {
                // The first click enters edit mode; the next click on the same button submits.
                if (!editing) setEditing(true);
                else
                {
                    submitAddress();
                }
                break;
            }
            case R.id.layout_username:
            {
                // Row taps do nothing outside edit mode, when the fields are disabled.
                if (editing)
                {
                    holder.mEdUserName.requestFocus();
                    ActivityUtils.toggleSoftInput(holder.mEdUserName);
                }
                break;
            }
            case R.id.layout_phone:
            {
                if (editing)
                {
                    holder.mEdUserPhone.requestFocus();
                    ActivityUtils.toggleSoftInput(holder.mEdUserPhone);
                }
                break;
            }
            case R.id.layout_address:
            {
                if (editing)
                {
                    holder.mEdUserAddress.requestFocus();
                    ActivityUtils.toggleSoftInput(holder.mEdUserAddress);
                }
                break;
            }
        }
    }

    private void submitAddress()
    {
        // Input is trimmed, so text made only of spaces counts as empty and is rejected below.
        String userName = StringUtils.trim(holder.mEdUserName.getText().toString());
        String userPhone = StringUtils.trim(holder.mEdUserPhone.getText().toString());
        String userAddress = StringUtils.trim(holder.mEdUserAddress.getText().toString());
        // Checks run in the order name, phone, address; the first empty value shows its hint and
        // stops, leaving edit mode on.
        if (TextUtils.isEmpty(userName))
        {
            ToastUtil.showToast(R.string.hint_input_receiver_name);
            return;
        }

        if (TextUtils.isEmpty(userPhone))
        {
            ToastUtil.showToast(R.string.hint_input_receiver_phone);
            return;
        }

        if (TextUtils.isEmpty(userAddress))
        {
            ToastUtil.showToast(R.string.hint_input_receiver_address);
            return;
        }

        // 判断需不需要提交修改
        boolean isAddressChanged = !(TextUtils.equals(savedUserName, userName)
                && TextUtils.equals(savedUserPhone, userPhone)
                && TextUtils.equals(savedUserAddress, userAddress));
        // Example: saved name "A" and typed " A " trim to equal values; if phone and address also
        // match, no request is sent and edit mode just ends.
        if (!isAddressChanged)
        {
            setEditing(false);
        } else
        {
            // The arguments go in the order name, address, phone, id. Edit mode ends only in
            // onSuccess, so after a failed request the fields stay editable.
            addRequest(RequestFactory.getInstance().submitAddress(userName, userAddress, userPhone, prizeInfo.getId(), new HttpErrorCallback<String>() {
                @Override
                public void onSuccess(String data)
                {
                    setEditing(false);

                }
            }), true);
        }
    }

    private void setEditing(boolean editing)
    {
        // In READ_ONLY mode nothing changes, so the fields stay disabled.
        if (editMode == EditMode.READ_ONLY) return;

        this.editing = editing;

        // Button styling follows the mode: a solid red background with white "submit" text while
        // editing, and the selector background with primary-colour "edit" text otherwise.
        holder.mBtnChangeAddress.setBackgroundResource(editing ? R.drawable.bg_round_180_red_solid : R.drawable.bg_selector_red_round_180);
        holder.mBtnChangeAddress.setTextColor(editing ? Color.WHITE : ToastUtil.getColor(R.color.colorPrimary));
        holder.mBtnChangeAddress.setText(editing ? R.string.submit : R.string.edit);

        holder.mEdUserName.setEnabled(editing);
        holder.mEdUserPhone.setEnabled(editing);
        holder.mEdUserAddress.setEnabled(editing);

        // Leaving edit mode clears focus from all three fields and toggles the soft keyboard
        // against the root view; entering it focuses the name field and toggles the keyboard for
        // that field.
        if (!editing)
        {
            holder.mEdUserName.clearFocus();
            holder.mEdUserPhone.clearFocus();
            holder.mEdUserAddress.clearFocus();
            ActivityUtils.toggleSoftInput(rootView);
        } else
        {
            holder.mEdUserName.requestFocus();
            ActivityUtils.toggleSoftInput(holder.mEdUserName);
        }
    }


    /**
     * Holds the layout's views, bound by id through ButterKnife.bind in the constructor.
     */
    static class ViewHolder
    {
        @BindView(R.id.scroll_view)
        ScrollView mScrollView;
        @BindView(R.id.tv_prize_name)
        TextView mTvPrizeName;
        @BindView(R.id.tv_activity_name)
        TextView mTvActivityName;
        @BindView(R.id.tv_receive_state)
        TextView mTvReceiveState;
        @BindView(R.id.tv_prize_time)
        TextView mTvPrizeTime;
        @BindView(R.id.tv_receive_prize_time)
        TextView mTvReceivePrizeTime;
        @BindView(R.id.tv_prize_phone)
        TextView mTvPrizePhone;
        @BindView(R.id.btn_change_address)
        TextView mBtnChangeAddress;
        @BindView(R.id.ed_user_name)
        EditText mEdUserName;
        @BindView(R.id.layout_username)
        RelativeLayout mLayoutUsername;
        @BindView(R.id.ed_user_phone)
        EditText mEdUserPhone;
        @BindView(R.id.layout_phone)
        RelativeLayout mLayoutPhone;
        @BindView(R.id.ed_user_address)
        EditText mEdUserAddress;
        @BindView(R.id.layout_address)
        RelativeLayout mLayoutAddress;
        @BindView(R.id.layout_real_prize)
        LinearLayout mLayoutRealPrize;
        @BindView(R.id.web_rule)
        WebView mVirtualPrizeRule;

        ViewHolder(View view)
        {
            // Binding must come first, because the WebView setup below reads mVirtualPrizeRule,
            // which is null until bound.
            ButterKnife.bind(this, view);

            // Links tapped in the rules page load in this same WebView; returning true tells the
            // WebView that the URL was handled here.
            mVirtualPrizeRule.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    view.loadUrl(url);
                    // The analytics agent's loadUrl is also called when its class check passes.
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V", "android/webkit/WebView"))
                    {
                        VdsAgent.loadUrl((View) view, url);
                    }
                    return true;
                }
            });
            // TEXT_AUTOSIZING exists from API 19; older versions fall back to NORMAL.
            if (Build.VERSION.SDK_INT >= 19)
            {
                mVirtualPrizeRule.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else
            {
                mVirtualPrizeRule.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        }
    }

    /**
     * Turns the prize's rule texts into a complete styled HTML page for the rules WebView.
     */
    static class PrizeRuleHtml
    {
        /**
         * Builds the page body from two parts. A non-blank topRuleStr gets two breaks appended and
         * its newlines turned into <br>. bottomRuleStr is appended unchanged, or the fixed default
         * rules when it is blank. Example: top "a\nb" with bottom "x" gives "a<br>b<br><br>x".
         */
        public static String buildRuleHtml(String topRuleStr, String bottomRuleStr)
        {
            String baseRuleStr = StringUtils.isBlank(topRuleStr) ? "" : ((topRuleStr + "<br><br>"));
            baseRuleStr = baseRuleStr.replace("\n", "<br>");
            StringBuilder builder = new StringBuilder(baseRuleStr);
            if (StringUtils.isBlank(bottomRuleStr))
            {
                // This fixed rules text is used for every prize whose own rule description is
                // blank.
                builder.append("<font style=\"font-weight:bold;\">使用规则：</font><br><br>")
                        .append("1、京东卡：登录京东网、京东客户端进行购物，选择京东E卡支付，输入卡号和密码即可直接抵扣现金使用，仅限京东自营产品支付，有效期3年。<br><br>")
                        .append("2、爱奇艺月卡：前往爱奇艺官网、手机客户端，登录账号（若没有账号需先注册账号），选择“开通VIP-激活码支付”，输入激活码，即可使用。激活码一经激活，30天后失效。<br><br>")
                        .append("3、优酷黄金会员月卡：<br>")
                        .append("电脑端：登录账号，点击右上方“会员卡-激活会员卡”，填写卡密和手机验证码即可。<br>")
                        .append("手机客户端：登录账号，选择“我的-我的会员-会员卡激活”，填写卡密和手机验证码即可使用。激活码一经激活，30天后失效。<br><br>")
                        .append("4、手机流量：领取奖品后，工作人员将于T+1个工作日内发送至您的手机账户，流量月底清零，请及时使用。1月23日（含）以后获得并领取成功的客户，统一于2月8日充值至您的手机。<br><br>")
                        .append("5、电影票：前往卖座网官网、手机客户端选择“卖座卡支付”，或至影城前台出示兑换码换票，有效期6个月。<br><br>")
                        .append("6、水果券：前往“本来生活”APP、“本来生活”公众号，登录账号（若没有账号需先注册账号），选定商品放入购物车，选择“兑换专区”，找到对应的优惠商品；在结算页输入礼金卡卡号和密码、优惠券密码，即可享包邮。");
            } else
            {
                builder.append(bottomRuleStr);
            }
            // The body goes in through %1$s; the template has no other format specifiers, so the
            // built text is inserted as it is.
            return String.format(Locale.getDefault(), "<html> \n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "body {font-size: 15; color:#FF464646; line-height: 24px; text-align: justify;}\n" +
                    "table {border-collapse: collapse; border-spacing: 0;}\n" +
                    "a{text-decoration: none;}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body bgcolor=\"#E8E8E8\";>%1$s</body>\n" +
                    "</html>", builder.toString());

        }

    }


    /**
     * Two states chosen from the prize's send flag; setEditing does anything only in WRITEABLE.
     */
    enum EditMode
    {
        READ_ONLY,
        WRITEABLE
    }
}
