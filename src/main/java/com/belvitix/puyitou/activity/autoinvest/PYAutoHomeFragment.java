/*
 * Shows the user's auto-invest setting, lets them turn it on or off with a switch, and sends them
 * to product choice, the risk test or card binding depending on the server's status codes.
 * loadNetData fetches MyAutoInfo only for users who have opened auto-invest before. showAutoInfo
 * picks the product label by product type, and bindAutoInfo fills the views and writes the open
 * state into the shared user info as "T" or "M". Toggling the switch calls closeAutoInvest when
 * that user info says open, and otherwise calls checkAutoInvestStatus, which either opens the
 * product page or calls openAutoInvest; failed requests flip the switch back. Code in this class
 * changes the switch only through setSwitchCheckedSilently, so those changes never start a
 * request. autoInvestUpdated makes onDestroy refresh the user info, and onDestroy also undoes the
 * EventBus registration made in initViews.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYRiskTestActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.Marker;
import com.belvitix.puyitou.model.MyAutoInfo;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYAutoHomeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    protected final static String TAG = PYAutoHomeFragment.class.getName();
    @BindView(R.id.tv_auto_invest_intro)
    TextView tvAutoInvestIntro;
    @BindView(R.id.sc_auto_invest)
    SwitchCompat scAutoInvest;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_state)
    TextView tvProductState;
    @BindView(R.id.tv_expected_annual_rate)
    TextView tvAnnualRate;
    @BindView(R.id.tv_reserved_money)
    TextView tvReservedMoney;
    @BindView(R.id.tv_queue_state)
    TextView tvQueueState;
    @BindView(R.id.tv_auto_invest_protocol)
    TextView mTvAutoInvestProtocol;
    @BindView(R.id.tv_used_hb)
    TextView tvUsedHb;
    /**
     * Set after a successful open or close, or a Marker event; onDestroy reads it to decide
     * whether user info must be refreshed.
     */
    private boolean autoInvestUpdated = false;
    /**
     * Stays -1 until a product-type 17 info is shown. It is passed as the rule id for both the
     * "EDIT" and the "INSERT" product page, and type 16 never changes it.
     */
    private int selectedRuleId = -1;

    public static PYAutoHomeFragment newInstance() {
        return new PYAutoHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_home;
    }

    @Override
    protected void initViews() {
        tvAutoInvestIntro.setText(Html.fromHtml(getString(R.string.auto_invest_intro)));
        scAutoInvest.setOnCheckedChangeListener(this);

        // Needed so onEvent receives Marker events; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a server code 5 disables the controls each time the page
        // returns to the foreground.
        loadAutoState();
    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected void loadNetData() {
        // With no user info, or a user who never opened auto-invest, no request is made and only
        // the intro is shown.
        if (UserInfoManager.getInstance().getUserInfo() != null && !UserInfoManager.getInstance().getUserInfo().isAutoNeverOpen()) {
            addRequest(RequestFactory.getInstance().getMyAutoInfo(new HttpErrorCallback<MyAutoInfo>() {
                @Override
                public void onSuccess(MyAutoInfo myAutoInfo) {
                    showAutoInfo(myAutoInfo);
                }
            }), true);
        } else {
            tvAutoInvestIntro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only failure code 5 matters: it disables the switch and product row and shows the close tip.
     * Success and other codes are ignored by these overrides.
     */
    private void loadAutoState() {
        addRequest(RequestFactory.getInstance().getRiskStatus(new HttpErrorCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel statusModel) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 5) {
                    applyEnabledState(false);
                }
            }
        }));
    }

    /**
     * Details are bound only for product type 16 or 17 with a non-empty RULE_RATE list. For
     * example, type 16 with an empty list, or a null info, hides the product row.
     */
    private void showAutoInfo(MyAutoInfo myAutoInfo) {
        if (myAutoInfo != null && myAutoInfo.getProductType() == 16
                && myAutoInfo.getRULE_RATE() != null && myAutoInfo.getRULE_RATE().size() > 0) {
            tvProductName.setText(getString(R.string.dht));
            bindAutoInfo(myAutoInfo);
        } else if (myAutoInfo != null && myAutoInfo.getProductType() == 17
                && myAutoInfo.getRULE_RATE() != null && myAutoInfo.getRULE_RATE().size() > 0) {
            tvProductName.setText(getString(R.string.psjh));
            // Only type 17 records its rule id for later edits.
            selectedRuleId = myAutoInfo.getRULE_ID();
            bindAutoInfo(myAutoInfo);
        } else {
            llProduct.setVisibility(View.GONE);
        }
    }

    private void bindAutoInfo(MyAutoInfo myAutoInfo) {
        // Set silently so showing the server state does not look like a user toggle and send an
        // open or close request.
        setSwitchCheckedSilently(myAutoInfo.isStateOpen());
        tvAnnualRate.setText(myAutoInfo.getRuleRateStr());

        if (myAutoInfo.isStateOpen()) {
            tvAutoInvestIntro.setVisibility(View.GONE);
            tvAnnualRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvProductState.setText(getString(R.string.modify_current_setting));
            // The user's queue rank is inserted into an HTML string resource; the closed state
            // shows "--" instead.
            tvQueueState.setText(Html.fromHtml(getString(R.string.auto_rank_state, String.valueOf(myAutoInfo.getUSER_RANK()))));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right_gray);
            // setCompoundDrawables draws the drawable within its bounds, so without this the arrow
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvProductState.setCompoundDrawables(null, null, drawable, null);
            // The row opens the edit page only while auto-invest is open; the closed branch
            // removes the listener.
            llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openNormalPageWithBundle(getActivity(),
                            409, PYAutoChooseProductFragment.buildArguments("EDIT", selectedRuleId));
                }
            });
            // onCheckedChanged reads this flag to choose between closing and opening, so it must
            // follow the server state.
            UserInfoManager.getInstance().getUserInfo().setIsAutoInvest("T");
        } else {
            tvAutoInvestIntro.setVisibility(View.VISIBLE);
            tvAnnualRate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black3));
            tvProductState.setText(getString(R.string.please_open_auto_invest));
            tvQueueState.setText(Html.fromHtml(getString(R.string.auto_rank_state, "--")));
            llProduct.setOnClickListener(null);
            UserInfoManager.getInstance().getUserInfo().setIsAutoInvest("M");
        }

        // A hold amount equal to 0.0 shows the "all" text. Any other amount is formatted into the
        // reserved-amount string.
        if (MoneyUtils.isEqual(0.0, myAutoInfo.getHOLD_AMOUNT())) {
            tvReservedMoney.setText(Html.fromHtml(getString(R.string.auto_reserved_amount_all)));
        } else {
            tvReservedMoney.setText(Html.fromHtml(getString(R.string.auto_reserved_amount, MoneyUtils.format(myAutoInfo.getHOLD_AMOUNT()))));
        }
        FontManager.getInstance().applyFont(tvReservedMoney);

        showProtocol();

        // When the server does not allow auto-invest, this also disables the controls and shows
        // the close tip.
        applyEnabledState(myAutoInfo.isAutoAllow());

        if (myAutoInfo.hasUsedHB()) {
            tvUsedHb.setText(R.string.used_red_envelop);
        } else {
            tvUsedHb.setText(R.string.not_used_red_envelop);
        }

        llProduct.setVisibility(View.VISIBLE);
    }

    /**
     * Disabling also shows the close tip, whose outside dismissal leaves the page. Enabling shows
     * nothing.
     */
    private void applyEnabledState(boolean isEnabled) {
        scAutoInvest.setEnabled(isEnabled);
        llProduct.setEnabled(isEnabled);

        if (!isEnabled) {
            showAutoCloseTip();
        }
    }

    private void showProtocol() {
        // Uses the same check as loadNetData, so the agreement link appears only for users who
        // opened auto-invest before.
        if (UserInfoManager.getInstance().getUserInfo() != null && !UserInfoManager.getInstance().getUserInfo().isAutoNeverOpen()) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(ServerUrls.getTermZdtbFwxyAutoInvestUrl());

            String provideProtocol = getString(R.string.auto_invest_agreement_protocol);

            // The single URL is attached to the indexed link in the protocol string.
            // LinkMovementMethod is needed so taps on those spans are handled.
            mTvAutoInvestProtocol.setText(SpanUtils.createIndexedLinkSpans(getActivity(),
                    provideProtocol, ToastUtil.getColor(R.color.color_black2), urls));
            mTvAutoInvestProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAutoInvestProtocol.setVisibility(View.VISIBLE);
        } else {
            mTvAutoInvestProtocol.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_check_record})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                back();
                break;

            case R.id.tv_check_record:
                // Opens the records page by its numeric page code.
                ActivityNavigator.openNormalPage(getActivity(), 512);
                break;
        }
    }

    /**
     * Called when the switch is toggled while user info is not marked open. On success, a
     * never-opened user goes to the product page in "INSERT" mode and the switch is unchecked,
     * because turning on happens there. A stopped user goes on to openAutoInvest, and any other
     * state does nothing.
     */
    private void checkAutoInvestStatus() {
        addRequest(RequestFactory.getInstance().getRiskStatus(new ResultCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel data) {
                if (UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().isAutoNeverOpen()) {
                    dismissLoadingDlg();
                    ActivityNavigator.openNormalPageWithBundle(getActivity(),
                            409, PYAutoChooseProductFragment.buildArguments("INSERT", selectedRuleId));
                    setSwitchCheckedSilently(false);
                } else if (UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().isAutoInvestStop()) {
                    openAutoInvest();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    dismissLoadingDlg();
                    // The user's toggle has already flipped the switch, so inverting restores it.
                    // For example, switching on gives checked true, and a failure sets it back to
                    // false.
                    setSwitchCheckedSilently(!scAutoInvest.isChecked());
                    // Codes 2, 3 and 4 show a dialog instead of the generic error. Code 5 disables
                    // the controls before the generic error.
                    if (code == 2) {
                        showNewRiskDialog();
                    } else if (code == 3) {
                        showRiskOutOfDateDialog();
                    } else if (code == 4) {
                        showBindCardDialog();
                    } else if (code == 5) {
                        scAutoInvest.setEnabled(false);
                        llProduct.setEnabled(false);
                        onHttpError(code, msg);
                    } else {
                        onHttpError(code, msg);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }), true);
    }

    private void showNewRiskDialog() {
        PYAlertDialog.create(getActivity(), R.string.warm_tips, R.string.warn_user_new_risk_auto, 16, null)
                .setPositiveTextRes(R.string.got_it)
                .show();
    }

    private void showRiskOutOfDateDialog() {
        // Pressing the button starts the risk test and returns true so the dialog may close.
        PYAlertDialog.create(getActivity(), 0, R.string.risk_out_of_date, 18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                startActivity(new Intent(getActivity(), PYRiskTestActivity.class));
                return true;
            }
        }).show();
    }

    private void showBindCardDialog() {
        PYAlertDialog.create(getActivity(), 0, R.string.have_not_bind_card, 18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                Intent intent = new Intent(getActivity(), PYBindCardActivity.class);
                // The bind-card screen is started with "isFirst" set to true.
                intent.putExtra("isFirst", true);
                startActivity(intent);
                return true;
            }
        }).setPositiveTextRes(R.string.bind_card_immediately).show();
    }

    private void showAutoCloseTip() {
        // Returns false from isDismissAllowed. isOutsideDismissAllowed leaves the page through
        // back() and returns true.
        DismissCondition condition = new DismissCondition() {

            @Override
            public boolean isDismissAllowed() {
                return false;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                back();
                return true;
            }

        };

        PYAlertDialog.create(getActivity(), R.string.warm_tips, R.string.auto_close_tip,
                17, condition)
                .setNegativeTextRes(R.string.I_Known).setNegativeColorRes(R.color.colorBlue)
                .show();
    }

    /**
     * On success it shows the server message, sets the flag, marks user info "T" and reloads the
     * details. On failure it reports the error and flips the switch back. onComplete always
     * dismisses the loading dialog.
     */
    private void openAutoInvest() {
        addRequest(RequestFactory.getInstance().getAutoStatus(new ResultCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel data) {
                ToastUtil.showToast(data.MSG);
                autoInvestUpdated = true;
                UserInfoManager.getInstance().getUserInfo().setIsAutoInvest("T");
                loadNetData();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                    setSwitchCheckedSilently(!scAutoInvest.isChecked());
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), false);
    }

    /**
     * Mirrors openAutoInvest through the other status request, marking user info "M" on success.
     */
    private void closeAutoInvest() {
        addRequest(RequestFactory.getInstance().getAutoStatusAlt(new ResultCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel data) {
                ToastUtil.showToast(data.MSG);
                autoInvestUpdated = true;
                UserInfoManager.getInstance().getUserInfo().setIsAutoInvest("M");
                loadNetData();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                    setSwitchCheckedSilently(!scAutoInvest.isChecked());
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * A Marker event is treated as auto-invest having been turned on: it hides the intro, checks
     * the switch silently, sets the flag and reloads the protocol and details.
     */
    @Subscribe
    public void onEvent(Marker event) {
        tvAutoInvestIntro.setVisibility(View.GONE);
        setSwitchCheckedSilently(true);
        autoInvestUpdated = true;

        showProtocol();
        loadNetData();
    }

    private void setSwitchCheckedSilently(boolean checked) {
        // Removing the listener first stops setChecked from calling onCheckedChanged; it is put
        // back right after.
        scAutoInvest.setOnCheckedChangeListener(null);
        scAutoInvest.setChecked(checked);
        scAutoInvest.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Refreshes only if the state may have changed while this page was open.
        if (autoInvestUpdated) {
            UserInfoManager.getInstance().refreshUserInfo();
        }

        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Takes the direction from cached user info, not from isChecked. Missing user info leads to
     * the status check.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().isAutoInvestOpen()) {
            closeAutoInvest();
        } else {
            checkAutoInvestStatus();
        }
    }

}
