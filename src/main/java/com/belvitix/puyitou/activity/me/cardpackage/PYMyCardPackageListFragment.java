/*
 * Shows the user's unused coupons in a pull-to-refresh list and routes each card's actions.
 * initViews builds the adapter over the shared coupons list and triggers an auto-refresh 100 ms
 * later. loadCoupons fetches from the server, and couponCallback replaces the list contents
 * through showCoupons, which then asks the server for a flag and posts a Sentinel event when it is
 * true. Tapping a card opens its details. "Use" opens a list dialog whose chosen title is matched
 * against string resources to call the host's CouponActionListener. "Share" requires a trade
 * password, then fetches share data and opens PYShareTicketActivity. Request codes 92 and 99
 * resume a share or reload the list.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYTradeSetPwdActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.Sentinel;
import com.belvitix.puyitou.model.Coupon;
import com.belvitix.puyitou.model.ShareCouponData;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PYMyCardPackageListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;
    /**
     * Not bound by annotation; initViews assigns it by casting rootView, so the layout's root must
     * be a PtrClassicFrameLayout.
     */
    PtrClassicFrameLayout refreshLayout;

    private CouponAdapter adapter;
    /**
     * The same instance is handed to the adapter. showCoupons therefore changes it in place rather
     * than replacing it, so the adapter keeps seeing the current data. Positions from the adapter
     * index into this list.
     */
    private ArrayList<Coupon> coupons;

    /**
     * -1 means no share is waiting. Set when the user confirms the trade-password dialog; read in
     * onActivityResult for request 92.
     */
    private int pendingPosition = -1;
    /**
     * Read from the arguments. When both are non-empty, shares use the on-behalf step-2 URL with
     * these values; otherwise the step-1 URL with the logged-in user's id.
     */
    private String userId, userName;

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach, so every use is null-guarded.
     */
    private CouponActionListener actionListener;
    private CouponAdapter.CouponItemListener itemListener = new CouponAdapter.CouponItemListener() {
        @Override
        public void onItemClick(int position) {
            if (actionListener != null) {
                actionListener.onDetailClick(coupons.get(position));
            }
        }

        @Override
        public void onShareClick(int position) {
            // Cleared first so that replaying this call from onActivityResult consumes the pending
            // share and a later request-92 result cannot repeat it.
            pendingPosition = -1;
            // Without a trade password the share stops here. It resumes through onActivityResult
            // once the password screen returns RESULT_OK for request 92.
            if (!UserInfoManager.getInstance().hasTransPassword()) {
                showTradePwdDialog(position);
            } else {
                final Coupon coupon = coupons.get(position);
                addRequest(RequestFactory.getInstance().shareCoupon(coupon, new HttpErrorCallback<ShareCouponData>() {
                    @Override
                    public void onSuccess(ShareCouponData data) {
                        // A null response or a share count of zero or less ends the share with a
                        // toast; only a positive count builds a URL.
                        if (data == null || data.getCANSHARE_COUNT() <= 0) {
                            ToastUtil.showToast("此卡券不能分享");
                            return;
                        }

                        String url;
                        // The argument order must match the server format string. Step 1 puts the
                        // current user's id fourth; step 2 puts the given userId and userName
                        // after psRatio. Locale.CHINA fixes how the numbers are formatted.
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)) {
                            // 自己分享
                            url = String.format(Locale.CHINA, ServerUrls.getShareCouponStep1PageFormat(),
                                    coupon.getCardType(),
                                    data.getCANSHARE_COUNT(),
                                    coupon.getCardName(),
                                    UserInfoManager.getInstance().getUserInfo().getUserId(),
                                    coupon.getCouponTypeValue(),
                                    coupon.getRatio(),
                                    coupon.getPsRatio(),
                                    coupon.getFIT_BUSINESS(),
                                    coupon.getBatchID());

                        } else {
                            // 代分享
                            url = String.format(Locale.CHINA, ServerUrls.getShareCouponStep2PageFormat(),
                                    coupon.getCardType(),
                                    data.getCANSHARE_COUNT(),
                                    coupon.getCardName(),
                                    coupon.getCouponTypeValue(),
                                    coupon.getRatio(),
                                    coupon.getPsRatio(),
                                    userId,
                                    userName,
                                    coupon.getFIT_BUSINESS(),
                                    coupon.getBatchID());
                        }

                        // Request code 99: when this screen returns RESULT_OK, onActivityResult
                        // reloads the coupons.
                        startActivityForResult(new Intent(getActivity(), PYShareTicketActivity.class).putExtra("url", url), 99);
                    }
                }), true);
            }
        }

        @Override
        public void onUseClick(int position) {
            showCouponActions(position);
        }
    };

    private ResultCallback<ArrayList<Coupon>> couponCallback = new ResultCallback<ArrayList<Coupon>>() {
        @Override
        public void onSuccess(ArrayList<Coupon> result) {
            // Success and failure are dropped once the fragment is detached. onComplete below does
            // its view work without that check.
            if (!isFragmentDetach()) {
                showCoupons(result);
            }
        }

        @Override
        public void onFailure(int code, String error) {
            if (!isFragmentDetach()) {
                onHttpError(code, error);
            }
        }

        @Override
        public void onComplete() {
            dismissLoadingDlg();
            refreshLayout.refreshComplete();
            // The empty view is attached only after the first load completes, so it cannot appear
            // before any data has arrived. Later loads find it already set.
            if (listView.getEmptyView() == null) {
                View emptyView = refreshLayout.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host activity rather than the context argument. If the host does not implement
        // the interface, investment and detail actions do nothing.
        if (getActivity() instanceof CouponActionListener) {
            actionListener = (CouponActionListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);

        // Either value is null when the key is missing, which selects the own-share path in
        // onShareClick.
        userId = arguments.getString("arg_user_id");
        userName = arguments.getString("arg_user_name");
    }

    @Override
    protected void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView;

        // Must be created before the adapter, which keeps a reference to this exact list.
        coupons = new ArrayList<>();
        adapter = new CouponAdapter(getActivity(), listView, coupons, itemListener);
        int bottomSpace = (int) getResources().getDimension(R.dimen.list_divider_height);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new TopBottomSpaceItemDecoration(bottomSpace));
        // The whole list arrives in one request, so paging is turned off.
        listView.setLoadMoreEnable(false);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCoupons();
            }
        });
        // After 100 ms autoRefresh runs onRefreshBegin, and so loadCoupons. This is the first
        // load, because loadNetData is empty.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // State 2 closes the host activity and state 6 reloads the list; every other state
                // is ignored.
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;

                    case 6:
                        loadCoupons();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected String getPageName() {
        return "优惠券列表";
    }

    private void showTradePwdDialog(final int position) {
        FragmentActivity activity = getActivity();
        PYAlertDialog dialog = PYAlertDialog.create(activity,
                0, R.string.have_not_set_trade_pwd, 18,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        pendingPosition = position;
                        startActivityForResult(new Intent(getActivity(), PYTradeSetPwdActivity.class), 92);
                        return true;
                    }
                });
        dialog.show();
        // Each isRightClass check names one candidate type for the show() call, tried in order.
        // The first match is reported to VdsAgent with a cast to that type, and shown skips the
        // later checks.
        boolean shown = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are request codes other than 92 and 99.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 92:
                    // Replays the share for the recorded position, which resets pendingPosition to
                    // -1 inside onShareClick.
                    if (pendingPosition >= 0) {
                        itemListener.onShareClick(pendingPosition);
                    }
                    break;
                case 99:
                    loadCoupons();
            }
        }
    }

    @Override
    protected void loadNetData() {
    }

    /**
     * Builds the action labels for one coupon. Card type 4 uses labels formatted with allocation
     * ratios; other types use the plain labels. The base order is yxt, zx, zr. A PS entry is
     * inserted at index 2 when that list is non-empty, giving yxt, zx, ps, zr; otherwise PS is the
     * only entry. With neither flag set, the dialog gets an empty array.
     */
    private void showCouponActions(final int position) {
        final Coupon coupon = coupons.get(position);
        List<String> strings = new ArrayList<>();

        if (coupon.getCardType() == 4) {
            if(coupon.needAddDHTAndZRClickType()){
                strings.add(getString(R.string.touzi_yxt_ratio,coupon.getAllocation_Ratio()));
                strings.add(getString(R.string.touzi_zx_ratio,coupon.getAllocation_Ratio()));
                strings.add(getString(R.string.touzi_zr_ratio,coupon.getAllocation_Ratio()));
            }
            if(coupon.needAddPSClickType()){
                if (strings.size() > 0)
                    strings.add(2, getString(R.string.touzi_ps_ratio,coupon.getPan_Allocation_Ratio()));
                else
                    strings.add(getString(R.string.touzi_ps_ratio,coupon.getPan_Allocation_Ratio()));
            }
            String[] reviews = strings.toArray(new String[0]);
            PYListDialog listDialog = PYListDialog.create(getActivity(),
                    0, 0, reviews, new DialogActionCallback() {
                        @Override
                        public boolean onAction(@NonNull PYListDialog.ListItem action, int position) {
                            if (actionListener != null) {
                                // Dispatches on substring matches against the plain labels,
                                // checked as zx, ps, zr, yxt, and the first match wins. A ratio
                                // title reaches a listener only if it contains one of these plain
                                // strings. The dialog's position parameter shadows the outer one
                                // and is not used here.
                                if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_zx))) {
                                    actionListener.onInvestClick(coupon);
                                } else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_ps))) {
                                    actionListener.onPsInvestClick(coupon);
                                } else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_zr))) {
                                    actionListener.onZrInvestClick(coupon);
                                }else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_yxt))) {
                                    actionListener.onVoucherInvestClick(coupon);
                                }
                            }
                            return true;
                        }
                    });
            listDialog.show();
            boolean shown = false;
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) listDialog);
            }
        } else {
            // Same construction and dispatch as the type-4 branch, using the plain labels, which
            // match the dispatch checks directly.
            if(coupon.needAddDHTAndZRClickType()){
                strings.add(getString(R.string.touzi_yxt));
                strings.add(getString(R.string.touzi_zx));
                strings.add(getString(R.string.touzi_zr));
            }
            if(coupon.needAddPSClickType()){
                if (strings.size() > 0)
                    strings.add(2, getString(R.string.touzi_ps));
                else
                    strings.add(getString(R.string.touzi_ps));
            }
            String[] reviews = strings.toArray(new String[0]);
            PYListDialog listDialog = PYListDialog.create(getActivity(),
                    0, 0, reviews, new DialogActionCallback() {
                        @Override
                        public boolean onAction(@NonNull PYListDialog.ListItem action, int position) {
                            if (actionListener != null) {
                                if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_zx))) {
                                    actionListener.onInvestClick(coupon);
                                } else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_ps))) {
                                    actionListener.onPsInvestClick(coupon);
                                } else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_zr))) {
                                    actionListener.onZrInvestClick(coupon);
                                }else if (action.getTitle() != null && action.getTitle().toString().contains(getString(R.string.touzi_yxt))) {
                                    actionListener.onVoucherInvestClick(coupon);
                                }
                            }
                            return true;
                        }
                    });
            listDialog.show();
            boolean shown = false;
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) listDialog);
                shown = true;
            }
            if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) listDialog);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Calls back() for the back-button id; any other view is ignored.
        if (v.getId() == R.id.btn_back) {
            back();
        }
    }

    /**
     * Called by pull-to-refresh, by login state 6 and by request-99 results. Every load goes
     * through couponCallback.
     */
    private void loadCoupons() {
        addRequest(RequestFactory.getInstance().getUnusedCoupons(couponCallback));
    }

    private void showCoupons(ArrayList<Coupon> result) {
        // Clears and refills the shared list in place, then notifies the adapter. result must be
        // non-null for addAll.
        coupons.clear();
        coupons.addAll(result);
        adapter.notifyDataSetChanged();

        // Runs after each successful load.
        requestCardRefresh();
    }

    private void requestCardRefresh() {
        addRequest(RequestFactory.getInstance().getBooleanFlag(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Posts a Sentinel on the event bus only when the server answers true. Failure and
                // completion are ignored.
                if (result) {
                    EventBusUtils.post(new Sentinel());
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Renders the fragment's coupon list. The list is shared by reference and not copied, so
     * getDataSize always reflects the latest showCoupons call.
     */
    static class CouponAdapter extends LoadMoreAdapter {

        interface CouponItemListener {
            void onItemClick(int position);

            void onShareClick(int position);

            void onUseClick(int position);
        }

        private final LayoutInflater inflater;
        private final ArrayList<Coupon> coupons;
        private int itemHeight = 0;
        private CouponItemListener listener;
        private Context context;

        public CouponAdapter(Context context, LoadMoreRecycleView view, ArrayList<Coupon> coupons, CouponItemListener listener) {
            super(view);

            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.coupons = coupons;
            this.listener = listener;
            // Computed once per adapter, from the screen width minus 32 dp; every row created
            // afterwards uses this height.
            this.itemHeight = ScreenUtil.getItemHeight(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32.0F));
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.layout_yhq_item, parent, false);
            // Overrides the inflated height so that all rows share itemHeight.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = itemHeight;
            itemView.setLayoutParams(params);
            return new CouponViewHolder(itemView);
        }

        @Override
        public void bindItemHolder(final LoadMoreViewHolder holder, final int position) {
            bindCoupon(holder, position);

            // The position is captured at bind time, and the row click reports it as-is.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });
            }
        }

        private void bindCoupon(LoadMoreViewHolder holder, final int position) {
            CouponViewHolder cHolder = (CouponViewHolder) holder;
            Coupon coupon = coupons.get(position);

            int type = coupon.getCardType();
            // Card types 4 and 5, and any type not listed, keep color_zlbj. Type 3 gets
            // color_tqbj; types 2 and 6 get color_tyq. The chosen colour tints three texts and the
            // top bar.
            int color = context.getResources().getColor(R.color.color_zlbj);

            if (type == 4) {
                color = context.getResources().getColor(R.color.color_zlbj);
            } else if (type == 5) {
                color = context.getResources().getColor(R.color.color_zlbj);
            } else if (type == 3) {
                color = context.getResources().getColor(R.color.color_tqbj);
            } else if (type == 2 || type == 6) {
                color = context.getResources().getColor(R.color.color_tyq);
            }
            // The share button shows only when the coupon has a batch id, so only batched coupons
            // can start a share.
            cHolder.shareButton.setVisibility(StringUtils.isEmpty(coupon.getBatchID()) ? View.GONE : View.VISIBLE);
            cHolder.cakeIcon.setVisibility(coupon.isBirthday() ? View.VISIBLE : View.GONE);
            cHolder.nsManagerIcon.setVisibility(coupon.isNetShopManager() ? View.VISIBLE : View.GONE);
            cHolder.typeText.setTextColor(color);
            cHolder.countText.setTextColor(color);
            cHolder.syText.setTextColor(color);
            cHolder.topView.setBackgroundColor(color);
            // Type 5 shows amount and date, or amount only, depending on showHBTransferDate. Type
            // 6 shows amount and time, and every other type shows the server's use-rule text.
            if (type == 5) {
                if (coupon.showHBTransferDate()) {
                    cHolder.tipText.setText(context.getString(R.string.hb_tip, coupon.getMIN_INVEST_AMOUNT(),coupon.getMIN_INVEST_TIME()));
                } else {
                    cHolder.tipText.setText(context.getString(R.string.hb_tip_no_date, coupon.getMIN_INVEST_AMOUNT()));
                }
            } else if (type == 6) {
                cHolder.tipText.setText(context.getString(R.string.jxq_tip,coupon.getMIN_INVEST_AMOUNT(),coupon.getMIN_INVEST_TIME()));
            } else {
                cHolder.tipText.setText(coupon.getUseRuleDesc());
            }

            cHolder.typeText.setText(coupon.getCardName());
            // Type 6 shows a rate scaled by 100, so 0.015 formats as 1.5. Other types show an
            // amount through formatMoney. Both go through Html.fromHtml, so the resource strings
            // may carry markup.
            if (type == 6) {
                String text = context.getString(R.string.jxq_sy, MoneyUtils.format(coupon.getRISE_INTEREST_RATE() * 100.0));
                cHolder.syText.setText(Html.fromHtml(text));
            } else {
                String text = context.getString(R.string.rmb_symbol, MoneyUtils.formatMoney(coupon.getAmount_RATE()));
                cHolder.syText.setText(Html.fromHtml(text));
            }
            cHolder.dateText.setText(context.getString(R.string.last_dead_line, coupon.getINVALID_DATE_END()));
            String text = context.getString(R.string.yhq_count, coupon.getCARD_NUM());
            cHolder.countText.setText(Html.fromHtml(text));

            // Recycled holders get fresh listeners on every bind, replacing the ones bound to an
            // earlier position.
            if (listener != null) {
                cHolder.useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onUseClick(position);
                    }
                });
                cHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onShareClick(position);
                    }
                });
            }
        }

        @Override
        public int getDataSize() {
            return coupons.size();
        }

        /**
         * Caches the row's views once per inflated row; the custom font on syText is applied here
         * rather than on each bind.
         */
        public class CouponViewHolder extends LoadMoreViewHolder {
            View topView;
            TextView tipText;
            TextView typeText;
            TextView dateText;
            TextView countText;
            TextView syText;
            Button useButton;
            Button shareButton;
            ImageView cakeIcon, nsManagerIcon;

            public CouponViewHolder(View itemView) {
                super(itemView);

                topView = itemView.findViewById(R.id.view_top);

                tipText = (TextView) itemView.findViewById(R.id.tv_tip);
                syText = (TextView) itemView.findViewById(R.id.tv_sy);
                countText = (TextView) itemView.findViewById(R.id.tv_count);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);

                shareButton = (Button) itemView.findViewById(R.id.btn_share);
                useButton = (Button) itemView.findViewById(R.id.btn_use);
                cakeIcon = (ImageView) itemView.findViewById(R.id.iv_cake);
                nsManagerIcon = (ImageView) itemView.findViewById(R.id.iv_ns_manager);

                FontManager.getInstance().applyFont(syText);
            }
        }
    }

    /**
     * Implemented by the host activity. The fragment forwards investment choices and detail taps
     * through it, and only while attached.
     */
    public interface CouponActionListener {
        void onInvestClick(Coupon coupon);

        void onVoucherInvestClick(Coupon coupon);

        void onPsInvestClick(Coupon coupon);

        void onZrInvestClick(Coupon coupon);

        void onDetailClick(Coupon coupon);
    }
}
