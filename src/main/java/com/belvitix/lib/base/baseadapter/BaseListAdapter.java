package com.belvitix.lib.base.baseadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses give the view type of an item, the
 * layout of a type and the holder of a row. Row clicks go to the listener that was set.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    protected final List<T> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public BaseListAdapter(@NonNull Context context, List<? extends T> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    protected abstract int getViewType(int position, @NonNull T data);

    protected abstract int getLayoutResId(int viewType);

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType);

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnRecyclerViewItemClickListener(SimpleOnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the items. */
    public void updateData(List<? extends T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds the items of the next page after the present ones. */
    public void addMore(List<? extends T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Removes the item, if present, and redraws the list. */
    public void remove(T item) {
        if (datas.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position, datas.get(position));
    }

    /** Row clicks go to the listener; a holder that sets its own click listener on the row replaces it. */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // a type without a layout (0) gets no inflated row: its holder builds its own view
        int layoutResId = getLayoutResId(viewType);
        View itemView = layoutResId == 0 ? null : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = getViewHolder(parent, itemView, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder, v, pos, datas.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                listener.onItemLongClick(v, pos, datas.get(pos));
                return true;
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindData(datas.get(position), position);
    }
}
