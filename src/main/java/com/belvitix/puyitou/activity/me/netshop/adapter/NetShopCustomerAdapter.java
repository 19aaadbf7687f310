/*
 * Renders customer records in a list, using one of six row layouts picked by an integer view type,
 * and handles a send-reminder flow from the remind row. Every type maps to a layout and a holder.
 * Each holder casts its item to NetShopCustomerList and fills names, dates and amounts from
 * formatted string resources, restyling the amount part of each line. setViewType applies one type
 * to every row through resolveViewType, which a subclass can override per position. Only the
 * remind row makes network calls: it fetches a template, confirms it in a dialog, then posts a
 * flag, while one shared loading dialog can cancel the running request.
 */
package com.belvitix.puyitou.activity.me.netshop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.NetShopCustomerList;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class NetShopCustomerAdapter extends BaseListAdapter {

    /**
     * Single view type used for every row unless resolveViewType is overridden. It starts at 0,
     * which no case in getLayoutResId or getViewHolder accepts, so setViewType must be called with
     * 1 to 6 before rows are bound.
     */
    private int viewType;
    /**
     * When true, remind rows bound afterwards hide the send button whether or not a message was
     * sent. It only takes effect on the next bind, not on rows already shown.
     */
    private boolean remindDisabled = false;
    /**
     * Notified only from a successful flag request in sendRemind, before the item and button are
     * updated. It is null until set, and callers check for that.
     */
    private OnDataChangedListener listener;

    public void setRemindDisabled(boolean remindDisabled) {
        this.remindDisabled = remindDisabled;
    }

    /**
     * Callback the adapter uses to report that a reminder was flagged on the server, so the owner
     * can refresh counts or reload data.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Hook for choosing a type per row; the default ignores position and data and returns the
     * shared viewType field.
     */
    protected int resolveViewType(int position, @NonNull NetShopCustomerList netShopCustomerList) {
        return this.viewType;
    }

    @Override
    protected int getViewType(int position, @NonNull Object data) {
        // Assumes every item in the list is a NetShopCustomerList; any other item type would throw
        // a ClassCastException here.
        return resolveViewType(position, (NetShopCustomerList) data);
    }

    public NetShopCustomerAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Type numbers 1 to 6 select the remind, unbind, has-horned, not-horned, all-customer and
        // month layouts. This numbering must stay in step with getViewHolder, or a row would be
        // inflated with the wrong holder's view ids.
        switch (viewType) {
            case 1:
                return R.layout.item_ns_remind_customer;
            case 2:
                return R.layout.item_ns_unbind_customer;
            case 3:
                return R.layout.item_ns_has_horned;
            case 4:
                return R.layout.item_ns_not_horned;
            case 5:
                return R.layout.item_ns_all_customer;
            case 6:
                return R.layout.item_ns_month;
            default:
                break;
        }
        // Any type outside 1 to 6 reaches here and yields 0 as the layout id.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Same numbering as getLayoutResId. Each holder looks up view ids that exist only in its
        // matching layout. Any other type returns null.
        switch (viewType) {
            case 1:
                return new NetShopCustomerAdapter.RemindViewHolder(itemView, viewType);
            case 2:
                return new NetShopCustomerAdapter.UnbindViewHolder(itemView, viewType);
            case 3:
                return new NetShopCustomerAdapter.HornedViewHolder(itemView, viewType);
            case 4:
                return new NetShopCustomerAdapter.WaitHornedViewHolder(itemView, viewType);
            case 5:
                return new NetShopCustomerAdapter.AllCustomerViewHolder(itemView, viewType);
            case 6:
                return new NetShopCustomerAdapter.MonthViewHolder(itemView, viewType);
            default:
                break;
        }
        return null;
    }

    class RemindViewHolder extends BaseViewHolder {

        /**
         * These field initializers run right after the super constructor returns and before the
         * constructor body, so the lookups see the item view passed to super, and the body can
         * already use the fields.
         */
        TextView customNameView = (TextView) findViewById(R.id.tv_custom_name);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        TextView usableMoneyView = (TextView) findViewById(R.id.tv_usable_money);

        TextView lastRemindTimeView = (TextView) findViewById(R.id.tv_last_remind_time);

        TextView lastLoginTimeView = (TextView) findViewById(R.id.tv_last_login_time);

        TextView sendMsgView = (TextView) findViewById(R.id.tv_send_msg);

        public RemindViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // The custom font goes on the amount line only; the name and time lines keep the
            // layout's font.
            FontManager.getInstance().applyFonts(usableMoneyView);
            // setFlags replaces the paint's whole flag set, so after this the underline is the
            // only paint flag on the detail link.
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(final NetShopCustomerList data, int position) {
            // 客户姓名
            String customName = data.getCustomerRealName(true);
            customNameView.setText(customName);

            // 可用余额
            String useAbleMoney = MoneyUtils.format(data.getUsableMoney());
            // The full line comes from a format string with the amount inserted. select then marks
            // the amount substring, and only that part gets the black1 color and size 14. For
            // example, if the amount formats as 300.00, the label text stays as styled in the
            // layout and just 300.00 changes.
            MultiSpanUtil.SpanBuilder usableMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_usable_money_single_line, useAbleMoney));
            usableMoneyBuilder.select(useAbleMoney).colorRes(R.color.color_black1).textSize(14).into(usableMoneyView);

            // 最后提醒时间
            lastRemindTimeView.setText(StringUtils.getString(R.string.ns_item_remind_last_remind_time, data.getLastRemindTime()));
            // 最近登录时间
            lastLoginTimeView.setText(StringUtils.getString(R.string.ns_item_remind_last_login_time, data.getLastLoginTime()));

            // The listener is set again on every bind because holders are reused; each binding
            // captures the current row's data, so a tap acts on the record now shown.
            sendMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRemindContent(sendMsgView, data);
                }
            });

            // 发送提醒
            ViewVisibilityUtil.setVisible(!data.isHasSendMsg() && !remindDisabled, sendMsgView);
            sendMsgView.setText(!data.isHasSendMsg() && !remindDisabled ? R.string.send_remind : R.string.has_send_remind);
        }

        private void requestRemindContent(final TextView sendView, final NetShopCustomerList data) {
            // Returning early for a record already marked as sent stops a second template fetch,
            // even if a stale view still shows the button.
            if (sendView == null || data == null || data.isHasSendMsg()) {
                return;
            }
            final String title = StringUtils.getString(R.string.ns_item_send_msg_dialog_title);

            // The request is built first so the same object can be passed to showLoadingDialog and
            // cancelled from it. An empty template just closes the loader through onComplete and
            // shows nothing.
            Request call = RequestFactory.getInstance().getTemplateContent(data.getUserid(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String content) {
                    if (StringUtils.isNotEmpty(content)) {
                        showRemindConfirm(sendView, data, title, content);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
            // The loader is shown before enqueueing so it is already up when any callback tries to
            // dismiss it.
            showLoadingDialog(call);
            RequestManager.INSTANCE.enqueue(call);
        }

        private void showRemindConfirm(final TextView sendView, final NetShopCustomerList data, String title, String content) {
            // The send is triggered from isDismissAllowed. It always returns true, so dismissal
            // goes ahead each time it is asked, and the loading dialog is closed before the flag
            // request opens it again.
            PYAlertDialog alertDialog = PYAlertDialog.createWithText(context, title, content,
                    18, new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            dismissLoadingDialog();
                            sendRemind(sendView, data);
                            return true;
                        }
                    }).setPositiveText("确认发送");
            alertDialog.show();

        }

        private void sendRemind(final TextView sendView, final NetShopCustomerList data) {
            // On success the listener fires first, then the record takes the server's result. With
            // true the button hides and reads has_send_remind, so a rebind keeps it hidden. With
            // false it stays visible with send_remind, and the user can try again.
            Request call = RequestFactory.getInstance().setCustomerFlag(data.getUserid(), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                    data.setHasSendMsg(result);
                    ViewVisibilityUtil.setVisible(!result, sendView);
                    sendView.setText(result ? R.string.has_send_remind : R.string.send_remind);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(errorMsg);
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
            // The same shared loading dialog is shown again, now tied to the flag request, so
            // cancelling it cancels this call instead of the finished template fetch.
            showLoadingDialog(call);
            RequestManager.INSTANCE.enqueue(call);
        }

    }

    /**
     * Row for type 2, which shows only the customer user name and registration time, with no
     * amounts or actions.
     */
    class UnbindViewHolder extends BaseViewHolder {

        TextView phoneView = (TextView) findViewById(R.id.tv_phone);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        TextView registerTimeView = (TextView) findViewById(R.id.tv_register_time);


        public UnbindViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(NetShopCustomerList data, int position) {
            // The phone view shows getCustomerUserName, not the real name used by the other rows.
            phoneView.setText(data.getCustomerUserName());
            registerTimeView.setText(StringUtils.getString(R.string.ns_item_register_time, data.getRegisterTime()));
        }

    }

    /**
     * Row for type 3, which shows the name and four amounts: usable money, not-horned, transfer
     * and has-horned. Each amount is highlighted the same way.
     */
    class HornedViewHolder extends BaseViewHolder {

        TextView nameView = (TextView) findViewById(R.id.tv_name);

        TextView usableMoneyView = (TextView) findViewById(R.id.tv_usable_money);

        TextView transferMoneyView = (TextView) findViewById(R.id.tv_transfer_money);

        TextView notHornedView = (TextView) findViewById(R.id.tv_not_horned);

        TextView hasHornedView = (TextView) findViewById(R.id.tv_has_horner);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        public HornedViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            // Every amount view gets the custom font; the name and detail views do not.
            FontManager.getInstance().applyFonts(usableMoneyView, transferMoneyView, notHornedView, hasHornedView);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(NetShopCustomerList data, int position) {
            // 客户姓名
            String customName = data.getCustomerRealName(true);
            nameView.setText(customName);

            // 可用余额
            String useAbleMoney = MoneyUtils.format(data.getUsableMoney());
            // Uses ns_item_usable_money, not the single-line string the remind row uses, so the
            // wording or layout of this label can differ.
            MultiSpanUtil.SpanBuilder usableMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_usable_money, useAbleMoney));
            usableMoneyBuilder.select(useAbleMoney).colorRes(R.color.color_black1).textSize(14).into(usableMoneyView);

            // 未加息
            String notHornedAmount = MoneyUtils.format(data.getUnHonoredAmount());
            MultiSpanUtil.SpanBuilder notHornedBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_not_horned, notHornedAmount));
            notHornedBuilder.select(notHornedAmount).colorRes(R.color.color_black1).textSize(14).into(notHornedView);

            // 转入
            String transferAmount = MoneyUtils.format(data.getTransferAmount());
            MultiSpanUtil.SpanBuilder transferMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_transfer_amount, transferAmount));
            transferMoneyBuilder.select(transferAmount).colorRes(R.color.color_black1).textSize(14).into(transferMoneyView);

            // 已加息
            String hornedAmount = MoneyUtils.format(data.getHonoredAmount());
            MultiSpanUtil.SpanBuilder hornedBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_has_horned, hornedAmount));
            hornedBuilder.select(hornedAmount).colorRes(R.color.color_black1).textSize(14).into(hasHornedView);
        }

    }

    /**
     * Row for type 4, which shows the name, usable money and the wait-horned amount.
     */
    class WaitHornedViewHolder extends BaseViewHolder {

        TextView nameView = (TextView) findViewById(R.id.tv_name);

        TextView usableMoneyView = (TextView) findViewById(R.id.tv_usable_money);

        TextView waitHornedView = (TextView) findViewById(R.id.tv_wait_horned);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        public WaitHornedViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            FontManager.getInstance().applyFonts(usableMoneyView, waitHornedView);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(NetShopCustomerList data, int position) {
            // 客户姓名
            String customName = data.getCustomerRealName(true);
            nameView.setText(customName);

            // 可用余额
            String useAbleMoney = MoneyUtils.format(data.getUsableMoney());
            MultiSpanUtil.SpanBuilder usableMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_usable_money, useAbleMoney));
            usableMoneyBuilder.select(useAbleMoney).colorRes(R.color.color_black1).textSize(14).into(usableMoneyView);

            // 待加息
            String waitHornedAmount = MoneyUtils.format(data.getWaitHonoredAmount());
            MultiSpanUtil.SpanBuilder waitHornedBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_wait_horned, waitHornedAmount));
            waitHornedBuilder.select(waitHornedAmount).colorRes(R.color.color_black1).textSize(14).into(waitHornedView);
        }

    }

    /**
     * Row for type 5. What it shows depends on real-name status: registration time for customers
     * without a real name, and an investment block for real-named customers who have any positive
     * amount.
     */
    class AllCustomerViewHolder extends BaseViewHolder {

        TextView nameView = (TextView) findViewById(R.id.tv_custom_name);

        TextView halfYearInvestView = (TextView) findViewById(R.id.tv_half_year_invest);

        TextView dhtAmountView = (TextView) findViewById(R.id.tv_customer_dht_amount);

        TextView usableMoneyView = (TextView) findViewById(R.id.tv_customer_usable_money);

        TextView psAmountView = (TextView) findViewById(R.id.tv_customer_ps_amount);

        TextView registerTimeView = (TextView) findViewById(R.id.tv_register_time);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        LinearLayout investLayout = (LinearLayout) findViewById(R.id.layout_invest);

        public AllCustomerViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            FontManager.getInstance().applyFonts(halfYearInvestView, dhtAmountView, usableMoneyView, psAmountView);
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(NetShopCustomerList data, int position) {
            // Only the value 1 counts as real-named; 0 or any other code is treated as not
            // real-named.
            boolean realName = data.getHasRealName() == 1 ? true : false;
            // 客户姓名
            String customName = data.getCustomerRealName(true);
            nameView.setText(customName);

            // 注册时间
            ViewVisibilityUtil.setVisibility(realName ? View.GONE : View.VISIBLE, registerTimeView);
            if (!realName) {
                registerTimeView.setText(StringUtils.getString(R.string.ns_item_register_time, data.getRegisterTime()));
            }

            // 投资信息
            boolean hasInvestInfo = hasInvestAmount(data) && realName;
            ViewVisibilityUtil.setVisibility(!hasInvestInfo ? View.GONE : View.VISIBLE, investLayout);
            if (!hasInvestInfo) {
                return;
            }

            // 半年投资
            String haltYearAmount = MoneyUtils.format(data.getHalfYearAmount());
            MultiSpanUtil.SpanBuilder waitHornedBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_half_year_invest, haltYearAmount));
            waitHornedBuilder.select(haltYearAmount).colorRes(R.color.color_black1).textSize(14).into(halfYearInvestView);

            // dht 数额
            String dhtAmount = MoneyUtils.format(data.getZxStock());
            MultiSpanUtil.SpanBuilder dhtAmountBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_dht_amount, dhtAmount));
            dhtAmountBuilder.select(dhtAmount).colorRes(R.color.color_black1).textSize(14).into(dhtAmountView);

            // 可用余额
            String useAbleMoney = MoneyUtils.format(data.getUsableMoney());
            MultiSpanUtil.SpanBuilder usableMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_usable_money, useAbleMoney));
            usableMoneyBuilder.select(useAbleMoney).colorRes(R.color.color_black1).textSize(14).into(usableMoneyView);

            // ps 数额
            String psAmount = MoneyUtils.format(data.getPsStock());
            MultiSpanUtil.SpanBuilder psAmountBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_ps_amount, psAmount));
            psAmountBuilder.select(psAmount).colorRes(R.color.color_black1).textSize(14).into(psAmountView);

        }

        /**
         * True if any of total amount, usable money, zx stock or ps stock is above zero. Total
         * amount counts even though this row never displays it. A null record returns false.
         */
        private boolean hasInvestAmount(NetShopCustomerList data) {
            if (data == null) {
                return false;
            }
            if (data.getTotalAmount() > 0 || data.getUsableMoney() > 0 || data.getZxStock() > 0 || data.getPsStock() > 0) {
                return true;
            }
            return false;
        }

    }

    /**
     * Row for type 6, which shows the name, usable money and the monthly amount.
     */
    class MonthViewHolder extends BaseViewHolder {

        TextView nameView = (TextView) findViewById(R.id.tv_name);

        TextView usableMoneyView = (TextView) findViewById(R.id.tv_usable_money);

        TextView monthAmountView = (TextView) findViewById(R.id.tv_month_amount);

        TextView goDetailView = (TextView) findViewById(R.id.tv_go_detail);

        public MonthViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            if (goDetailView.getPaint() != null) {
                goDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            FontManager.getInstance().applyFonts(usableMoneyView, monthAmountView);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindData((NetShopCustomerList) data, position);
        }

        public void bindData(NetShopCustomerList data, int position) {
            // 客户姓名
            String customName = data.getCustomerRealName(true);
            nameView.setText(customName);

            // 可用余额
            String useAbleMoney = MoneyUtils.format(data.getUsableMoney());
            MultiSpanUtil.SpanBuilder usableMoneyBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_usable_money, useAbleMoney));
            usableMoneyBuilder.select(useAbleMoney).colorRes(R.color.color_black1).textSize(14).into(usableMoneyView);

            // 本月
            String monthAmount = MoneyUtils.format(data.getTotalAmount());
            MultiSpanUtil.SpanBuilder monthAmountBuilder = MultiSpanUtil.create(StringUtils.getString(R.string.ns_item_month_amount, monthAmount));
            monthAmountBuilder.select(monthAmount).colorRes(R.color.color_black1).textSize(14).into(monthAmountView);
        }

    }

    /**
     * One loading dialog shared by all holders of this adapter. It is created lazily on first use
     * and reused for every later request, so only one can show at a time.
     */
    private Dialog loadingDialog;

    // 请求时显示加载框，取消加载框时取消请求
    public void showLoadingDialog(final Request call) {
        // Any exception from creating or showing the dialog is logged and swallowed. The caller
        // still goes on to enqueue its request, just without a loader.
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(context);
            }
            // The cancel listener is replaced on every call, so cancelling the dialog cancels only
            // the most recent request passed in. A request already cancelled is left alone.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            });
            // Avoids showing again when a new request starts while the dialog is still up, for
            // example the flag request following the template fetch.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            LogHelper.log(19, e);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so the several dismiss
     * calls made by each request's callbacks have no further effect.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
