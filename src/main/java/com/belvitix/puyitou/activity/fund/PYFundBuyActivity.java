/*
 * Hosts the fund purchase flow in one container. onCreate picks the first fragment from the launch
 * intent, and the OnFundBuyListener callbacks replace it with a success screen. Callers build the
 * intent with buildIntent or buildDetailIntent, which pack every value into a nested Bundle under
 * "bundle". They can add markBuyFlag on the outer intent, or use startFragment to choose the
 * fragment by number. The keys written by these builders must match the ones onCreate reads.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.FundDetail;

public class PYFundBuyActivity extends BaseActivity implements PYFundBuyFragment.OnFundBuyListener {

    /**
     * The fragment number chooses the first screen in onCreate, and the bundle is handed on as
     * given.
     */
    public static void startFragment(Context context, int fragment, Bundle bundle) {
        Intent intent = new Intent(context, PYFundBuyActivity.class);
        intent.putExtra("fragment", fragment);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps the scalar values in a new FundDetail, then passes both the detail and the same values
     * to buildDetailIntent, so the bundle carries them twice.
     */
    public static Intent buildIntent(Context context, String fundName, String fundCode, int finaciT,
                                     double firstPreMin, String shareType, String taNo, double fundDiscount,
                                     boolean aip, boolean notBuyable, String mRiskLevelText) {
        FundDetail fundDetail = new FundDetail();
        fundDetail.setFUND_NAME(fundName);
        fundDetail.setFUND_CODE(fundCode);
        fundDetail.setFIRST_PER_MIN_22(firstPreMin);
        fundDetail.setSHARE_TYPE(shareType);
        fundDetail.setTA_NO(taNo);
        fundDetail.setFUND_TYPE(finaciT);
        fundDetail.setDISCOUNT(fundDiscount);
        fundDetail.setRISK_LEVEL(mRiskLevelText);
        return buildDetailIntent(context, fundDetail, fundName, fundCode, finaciT,
                firstPreMin, shareType, taNo, fundDiscount, aip, notBuyable);
    }

    public static Intent buildDetailIntent(Context context, @NonNull FundDetail detail,
                                           String fundName, String fundCode, int finaciT,
                                           double firstPreMin, String shareType, String taNo,
                                           double fundDiscount, boolean aip, boolean notBuyable) {
        Intent intent = new Intent(context, PYFundBuyActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("fundDetail", detail);
        bundle.putString("fundName", fundName);
        bundle.putString("fundCode", fundCode);
        bundle.putInt("fundType", finaciT);
        bundle.putDouble("firstPreMin", firstPreMin);
        bundle.putString("shareType", shareType);
        bundle.putString("taNumber", taNo);
        bundle.putDouble("discount", fundDiscount);
        bundle.putBoolean("aip", aip);
        // notBuyable is stored under "isHightRisk", the key onCreate reads into isHightRisk.
        bundle.putBoolean("isHightRisk", notBuyable);

        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Sets buyFlag on the outer intent, not inside the bundle; a null intent comes back as null.
     */
    public static Intent markBuyFlag(Intent intent, boolean flag) {
        if (intent == null) {
            return null;
        }
        intent.putExtra("buyFlag", flag);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Only on first creation, because after a restore the fragment manager brings back the
        // fragment added earlier, and adding again would stack a second one.
        if (savedInstanceState == null) {
            int fragment = getIntent().getIntExtra("fragment", -1);
            Bundle bundleExtra = getIntent().getBundleExtra("bundle");
            // Without the bundle, no fragment is added and the container stays empty.
            if (bundleExtra == null) {
                return;
            }
            FundDetail fundDetail = null;
            try {
                // A failed read or cast is logged and leaves fundDetail null, and that null is
                // then passed to PYFundBuyFragment.
                fundDetail = (FundDetail) bundleExtra.getSerializable("fundDetail");
            } catch (Exception e) {
                LogHelper.log(19, e);
            }
            String fundName = bundleExtra.getString("fundName");
            String fundCode = bundleExtra.getString("fundCode");
            // Missing keys fall back to 0 for type and minimum, false for the flags, and 1 for the
            // discount.
            int fundType = bundleExtra.getInt("fundType", 0);
            double firstPreMin = bundleExtra.getDouble("firstPreMin", 0);
            String shareType = bundleExtra.getString("shareType");
            String taNumber = bundleExtra.getString("taNumber");
            boolean aip = bundleExtra.getBoolean("aip", false);
            // buyFlag is the only value read from the outer intent, matching where markBuyFlag
            // writes it.
            boolean buyFlag = getIntent().getBooleanExtra("buyFlag", false);
            boolean isHightRisk = bundleExtra.getBoolean("isHightRisk", false);
            double discount = bundleExtra.getDouble("discount", 1);

            BaseFragment replaceFragment;
            switch (fragment) {
                // 280 opens the purchase check screen; everything else goes to the buy screen
                case 280:
                    // The purchase check fragment receives the raw bundle instead of the unpacked
                    // values.
                    replaceFragment = PYFundPurchaseCheckFragment.newInstance(bundleExtra);
                    break;
                // Any other number, including the -1 default when there is no "fragment" extra,
                // opens the buy screen, so intents from buildIntent land here.
                default:
                    replaceFragment = PYFundBuyFragment.newInstance(fundDetail, fundName, fundCode, firstPreMin,
                            fundType, shareType, taNumber, discount, aip, buyFlag, isHightRisk);
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, replaceFragment).commit();
        }
    }

    @Override
    public void onBuySuccess(String fundName, String fundCode, String shareType, String payAmount,
                             String bankName, String taNo, String preRedeemDate,
                             String preDividendDate, FundBuySuccess success) {
        // The success fragment is shown with the base class's animated transition, using the
        // callback values unchanged.
        showFragmentWithAnim(PYFundBuySuccessFragment.newInstance(fundName, fundCode, shareType,
                payAmount, bankName, taNo, preRedeemDate, preDividendDate, success));
    }

    @Override
    public void onAipSuccess(String fundName, String fundCode, String shareType, String buyAmount,
                             String bankName, String conTaNo, String aipDate, String startDate, String endDate, FundAipSuccess success) {
        showFragmentWithAnim(PYFundAipSuccessFragment.newInstance(fundName, fundCode, shareType, buyAmount,
                bankName, conTaNo, aipDate, startDate, endDate, success));
    }
}
