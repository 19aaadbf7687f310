/*
 * Shows a string array as a single-choice drop-down list under an anchor view and reports which
 * row was tapped. The constructor fills a ListView adapter, wires row clicks and the dismiss
 * listener, and registers onBeforeShow, which restarts the list's layout animation on every
 * showing. showAt stores the highlighted index and offsets the popup by the anchor's height before
 * showing it. Because it is an inner class, the adapter reads selectedIndex at bind time to color
 * that one row. A tap calls onItemSelected and then dismiss(), and the dismiss listener then calls
 * onDismiss2. So a selection produces both callbacks, in that order.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseAdapter;
import com.belvitix.lib.base.baseadapter.ItemViewHolder;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简单的下拉列表
 */
public class DropListPopup extends razerdp.basepopup.BasePopupWindow implements razerdp.basepopup.BasePopupWindow.OnBeforeShowCallback {
    /**
     * Same view as the animated view returned by initAnimaView(). It is kept so onBeforeShow can
     * restart its layout animation.
     */
    private ListView listView;
    /**
     * Read at click and dismiss time, so a listener set after construction still receives both
     * callbacks.
     */
    private ItemSelectListener listener;
    /**
     * Read by ListAdapter.bindHolder for each bound row and compared against the row position.
     */
    private int selectedIndex;

    public DropListPopup(Activity context, String[] items) {
        super(context);
        // Looked up right after super(context), which relies on the base constructor having
        // already built the view from onCreatePopupView().
        listView = (ListView) findViewById(R.id.list_view);
        final List<String> datas = new ArrayList<>();
        // A null array gives an empty list and no rows. Duplicate strings become separate rows
        // with their own positions.
        if (items != null) {
            datas.addAll(Arrays.asList(items));
        }
        listView.setAdapter(new ListAdapter(context, datas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The listener gets the position before dismiss() runs. dismiss() runs whether or not a
                // listener is set.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });

        setOnBeforeShowCallback(this);
        // Runs on every dismissal, whether it comes from a row tap or a tap on the popup view. So
        // onDismiss2 also follows each onItemSelected.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss2();
                }
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_drop_list);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.list_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.pop_menu_show);
    }

    @Override
    protected Animation initExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.pop_menu_hide);
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view counts as the click-to-dismiss area.
        return getPopupWindowView();
    }

    /**
     * The index is stored before showPopupWindow(anchorView), so rows bound for this showing use it. Until
     * showAt is called the index is 0, which marks the first row. A value outside 0..count-1 marks
     * no row. setOffsetY() gets the anchor's height only for a non-null anchor, but
     * showPopupWindow(anchorView) is called even when it is null.
     */
    public void showAt(View anchorView, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (anchorView != null) {
            // For example, an anchor 48 px tall sets a vertical offset of 48.
            setOffsetY(anchorView.getHeight());
        }
        showPopupWindow(anchorView);
    }

    @Override
    public boolean onBeforeShow(View parent, View child, boolean match) {
        // Restarting the layout animation here makes rows animate in each time, not only on the
        // first showing.
        if (listView != null) {
            listView.startLayoutAnimation();
        }
        // Returning true lets the showing go ahead.
        return true;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        /**
         * Receives the ListView position, which is the index into the array given to the
         * constructor.
         */
        void onItemSelected(int index);

        void onDismiss2();
    }

    class ListAdapter extends BaseAdapter<String, ListAdapter.ItemHolder> {
        class ItemHolder implements ItemViewHolder {
            private TextView textView;

            @Override
            public void bindViews(View view) {
                this.textView = (TextView) view.findViewById(R.id.text);
            }
        }

        public ListAdapter(Context context, @Nullable List<String> items) {
            super(context, items);
        }

        @Override
        public ItemViewHolder createHolder(int viewType) {
            return new ItemHolder();
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.layout_pop_item;
        }

        @Override
        public void bindHolder(int position, String data, ItemViewHolder holder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // For example, after showAt(anchor, 2), only the row at position 2 gets
            // colorPrimaryDark and every other row gets color_black1. Both branches set a color,
            // so a reused row view cannot keep the highlight.
            if (position == selectedIndex) {
                itemHolder.textView.setTextColor(ToastUtil.getColor(R.color.colorPrimaryDark));
            } else {
                itemHolder.textView.setTextColor(ToastUtil.getColor(R.color.color_black1));
            }
            itemHolder.textView.setText(data);
        }
    }
}
