/*
 * Offers a debug-only panel for switching the server the app talks to and for toggling logging. A
 * fixed list of ServerItem entries is built once; each entry either carries a base URL or, with no
 * URL, a type code that selects an action. Tapping an entry with a URL, or confirming the input
 * dialog, goes through applyServerUrl(), which persists the address, sets it on ServerUrls, resets
 * RetrofitHolder and refreshes the list state and header. The list marks the entry whose URL
 * equals the current base URL, and showPopupWindow() does nothing unless AppFlags.debugMode is
 * set.
 */
package com.belvitix.puyitou.widget.popup;

import com.android.volley.Request;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.database.table.LocalDataStore;
import com.belvitix.puyitou.model.BrokerageBuyDetailInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageHoldDetailRequest;
import com.belvitix.puyitou.net.http.retrofit.RetrofitHolder;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYInputDialog;

import java.util.ArrayList;
import java.util.List;

public class ServerToolsPopup extends razerdp.basepopup.BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView addressTitleView;
    /**
     * Its listener is attached once; showPopupWindow() sets it to LogHelper.isEnabled(), which
     * fires the listener only on a real change and then writes back that same value.
     */
    private SwitchCompat openLogSwitch;

    /**
     * Built on the first initServerItems() call and reused after that, so the selected flags carry
     * over from one show to the next.
     */
    private List<ServerItem> serverItems;
    private ServerItemAdapter adapter;

    public ServerToolsPopup(Activity activity) {
        super(activity);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        addressTitleView = (TextView) findViewById(R.id.addr_title);

        openLogSwitch = (SwitchCompat) findViewById(R.id.open_log);
        openLogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                LogHelper.setEnabled(isChecked);
            }
        });
        initServerItems();
    }

    private void initServerItems() {
        if (serverItems == null) {
            serverItems = new ArrayList<>();
            // The third argument is the entry's type code; in this file only 21 and 22 change
            // behavior, in the click handler and in bindItem().
            serverItems.add(new ServerItem(StringUtils.getString(R.string.forty), ServerUrls.testHost, 16));
            serverItems.add(new ServerItem("54\u73af\u5883", ServerUrls.vpnHost, 23));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.sixone), ServerUrls.pilotHost, 17));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.fabuji), ServerUrls.preHost, 18));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.fabuji_out), ServerUrls.backupHost, 24));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.tonggou), ServerUrls.stagingHost, 19));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.tonggou_outer), ServerUrls.prodHost, 25));
            serverItems.add(new ServerItem(StringUtils.getString(R.string.default_address), "https://www.company.example", 20));

            // Entries with a null URL are actions; the click handler dispatches them by type
            // instead of applying a URL.
            serverItems.add(new ServerItem(StringUtils.getString(R.string.config_server), null, 21));
            serverItems.add(new ServerItem("\u6d4b\u8bd5\u63a5\u53e3", null, 22));
        }
        String baseUrl = ServerUrls.getBaseUrl();
        // Marks only the first entry whose URL equals the base URL. TextUtils.equals treats two
        // nulls as equal, so if getBaseUrl() returns null the first null-URL entry is marked.
        for (ServerItem item : serverItems) {
            if (TextUtils.equals(item.url, baseUrl)) {
                item.setSelected(true);
                break;
            }
        }
        // Rewritten on every call, so it follows each applyServerUrl(), which reaches here through
        // initRecyclerView() once the adapter exists.
        addressTitleView.setText("\u5f53\u524d\u670d\u52a1\u5668\uff1a".concat(ServerUrls.getApiRoot()));
    }

    @Override
    public void showPopupWindow() {
        // Outside debug mode this returns before super.showPopupWindow(), so nothing is set up.
        if (!AppFlags.debugMode) {
            return;
        }
        // Syncs the switch with the logger state before the popup appears.
        openLogSwitch.setChecked(LogHelper.isEnabled());
        initRecyclerView();
        super.showPopupWindow();
    }

    private void initRecyclerView() {
        // The first show creates the adapter and wires clicks; later calls re-mark the entry
        // matching the base URL and redraw.
        if (adapter == null) {
            adapter = new ServerItemAdapter(getContext(), serverItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnRecyclerViewItemClickListener(new OnItemClickListener<ServerItem, ServerItemAdapter.ServerItemViewHolder>() {
                @Override
                public void onItemClick(ServerItemAdapter.ServerItemViewHolder holder, View view, int position, ServerItem data) {
                    // A non-empty URL is applied; otherwise the type picks the action. In every
                    // branch, an unknown type included, the loop below then moves the selected
                    // flag to the tapped entry.
                    if (StringUtils.isNotEmpty((CharSequence) data.url)) {
                        applyServerUrl(getContext(), data.url);
                    } else {
                        // 21: enter a custom server address, 22: fire the test request
                        switch (data.type) {
                            case 21:
                                showServerInputDialog(getContext(), false);
                                break;
                            case 22:
                                // Starts the test request; the returned label is ignored here.
                                holder.getTestLabel(true);
                                break;
                            default:
                                break;
                        }
                    }
                    for (ServerItem item : serverItems) {
                        item.setSelected(false);
                    }
                    data.setSelected(true);
                }

                @Override
                public void onItemClick(View view, int position, ServerItem data) {

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            initServerItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_server_tools);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1.0f, 0.0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    private void showServerInputDialog(final Context context, boolean reset) {
        InputDialogCallback callback = new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String text) {
                String ip = text;
                if (!ip.startsWith("https://") && !ip.startsWith("http://")) {
                    ip = "http://" + ip;
                }
                LocalDataStore.getInstance().saveServerUrl(ip);
                applyServerUrl(context, ip);
                ToastUtil.showToast("\u66f4\u65b0\u6210\u529f\uff0c\u5f53\u524d\u8bf7\u6c42\u5730\u5740\u524d\u7f00\u4e3a\uff1a"
                        + ServerUrls.getApiRoot());
                return true;
            }
        };
        // setInputType(1) is InputType.TYPE_CLASS_TEXT.
        PYInputDialog dialog = PYInputDialog.create(context, R.string.please_input, 0, 18, callback)
                .setHint("\u793a\u4f8b\uff1a10.88.2.54").setMessageRes(R.string.please_input_hint)
                .setInputType(1);
        dialog.show();
        // GrowingIO tracking of the dialog's show() call
        boolean tracked = false;
        // Each later check runs only while tracked is false, so at most one VdsAgent call is made,
        // for the first class that matches.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYInputDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * The address is saved and set on ServerUrls before RetrofitHolder.reset(), so the reset
     * happens with the new base URL in place, and initRecyclerView() comes last so the list and
     * header read the updated values.
     */
    private void applyServerUrl(Context context, String ip) {
        AppPrefs.setServerAddress(ip);
        ServerUrls.setBaseUrl(ip);
        RetrofitHolder.reset();
        initRecyclerView();
    }

    private static class ServerItemAdapter extends BaseListAdapter {

        public ServerItemAdapter(@NonNull Context context, @NonNull List<ServerItem> data) {
            super(context, data);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (ServerItem) item);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_pop_item;
        }

        /**
         * Always 0, so all rows share layout_pop_item.
         */
        protected int resolveViewType(int position, @NonNull ServerItem item) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ServerItemViewHolder(itemView, viewType);
        }

        private class ServerItemViewHolder extends BaseViewHolder {
            private TextView textView;

            public ServerItemViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                textView = (TextView) findViewById(R.id.text);
            }

            @Override
            public void onBindData(Object item, int position) {
                bindItem((ServerItem) item, position);
            }

            public void bindItem(ServerItem item, int position) {
                // Selected entries use colorPrimaryDark, the rest color_black1.
                textView.setTextColor(ToastUtil.getColor(item.selected ? R.color.colorPrimaryDark : R.color.color_black1));
                // Type 22 shows the test request's class name after the title; passing false
                // builds the request without starting it.
                if (item.type == 22) {
                    textView.setText(item.title + " : " + getTestLabel(false));
                } else {
                    textView.setText(item.title);
                }
            }

            /**
             * Builds a fresh request with a fixed hold id and empty callbacks on every call, so
             * each bind creates one. It is started only when execute is true, and the simple class
             * name is returned either way.
             */
            public String getTestLabel(boolean execute) {
                BrokerageHoldDetailRequest request = new BrokerageHoldDetailRequest();
                request
                        .setHoldId("167")
                        .setCallback(new ResponseListener<BrokerageBuyDetailInfo>() {
                            @Override
                            public void onStart(Request call, ApiResult<BrokerageBuyDetailInfo> response) {

                            }

                            @Override
                            public void onSuccess(Request call, ApiResult<BrokerageBuyDetailInfo> response) {

                            }

                            @Override
                            public void onError(Request call, ApiResult<BrokerageBuyDetailInfo> response, int code, String message) {

                            }

                            @Override
                            public void onFinish(Request call, @Nullable ApiResult<BrokerageBuyDetailInfo> response) {

                            }
                        });
                if (execute)
                    request.start();
                return request.getClass().getSimpleName();
            }
        }
    }

    private static class ServerItem {
        /**
         * The only mutable field; title, url and type are fixed at construction.
         */
        boolean selected;
        final String title;
        final String url;
        final int type;

        public ServerItem(String title, String url, int type) {
            this.title = title;
            this.url = url;
            this.type = type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
