/*
 * Shows a paged, sortable list of transfer products and lets the user open an item's details or
 * start a purchase. PYTransferFragment builds a TransferAdapter in createAdapter and shares its
 * own products list with it, so rows show whatever loadData2 last stored there. The header's sort
 * tabs report an index back through OnSortSelectedListener; the fragment stores it and reloads,
 * and resolveSortParams turns it into the field and order sent with the request. A purchase starts
 * only if the user's fund risk fits the product, and a purchase page that returns OK triggers a
 * refresh.
 */
package com.belvitix.puyitou.activity.financing;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.ProductZRZQ;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.FilterView;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.util.ArrayList;

/**
 * Acts both as the list screen and as the adapter's ItemActionListener, so row and buy taps come
 * back here with an adapter position that indexes products.
 */
public class PYTransferFragment extends PYBaseMoneyProductsFragment implements PYBaseMoneyProductsFragment.ItemActionListener {
    /**
     * Reset to -1 when the request-77 result is not OK; that value is also what onBuyClick
     * receives on an OK result.
     */
    private int pendingPosition = -1;
    /**
     * Stays null until createAdapter runs; after that the adapter holds this same list instance,
     * so showProducts must not replace it.
     */
    private ArrayList<ProductZRZQ> products;
    /**
     * Index 0–4 read by resolveSortParams; 0 is the default sort, which the header also marks as
     * selected when it is built.
     */
    private int sortIndex = 0;
    private String sortField;
    private String sortOrder;
    /**
     * Read from the arguments in onAttach; it stays 0 when the fragment comes from loadBanners,
     * which sets no arguments.
     */
    private int couponsType = 0;

    /**
     * Creates the fragment with no arguments, so couponsType stays 0.
     */
    public static PYTransferFragment loadBanners() {
        return new PYTransferFragment();
    }

    public static PYTransferFragment newInstanceWithCouponsType(int couponsType) {
        PYTransferFragment fragment = new PYTransferFragment();
        Bundle args = new Bundle();
        args.putInt("couponsType", couponsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "couponsType" also
        // yields 0.
        if (getArguments() != null) {
            couponsType = getArguments().getInt("couponsType");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Maps sortIndex to request parameters; the default branch covers 0 and any value outside 1–4.
     * Example: sortIndex 4 gives TRANSFER_MONTHS with ASC, and 3 gives the same field with DESC.
     */
    private void resolveSortParams() {
        switch (sortIndex) {
            default:
                sortField = "DEFAULT";
                sortOrder = "DESC";
                break;
            case 1:
                sortField = "APPLY_INTEREST";
                sortOrder = "DESC";
                break;
            case 2: // 红利降序
                sortField = "TRANSFER_HONGLI";
                sortOrder = "DESC";
                break;
            case 3: // 剩余：降序
                sortField = "TRANSFER_MONTHS";
                sortOrder = "DESC";
                break;
            case 4: // 剩余：升序
                sortField = "TRANSFER_MONTHS";
                sortOrder = "ASC";
                break;
        }
    }

    /**
     * Requests page number page with a page size of 10, using the current sort and couponsType.
     * Sort parameters are resolved first, on each load, so a new sortIndex takes effect on the
     * next request.
     */
    @Override
    protected void loadData2() {
        resolveSortParams();
        addRequest(RequestFactory.getInstance().getZrzqProducts(page, 10,
                sortField, sortOrder, couponsType,
                new ResultCallback<ArrayList<ProductZRZQ>>() {
                    @Override
                    public void onSuccess(ArrayList<ProductZRZQ> result) {
                        // Results are dropped once the fragment is detached, since showProducts
                        // touches views and the shared list.
                        if (!isFragmentDetach()) {
                            showProducts(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isFragmentDetach()) {
                            onHttpError(code, msg);
                        }
                    }

                    // Runs even when the fragment is detached, ending the pull-to-refresh
                    // animation after success and after failure alike.
                    @Override
                    public void onComplete() {
                        mPtrFrame.refreshComplete();
                        // The empty view is attached once, after the first request completes, and
                        // is not set again after that.
                        if (listView.getEmptyView() == null) {
                            listView.setEmptyView(emptyView);
                        }
                    }
                }));
    }

    private void showProducts(ArrayList<ProductZRZQ> result) {
        // Page 1 replaces the list and later pages append to it. A null result keeps the old items
        // and the current load-more setting.
        if (page == 1) {
            products.clear();
        }
        if (result != null) {
            products.addAll(result);
            // Load-more stays enabled only when a full page of 10 arrived; for example, 7 items
            // disable it and 10 items keep it on.
            listView.setLoadMoreEnable(result.size() < 10 ? false : true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A negative position is ignored, which covers -1 as a position value.
        if (position < 0) {
            return;
        }
        ProductZRZQ product = products.get(position);
        Intent intent = new Intent(getActivity(), PYProductDetailActivity.class);
        intent.putExtra("id", product.getTRANSFER_ID());
        // Type 2 is passed together with the transfer ID as the product id.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Opens the purchase page only when a user is logged in and the user's fund risk level fits
     * the product's USER_FIT_TYPE; if there is no user info, nothing happens.
     */
    @Override
    protected void loadItem(int position) {
        ProductZRZQ product = products.get(position);
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            int risk = userInfo.getFundRisk();
            if (FundUtil.isInRiskList(product.getUSER_FIT_TYPE(), risk)) {
                openTransferWebPage(product);
            } else {
                // When the risk check fails, an alert with a single acknowledge button is shown
                // and no purchase page is opened.
                String content = getString(R.string.warn_user_new_risk_not_fit);
                PYAlertDialog dialog = PYAlertDialog.createWithMixedText(getActivity(),
                        R.string.risk_not_fit, content, 16,
                        null).setPositiveTextRes(R.string.got_it);
                dialog.show();
                // GrowingIO tracking hooks for the shown dialog
                boolean shown = false;
                if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }
        }
    }

    /**
     * Fills the product's transfer ID into the purchase URL format. Request code 73 is the one
     * onActivityResult answers with a refresh when the result is OK.
     */
    private void openTransferWebPage(ProductZRZQ product) {
        String url = String.format(ServerUrls.getZhuanrangProductPurchasePageFormat(),
                product.getTRANSFER_ID());
        PYWebViewLauncher.from(this)
                .url(url)
                .requestCode(73)
                .start();
    }

    /**
     * Passes the position to dispatchLoad, which is inherited from PYBaseMoneyProductsFragment.
     */
    @Override
    public void onBuyClick(final int position) {
        dispatchLoad(position);
    }

    /**
     * Creates products here so the fragment and the adapter share a single list.
     */
    @Override
    protected LoadMoreAdapter createAdapter() {
        products = new ArrayList<>();
        return new TransferAdapter(getActivity(), listView, products,
                this, new OnSortSelectedListener() {
            // Choosing a sort stores the index, sets lastRefreshTime to -1 and reloads with the
            // new sort.
            @Override
            public void onSortSelected(int index) {
                sortIndex = index;
                lastRefreshTime = -1;
                loadData();
            }
        });
    }

    @Override
    void showBanners(ArrayList<Banner> result) {
        // Only the third banner is used, and only when more than two banners arrive; in any other
        // case the header image is left as it was.
        if (result != null && result.size() > 2) {
            if (adapter != null) {
                Banner banner = result.get(2);
                String url = ServerUrls.resolveUrl(banner.getFilePath());
                ((TransferAdapter) adapter).loadHeaderImage(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 77 is checked first whatever the result: OK retries the buy with pendingPosition,
        // and anything else resets it to -1.
        if (requestCode == 77) {
            if (resultCode == Activity.RESULT_OK) {
                onBuyClick(pendingPosition);
            } else {
                pendingPosition = -1;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // 购买刷新
            if (requestCode == 73) {
                scrollToTopAndRefresh();
            }
        }
    }

    /**
     * Binds the fragment's shared product list to rows below one header that holds an image and
     * the sort tabs. Header views stay null until createHeaderHolder runs.
     */
    static class TransferAdapter extends LoadMoreAdapter {
        private ArrayList<ProductZRZQ> products;
        private LayoutInflater inflater;
        private ItemActionListener listener;
        private OnSortSelectedListener sortListener;
        private int blackColor;
        private int primaryColor;
        private Context context;

        public TransferAdapter(Context context, @NonNull LoadMoreRecycleView parent,
                               ArrayList<ProductZRZQ> datas, ItemActionListener listener,
                               OnSortSelectedListener sortListener) {
            super(parent);
            this.context = context;
            this.products = datas;
            this.listener = listener;
            this.sortListener = sortListener;
            inflater = LayoutInflater.from(context);
            // Both colors are read once here and applied to the reward text as each row is bound.
            primaryColor = context.getResources().getColor(R.color.colorPrimaryDark);
            blackColor = context.getResources().getColor(R.color.color_black1);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            View container = inflater.inflate(R.layout.layout_zrzq_item,
                    parent, false);
            return new ItemViewHolder(container);
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position also indexes the shared list, so it must be valid for that list when
            // the row is bound.
            ProductZRZQ product = products.get(position);
            itemHolder.nameView.setText(product.getPRODUCT_NAME());
            itemHolder.rewardView.setText(inflater.getContext().getString(R.string.money_count,
                    MoneyUtils.formatMoney(product.getTRANSFER_HONGLI())));
            String text = context.getString(R.string.last_day, product.getTRANSFER_MONTHS());
            // The formatted strings are parsed as HTML so that markup in the string resources is
            // rendered.
            itemHolder.dateView.setText(Html.fromHtml(text));
            // Only TRANSFER_STATE 1 counts as on sale. Any other value disables the button, uses
            // the disabled yield text and shows the transfer amount instead of the investable
            // amount.
            boolean onSale = product.getTRANSFER_STATE() == 1;
            itemHolder.investButton.setEnabled(onSale);
            text = context.getString(onSale ? R.string.product_yqnhsyl :
                            R.string.product_yqnhsyl_disable,
                    MoneyUtils.format(product.getAPPLY_INTEREST() * 100.0));
            itemHolder.yieldView.setText(Html.fromHtml(text));
            if (onSale) {
                itemHolder.rewardView.setTextColor(primaryColor);
                itemHolder.investButton.setText(R.string.i_want_invest);
                double money = product.getINVESTABLE_AMOUNT();
                text = context.getString(R.string.ktje, MoneyUtils.formatMoney(money));
            } else {
                itemHolder.rewardView.setTextColor(blackColor);
                itemHolder.investButton.setText(R.string.product_sold);
                double money = product.getTRANSFER_AMOUNT();
                text = context.getString(R.string.transfer_amount, MoneyUtils.formatMoney(money));
            }
            itemHolder.priceView.setText(Html.fromHtml(text));
            if (listener != null) {
                // Click listeners are set only when a listener exists, and each one captures the
                // position this row was bound with.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });
                itemHolder.investButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onBuyClick(position);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            // Returns 0 when there is no list.
            return products != null ? products.size() : 0;
        }

        private TextView defaultSortView;
        private TextView rateOfReturnView;
        private TextView redEnvelopeView;
        private TextView remainingTermView;
        private FilterView remainingTermFilter;

        @Override
        public boolean hasHeader() {
            return true;
        }

        private String headerImageUrl;
        private ImageView headerImage;

        /**
         * Builds the header and wires its tabs. Each tab reports its index and marks only itself
         * as selected. The three plain tabs also call toggleState(false) on the remaining-term
         * filter, while the remaining-term tab toggles it.
         */
        @Override
        public LoadMoreViewHolder createHeaderHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_manage_header, parent, false);
            headerImage = (ImageView) view.findViewById(R.id.image);
            // Applies a URL stored earlier, so a banner that arrives before the header exists
            // still shows once the header is built.
            loadHeaderImage(headerImageUrl);
            ((TextView) view.findViewById(R.id.text)).setText(parent.getContext().getText(R.string.header_zrzq_text));

            View filterView = view.findViewById(R.id.ll_filter);
            filterView.setVisibility(View.VISIBLE);
            defaultSortView = (TextView) view.findViewById(R.id.tv_default);
            defaultSortView.setSelected(true);
            defaultSortView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (sortListener != null) {
                        sortListener.onSortSelected(0);
                    }
                    setSortSelection(true, false, false, false);
                    remainingTermFilter.toggleState(false);
                }
            });
            rateOfReturnView = (TextView) view.findViewById(R.id.tv_rate_of_return);
            rateOfReturnView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (sortListener != null) {
                        sortListener.onSortSelected(1);
                    }
                    setSortSelection(false, true, false, false);
                    remainingTermFilter.toggleState(false);
                }
            });
            redEnvelopeView = (TextView) view.findViewById(R.id.tv_red_envelopes);
            redEnvelopeView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (sortListener != null) {
                        sortListener.onSortSelected(2);
                    }
                    setSortSelection(false, false, true, false);
                    remainingTermFilter.toggleState(false);
                }
            });
            remainingTermView = (TextView) view.findViewById(R.id.tv_remaining_term);
            remainingTermFilter = (FilterView) view.findViewById(R.id.fv_remaining_term);
            view.findViewById(R.id.ll_remaining_term).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The filter is toggled before its state is read: state 1 afterwards asks for
                    // index 4 (ascending), and any other state asks for 3 (descending).
                    setSortSelection(false, false, false, true);
                    remainingTermFilter.toggleState(true);
                    if (sortListener != null) {
                        if (remainingTermFilter.getState() == 1) {
                            sortListener.onSortSelected(4);
                        } else {
                            sortListener.onSortSelected(3);
                        }
                    }
                }
            });
            return new LoadMoreViewHolder(view);
        }

        /**
         * The four flags apply in order to default, rate of return, red envelopes and remaining
         * term. This may only be called after createHeaderHolder, since it uses the header views.
         */
        void setSortSelection(boolean selection1, boolean selection2, boolean selection3, boolean selection4) {
            defaultSortView.setSelected(selection1);
            rateOfReturnView.setSelected(selection2);
            redEnvelopeView.setSelected(selection3);
            remainingTermView.setSelected(selection4);
        }

        /**
         * Always stores the URL; the image is loaded only if the header already exists. A null or
         * empty URL shows the bundled fallback image, and that same image is used as the
         * placeholder and error image for a real URL.
         */
        void loadHeaderImage(String url) {
            headerImageUrl = url;
            if (headerImage != null) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.INSTANCE.load(headerImage, url, R.mipmap.bg_item_zrzq,
                            R.mipmap.bg_item_zrzq);
                } else {
                    headerImage.setImageResource(R.mipmap.bg_item_zrzq);
                }
            }
        }

        public class ItemViewHolder extends LoadMoreViewHolder {
            TextView nameView;
            TextView dateView;
            TextView yieldView;
            TextView priceView;
            TextView rewardView;
            Button investButton;

            public ItemViewHolder(View container) {
                super(container);
                nameView = (TextView) container.findViewById(R.id.tv_name);
                dateView = (TextView) container.findViewById(R.id.tv_date);
                yieldView = (TextView) container.findViewById(R.id.tv_yqnhsyl);
                priceView = (TextView) container.findViewById(R.id.tv_zrjg);
                rewardView = (TextView) container.findViewById(R.id.tv_zrhb);
                investButton = (Button) container.findViewById(R.id.btn_invest);
                // The custom font is applied to the yield, date and price views only.
                FontManager.getInstance().applyFont(yieldView);
                FontManager.getInstance().applyFont(dateView);
                FontManager.getInstance().applyFont(priceView);
            }
        }
    }

    /**
     * Receives a sort index from 0 to 4 in the range that resolveSortParams understands.
     */
    interface OnSortSelectedListener {
        void onSortSelected(int sortIndex);
    }
}
