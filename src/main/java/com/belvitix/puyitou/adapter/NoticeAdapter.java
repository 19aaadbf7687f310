/*
 * Load-more list adapter for notices that reuses the message row layout, hiding its icon and
 * filling in the title, content and publish date. Taps pass the row position and notice ID to the
 * listener set through setOnItemClickListener.
 */
package com.belvitix.puyitou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import java.util.List;

public class NoticeAdapter extends LoadMoreAdapter {

    /**
     * Held by reference; getDataSize reports its current size.
     */
    private List<NoticeModel.RowsEntity> notices;
    private Context context;
    private ItemClickListener clickListener;

    public NoticeAdapter(Context context, LoadMoreRecycleView recyclerView, List<NoticeModel.RowsEntity> notices) {
        super(recyclerView);
        this.context = context;
        this.notices = notices;
    }

    @Override
    public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
        return new NoticeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_mymsg_item, parent, false));
    }

    public class NoticeViewHolder extends LoadMoreViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView iconView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_msg_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public void bindItemHolder(LoadMoreViewHolder holder, final int position) {

        final NoticeModel.RowsEntity notice = notices.get(position);
        NoticeViewHolder h = (NoticeViewHolder) holder;
        h.titleView.setText(notice.TITLE);
        // Notices set no read state, so the icon from the shared layout is hidden on every bind.
        h.iconView.setVisibility(View.GONE);
        // Unlike messages, the content is shown without trimming.
        h.contentView.setText(notice.formatContent);
        h.timeView.setText(notice.PUBDATE4);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set before a tap; the notice ID goes into the parameter
                // named msgid.
                clickListener.onItemClick(position, notice.ID);
            }
        });
    }

    @Override
    public int getDataSize() {
        return notices.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Separate from the message adapter's interface of the same shape, so a listener for one
     * cannot be passed to the other.
     */
    public interface ItemClickListener {
        void onItemClick(int position, int msgid);
    }
}
