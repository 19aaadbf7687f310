/*
 * Static helpers that turn a caller's context and a few arguments into a launch of one app screen.
 * Most methods return early when isContextAvailable rejects the context, then either build an
 * explicit Intent with string-keyed extras and call startActivity, or hand off to the target's own
 * static start helper. Several hosts serve more than one screen: they take an int selector plus a
 * nested "bundle" extra, or a fragment type passed to their start method. No state is kept between
 * calls. Extra keys are plain literals with no shared constants, so each key must match exactly
 * what its target activity reads.
 */
package com.belvitix.puyitou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYRiskTestActivity;
import com.belvitix.puyitou.activity.account.PYTradePwdEditActivity;
import com.belvitix.puyitou.activity.autoinvest.PYAutoHomeActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageBuyActivity;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageBuyDetailActivity;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageDetailActivity;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageProductIntroActivity;
import com.belvitix.puyitou.activity.financing.PYFinancingNewsListActivity;
import com.belvitix.puyitou.activity.financing.PYIncomeDispatchListActivity;
import com.belvitix.puyitou.activity.financing.PYManageMoneyActivity;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.financing.PYZRZQActivity;
import com.belvitix.puyitou.activity.fund.PYFundBuyActivity;
import com.belvitix.puyitou.activity.fund.PYFundDetailActivity;
import com.belvitix.puyitou.activity.fund.PYFundExpertSelectListActivity;
import com.belvitix.puyitou.activity.fund.PYFundListActivity;
import com.belvitix.puyitou.activity.fund.PYFundMeActivity;
import com.belvitix.puyitou.activity.fund.PYFundNewProductActivity;
import com.belvitix.puyitou.activity.fund.PYFundSitutationFragment;
import com.belvitix.puyitou.activity.fund.PYFundUnMatchActivity;
import com.belvitix.puyitou.activity.fund.PYSelectedThemeFundActivity;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombActivity;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombBuyActivity;
import com.belvitix.puyitou.activity.fund.combination.PYMyFundCombActivity;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.home.help.PYHelpCategoryActivity;
import com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity;
import com.belvitix.puyitou.activity.me.cash.PYCashDetailActivity;
import com.belvitix.puyitou.activity.me.cash.PYTradeDetailFragment;
import com.belvitix.puyitou.activity.me.charge.PYChargeActivity;
import com.belvitix.puyitou.activity.me.information.PYUserInfoActivity;
import com.belvitix.puyitou.activity.me.message.PYMsgAndNoticeActivity;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopTicketMoreDetailActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointFragmentActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYPointExchangeDetailFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYPointMallActivity;
import com.belvitix.puyitou.activity.prize.PYMyPrizeActivity;
import com.belvitix.puyitou.activity.prize.PYMyPrizeDetailFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.io.Serializable;
import java.util.List;

public class ActivityNavigator {

    /**
     * When the caller is already the home activity, the tab is switched in place and no activity
     * starts. Otherwise the tab name travels under "tab". With clearTask true, NEW_TASK plus
     * CLEAR_TASK removes every activity in the task, so home becomes its only screen and Back
     * leaves the app. With false, home is pushed on top of the caller.
     */
    public static void openHomeTab(Context context, String tab, boolean clearTask) {
        if (!isContextAvailable(context)) {
            return;
        }
        if (context instanceof PYHomeActivity) {
            ((PYHomeActivity)context).switchTab(tab);
        } else {
            Intent intent = new Intent(context, PYHomeActivity.class);
            intent.putExtra("tab", tab);
            if(clearTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void openHomeTabWithIntent(Context context, String tab, Intent otherIntent) {
        if (!isContextAvailable(context)) {
            return;
        }
        // The in-place branch starts nothing, so the home activity's existing intent is handed to
        // ListUtil.copyExtras along with otherIntent. This happens before switchTab, so whatever
        // the copy puts there is already in place when the tab changes. Without a non-null source
        // intent and otherIntent, the copy is skipped and only the tab switches.
        if (context instanceof PYHomeActivity) {
            PYHomeActivity homeActivity = (PYHomeActivity) context;
            Intent sourceIntent = homeActivity.getIntent();
            if(sourceIntent != null && otherIntent != null)
                ListUtil.copyExtras(otherIntent, sourceIntent);
            homeActivity.switchTab(tab);
        } else {
            // Unlike openHomeTab, this branch always clears the task, so the new home activity
            // becomes the root whatever the caller's back stack held.
            Intent intent = new Intent(context, PYHomeActivity.class);
            intent.putExtra("tab", tab);
            if(otherIntent != null)
                ListUtil.copyExtras(otherIntent, intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * No context check is made here; the URL and context go straight to the PYWebViewLauncher
     * builder, and start() performs the launch.
     */
    public static void openWebPage(Context context, String url) {
        PYWebViewLauncher.from(context).url(url).start();
    }

    /**
     * PYNormalActivity hosts several screens chosen by fragmentType; this overload passes no
     * arguments, and openNormalPageWithBundle is the variant that carries a Bundle.
     */
    public static void openNormalPage(Context context, int fragmentType) {
        if (!isContextAvailable(context)) {
            return;
        }
        PYNormalActivity.start(context, fragmentType);
    }

    public static void openNormalPageWithBundle(Context context, int fragmentType, Bundle bundle) {
        if (!isContextAvailable(context)) {
            return;
        }
        PYNormalActivity.startWithBundle(context, fragmentType, bundle);
    }

    /**
     * Same fragment-type scheme as openNormalPageWithBundle, but the target is
     * PYNormalNoBarActivity.
     */
    public static void openNormalNoBarPage(Context context, int fragmentType, Bundle bundle) {
        if (!isContextAvailable(context)) {
            return;
        }
        PYNormalNoBarActivity.start(context, fragmentType, bundle);
    }

    /**
     * The fragment int and bundle go to PYFundBuyActivity.startFragment, which chooses the step to
     * show.
     */
    public static void openFundBuyPage(Context context, int fragment, Bundle bundle) {
        if(!isContextAvailable(context)){
            return;
        }
        PYFundBuyActivity.startFragment(context, fragment, bundle);
    }

    public static void openManageMoneyPage(Context context) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYManageMoneyActivity.class);
        context.startActivity(intent);
    }

    public static void openZrzqPage(Context context) {
        Intent intent = new Intent(context, PYZRZQActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tab is sent under "current_show_tab", not the "tab" key used by openHomeTab, and a new
     * home activity is always started, even when the caller already is one. The receiver must read
     * this key to honour the request.
     */
    public static void openHomeDingqiTab(Context context, String tag, int dingqi) {
        Intent tabIntent = new Intent(context, PYHomeActivity.class);
        tabIntent.putExtra("current_show_tab", tag);
        tabIntent.putExtra("dingqi", dingqi);
        context.startActivity(tabIntent);
        // overridePendingTransition exists only on Activity and must follow startActivity to
        // affect that transition. A non-Activity context, such as an application context, gets the
        // default animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * "id" and "type" must both be set for the product page; openProductDetailById is the shortcut
     * that fixes type at 0.
     */
    public static void openProductDetail(Context context, String id, int type) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The fragment is shown inside the given activity, not in a new one, and no null check is
     * made, so from must be a live BaseActivity. Code and name reach the fragment through its
     * arguments Bundle, which is how fragment arguments are kept when the system recreates it.
     */
    public static void openFundSituationFragment(BaseActivity from, String fundCode, String fundName) {
        Bundle bundle =new Bundle();
        bundle.putString("fund_code", fundCode);
        bundle.putString("fund_name", fundName);
        PYFundSitutationFragment situationFragment = new PYFundSitutationFragment();
        situationFragment.setArguments(bundle);
        from.showFragmentWithAnim(situationFragment);
    }

    public static void openLoginPage(Context context) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * An empty or null fund code returns before the context check, so nothing opens and the caller
     * gets no signal. Callers must check the code themselves if they need to react.
     */
    public static void openFundDetail(Context context, String fundCode) {
        if(TextUtils.isEmpty(fundCode)){
            return;
        }
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYFundDetailActivity.class);
        intent.putExtra("fund_code", fundCode);
        context.startActivity(intent);
    }

    /**
     * Empty product ids are dropped the same way as in openFundDetail. 1026 is the fragment type
     * handed to PYNormalNoBarActivity, and the fragment's own newArguments builds the arguments,
     * so the keys stay in the fragment's hands.
     */
    public static void openMallProductDetail(Context context, String productId) {
        if(TextUtils.isEmpty(productId)){
            return;
        }
        if (!isContextAvailable(context)) {
            return;
        }
        PYNormalNoBarActivity.start(context, 1026, PYMallProductDetailFragment.newArguments(productId));
    }

    public static void openFundNewProduct(Context context, FundTopic topic) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYFundNewProductActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    public static void openAutoHomePage(Context context) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYAutoHomeActivity.class);
        context.startActivity(intent);
    }

    public static void openTradePwdEdit(Context context, int type) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYTradePwdEditActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openMyCardPackage(Context context) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYMyCardPackageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same page as openMyCardPackage, with the user id and name added as extras. Without them the
     * target sees no "arg_user_id" extra at all.
     */
    public static void openMyCardPackageForUser(Context context, String userId, String userName) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYMyCardPackageActivity.class);
        intent.putExtra("arg_user_id", userId);
        intent.putExtra("arg_user_name", userName);
        context.startActivity(intent);
    }

    /**
     * Uses openNormalPage with fragment type 19, so the null-context check is inherited.
     */
    public static void openDefaultNormalPage(Context context) {
        openNormalPage(context, 19);
    }

    public static void openNetShopTicketDetail(Context context, String tagTime) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYNetShopTicketMoreDetailActivity.class);
        intent.putExtra("tag_time", tagTime);
        context.startActivity(intent);
    }

    /**
     * The result returns to this Fragment's onActivityResult with requestCode, not to the hosting
     * activity. getContext() is null while the fragment is detached, so the call then returns
     * silently. from itself must be non-null.
     */
    public static void openUserInfoForResult(Fragment from, int fragmentType, int requestCode, @Nullable Bundle bundle) {
        if (!isContextAvailable(from.getContext())) {
            return;
        }
        Intent intent = new Intent(from.getContext(), PYUserInfoActivity.class);
        // The user-info screen is chosen by "fragmentType". A null bundle adds no "bundle" extra,
        // so the receiver sees it missing rather than empty.
        intent.putExtra("fragmentType", fragmentType);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain-launch twin of openUserInfoForResult: the extras are identical, but no result is
     * delivered.
     */
    public static void openUserInfo(Context context, int fragmentType, @Nullable Bundle bundle) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYUserInfoActivity.class);
        intent.putExtra("fragmentType", fragmentType);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Activity version of openUserInfoForResult: the result goes to this activity's
     * onActivityResult under requestCode.
     */
    public static void openUserInfoForActivityResult(Activity from, int fragmentType, int requestCode, @Nullable Bundle bundle) {
        if (!isContextAvailable(from)) {
            return;
        }
        Intent intent = new Intent(from, PYUserInfoActivity.class);
        intent.putExtra("fragmentType", fragmentType);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        from.startActivityForResult(intent, requestCode);
    }

    public static void openRiskTest(Context context) {
        if(!isContextAvailable(context))
            return;
        Intent intent = new Intent(context, PYRiskTestActivity.class);
        context.startActivity(intent);
    }

    public static void openBindCard(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYBindCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The list is stored in a Bundle, and that Bundle is sent as the "bundle" extra, not put
     * directly on the intent.
     */
    public static void openFundUnMatchList(Context context, List<FundUnMatchInfo> unMatchInfos) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundUnMatchActivity.class);
        Bundle bundle = new Bundle();
        // The cast works for Serializable lists such as ArrayList. A list type that does not
        // implement Serializable throws ClassCastException here, before anything starts. A null
        // list passes the cast and is stored as null.
        bundle.putSerializable("unmatchlist", (Serializable) unMatchInfos);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void openHelpCategory(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYHelpCategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * PYCashDetailActivity gets selector 16 under "fragment", and its arguments come from
     * PYTradeDetailFragment.buildArguments, so the trade id key is defined by that fragment.
     */
    public static void openTradeDetail(Context context, String tradeId) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYCashDetailActivity.class);
        intent.putExtra("fragment", 16);
        intent.putExtra("bundle", PYTradeDetailFragment.buildArguments(tradeId));
        context.startActivity(intent);
    }

    /**
     * Selector values are read by each host separately. This 16 goes to PYMyPrizeActivity and
     * sends no "bundle" extra, unlike openTradeDetail's 16.
     */
    public static void openMyPrizeList(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYMyPrizeActivity.class);
        intent.putExtra("fragment", 16);
        context.startActivity(intent);
    }

    public static void openPrizeDetail(Context context, @NonNull PrizeListInfo prizeListInfo) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYMyPrizeActivity.class);
        intent.putExtra("fragment", 17);
        intent.putExtra("bundle", PYMyPrizeDetailFragment.buildArguments(prizeListInfo));
        context.startActivity(intent);
    }

    public static void openMsgAndNotice(Context context, String type) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMsgAndNoticeActivity.start(context, type);
    }

    public static void openPointMall(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        PYPointMallActivity.start(context);
    }

    public static void openMyPoint(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYMyPointActivity.class);
        context.startActivity(intent);
    }

    /**
     * The point pages in this group all share PYMyPointFragmentActivity and differ only in the
     * selector passed to its start method: 16 here, then 17, 20, 18 and 19 below. The caller's
     * bundle is forwarded as given.
     */
    public static void openMyPointOrders(Context context, Bundle bundle) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyPointFragmentActivity.start(context, 16, bundle);
    }

    public static void openMyPointRewards(Context context, Bundle bundle) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyPointFragmentActivity.start(context, 17, bundle);
    }

    public static void openMyPointHistory(Context context, Bundle bundle) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyPointFragmentActivity.start(context, 20, bundle);
    }

    /**
     * Unlike its neighbours, this one takes a bare id and builds the bundle with
     * PYPointExchangeDetailFragment.buildArguments, so callers do not need to know the argument
     * keys.
     */
    public static void openPointExchangeDetail(Context context, String id) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyPointFragmentActivity.start(context, 18, PYPointExchangeDetailFragment.buildArguments(id));
    }

    public static void openMyPointGifts(Context context, Bundle bundle) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyPointFragmentActivity.start(context, 19, bundle);
    }

    /**
     * The route depends on UserInfoManager's current bank-card flag. With no card, an alert is
     * shown and the bind-card page opens from inside the dialog's dismiss check. With a card, the
     * charge page opens at once and no result is requested.
     */
    public static void openChargeOrBindCard(Fragment from, boolean isFirst, int requestCode) {
        if(!isContextAvailable(from.getContext())){
            return;
        }
        if(!UserInfoManager.getInstance().hasBankCard()){
            // isDismissAllowed starts the bind-card page for a result and returns true, so the
            // dialog closes in the same step. The start is a side effect of the check, so it runs
            // on each dismissal attempt that consults this condition. The result, tagged with
            // requestCode, returns to the fragment, and isFirst is passed on as an extra.
            PYAlertDialog dialog = PYAlertDialog.create(from.getContext(), 0, R.string.have_not_bind_card, 18, new DefaultDismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    Intent intent = new Intent(from.getContext(), PYBindCardActivity.class);
                    intent.putExtra("isFirst", isFirst);
                    from.startActivityForResult(intent, requestCode);
                    return true;
                }
            });
            dialog.show();
            // GrowingIO tracking hooks for the shown dialog
            boolean tracked = false;
            // The class checks run in order, and the tracked flag stops later ones once one
            // matches. This way at most one of the four VdsAgent show calls reports this single
            // show(). When none matches, nothing is reported, but the dialog is already visible.
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }else{
            // The charge page is started from the fragment without a request code, so, unlike the
            // bind-card path, no result comes back.
            Intent intent = new Intent(from.getContext(), PYChargeActivity.class);
            from.startActivity(intent);
        }
    }

    /**
     * The "bundle" extra is set even when arguments is null, which puts a null entry rather than
     * leaving the key out. The "fragment" int picks the combination screen.
     */
    public static void openFundCombination(Context context, int fragmentType, Bundle arguments) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundCombActivity.class);
        intent.putExtra("fragment", fragmentType);
        intent.putExtra("bundle", arguments);
        context.startActivity(intent);
    }

    /**
     * Same extras layout as openFundCombination, but aimed at PYFundCombBuyActivity.
     */
    public static void openFundCombBuy(Context context, int fragmentType, Bundle arguments) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundCombBuyActivity.class);
        intent.putExtra("fragment", fragmentType);
        intent.putExtra("bundle", arguments);
        context.startActivity(intent);
    }

    public static void openFundMe(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundMeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike most helpers here, the item goes straight to PYMyFundCombActivity.start, which builds
     * its own intent.
     */
    public static void openMyFundCombination(Context context, CombinationItem item) {
        if(!isContextAvailable(context)){
            return;
        }
        PYMyFundCombActivity.start(context, item);
    }

    public static void openFundIndex(Context context){
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, FundIndexActivity.class);
        context.startActivity(intent);
    }

    public static void openSelectedThemeFund(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYSelectedThemeFundActivity.class);
        context.startActivity(intent);
    }

    public static void openFinancingNewsList(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFinancingNewsListActivity.class);
        context.startActivity(intent);
    }

    public static void openFundExpertSelectList(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundExpertSelectListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openFundNewProduct, with the topic under "topic".
     */
    public static void openFundTopicPage(Context context, FundTopic topic){
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundNewProductActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    public static void openFundList(Context context) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Without this "tag" extra, as in openFundList, the list page runs without a tag value from
     * the caller.
     */
    public static void openFundListWithTag(Context context, int tag) {
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYFundListActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * The keys here are "productid" and "productstate", with no underscore. The brokerage detail
     * page below uses "product_id", so keys cannot be copied from one target to another.
     */
    public static void openIncomeDispatchList(Context context, String productid, int productState, boolean showTips){
        if(!isContextAvailable(context)){
            return;
        }
        Intent intent = new Intent(context, PYIncomeDispatchListActivity.class);
        intent.putExtra("productid", productid);
        intent.putExtra("productstate", productState);
        intent.putExtra("showTips", showTips);
        context.startActivity(intent);
    }

    public static void openBrokerageProductIntro(Context context, String productid, String productPublishId){
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYBrokerageProductIntroActivity.class);
        intent.putExtra("productid", productid);
        intent.putExtra("productpublishid", productPublishId);
        context.startActivity(intent);
    }

    public static void openBrokerageDetail(Context context, String productId, String productPublishId){
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYBrokerageDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_publish_id", productPublishId);
        context.startActivity(intent);
    }

    /**
     * The product detail object is passed whole under "productdetail", so its class must be a type
     * putExtra accepts, such as Serializable or Parcelable.
     */
    public static void openBrokerageBuy(Context context, PYBrokerageBuyActivity.ProductDetail2 productDetail2) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYBrokerageBuyActivity.class);
        intent.putExtra("productdetail", productDetail2);
        context.startActivity(intent);
    }

    public static void openBrokerageBuyDetail(Context context, String holdId) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYBrokerageBuyDetailActivity.class);
        intent.putExtra("holdid", holdId);
        context.startActivity(intent);
    }

    /**
     * Same launch as openProductDetail with type fixed at 0. For example,
     * openProductDetailById(ctx, "A1") sends id "A1" and type 0.
     */
    public static void openProductDetailById(Context context, String productId) {
        if (!isContextAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PYProductDetailActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Only rejects a null context. A finishing or destroyed activity still passes, and
     * startActivity is then called on it.
     */
    private static boolean isContextAvailable(Context context) {
        return null != context;
    }

}
