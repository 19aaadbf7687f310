/*
 * Shows a paged list of products in a pull-to-refresh, load-more list and takes a tap on a row's
 * buy button through server and user-risk checks before opening a purchase web page. loadData2
 * asks RequestFactory for page `page` with 10 items, and onDataLoaded merges the result into
 * productList. createAdapter creates productList and hands the same instance to ProductAdapter, so
 * the fragment fills it and the adapter only reads it. A row tap opens PYProductDetailActivity
 * with type 1. A buy tap calls getProductRisk, then dispatchLoad; loadItem then runs the risk
 * check and openInvestWebPage.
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
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.ProductInterestView;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.ProductPSLC;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.RoundProgressBar;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.util.ArrayList;

public class PYPSFragment extends PYBaseMoneyProductsFragment implements PYBaseMoneyProductsFragment.ItemActionListener {
  /**
   * Coupon filter sent with every list request; stays 0 when the fragment has no arguments, as
   * with newInstance.
   */
  private int couponsType = 0;
  /**
   * Becomes the adapter's headerFlag. It is 0 without arguments, 1 from createForCoupons, or -1
   * when arguments lack "type", and only -1 hides the header.
   */
  private int productType;
  /**
   * Null until createAdapter runs; after that the adapter reads this same list, which onDataLoaded
   * changes in place.
   */
  private ArrayList<ProductPSLC> productList;

  public static PYPSFragment newInstance() {
    return new PYPSFragment();
  }

  /**
   * Fixes type to 1, which is not negative, so coupon lists always get the header.
   */
  public static PYPSFragment createForCoupons(int couponType) {
    return createWithArgs(couponType, 1);
  }

  /**
   * The bundle keys must match the ones onAttach reads, or the defaults there apply.
   */
  public static PYPSFragment createWithArgs(int couponType, int type) {
    PYPSFragment fragment = new PYPSFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("couponsType", couponType);
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getArguments() != null) {
      couponsType = getArguments().getInt("couponsType");
      // Passing -1 as the default means a bundle without "type" yields a list with no header.
      productType = getArguments().getInt("type", -1);
    }
  }

  @Override
  protected void loadData2() {
    // The page size 10 must agree with the threshold in onDataLoaded, which reads a full page as a
    // sign that more may follow.
    addRequest(RequestFactory.getInstance().getPsProducts(page, 10, couponsType, new ResultCallback<ArrayList<ProductPSLC>>() {
      @Override
      public void onSuccess(ArrayList<ProductPSLC> products) {
        // A reply that arrives after the fragment detaches is dropped, so no views are touched.
        if (isFragmentDetach()) {
          return;
        }
        onDataLoaded(products);
      }

      @Override
      public void onFailure(int i, String s) {
        if (isFragmentDetach()) {
          return;
        }
        onHttpError(i, s);
      }

      @Override
      public void onComplete() {
        mPtrFrame.refreshComplete();
        // The empty view is set only after the first finished request, so it does not flash before
        // any data has come back.
        if (listView.getEmptyView() == null) {
          listView.setEmptyView(emptyView);
        }
      }
    }));
  }

  private void onDataLoaded(ArrayList<ProductPSLC> products) {
    // Page 1 replaces the list (a refresh); any later page is appended to it.
    if (page == 1) {
      productList.clear();
    }
    if (products != null) {
      productList.addAll(products);
      // A page of 10 keeps load-more on and a page of 7 turns it off. A null reply leaves both the
      // list and the load-more state as they were.
      listView.setLoadMoreEnable(products.size() >= 10);
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(final int position) {
    // Negative positions are ignored so that get() below never gets an invalid index.
    if (position < 0) {
      return;
    }
    Intent intent = new Intent(getActivity(), PYProductDetailActivity.class);
    intent.putExtra("id", productList.get(position).getPRODUCT_ID());
    // Type 1 makes PYProductDetailActivity pick PYPSDetailFragment.
    intent.putExtra("type", 1);
    startActivity(intent);
  }

  @Override
  public void onBuyClick(final int position) {
    ProductPSLC product = productList.get(position);
    // A missing product or an empty id stops here, before any request is sent.
    if (product == null || TextUtils.isEmpty(product.getPRODUCT_ID())) {
      return;
    }
    // On success the position goes on to dispatchLoad. Result code 3 shows the server's message in
    // a dialog, and any other failure falls back to HttpErrorCallback's default handling.
    final HttpErrorCallback<String> msgCallback = new HttpErrorCallback<String>() {
      // 满足要求时加载数据
      @Override
      public void onSuccess(String result) {
        dispatchLoad(position);
      }

      @Override
      public void onFailure(int resultCode, String msg) {
        if (resultCode == 3) {
          PYAlertDialog warnDialog = PYAlertDialog.createWithMixedText(getActivity(), R.string.warm_tips, msg, 16, null)
              .setPositiveTextRes(R.string.got_it);
          warnDialog.show();
        } else {
          super.onFailure(resultCode, msg);
        }
      }
    };
    addRequest(RequestFactory.getInstance().getProductRisk(product.getPRODUCT_ID(), msgCallback), true);
  }

  @Override
  protected void loadItem(int position) {
    final ProductPSLC product = productList.get(position);
    // For isXinShouBiao products the detail-status request must succeed before the risk check. A
    // failure there goes to the default error handling, so no purchase page opens.
    if (product.isXinShouBiao()) {
      addRequest(RequestFactory.getInstance().getProductDetailStatus(product.getPRODUCT_ID(), new HttpErrorCallback<String>() {
        @Override
        public void onSuccess(String s) {
          checkRiskAndInvest(product);
        }
      }), true);
    } else {
      checkRiskAndInvest(product);
    }
  }

  private void checkRiskAndInvest(final ProductPSLC product) {
    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
    // Without cached user info the tap does nothing at all: no page and no dialog.
    if (userInfo != null) {
      int riskType = userInfo.getFundRisk();
      // The purchase page opens only when FundUtil accepts the user's fund-risk level for the
      // product's USER_FIT_TYPE; otherwise a not-fit dialog is shown.
      if (FundUtil.isInRiskList(product.getUSER_FIT_TYPE(), riskType)) {
        openInvestWebPage(product);
      } else {
        String message = getString(R.string.warn_user_new_risk_not_fit);
        PYAlertDialog alertDialog = PYAlertDialog.createWithMixedText(getActivity(),
            R.string.risk_not_fit,
            message,
            16,
            null)
            .setPositiveTextRes(R.string.got_it);
        alertDialog.show();
      }
    }
  }

  private void openInvestWebPage(ProductPSLC product) {
    String web;
    // Coupon type 4 chooses the other URL format. Both formats take the product id as their only
    // argument.
    if (product.getCOUPONS_TYPE() == 4) {
      web = String.format(ServerUrls.getPanshiZengliPurchasePageFormat(), product.getPRODUCT_ID());
    } else {
      web = String.format(ServerUrls.getPanshiNormalPurchasePageFormat(), product.getPRODUCT_ID());
    }
    // The request code 94 is not handled here; onActivityResult below only calls super.
    PYWebViewLauncher.from(this).url(web).requestCode(94).start();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected LoadMoreAdapter createAdapter() {
    // A new list is made on every call, so the fragment's field and the adapter always point to
    // the same instance.
    productList = new ArrayList<>();
    return new ProductAdapter(getActivity(), listView, productList, productType, this);
  }

  @Override
  void showBanners(ArrayList<Banner> banners) {
    // Only the second banner (index 1) is used. Lists with 0 or 1 banners leave the header as it
    // is.
    if (banners != null && banners.size() > 1) {
      if (adapter != null) {
        // If the header view does not exist yet, setHeaderImage stores the URL and
        // createHeaderHolder applies it later.
        String url = ServerUrls.resolveUrl(banners.get(1).getFilePath());
        ((ProductAdapter) adapter).setHeaderImage(url);
      }
    }
  }

  /**
   * Binds each product to a list row and forwards row and button taps to the listener by position.
   * It also supplies an optional header whose image can be set before or after the header view
   * exists.
   */
  static class ProductAdapter extends LoadMoreAdapter {
    private Context context;
    private ArrayList<ProductPSLC> productList;
    private ItemActionListener listener;
    private LayoutInflater inflater;
    private int primaryColor;
    private int blackColor;
    /**
     * Holds the fragment's productType; hasHeader shows the header only when it is 0 or more.
     */
    private int headerFlag;

    public ProductAdapter(Context context, @NonNull LoadMoreRecycleView listView, ArrayList<ProductPSLC> productList, int type,
                          ItemActionListener listener) {
      super(listView);
      this.context = context;
      this.productList = productList;
      this.listener = listener;
      this.inflater = LayoutInflater.from(context);
      primaryColor = context.getResources().getColor(R.color.colorPrimaryDark);
      blackColor = context.getResources().getColor(R.color.color_black1);
      headerFlag = type;
    }

    @Override
    public int getDataSize() {
      if (productList != null) {
        return productList.size();
      }
      return 0;
    }

    @Override
    public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
      return new ProductViewHolder(inflater.inflate(R.layout.layout_invest_item, parent, false));
    }

    @Override
    public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
      ProductViewHolder viewHolder = (ProductViewHolder) holder;
      ProductPSLC product = productList.get(position);
      viewHolder.nameView.setText(product.getPRODUCT_NAME());
      // INVEST_SCHEDUL is scaled by 100 and truncated, so 0.456 gives a progress of 45.
      viewHolder.progressBar.setProgress((int) (product.getINVEST_SCHEDUL() * 100.0));
      boolean productEnable = product.isProductEnable();
      viewHolder.investButton.setEnabled(productEnable);
      // A sellable product gets HTML-formatted starting-amount text and an enabled button; a
      // sold-out one gets plain "full" text and a disabled button.
      if (productEnable) {
        viewHolder.investButton.setText(R.string.i_want_invest);
        viewHolder.activityIcon.setEnabled(true);
        String str = context.getString(R.string.psjh_qtje,
            BankCardUtil.formatAmountWan(context, product.getINVEST_START()));
        viewHolder.amountView.setText(Html.fromHtml(str));
      } else {
        viewHolder.investButton.setText(R.string.product_sold);
        viewHolder.activityIcon.setEnabled(false);
        String str = context.getString(R.string.psjh_qtje_full,
            BankCardUtil.formatAmountWan(context, product.getINVEST_START()));
        viewHolder.amountView.setText(str);
      }

      String str = context.getString(R.string.product_dqr, product.getAPPLY_ENDDATE());
      viewHolder.termView.setText(Html.fromHtml(str));

      // 显示收益
      ProductInterestView.showInterestRate(context, viewHolder.rateView, viewHolder.activityIcon, product);

      if (product.isAutoInvest()) {
        // The auto-invest icon is greyed out together with the invest button when the product
        // cannot be bought.
        viewHolder.autoInvestIcon.setEnabled(product.isProductEnable());
        viewHolder.autoInvestIcon.setVisibility(View.VISIBLE);
      } else {
        viewHolder.autoInvestIcon.setVisibility(View.GONE);
      }

      // binding actions
      if (listener != null) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public
          void onClick(View v) {
            listener.onItemClick(position);
          }
        });
        viewHolder.investButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public
          void onClick(View v) {
            listener.onBuyClick(position);
          }
        });
      }
    }

    public class ProductViewHolder extends LoadMoreViewHolder {
      TextView nameView;
      RoundProgressBar progressBar;
      TextView termView;
      TextView rateView;
      ImageView activityIcon;
      ImageView autoInvestIcon;
      TextView amountView;
      Button investButton;

      public ProductViewHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        amountView = (TextView) itemView.findViewById(R.id.tv_qtje_text);
        activityIcon = (ImageView) itemView.findViewById(R.id.iv_activity);
        autoInvestIcon = (ImageView) itemView.findViewById(R.id.iv_auto);
        rateView = (TextView) itemView.findViewById(R.id.tv_yqnhsyl);
        termView = (TextView) itemView.findViewById(R.id.tv_tzqx);
        progressBar = (RoundProgressBar) itemView.findViewById(R.id.rpb_progress);
        investButton = (Button) itemView.findViewById(R.id.btn_invest);

        // Forced visible here, whatever visibility the layout gives it.
        amountView.setVisibility(View.VISIBLE);

        // apply fonts
        FontManager.getInstance().applyFont(nameView);
        FontManager.getInstance().applyFont(rateView);
        FontManager.getInstance().applyFont(termView);
      }
    }

    // header region
    private ImageView headerImage;
    private String headerImageUrl;

    @Override
    public boolean hasHeader() {
      // Only a negative flag, as from arguments without "type", removes the header row.
      return headerFlag >= 0;
    }

    @Override
    public LoadMoreViewHolder createHeaderHolder(ViewGroup viewGroup) {
      View header = inflater.inflate(R.layout.layout_manage_header, viewGroup, false);
      headerImage = (ImageView) header.findViewById(R.id.image);
      // Applies any URL that arrived through showBanners before this view was inflated.
      setHeaderImage(headerImageUrl);
      headerImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PYWebViewLauncher.from(v.getContext()).url(ServerUrls.getGjGuidePageUrl()).title("广金中心").start();
        }
      });
      TextView moreDetailText = (TextView) header.findViewById(R.id.tv_more_detail);
      moreDetailText.setVisibility(View.VISIBLE);
      TextView textView = (TextView) header.findViewById(R.id.text);
      textView.setText(viewGroup.getContext().getText(R.string.header_gjzx_text));
      return new LoadMoreViewHolder(header);
    }

    /**
     * Always stores the URL so a header created later can pick it up. With no view yet it does
     * nothing else; an empty URL shows the local gjzx image, and any other URL loads through
     * ImageLoader with bg_item_psjh passed as both drawable arguments.
     */
    void setHeaderImage(String headerImageUrl) {
      this.headerImageUrl = headerImageUrl;
      if (headerImage != null) {
        if (!TextUtils.isEmpty(headerImageUrl)) {
          ImageLoader.INSTANCE.load(headerImage, headerImageUrl, R.mipmap.bg_item_psjh, R.mipmap.bg_item_psjh);
        } else {
          headerImage.setImageResource(R.mipmap.ic_investment_gjzx);
        }
      }
    }
  }
}
