/*
 * Adapter for one level of the selector. It shows each SelectItem's name in a single row layout
 * and puts a check mark on the row whose id matches the item at the stored selected position. Each
 * holder's onBindData casts its row data to SelectItem and hands it to bindItem.
 */
package com.belvitix.puyitou.widget.selector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.puyitou.R;

import java.util.List;

public class SelectAdapter extends BaseListAdapter {

    /**
     * This is -1 for no selection, otherwise an index into this adapter's own list. Any value
     * other than -1 must be a valid index there, because bindItem reads datas at it.
     */
    private int selectedPosition = -1;

    @Override
    protected int getViewType(int position, @NonNull Object data) {
        return resolveViewType(position, (SelectItem) data);
    }

    public SelectAdapter(@NonNull Context context, @NonNull List dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view, viewType);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * This always returns 0, so every row has one view type and uses the one layout from
     * getLayoutResId.
     */
    protected int resolveViewType(int position, @NonNull SelectItem item) {
        return 0;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_selector;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.imageViewCheckMark) ImageView mImageView;
        @BindView(R.id.textView) TextView mTextView;

        @Override
        public void onBindData(Object data, int position) {
            bindItem((SelectItem) data, position);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(SelectItem item, int position) {
            mTextView.setText(item.getName());
            // The selected item is compared by id, not by position
            boolean shouldSelect = selectedPosition != -1
                    && ((SelectItem) datas.get(selectedPosition)).getId() == item.getId();

            // The picked row gets disabled text and a visible check mark. Other rows use GONE, so
            // the mark takes no space.
            mTextView.setEnabled(!shouldSelect);
            mImageView.setVisibility(shouldSelect ? View.VISIBLE : View.GONE);
        }
    }
}
