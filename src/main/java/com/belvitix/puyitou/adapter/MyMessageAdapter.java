/*
 * Load-more list adapter that shows message rows with a title, trimmed content, send time and a
 * read or unread icon, and lets callers mark rows read locally. Taps report the row position and
 * message ID to the listener set through setOnItemClickListener.
 */
package com.belvitix.puyitou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.MyMessageModel;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import java.util.List;

public class MyMessageAdapter extends LoadMoreAdapter {

    /**
     * Held by reference, not copied, so the caller's changes show after a notify call.
     */
    private List<MyMessageModel.RowsEntity> messages;
    private Context context;
    private ItemClickListener clickListener;

    public MyMessageAdapter(Context context, LoadMoreRecycleView recyclerView, List<MyMessageModel.RowsEntity> messages) {
        super(recyclerView);
        this.context = context;
        this.messages = messages;
    }

    /**
     * Changes only the local STATUS to 1, the read state, and redraws that row.
     */
    public void markAsRead(int position) {
        messages.get(position).STATUS = 1;
        notifyItemChanged(position);
    }

    public void markAllAsRead() {
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).STATUS = 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
        return new MessageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_mymsg_item, parent, false));
    }

    /**
     * Overwritten on every bind, so it refers to the last row bound, not to any particular
     * message.
     */
    public MessageViewHolder currentHolder;

    public class MessageViewHolder extends LoadMoreViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView iconView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_msg_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public void bindItemHolder(LoadMoreViewHolder holder, final int position) {

        final MyMessageModel.RowsEntity message = messages.get(position);
        currentHolder = (MessageViewHolder) holder;
        currentHolder.titleView.setText(message.TITLE);
        // formatContent must not be null, since it is trimmed before display.
        currentHolder.contentView.setText(message.formatContent.trim());
        currentHolder.timeView.setText(message.SEND_TIME);
        // STATUS 0 shows the unread icon and 1 the read icon; any other value leaves whatever icon
        // a recycled holder already had.
        switch (message.STATUS) {
            case 0:
                currentHolder.iconView.setImageResource(R.mipmap.msg_icon_no_read);
                break;
            case 1:
                currentHolder.iconView.setImageResource(R.mipmap.msg_icon_read);
                break;
        }
        currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap; position is the one captured at bind
                // time.
                clickListener.onItemClick(position, message.ID);
            }
        });
    }

    @Override
    public int getDataSize() {
        return messages.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, int msgid);
    }
}
