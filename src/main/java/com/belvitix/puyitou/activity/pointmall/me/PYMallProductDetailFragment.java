/*
 * Shows one points-mall product and lets the user exchange points for it. loadProduct requests the
 * detail for the argument's product id, and its callback fills the banner, texts and amount picker
 * and sets inStock, hasEnoughPoint, hasUsablePoint and activityId. canExchange and
 * updateExchangeButton read those flags to enable and label the exchange button. Tapping the
 * button either opens login or asks for the trade password and sends a BuyGoodsRequest. The
 * outcome opens the exchange result page with a success or fail status, and the product is then
 * reloaded.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.holder.Pivot;
import com.belvitix.puyitou.model.MallProductDetail;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.BuyGoodsRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.MallProductDetailRequest;
import com.belvitix.puyitou.util.BooleanCallback;
import com.belvitix.puyitou.util.KeyboardUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.NumberPicker;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;
import com.belvitix.ui.widget.banner.PYBanner;

import java.util.List;

public class PYMallProductDetailFragment extends BaseFragment {
    @BindView(R.id.top_banner)
    PYBanner mPYBanner;
    @BindView(R.id.tv_exchange_people)
    TextView mTvExchangePeople;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_rest_amount)
    TextView mTvRestAmount;
    @BindView(R.id.tv_available_point)
    TextView mTvAvailablePoint;
    @BindView(R.id.tv_cost_point)
    TextView mTvCostPoint;
    @BindView(R.id.tv_original_point)
    TextView mTvOriginalPoint;
    @BindView(R.id.tv_point_rule)
    TextView mTvPointRule;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.btn_exchange)
    Button mBtnExchange;
    @BindView(R.id.np_amount)
    NumberPicker mNpAmount;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.rl_charge_phone)
    View mViewChargePhone;
    @BindView(R.id.cet_charge_phone)
    ClearableEditText mCetChargePhone;
    /**
     * Created on the first load that has images. Later loads pass their image list to updateData
     * instead of replacing the adapter.
     */
    private PYBanner.BannerAdapter<MallProductDetail.IMAGEADDRESSBean> bannerAdapter;
    private String productId;
    /**
     * True when the product's exchange type is 2. In that mode the amount picker is hidden and a
     * filled phone field is also required.
     */
    private boolean chargeMode;

    /**
     * These flags are written by each successful load and read by canExchange,
     * updateExchangeButton and onViewClicked; until the first load succeeds they keep their
     * defaults.
     */
    boolean hasEnoughPoint;
    boolean inStock;
    String activityId;
    boolean hasUsablePoint = false;
    /**
     * Parsed from USER_USABLE_POINT and used to cap the amount picker. If parsing fails it keeps
     * its earlier value.
     */
    int usablePoint = 0;

    public static Bundle newArguments(String productId){
        Bundle args = new Bundle();
        args.putString("arg_product_id",productId);
        return args;
    }

    public static PYMallProductDetailFragment newInstance(Bundle args){
        PYMallProductDetailFragment f = new PYMallProductDetailFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        productId = getArguments().getString("arg_product_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_product_detail;
    }

    @Override
    protected void initViews() {
        mPYBanner.setDotIndicatorContainerVisible(View.GONE);
        // Reloads the product when the login listener reports state 1, so usable points and the
        // activity id are fetched again.
        registerLoginReceiver();
        scrollWhenKeyboardShown();
    }

    private void scrollWhenKeyboardShown(){
        KeyboardUtil.observe(getActivity(), new BooleanCallback() {
            @Override
            public void onResult(boolean isKeyboardShown) {
                // The null check skips scrolling when the scroll view is not bound.
                if(isKeyboardShown && mScrollView != null){
                    mScrollView.smoothScrollBy(0,computeScrollOffset());
                }
            }
        });
    }

    /**
     * Returns how far to scroll to reach the bottom of the content. Example: height 800, last
     * child bottom 1200, bottom padding 20 and scrollY 100 give 1220 - 800 - 100 = 320. With no
     * children, offset stays at the height and the result is -scrollY, which scrolls back to the
     * top.
     */
    private int computeScrollOffset(){
        if (mScrollView == null) {
            return 0;
        }
        int offset = mScrollView.getHeight();
        int childCount = mScrollView.getChildCount();
        if (childCount > 0) {
            View lastChild = mScrollView.getChildAt(childCount - 1);
            int lastChildBottom = lastChild.getBottom() + mScrollView.getPaddingBottom();
            offset = lastChildBottom;
        }

        int scrollY = mScrollView.getScrollY();
        // 达到目标偏移值
        return offset - mScrollView.getHeight() - scrollY;
    }

    private void registerLoginReceiver(){
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int stateToInfo) {
                if(stateToInfo == 1){
                    loadProduct(productId);
                }
            }
        });
    }

    /**
     * Charge mode swaps the picker for the fixed amount text and shows the phone field. Its
     * watcher re-checks canExchange on every edit, because the phone being filled is part of that
     * check.
     */
    private void applyChargeMode(boolean chargeMode){
        this.chargeMode = chargeMode;
        if(chargeMode){
            mNpAmount.setVisibility(View.GONE);
            mTvAmount.setVisibility(View.VISIBLE);
            mViewChargePhone.setVisibility(View.VISIBLE);
            mCetChargePhone.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mBtnExchange.setEnabled(canExchange());
                }
            });
        }else{
            mNpAmount.setVisibility(View.VISIBLE);
            mTvAmount.setVisibility(View.GONE);
            mViewChargePhone.setVisibility(View.GONE);
        }
    }

    /**
     * Both modes need stock and enough points; charge mode also needs the phone field filled.
     * Example: in charge mode with stock, enough points and an empty phone, both clauses are false
     * and the button stays disabled.
     */
    final boolean canExchange(){
        return !chargeMode && inStock && hasEnoughPoint
                || (mCetChargePhone.isFilled() && chargeMode && inStock && hasEnoughPoint);
    }

    @Override
    protected void loadNetData() {
        loadProduct(productId);
    }

    final void loadProduct(String productId){
        // An empty id sends no request, so the views keep their layout defaults.
        if(TextUtils.isEmpty(productId)){
            return;
        }
        MallProductDetailRequest request = new MallProductDetailRequest(productId);
        request.setCallback(new RequestCallback<MallProductDetail>() {
            @Override
            public void onSuccess(Request call, ApiResult<MallProductDetail> result) {
                // Nothing is touched when there is no data or the fragment has been detached by
                // the time the response arrives.
                if(result.getData() == null ||  isFragmentDetach()){
                    return;
                }

                MallProductDetail data = result.getData();
                showBanner(data);
                mTvExchangePeople.setText(getString(R.string.exchanged_count,data.getSALED_COUNT()));
                mTvProductName.setText(data.getGOODS_NAME());
                mTvRestAmount.setText(getString(R.string.storage, data.getGOODS_STOCK_COUNT()));
                inStock = data.getGOODS_STOCK_COUNT() > 0;
                // The original price is shown struck through only when it differs from the
                // discounted one; otherwise the view keeps its earlier text.
                if(!MoneyUtils.isEqual(data.getORIGIN_EXCHANGE_POINT(),data.getDISCOUNT_EXCHANGE_POINT())){
                    SpannableString s = new SpannableString(String.valueOf(data.getORIGIN_EXCHANGE_POINT()));
                    s.setSpan(new StrikethroughSpan(),0,s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvOriginalPoint.setText(s);
                }
                mTvCostPoint.setText(String.valueOf(data.getDISCOUNT_EXCHANGE_POINT()));
                mTvPointRule.setText(
                        new H5TextSpanner(getActivity())
                        .parse(data.getRULE_DESC())
                );
                // If the usable-point string does not parse, for example when it is empty,
                // hasEnoughPoint becomes true while hasUsablePoint becomes false. The button then
                // reads exchange-now and is enabled when in stock, and tapping it opens login.
                try{
                    usablePoint = Integer.parseInt(data.getUSER_USABLE_POINT());
                    hasEnoughPoint = usablePoint >= data.getDISCOUNT_EXCHANGE_POINT();
                }catch (Exception e){
                    hasEnoughPoint = true;
                }
                int maxAmount;
                // A price of 0 would divide by zero, so only stock caps the amount then. Example:
                // 250 usable points, price 100 and stock 5 give min(2, 5) = 2.
                if(data.getDISCOUNT_EXCHANGE_POINT() > 0){
                    maxAmount = Math.min(usablePoint / data.getDISCOUNT_EXCHANGE_POINT(), data.getGOODS_STOCK_COUNT());
                }else{
                    maxAmount = data.getGOODS_STOCK_COUNT();
                }
                mNpAmount.reset();
                mNpAmount.setMax(maxAmount);
                // When the product is sold out, both the picker and the fixed amount text are
                // forced to 0.
                if(data.hasSoldOut()){
                    mNpAmount.setMin(0);
                    mNpAmount.setValue(0);
                    mTvAmount.setText("0");
                }
                if(data.getGOODS_EXCHANGE_TYPE() == 2){
                    applyChargeMode(true);
                }else{
                    applyChargeMode(false);
                }

                // The available-point text is set only when the server sends a value, and
                // hasUsablePoint records whether it did.
                if(TextUtils.isEmpty(data.getUSER_USABLE_POINT())){
                    hasUsablePoint = false;
                }else{
                    hasUsablePoint = true;
                    mTvAvailablePoint.setText(getString(R.string.usable_point,data.getUSER_USABLE_POINT()));
                }
                // The button is enabled and labelled from the new flags before it is made visible,
                // so it appears only after a load succeeds.
                mBtnExchange.setEnabled(canExchange());
                updateExchangeButton(mBtnExchange);
                mBtnExchange.setVisibility(View.VISIBLE);
                // The activity id is used both for analytics naming and as the id sent in the buy
                // request.
                activityId = data.getGOODS_ACTIVITY_ID();
                GrowingIOUtils.setFragmentIdName(PYMallProductDetailFragment.this,"GoodsDetail",activityId,data.getGOODS_NAME());
            }
        });
        request.start();
    }

    /**
     * Order of the label checks: sold out first, then not enough points, which is shown only when
     * usable points are known, otherwise exchange-now.
     */
    private void updateExchangeButton(Button btnExchange) {
        if (!inStock) {
            btnExchange.setText(getString(R.string.sell_out));
        } else if (!hasEnoughPoint && hasUsablePoint) {
            btnExchange.setText(getString(R.string.have_not_enough_point));
        } else {
            btnExchange.setText(getString(R.string.exchange_now));
        }
    }

    private void showBanner(MallProductDetail product){
        // With no images the banner is left as it was.
        if(product.getIMAGE_ADDRESS() == null || product.getIMAGE_ADDRESS().size() <= 0){
           return;
        }
        if(bannerAdapter == null){
            // getData and getView read the image list of the product captured when the adapter was
            // created.
            bannerAdapter = new PYBanner.BannerAdapter<MallProductDetail.IMAGEADDRESSBean>(){
                @Override
                public List<MallProductDetail.IMAGEADDRESSBean> getData() {
                    return product.getIMAGE_ADDRESS();
                }

                @Override
                public View getView(Context context, ViewGroup container, View itemView, int position) {
                    String imageUrl = product.getIMAGE_ADDRESS().get(position).getIMAGE_ADDRESS();
                    // With no view to reuse, an ImageView is created that fills the container (-1
                    // is MATCH_PARENT) with center crop.
                    if(itemView == null){
                        itemView = new ImageView(getContext());
                        ((ImageView)itemView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    }
                    // The type check skips loading into a reused view that is not an ImageView.
                    // The default banner image serves as both placeholder and error image.
                    if(itemView instanceof ImageView){
                        ImageLoader.INSTANCE.load(
                                ((ImageView)itemView),
                                ServerUrls.resolveUrl(imageUrl),
                                R.mipmap.ic_default_banner,
                                R.mipmap.ic_default_banner);
                    }
                    return itemView;
                }
            };
            mPYBanner.setAdapter(bannerAdapter);
        }else{
            mPYBanner.updateData(product.getIMAGE_ADDRESS());
        }
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        // Auto scroll runs only while the fragment is visible. The null check covers visibility
        // changes when no view is bound.
        if(mPYBanner != null){
            if(visible){
                mPYBanner.startAutoScroll();
            }else{
                mPYBanner.stopAutoScroll();
            }
        }
        super.onFragmentVisible(visible);
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        // Login opens when usable points are unknown or no activity id came back. Otherwise the
        // password dialog's validate starts the exchange with the typed text, the picker value and
        // the trimmed phone, and always returns true.
        if(!hasUsablePoint || TextUtils.isEmpty(activityId)){
            //跳转到登录页面
            ActivityNavigator.openLoginPage(getActivity());
        }else{
            PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0, 18,
                    new InputDialogCallback() {
                        @Override
                        public boolean validate(@NonNull String content) {
                            exchange(content,activityId,mNpAmount.getValue(),mCetChargePhone.getText().trim());
                            return true;
                        }
                    });
            dialog.show();
        }
    }

    private void exchange(String tradePwdMd5, String productId, int amount, String chargePhone) {
        BuyGoodsRequest exchangeRequest = new BuyGoodsRequest(tradePwdMd5, amount, productId, chargePhone);
        exchangeRequest.setCallback(new RequestCallback<String>() {
            @Override
            public void onSuccess(Request call, ApiResult<String> result) {
                // Both outcomes open the same page id with PYMallExchangeFragment arguments. Only
                // the status differs, and the message comes from getErrorMessage in both.
                ActivityNavigator.openNormalPageWithBundle(getContext(),
                        1027,
                        PYMallExchangeFragment.newArguments(PYMallExchangeFragment.MallExchangeStatus.success,result.getErrorMessage())
                );
                // Posts a Pivot event on the event bus after a successful exchange, for any
                // subscribers elsewhere.
                EventBusUtils.post(new Pivot());
            }

            @Override
            public void onError(Request call, ApiResult<String> result, int code, String errMsg) {
                super.onError(call, result, code, errMsg);
                ActivityNavigator.openNormalPageWithBundle(getContext(),
                        1027,
                        PYMallExchangeFragment.newArguments(PYMallExchangeFragment.MallExchangeStatus.fail,result.getErrorMessage())
                );
            }

            // Runs after either outcome: it closes the loading dialog, then loads the product
            // again with the page's product id.
            @Override
            public void onFinish(Request call, @Nullable ApiResult<String> result) {
                super.onFinish(call, result);
                dismissLoadingDlg();
                loadProduct(PYMallProductDetailFragment.this.productId);
            }
        });
        exchangeRequest.setPaging(true);
        exchangeRequest.start();
    }
}
