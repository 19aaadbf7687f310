/*
 * Shows a brokerage product's detail page. The product and publish ids from the launching intent
 * feed a detail request. Each successful response sets the title, configures the invest button and
 * rebuilds a typed item list shown in one RecyclerView. buildItems turns the response into section
 * items whose getItemType values select the view holders registered in showDetail, so a type
 * number and its registration must change together. The adapter is created on the first response
 * and only updated after that. A refresh state change repeats the same request. Section holders
 * draw each list entry as an inflated row inside a shared container layout.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseMultiRecyclerViewHolder;
import com.belvitix.lib.base.baseadapter.LayoutId;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;
import com.belvitix.lib.base.baseadapter.MultiRecyclerViewAdapter;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.NumberUtil;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.BrokerDetailInfo;
import com.belvitix.puyitou.model.DetailmapBean;
import com.belvitix.puyitou.model.FelistBean;
import com.belvitix.puyitou.model.QalistBean;
import com.belvitix.puyitou.model.RisklistBean;
import com.belvitix.puyitou.model.RulelistBean;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageDetailRequest;
import com.belvitix.puyitou.util.BankCardUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PYBrokerageDetailActivity extends BaseBindActivity {
    /**
     * Source retention means only the constant values matter at run time. Callers must put the ids
     * under these exact keys for handleIntent to find them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentKey {
        String KEY_PRODUCT_ID = "product_id";
        String KEY_PRODUCT_PUBLISH_ID = "product_publish_id";
    }

    //<editor-fold desc="部件..." defaultstate="collapsed">
    @BindView(R.id.btn_invest)
    Button mBtnInvest;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    //</editor-fold>

    private String productId;
    /**
     * Both ids are null when the intent lacks the extras, and they are passed to the request
     * unchanged.
     */
    private String productPublishId;

    /**
     * Connectivity changes trigger nothing. Data loads only from initViews and from
     * onRefreshStateChanged.
     */
    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brokerage_detail;
    }

    @Override
    public void onRefreshStateChanged(boolean stateChanged) {
        // A false value leaves the shown data as it is. A true value re-requests the whole detail
        // and rebuilds the list.
        if (stateChanged) {
            refreshUserInfo();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // refreshUserInfo reads these fields, so they must be set before initViews sends the first
        // request.
        productId = intent.getStringExtra(IntentKey.KEY_PRODUCT_ID);
        productPublishId = intent.getStringExtra(IntentKey.KEY_PRODUCT_PUBLISH_ID);
    }

    @Override
    protected void initViews(View view) {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Only onSuccess is overridden. Any other outcome is left to LoadingCallback, and the
        // screen keeps whatever it showed before.
        new BrokerageDetailRequest(productId, productPublishId)
                .setCallback(new LoadingCallback<BrokerDetailInfo>() {
                    @Override
                    public void onSuccess(Request call, ApiResult<BrokerDetailInfo> apiResult) {
                        showDetail(apiResult.getData());
                    }
                })
                .startSilently(true);
    }

    private void showDetail(BrokerDetailInfo info) {
        // A response without data leaves the title, button and list untouched.
        if (info == null) {
            return;
        }
        // The detail map supplies both the page title and the button state, so it is read before
        // the list is built.
        setTitleText(info.getDetailmap().getPRODUCTNAME());
        bindInvestButton(info.getDetailmap());

        List<MultiTypeItem> list = buildItems(info);
        // The adapter, its holder table and the layout manager are set up once. Later responses go
        // through updateData and keep the existing registrations.
        if (adapter == null) {
            adapter = new MultiRecyclerViewAdapter<>(this, list);

            // Each number pairs a holder with an item's getItemType value: 3 FeatureItem, 1
            // RuleItem, 6 QaItem, 2 RiskItem, 4 IntroItem and 5 DateItem. Type 8 goes with
            // DetailInfoViewHolder, which binds the DetailmapBean that buildItems puts first.
            adapter.addViewHolder(DetailInfoViewHolder.class, 8)
                    .addViewHolder(DetailFeatureViewHolder.class, 3)
                    .addViewHolder(DetailRuleViewHolder.class, 1)
                    .addViewHolder(DetailQAViewHolder.class, 6)
                    .addViewHolder(DetailRiskViewHolder.class, 2)
                    .addViewHolder(DetailIntroViewHolder.class, 4)
                    .addViewHolder(DetailDateViewHolder.class, 5);

            mRvContent.setLayoutManager(new LinearLayoutManager(this));
            mRvContent.setAdapter(adapter);
        } else {
            adapter.updateData(list);
        }
    }

    private void bindInvestButton(final DetailmapBean detailmap) {
        // Each response replaces the listener, so a click always opens the purchase page with the
        // detail map from the latest response.
        mBtnInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ActivityNavigator.openBrokerageBuy(getActivity(), PYBrokerageBuyActivity.ProductDetail2.newInstance().fromDetailMap(detailmap));
            }
        });
        // The isbuy value picks the button state. 1 is buyable and enables the button. 2 means the
        // product has not opened yet: the button shows the opening time and stays disabled. Any
        // other value shows the sold text and disables it.
        switch (detailmap.getIsbuy()) {
            default:
                mBtnInvest.setText(R.string.brokerage_product_sold);
                mBtnInvest.setTextColor(ToastUtil.getColor(R.color.color_white));
                mBtnInvest.setBackgroundResource(R.drawable.bg_btn_gray_s);
                mBtnInvest.setEnabled(false);
                break;
            case 1:
                // Case 1 is the only branch that enables the button, so it is the only state in
                // which the click listener can fire.
                mBtnInvest.setText(R.string.invest_immediately);
                mBtnInvest.setTextColor(ToastUtil.getColor(R.color.color_white));
                mBtnInvest.setBackgroundResource(R.drawable.bg_btn_gray_s);
                mBtnInvest.setEnabled(true);
                break;
            case 2:
                // Converts the buy-start time from a full date and time with seconds into a month,
                // day, hour and minute form, using Chinese month and day markers.
                String openTime = TimeUtil.format(detailmap.getPRODUCTBUYDATEMIN(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
                mBtnInvest.setText(getString(R.string.invest_opening, openTime));
                mBtnInvest.setTextColor(ToastUtil.getColor(R.color.common_red));
                mBtnInvest.setBackgroundResource(R.drawable.bg_btn_round_red);
                mBtnInvest.setEnabled(false);
                break;
        }
    }

    /**
     * Null until the first successful response. showDetail uses this to choose between creating
     * the adapter and updating it.
     */
    private MultiRecyclerViewAdapter<MultiTypeItem> adapter;

    /**
     * The order of adds is the order on screen: header, features, term dates, rules, risks,
     * optional organisation intro, then Q&A. That gives six items, or seven when an organisation
     * entry exists. Null or empty source lists still add a section item, with a count of 0.
     */
    private List<MultiTypeItem> buildItems(BrokerDetailInfo info) {
        List<MultiTypeItem> items = new ArrayList<>();
        // 首页
        items.add(info.getDetailmap());
        // 理财产品特色
        items.add(new FeatureItem(info.getFelist()));
        // 期限
        items.add(new DateItem(info.getDetailmap()));
        // 规则
        items.add(new RuleItem(info.getRulelist()));
        // 风险项说明
        items.add(new RiskItem(info.getRisklist()));
        // 机构项说明
        addOrgItem(items, info);
        // Q&A
        items.add(new QaItem(info.getQalist()));
        return items;
    }

    /**
     * Adds an intro item only when the detail map is present and the organisation list has at
     * least one entry. Only the first entry's explanation is used, and any further entries are
     * ignored.
     */
    private void addOrgItem(List<MultiTypeItem> list, BrokerDetailInfo info) {
        // 机构项说明
        if (info.getDetailmap() == null) {
            return;
        }

        if (info.getOrglist() != null && info.getOrglist().size() > 0) {
            list.add(new IntroItem(info.getDetailmap().getTYPENAME(), info.getOrglist().get(0).getFEATUREEXPLAIN(),
                    info.getDetailmap().getPRODUCTID(), info.getDetailmap().getPRODUCTPUBLISHID()));
        }
    }


    /**
     * Base for list-backed sections. It takes a list of beans, keeps it, and pre-reads per-entry
     * texts through the abstract getters. The title comes from the first entry's type name. For a
     * null or empty list, title and all arrays stay null and the count is 0.
     */
    abstract static class SectionItem<T extends MultiTypeItem> implements MultiTypeItem {

        List<T> items;
        String title;
        String[] shortTexts;
        String[] explains;
        String[] logoAddresses;

        public SectionItem(List<T> items) {
            this.items = items;
            if (ListUtil.isEmpty(items)) {
                return;
            }
            // The three arrays run parallel to items: index i holds the values read from
            // items.get(i).
            shortTexts = new String[items.size()];
            explains = new String[items.size()];
            logoAddresses = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                // Only the first entry sets the title. Type names of later entries are never read.
                if (i == 0) {
                    title = getTypeName(item);
                }
                shortTexts[i] = getShortText(item);
                explains[i] = getExplain(item);
                logoAddresses[i] = getLogoAddress(item);
            }
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            // Null and empty lists both count as 0, so holders can loop without their own null
            // check.
            return ListUtil.isEmpty(items) ? 0 : items.size();
        }

        public T getItem(int position) {
            // Out-of-range positions return null. logoAddresses is null only when the list was
            // empty. Example: with 3 entries, getItem(2) returns the last entry and getItem(3)
            // returns null.
            if (position < 0 || logoAddresses == null || position >= getCount()) {
                return null;
            }
            return items.get(position);
        }

        abstract String getTypeName(T item);

        protected abstract String getExplain(T item);

        protected abstract String getShortText(T item);


        /**
         * Defaults to no logo. Of the shown sections, only FeatureItem overrides it.
         */
        protected String getLogoAddress(T item) {
            return null;
        }
    }

    /**
     * Features section. Type 3 routes it to DetailFeatureViewHolder, which also reads each entry's
     * logo address.
     */
    static class FeatureItem extends SectionItem<FelistBean> {
        public FeatureItem(List<FelistBean> items) {
            super(items);
        }

        @Override
        protected String getExplain(FelistBean item) {
            return item.getFEATUREEXPLAIN();
        }

        @Override
        protected String getShortText(FelistBean item) {
            return item.getFEATURESHORT();
        }

        @Override
        protected String getLogoAddress(FelistBean item) {
            return item.getLOGOADDRESS();
        }

        @Override
        String getTypeName(FelistBean item) {
            return item.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * Rules section, routed by type 1 to DetailRuleViewHolder.
     */
    static class RuleItem extends SectionItem<RulelistBean> {

        public RuleItem(List<RulelistBean> items) {
            super(items);
        }

        @Override
        protected String getExplain(RulelistBean item) {
            return item.getFEATUREEXPLAIN();
        }

        @Override
        protected String getShortText(RulelistBean item) {
            return item.getFEATURESHORT();
        }

        @Override
        String getTypeName(RulelistBean item) {
            return item.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Risk notes section, routed by type 2 to DetailRiskViewHolder.
     */
    static class RiskItem extends SectionItem<RisklistBean> {

        public RiskItem(List<RisklistBean> items) {
            super(items);
        }

        @Override
        protected String getExplain(RisklistBean item) {
            return item.getFEATUREEXPLAIN();
        }

        @Override
        protected String getShortText(RisklistBean item) {
            return item.getFEATURESHORT();
        }

        @Override
        String getTypeName(RisklistBean item) {
            return item.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Q&A section, routed by type 6 to DetailQAViewHolder.
     */
    static class QaItem extends SectionItem<QalistBean> {

        public QaItem(List<QalistBean> items) {
            super(items);
        }

        @Override
        protected String getExplain(QalistBean item) {
            return item.getFEATUREEXPLAIN();
        }

        @Override
        protected String getShortText(QalistBean item) {
            return item.getFEATURESHORT();
        }

        @Override
        String getTypeName(QalistBean item) {
            return item.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return 6;
        }
    }

    /**
     * Wraps the same detail map as the header under a separate type, 5, so the term dates get
     * their own holder and layout.
     */
    static class DateItem implements MultiTypeItem {

        DetailmapBean detailmap;

        public DateItem(DetailmapBean detailmap) {
            this.detailmap = detailmap;
        }

        public DetailmapBean getDetailmap() {
            return detailmap;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }

    /**
     * Carries the first organisation's explanation together with the product's type name and ids.
     * The ids let a tap open the product intro screen for the same product.
     */
    static class IntroItem implements MultiTypeItem {
        private String typeName;

        private String featureExplain;

        private String productId;
        private String publishId;

        public IntroItem(String typeName, String featureExplain, String productId, String publishId) {
            this.typeName = typeName;
            this.featureExplain = featureExplain;
            this.productId = productId;
            this.publishId = publishId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPublishId() {
            return publishId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getFeatureExplain() {
            return featureExplain;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_date)
    static class DetailDateViewHolder extends BaseMultiRecyclerViewHolder<DateItem> {

        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_open_date)
        TextView tvOpenDate;
        @BindView(R.id.tv_profit_date)
        TextView tvProfitDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.ll_continue)
        LinearLayout llContinue;

        public DetailDateViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // Fills the @BindView fields from itemView, and fails if any required view is missing.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindData(DateItem item, int position) {
            DetailmapBean detailmap = item.getDetailmap();
            // The product term is put into a formatted string resource.
            tvTip.setText(getContext().getString(R.string.brokerage_detail_date, detailmap.getPRODUCTTERM()));

            // The buy-start time is parsed with a date-and-seconds pattern, while the interest and
            // end dates below use a year-month-day pattern with Chinese markers. All three are
            // shown as dotted year.month.day.
            String start = TimeUtil.format(detailmap.getPRODUCTBUYDATEMIN(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            tvOpenDate.setText(getContext().getString(R.string.brokerage_detail_open, start));

            String profit = TimeUtil.format(detailmap.getINTERESTDATE(), "yyyy年MM月dd日", "yyyy.MM.dd");
            tvProfitDate.setText(getContext().getString(R.string.brokerage_detail_profit, profit));

            String end = TimeUtil.format(detailmap.getENDDATE(), "yyyy年MM月dd日", "yyyy.MM.dd");
            tvEndDate.setText(getContext().getString(R.string.brokerage_detail_end, end));

            // The continue row is shown only when ISROLLING is 0 and is hidden for every other
            // value.
            llContinue.setVisibility(detailmap.getISROLLING() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_info)
    static class DetailInfoViewHolder extends BaseMultiRecyclerViewHolder<DetailmapBean> {

        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_des_1)
        TextView tvDes1;
        @BindView(R.id.tv_des_2)
        TextView tvDes2;

        public DetailInfoViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindData(DetailmapBean item, int position) {
            // Html.fromHtml lets the string resource carry markup around the formatted rate and
            // term.
            Spanned rate = Html.fromHtml(getContext().getString(R.string.brokerage_product_detail_rate, MoneyUtils.format(item.getAPPLYINTEREST())));
            tvRate.setText(rate);
            Spanned date = Html.fromHtml(getContext().getString(R.string.brokerage_product_detail_date, item.getPRODUCTTERM()));
            tvDate.setText(date);

            // The minimum investment and the increment are cast to double before being formatted
            // in wan units. The risk type name fills the third placeholder.
            tvDes1.setText(getContext().getString(R.string.brokerage_product_detail_des_1,
                    BankCardUtil.formatAmountWan(getContext(), (double) item.getINVESTSTART()),
                    BankCardUtil.formatAmountWan(getContext(), (double) item.getINCREASEAMOUNT()),
                    item.getRISKTYPENAME()));
            // Publish state 4 shows only the maximum amount. Other states also show the remainder,
            // maximum minus invested. Example: maximum 100000 and invested 30000 give 70000,
            // formatted by MoneyUtils.
            if (item.getPRODUCTPUBSTATE() == 4) {
                tvDes2.setText(getContext().getString(R.string.brokerage_product_detail_des_2_m,
                        BankCardUtil.formatAmountWan(getContext(), item.getINVESTAMOUNTMAX())));
            } else {
                tvDes2.setText(getContext().getString(R.string.brokerage_product_detail_des_2,
                        BankCardUtil.formatAmountWan(getContext(), item.getINVESTAMOUNTMAX()),
                        MoneyUtils.format(NumberUtil.subtract(item.getINVESTAMOUNTMAX(), item.getINVESTINGAMOUNT()))));
            }
        }
    }

    /**
     * Shared holder for list sections. T is the section item and U its entry type. It sets the
     * title and fills llContainer with one row per entry, built by the subclass's
     * generateContentItem.
     */
    abstract static class BaseDetailViewHolder<T extends SectionItem, U extends MultiTypeItem> extends BaseMultiRecyclerViewHolder<T> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        protected LayoutInflater mInflater;

        public BaseDetailViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
            // One inflater, taken from the holder's context, serves every row this holder creates.
            mInflater = LayoutInflater.from(getContext());
        }

        protected abstract View generateContentItem(U u);

        @Override
        public void onBindData(T item, int position) {
            tvTitle.setText(item.getTitle());
            // Rows are rebuilt on each bind: the old ones are removed, then one view is added per
            // entry, in list order. With a count of 0, the container is neither cleared nor
            // filled.
            if (item.getCount() > 0) {
                llContainer.removeAllViews();
                for (int i = 0; i < item.getCount(); i++) {
                    // The cast is unchecked because T uses raw SectionItem. It holds only when the
                    // section's entries are of type U.
                    U subItem = (U) item.getItem(i);
                    llContainer.addView(generateContentItem(subItem));
                }
            }
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_container)
    static class DetailFeatureViewHolder extends BaseDetailViewHolder<FeatureItem, FelistBean> {
        public DetailFeatureViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        protected View generateContentItem(FelistBean item) {
            // Inflating with attachToRoot false takes layout params from the container. addView in
            // onBindData does the attaching.
            View view = mInflater.inflate(R.layout.item_brokerage_detail_feature, llContainer, false);
            FeatureHolder holder = new FeatureHolder(view);
            holder.title.setText(item.getFEATURESHORT());
            holder.content.setText(item.getFEATUREEXPLAIN());
            // The logo address is turned into a full URL by ServerUrls before the image is loaded
            // into the icon.
            ImageLoader.INSTANCE.load(holder.icon, ServerUrls.resolveUrl(item.getLOGOADDRESS()));
            // The holder is kept as the row's tag so it stays reachable from the row view.
            view.setTag(holder);
            return view;
        }

        /**
         * Finds the icon, title and content views of one row by id. Rule, QA and risk rows reuse
         * it and set only title and content.
         */
        static class FeatureHolder {
            ImageView icon;
            TextView title;
            TextView content;

            public FeatureHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                title = (TextView) view.findViewById(R.id.tv_title);
                content = (TextView) view.findViewById(R.id.tv_content);
            }
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_container)
    static class DetailRuleViewHolder extends BaseDetailViewHolder<RuleItem, RulelistBean> {
        public DetailRuleViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        protected View generateContentItem(RulelistBean item) {
            View view = mInflater.inflate(R.layout.item_brokerage_detail_rule, llContainer, false);
            // A rule row reuses FeatureHolder, but its own layout and its logo are not loaded.
            DetailFeatureViewHolder.FeatureHolder holder = new DetailFeatureViewHolder.FeatureHolder(view);
            holder.title.setText(item.getFEATURESHORT());
            holder.content.setText(item.getFEATUREEXPLAIN());
            view.setTag(holder);
            return view;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_container)
    static class DetailQAViewHolder extends BaseDetailViewHolder<QaItem, QalistBean> {
        public DetailQAViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        protected View generateContentItem(QalistBean item) {
            View view = mInflater.inflate(R.layout.item_brokerage_detail_qa, llContainer, false);
            DetailFeatureViewHolder.FeatureHolder holder = new DetailFeatureViewHolder.FeatureHolder(view);
            holder.title.setText(item.getFEATURESHORT());
            holder.content.setText(item.getFEATUREEXPLAIN());
            view.setTag(holder);
            return view;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_container)
    static class DetailRiskViewHolder extends BaseDetailViewHolder<RiskItem, RisklistBean> {
        public DetailRiskViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        protected View generateContentItem(RisklistBean item) {
            // Risk rows are inflated from the same layout as Q&A rows, so both look alike.
            View view = mInflater.inflate(R.layout.item_brokerage_detail_qa, llContainer, false);
            DetailFeatureViewHolder.FeatureHolder holder = new DetailFeatureViewHolder.FeatureHolder(view);
            holder.title.setText(item.getFEATURESHORT());
            holder.content.setText(item.getFEATUREEXPLAIN());
            view.setTag(holder);
            return view;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_detail_intro)
    static class DetailIntroViewHolder extends BaseMultiRecyclerViewHolder<IntroItem> {

        @BindView(R.id.tv_detail)
        TextView tvDetai;
        @BindView(R.id.ll_type)
        LinearLayout llTYpe;
        @BindView(R.id.ll_org)
        LinearLayout llOrg;
        @BindView(R.id.tv_content_1)
        TextView tvContent1;
        @BindView(R.id.tv_content_2)
        TextView tvContent2;

        public DetailIntroViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindData(final IntroItem item, int position) {
            // The first content line shows the product type name, and the second shows the first
            // organisation's explanation.
            tvContent1.setText(item.getTypeName());
            tvContent2.setText(item.getFeatureExplain());

            // The detail link, type row and organisation row all open the same product intro
            // screen with this item's ids. The listeners are replaced on every bind, so a reused
            // holder acts on its current item.
            tvDetai.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Passes the click to the GrowingIO agent before navigating, as the other
                    // click handlers in this class do.
                    VdsAgent.onClick(this, view);
                    ActivityNavigator.openBrokerageProductIntro(getContext(), item.getProductId(), item.getPublishId());
                }
            });

            llTYpe.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ActivityNavigator.openBrokerageProductIntro(getContext(), item.getProductId(), item.getPublishId());
                }
            });

            llOrg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ActivityNavigator.openBrokerageProductIntro(getContext(), item.getProductId(), item.getPublishId());
                }
            });
        }
    }
}
