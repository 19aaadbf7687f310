package com.belvitix.lib.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items: the subclass gives the row layout, makes the row's
 * holder and binds an item into it. Rows are reused with their holder kept as the view's tag.
 */
public abstract class BaseAdapter<T, H extends ItemViewHolder> extends android.widget.BaseAdapter {
    protected final Context context;
    protected final List<T> datas = new ArrayList<>();

    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            datas.addAll(items);
        }
    }

    public abstract ItemViewHolder createHolder(int viewType);

    public abstract int getLayoutRes(int viewType);

    public abstract void bindHolder(int position, T data, ItemViewHolder holder);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            convertView = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);
            holder = createHolder(viewType);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindHolder(position, getItem(position), holder);
        return convertView;
    }
}
