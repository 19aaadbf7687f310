/*
 * Shows a paged list of ProductDHT investment products and sends taps either to a native detail
 * screen or to a risk-checked purchase web page. loadData2 requests pages of 10, and
 * onProductsLoaded merges each page into the products list. The nested ProductAdapter renders that
 * same list instance and reports row and button taps back through ItemActionListener. A buy tap
 * first runs a product risk request, which may show an investor-recognition popup, then continues
 * through the inherited dispatchLoad. loadItem may check the product's status before
 * checkRiskAndBuy compares risk levels and opens the purchase URL. The adapter also builds an
 * optional header with a banner image and a transfer tip that depends on the first product's
 * state.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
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
import com.belvitix.puyitou.activity.base.BaseFragment;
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
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.InvestorRecognitionPopup;
import com.belvitix.puyitou.widget.RoundProgressBar;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.ArrayList;

public class PYTJSFragment extends PYBaseMoneyProductsFragment implements PYBaseMoneyProductsFragment.ItemActionListener {
    private int couponsType = 0;
    /**
     * Read from the fragment arguments in onAttach and 0 otherwise: 3 makes login the required
     * default task, 0 gives the adapter a header, and the value is forwarded to the detail screen.
     */
    private int type = 0;

    /**
     * Because type is only set in onAttach, a call made before attach sees the default 0 and takes
     * the base-class branch.
     */
    @Override
    protected void addDefaultTasks() {
        // For type 3 only a LoginGuard task is added, so the base class's default tasks are
        // replaced rather than extended.
        if (type == 3) {
            addTask(new LoginGuard(this));
        } else {
            super.addDefaultTasks();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by reference with ProductAdapter and created in createAdapter, so it is null until
     * the adapter exists.
     */
    private ArrayList<ProductDHT> products;

    /**
     * No arguments are set here, so couponsType and type stay 0 unless the caller attaches a
     * Bundle before the fragment is attached.
     */
    public static PYTJSFragment newInstance() {
        PYTJSFragment fragment = new PYTJSFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for a missing key, so an argument Bundle without these keys
        // behaves like having no arguments.
        if (getArguments() != null) {
            couponsType = getArguments().getInt("couponsType");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void loadData2() {
        // Asks for page number page with a page size of 10; onProductsLoaded uses the same 10 to
        // decide whether another page may exist.
        addRequest(RequestFactory.getInstance().getDhtProducts(page,
                10, new ResultCallback<ArrayList<ProductDHT>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductDHT> productDHTs) {
                        // Results arriving after the fragment is detached are dropped so that no
                        // views or dialogs are touched.
                        if (!isFragmentDetach()) {
                            onProductsLoaded(productDHTs);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isFragmentDetach()) {
                            onHttpError(code, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Unlike onSuccess and onFailure, this does not check detachment; it ends
                        // the pull-to-refresh and attaches the empty view once, so the empty state
                        // is only shown after a load has finished.
                        mPtrFrame.refreshComplete();
                        if (listView.getEmptyView() == null) {
                            listView.setEmptyView(emptyView);
                        }
                    }
                }));
    }

    private void onProductsLoaded(ArrayList<ProductDHT> list) {
        // Page 1 is a fresh load, so old rows are dropped before appending; later pages append to
        // what is already there.
        if (page == 1) {
            products.clear();
        }

        if (list != null) {
            products.addAll(list);
            // A full page enables load-more, while a short one marks the end. For example, 10
            // items keep it on and 7 items turn it off. A null list leaves both the data and the
            // load-more state unchanged.
            listView.setLoadMoreEnable(list.size() >= 10 ? true : false);
        }

        // The transfer tip is refreshed before notifying because it depends on products.get(0),
        // which may have just changed.
        if (adapter != null) {
            refreshTransferTip();
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshTransferTip() {
        // The cast holds because createAdapter always returns a ProductAdapter.
        ProductAdapter productAdapter = (ProductAdapter) adapter;
        productAdapter.refreshTransferTip();
    }

    /**
     * TARGET_TYPE_ID 2 takes precedence over the coupon type. Other products pick a page format by
     * COUPONS_TYPE 2, 3 or 4, and any other value uses the normal format. The chosen format is
     * filled with the product id.
     */
    private String buildDetailUrl(ProductDHT product) {
        String url;
        if (product.getTARGET_TYPE_ID() == 2) {
            url = String.format(ServerUrls.getZhongxiangQianguiPageFormat(), product.getPRODUCT_ID());
        } else {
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
        }

        return url;
    }

    @Override
    public void onItemClick(int pos) {
        // Negative positions are ignored, for example -1 for a view no longer bound to a row;
        // positions past the end are not guarded.
        if (pos < 0) {
            return;
        }

        Intent intent = new Intent(getActivity(), PYProductDetailActivity.class);
        intent.putExtra("id", products.get(pos).getPRODUCT_ID());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onBuyClick(final int pos) {
        // Null products or products without an id are ignored before any request is made.
        final ProductDHT product = products.get(pos);
        if (product == null || TextUtils.isEmpty(product.getPRODUCT_ID())) {
            return;
        }

        addRequest(RequestFactory.getInstance().getProductRisk(product.getPRODUCT_ID(), new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dispatchLoad(pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 3 shows the server message in a tips dialog and stops. Code 4 means
                        // the investor-recognition agreement must be accepted first. All other
                        // codes get the default HttpErrorCallback handling.
                        if (code == 3) {
                            PYAlertDialog.createWithMixedText(getActivity(),
                                    R.string.warm_tips, msg, 16, null)
                                    .setPositiveTextRes(R.string.got_it)
                                    .show();
                        } else if (code == 4) {
                            showRhxyAgreement(pos);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                })
                , true);
    }

    /**
     * When the user confirms, readRhxy is requested. On success the popup closes and the purchase
     * resumes at the same pos. On failure the default error handling runs and then back() leaves
     * the screen.
     */
    final void showRhxyAgreement(final int pos) {
        final InvestorRecognitionPopup popupWindow = new InvestorRecognitionPopup(getActivity());
        popupWindow.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addRequest(RequestFactory.getInstance().readRhxy(
                        new BaseFragment.HttpErrorCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The popup may already have been closed by the user while the
                                // request was running, so it is only dismissed if still visible.
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }

                                dispatchLoad(pos);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                back();
                            }
                        }
                ));
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * Products flagged isXinShouBiao must pass a status request first. If that request fails, only
     * the default error handling runs and the purchase does not proceed.
     */
    @Override
    protected void loadItem(int pos) {
        final ProductDHT product = products.get(pos);

        if (product.isXinShouBiao()) {
            addRequest(RequestFactory.getInstance()
                    .getProductDetailStatus(product.getPRODUCT_ID(), new HttpErrorCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            checkRiskAndBuy(product);
                        }
                    }), true);
        } else {
            checkRiskAndBuy(product);
        }
    }

    /**
     * With no cached UserInfo nothing happens and no message is shown.
     */
    private void checkRiskAndBuy(ProductDHT product) {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            int fundRisk = userInfo.getFundRisk();
            // The product's USER_FIT_TYPE string is converted to an int and checked against the
            // user's fundRisk. The purchase page opens only when FundUtil.isNotAbove accepts the
            // pair; otherwise a risk-not-fit dialog is shown.
            if (FundUtil.isNotAbove(StringUtils.toInt(product.getUSER_FIT_TYPE()), fundRisk)) {
                openWebDetail(product);
            } else {
                String text = getString(R.string.warn_user_new_risk_not_fit);
                PYAlertDialog.createWithMixedText(getActivity(),
                        R.string.risk_not_fit, text, 16, null)
                        .setPositiveTextRes(R.string.got_it)
                        .show();
            }
        }
    }

    private void openWebDetail(ProductDHT product) {
        // The purchase path is appended to the same detail URL that buildDetailUrl chose. Request
        // code 94 routes the web page's result back to this fragment's onActivityResult.
        String url = buildDetailUrl(product) + ServerUrls.productPurchasePath;
        PYWebViewLauncher.from(this)
                .url(url)
                .requestCode(94)
                .start();
    }

    @Override
    protected LoadMoreAdapter createAdapter() {
        // A new list is created each time an adapter is created, and the fragment and adapter hold
        // the same instance, so additions made in onProductsLoaded appear after
        // notifyDataSetChanged.
        products = new ArrayList<>();
        return new ProductAdapter(getActivity(), listView, products, type, this);
    }

    @Override
    void showBanners(ArrayList<Banner> banners) {
        // Only the first banner is used. Banners that arrive before the adapter exists are dropped
        // rather than stored.
        if (banners != null && banners.size() > 0 && adapter != null) {
            String url = ServerUrls.resolveUrl(banners.get(0).getFilePath());
            ProductAdapter productAdapter = (ProductAdapter) adapter;
            productAdapter.setHeaderImage(url);
        }
    }

    /**
     * Renders product rows and an optional header; the list it renders is the fragment's products
     * instance, passed in by the constructor.
     */
    static class ProductAdapter extends LoadMoreAdapter {
        private Context context;
        private ArrayList<ProductDHT> products;
        private LayoutInflater inflater;
        private ItemActionListener listener;

        private int primaryColor, blackColor;
        private int type;

        public ProductAdapter(Context context,
                              @NonNull LoadMoreRecycleView recyclerView,
                              ArrayList<ProductDHT> products,
                              int type,
                              ItemActionListener listener) {
            super(recyclerView);
            this.context = context;
            this.products = products;
            this.listener = listener;
            inflater = LayoutInflater.from(context);
            primaryColor = context.getResources().getColor(R.color.colorPrimaryDark);
            blackColor = context.getResources().getColor(R.color.color_black1);
            this.type = type;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            // Every data row uses the same item layout; the header has its own holder.
            return new ItemViewHolder(inflater.inflate(R.layout.layout_invest_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder itemHolder, final int position) {
            ItemViewHolder holder = (ItemViewHolder) itemHolder;

            final ProductDHT product = products.get(position);
            holder.nameView.setText(product.getPRODUCT_NAME());
            // INVEST_SCHEDUL is treated as a fraction and truncated to a whole percent. For
            // example, 0.456 × 100 = 45.6, which becomes 45.
            holder.progressBar.setProgress((int) (product.getINVEST_SCHEDUL() * 100));

            ViewVisibilityUtil.setVisibility(product.isShowMonthPayBack() ? View.VISIBLE : View.GONE
                    , new View[]{holder.tagView});

            String str;
            // enable decides the button text and state, whether the activity icon is enabled, and
            // which string resources are used for the amount and the rate.
            boolean enable = product.isProductEnable();
            holder.investButton.setEnabled(enable);
            if (enable) {
                holder.investButton.setText(R.string.i_want_invest);
                holder.activityIcon.setEnabled(true);
                str = context.getString(R.string.dht_qtje,
                        BankCardUtil.formatAmountWan(context, product.getINVEST_START()));
                // The enabled amount text is parsed as HTML, while the sold-out text is set as a
                // plain string.
                holder.investAmountView.setText(Html.fromHtml(str));
            } else {
                holder.investButton.setText(R.string.product_sold);
                holder.activityIcon.setEnabled(false);
                str = context.getString(R.string.dht_qtje_full,
                        BankCardUtil.formatAmountWan(context, product.getINVEST_START()));
                holder.investAmountView.setText(str);
            }

            String timeString;
            // Month type 2 uses BORROW_ENDMONTH with a fixed months suffix. Other types use the
            // server-supplied unit name, with BORROW_ENDDAY for isGZProduct products and
            // APPLY_ENDDATE for the rest.
            if (product.getBORROW_MONTH_TYPE() == 2) {
                timeString = context.getString(R.string.product_tzqx, String.valueOf(product.getBORROW_ENDMONTH()), "个月");
            } else {
                if (product.isGZProduct()) {
                    timeString = context.getString(R.string.product_tzqx, String.valueOf(product.getBORROW_ENDDAY()), product.getBORROW_MONTH_TYPE_NAME());
                } else {
                    timeString = context.getString(R.string.product_tzqx, String.valueOf(product.getAPPLY_ENDDATE()), product.getBORROW_MONTH_TYPE_NAME());
                }
            }
            // 投资期限
            holder.deadlineView.setText(Html.fromHtml(timeString));

            // 预期年化收益率
            String interestString = MoneyUtils.format(product.getAPPLY_INTEREST() * 100);

            // When both flags are set, the SZN icon wins over the JX icon.
            if (product.isShowSZNImg()) {
                holder.activityIcon.setVisibility(View.VISIBLE);
                holder.activityIcon.setImageResource(R.drawable.ic_dht_szn_s);
            } else if (product.isShowJXImg()) {
                holder.activityIcon.setVisibility(View.VISIBLE);
                holder.activityIcon.setImageResource(R.drawable.ic_dht_jx_s);
            } else {
                holder.activityIcon.setVisibility(View.GONE);
            }

            // IS_TRANSFER 0 shows the transfer label, and any other value hides it.
            if (product.getIS_TRANSFER() == 0) {
                holder.transferView.setVisibility(View.VISIBLE);
            } else {
                holder.transferView.setVisibility(View.GONE);
            }

            // GDJX passes the base rate and the rise rate as separate values, while FDJX passes
            // the base rate and their sum. For example, APPLY_INTEREST 0.08 and RISE_INTEREST_RATE
            // 0.01 give 8 and 1 for GDJX, but 8 and 9 for FDJX, before MoneyUtils formatting.
            if (product.isGDJX()) {
                str = context.getString(enable ? R.string.product_yqnhsyl_gdjx : R.string.product_yqnhsyl_gdjx_disable
                        , interestString
                        , MoneyUtils.format(product.getRISE_INTEREST_RATE() * 100));
            } else if (product.isFDJX()) {
                str = context.getString(enable ? R.string.product_yqnhsyl_fdjx : R.string.product_yqnhsyl_fdjx_disable
                        , interestString
                        , MoneyUtils.format((product.getAPPLY_INTEREST() + product.getRISE_INTEREST_RATE()) * 100));
            } else {
                str = context.getString(enable ? R.string.product_yqnhsyl : R.string.product_yqnhsyl_disable
                        , interestString);
            }
            holder.rateView.setText(Html.fromHtml(str));

            if (product.isAutoInvest()) {
                holder.autoIcon.setEnabled(product.isProductEnable());
                holder.autoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.autoIcon.setVisibility(View.GONE);
            }

            // The listeners capture the position given to this bind, and rebinding replaces them.
            // With a null listener the previous listeners on a recycled view are not cleared.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(position);
                    }
                });

                holder.investButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onBuyClick(position);
                    }
                });
            }
        }

        /**
         * Exists only after createHeaderHolder has run, so refreshTransferTip does nothing before
         * the header is built.
         */
        private TextView transferTipView;

        @Override
        public boolean hasHeader() {
            // Only type 0 shows a header, so the banner image and transfer tip apply only to that
            // list.
            return type == 0;
        }

        @Override
        public LoadMoreViewHolder createHeaderHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_manage_header, parent, false);
            headerImage = (ImageView) view.findViewById(R.id.image);

            // Applies any URL that showBanners stored before the header view existed.
            setHeaderImage(headerImageUrl);

            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PYWebViewLauncher.from(view.getContext())
                            .url(ServerUrls.getTjsGuidePageUrl())
                            .title("天金所")
                            .start();
                }
            });

            TextView textView = (TextView) view.findViewById(R.id.tv_more_detail);
            textView.setVisibility(View.VISIBLE);

            textView = (TextView) view.findViewById(R.id.text);
            textView.setText(parent.getContext().getText(R.string.header_tjs_text));

            transferTipView = (TextView) view.findViewById(R.id.tv_transfer_tip);
            // Sets the tip's initial visibility from the products that have already been loaded.
            refreshTransferTip();

            return new LoadMoreViewHolder(view);
        }

        private String headerImageUrl;
        private ImageView headerImage;

        /**
         * The URL is stored so that a header created later can apply it. An empty or null URL
         * shows a fixed local image, and a non-empty one is loaded through ImageLoader with
         * bg_item_tjs passed for both fallback images.
         */
        void setHeaderImage(String header) {
            headerImageUrl = header;

            if (headerImage != null) {
                if (!TextUtils.isEmpty(headerImageUrl)) {
                    ImageLoader.INSTANCE.load(headerImage, headerImageUrl, R.mipmap.bg_item_tjs, R.mipmap.bg_item_tjs);
                } else {
                    headerImage.setImageResource(R.mipmap.ic_investment_tjs);
                }
            }
        }

        void refreshTransferTip() {
            if (transferTipView != null) {
                // The tip shows only when the list is non-empty and the first product's
                // PRODUCT_STATE is not 4; otherwise it is hidden and its click listener is
                // removed.
                boolean showTip = products != null && products.size() > 0
                        && products.get(0).getPRODUCT_STATE() != 4;
                if (showTip) {
                    transferTipView.setVisibility(View.VISIBLE);
                    transferTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PYWebViewLauncher.from(context)
                                    .url(ServerUrls.getZhuanrangGuidePageUrl())
                                    .start();
                        }
                    });
                } else {
                    transferTipView.setVisibility(View.GONE);
                    transferTipView.setOnClickListener(null);
                }
            }
        }

        @Override
        public int getDataSize() {
            // A null list counts as zero rows.
            return products != null ? products.size() : 0;
        }

        /**
         * Looks up each row's views once per inflated layout so bindItemHolder can reuse them.
         */
        public class ItemViewHolder extends LoadMoreViewHolder {
            TextView nameView, investAmountView;
            ImageView activityIcon;
            ImageView autoIcon;
            TextView rateView;
            TextView deadlineView;
            RoundProgressBar progressBar;

            Button investButton;
            TextView transferView;
            TextView tagView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                investAmountView = (TextView) itemView.findViewById(R.id.tv_qtje_text);
                activityIcon = (ImageView) itemView.findViewById(R.id.iv_activity);
                autoIcon = (ImageView) itemView.findViewById(R.id.iv_auto);
                rateView = (TextView) itemView.findViewById(R.id.tv_yqnhsyl);
                deadlineView = (TextView) itemView.findViewById(R.id.tv_tzqx);
                progressBar = (RoundProgressBar) itemView.findViewById(R.id.rpb_progress);
                investButton = (Button) itemView.findViewById(R.id.btn_invest);
                transferView = (TextView) itemView.findViewById(R.id.tv_is_transfer);
                tagView = (TextView) itemView.findViewById(R.id.tv_tag_2);

                // The amount text is made visible here whatever the layout declares, and three
                // text views get the shared custom font.
                investAmountView.setVisibility(View.VISIBLE);
                FontManager.getInstance().applyFont(nameView);
                FontManager.getInstance().applyFont(rateView);
                FontManager.getInstance().applyFont(deadlineView);
            }
        }
    }
}
