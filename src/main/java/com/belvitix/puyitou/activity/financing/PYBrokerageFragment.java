/*
 * Lists brokerage products page by page inside the shared base list, with a header row carrying
 * the list title. loadData2 requests ten products for the current page. On success, updateProducts
 * replaces or extends the products list, which the adapter holds by reference, so
 * notifyDataSetChanged shows the change. Tapping a row opens the product detail, while the invest
 * button goes through the base guards via dispatchLoad and then loadItem, which packs the product
 * into a ProductDetail2 and opens the buy screen. Each row is drawn in one of three states chosen
 * by the product's isbuy value.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageBuyActivity;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageProductListRequest;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PYBrokerageFragment extends PYBaseMoneyProductsFragment
        implements PYBaseMoneyProductsFragment.ItemActionListener {
    /**
     * Created in createAdapter and shared with BrokerageAdapter; it stays null until initViews has
     * reached that call, and updateProducts and the click handlers depend on it existing.
     */
    private ArrayList<BrokerageProduct> products;

    @Override
    protected void initViews() {
        super.initViews();
        // A page of its own (2050): the shared list layout's title bar shows this list's name.
        getTitleBarView().setVisibility(View.VISIBLE);
        setTitleText(R.string.header_brokerage_text);
    }

    @Override
    protected void loadData2() {
        // The page size of 10 has to match the threshold in updateProducts, which decides whether
        // further pages are offered.
        BrokerageProductListRequest req = new BrokerageProductListRequest(page, 10);
        req.setCallback(new BaseFragment.RequestCallback<BrokerageProduct>() {
            @Override
            public void onSuccess(Request call, ApiResult<BrokerageProduct> result) {
                // A response that arrives after the fragment has detached is dropped, because its
                // list views may already be gone.
                if (isFragmentDetach()) {
                    return;
                }
                updateProducts(result.getList());
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<BrokerageProduct> result) {
                // The pull header is released here; the empty view is attached only once a request
                // has finished, so it stays hidden while the first page is loading, and the null
                // check makes this happen once.
                mPtrFrame.refreshComplete();
                if (listView.getEmptyView() == null) {
                    listView.setEmptyView(emptyView);
                }
            }
        });
        req.start();
    }

    private void updateProducts(List<BrokerageProduct> products) {
        // Page 1 means a fresh load, so old rows are dropped before the new ones are added; later
        // pages append.
        if (page == 1) {
            this.products.clear();
        }
        if (products != null) {
            this.products.addAll(products);
            // A short page ends paging: 7 products on page 3 turns load-more off, while exactly 10
            // leaves it on even if there is no page 4. A null list leaves the rows and the
            // load-more state as they were, apart from the clearing done for page 1.
            listView.setLoadMoreEnable(products.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into products; a negative value opens nothing.
        if (position < 0) {
            return;
        }
        ActivityNavigator.openBrokerageDetail(getActivity(),
                products.get(position).getPRODUCT_ID(),
                products.get(position).getPRODUCT_PUBLISH_ID());
    }

    @Override
    public void onBuyClick(int position) {
        // Buying goes through the guard chain first, so loadItem is reached only when every
        // guard's check passes.
        dispatchLoad(position);
    }

    @Override
    protected void loadItem(int position) {
        // ProductDetail2 is built with chained setters, each fed one field of the product, and is
        // then passed whole to the buy screen.
        BrokerageProduct element = products.get(position);
        PYBrokerageBuyActivity.ProductDetail2 detail = PYBrokerageBuyActivity.ProductDetail2
                .newInstance()
                .setAccDate(element.getAccDate())
                .setDeadline(element.getEND_DATE())
                .setMaxAmount(element.getINCREASE_AMOUNT())
                .setMinAmount(element.getINVEST_START())
                .setIncreaseAmount(element.getPRODUCT_TERM())
                .setProductName(element.getPRODUCT_NAME())
                .setProductCode(element.getPRODUCT_PUBLISH_ID())
                .setRate(element.getAPPLY_INTEREST());

        ActivityNavigator.openBrokerageBuy(getActivity(), detail);
    }

    @Override
    void showBanners(ArrayList<Banner> banners) {
    }

    @Override
    protected LoadMoreAdapter createAdapter() {
        // The list is created here so that it exists before the adapter is constructed with it;
        // the adapter keeps this same instance.
        products = new ArrayList<>();
        return new BrokerageAdapter(getActivity(), listView, products, this);
    }

    static class BrokerageAdapter extends LoadMoreAdapter {

        private Context context;

        private LayoutInflater inflater;

        private ArrayList<BrokerageProduct> products;

        private ItemActionListener listener;

        public BrokerageAdapter(Context context, @NonNull LoadMoreRecycleView rv,
                                ArrayList<BrokerageProduct> products, ItemActionListener listener) {
            super(rv);
            this.context = context;
            this.products = products;
            this.listener = listener;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(@NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_brokerage_item, parent, false);
            return new BrokerageViewHolder(view);
        }

        @Override
        public void bindItemHolder(@NonNull LoadMoreViewHolder holder, final int position) {
            // Resolved once per bind and reused by the isbuy 1 and default branches.
            int disableButtonBg = R.drawable.bg_btn_gray_s;

            BrokerageViewHolder vh = (BrokerageViewHolder) holder;
            BrokerageProduct element = products.get(position);
            vh.tvName.setText(element.getPRODUCT_NAME());
            // The rolling tag is shown when IS_ROLLING is 0 and hidden for any other value.
            vh.tvRolling.setVisibility(element.getIS_ROLLING() == 0 ?
                    View.VISIBLE : View.GONE);

            // Only isbuy 1 leaves the button enabled; 2 shows the opening time from
            // PRODUCT_BUY_DATE_MIN and every other value shows the sold label, both disabled.
            boolean enable = element.getIsbuy() == 1;
            vh.btnInvest.setEnabled(enable);

            // Every branch sets text, colour, background, amount and details, because holders are
            // recycled and would otherwise keep the previous row's look.
            switch (element.getIsbuy()) {
                case 1:
                    vh.btnInvest.setText(R.string.invest_immediately);
                    vh.btnInvest.setTextColor(ToastUtil.getColor(R.color.color_white));
                    vh.btnInvest.setBackgroundResource(disableButtonBg);
                    String text = context.getString(R.string.psjh_qtje,
                            BankCardUtil.formatAmountWan(context, element.getINVEST_START()));
                    vh.tvAmount.setText(Html.fromHtml(text));

                    String brokerage = context.getString(R.string.product_brokerage,
                            MoneyUtils.format(element.getAPPLY_INTEREST()));

                    bindDetails(vh, element, brokerage);
                    break;
                case 2:
                    vh.btnInvest.setBackgroundResource(R.drawable.bg_btn_round_red);
                    vh.btnInvest.setTextColor(ToastUtil.getColor(R.color.common_red));
                    vh.btnInvest.setText(context.getString(R.string.invest_opening,
                            element.getPRODUCT_BUY_DATE_MIN()));
                    String text2 = context.getString(R.string.psjh_qtje,
                            BankCardUtil.formatAmountWan(context, element.getINVEST_START()));
                    vh.tvAmount.setText(Html.fromHtml(text2));

                    String brokerage2 = context.getString(R.string.product_brokerage,
                            MoneyUtils.format(element.getAPPLY_INTEREST()));

                    bindDetails(vh, element, brokerage2);
                    break;
                default:
                    vh.btnInvest.setText(R.string.brokerage_product_sold);
                    vh.btnInvest.setTextColor(ToastUtil.getColor(R.color.color_white));
                    vh.btnInvest.setBackgroundResource(disableButtonBg);
                    // The default branch uses the full variant of the amount string, set as plain
                    // text without Html.fromHtml, and the disabled variant of the brokerage text.
                    String text3 = context.getString(R.string.psjh_qtje_full,
                            BankCardUtil.formatAmountWan(context, element.getINVEST_START()));
                    vh.tvAmount.setText(text3);

                    String brokerage3 = context.getString(R.string.product_brokerage_disable,
                            MoneyUtils.format(element.getAPPLY_INTEREST()));

                    bindDetails(vh, element, brokerage3);
                    break;
            }

            // Listeners are re-created on every bind so that they capture the current position; a
            // recycled holder therefore never reports its old row.
            if (listener != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });

                vh.btnInvest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onBuyClick(position);
                    }
                });
            }
        }

        /**
         * Shared by all three states: only the brokerage string differs between them, while the
         * term and risk level are formatted the same way each time.
         */
        private void bindDetails(@NonNull BrokerageViewHolder holder,
                                 BrokerageProduct element, String brokerage) {
            holder.tvBrokerage.setText(Html.fromHtml(brokerage));
            String closePeriod = context.getString(R.string.product_close_period,
                    element.getPRODUCT_TERM());
            holder.tvClosePeriod.setText(Html.fromHtml(closePeriod));
            String riskLevel = context.getString(R.string.product_brokerage_risk_level,
                    element.getRISK_TYPE_NAME());
            holder.tvRiskLevel.setText(Html.fromHtml(riskLevel));
        }

        /**
         * The header repeats the list title from header_brokerage_text; because hasHeader returns
         * true, the base adapter asks for it.
         */
        @Override
        public LoadMoreViewHolder createHeaderHolder(@NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_manage_header, parent, false);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(parent.getContext().getText(R.string.header_brokerage_text));
            return new LoadMoreViewHolder(view);
        }

        @Override
        public int getDataSize() {
            // A null list counts as zero rows.
            return products == null ? 0 : products.size();
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        public class BrokerageViewHolder extends LoadMoreViewHolder {

            TextView tvName;
            TextView tvAmount;
            TextView tvRolling;
            TextView tvBrokerage;
            TextView tvClosePeriod;
            TextView tvRiskLevel;
            Button btnInvest;

            public BrokerageViewHolder(View itemView) {
                super(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_qtje_text);
                tvRolling = (TextView) itemView.findViewById(R.id.tv_is_rolling);
                tvBrokerage = (TextView) itemView.findViewById(R.id.tv_brokerage);
                tvClosePeriod = (TextView) itemView.findViewById(R.id.tv_close_period);
                tvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
                btnInvest = (Button) itemView.findViewById(R.id.btn_invest);

                // The custom font is applied once, when the holder is created, so rebinding a
                // recycled holder does not apply it again.
                FontManager.getInstance().applyFont(tvBrokerage);
                FontManager.getInstance().applyFont(tvClosePeriod);
            }
        }
    }
}
