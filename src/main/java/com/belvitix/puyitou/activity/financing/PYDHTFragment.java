/*
 * Shows a paged, load-more list of products fetched for one coupon type, with an optional banner
 * header. Taps on a row open a detail activity. Taps on buy run a server risk check and a user
 * risk check, then open a purchase web page. A page request in loadData2 feeds onProductsLoaded,
 * which changes productList in place. The adapter holds that same list by reference, so it sees
 * each change once notified. couponsType and productType come from arguments read in onAttach;
 * productType also decides whether the header exists and which default tasks are added.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.guard.LoginGuard;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.ProductDHT;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.RoundProgressBar;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;

public class PYDHTFragment extends PYBaseMoneyProductsFragment implements PYBaseMoneyProductsFragment.ItemActionListener {
    /**
     * Sent as the coupon filter on every page request; stays 0 when no arguments were given.
     */
    private int couponsType = 0;
    /**
     * Passed to the detail activity as "type" and to the adapter as headerType: 0 gives a header,
     * and 3 swaps the default tasks for a login guard.
     */
    private int productType = 0;
    /**
     * Null until createAdapter runs, then shared by reference with ProductAdapter, so
     * onProductsLoaded must change it in place rather than replace it.
     */
    private ArrayList<ProductDHT> productList;

    /**
     * No arguments are set, so both couponsType and productType stay 0: the header is shown and
     * the default tasks are used.
     */
    public static PYDHTFragment newInstance() {
        PYDHTFragment fragment = new PYDHTFragment();
        return fragment;
    }

    /**
     * Always uses product type 0, so coupon lists keep the header and the default tasks.
     */
    public static PYDHTFragment newCouponsInstance(int couponsType) {
        return newInstanceWithArgs(couponsType, 0);
    }

    /**
     * These keys must match the ones read in onAttach.
     */
    public static PYDHTFragment newInstanceWithArgs(int couponsType, int type) {
        PYDHTFragment frg = new PYDHTFragment();
        Bundle args = new Bundle();
        args.putInt("couponsType", couponsType);
        args.putInt("type", type);
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for a missing key, which matches the field defaults.
        if (getArguments() != null) {
            couponsType = getArguments().getInt("couponsType");
            productType = getArguments().getInt("type");
        }
    }

    @Override
    protected void loadData2() {
        // The page size of 10 is tied to the size check in onProductsLoaded; change both together
        // or load-more detection breaks.
        addRequest(RequestFactory.getInstance().getDhtProductsByCoupon(page, 10, couponsType,
                new ResultCallback<ArrayList<ProductDHT>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductDHT> result) {
                        // Results may arrive after the fragment has detached, so UI work is
                        // skipped then.
                        if (isFragmentDetach()) {
                            return;
                        }
                        onProductsLoaded(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        onHttpError(code, msg);
                    }

                    // Stops the pull-to-refresh indicator and attaches the empty view only if none
                    // has been set yet.
                    @Override
                    public void onComplete() {
                        mPtrFrame.refreshComplete();
                        if (listView.getEmptyView() == null) {
                            listView.setEmptyView(emptyView);
                        }
                    }
                }));
    }

    private void onProductsLoaded(ArrayList<ProductDHT> borrows) {
        // Page 1 is a fresh load that replaces the list; later pages append to it.
        if (page == 1) {
            productList.clear();
        }
        // A null result leaves both the list and the load-more state untouched. A full page of 10
        // keeps load-more on; a page of 7 turns it off.
        if (borrows != null) {
            productList.addAll(borrows);
            listView.setLoadMoreEnable(borrows.size() >= 10);
        }
        // The header tip reads the first product, so it is refreshed before the rows are notified.
        if (adapter != null) {
            refreshHeader();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tip's visibility depends on the first product's state, so this must run again after
     * every list change.
     */
    private void refreshHeader() {
        ((ProductAdapter)adapter).updateJumpTip();
    }

    /**
     * TARGET_TYPE_ID 2 takes priority over the coupon type. Otherwise COUPONS_TYPE 2, 3 and 4 pick
     * their own page formats, and any other value, including 0, uses the normal format. Each
     * format receives PRODUCT_ID through String.format.
     */
    private String buildProductUrl(ProductDHT product) {
        String url;
        if(product.getTARGET_TYPE_ID() == 2) {
            url = String.format(ServerUrls.getZhongxiangQianguiPageFormat(), product.getPRODUCT_ID());
            return url;
        }
        switch (product.getCOUPONS_TYPE()) {
            case 2:
                url = String.format(ServerUrls.getZhongxiangTiyanPageFormat(), product.getPRODUCT_ID());
                break;
            case 3:
                url = String.format(ServerUrls.getZhongxiangTequanPageFormat(), product.getPRODUCT_ID());
                break;
            case 4:
                url = String.format(ServerUrls.getZhongxiangZengliPageFormat(), product.getPRODUCT_ID());
                break;
            default:
                url = String.format(ServerUrls.getZhongxiangNormalPageFormat(), product.getPRODUCT_ID());
                break;
        }
        return url;
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are ignored. No upper bound is checked, so the position must index
        // productList.
        if(position < 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), PYProductDetailActivity.class);
        // The fragment's productType is sent, not a value taken from the product.
        intent.putExtra("id", productList.get(position).getPRODUCT_ID());
        intent.putExtra("type", productType);
        startActivity(intent);
    }

    @Override
    public void onBuyClick(final int position) {
        // The position indexes productList directly. A null entry or an empty id stops the flow
        // before any request is made.
        ProductDHT productDHT = productList.get(position);
        if(productDHT == null || TextUtils.isEmpty(productDHT.getPRODUCT_ID())) {
            return;
        }
        addRequest(RequestFactory.getInstance().getProductRisk(productDHT.getPRODUCT_ID(),
                new HttpErrorCallback<String>(){
                    @Override
                    public void onSuccess(String s) {
                        // A passed risk check hands the position back to the base class's
                        // dispatchLoad.
                        dispatchLoad(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 3 shows the server's message in a tips dialog. All other codes fall
                        // back to HttpErrorCallback's default handling.
                        if(code == 3) {
                            PYAlertDialog.createWithMixedText(getActivity(),
                                    R.string.warm_tips, msg, 16, null)
                                    .setPositiveTextRes(R.string.got_it)
                                    .show();
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                }), true);
    }


    @Override
    protected void loadItem(int position) {
        // Products where isXinShouBiao is true need a successful getProductDetailStatus call
        // first; the risk check runs only in onSuccess, so a failure ends the flow there.
        final ProductDHT dht = productList.get(position);
        if(dht.isXinShouBiao()) {
            addRequest(RequestFactory.getInstance().getProductDetailStatus(dht.getPRODUCT_ID(),
                    new HttpErrorCallback<String>(){
                        @Override
                        public void onSuccess(String s) {
                            checkRiskAndInvest(dht);
                        }
                    }), true);
        } else {
            checkRiskAndInvest(dht);
        }
    }

    /**
     * Without stored user info nothing happens, not even a dialog.
     */
    private void checkRiskAndInvest(ProductDHT dht) {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if(userInfo != null) {
            int userRisk = userInfo.getFundRisk();
            // USER_FIT_TYPE arrives as a string and is turned into an int before
            // FundUtil.isNotAbove compares it with the user's fund risk. Only a passing comparison
            // opens the purchase page; otherwise a risk-mismatch dialog is shown.
            if (FundUtil.isNotAbove(StringUtils.toInt(dht.getUSER_FIT_TYPE()), userRisk)) {
                openProductWeb(dht);
            } else {
                String msg = getString(R.string.warn_user_new_risk_not_fit);
                PYAlertDialog.createWithMixedText(getActivity(),
                        R.string.risk_not_fit, msg, 16, null)
                        .setPositiveTextRes(R.string.got_it)
                        .show();
            }
        }
    }

    private void openProductWeb(ProductDHT dht) {
        // The purchase URL is the product page URL from buildProductUrl with productPurchasePath
        // appended.
        String url = buildProductUrl(dht);
        url += ServerUrls.productPurchasePath;
        // Started with request code 94; onActivityResult here only forwards to super.
        PYWebViewLauncher.from(this)
                .url(url)
                .requestCode(94)
                .start();
    }

    @Override
    protected void addDefaultTasks() {
        // Type 3 adds only a LoginGuard, replacing the base tasks; all other types keep the base
        // tasks.
        if(productType == 3) {
            addTask(new LoginGuard(this));
        } else {
            super.addDefaultTasks();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected LoadMoreAdapter createAdapter() {
        // A new list is made each time an adapter is created, so earlier contents are dropped and
        // the fragment and adapter share this instance.
        productList = new ArrayList<>();
        ProductAdapter adapter = new ProductAdapter(
                getActivity(), listView, productList, productType, this);
        return adapter;
    }

    @Override
    void showBanners(ArrayList<Banner> banners) {
        // Only the first banner is used. A null or empty list, or a missing adapter, is ignored.
        if (banners != null && banners.size() > 0 && adapter != null) {
            String url = ServerUrls.resolveUrl(banners.get(0).getFilePath());
            ((ProductAdapter)adapter).loadBanner(url);
        }
    }

    /**
     * Binds products to rows and owns an optional header with a banner image and a transfer tip.
     * The header view is created lazily, so banner and tip state are cached or null-checked until
     * it exists.
     */
    static class ProductAdapter extends LoadMoreAdapter {
        private ArrayList<ProductDHT> products;
        private Context context;
        private ItemActionListener listener;
        private LayoutInflater inflater;
        private int colorPrimary;
        private int colorBlack;
        /**
         * Caches the last banner URL so a header created later can still show it.
         */
        private String bannerUrl;
        private int headerType;
        /**
         * Null until createHeaderHolder runs, and also when there is no header; loadBanner checks
         * for that.
         */
        private ImageView headerImage;
        /**
         * Null until the header exists; updateJumpTip does nothing before then.
         */
        private TextView jumpTipView;

        public ProductAdapter(Context context,
                              @NonNull LoadMoreRecycleView view,
                              ArrayList<ProductDHT> products,
                              int headerType,
                              ItemActionListener listener) {
            super(view);
            this.context = context;
            this.products = products;
            this.listener = listener;
            inflater = LayoutInflater.from(context);
            colorPrimary = context.getResources().getColor(R.color.colorPrimaryDark);
            colorBlack = context.getResources().getColor(R.color.color_black1);
            this.headerType = headerType;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            View v = inflater.inflate(R.layout.layout_invest_item,
                    parent, false);
            return new ProductViewHolder(v);
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            final ProductDHT dht = products.get(position);
            viewHolder.nameView.setText(dht.getPRODUCT_NAME());
            // INVEST_SCHEDUL is a fraction scaled to a truncated percent; for example, 0.456 gives
            // 45.6, which becomes 45.
            viewHolder.progressBar.setProgress((int) (dht.getINVEST_SCHEDUL() * 100));
            ViewVisibilityUtil.setVisibility(dht.isShowMonthPayBack()? View.VISIBLE : View.GONE,
                    viewHolder.tagView);
            // The enabled state sets the button text, the activity icon's enabled state and the
            // amount string. The enabled amount is parsed as HTML, while the sold-out amount is
            // set as plain text.
            boolean productEnable = dht.isProductEnable();
            viewHolder.investButton.setEnabled(productEnable);
            if(productEnable) {
                viewHolder.investButton.setText(R.string.i_want_invest);
                viewHolder.activityIcon.setEnabled(true);
                String text = context.getString(
                        R.string.dht_qtje, BankCardUtil.formatAmountWan(context, dht.getINVEST_START()));
                viewHolder.amountView.setText(Html.fromHtml(text));
            } else {
                viewHolder.investButton.setText(R.string.product_sold);
                viewHolder.activityIcon.setEnabled(false);
                String text = context.getString(
                        R.string.dht_qtje_full, BankCardUtil.formatAmountWan(context, dht.getINVEST_START()));
                viewHolder.amountView.setText(
                        text);
            }
            String tzqxStr;
            String type = dht.getBORROW_MONTH_TYPE_NAME();
            // Month type 2 shows BORROW_ENDMONTH with a fixed literal unit in place of the server
            // type name. GZ products show BORROW_ENDDAY and all others show APPLY_ENDDATE; both of
            // those keep the server type name.
            if(dht.getBORROW_MONTH_TYPE() == 2) {
                type = "个月";
                tzqxStr = context.getString(R.string.product_tzqx, String.valueOf(dht.getBORROW_ENDMONTH()), type);
            } else if (dht.isGZProduct()) {
                tzqxStr = context.getString(R.string.product_tzqx, String.valueOf(dht.getBORROW_ENDDAY()), type);
            } else {
                tzqxStr = context.getString(R.string.product_tzqx, String.valueOf(dht.getAPPLY_ENDDATE()), type);
            }
            viewHolder.termView.setText(Html.fromHtml(tzqxStr));
            // APPLY_INTEREST is a fraction shown as a percent; for example, 0.085 becomes 8.5
            // before MoneyUtils.format.
            String syl = MoneyUtils.format(dht.getAPPLY_INTEREST() * 100);
            // The SZN icon wins when both flags are set; with neither flag the icon is hidden. Its
            // enabled state was already set above.
            if (dht.isShowSZNImg()) {
                viewHolder.activityIcon.setVisibility(View.VISIBLE);
                viewHolder.activityIcon.setImageResource(R.drawable.ic_dht_szn_s);
            } else if(dht.isShowJXImg()) {
                viewHolder.activityIcon.setVisibility(View.VISIBLE);
                viewHolder.activityIcon.setImageResource(R.drawable.ic_dht_jx_s);
            } else {
                viewHolder.activityIcon.setVisibility(View.GONE);
            }
            // The transfer tag shows only when IS_TRANSFER is 0; any other value hides it.
            if (dht.getIS_TRANSFER() == 0) {
                viewHolder.transferTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.transferTag.setVisibility(View.GONE);
            }
            String str;
            // GDJX shows the base rate plus RISE_INTEREST_RATE on its own; FDJX shows the base
            // rate plus the sum of both. For example, with 0.08 and 0.02, GDJX shows 8 and 2,
            // while FDJX shows 8 and 10. Each branch picks an enabled or disabled string.
            if (dht.isGDJX()) {
                //优钱年化收益率
                str = context.getString(productEnable? R.string.product_yqnhsyl_gdjx :
                                R.string.product_yqnhsyl_gdjx_disable,
                        syl, MoneyUtils.format(dht.getRISE_INTEREST_RATE() * 100));
            } else if (dht.isFDJX()) {
                //优钱年化收益率
                str = context.getString(productEnable? R.string.product_yqnhsyl_fdjx :
                                R.string.product_yqnhsyl_fdjx_disable,
                        syl, MoneyUtils.format((dht.getAPPLY_INTEREST() + dht.getRISE_INTEREST_RATE()) * 100));
            } else {
                //优钱年化收益率
                str = context.getString(productEnable? R.string.product_yqnhsyl : R.string.product_yqnhsyl_disable,
                        syl);
            }
            viewHolder.yieldView.setText(Html.fromHtml(str));

            // The auto icon is greyed out when the product is sold out.
            if(dht.isAutoInvest()) {
                viewHolder.autoIcon.setEnabled(dht.isProductEnable());
                viewHolder.autoIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.autoIcon.setVisibility(View.GONE);
            }

            // The click handlers capture the bound position and are replaced on each bind. With no
            // listener, rows and buttons get no handlers.
            if(listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });

                viewHolder.investButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBuyClick(position);
                    }
                });
            }
        }

        @Override
        public boolean hasHeader() {
            // headerType is the fragment's productType, so only type 0 lists get the header.
            return headerType == 0;
        }

        @Override
        public LoadMoreViewHolder createHeaderHolder(ViewGroup parent) {
            // Runs when the header view is first needed. It applies the cached bannerUrl and the
            // current tip state at once, because showBanners or onProductsLoaded may already have
            // run.
            View view = inflater.inflate(R.layout.layout_manage_header,
                    parent, false);
            headerImage = (ImageView) view.findViewById(R.id.image);
            loadBanner(bannerUrl);
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner tap always opens the guide page with a fixed title, whatever the
                    // banner URL is.
                    PYWebViewLauncher.from(v.getContext())
                            .url(ServerUrls.getGjGuidePageUrl())
                            .title("广金中心")
                            .start();
                }
            });

            TextView jumpTips = (TextView) view.findViewById(R.id.tv_more_detail);
            jumpTips.setVisibility(View.VISIBLE);

            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(parent.getContext().getText(R.string.header_gjzx_text));
            jumpTipView = (TextView) view.findViewById(R.id.tv_transfer_tip);
            updateJumpTip();
            return new LoadMoreViewHolder(view);
        }

        /**
         * The URL is stored even when the header doesn't exist yet. An empty URL shows the
         * ic_investment_gjzx image; otherwise the image is loaded with bg_item_dht given as both
         * fallback resources.
         */
        void loadBanner(String url) {
            bannerUrl = url;
            if (headerImage != null) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.INSTANCE.load(headerImage, url,
                            R.mipmap.bg_item_dht, R.mipmap.bg_item_dht);
                } else {
                    headerImage.setImageResource(R.mipmap.ic_investment_gjzx);
                }
            }
        }

        /**
         * The tip shows only when at least one product exists and the first product's
         * PRODUCT_STATE is not 4. When hidden, its click listener is cleared too.
         */
        void updateJumpTip() {
            if(jumpTipView != null){
                boolean show = this.products != null
                        && this.products.size() > 0
                        && this.products.get(0).getPRODUCT_STATE() != 4;
                if(show) {
                    jumpTipView.setVisibility(View.VISIBLE);
                    jumpTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PYWebViewLauncher.from(context)
                                    .url(ServerUrls.getZhuanrangGuidePageUrl())
                                    .start();
                        }
                    });
                } else {
                    jumpTipView.setVisibility(View.GONE);
                    jumpTipView.setOnClickListener(null);
                }
            }
        }

        @Override
        public int getDataSize() {
            if (products != null) {
                return products.size();
            }
            return 0;
        }

        /**
         * Looks up each row view once. It forces the amount text visible and applies the custom
         * font to the name, yield and term views.
         */
        public class ProductViewHolder extends LoadMoreAdapter.LoadMoreViewHolder {
            TextView nameView;
            TextView amountView;
            ImageView activityIcon;
            ImageView autoIcon;
            TextView yieldView;
            TextView termView;
            RoundProgressBar progressBar;
            Button investButton;
            TextView transferTag;
            TextView tagView;

            public ProductViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                amountView = (TextView) itemView.findViewById(R.id.tv_qtje_text);
                activityIcon = (ImageView) itemView.findViewById(R.id.iv_activity);
                autoIcon = (ImageView) itemView.findViewById(R.id.iv_auto);
                yieldView = (TextView) itemView.findViewById(R.id.tv_yqnhsyl);
                termView = (TextView) itemView.findViewById(R.id.tv_tzqx);
                progressBar = (RoundProgressBar) itemView.findViewById(R.id.rpb_progress);
                investButton = (Button) itemView.findViewById(R.id.btn_invest);
                transferTag = (TextView) itemView.findViewById(R.id.tv_is_transfer);
                tagView = (TextView) itemView.findViewById(R.id.tv_tag_2);
                amountView.setVisibility(View.VISIBLE);
                FontManager.getInstance().applyFont(nameView);
                FontManager.getInstance().applyFont(yieldView);
                FontManager.getInstance().applyFont(termView);
            }
        }
    }

}
