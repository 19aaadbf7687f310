/*
 * Shows a title, an optional message and a RecyclerView list of ListItem rows, with only the
 * cancel button visible for dialogs built through the constructor. bindContentView looks up the
 * views, applies defaults and builds the adapter once, then attaches it or refreshes it. A tap on
 * a row calls the DialogActionCallback's onAction with that ListItem and its id, and the dialog
 * closes when onAction returns true. A ListItem without an explicit id reports the row position
 * written at bind time.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PYListDialog extends BaseDialog<DialogActionCallback> implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private RecyclerView recyclerView;
    private Button positiveButton;
    private Button negativeButton;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private int positiveTextColor;
    private int negativeTextColor;

    /**
     * Read on every row bind; both default to false, so arrows and dividers stay hidden unless
     * these flags are set.
     */
    private boolean showArrow;
    private boolean showDivider;

    private ListAdapter adapter;
    /**
     * Null until initAdapter replaces it with an empty list; the adapter is built over this same
     * list.
     */
    private List<ListItem> items;

    private class ListItemViewHolder extends BaseViewHolder {
        ImageView icon;
        ImageView arrow;
        TextView titleView;
        View divider;

        ListItemViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            this.icon = (ImageView) findViewById(R.id.item_icon);
            this.arrow = (ImageView) findViewById(R.id.item_arrow);
            this.titleView = (TextView) findViewById(R.id.dialog_title);
            this.divider = findViewById(R.id.dialog_item_divider);
        }

        void bindItem(ListItem item, int position) {
            // Arrow and divider follow the dialog-wide flags, while the icon is hidden when the
            // item's drawable id is 0.
            ViewVisibilityUtil.setVisibility(showArrow ? View.VISIBLE : View.GONE, new View[]{arrow});
            ViewVisibilityUtil.setVisibility(item.getIconRes() == 0 ? View.GONE : View.VISIBLE, new View[]{icon});
            icon.setImageResource(item.getIconRes());
            ViewVisibilityUtil.setVisibility(showDivider ? View.VISIBLE : View.GONE, new View[]{divider});
            titleView.setText(item.getTitle());
            // Writes the current position into the item, so an item built without an id reports
            // its row index from getId; for example, the third row gives 2.
            item.setFallbackId(position);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindItem((ListItem) data, position);
        }
    }
    /**
     * Uses a single view type and the row layout item_dialog_list; getItemType is the hook for
     * more types and returns 0.
     */
    private class ListAdapter extends BaseListAdapter {
        ListAdapter(@NonNull Context context, @NonNull List<ListItem> items) {
            super(context, items);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ListItemViewHolder(itemView, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return getItemType(position, (ListItem) data);
        }

        protected int getItemType(int position, @NonNull ListItem item) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_dialog_list;
        }
    }

    private SimpleOnItemClickListener<ListItem> itemClickListener = new SimpleOnItemClickListener<ListItem>() {
        @Override
        public void onItemClick(View itemView, int position, ListItem data) {
            // Without a callback a row tap does nothing; when onAction returns true the dialog
            // calls dismiss directly rather than a dismiss check.
            if (PYListDialog.this.getDismissCondition() != null) {
                if (PYListDialog.this.getDismissCondition().onAction(data, data.getId())) {
                    PYListDialog.this.dismiss();
                }
            }
        }
    };


    protected PYListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes no mode parameter, so every dialog built here starts with the mode set below; the list
     * may be null.
     */
    PYListDialog(@NonNull Context context, CharSequence title, CharSequence message, List<ListItem> list,
               @Nullable DialogActionCallback autoDismissCallback) {
        this(context);
        this.title = title;
        this.message = message;
        this.items = list;
        // 17：只显示取消按钮
        setMode(17, false);
        setDismissCondition(autoDismissCallback);
    }

    public static PYListDialog create(@NonNull Context context,
                                    @StringRes int title, @StringRes int message,
                                    @Nullable CharSequence[] items,
                                    @Nullable DialogActionCallback autoDismissCallback) {
        List<ListItem> listItems = null;
        // A null array leaves the list null, which initAdapter turns into an empty list; each
        // entry gets no icon and id -1, so its id becomes its position once bound.
        if (items != null) {
            listItems = new ArrayList<>();
            for (CharSequence item : items) {
                listItems.add(new ListItem(0, item));
            }
        }
        return new PYListDialog(context, StringUtils.getString(title), StringUtils.getString(message), listItems,
                autoDismissCallback);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the layout needs the dialog_title, dialog_message and
        // dialog_list ids and both button ids.
        return inflater.inflate(R.layout.dialog_list, null);
    }

    @Override
    protected void bindContentView(@NonNull View view) {
        if (titleView == null) {
            titleView = view.findViewById(R.id.dialog_title);
        }
        if (messageView == null) {
            messageView = view.findViewById(R.id.dialog_message);
        }
        if (positiveButton == null) {
            positiveButton = view.findViewById(R.id.dialog_button_positive);
        }
        if (negativeButton == null) {
            negativeButton = view.findViewById(R.id.dialog_button_negative);
        }
        if (recyclerView == null) {
            recyclerView = view.findViewById(R.id.dialog_list);
            // The layout manager is attached only with the first lookup, so rebinding does not
            // replace it.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        ViewVisibilityUtil.setOnClickListener(this, new View[]{positiveButton, negativeButton});
        // setupDefaults also sets the title and message visibility, so it has to run after the
        // views are found.
        setupDefaults();
        initAdapter();
        // initAdapter must come first so that updateAdapter never sees a null adapter.
        updateAdapter();
        titleView.setText(title);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        positiveButton.setTextColor(positiveTextColor);
        negativeButton.setText(negativeText);
        negativeButton.setTextColor(negativeTextColor);
    }

    private void initAdapter() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new ListAdapter(getContext(), items);
        }
        // The click listener is set again on every bind, while the adapter itself is created only
        // once.
        adapter.setOnRecyclerViewItemClickListener(itemClickListener);
    }
    private void setupDefaults() {
        if (TextUtils.isEmpty(positiveText)) {
            positiveText = StringUtils.getString(R.string.confirm);
        }
        if (TextUtils.isEmpty(negativeText)) {
            negativeText = StringUtils.getString(R.string.cancel);
        }
        if (positiveTextColor == 0) {
            positiveTextColor = ToastUtil.getColor(R.color.colorPrimary);
        }
        if (negativeTextColor == 0) {
            negativeTextColor = ToastUtil.getColor(R.color.color_black2);
        }
        // An empty title is hidden, not replaced with a default text.
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE, new View[]{titleView});
        ViewVisibilityUtil.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE, new View[]{messageView});
    }

    private void updateAdapter() {
        // If the RecyclerView already holds this adapter, a bind only refreshes it; a different
        // adapter, or none, is replaced by this one.
        RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
        if (currentAdapter != null) {
            if (currentAdapter == adapter) {
                currentAdapter.notifyDataSetChanged();
                return;
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applyMode(int mode) {
        switch (mode) {
            // 只显示确定按钮
            case 16:
                ViewVisibilityUtil.setVisibility(View.GONE, new View[]{negativeButton});
                ViewVisibilityUtil.setVisibility(View.VISIBLE, new View[]{positiveButton});
                ViewVisibilityUtil.setOnClickListener(null, new View[]{negativeButton});
                ViewVisibilityUtil.setOnClickListener(this, new View[]{positiveButton});
                break;

            // 只显示取消按钮
            case 17:
                ViewVisibilityUtil.setVisibility(View.GONE, new View[]{positiveButton});
                ViewVisibilityUtil.setVisibility(View.VISIBLE, new View[]{negativeButton});
                ViewVisibilityUtil.setOnClickListener(null, new View[]{positiveButton});
                ViewVisibilityUtil.setOnClickListener(this, new View[]{negativeButton});
                break;

            // 两个按钮都显示
            case 18:
                // Modes 18 and 19 change visibility only and leave the listeners as
                // bindContentView set them.
                ViewVisibilityUtil.setVisibility(View.VISIBLE, new View[]{positiveButton, negativeButton});
                break;

            // 两个按钮都隐藏
            case 19:
                // With both buttons gone, the rows are the only tap targets left in the dialog.
                ViewVisibilityUtil.setVisibility(View.GONE, new View[]{positiveButton, negativeButton});
                break;

            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Positive taps go through dismissIfAllowed and negative taps through
        // dismissIfOutsideAllowed; other ids are ignored.
        switch (v.getId()) {
            case R.id.dialog_button_positive:
                dismissIfAllowed();
                break;

            case R.id.dialog_button_negative:
                dismissIfOutsideAllowed();
                break;

            default:
                break;
        }
    }

    public PYListDialog setNegativeText(CharSequence text) {
        negativeText = text;
        return this;
    }

    public PYListDialog setNegativeTextRes(@StringRes int textRes) {
        return setNegativeText(StringUtils.getString(textRes));
    }

    public PYListDialog setNegativeTextColor(@ColorInt int color) {
        negativeTextColor = color;
        return this;
    }

    public PYListDialog setNegativeTextColorRes(@ColorRes int colorRes) {
        return setNegativeTextColor(ToastUtil.getColor(colorRes));
    }


    /**
     * A Serializable row model holding a drawable id (0 for none), a title and an id, where -1
     * means none and getId falls back to the bound position.
     */
    public static class ListItem implements Serializable {
        private final CharSequence title;
        private final int iconRes;
        private int fallbackId = -1;
        private final int id;

        public ListItem(@DrawableRes int iconResId, CharSequence title) {
            this(iconResId, title, -1);
        }

        public ListItem(@DrawableRes int iconResId, CharSequence title, int id) {
            this.iconRes = iconResId;
            this.title = title;
            // fallbackId starts equal to id; for id -1 it stays -1 until a row bind writes the
            // position.
            this.fallbackId = id;
            this.id = id == -1 ? -1 : id;
        }

        public int getIconRes() {
            return iconRes;
        }

        public CharSequence getTitle() {
            return title;
        }

        public int getId() {
            // An explicit id such as 7 is returned unchanged, whatever setFallbackId stores; only
            // id -1 uses the fallback.
            return id == -1 ? fallbackId : id;
        }

        public void setFallbackId(int fallbackId) {
            this.fallbackId = fallbackId;
        }
    }
}
