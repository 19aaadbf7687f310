/*
 * Shows one brokerage product's detail as a scrolling list of cards. The product id and publish id
 * read from the launch intent go into a detail request. On success the response is split into
 * three intro cards (product features, company, investment) plus a contract card. Each card's item
 * type selects the view holder registered for it. The three intro cards share one row layout and
 * one base holder, which maps entries onto four titled rows and a trailing text. Tapping the
 * contract card opens a popup of contract documents, and both the adapter and the popup are built
 * once and reused.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;
import com.belvitix.lib.base.baseadapter.BaseMultiRecyclerViewHolder;
import com.belvitix.lib.base.baseadapter.LayoutId;
import com.belvitix.lib.base.baseadapter.MultiRecyclerViewAdapter;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.base.baseadapter.SimpleItem;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.BrokerDetailInfo;
import com.belvitix.puyitou.model.InslistBean;
import com.belvitix.puyitou.model.OrglistBean;
import com.belvitix.puyitou.model.SurlistBean;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageDetailRequest;
import com.belvitix.puyitou.widget.popup.TextActionPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PYBrokerageProductIntroActivity extends BaseBindActivity {

    /**
     * Reloads the detail each time the network comes back, using the same stored ids as the first
     * load.
     */
    @Override
    public void onNetworkConnected() {
        refreshUserInfo();
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {
    }

    @Override
    public void handleIntent(Intent data) {
        // Either extra may be absent, which leaves its id null. The request is sent with whatever
        // is stored here, so these fields must be set before refreshUserInfo runs.
        productId = data.getStringExtra(IntentKey.KEY_PRODUCTID);
        productPublishId = data.getStringExtra(IntentKey.KEY_PRODUCT_PUBLISH_ID);
    }

    @Override
    protected void initViews(View rootView) {
        // First load of the detail. The same request is repeated from onNetworkConnected.
        refreshUserInfo();
    }

    private String productId;

    private String productPublishId;

    /**
     * Builds a detail request from the two stored ids and passes the response data to showDetail.
     * Only the success path is handled here.
     */
    private void refreshUserInfo() {
        new BrokerageDetailRequest(productId,
                productPublishId)
                .setCallback(new LoadingCallback<BrokerDetailInfo>() {
                    @Override
                    public void onSuccess(Request call, ApiResult<BrokerDetailInfo> result) {
                        showDetail(result.getData());
                    }
                })
                .startSilently(true);
    }

    private MultiRecyclerViewAdapter adapter;

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * A null response body leaves the screen unchanged. The first response with data creates and
     * wires the adapter, and later ones, such as reloads after reconnecting, only replace its
     * data.
     */
    private void showDetail(BrokerDetailInfo data) {
        if (data == null) {
            return;
        }

        List<MultiTypeItem> list = buildItems(data);

        if (adapter == null) {
            adapter = new MultiRecyclerViewAdapter(this, list);
            // Each holder is registered under the same constant its item returns from getItemType.
            // An item type that is not registered here has no holder to render it.
            adapter.addViewHolder(ProductFeatureViewHolder.class, ItemType.TYPE_PRODUCT_FEATURE)
                    .addViewHolder(CompanyIntroViewHolder.class, ItemType.TYPE_COMPANY_FEATURE)
                    .addViewHolder(InvestIntroViewHolder.class, ItemType.TYPE_INVEST)
                    .addViewHolder(ContractViewHolder.class, ItemType.TYPE_CONTRACT)
            ;
            adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<MultiTypeItem>() {
                @Override
                public void onItemClick(View view, int position, MultiTypeItem baseItem) {
                    // Only the contract card reacts to taps. Clicks on the three intro cards fall
                    // through the switch.
                    int itemType = baseItem.getItemType();
                    switch (itemType) {
                        case ItemType.TYPE_CONTRACT:
                            showDocumentDialog();
                            break;
                    }
                }
            });
            mRvContent.setLayoutManager(new LinearLayoutManager(this));
            mRvContent.setAdapter(adapter);
        } else {
            adapter.updateData(list);
        }
    }

    /**
     * Built on the first tap and kept for the activity's lifetime, so later taps reopen the same
     * popup.
     */
    private TextActionPopup dialog;

    private void showDocumentDialog() {
        if (dialog == null) {
            dialog = new TextActionPopup(this);
            // The three document entries carry action ids 1, 2 and 3, which come back to the
            // listener as actionId.
            dialog.addItem("产品说明书", 1, ToastUtil.getColor(R.color.common_blue))
                    .addItem("风险提示书", 2, ToastUtil.getColor(R.color.common_blue))
                    .addItem("资管协议", 3, ToastUtil.getColor(R.color.common_blue));
            dialog.setTitle("产品合同");
            dialog.setActionListener(new TextActionPopup.ActionListener() {
                @Override
                public void onAction(CharSequence title, int actionId) {
                    switch (actionId) {
                    }
                }
            });
        }
        dialog.showPopupWindow();
    }

    /**
     * Item type ids. Each item returns one of these from getItemType, and showDetail registers the
     * matching holder under the same value.
     */
    class ItemType {
        public static final int TYPE_PRODUCT_FEATURE = 4;
        public static final int TYPE_INVEST = 5;
        public static final int TYPE_COMPANY_FEATURE = 7;
        public static final int TYPE_CONTRACT = 99;
    }


    /**
     * Always produces four items in a fixed order: product features, company, investment, then
     * contract. An empty sublist still yields its card, with no title and no entries.
     */
    private List<MultiTypeItem> buildItems(BrokerDetailInfo detail) {
        List<MultiTypeItem> list = new ArrayList<>();

        list.add(new ProductFeatureItem(detail.getSurlist()));
        list.add(new CompanyIntroItem(detail.getOrglist()));
        list.add(new InvestIntroItem(detail.getInslist()));
        list.add(new SimpleItem(ItemType.TYPE_CONTRACT));

        return list;
    }

    /**
     * Product feature card built from the detail's surlist entries.
     */
    static class ProductFeatureItem extends BaseIntroItem<SurlistBean> {
        public ProductFeatureItem(List<SurlistBean> list) {
            super(list);
        }

        @Override
        protected String readFeatureExplain(SurlistBean data) {
            return data.getFEATUREEXPLAIN();
        }

        @Override
        protected String readFeatureShort(SurlistBean data) {
            return data.getFEATURESHORT();
        }

        @Override
        String readTypeName(SurlistBean surlistBean) {
            return surlistBean.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return ItemType.TYPE_PRODUCT_FEATURE;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_product_intro)
    static class ProductFeatureViewHolder extends BaseIntroViewHolder<ProductFeatureItem> {
        public ProductFeatureViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }


    /**
     * Copies each entry's short feature and explanation into two parallel arrays sized to the
     * list, and takes the card title from the first entry's type name only. For example, three
     * entries give arrays of length 3, with index i holding entry i's strings. For an empty list,
     * both arrays and the title stay null. The abstract readers run inside this constructor,
     * before any subclass constructor body, so they must not rely on subclass fields.
     */
    static abstract class BaseIntroItem<T extends MultiTypeItem> implements MultiTypeItem {
        public BaseIntroItem(List<T> list) {
            this.items = list;
            if (!ListUtil.isEmpty(list)) {
                shortFeatures = new String[list.size()];
                explanations = new String[list.size()];

                for (int i = 0; i < list.size(); i++) {
                    T t = list.get(i);
                    if (i == 0) {
                        title = readTypeName(t);
                    }
                    shortFeatures[i] = readFeatureShort(t);
                    explanations[i] = readFeatureExplain(t);
                }
            }
        }

        protected abstract String readFeatureExplain(T data);

        protected abstract String readFeatureShort(T data);

        abstract String readTypeName(T surlistBean);

        /**
         * The raw entry list as passed in. Display code reads only the arrays and the title below.
         */
        List<T> items;

        String[] shortFeatures;

        String[] explanations;

        String title;

        // An index past the loaded data counts as empty.
        public boolean isItemEmpty(int index) {
            // An entry counts as empty only when both its short feature and its explanation are
            // null or empty; one non-empty string keeps its row. An index past the arrays throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into true.
            boolean empty = false;
            try {
                if (shortFeatures != null) {
                    if (TextUtils.isEmpty(shortFeatures[index])) {
                        if (explanations != null) {
                            if (TextUtils.isEmpty(explanations[index])) {
                                empty = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                empty = true;
                e.printStackTrace();
            }
            return empty;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null instead of throwing for a negative or too-large index, or when the list was
         * empty. TextUtils.isEmpty treats that null as empty in the binder.
         */
        public String getShortFeature(int index) {
            if (index < 0) {
                return null;
            }

            if (shortFeatures != null && index < shortFeatures.length) {
                return shortFeatures[index];
            }

            return null;
        }

        /**
         * Same bounds handling as getShortFeature, applied to the explanations array.
         */
        public String getExplanation(int index) {
            if (index < 0) {
                return null;
            }

            if (explanations != null && index < explanations.length) {
                return explanations[index];
            }

            return null;
        }
    }

    /**
     * Binds a BaseIntroItem to the shared intro layout. Entries 0 to 3 fill the four titled rows,
     * and the explanation of entry 4 fills mTvContent. Entries past index 4 are never shown.
     */
    static abstract class BaseIntroViewHolder<T extends BaseIntroItem> extends BaseMultiRecyclerViewHolder<T> {
        public BaseIntroViewHolder(View itemView, int type) {
            super(itemView, type);
            // Fills the @BindView fields below from itemView. Every id must exist in the row
            // layout, or binding throws here.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_sub_title1)
        TextView mTvSubTitle1;
        @BindView(R.id.tv_sub_content1)
        TextView mTvSubContent1;
        @BindView(R.id.layout_intro1)
        LinearLayout mLayoutIntro1;
        @BindView(R.id.tv_sub_title2)
        TextView mTvSubTitle2;
        @BindView(R.id.tv_sub_content2)
        TextView mTvSubContent2;
        @BindView(R.id.layout_intro2)
        LinearLayout mLayoutIntro2;
        @BindView(R.id.tv_sub_title3)
        TextView mTvSubTitle3;
        @BindView(R.id.tv_sub_content3)
        TextView mTvSubContent3;
        @BindView(R.id.layout_intro3)
        LinearLayout mLayoutIntro3;
        @BindView(R.id.tv_sub_title4)
        TextView mTvSubTitle4;
        @BindView(R.id.tv_sub_content4)
        TextView mTvSubContent4;
        @BindView(R.id.layout_intro4)
        LinearLayout mLayoutIntro4;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.divider_1)
        View divider1;
        @BindView(R.id.divider_2)
        View divider2;
        @BindView(R.id.divider_3)
        View divider3;
        @BindView(R.id.divider_4)
        View divider4;
        @BindView(R.id.divider_5)
        View divider5;

        @Override
        public void onBindData(T item, int position) {
            // Each row is hidden together with the divider that follows it when its entry is
            // empty. For example, a two-entry card shows rows 1 and 2. isItemEmpty(2) and
            // isItemEmpty(3) run past the arrays and report empty, which hides rows 3 and 4 along
            // with divider4 and divider5.
            ViewVisibilityUtil.setVisibility(item.isItemEmpty(0) ? View.GONE : View.VISIBLE, mLayoutIntro1, divider2);
            ViewVisibilityUtil.setVisibility(item.isItemEmpty(1) ? View.GONE : View.VISIBLE, mLayoutIntro2, divider3);
            ViewVisibilityUtil.setVisibility(item.isItemEmpty(2) ? View.GONE : View.VISIBLE, mLayoutIntro3, divider4);
            ViewVisibilityUtil.setVisibility(item.isItemEmpty(3) ? View.GONE : View.VISIBLE, mLayoutIntro4, divider5);
            // The fifth entry has no row of its own; only its explanation appears, as trailing
            // text. With fewer than five entries, getExplanation(4) returns null and this text is
            // hidden.
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getExplanation(4)) ? View.GONE : View.VISIBLE, mTvContent);

            mTvTitle.setText(item.getTitle());
            mTvContent.setText(item.getExplanation(4));

            // Inside a visible row, the title line and the content line hide independently. An
            // entry with only an explanation shows its content without a title line.
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getShortFeature(0)) ? View.GONE : View.VISIBLE, mTvSubTitle1);
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getExplanation(0)) ? View.GONE : View.VISIBLE, mTvSubContent1);
            mTvSubTitle1.setText(item.getShortFeature(0));
            mTvSubContent1.setText(item.getExplanation(0));

            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getShortFeature(1)) ? View.GONE : View.VISIBLE, mTvSubTitle2);
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getExplanation(1)) ? View.GONE : View.VISIBLE, mTvSubContent2);
            mTvSubTitle2.setText(item.getShortFeature(1));
            mTvSubContent2.setText(item.getExplanation(1));

            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getShortFeature(2)) ? View.GONE : View.VISIBLE, mTvSubTitle3);
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getExplanation(2)) ? View.GONE : View.VISIBLE, mTvSubContent3);
            mTvSubTitle3.setText(item.getShortFeature(2));
            mTvSubContent3.setText(item.getExplanation(2));

            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getShortFeature(3)) ? View.GONE : View.VISIBLE, mTvSubTitle4);
            ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(item.getExplanation(3)) ? View.GONE : View.VISIBLE, mTvSubContent4);
            mTvSubTitle4.setText(item.getShortFeature(3));
            mTvSubContent4.setText(item.getExplanation(3));
        }
    }

    /**
     * Company card, filled the same way as the product card but from orglist entries.
     */
    static class CompanyIntroItem extends BaseIntroItem<OrglistBean> {
        public CompanyIntroItem(List<OrglistBean> orglist) {
            super(orglist);
        }

        @Override
        protected String readFeatureExplain(OrglistBean data) {
            return data.getFEATUREEXPLAIN();
        }

        @Override
        protected String readFeatureShort(OrglistBean data) {
            return data.getFEATURESHORT();
        }

        @Override
        String readTypeName(OrglistBean surlistBean) {
            return surlistBean.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return ItemType.TYPE_COMPANY_FEATURE;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_product_intro)
    static class CompanyIntroViewHolder extends BaseIntroViewHolder<CompanyIntroItem> {
        public CompanyIntroViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }


    /**
     * Investment card built from inslist entries. Its holder below shows only the first entry.
     */
    static class InvestIntroItem extends BaseIntroItem<InslistBean> {
        public InvestIntroItem(List<InslistBean> inslist) {
            super(inslist);
        }

        @Override
        protected String readFeatureExplain(InslistBean data) {
            return data.getFEATUREEXPLAIN();
        }

        @Override
        protected String readFeatureShort(InslistBean data) {
            return data.getFEATURESHORT();
        }

        @Override
        String readTypeName(InslistBean surlistBean) {
            return surlistBean.getTYPENAME();
        }

        @Override
        public int getItemType() {
            return ItemType.TYPE_INVEST;
        }
    }

    @LayoutId(id = R.layout.item_brokerage_product_intro)
    static class InvestIntroViewHolder extends BaseIntroViewHolder<InvestIntroItem> {
        public InvestIntroViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        /**
         * Replaces the base binding entirely. All four titled rows are hidden, so the card title
         * and the first entry's explanation in mTvContent are the only text set.
         */
        @Override
        public void onBindData(InvestIntroItem item, int position) {
            ViewVisibilityUtil.setVisibility(View.GONE, mTvSubTitle1);
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutIntro1, divider2);
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutIntro2, divider3);
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutIntro3, divider4);
            ViewVisibilityUtil.setVisibility(View.GONE, mLayoutIntro4, divider5);
            mTvTitle.setText(item.getTitle());
            mTvContent.setText(item.getExplanation(0));
        }
    }

    /**
     * Contract card with its own layout and no data. Taps on it are handled by the adapter
     * listener set in showDetail.
     */
    @LayoutId(id = R.layout.item_brokerage_product_contract)
    static class ContractViewHolder extends BaseMultiRecyclerViewHolder<SimpleItem> {
        public ContractViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        @Override
        public void onBindData(SimpleItem item, int position) {

        }
    }

    /**
     * Intent extra keys read in handleIntent, and callers that start this screen must use them.
     * Because of SOURCE retention, the annotation type only serves as a holder for these
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentKey {
        String KEY_PRODUCTID = "productid";
        String KEY_PRODUCT_PUBLISH_ID = "productpublishid";
    }

    /**
     * The activity's layout, which must contain rv_content for the activity's view binding to
     * succeed.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_brokerage_product_intro;
    }

    @Override
    public void onNetworkLost() {

    }

}
