/*
 * Lets the user turn five message notifications on or off, each stored as a 0/1 flag on one
 * NSWechatSetting object. loadData fetches the object from the server, sets every switch from its
 * flags and only then sets loaded. From then on, each toggle writes its flag and sends the whole
 * object through saveSetting. Because saveSetting does nothing while loaded is false, changes made
 * before or during the initial fill are not sent.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.NSWechatSetting;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;

public class PYNetShopMSFragment extends BasePageFragment {

    /**
     * Guards saving as well as loading: it stays false until the server's settings have been
     * applied to the switches.
     */
    private boolean loaded = false;

    @BindView(R.id.switch_new_user_register)
    SwitchCompat mNewUser;

    @BindView(R.id.switch_first_invest)
    SwitchCompat mNewInvest;

    @BindView(R.id.switch_income_monthly)
    SwitchCompat mIncomeMonthly;

    @BindView(R.id.switch_weekly_report)
    SwitchCompat mWeeklyReport;

    @BindView(R.id.switch_personal_info)
    SwitchCompat mPersonalInfo;

    /**
     * Shared by all five listeners. It starts as the object made in beforeReturenRootView and is
     * replaced by the server's object on a successful load.
     */
    private NSWechatSetting setting;

    public static PYNetShopMSFragment newInstance() {
        PYNetShopMSFragment fragment = new PYNetShopMSFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        // Each listener maps checked to 1 and unchecked to 0, then saves the whole setting, so one
        // toggle also resends the other four flags as they stand.
        mNewUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                if (b) {
                    setting.setZC_FLAG(1);
                } else {
                    setting.setZC_FLAG(0);
                }
                saveSetting(setting);
            }
        });

        mNewInvest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                if (b) {
                    setting.setTZ_FLAG(1);
                } else {
                    setting.setTZ_FLAG(0);
                }
                saveSetting(setting);
            }
        });

        mIncomeMonthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                if (b) {
                    setting.setYJ_FLAG(1);
                } else {
                    setting.setYJ_FLAG(0);
                }
                saveSetting(setting);
            }
        });

        mWeeklyReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                if (b) {
                    setting.setZB_FLAG(1);
                } else {
                    setting.setZB_FLAG(0);
                }
                saveSetting(setting);
            }
        });

        mPersonalInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                if (b) {
                    setting.setTM_FLAG(1);
                } else {
                    setting.setTM_FLAG(0);
                }
                saveSetting(setting);
            }
        });
    }

    @Override
    protected void beforeReturenRootView() {
        // Gives the listeners a non-null default object until the server's copy replaces it.
        setting = new NSWechatSetting();
    }


    /**
     * Returns at once before the first successful load. A success response is ignored, and a
     * failure reports the error but leaves both the switch and the flag as changed.
     */
    private void saveSetting(NSWechatSetting setting) {
        if (!loaded) return;
        addRequest(RequestFactory.getInstance().saveWechatSetting(setting, new ResultCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel data) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!isFragmentDetach()) {
                    onHttpError(errCode, errMsg);
                }
            }
        }));
    }

    @Override
    protected void loadData() {
        // Loads only once, but a null response leaves loaded false, so the next loadData call asks
        // again.
        if (loaded) return;
        addRequest(RequestFactory.getInstance().getWechatSetting(new ResultCallback<NSWechatSetting>() {
            @Override
            public void onSuccess(NSWechatSetting data) {
                if (data != null) {
                    setting = data;
                    // Each switch is on exactly when its flag equals 1.
                    mNewUser.setChecked(data.getZC_FLAG() == 1);
                    mNewInvest.setChecked(data.getTZ_FLAG() == 1);
                    mIncomeMonthly.setChecked(data.getYJ_FLAG() == 1);
                    mWeeklyReport.setChecked(data.getZB_FLAG() == 1);
                    mPersonalInfo.setChecked(data.getTM_FLAG() == 1);
                    // Set after the setChecked calls, because those calls fire the listeners; with
                    // loaded still false, saveSetting returns early, and the loaded values are not
                    // sent back to the server.
                    loaded = true;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!isFragmentDetach()) {
                    onHttpError(errCode, errMsg);
                }
            }
        }));
    }

    @Override
    protected void loadNetData() {

    }


    @Override
    protected void onPageHidden() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_ms;
    }

    @Override
    protected String getPageName() {
        return "消息设置";
    }
}
