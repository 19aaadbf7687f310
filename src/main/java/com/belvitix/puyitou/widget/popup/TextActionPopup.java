/*
 * Builds an action sheet from a title, a caller-filled list of text items and one extra action
 * view at the bottom. addItem appends to a list that the popup shares with the adapter, and the
 * onBeforeShow callback passes that list to the adapter just before each showing. A tap on a row
 * reports the item's text and caller-chosen index through ActionListener. A tap on the extra view
 * reports its text with index -1. Both then run dismiss(). The back key and touches outside or on
 * the popup view also dismiss it.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of text actions plus one extra action view. Every choice reports its text and index through
 * ActionListener, then runs dismiss().
 */
public class TextActionPopup extends razerdp.basepopup.BasePopupWindow implements razerdp.basepopup.BasePopupWindow.OnBeforeShowCallback {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ActionAdapter adapter;
    /**
     * The same list is passed to the adapter's constructor and to updateData. Nothing here removes
     * entries, so items keep accumulating across showings.
     */
    private List<ActionItem> items;
    private View dividerView;
    /**
     * Its text is set by the layout or by callers outside this class, and the listener reports it
     * as the action text.
     */
    private TextView actionView;
    private ActionListener listener;

    public TextActionPopup(Activity context) {
        super(context);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        actionView = (TextView) findViewById(R.id.tv_ex_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // -1 marks the extra action. Callers can still pass -1 to addItem, which would
                    // make a row report the same index.
                    listener.onAction(actionView.getText(), -1);
                }
                dismiss();
            }
        });
        dividerView = findViewById(R.id.divider);
        items = new ArrayList<>();
        adapter = new ActionAdapter(context, items);
        // A vertical LinearLayoutManager stacks the actions one per row in insertion order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<ActionItem>() {
            @Override
            public void onItemClick(View view, int pos, ActionItem item) {
                // A null item runs dismiss() without notifying the listener.
                if (item == null) {
                    dismiss();
                    return;
                }
                if (listener != null) {
                    listener.onAction(item.getText(), item.getIndex());
                }
                dismiss();
            }
        });
        // Lets the back key close the popup.
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        // Registers this class's onBeforeShow(View, View, boolean) callback, which is where added items are
        // handed to the adapter.
        setOnBeforeShowCallback(this);//设置监听器
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_text_action);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * The adapter is given the collected items only inside the onBeforeShow(View, View, boolean) callback,
     * not here. Returns this so calls can be chained.
     */
    public TextActionPopup addItem(CharSequence text, int index, int color) {
        // For example, addItem("Delete", 2, red) adds a row that shows "Delete" in red. Tapping it
        // calls onAction("Delete", 2). The index is not the row position, and duplicate indexes
        // are allowed.
        items.add(new ActionItem().setText(text).setIndex(index).setTextColor(color));
        return this;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public boolean onBeforeShow(View parent, View child, boolean match) {
        // Called before each showing, so items added since the last showing appear now. Returning
        // true lets the showing go ahead.
        adapter.updateData(items);
        return true;
    }

    @Override
    public void showPopupWindow(View layoutView) {
        // Only delegates to the base method. Items reach the adapter through onBeforeShow, not
        // here.
        super.showPopupWindow(layoutView);
    }

    /**
     * An inner class that turns each ActionItem into one text row. Every row uses view type 0 and
     * the layout item_pop_action_text.
     */
    class ActionAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return getViewTypeFor(position, (ActionItem) data);
        }

        class ActionHolder extends BaseViewHolder {
            /**
             * Initialized after the BaseViewHolder constructor returns, so the lookup runs against
             * that holder's item view.
             */
            public TextView actionView = (TextView) findViewById(R.id.tv_action);

            @Override
            public void onBindData(Object data, int position) {
                bind((ActionItem) data, position);
            }

            public ActionHolder(View itemView, int layoutResId) {
                super(itemView, layoutResId);
            }

            public void bind(ActionItem item, int position) {
                actionView.setText(item.getText());
                // Uses the item's color int, which is common_black unless setTextColor was called.
                // addItem always calls it.
                actionView.setTextColor(item.getTextColor());
            }
        }

        public ActionAdapter(@NonNull Context context, @NonNull List<ActionItem> data) {
            super(context, data);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_pop_action_text;
        }

        protected int getViewTypeFor(int position, @NonNull ActionItem data) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            return new ActionHolder(view, viewType);
        }
    }

    /**
     * A mutable holder for one row. Its setters return this, so an item can be built in one
     * chained expression.
     */
    public static class ActionItem {
        CharSequence text;
        int index;
        /**
         * Resolved when each ActionItem is created.
         */
        int textColor = ToastUtil.getColor(R.color.common_black);

        public CharSequence getText() {
            return text;
        }

        public ActionItem setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public ActionItem setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        public ActionItem setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        /**
         * action is the item's or the extra view's text. index is the caller's index, or -1 for
         * the extra view.
         */
        void onAction(CharSequence action, int index);
    }
}
