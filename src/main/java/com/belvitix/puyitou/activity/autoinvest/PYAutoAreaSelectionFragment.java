/*
 * Shows the auto-invest rate ranges fetched from the server in a two-column grid, lets the user
 * pick one or more of them, and submits the picked rate ids with the trade password. Arguments
 * arrive through buildArguments and onGetArguments, which map the product type to the request type
 * that loadNetData sends. The first successful load builds the adapter in refreshList, and later
 * loads reuse it. The item click listener toggles each AutoInvestAreaInfo's selected flag. The
 * agree button then reads those flags back through collectSelectedRateIds before opening the
 * password dialog that triggers submitAutoInvest.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Marker;
import com.belvitix.puyitou.model.AutoInvestAreaInfo;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.recycleview.MarginItemDecoration;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动投资区间选择界面
 */

public class PYAutoAreaSelectionFragment extends BaseFragment {

    /**
     * Annotation kept only in source, so it is absent from compiled class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private PYAutoAreaSelectionFragment.AreaAdapter adapter;

    @BindView(R.id.tv_selection_title)
    TextView mTvSelectionTitle;
    @BindView(R.id.rv_selection_content)
    RecyclerView mRvSelectionContent;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.tv_auto_invest_protocol)
    TextView mTvAutoInvestProtocol;
    @BindView(R.id.tv_hb_des)
    TextView mTvHbDes;
    @BindView(R.id.sc_use_hb)
    SwitchCompat mScUseHb;

    private String optType;
    private int investType;
    private double amount;
    private int productType;
    private int requestType;
    /**
     * Rate id to pre-select when multiSelect is false; it stays -1 when the arguments carry no
     * "selectedid" key.
     */
    int selectedId;
    /**
     * Chooses between toggling any number of items (true) and exactly one selected item (false);
     * it also picks the title text in updateSelectionTitle.
     */
    boolean multiSelect = true;
    /**
     * The same list instance is handed to the adapter, so loadNetData refills it in place rather
     * than replacing it.
     */
    List<AutoInvestAreaInfo> areaInfos;

    public static PYAutoAreaSelectionFragment newInstance(Bundle bundle) {
        PYAutoAreaSelectionFragment f = new PYAutoAreaSelectionFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Keys written here must match the ones read in onGetArguments; selectedId is stored even in
     * multi-select mode.
     */
    public static Bundle buildArguments(String optType, int investType, double amount, int productType, int selectedId) {
        Bundle bundle = new Bundle();
        bundle.putString("opt_type", optType);
        bundle.putInt("invest_type", investType);
        bundle.putDouble("amount", amount);
        bundle.putInt("product_type", productType);
        bundle.putInt("selectedid", selectedId);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        optType = arguments.getString("opt_type");
        investType = arguments.getInt("invest_type");
        amount = arguments.getDouble("amount");
        productType = arguments.getInt("product_type");
        selectedId = arguments.getInt("selectedid", -1);
        // Only product types 16 and 17 map to a request type (1 and 4). Any other value leaves the
        // page via back(), and requestType stays 0.
        if (16 == productType) {
            requestType = 1;
        } else if (17 == productType) {
            requestType = 4;
        } else {
            back();
        }
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    protected void initViews() {
        setupProtocolText();
    }

    /**
     * 初始化协议文案
     */
    private void setupProtocolText() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(ServerUrls.getTermZdtbFwxyUrl());
        String merge = getString(R.string.auto_invest_agreement_protocol);
        // The single URL in the list is matched by index to a link in the agreement string, and
        // LinkMovementMethod is needed for those spans to receive taps.
        mTvAutoInvestProtocol.setText(SpanUtils.createIndexedLinkSpans(getActivity(), merge, ToastUtil.getColor(R.color.color_black2), urls));
        mTvAutoInvestProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void loadNetData() {
        // The list is created lazily once, so repeated loads keep the instance the adapter already
        // holds.
        if (areaInfos == null) {
            areaInfos = new ArrayList<>();
        }
        addRequest(RequestFactory.getInstance().getAutoInvestAreas(requestType, new HttpErrorCallback<List<AutoInvestAreaInfo>>() {
            @Override
            public void onSuccess(List<AutoInvestAreaInfo> data) {
                // A null response leaves the previous list and grid untouched. A non-null one
                // replaces the contents entirely, even when it is empty.
                if (data != null) {
                    areaInfos.clear();
                    // In single-select mode, only the item whose rate id equals selectedId is
                    // marked. With selectedId -1, or no match, nothing is pre-selected.
                    if (!multiSelect){
                        for (AutoInvestAreaInfo info : data){
                            if (info.getRateId() == selectedId){
                                info.setSelected(true);
                            }else {
                                info.setSelected(false);
                            }
                        }
                    }
                    areaInfos.addAll(data);
                    refreshList();
                }
            }
        }), true);
    }

    /**
     * The first call builds the title, the switch and the two-column grid with 6dp margins. Later
     * calls only push the list to the existing adapter, so the item decoration is added once.
     */
    final void refreshList() {
        if (adapter != null) {
            adapter.updateData(areaInfos);
            adapter.notifyDataSetChanged();
        } else {
            updateSelectionTitle();
            setupRedEnvelopSwitch();
            // The third argument is requestType, which the adapter stores in its productType
            // field.
            adapter = new PYAutoAreaSelectionFragment.AreaAdapter(getActivity(), areaInfos, requestType);
            adapter.setOnRecyclerViewItemClickListener(itemClickListener);
            int space = ScreenUtil.dpToPx(6.0F);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            MarginItemDecoration decoration = new MarginItemDecoration(space);
            mRvSelectionContent.setLayoutManager(manager);
            mRvSelectionContent.addItemDecoration(decoration);
            mRvSelectionContent.setAdapter(adapter);
        }
    }

    private void setupRedEnvelopSwitch() {
        mTvHbDes.setText(Html.fromHtml(getString(R.string.auto_use_red_envelop)));
        // The switch is shown only for request type 1 (product type 16). Otherwise it is hidden
        // and its listener removed.
        if (requestType == 1){
            mScUseHb.setVisibility(View.VISIBLE);
            mScUseHb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the switch when it ends up checked unchecks it at once, then opens
                    // the tip dialog, which decides the final state.
                    if (mScUseHb.isChecked()){
                        mScUseHb.setChecked(false);
                        showRedEnvelopTipDialog();
                    }
                }
            });
        }else {
            mScUseHb.setOnClickListener(null);
            mScUseHb.setVisibility(View.GONE);
        }

    }

    private void showRedEnvelopTipDialog() {
        // The dismiss condition re-checks the switch on a normal dismiss and leaves it unchecked
        // on an outside dismiss. Each callback returns true, so the dismissal always proceeds.
        PYAlertDialog.create(getActivity(), 0, R.string.auto_use_red_envelop_tip, 18, new DismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                mScUseHb.setChecked(true);
                return true;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                mScUseHb.setChecked(false);
                return true;
            }
        }).setNegativeTextRes(R.string.auto_not_use_red_envelop)
                .setPositiveTextRes(R.string.agree)
                .setPositiveColorRes(R.color.colorBlue)
                .show();
    }

    private void updateSelectionTitle() {
        SpannableStringBuilder html;
        // Both branches format the same title resource. They differ only in the inserted word,
        // which is styled at 12sp in color_black3.
        if (multiSelect){
            String choose = StringUtils.getString(R.string.auto_invest_multi_select_enable);
            html = MultiSpanUtil.create(StringUtils.getString(R.string.auto_invest_select_title_multi, choose))
                    .select(choose)
                    .colorRes(R.color.color_black3)
                    .textSize(12)
                    .build();
        }else {
            String choose = StringUtils.getString(R.string.auto_invest_multi_select_disable);
            html = MultiSpanUtil.create(StringUtils.getString(R.string.auto_invest_select_title_multi, choose))
                    .select(choose)
                    .colorRes(R.color.color_black3)
                    .textSize(12)
                    .build();
        }
        mTvSelectionTitle.setText(html);
    }

    @Override
    protected String getPageName() {
        // Exactly "INSERT" gives the first suffix, while any other value, including null, gives
        // the second.
        return "自动投资选择页面" + (("INSERT".equals(optType)) ? "(开启)" : "(编辑)");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_invest_area_selection;
    }

    @OnClick({R.id.btn_agree, R.id.tv_auto_invest_protocol})
    public void onViewClicked(View view) {
        // The protocol text has no case here; taps on its links are handled by the movement method
        // set in setupProtocolText.
        switch (view.getId()) {
            case R.id.btn_agree: {
                String rateIds = collectSelectedRateIds();
                // An empty string (nothing selected) or null (adapter not built yet) both stop
                // here with the error toast.
                if (TextUtils.isEmpty(rateIds)){
                    ToastUtil.showToast(R.string.auto_invest_toast_error);
                    return;
                }
                showTradePasswordDialog(rateIds, mScUseHb.isChecked());
            }
            break;
        }
    }

    private void showTradePasswordDialog(final String rateIds, final boolean isUseRedEnvelop) {
        // The entered value goes straight to submitAutoInvest, and validate always returns true
        // whatever the server later answers.
        PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, R.string.trade_code, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String value) {
                submitAutoInvest(value, rateIds, isUseRedEnvelop);
                return true;
            }
        }).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD).show();
    }

    private void submitAutoInvest(String password, String rateIds, final boolean isUseRedEnvelop) {
        // This repeats the empty check from onViewClicked, so callers that skip it still cannot
        // submit an empty id list.
        if (TextUtils.isEmpty(rateIds)){
            ToastUtil.showToast(R.string.auto_invest_toast_error);
            return;
        }
        addRequest(RequestFactory.getInstance().submitAutoInvest(rateIds, optType, investType,
                amount, productType, password, isUseRedEnvelop, new HttpErrorCallback<StatusModel>() {
                    @Override
                    public void onSuccess(StatusModel data) {
                        ToastUtil.showToast(data.MSG);
                        EventBusUtils.post(new Marker());
                        ActivityNavigator.openAutoHomePage(getActivity());
                    }
                }), true);
    }

    /**
     * 收集选择的自动投资区间id
     */
    @Nullable
    private String collectSelectedRateIds() {
        if (adapter == null) return null;
        // Selected ids are appended each with a trailing comma, and the last comma is cut off. For
        // example, selected ids 3 and 7 give "3,7," and then "3,7". With no selection the result
        // stays "".
        String tmp = "";
        List<AutoInvestAreaInfo> areaInfos = adapter.getDatas();
        for (AutoInvestAreaInfo info : areaInfos) {
            if (info.isSelected()){
                tmp = tmp + String.valueOf(info.getRateId()).concat(",");
            }
        }
        if (tmp.endsWith(",")) {
            LogHelper.log(16, "拼接前的rateid  >>>  " + tmp);
            tmp = tmp.substring(0, tmp.length() - 1);
            LogHelper.log(16, "拼接后的rateid  >>>  " + tmp);
        }
        return tmp;
    }

    private OnItemClickListener<AutoInvestAreaInfo, AreaAdapter.AreaViewHolder> itemClickListener = new OnItemClickListener<AutoInvestAreaInfo, AreaAdapter.AreaViewHolder>() {
        @Override
        public void onViewClick(View view, int layout_id, AutoInvestAreaInfo data) {
        }

        @Override
        public void onItemClick(AreaAdapter.AreaViewHolder holder, View view, int viewType, AutoInvestAreaInfo data) {
            // Single-select clears every item and redraws the whole grid. Multi-select flips only
            // the tapped item and repaints just its holder, which avoids a full rebind.
            if (!multiSelect){
                for (Object item : adapter.getDatas()){
                    ((AutoInvestAreaInfo) item).setSelected(false);
                }
                data.setSelected(true);
                adapter.notifyDataSetChanged();
            }else {
                data.setSelected(!data.isSelected());
                holder.applySelectedState(data);
            }
        }
    };

    /**
     * The adapter has a single view type and layout for every row; its view holder draws one
     * AutoInvestAreaInfo.
     */
    private static class AreaAdapter extends BaseListAdapter {

        /**
         * Set from the third constructor argument, which refreshList supplies as requestType.
         */
        private int productType;

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return resolveViewType(position, (AutoInvestAreaInfo) data);
        }

        AreaAdapter(@NonNull Context context, @NonNull List<AutoInvestAreaInfo> data, int productType) {
            super(context, data);
            this.productType = productType;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup viewGroup, View view, int viewType) {
            return new AreaAdapter.AreaViewHolder(view, viewType);
        }

        /**
         * Always 0, so every row uses the one layout from getLayoutResId.
         */
        protected int resolveViewType(int position, @NonNull AutoInvestAreaInfo data) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int layout_id) {
            return R.layout.item_auto_invest_select;
        }

        class AreaViewHolder extends BaseViewHolder {
            public TextView rateText;
            public TextView dayText;
            public ImageView selectTagView;
            public RelativeLayout selectLayout;
            public AreaViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                rateText = (TextView) findViewById(R.id.tv_rate);
                dayText = (TextView) findViewById(R.id.tv_day);
                selectTagView = (ImageView) findViewById(R.id.iv_select_tag);
                selectLayout = (RelativeLayout) findViewById(R.id.layout_auto_invest_select);
            }

            @Override
            public void onBindData(Object data, int position) {
                AutoInvestAreaInfo info = (AutoInvestAreaInfo) data;
                bindInfo(info, position);
            }

            public void bindInfo(AutoInvestAreaInfo info, int position){
                applySelectedState(info);
                // Rates are stored as fractions and shown as percentages. For example, 0.06 and
                // 0.12 become 6 and 12 before MoneyUtils formatting.
                rateText.setText(StringUtils.getString(R.string.auto_invest_select_rate, MoneyUtils.format(info.getMinInvestRate()*100.0), MoneyUtils.format(info.getMaxInvestRate()*100.0)));
                // A maximum above 9999 days switches to the single-value string with the minimum
                // only. For example, a 30 to 99999 range shows only 30.
                if (info.getMaxInvestDay() > 9999){
                    dayText.setText(StringUtils.getString(R.string.auto_invest_select_day_large, info.getMinInvestDay()));
                }else {
                    dayText.setText(StringUtils.getString(R.string.auto_invest_select_day, info.getMinInvestDay(), info.getMaxInvestDay()));
                }
            }

            public void applySelectedState(AutoInvestAreaInfo info){
                // A null item leaves the holder's previous look unchanged.
                if (info==null){
                    return;
                }
                boolean selected = info.isSelected();
                // INVISIBLE keeps the tag's space in the layout, so the row does not shift when
                // toggled.
                selectTagView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                selectLayout.setBackgroundResource(selected?R.drawable.bg_red_stroke:R.drawable.bg_gray_stroke);
            }
        }
    }
}
