/*
 * Shows the user's emergency contacts and lets them edit one after confirming the trade password.
 * Contacts arrive either as the "relation_list" argument or from EmergencyPersonListRequest, which
 * runs when the argument is absent or empty and again on each sticky Token event. Both paths feed
 * ListAdapter and updateAddButtons. The request callback writes into the adapter made in initViews
 * and into views under rootView. Tapping a row's modify text goes from the row's listener to
 * showPasswordDialog, then verifyPassword, and on success to the contact page with the relation
 * and the password digest.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.holder.Token;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.account.EmergencyPersonListRequest;
import com.belvitix.puyitou.net.http.newrequest.account.VerifyPasswordRequest;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PYWealthEmergencyFragment extends BaseFragment {

    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Shared by initViews, which creates it, and the list request callback, which replaces or
     * clears its rows.
     */
    ListAdapter adapter;

    /**
     * Created on first load and reused, so each reload restarts the same request with the same
     * callback.
     */
    private EmergencyPersonListRequest relationRequest;
    /**
     * Filled only from arguments and used only for the first render in initViews; later reloads go
     * straight to the adapter.
     */
    private ArrayList<Relation> relations;

    public static PYWealthEmergencyFragment newInstance(Bundle bundle) {
        PYWealthEmergencyFragment fragment = new PYWealthEmergencyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        // A null or empty list counts as no data and triggers a network fetch with the loading
        // indicator.
        relations = arguments.getParcelableArrayList("relation_list");
        if (relations == null || relations.isEmpty()) {
            loadRelations(true);
        }
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        loadRelations(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_emergency;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        // Each row's modify tap reports its own Relation here, so the password dialog knows which
        // contact to open afterwards.
        adapter = new ListAdapter(getContext(), new RelationClickListener() {
            @Override
            public void onRelationSelected(Relation relation) {
                showPasswordDialog(relation);
            }
        });
        mRcvList.setAdapter(adapter);
        mRcvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.bg_common, R.dimen.divider_margin, 1, R.dimen.divider_margin));
        mRcvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRcvList.setHasFixedSize(true);
        // EventBus delivers a Token already posted as sticky as soon as registration happens, so a
        // reload can start here. The matching unregister is in onDestroy.
        EventBusUtils.register(this);
        // When the arguments already held contacts, they are shown at once with no request.
        if (relations != null && relations.size() > 0) {
            adapter.updateData(relations);
            updateAddButtons(relations.size());
        }
    }

    /**
     * 弹出交易密码输入框，校验通过后进入联系人编辑页
     */
    private void showPasswordDialog(final Relation relation) {
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(),
                R.string.input_trade_pwd, 0, 18,
                new InputDialogCallback() {
                    @Override
                    public boolean validate(@NonNull String digest) {
                        // Verification is asynchronous, so the returned value does not depend on
                        // it; navigation happens only in the request's onSuccess.
                        verifyPassword(digest, relation);
                        return true;
                    }
                });
        dialog.show();
        // GrowingIO 埋点
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void verifyPassword(final String digest, final Relation relation) {
        new VerifyPasswordRequest(digest)
                .setCallback(new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Request httpCall, ApiResult<Boolean> apiResult) {
                        // Passes 2, the chosen relation and the verified digest. The add button in
                        // updateAddButtons passes 1 with no relation and no digest instead.
                        ActivityNavigator.openNormalPageWithBundle(getContext(), 1794, PYWealthAddEmergencyFragment.createArguments(2, relation, digest));
                    }
                })
                .startSilently(true);
    }

    /**
     * 已有两位联系人时隐藏添加按钮，显示提示文字
     */
    private void updateAddButtons(int amount) {
        // These views are looked up under rootView on every call. The guide link's listener is set
        // again each time, which only replaces it.
        TextView tip = (TextView) rootView.findViewById(R.id.tv_add_text);
        Button button = (Button) rootView.findViewById(R.id.btn_add_emergency);
        TextView tv_emergency = (TextView) rootView.findViewById(R.id.tv_emergency);
        tv_emergency.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                PYWebViewLauncher.from(getActivity()).url(ServerUrls.getContactGuidePageUrl()).start();
            }
        });
        // Only a count of exactly 2 shows the tip and hides the add button. For example, 0 or 1
        // contacts, or any other count, show the button.
        if (amount != 2) {
            tip.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityNavigator.openNormalPageWithBundle(getActivity(), 1794, PYWealthAddEmergencyFragment.createArguments(1, null, null));
                }
            });
        } else {
            tip.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            // Clearing the listener leaves the hidden button holding no click handler.
            button.setOnClickListener(null);
        }
        // The content block becomes visible only once a contact count is known, from the arguments
        // or the first response.
        llContent.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true)
    public void onEvent(Token token) {
        // Each Token delivery starts a fresh list fetch with the loading indicator shown.
        loadRelations(true);
        // 处理完后移除粘性事件，避免重复触发
        EventBus.getDefault().removeStickyEvent(token);
    }

    public void loadRelations(final boolean showLoading) {
        if (relationRequest == null) {
            relationRequest = new EmergencyPersonListRequest();
            relationRequest.setCallback(new RequestCallback<Relation>() {
                @Override
                public void onSuccess(Request httpCall, ApiResult<Relation> apiResult) {
                    // A non-empty list replaces the rows and an empty one clears them; in both
                    // cases the same size sets the add-button state.
                    if (apiResult.getList().size() > 0) {
                        adapter.updateData(apiResult.getList());
                    } else {
                        adapter.clearData();
                    }
                    updateAddButtons(apiResult.getList().size());
                }

                @Override
                public void onFinish(Request httpCall, @Nullable ApiResult<Relation> apiResult) {
                    super.onFinish(httpCall, apiResult);
                    // Closes the loading dialog once the request finishes, separately from the
                    // success handling above.
                    dismissLoadingDlg();
                }
            });
        }
        // Reuses the single request object; showLoading is handed straight to startSilently.
        relationRequest.startSilently(showLoading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so this fragment stops receiving Token events.
        EventBusUtils.unregister(this);
    }

    /**
     * Renders one row per Relation and passes modify taps to the fragment through the listener it
     * was built with.
     */
    static class ListAdapter extends BaseListAdapter {
        private RelationClickListener listener;

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            // Delegates to getItemType, which returns 0 for every item, so all rows share the
            // item_wealth_emergency layout.
            return getItemType(position, (Relation) item);
        }

        public ListAdapter(@NonNull Context context, RelationClickListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            // The view type is passed as the holder's second constructor argument.
            return new ViewHolder(view, viewType);
        }

        protected int getItemType(int position, @NonNull Relation item) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int itemType) {
            return R.layout.item_wealth_emergency;
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;

            @BindView(R.id.tv_phone)
            TextView tvPhone;

            @BindView(R.id.tv_address)
            TextView tvAddress;

            @BindView(R.id.tv_id)
            TextView tvId;

            @BindView(R.id.tv_modify)
            TextView tvModify;

            public ViewHolder(View view, int position) {
                super(view, position);
                // Fills the five row fields through the matching ViewHolder binding.
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBindData(Object item, int position) {
                bindRelation((Relation) item, position);
            }

            public void bindRelation(final Relation relation, int position) {
                // Shows the name with the relation in brackets, and only the name part is styled.
                // For example, name "A" and relation "B" give "A (B)", where "A" is 14 size in
                // color_black1.
                String name = relation.getContactName() + " (" + relation.getRelations() + ")";
                tvName.setText(MultiSpanUtil.create(name).select(relation.getContactName()).textSize(14).colorRes(R.color.color_black1).build());
                tvPhone.setText(relation.getPhoneNum());
                // Either a street address or a province id is enough to show the line, built from
                // province, city, area and address joined by spaces. INVISIBLE, unlike GONE, keeps
                // the row's space in the layout.
                if (!TextUtils.isEmpty(relation.getAddress()) || !TextUtils.isEmpty(relation.getProvinceId())) {
                    String province = relation.getProvinceName() + " " + relation.getCityName() + " " + relation.getAreaName() + " " + relation.getAddress();
                    tvAddress.setText(province);
                    tvAddress.setVisibility(View.VISIBLE);
                } else {
                    tvAddress.setVisibility(View.INVISIBLE);
                }
                // The check uses getContactIdcardNo, but the text shows getContactIdcardNoS after
                // the label, with only that value colored. Without a number, only the label is
                // shown.
                if(!TextUtils.isEmpty(relation.getContactIdcardNo())){
                    String idcard = "身份证号    " + relation.getContactIdcardNoS();
                    tvId.setText(MultiSpanUtil.create(idcard).select(relation.getContactIdcardNoS()).colorRes(R.color.color_black1).build());
                }else{
                    tvId.setText("身份证号");
                }

                // Set again on every bind so a recycled holder reports the relation it now shows,
                // not an earlier one.
                tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (listener != null) {
                            listener.onRelationSelected(relation);
                        }
                    }
                });
            }
        }


    }

    /**
     * Callback from a row's modify tap back to the fragment.
     */
    interface RelationClickListener {
        void onRelationSelected(Relation relation);
    }
}
