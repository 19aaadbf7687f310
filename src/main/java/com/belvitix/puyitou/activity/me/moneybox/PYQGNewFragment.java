/*
 * Shows the user's vault balances and recent income rates, and starts transfers in and out.
 * initViews adjusts the labels, wires the clicks and calls loadFundState. If the fund is open,
 * loadQGInfo fetches the balances, showInfo displays them, and loadIncomeHistory fetches the last
 * 30 days for showHistory to display. If it is not open, a dialog leads to loadBankCard and to
 * PYOpenFundActivity. Results from the open, transfer-in and transfer-out screens come back
 * through onActivityResult, and a login-state listener can finish the activity or reload the
 * balances.
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.PYFundTillRollOutFragment;
import com.belvitix.puyitou.activity.fund.PYOpenFundActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.BaseCardInfo;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.FundState;
import com.belvitix.puyitou.model.QGInfo;
import com.belvitix.puyitou.model.QianGuiSY;
import com.belvitix.puyitou.model.YZBRate;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.TableView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PYQGNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_kyzj)TextView tvKYZJ;//可用资金
    @BindView(R.id.tv_cyje)TextView tvCYJE;//持有金额
    @BindView(R.id.tv_ljsy)TextView tvLJSY;//累计收益
    @BindView(R.id.tv_zrsy)TextView tvZRSY;//昨日收益
    @BindView(R.id.tv_jrnhsyl)TextView tvJRNHSYL;//近日年化收益率

    @BindView(R.id.tbv_nhsyl)TableView tbvNHSYL;

    /**
     * The newest income ratio, formatted; showHistory sets it and shows it as the table's second
     * title.
     */
    private String incomeRate;
    /**
     * The most recent QGInfo passed to showInfo; it is null until the first success, and
     * onTransferOut does nothing while it is null.
     */
    private QGInfo info;

    public static PYQGNewFragment newInstance() {
        return new PYQGNewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huoqi;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "钱柜";
    }

    @Override
    protected void initViews() {
        // Sets this page's logo and label texts in code, and hides the accumulated-income row,
        // although showInfo still fills its value.
        ImageView ivLogo = (ImageView) rootView.findViewById(R.id.iv_logo);
        ivLogo.setImageResource(R.mipmap.ic_qg_white);
        TextView tvText = (TextView) rootView.findViewById(R.id.tv_text_jrnhsyl);
        tvText.setText(R.string.wfsy_text);
        tbvNHSYL.setTitleText1(getString(R.string.qrnhsyl_percent));
        ((TextView)rootView.findViewById(R.id.tv_text_cyje)).setText(R.string.total_money);
        rootView.findViewById(R.id.tv_text_ljsy).setVisibility(View.GONE);
        tvLJSY.setVisibility(View.GONE);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_zhuan_chu).setOnClickListener(this);
        rootView.findViewById(R.id.btn_zhuan_ru).setOnClickListener(this);
        rootView.findViewById(R.id.tv_zjmx).setOnClickListener(this);
        rootView.findViewById(R.id.tv_text_zrsy).setOnClickListener(this);

        // Starts the whole load chain, because loadNetData is empty.
        loadFundState();

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // A state of 2 closes the page and a state of 6 reloads the balances; every other
                // value is ignored.
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        loadQGInfo();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    final void showOpenFundDialog() {
        // Both callbacks return true, so the dialog always closes; closing it one way starts
        // loadBankCard, and the outside path calls back() instead.
        DismissCondition condition = new DismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                loadBankCard();
                return true;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                back();
                return true;
            }
        };
        PYAlertDialog.create(getActivity(), 0, R.string.no_open_fund, 18, condition)
                .setPositiveTextRes(R.string.open_fund)
                .show();
    }

    private void loadFundState() {
        addRequest(RequestFactory.getInstance().getFundState(new HttpErrorCallback<FundState>(){
            @Override
            public void onSuccess(FundState fundState) {
                if (isFragmentDetach()) return;
                // Balances are loaded only for an open fund; otherwise the user is first asked to
                // open one.
                if (fundState.isOpen()) {
                    loadQGInfo();
                } else {
                    showOpenFundDialog();
                }
            }
        }), true);
    }

    private void loadBankCard() {
        addRequest(RequestFactory.getInstance().getBaseCardInfo(new HttpErrorCallback<BaseCardInfo>(){
            @Override
            public void onSuccess(BaseCardInfo result) {
                if (isFragmentDetach()) return;
                openFundActivity(result);
            }
        }), true);
    }

    private void openFundActivity(final BaseCardInfo bca) {
        final String bankCard;
        final String phoneNumber;
        final String bankOutline;
        // A null card response still starts the open-fund screen, with all three extras set to
        // null.
        if (bca != null) {
            bankCard =  bca.getBankName();
            phoneNumber =  bca.getUsePhone();
            bankOutline = bca.getShowPhone();
        } else {
            bankCard = phoneNumber = bankOutline = null;
        }
        Intent intent = new Intent(getActivity(), PYOpenFundActivity.class);
        intent.putExtra("bankName", bankCard);
        intent.putExtra("usePhone", phoneNumber);
        intent.putExtra("showPhone", bankOutline);
        // Request code 24 comes back in onActivityResult: RESULT_OK reloads the balances, and any
        // other result calls back().
        startActivityForResult(intent, 24);
    }

    final void loadQGInfo() {
        addRequest(RequestFactory.getInstance().getQgInfo(new HttpErrorCallback<QGInfo>(){
            @Override
            public void onSuccess(QGInfo info) {
                if (isFragmentDetach()) return;
                showInfo(info);
            }
        }), true);
    }

    private void showInfo(QGInfo info) {
        this.info = info;
        if (info != null) {
            // A yesterday income of zero or less shows a fixed string instead of a formatted
            // amount.
            if (info.getYesterdayIncome() <= 0) {
                tvZRSY.setText(R.string.no_incoming);
            } else {
                tvZRSY.setText(MoneyUtils.format(info.getYesterdayIncome()));
            }
            tvCYJE.setText(MoneyUtils.format(info.getTillTotalValue()));
            tvLJSY.setText(MoneyUtils.format(info.getHistoryTotalIncome()));
            tvKYZJ.setText(MoneyUtils.format(info.getTillAvailableValue()));
            // Transfer out is enabled only while the available amount is above 0.
            rootView.findViewById(R.id.btn_zhuan_chu).setEnabled(info.getTillAvailableValue() > 0);
            // The rate history is requested only after the balances arrive; a null info dismisses
            // the loading dialog instead.
            loadIncomeHistory();
        } else {
            dismissLoadingDlg();
        }
    }

    private void loadIncomeHistory() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 30 × 24 × 60 × 60 = 2,592,000 fits in an int, and the trailing l on 1000 makes the last
        // product a long; 2,592,000,000 would overflow an int, whose maximum is 2,147,483,647.
        long TimeDP = 30 * 24 * 60 * 60 * 1000l;
        // Both dates are formatted as yyyy-MM-dd in the device's default time zone, covering the
        // 30 days up to today.
        String startDate = format.format(new Date(System.currentTimeMillis() - TimeDP));
        String endDate = format.format(new Date());
        addRequest(RequestFactory.getInstance().getQianGuiList(startDate, endDate, new HttpErrorCallback<ArrayList<QianGuiSY>>() {
            @Override
            public void onSuccess(ArrayList<QianGuiSY> result) {
                if (isFragmentDetach()) return;
                showHistory(result);
            }
        }), true);
    }

    private void showHistory(ArrayList<QianGuiSY> result) {
        if (result != null && result.size() > 0) {
            // The last element is treated as the newest: its hf income ratio fills the header, and
            // its plain income ratio becomes the table title.
            tvJRNHSYL.setText(MoneyUtils.format(result.get(result.size() - 1).getHfIncomeratio()));
            ArrayList<YZBRate> list = new ArrayList<>();
            for (QianGuiSY sy :result) {
                // Each day becomes a (date, income ratio) pair for the table; an empty or null
                // result leaves all the rate views unchanged.
                YZBRate rate = new YZBRate(sy.getDate(), sy.getIncomeratio());
                list.add(rate);
            }
            tbvNHSYL.setItems(list);
            incomeRate = MoneyUtils.format(result.get(result.size() - 1).getIncomeratio());
            tbvNHSYL.setTitleText2(incomeRate);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is transfer out, 23 transfer in and 24 fund opening; after a successful return from
        // any of them the balances are reloaded.
        if (resultCode == FragmentActivity.RESULT_OK) {
            switch (requestCode) {
                case 22:
                case 23:
                case 24:
                    loadQGInfo();
                    break;
            }
        } else {
            switch (requestCode) {
                // Only a failed or cancelled fund opening leaves the page; a cancelled transfer
                // changes nothing.
                case 24:
                    back();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_zhuan_chu:
                onTransferOut();
                break;
            case R.id.btn_zhuan_ru:
                onTransferIn();
                break;
            case R.id.tv_text_zrsy:
                showIntro();
                break;
            case R.id.tv_zjmx:
                openDetailWeb();
                break;
        }
    }

    private void showIntro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.yzb_intro_title);
        builder.setView(R.layout.layout_qg_intro);
        builder.setPositiveButton(R.string.got_it, null);
        builder.show();
    }

    private void openDetailWeb() {
        PYWebViewLauncher.from(getActivity())
                .url(ServerUrls.getCashVaultFortuneDetailPageUrl())
                .requestCode(-1)
                .start();
    }

    private void onTransferOut() {
        if (info == null) return;
        // Puts the available amount from the last loaded info into the arguments for the
        // transfer-out screen; the result comes back as request 22.
        startActivityForResult(PYNormalActivity.intentFor(getActivity(), 258,
                PYFundTillRollOutFragment.createArguments(
                        new FundMyTillData.Builder().mAVAILABLE_AMOUNT(info.getTillAvailableValue()).build())), 22);
    }

    private void onTransferIn() {
        // Opens the transfer-in screen with no arguments; its result comes back as request 23.
        startActivityForResult(PYNormalActivity.intentFor(getActivity(), 257, null), 23);
    }
}
