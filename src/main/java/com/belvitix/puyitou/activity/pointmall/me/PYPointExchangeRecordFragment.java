/*
 * Lists the user's point exchange records in a pull-to-refresh list and opens the detail screen
 * for a tapped record by its serial number. initViews sets up one shared PointExchangeListRequest,
 * the RecordAdapter and the scroll listener, then starts an automatic refresh. loadNetData does
 * nothing, so all loading goes through that request. Pulling at the top and reaching the bottom
 * both call startPage with the state the list reports, and the callback either replaces or appends
 * rows depending on whether the result is marked silent.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.PointExchangeListInfo;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointExchangeListRequest;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 兑换记录Fragment
 */
public class PYPointExchangeRecordFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;
    /**
     * Shared by both scroll callbacks and created once by ensureRequest.
     */
    private PointExchangeListRequest request;
    /**
     * Read by the request callback, which skips all list updates while it is null.
     */
    RecordAdapter adapter;

    public static PYPointExchangeRecordFragment newInstance(Bundle bundle) {
        PYPointExchangeRecordFragment fragment = new PYPointExchangeRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_exchange_record;
    }

    @Override
    protected void initViews() {
        // Must run before the listener below is set, since both callbacks call request.startPage
        // without a null check.
        ensureRequest();
        adapter = new RecordAdapter(getContext());
        mRvContent.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<PointExchangeListInfo>() {
            @Override
            public void onItemClick(View view, int position, PointExchangeListInfo data) {
                // Rows with null data do nothing when tapped.
                if (data != null) {
                    ActivityNavigator.openPointExchangeDetail(PYPointExchangeRecordFragment.this.getContext(), data.getSerialNumber());
                }
            }
        });
        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout ptr, RecyclerView recyclerView, int state, int lastVisiblePosition) {
                // The state reported by the list widget is passed through unchanged for both
                // directions.
                request.startPage(state);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout ptr, RecyclerView recyclerView, int state, int lastVisiblePosition) {
                request.startPage(state);
            }
        });
        // Starts the first load through the refresh listener set above.
        mRvContent.autoRefresh();
    }

    @Override
    protected void loadNetData() {

    }

    private void ensureRequest() {
        if (request == null) {
            request = new PointExchangeListRequest();
            request.setCallback(new RequestCallback<PointExchangeListInfo>() {
                @Override
                public void onSuccess(Request call, ApiResult<PointExchangeListInfo> result) {
                    if (adapter != null) {
                        // Silent results are appended as the next page, and an empty page turns
                        // load-more off. Other results replace all rows and turn load-more back
                        // on.
                        if (result.isSilent()) {
                            if (ListUtil.isEmpty(result.getList())) {
                                mRvContent.setLoadMoreEnable(false);
                            }
                            adapter.addMore(result.getList());
                        } else {
                            mRvContent.setLoadMoreEnable(true);
                            adapter.updateData(result.getList());
                        }
                    }
                }

                @Override
                public void onFinish(Request call, @Nullable ApiResult<PointExchangeListInfo> result) {
                    // The result may be null here; the indicator is stopped either way.
                    mRvContent.refreshComplete();
                }
            });
        }
    }

    /**
     * Starts empty; rows arrive only through updateData and addMore in the request callback.
     */
    class RecordAdapter extends BaseListAdapter {

        public RecordAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_point_exchange_record;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup viewGroup, View view, int viewType) {
            return new RecordViewHolder(view, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return 0;
        }
    }

    private class RecordViewHolder extends BaseViewHolder {
        ImageView cornerView;
        TextView titleView;
        TextView timeView;

        public RecordViewHolder(View item, int viewType) {
            super(item, viewType);
            cornerView = findViewById(R.id.iv_corner);
            titleView = findViewById(R.id.title);
            timeView = findViewById(R.id.time);
        }

        @Override
        public void onBindData(Object data, int position) {
            PointExchangeListInfo info = (PointExchangeListInfo) data;
            bind(info, position);
        }

        public void bind(PointExchangeListInfo info, int position) {
            // The corner image is shown only when the apply status equals 1.
            ViewVisibilityUtil.setVisibility(info.getApplyStatus() == 1 ? View.VISIBLE : View.GONE, cornerView);
            // For example, a goods name "Card" with an exchange count of 2 gives "Card x2".
            titleView.setText(info.getGoodsName() + " x" + info.getExchangeCount());
            // Joins the activity title, a fixed label and the apply date into one line.
            timeView.setText(info.getActivityTitle() + "·积分兑换 " + info.getApplyDate());
        }
    }
}
