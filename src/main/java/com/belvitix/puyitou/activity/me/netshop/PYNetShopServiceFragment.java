/*
 * Shows a two-row contact list, with a phone row and a WeChat row, and turns a tap on a row into a
 * contact action. initViews sets up the list with 16dp spacing and an adapter that reports each
 * tapped row index to serviceActionListener. Index 0 opens a confirm dialog whose dismiss check
 * requests the call permission, and only a granted result reaches callServicePhone, which places
 * the call. Index 1 copies the WeChat id from resources and opens WeChat with a hint. callHelper
 * and callPermissionListener are shared between the dialog and the permission flow.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.permission.PermissionHelper;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.util.WeixinUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.util.DensityUtil;

public class PYNetShopServiceFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * The arguments bundle is empty because all content comes from string resources, so nothing
     * needs passing in.
     */
    public static PYNetShopServiceFragment newInstance() {
        Bundle bundle = new Bundle();
        PYNetShopServiceFragment instance = new PYNetShopServiceFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // DensityUtil converts 16dp to pixels for the current screen, so at a density of 2.0 each
        // item gets 32px of spacing.
        mRecyclerView.addItemDecoration(new TopBottomSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 16.0F)));
        // Field initializers run during construction, before initViews, so serviceActionListener
        // is already non-null when the adapter receives it.
        mRecyclerView.setAdapter(new ListAdapter(getActivity(), serviceActionListener));
    }

    private ServiceActionListener serviceActionListener = new ServiceActionListener() {
        @Override
        public void onAction(int actionId) {
            // actionId is the tapped row's adapter position: 0 is the phone row and 1 is the
            // WeChat row, and any other value does nothing.
            switch (actionId) {
                case 0:
                    // 拨号
                    DefaultDismissCondition dismissCondition = new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            if (callHelper == null) {
                                callHelper = new PermissionHelper(getActivity());
                            }
                            callHelper.requestPermission(callPermissionListener, PermissionHelper.Permission.CALL_PHONE);
                            return true;
                        }
                    };
                    // The dialog shows only the message and a call button, with its title hidden;
                    // no call is placed from here, only through the permission request above.
                    PYAlertDialog.create(getActivity(), 0, R.string.call_ns_service_phone, 18, dismissCondition)
                            .setPositiveTextRes(R.string.call)
                            .setTitleVisibility(View.GONE)
                            .show();
                    break;
                case 1:
                    // 微信
                    String wechat = getString(R.string.ns_service_wechat_key);
                    WeixinUtils.copyAndOpenWeixinWithHint(getActivity(), wechat, R.string.text_wechat_name_copy);
                    break;
            }
        }
    };

    /**
     * Null until the first phone tap; after that, the dismiss condition creates it once and reuses
     * it on later taps.
     */
    PermissionHelper callHelper;

    /**
     * A granted permission leads straight to the call; a denial does nothing further.
     */
    PermissionCallback callPermissionListener = new PermissionCallback() {
        @Override
        public void onPermissionGranted(PermissionHelper.Permission... permissions) {
            callServicePhone();
        }

        @Override
        public void onPermissionDenied(PermissionHelper.Permission... permissions) {
        }
    };

    private void callServicePhone() {
        // ACTION_CALL dials without further user confirmation and needs CALL_PHONE, which is why
        // this runs only from onPermissionGranted; the number is the same resource highlighted in
        // the phone row.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.ns_service_phone_key)));
        startActivity(intent);
    }

    /**
     * Fixed two-row adapter: rows carry no data objects, and bindHolder chooses each row's content
     * by its position.
     */
    static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private final LayoutInflater inflater;
        private ServiceActionListener actionListener;

        public ListAdapter(Context context, ServiceActionListener actionListener) {
            inflater = LayoutInflater.from(context);
            this.actionListener = actionListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        /**
         * Inflates item_ns_service with attachToRoot false because RecyclerView attaches the row
         * itself; viewType is ignored since all rows share one layout.
         */
        public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_ns_service, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(final ViewHolder holder, int position) {
            // Reads the holder's current adapter position instead of the position parameter; a
            // holder with no position (-1) matches no case and keeps its old text.
            int index = holder.getAdapterPosition();
            switch (index) {
                case 0:
                    // Builds the title from a resource string, colors the phone-key text inside it
                    // blue, and sets the result on tvTitle.
                    MultiSpanUtil.create(R.string.ns_service_phone_title)
                            .select(R.string.ns_service_phone_key).colorRes(R.color.colorBlue)
                            .into(holder.tvTitle);
                    holder.tvDes.setText(StringUtils.getString(R.string.ns_service_phone_des));
                    break;
                case 1:
                    MultiSpanUtil.create(R.string.ns_service_wechat_title)
                            .select(R.string.ns_service_wechat_key).colorRes(R.color.colorBlue)
                            .into(holder.tvTitle);
                    holder.tvDes.setText(StringUtils.getString(R.string.ns_service_wechat_des));
                    break;
            }
            // A new listener is set on each bind, and it reads the adapter position at click time,
            // so the action id always matches the row's current index even after the holder is
            // reused.
            if (actionListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onAction(holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Always two rows, matching the two cases in bindHolder and in serviceActionListener.
            return 2;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_des)
            TextView tvDes;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills tvTitle and tvDes once per holder, before any
                // bind call reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ns_service;
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Contract between the adapter and the fragment: the adapter reports a tapped row index, and
     * the fragment maps that index to an action.
     */
    private interface ServiceActionListener {
        void onAction(int actionId);
    }
}
