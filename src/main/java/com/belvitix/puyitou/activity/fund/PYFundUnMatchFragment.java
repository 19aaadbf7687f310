/*
 * Shows the fund auto-investment plans that no longer match the user's risk level, and lets the
 * user abandon or continue each one. bindItems turns the serialized list from the arguments into
 * flat UnMatchItem rows: a title row at index 0, then one row per plan. UnMatchAdapter renders
 * these rows in the RecyclerView. A button in a plan row calls abandonItem or showContinueDialog,
 * and each sends a request through RequestFactory. When the request succeeds, removeItem drops the
 * row, rewrites the count in the title and leaves the screen once only the title is left.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.FundAbandonInfo;
import com.belvitix.puyitou.model.FundContinueInfo;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金定投不匹配
 */

public class PYFundUnMatchFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.tv_invest_type)
    TextView mTvInvestType;

    /**
     * Rows shared with the adapter: the title first, then one row per plan, built by bindItems and
     * handed to UnMatchAdapter.
     */
    private List<UnMatchItem> items;
    private UnMatchAdapter adapter;

    /**
     * The caller's bundle becomes the arguments, so the list under "unmatchlist" reaches
     * onGetArguments.
     */
    public static PYFundUnMatchFragment newInstance(Bundle bundle) {
        PYFundUnMatchFragment fragment = new PYFundUnMatchFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_unmatch;
    }

    /**
     * Nothing is fetched here; every row comes from the arguments.
     */
    @Override
    protected void loadNetData() {
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);

        List<FundUnMatchInfo> unMatchFundList =
                (List<FundUnMatchInfo>) bundle.getSerializable("unmatchlist");

        // An empty or missing list calls back() and skips bindItems, so items is not rebuilt.
        if(ListUtil.isEmpty(unMatchFundList)) {
            back();
            return;
        }

        bindItems(unMatchFundList);
    }

    private int type = 0;

    //数据转换
    private void bindItems(List<FundUnMatchInfo> unMatchFundList) {
        // An existing list is cleared rather than replaced, so the list object handed to the
        // adapter stays the same.
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();

        // The title carries the plan count: for 3 plans, items ends up with 4 rows, the title plus
        // 3 plan rows.
        String title = StringUtils.getString(R.string.fund_unmatch_aip_title, unMatchFundList.size());
        UnMatchItem titleItem = new UnMatchItem();
        titleItem.setTitle(title);
        items.add(titleItem);

        for (FundUnMatchInfo unMatchFund : unMatchFundList) {
            UnMatchItem item = new UnMatchItem();
            item.setInfo(unMatchFund);
            items.add(item);
        }
    }

    @Override
    protected void initViews() {
        String typeText = UserInfoManager.getInstance().getFundRiskText();
        MultiSpanUtil.SpanBuilder builder;
        // A high fund risk user gets a fixed text, and any other user gets the risk text formatted
        // into the message. In both cases the occurrence of typeText is then colored with
        // colorPrimary.
        if (UserInfoManager.getInstance().isHighFundRisk())
            builder = MultiSpanUtil.create(StringUtils.getString(R.string.fund_risk_investor_type_safe));
        else
            builder = MultiSpanUtil.create(StringUtils.getString(R.string.fund_risk_investor_type, typeText));
        builder.select(typeText).colorRes(R.color.colorPrimary).into(mTvInvestType);

        // The first call sets up the layout manager, animator and adapter, and later calls only
        // pass the current items to the existing adapter. items must already be filled by
        // bindItems, because the adapter's constructor takes a non-null list.
        if (adapter == null) {
            adapter = new UnMatchAdapter(getContext(), items);
            mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvContent.setItemAnimator(new DefaultItemAnimator());
            mRvContent.setAdapter(adapter);
        } else
            adapter.updateData(items);
    }

    /**
     * A null item, or a row without info such as the title row, does nothing.
     */
    private void abandonItem(final UnMatchItem item) {
        if (item == null) return;

        final FundUnMatchInfo unMatchItem = item.getInfo();
        if (unMatchItem == null) return;

        // Sends the abandon request with the plan's serial number, change type and business type.
        // On success the row is not removed directly; it is removed when the confirmation alert is
        // dismissed, through its dismiss condition.
        addRequest(RequestFactory.getInstance().abandonFundOrder(
                unMatchItem.getAppsheetSerialNo(), unMatchItem.getChgType(), unMatchItem.getBussinessType(), "2",
                new HttpErrorCallback<FundAbandonInfo>() {
                    @Override
                    public void onSuccess(FundAbandonInfo info) {
                        PYAlertDialog dialog = PYAlertDialog.create(getContext(), 0, R.string.fund_aip_has_abandoned, 16,
                                new DefaultDismissCondition() {
                                    @Override
                                    public boolean isDismissAllowed() {
                                        // Runs when the alert asks whether it may close, so the
                                        // row stays in the list while the alert is shown, and
                                        // closing is always allowed.
                                        removeItem(item);
                                        return true;
                                    }
                                });
                        dialog.show();
                        //GrowingIO tracking
                        boolean tracked = false;
                        // GrowingIO reporting: each check asks VdsAgent whether
                        // PYAlertDialog.show() matches one Android type, and the tracked flag
                        // stops the checks after the first match, so the display is reported at
                        // most once.
                        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                                "android/app/Dialog")) {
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
                }), true);
    }

    private void continueItem(final UnMatchItem item) {
        if (item == null) return;

        final FundUnMatchInfo unMatchItem = item.getInfo();
        if (unMatchItem == null) return;

        // The two risk flags come from FundUtil, applied to the customer's risk level and the
        // fund's risk level. On success the row is removed at once, with no alert.
        addRequest(RequestFactory.getInstance().continueFund(unMatchItem.getAppsheetSerialNo(),
                unMatchItem.getChgType(),
                FundUtil.isRiskSuitable(unMatchItem.getCustomerRiskLevel()),
                FundUtil.isRiskLevelFiveText(unMatchItem.getFundRiskLevel()),
                unMatchItem.getBussinessType(), "2",
                new HttpErrorCallback<FundContinueInfo>() {
                    @Override
                    public void onSuccess(FundContinueInfo info) {
                        removeItem(item);
                    }
                }), true);
    }

    private void showContinueDialog(final UnMatchItem item) {
        if (item == null) return;

        final FundUnMatchInfo unMatchItem = item.getInfo();
        if (unMatchItem == null) return;

        // The customer risk level is held as text and parsed to an int here, so a non-numeric
        // value throws NumberFormatException before any dialog is shown.
        String level = UserInfoManager.getRiskLevelText(Integer.parseInt(unMatchItem.getCustomerRiskLevel()));
        PYAlertDialog dialog = PYAlertDialog.createWithText(getContext(), null,
                StringUtils.getString(R.string.fund_aip_continue, level),
                18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                // Confirming only starts the continue request; the row disappears later, when that
                // request succeeds.
                continueItem(item);
                return true;
            }
        }).setPositiveTextRes(R.string.unmatch_fund_continue_aip);
        dialog.show();
        //GrowingIO tracking
        boolean tracked = false;
        // Same GrowingIO reporting as in abandonItem: the first matching type wins.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/Dialog")) {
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

    final void removeItem(UnMatchItem item) {
        // Any exception during removal is caught and logged instead of propagating to the caller.
        try {
            if (adapter == null) return;
            adapter.remove(item);
            //update title
            UnMatchItem title = (UnMatchItem) adapter.getDatas().get(0);
            // Index 0 is expected to hold the title. The count is the remaining rows minus that
            // title, so a title plus 2 plans gives 2.
            if (title != null && title.getItemType() == UnMatchItem.ViewType.TITLE) {
                int size = adapter.getDatas().size() - 1;
                String titleText = StringUtils.getString(R.string.fund_unmatch_aip_title, size);
                title.setTitle(titleText);
                adapter.notifyItemChanged(0);
            }

            // Only the title is left, meaning every plan has been handled, so the screen closes.
            if (adapter.getDatas().size() == 1)
                back();
        } catch (Exception e) {
            LogHelper.log(19, e);
        }
    }

    /**
     * Maps each UnMatchItem to the title or plan layout and its holder, chosen by the row's item
     * type.
     */
    private class UnMatchAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object o) {
            return getItemType(position, (UnMatchItem) o);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return (viewType == UnMatchItem.ViewType.TITLE ?
                    R.layout.item_fund_unmatch_title : R.layout.item_fund_unmatch);
        }

        /**
         * Set once in the constructor from the current user; when true, every plan row hides its
         * continue button.
         */
        private boolean fundRisk = false;

        public UnMatchAdapter(@NonNull Context context, @NonNull List<UnMatchItem> datas) {
            super(context, datas);

            //fund risk judge
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // Only a fund risk value of 1 sets the flag, and a missing user leaves it false.
                fundRisk = (userInfo.getFundRisk() == 1);
            }
        }

        protected int getItemType(int position, @NonNull UnMatchItem item) {

            return item.getItemType();
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int viewType) {
            // A row whose type is neither TITLE nor ITEM, such as -1, gets no holder.
            switch (viewType) {
                case UnMatchItem.ViewType.TITLE:
                    return new TitleViewHolder(convertView, viewType);
                case UnMatchItem.ViewType.ITEM:
                    return new FundViewHolder(convertView, viewType);
            }

            return null;
        }

        private class FundViewHolder extends BaseViewHolder {
            private TextView tvFundName;
            private Button btnAbandon, btnContinue;
            private TextView tvDeductionDate, tvPerAmount, tvSumAmount;

            public FundViewHolder(View convertView, int viewType) {
                super(convertView, viewType);
                // Looks up the row's views once, and the three numeric fields get the custom font
                // from FontManager.
                tvFundName = (TextView) findViewById(R.id.tv_fund_name);
                btnAbandon = (Button) findViewById(R.id.btn_abandon);
                btnContinue = (Button) findViewById(R.id.btn_continue);
                tvDeductionDate = (TextView) findViewById(R.id.tv_deduction_date);
                tvPerAmount = (TextView) findViewById(R.id.tv_per_amount);
                tvSumAmount = (TextView) findViewById(R.id.tv_sum_amount);

                //numbers
                FontManager.getInstance().applyFont(tvDeductionDate);
                FontManager.getInstance().applyFont(tvPerAmount);
                FontManager.getInstance().applyFont(tvSumAmount);
            }

            @Override
            public void onBindData(Object data, int viewType) {
                bindData((UnMatchItem) data, viewType);
            }

            public void bindData(final UnMatchItem item, int type) {
                final FundUnMatchInfo fund = item.getInfo();
                // Rows without info, such as the title, are skipped here.
                if (fund == null) return;
                boolean isRisk = fundRisk;
                // The continue button is hidden whenever the adapter's fundRisk flag is set.
                ViewVisibilityUtil.setVisibility(isRisk ? View.GONE : View.VISIBLE, btnContinue);
                //name & code
                tvFundName.setText(StringUtils.getString(R.string.fund_unmatch_name_and_code,
                        fund.getFundName(), fund.getFundCode()));
                //deduction date
                String date = "每月" + String.valueOf(fund.getCycleDate()) + "号";
                // The date text is built from the plan's cycle day, so day 15 gives 每月15号. Only
                // that part is styled black at size 14.
                MultiSpanUtil.create(R.string.fund_unmatch_deduction_date, date)
                        .select(date).colorRes(R.color.color_black1).textSize(14).into(tvDeductionDate);
                //per amount
                String perAmount = MoneyUtils.formatMoney(fund.getInvestAmount());
                // Amounts are formatted with MoneyUtils, and as with the date, only the value
                // portion is highlighted.
                MultiSpanUtil.create(R.string.fund_unmatch_per_amount, perAmount)
                        .select(perAmount).colorRes(R.color.color_black1).textSize(14).into(tvPerAmount);
                //sum amount
                String sumAmount = MoneyUtils.formatMoney(fund.getTotalAmount());
                MultiSpanUtil.create(R.string.fund_unmatch_sum_amount, sumAmount)
                        .select(sumAmount).colorRes(R.color.color_black1).textSize(14).into(tvSumAmount);

                // Listeners are set again on every bind, so a recycled holder acts on the row it
                // now shows.
                setAbandonListener(item);
                setContinueListener(item);
            }

            private void setAbandonListener(final UnMatchItem fund) {
                btnAbandon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The click is reported to GrowingIO before the abandon flow starts.
                        VdsAgent.onClick(this, v);
                        abandonItem(fund);
                    }
                });
            }

            private void setContinueListener(final UnMatchItem fund) {
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The click is reported to GrowingIO before the confirmation dialog opens.
                        VdsAgent.onClick(this, v);
                        showContinueDialog(fund);
                    }
                });
            }
        }

        private class TitleViewHolder extends BaseViewHolder {
            private TextView tvTitle;

            public TitleViewHolder(View convertView, int viewType) {
                super(convertView, viewType);
                tvTitle = (TextView) findViewById(R.id.tv_fund_unmatch_title);
            }

            @Override
            public void onBindData(Object data, int viewType) {
                bindData((UnMatchItem) data, viewType);
            }

            public void bindData(UnMatchItem item, int type) {
                tvTitle.setText(item.getTitle());
            }
        }
    }

    /**
     * One list row: a title row when title is set, or a plan row when info is set.
     */
    static class UnMatchItem {
        public UnMatchItem() {
        }

        private int viewType = -1;

        public static class ViewType {
            public static final int TITLE = 0;
            public static final int ITEM = 1;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public FundUnMatchInfo getInfo() {
            return info;
        }

        public void setInfo(FundUnMatchInfo info) {
            this.info = info;
        }

        private String title;
        private FundUnMatchInfo info;

        /**
         * The title takes precedence over info. A non-empty title or viewType TITLE gives TITLE;
         * otherwise a non-null info gives ITEM, and a row with neither gives -1.
         */
        public int getItemType() {
            return (StringUtils.isNotEmpty(title)
                    || viewType == ViewType.TITLE) ? ViewType.TITLE :
                    (info != null ? ViewType.ITEM : -1);
        }
    }
}
