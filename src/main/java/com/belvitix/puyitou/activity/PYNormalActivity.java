/*
 * Shows a single full-screen fragment, chosen by an integer code that travels in the launching
 * intent. The callers start, startWithBundle and intentFor all produce one intent that carries the
 * code under the key "fragment" and an optional Bundle under "bundle". onCreate reads both keys
 * back, maps the code to a fragment through a switch, and adds that fragment to the layout's
 * container view. The fragment is built only on a first launch; when the activity is recreated,
 * the fragment manager's saved state supplies it instead.
 */
package com.belvitix.puyitou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYGesturesSettingFragment;
import com.belvitix.puyitou.activity.autoinvest.PYAutoAreaSelectionFragment;
import com.belvitix.puyitou.activity.autoinvest.PYAutoChooseMoneyFragment;
import com.belvitix.puyitou.activity.autoinvest.PYAutoChooseProductFragment;
import com.belvitix.puyitou.activity.autoinvest.PYAutoRecordFragment;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.explore.PYBrandNewsFragment;
import com.belvitix.puyitou.activity.financing.PYBrokerageFragment;
import com.belvitix.puyitou.activity.financing.index.FinancingIndexFragment;
import com.belvitix.puyitou.activity.fund.PYFundAddCardFirstFragment;
import com.belvitix.puyitou.activity.fund.PYFundAddCardSecondFragment;
import com.belvitix.puyitou.activity.fund.PYFundListFragment;
import com.belvitix.puyitou.activity.fund.PYFundModifyCardInfoFragment;
import com.belvitix.puyitou.activity.fund.PYFundMyCardFragment;
import com.belvitix.puyitou.activity.fund.PYFundMyCollectionFragment;
import com.belvitix.puyitou.activity.fund.PYFundSearchFragment;
import com.belvitix.puyitou.activity.fund.PYFundSelectionListFragment;
import com.belvitix.puyitou.activity.fund.PYFundSystemNoticeFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillRollFailFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillRollInFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillRollOutFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillRollSuccessFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillTradeRecordFragment;
import com.belvitix.puyitou.activity.fund.PYFundTradeDetailFragment;
import com.belvitix.puyitou.activity.fund.combination.PYCombRedeemFragment;
import com.belvitix.puyitou.activity.fund.combination.PYCombRedeemPartFailFragment;
import com.belvitix.puyitou.activity.fund.combination.PYCombRedeemStatusFragment;
import com.belvitix.puyitou.activity.home.help.CategoryDetailFragment;
import com.belvitix.puyitou.activity.home.help.FeedBackFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopCustomerDetailFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopCustomerManagerFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopHomeFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopLevelExplainFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopLevelUpFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopManagerFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopPastPerformanceFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopRankFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopSearchFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopServiceFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopTicketSitutationFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopTotalIncomeFragment;
import com.belvitix.puyitou.activity.me.totill.PYToTillApplyFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthAddEmergencyFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthAddListFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthAssetEmptyFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthHomeFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthModifyFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthModifyRecordFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYMallExchangeFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductFragment;

/**
 * 只包含一个 fragment 的 Activity
 */
public class PYNormalActivity extends BaseActivity {

    /**
     * Launches with no arguments, so any fragment whose newInstance takes the bundle receives null
     * through this path. It suits codes whose case builds the fragment without the bundle.
     */
    public static void start(Context context, int what) {
        startWithBundle(context, what, null);
    }

    /**
     * Starts exactly the intent built by intentFor, so the extras used for a plain launch and for
     * a launch that waits for a result come from one place.
     */
    public static void startWithBundle(Context context, int what, Bundle bundle) {
        context.startActivity(intentFor(context, what, bundle));
    }

    /**
     * The intent that startWithBundle starts, for a caller that waits for the screen's result.
     */
    public static Intent intentFor(Context context, int what, Bundle bundle) {
        // These two extra keys must match the ones onCreate reads. If one side is renamed, the
        // code falls back to its default of -1 or the bundle comes back null, and the screen opens
        // empty.
        Intent intent = new Intent(context, PYNormalActivity.class);
        intent.putExtra("fragment", what);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout must contain a view with the id container, because the chosen
        // fragment is added into it below.
        setContentView(R.layout.activity_normal);

        // When the activity is recreated, the fragment manager restores the fragment that was
        // added before. Adding it again here would stack a second copy in the container, so the
        // switch runs only when there is no saved state.
        if (savedInstanceState == null) {
            // A missing "fragment" extra yields -1, which matches no case and leaves the container
            // empty. The bundle read on the next line is null when the caller used start or passed
            // null.
            int what = getIntent().getIntExtra("fragment", -1);
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // Stays null when the code matches no case; the null check before the transaction
            // relies on this.
            BaseFragment fragment = null;
            // Case order does not matter to a switch, which is why codes appear out of numeric
            // order here (279 before 275, 514 before 513). A new screen needs only its own case
            // with a value not already used, since duplicate labels do not compile. These codes
            // are separate from the no-bar activity's codes; for example, 21 and 1026 reach a
            // fragment only there.
            switch (what) {
                case 1:
                    fragment = PYNetShopHomeFragment.newInstance();
                    break;
                case 2:
                    fragment = PYNetShopCustomerManagerFragment.newInstance();
                    break;
                case 3:
                    // Only cases that call newInstance with the bundle pass the caller's arguments
                    // on. Cases that call newInstance with no argument ignore whatever bundle was
                    // sent.
                    fragment = PYNetShopCustomerDetailFragment.newInstance(bundle);
                    break;
                case 4:
                    fragment = PYNetShopTotalIncomeFragment.newInstance();
                    break;
                case 7:
                    fragment = PYNetShopManagerFragment.newInstance();
                    break;
                case 8:
                    fragment = PYNetShopRankFragment.newInstance();
                    break;
                case 9:
                    fragment = PYNetShopSearchFragment.newInstance();
                    break;
                case 17:
                    fragment = PYNetShopLevelUpFragment.newInstance(bundle);
                    break;
                case 18:
                    fragment = PYNetShopLevelExplainFragment.newInstance();
                    break;
                case 19:
                    fragment = PYNetShopPastPerformanceFragment.newInstance();
                    break;
                case 20:
                    fragment = PYNetShopTicketSitutationFragment.newInstance();
                    break;
                case 22:
                    fragment = PYNetShopServiceFragment.newInstance();
                    break;
                case 153:
                    fragment = PYFundSearchFragment.newInstance();
                    break;
                case 256:
                    fragment = PYFundTillTradeRecordFragment.newInstance(bundle);
                    break;
                case 257:
                    fragment = PYFundTillRollInFragment.newInstance();
                    break;
                case 258:
                    fragment = PYFundTillRollOutFragment.newInstance(bundle);
                    break;
                case 259:
                    fragment = PYFundTillRollSuccessFragment.newInstance(bundle);
                    break;
                case 260:
                    fragment = PYFundTillRollFailFragment.newInstance(bundle);
                    break;
                case 261:
                    fragment = PYFundSystemNoticeFragment.newInstance();
                    break;
                case 262:
                    fragment = PYFundMyCollectionFragment.newInstance();
                    break;
                case 263:
                    fragment = PYFundMyCardFragment.newInstance();
                    break;
                case 264:
                    fragment = PYFundModifyCardInfoFragment.newInstance(bundle);
                    break;
                case 265:
                    fragment = PYFundAddCardFirstFragment.newInstance(bundle);
                    break;
                case 272:
                    fragment = PYFundAddCardSecondFragment.newInstance(bundle);
                    break;
                case 279:
                    fragment = PYFundListFragment.newInstance(bundle);
                    break;
                case 275:
                    fragment = PYFundTradeDetailFragment.newInstance();
                    break;
                case 277:
                    fragment = PYFundSelectionListFragment.newInstance();
                    break;
                case 281:
                    fragment = PYToTillApplyFragment.newInstance(bundle);
                    break;
                case 289:
                    fragment = PYCombRedeemFragment.newInstance(bundle);
                    break;
                case 297:
                    fragment = PYCombRedeemStatusFragment.newInstance(bundle);
                    break;
                case 304:
                    fragment = PYCombRedeemPartFailFragment.newInstance(bundle);
                    break;
                case 512:
                    fragment = PYAutoRecordFragment.newInstance();
                    break;
                case 514:
                    fragment = PYAutoAreaSelectionFragment.newInstance(bundle);
                    break;
                case 513:
                    fragment = PYAutoChooseMoneyFragment.newInstance(bundle);
                    break;
                case 409:
                    fragment = PYAutoChooseProductFragment.newInstance(bundle);
                    break;
                case 1025:
                    fragment = PYBrandNewsFragment.newInstance();
                    break;
                case 768:
                    fragment = CategoryDetailFragment.newInstance(bundle);
                    break;
                case 769:
                    fragment = FeedBackFragment.newInstance();
                    break;
                case 1793:
                    fragment = PYWealthHomeFragment.newInstance();
                    break;
                case 1795:
                    fragment = PYWealthAssetEmptyFragment.newInstance();
                    break;
                case 1794:
                    fragment = PYWealthAddEmergencyFragment.newInstance(bundle);
                    break;
                case 1796:
                    fragment = PYWealthAddListFragment.newInstance();
                    break;
                case 1797:
                    fragment = PYWealthModifyFragment.newInstance(bundle);
                    break;
                case 1798:
                    fragment = PYWealthModifyRecordFragment.newInstance();
                    break;
                case 665:
                    fragment = PYGesturesSettingFragment.newInstance();
                    break;
                case 1028:
                    fragment = PYMallProductFragment.newInstance();
                    break;
                case 1027:
                    fragment = PYMallExchangeFragment.newInstance(bundle);
                    break;
                case 2049:
                    // These two cases construct the fragment directly instead of through
                    // newInstance, so the bundle from the intent is not handed to them here.
                    fragment = new FinancingIndexFragment();
                    break;
                case 2050:
                    fragment = new PYBrokerageFragment();
                    break;
            }
            // An unknown code skips the transaction. The activity stays open with an empty
            // container rather than failing.
            if (fragment != null) {
                // commit schedules the add to run later on the main thread, so the fragment is not
                // yet attached when onCreate returns.
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }
    }
}
