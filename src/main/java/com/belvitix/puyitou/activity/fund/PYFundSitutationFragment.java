/*
 * Shows a fund's overview page: a title built from the fund name, then a vertical list with a
 * manager card, an asset-holding card and any number of fee-rate cards. loadData seeds a shared
 * list with two placeholder entries and sends three requests. Each success callback either fills
 * its placeholder or appends rate sections, then refreshAdapter pushes the list into the adapter.
 * The adapter picks a holder from each item's type. The property and rate holders reuse their
 * inflated child rows when the row count is unchanged and rebuild them otherwise. fundCode from
 * the arguments keys all three requests and the analytics tag.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundDetailRate;
import com.belvitix.puyitou.model.FundManager;
import com.belvitix.puyitou.model.FundProperty;
import com.belvitix.puyitou.model.FundSitutationInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.ClickToShowMoreLayout;
import com.belvitix.puyitou.widget.HorizontalHistogram;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金概况页面
 */

public class PYFundSitutationFragment extends BaseFundFragment {

    /**
     * Title text is set in initViews; this field and mRecyclerView are assigned by the generated
     * binding class.
     */
    @BindView(R.id.tv_fund_situtation_title)
    TextView mTitle;
    @BindView(R.id.rv_fund_situtation_content)
    RecyclerView mRecyclerView;

    /**
     * Read from the arguments bundle: fundCode keys the requests and the analytics variable, and
     * fundName fills the title.
     */
    String fundCode, fundName;
    /**
     * Created on the first refreshAdapter call and reused afterwards, so the RecyclerView keeps a
     * single adapter.
     */
    private FundSituationAdapter adapter;
    /**
     * Placeholder entries kept at positions 0 and 1 of fundInfos; the manager and property
     * callbacks change them in place instead of adding list items.
     */
    private FundSitutationInfo managerInfo;
    private FundSitutationInfo propertyInfo;
    /**
     * Shared with the adapter: position 0 is the manager, 1 the property, and rate sections
     * follow, appended by requestFundRates.
     */
    private List<FundSitutationInfo> fundInfos;

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        // A missing key leaves the field null, which then flows into the title format or the
        // request parameters.
        fundCode = getArguments().getString("fund_code");
        fundName = getArguments().getString("fund_name");
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is no fund to show, so the page closes itself.
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_situtation;
    }

    @Override
    protected String getPageName() {
        return "基金详情页内的基金概况";
    }

    @Override
    protected void initViews() {
        String detail = StringUtils.getString(R.string.fund_detail);
        // The title string is formatted with the fund name and the detail text, and the detail
        // part is then selected and drawn at size 12 by MultiSpanUtil.
        String titleText = StringUtils.getString(R.string.title_fund_situtation, fundName, detail);
        MultiSpanUtil.create(titleText)
                .select(detail)
                .textSize(12).into(mTitle);
        LogHelper.log("fundName  >>> " + fundName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics variable is only attached when a fund code is present.
        if (!TextUtils.isEmpty(fundCode)) {
            GrowingIOUtils.setFragmentVariable(this, "fund_detail", fundCode);
        }
    }

    @Override
    protected void loadNetData() {
        // Each network load starts from a cleared list, so entries from a previous load are not
        // shown again.
        loadData(true);
    }

    @OnClick(R.id.btn_back)
    @Override
    public void back() {
        super.back();
    }

    /**
     * With isClear true, the list is reset to exactly two fresh placeholders; with false, existing
     * entries and their data stay and the callbacks overwrite or append. Example: after a full
     * load with three rate sections the list holds 5 items, and loadData(true) brings it back to 2
     * before the requests go out.
     */
    private void loadData(boolean isClear) {
        if (fundInfos == null) {
            fundInfos = new ArrayList<>();
        }
        if (isClear) {
            fundInfos.clear();
            managerInfo = new FundSitutationInfo();
            propertyInfo = new FundSitutationInfo();
            fundInfos.add(managerInfo);
            fundInfos.add(propertyInfo);
        }
        // The three requests are issued back to back and each callback updates the list on its
        // own, so they may finish in any order.
        requestFundManagers();
        requestFundProperties();
        requestFundRates();
    }

    private void requestFundManagers() {
        addRequest(RequestFactory.getInstance().getFundManagers(fundCode, new ResultCallback<List<FundManager>>() {
            @Override
            public void onSuccess(List<FundManager> fundManagers) {
                // An empty or missing list clears the manager on the placeholder and returns
                // before refreshAdapter, so this callback does not redraw anything.
                if (ListUtil.isEmpty(fundManagers)) {
                    managerInfo.setFundManagers(null);
                    return;
                }
                // Only the first manager in the response is shown.
                FundManager manager = fundManagers.get(0);
                managerInfo.setFundManagers(manager);
                refreshAdapter();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Once the fragment is detached, errors are dropped, so no error handling runs for
                // a page that is gone.
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void requestFundProperties() {
        addRequest(RequestFactory.getInstance()
                .getFundProperties(fundCode, new ResultCallback<List<FundProperty>>() {
                    @Override
                    public void onSuccess(List<FundProperty> fundProperties) {
                        // Same empty handling as the manager request: the property data is cleared
                        // but the list is not refreshed here.
                        if (ListUtil.isEmpty(fundProperties)) {
                            propertyInfo.setFundProperties(null);
                            return;
                        }

                        // The whole list is kept; the property holder draws it as a histogram plus
                        // one row per asset.
                        propertyInfo.setFundProperties(fundProperties);
                        refreshAdapter();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        onHttpError(errorCode, errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void requestFundRates() {
        addRequest(RequestFactory.getInstance()
                .getFundDetailRate(fundCode, new ResultCallback<FundDetailRate>() {
                    @Override
                    public void onSuccess(FundDetailRate detailRate) {
                        // A null body returns early and leaves any earlier rate sections in place.
                        if (detailRate == null) {
                            return;
                        }
                        // Drops rate sections from a previous response, so repeated loads do not
                        // stack duplicate sections behind the two placeholders.
                        resetRateItems();
                        List<FundDetailRate.SgFeeBean> rateItems = new ArrayList<>();
                        // Order must match rateTitleIds: index 0 is the management fee, 1 the
                        // deposit fee and 2 the sell fee, each paired with the title at the same
                        // index.
                        String[] rates = new String[]{
                                detailRate.getManagementFee(),
                                detailRate.getDepositFee(),
                                detailRate.getSellFee()
                        };
                        // Builds the rows of the rate structure section. Each SgFeeBean carries
                        // the title in its amount field and the fee in its rate field, so the
                        // generic rate row layout can draw it. Example: i = 1 pairs the
                        // hosted_rate title with getDepositFee().
                        for (int i = 0; i < rateTitleIds.length; i++) {
                            FundDetailRate.SgFeeBean itemBean = new FundDetailRate.SgFeeBean();
                            itemBean.setTmp_low_up_amount(StringUtils.getString(rateTitleIds[i]));
                            itemBean.setTmp_fee_rate(rates[i]);
                            rateItems.add(itemBean);
                        }
                        // The loop always adds three items, so the rate structure section always
                        // comes before the front-purchase and redeem sections.
                        if (!ListUtil.isEmpty(rateItems)) {
                            addRateSection(R.string.rate_structure, rateItems);
                        }
                        // Each optional fee type adds its section only when it is present, and
                        // addRateSection also skips empty lists. The resulting order is rate
                        // structure, front purchase, redeem.
                        if (detailRate.getFee_type1() != null) {
                            addRateSection(R.string.front_purchase_rate, detailRate.getFee_type1().getSg_front_fee());
                        }
                        if (detailRate.getFee_type2() != null) {
                            addRateSection(R.string.redeem_rate, detailRate.getFee_type2().getSh_back_fee());
                        }
                        refreshAdapter();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        onHttpError(errorCode, errorMsg);
                    }

                    // Wraps a titled list of fee rows into a new list entry and appends it after
                    // whatever fundInfos already holds. It does not refresh the adapter; onSuccess
                    // does that once after all sections are added.
                    private void addRateSection(
                            @StringRes int titleId,
                            @NonNull List<FundDetailRate.SgFeeBean> items) {
                        // A zero title id or an empty item list means no section is added.
                        if (ListUtil.isEmpty(items) || titleId == 0) {
                            return;
                        }
                        String title = StringUtils.getString(titleId);
                        FundSitutationInfo situtationInfo = new FundSitutationInfo();
                        FundSitutationInfo.FundDetailRateInfo rateInfo = new FundSitutationInfo.FundDetailRateInfo();
                        rateInfo.setTitle(title);
                        rateInfo.setItems(items);
                        situtationInfo.setFundDetailRate(rateInfo);
                        fundInfos.add(situtationInfo);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Titles for the rate structure rows; the length of this array drives the
                    // loop, so it must stay equal to the length of the rates array.
                    private final int rateTitleIds[] = new int[]{
                            R.string.manage_rate,
                            R.string.hosted_rate,
                            R.string.after_sale_service_rate
                    };
                }));
    }

    /**
     * The first call creates the adapter over fundInfos and attaches it with a vertical
     * LinearLayoutManager. Later calls hand the same list back and redraw every item. Any of the
     * three callbacks may be the one that arrives first.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.updateData(fundInfos);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new FundSituationAdapter(getContext(), fundInfos);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void resetRateItems() {
        // Trims only when rate sections exist. The first two entries are re-added as the same
        // managerInfo and propertyInfo objects, so their loaded data is kept.
        if (fundInfos.size() > 2) {
            fundInfos.clear();
            fundInfos.add(managerInfo);
            fundInfos.add(propertyInfo);
        }
    }

    /**
     * -------------------------------
     * 基金概况适配器
     * -------------------------------
     */
    private static class FundSituationAdapter extends BaseListAdapter {

        /**
         * listData is the fragment's fundInfos; items are cast to FundSitutationInfo when typed
         * and bound.
         */
        public FundSituationAdapter(@NonNull Context context, @NonNull List listData) {
            super(context, listData);
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return itemTypeOf(position, (FundSitutationInfo) data);
        }

        /**
         * The view type comes straight from the item's own getItemType.
         */
        protected int itemTypeOf(int position, @NonNull FundSitutationInfo data) {
            if (data != null) {
                return data.getItemType();
            }
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            // Types 16, 17 and 18 map to the manager, property and rate holders; any other type
            // gets an empty spacer.
            switch (viewType) {
                case 16:
                    return new ManagerViewHolder(itemView, viewType);
                case 17:
                    return new PropertyViewHolder(itemView, viewType);
                case 18:
                    return new RateViewHolder(itemView, viewType);
                default:
                    return new SpaceViewHolder(itemView, viewType);
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // Stays 0 for types other than 16, 17 and 18; those types fall to SpaceViewHolder,
            // which ignores the view passed in.
            int result = 0;
            switch (viewType) {
                case 16:
                    result = R.layout.view_fund_situtation_manager;
                    break;
                case 17:
                    result = R.layout.view_fund_situtation_property;
                    break;
                case 18:
                    result = R.layout.view_fund_situtation_rate;
                    break;
            }
            return result;
        }

        /**
         * 基金经理
         */
        class ManagerViewHolder extends BaseViewHolder<Object> {

            private TextView titleView;
            private ClickToShowMoreLayout introView;

            public ManagerViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                titleView = findViewById(R.id.tv_manager_title);
                introView = findViewById(R.id.view_click_to_showmore);
            }

            @Override
            public void onBindData(Object data, int position) {
                bindManager((FundSitutationInfo) data, position);
            }

            /**
             * The title is fixed text, and the intro is set only when a manager is loaded;
             * otherwise the intro view keeps whatever text it already had.
             */
            public void bindManager(FundSitutationInfo info, int position) {
                FundManager fundManager = info.getFundManagers();
                titleView.setText(StringUtils.getString(R.string.fund_manager));
                if (fundManager != null) {
                    introView.setText(fundManager.getIntroduction());
                }
            }
        }

        /**
         * 基金 持仓 比例
         */
        class PropertyViewHolder extends BaseViewHolder<Object> {
            private HorizontalHistogram histogram;
            private LinearLayout propertyContainer;

            public PropertyViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                histogram = findViewById(R.id.hh_property);
                propertyContainer = findViewById(R.id.property_content);

            }

            @Override
            public void onBindData(Object data, int position) {
                bindProperty((FundSitutationInfo) data, position);
            }

            public void bindProperty(FundSitutationInfo info, int position) {
                List<FundProperty> fundProperties = info.getFundProperties();
                // While properties are missing nothing is drawn, the histogram included.
                if (ListUtil.isEmpty(fundProperties)) {
                    return;
                }
                histogram.setItem(fundProperties);
                bindPropertyItems(fundProperties, position);
                LogHelper.log(17, "fundproperty", "执行了bind");
            }

            /**
             * Reuses the existing rows when their count equals the list size and rewrites their
             * text and stripes in place; otherwise it removes all rows and inflates one per
             * property. Rows alternate gray for even indexes and white for odd ones, so index 0 is
             * gray and index 1 is white.
             */
            private void bindPropertyItems(List<FundProperty> fundProperties, int position) {
                int versionChildCount = propertyContainer.getChildCount();
                int listSize = fundProperties.size();
                int bgColor;
                if (versionChildCount == listSize) {
                    for (int i = 0; i < versionChildCount; i++) {
                        FundProperty property = fundProperties.get(i);
                        View versionChild = propertyContainer.getChildAt(i);
                        Object tag = versionChild.getTag();
                        if (tag instanceof PropertyItemHolder) {
                            PropertyItemHolder itemHolder = ((PropertyItemHolder) tag);
                            itemHolder.nameView.setText(property.getAsset_name());
                            itemHolder.ratioView.setText(MoneyUtils.format(property.getAsset_ratio()));
                            itemHolder.averageView.setText(MoneyUtils.format(property.getAsset_per()));
                            if (i % 2 == 0) {
                                bgColor = ToastUtil.getColor(R.color.color_list_gray);
                            } else {
                                bgColor = ToastUtil.getColor(R.color.color_white);
                            }
                            itemHolder.container.setBackgroundColor(bgColor);
                            LogHelper.log(17, "fundproperty", "bgcolor in viewholder >>>>>>>>  " + bgColor);
                        } else {
                            View itemView = createPropertyItemView(property, i);
                            propertyContainer.addView(itemView);
                        }
                    }
                } else {
                    if (versionChildCount > 0) {
                        propertyContainer.removeAllViews();
                    }
                    for (int i = 0; i < fundProperties.size(); i++) {
                        FundProperty property = fundProperties.get(i);
                        View itemView = createPropertyItemView(property, i);
                        propertyContainer.addView(itemView);
                    }
                }
            }

            /**
             * Inflates one row, fills in the name, plus the ratio and average formatted through
             * MoneyUtils.format, and applies the stripe for its index.
             */
            private View createPropertyItemView(FundProperty property, int position) {
                View itemView = mInflater.inflate(R.layout.layout_fund_property_item,
                        propertyContainer, false);
                PropertyItemHolder itemHolder = new PropertyItemHolder(itemView);
                itemHolder.nameView.setText(property.getAsset_name());
                itemHolder.ratioView.setText(MoneyUtils.format(property.getAsset_ratio()));
                itemHolder.averageView.setText(MoneyUtils.format(property.getAsset_per()));
                int bgColor;
                if (position % 2 == 0) {
                    bgColor = ToastUtil.getColor(R.color.color_list_gray);
                } else {
                    bgColor = ToastUtil.getColor(R.color.color_white);
                }
                itemHolder.container.setBackgroundColor(bgColor);
                LogHelper.log(17, "fundproperty", "bgcolor  >>>>>>>>  " + bgColor);
                // Stores the holder as the tag, which the reuse branch of bindPropertyItems checks
                // with instanceof on the next bind.
                itemView.setTag(itemHolder);
                return itemView;
            }

            /**
             * Caches the four views of one property row.
             */
            class PropertyItemHolder {

                public PropertyItemHolder(View itemView) {
                    container = itemView.findViewById(R.id.ll_container);
                    nameView = itemView.findViewById(R.id.tv_title);
                    ratioView = itemView.findViewById(R.id.tv_property);
                    averageView = itemView.findViewById(R.id.tv_average);
                }

                LinearLayout container;
                TextView nameView;
                TextView ratioView;
                TextView averageView;
            }
        }

        /**
         * 基金 费率
         */
        class RateViewHolder extends BaseViewHolder<Object> {

            private TextView titleView;
            private LinearLayout contentLayout;

            public RateViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                titleView = findViewById(R.id.rate_title);
                contentLayout = findViewById(R.id.rate_content);
            }

            @Override
            public void onBindData(Object data, int position) {
                bindRate((FundSitutationInfo) data, position);
            }

            /**
             * A section without rate info draws nothing. A section with a title but no items sets
             * the title and keeps its old rows.
             */
            public void bindRate(FundSitutationInfo info, int position) {
                FundSitutationInfo.FundDetailRateInfo rateInfo = info.getFundDetailRate();
                if (rateInfo != null) {
                    titleView.setText(rateInfo.getTitle());
                    List<FundDetailRate.SgFeeBean> items = rateInfo.getItems();
                    if (ListUtil.isEmpty(items)) {
                        return;
                    }
                    bindRateItems(items);
                }
            }

            /**
             * Same reuse rule as the property rows, without striping: an equal count rewrites the
             * name and rate text in place, and any other count rebuilds every row. Each rate text
             * comes from getShowRate(1d).
             */
            private void bindRateItems(List<FundDetailRate.SgFeeBean> itemBeans) {
                int versionChildCount = contentLayout.getChildCount();
                int listSize = itemBeans.size();
                if (versionChildCount == listSize) {
                    for (int i = 0; i < versionChildCount; i++) {
                        FundDetailRate.SgFeeBean childBean = itemBeans.get(i);
                        View versionChild = contentLayout.getChildAt(i);
                        Object tag = versionChild.getTag();
                        if (tag instanceof RateItemHolder) {
                            RateItemHolder itemHolder = ((RateItemHolder) tag);
                            itemHolder.nameView.setText(childBean.getTmp_low_up_amount());
                            itemHolder.rateView.setText(childBean.getShowRate(1d));
                        }
                    }
                } else {
                    if (versionChildCount > 0) {
                        contentLayout.removeAllViews();
                    }
                    for (int i = 0; i < itemBeans.size(); i++) {
                        FundDetailRate.SgFeeBean feeBean = itemBeans.get(i);
                        View feeItemView = createRateItemView(feeBean);
                        contentLayout.addView(feeItemView);
                    }
                }
            }

            /**
             * The row is inflated without being attached because the caller adds it; the tag lets
             * the reuse branch rebind it later.
             */
            private View createRateItemView(FundDetailRate.SgFeeBean feeBean) {
                View itemView = mInflater.inflate(R.layout.item_fund_rate, contentLayout, false);
                RateItemHolder itemHolder = new RateItemHolder(itemView);
                itemHolder.nameView.setText(feeBean.getTmp_low_up_amount());
                itemHolder.rateView.setText(feeBean.getShowRate(1d));
                itemView.setTag(itemHolder);
                return itemView;
            }

            class RateItemHolder {

                public RateItemHolder(View itemView) {
                    nameView = itemView.findViewById(R.id.tv_title);
                    rateView = itemView.findViewById(R.id.tv_rate);
                }

                TextView nameView;
                TextView rateView;
            }
        }

        class SpaceViewHolder extends BaseViewHolder {

            /**
             * Ignores the inflated view and wraps a new Space instead, since no layout is given
             * for other view types.
             */
            public SpaceViewHolder(View itemView, int viewType) {
                super(new Space(FundSituationAdapter.this.context), viewType);
            }

            @Override
            public void onBindData(Object data, int position) {
                bindItem((FundSitutationInfo) data, position);
            }

            /**
             * Spacer rows carry no data to show.
             */
            public void bindItem(FundSitutationInfo info, int position) {

            }
        }
    }
}
