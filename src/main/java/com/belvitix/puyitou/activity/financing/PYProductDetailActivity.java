/*
 * Hosts one product-detail fragment chosen by the "type" and "id" extras of the launching intent.
 * It then acts as the listener for those fragments' callbacks. Each callback opens a further page
 * through showFragmentWithAnim: detail content, expected-income list or investment records.
 */
package com.belvitix.puyitou.activity.financing;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.other.PYYHLCDetailFragment;
import com.belvitix.puyitou.model.ProductBankDetail;
import com.belvitix.puyitou.model.ProductDetail;
import com.belvitix.puyitou.model.ProductPSJHDetail;
import com.belvitix.puyitou.model.ProductZRZQDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYProductDetailActivity extends BaseActivity implements PYDHTDetailFragment.OnProductActionListener, //
    PYPSDetailFragment.DetailListener, //
    PYTransferDetailFragment.TransferDetailListener, //
    PYYHLCDetailFragment.DetailLoadListener {
  @Retention(RetentionPolicy.SOURCE)
  public @interface ProdectType {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trans_notification_bar);
    // The fragment is added only on first creation; after recreation the fragment manager restores
    // it, so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      String pid = getIntent().getStringExtra("id");
      // A missing "type" defaults to 0, which selects PYDHTDetailFragment.
      int type = getIntent().getIntExtra("type", 0);

      PYProductDetailFragment fragment = null;
      // Types 0 and 3 share PYDHTDetailFragment and pass the type on, and type 2 also reads the
      // "transfer" extra (default false). Any other value leaves fragment null, and the activity
      // finishes.
      switch (type) {
        case 1:
          fragment = PYPSDetailFragment.newInstance(pid);
          break;
        case 0:
        case 3:
          fragment = PYDHTDetailFragment.newInstance(pid, type);
          break;
        case 2:
          fragment = PYTransferDetailFragment.newInstance(pid, getIntent().getBooleanExtra("transfer", false));
          break;
        case 4:
          fragment = PYYHLCDetailFragment.newInstance(pid);
          break;
      }
      if (fragment != null) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
      } else {
        finish();
      }
    }
  }

  @Override
  public void onPrimaryAction(ProductDetail productDetail) {
    showFragmentWithAnim(PYProductDetailContentFragment.newInstance(productDetail.getAPPLY_INTEREST(), productDetail.getINVEST_RISE_LIST(),
        productDetail.getPRODUCT_ID(), productDetail.getDIZHIYA_OBJECT_DESC()));
  }

  @Override
  public void onSecondaryAction(ProductDetail productDetail) {
    // Passes the product's state and false; the transfer path in onShowExpectedIncome passes state
    // 0 and true instead.
    showFragmentWithAnim(PYProductSYFPListFragment.newInstance(productDetail.getPRODUCT_ID(), productDetail.getPRODUCT_STATE(), false));
  }

  @Override
  public void onTertiaryAction(ProductDetail productDetail) {
    showFragmentWithAnim(PYProductInvestListFragment.newInstance(productDetail.getPRODUCT_ID(), false));
  }

  @Override
  public void onDetailLoaded(ProductBankDetail prodect) {
    // The bank detail's product id is converted to a String because the records fragment takes a
    // string id.
    showFragmentWithAnim(PYProductInvestListFragment.newInstance(String.valueOf(prodect.getDETAIL().getPRODUCT_ID()), false));
  }

  @Override
  public void onShowDetail(ProductZRZQDetail transferDetail) {
    showFragmentWithAnim(PYProductDetailContentFragment.newInstance(transferDetail.getAPPLY_INTEREST(), null, transferDetail.getPRODUCT_ID(),
        transferDetail.getDIZHIYA_OBJECT_DESC()));
  }

  @Override
  public void onShowExpectedIncome(ProductZRZQDetail transferDetail) {
    showFragmentWithAnim(PYProductSYFPListFragment.newInstance(transferDetail.getPRODUCT_ID(), 0, true));
  }

  @Override
  public void onShowInvestRecords(ProductZRZQDetail transferDetail) {
    // Transfer records are looked up by TRANSFER_ID rather than by product id, with the flag set
    // to true.
    showFragmentWithAnim(PYProductInvestListFragment.newInstance(String.valueOf(transferDetail.getTRANSFER_ID()), true));
  }

  @Override
  public void onProductChanged(ProductPSJHDetail psjhDetail) {
    showFragmentWithAnim(PYProductDetailContentFragment.newInstance(psjhDetail.getDETAIL().getAPPLY_INTEREST(),
        psjhDetail.getINVEST_RISE_LIST(), psjhDetail.getDETAIL().getPRODUCT_ID(), psjhDetail.getDETAIL().getASSET_DESC()));
  }

  @Override
  public void onDetailAction(ProductPSJHDetail.DETAILBean detailBean) {
    showFragmentWithAnim(PYProductInvestListFragment.newInstance(detailBean.getPRODUCT_ID(), false));
  }

  /**
   * Detail changes from PYPSDetailFragment need no action here.
   */
  @Override
  public void onDetailChanged(ProductPSJHDetail.DETAILBean detailBean) {/*ignore*/}
}
