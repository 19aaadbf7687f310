/*
 * Shows a level-up notice for the rank carried in an NSStarHome parcel. The parcel is read from
 * the "data" argument, the bundle that createArguments builds, and when there are no arguments the
 * page goes back. initViews sets up the privilege grid, shows or hides the warning tip, sets the
 * title from the rank name, fills the privileges from the parcel's flags, picks the image and text
 * for ranks 1 to 5, and highlights the next assessment date. Two seconds later it sends a
 * status-ad request whose successful result is not used. onClick either closes the page or opens
 * the star-system web page for the current rank.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PYNetShopLevelUpFragment extends BaseFragment {
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Read once from the arguments. initViews and onClick both dereference it, so they rely on
     * onGetArguments having found a "data" parcel.
     */
    private NSStarHome netShopData;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * The same list instance is handed to PrivilegeAdapter, so items that updatePrivileges appends
     * show up once notifyDataSetChanged is called.
     */
    private List<PrivilegeItem> privilegeItems = new ArrayList<>();
    /**
     * Maps a privilege's title string id to its item. Six privileges are registered in the
     * initializer below, and each key is also that item's text resource.
     */
    private SparseArray<PrivilegeItem> privilegeItemMap = new SparseArray<>();

    {
        privilegeItemMap.put(R.string.coupons_privilege, new PrivilegeItem(R.string.coupons_privilege, R.mipmap.ic_coupons_level));
        privilegeItemMap.put(R.string.holiday_privilege, new PrivilegeItem(R.string.holiday_privilege, R.mipmap.ic_holiday_level));
        privilegeItemMap.put(R.string.send_sms_privilege, new PrivilegeItem(R.string.send_sms_privilege, R.mipmap.ic_send_sms_level));
        privilegeItemMap.put(R.string.decoration_privilege, new PrivilegeItem(R.string.decoration_privilege, R.mipmap.ic_decoration_level));
        privilegeItemMap.put(R.string.exclusive_customer_service, new PrivilegeItem(R.string.exclusive_customer_service, R.mipmap.ic_customer_service_level));
        privilegeItemMap.put(R.string.netshop_detail_draw_cash_privilege_title_unlocked, new PrivilegeItem(R.string.netshop_detail_draw_cash_privilege_title_unlocked, R.mipmap.ic_draw_cash_level));
    }

    public static PYNetShopLevelUpFragment newInstance(Bundle bundle) {
        PYNetShopLevelUpFragment fragment = new PYNetShopLevelUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArguments(NSStarHome data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        netShopData = getArguments().getParcelable("data");
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    @Override
    protected String getPageName() {
        return "网店-升星提示";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ns_level_up;
    }

    @Override
    protected void initViews() {
        // The adapter is created here, before updatePrivileges runs, so that its
        // notifyDataSetChanged call has an adapter to refresh. The layout manager is attached
        // later, inside updatePrivileges.
        setupRecyclerView();
        showTip(netShopData.showWarn());
        setTitleText(StringUtils.getString(R.string.ns_level_up_title, new Object[]{netShopData.getRANK_NAME()}));
        String userName = UserInfoManager.getInstance().getUserInfo().getRealName();
        updatePrivileges(netShopData.hasCardPrivilege(),
                netShopData.hasHolidayPrivilege(),
                netShopData.hasDressUpPrivilege(),
                netShopData.hasServicePrivilege(),
                netShopData.hasDrawCashPrivilege(),
                netShopData.hasSendSmsPrivilege()
        );
        // Ranks 1 to 5 each get their own image and text. Any other value leaves the image and
        // text as the layout defines them.
        switch (netShopData.getRANK_LEVEL()) {
            case 1:
                showFirstLevel(userName);
                break;
            case 2:
                showSecondLevel(userName);
                break;
            case 3:
                showThirdLevel(userName);
                break;
            case 4:
                showFourthLevel(userName);
                break;
            case 5:
                showFifthLevel(userName);
                break;
            default:
                break;
        }
        showAssessDate(netShopData.getNEXT_RANK_CHECK_DATE());

        // Waits 2000 ms, then delivers on the main thread before loading the status ad. The
        // subscription is tied to the DESTROY_VIEW event by bindUntilEvent. The emitted tick value
        // is passed on but never read.
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long o) {
                        loadStatusAd(o);
                    }
                });
    }

    private void loadStatusAd(Long o) {
        addRequest(RequestFactory.getInstance()
                .getStatusAd(new HttpErrorCallback<StatusModel>() {
                    @Override
                    public void onSuccess(StatusModel result) {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Only failures are acted on, and the third argument, false, is passed
                        // through to onHttpError as given.
                        onHttpError(errorCode, errorMessage, false);
                    }
                }));
    }

    private void setupRecyclerView() {
        rcvList.setHasFixedSize(true);
        rcvList.setNestedScrollingEnabled(false);
        privilegeAdapter = new PrivilegeAdapter(getActivity(), privilegeItems);
        rcvList.setAdapter(privilegeAdapter);
    }

    private void updatePrivileges(boolean hasCard, boolean hasHoliday, boolean hasDressUp, boolean hasService, boolean hasDrawCash, boolean hasSendSms) {
        // Items are appended in a fixed order (coupons, holiday, SMS, decoration, service, cash)
        // whatever the parameter order, so the grid always shows them in this sequence.
        if (hasCard) {
            privilegeItems.add(privilegeItemMap.get(R.string.coupons_privilege));
        }
        if (hasHoliday) {
            privilegeItems.add(privilegeItemMap.get(R.string.holiday_privilege));
        }
        if (hasSendSms) {
            privilegeItems.add(privilegeItemMap.get(R.string.send_sms_privilege));
        }
        if (hasDressUp) {
            privilegeItems.add(privilegeItemMap.get(R.string.decoration_privilege));
        }
        if (hasService) {
            privilegeItems.add(privilegeItemMap.get(R.string.exclusive_customer_service));
        }
        if (hasDrawCash) {
            privilegeItems.add(privilegeItemMap.get(R.string.netshop_detail_draw_cash_privilege_title_unlocked));
        }
        // Exactly four items get a 4-column grid, filling one row. Any other count uses 3 columns,
        // so five items make rows of 3 and 2, and six items make two full rows.
        if (privilegeItems.size() == 4) {
            rcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        } else {
            rcvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        if (privilegeAdapter != null) {
            privilegeAdapter.notifyDataSetChanged();
        }
    }

    private void showTip(boolean flag) {
        if (flag) {
            flTip.setVisibility(View.VISIBLE);
        } else {
            flTip.setVisibility(View.GONE);
        }
    }

    private void showFirstLevel(String name) {
        ivLevel.setImageResource(R.mipmap.ic_level_up_one);
        tvContent.setText(buildContent(R.string.ns_level_first_content, name));
    }

    private void showSecondLevel(String name) {
        ivLevel.setImageResource(R.mipmap.ic_level_up_two);
        tvContent.setText(buildContent(R.string.ns_level_second_content, name));
    }

    private void showThirdLevel(String name) {
        ivLevel.setImageResource(R.mipmap.ic_level_up_three);
        tvContent.setText(buildContent(R.string.ns_level_third_content, name));
    }

    private void showFourthLevel(String name) {
        ivLevel.setImageResource(R.mipmap.ic_level_up_four);
        tvContent.setText(buildContent(R.string.ns_level_fourth_content, name));
    }

    private void showFifthLevel(String name) {
        ivLevel.setImageResource(R.mipmap.ic_level_up_five);
        tvContent.setText(buildContent(R.string.ns_level_fifth_content, name));
    }

    /**
     * Formats the level text with the user's name and wraps it in the supplement string. Only the
     * selected level text is then given size 16, and the rest of the sentence is left as it is.
     */
    private CharSequence buildContent(@StringRes int contentId, String name) {
        String contentString = getString(contentId, name);
        return MultiSpanUtil
                .create(getString(R.string.ns_level_supplement, contentString))
                .select(contentString)
                .textSize(16)
                .build();
    }

    /**
     * The formatted sentence is written into tvDate, and only the date portion of it is colored
     * red.
     */
    private void showAssessDate(String data) {
        MultiSpanUtil
                .create(getString(R.string.ns_assess_date, data))
                .select(data)
                .colorRes(R.color.colorTextRed)
                .into(tvDate);
    }

    @Override
    protected void loadNetData() {

    }

    @OnClick({R.id.btn_positive, R.id.tv_privilege_intro})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_positive:
                back();
                break;
            case R.id.tv_privilege_intro:
                // A negative rank, or no user info, ends the click without opening anything. The
                // user info is needed here for the head photo URL.
                if (netShopData.getRANK_LEVEL() < 0) {
                    return;
                }
                if (UserInfoManager.getInstance().getUserInfo() == null) {
                    return;
                }
                // The page URL combines the rank level with the resolved head photo URL of the
                // current user, and the page is titled with the privilege-detail string.
                PYWebViewLauncher.from(this)
                        .url(ServerUrls.getStarSystemUrl(netShopData.getRANK_LEVEL(), ServerUrls.resolveUrl(UserInfoManager.getInstance().getUserInfo().getHeadPhotoUrl())))
                        .title(getString(R.string.netshop_detail_privilege_detail))
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Binds each PrivilegeItem's icon and title into one grid cell. The item list is the
     * fragment's own list, not a copy.
     */
    private static class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder> {
        private final LayoutInflater inflater;
        private List<PrivilegeItem> items;

        PrivilegeAdapter(Context context, List<PrivilegeItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PrivilegeViewHolder(inflater.inflate(R.layout.layout_ns_level_up_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
            // The position is read from the holder, not taken from the argument, and is used to
            // index the shared list.
            int adapterPosition = holder.getAdapterPosition();
            PrivilegeItem item = items.get(adapterPosition);
            holder.text.setText(item.textRes);
            holder.icon.setImageResource(item.iconRes);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class PrivilegeViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView text;

            public PrivilegeViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.image);
                text = itemView.findViewById(R.id.text);
            }
        }
    }

    /**
     * Pairs a title string resource with an icon resource. The title id is also the item's key in
     * privilegeItemMap.
     */
    private class PrivilegeItem {
        @DrawableRes
        int iconRes;

        @StringRes
        int textRes;

        PrivilegeItem(@StringRes int textRes,
                      @DrawableRes int iconRes) {
            this.textRes = textRes;
            this.iconRes = iconRes;
        }
    }
}
