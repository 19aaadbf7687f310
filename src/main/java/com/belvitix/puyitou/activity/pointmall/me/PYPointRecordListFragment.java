/*
 * Shows the user's point balance and a paged list of point change records, all fetched through one
 * PointRecordListRequest. initViews builds the request and the adapter first. It then wires the
 * pull list so that both pull-to-refresh and scroll-to-bottom ask the request for the page number
 * the list supplies, and starts a refresh. The request callback writes the balance and then,
 * depending on whether the response is silent, either replaces the adapter rows or appends to
 * them. Its onFinish ends the list's refreshing state.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.PointRecordListInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointRecordListRequest;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * @描述 我的-积分记录列表
 */

public class PYPointRecordListFragment extends BaseFragment {

    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_point_rule)
    TextView mTvPointRule;
    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;

    public static PYPointRecordListFragment newInstance(Bundle bundle) {
        PYPointRecordListFragment fragment = new PYPointRecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_record_list;
    }

    /**
     * Left empty because loading is started by autoRefresh at the end of initViews.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        FontManager.getInstance().applyFont(mTvPoint);
        // The request must exist before the refresh listener and autoRefresh below, since both
        // lead to startPage calls on it.
        initRecordRequest();
        // The null check keeps an existing adapter and its rows if initViews runs again on the
        // same fragment instance.
        if (pointRecordAdapter == null) {
            pointRecordAdapter = new PointRecordAdapter(getContext());
        }
        mRvContent.setAdapter(pointRecordAdapter);
        // Both directions just forward the list's page number; the callback tells a further page
        // from a first load by the response's silent flag, not by which listener fired.
        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int pageNum, int pageSize) {
                recordRequest.startPage(pageNum);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int pageNum, int pageSize) {
                recordRequest.startPage(pageNum);
            }
        });
        // This refresh is the only load the fragment starts on its own.
        mRvContent.autoRefresh();
    }

    /**
     * Created once in initRecordRequest and reused for every page request.
     */
    private PointRecordListRequest recordRequest;
    PointRecordAdapter pointRecordAdapter;

    private void initRecordRequest() {
        if (recordRequest == null) {
            recordRequest = new PointRecordListRequest();
            recordRequest.setCallback(new RequestCallback<PointRecordListInfo>() {
                @Override
                public void onSuccess(Request call, ApiResult<PointRecordListInfo> response) {
                    PointRecordListInfo info = response.getData();
                    if (info != null) {
                        mTvPoint.setText(MoneyUtils.formatMoney(info.getCurrentPoint()));
                        if (pointRecordAdapter != null) {
                            // A silent response is appended as a further page, and an empty page
                            // turns load-more off so the list stops asking for more.
                            if (response.isSilent()) {
                                if (ListUtil.isEmpty(info.getPointRecordInfos())) {
                                    mRvContent.setLoadMoreEnable(false);
                                }
                                pointRecordAdapter.addMore(info.getPointRecordInfos());
                            } else {
                                // A non-silent response replaces all rows and turns load-more back
                                // on, undoing an earlier switch-off from reaching the end of the
                                // list.
                                mRvContent.setLoadMoreEnable(true);
                                pointRecordAdapter.updateData(info.getPointRecordInfos());
                            }
                        }
                    }
                }

                @Override
                public void onFinish(Request call, @Nullable ApiResult<PointRecordListInfo> response) {
                    super.onFinish(call, response);
                    // onFinish takes a possibly null response, so stopping the indicator here
                    // rather than in onSuccess also ends the refresh when no data came back.
                    mRvContent.refreshComplete();
                }
            });
        }
    }

    /**
     * Single-type adapter: resolveViewType gives 0 for every record, so all rows use
     * item_point_record_list and are bound by PointRecordViewHolder.
     */
    class PointRecordAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object o) {
            return resolveViewType(position, (PointRecordListInfo.PointRecordInfo) o);
        }

        public PointRecordAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View convertView, int type) {
            return new PointRecordViewHolder(convertView, type);
        }

        protected int resolveViewType(int position, @NonNull PointRecordListInfo.PointRecordInfo pointRecordInfo) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int type) {
            return R.layout.item_point_record_list;
        }
    }

    private class PointRecordViewHolder extends BaseViewHolder {

        /**
         * These initializers run after the super constructor call, so the lookups search the item
         * view passed to it.
         */
        public TextView titleView = findViewById(R.id.title);
        public TextView pointView = findViewById(R.id.point);
        public TextView timeView = findViewById(R.id.time);

        @Override
        public void onBindData(Object object, int position) {
            bindRecord((PointRecordListInfo.PointRecordInfo) object, position);
        }

        public PointRecordViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        /**
         * Change type 1 shows "+" in red and type 2 shows "-" in green, so type 2 with 50 points
         * reads "-50"; any other type leaves the point view's text and color as they were.
         */
        public void bindRecord(PointRecordListInfo.PointRecordInfo recordInfo, int position) {
            titleView.setText(recordInfo.getStreamName());
            // 1: points gained, 2: points spent
            if (recordInfo.getChangeType() == 1) {
                pointView.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                pointView.setText("+" + recordInfo.getChangedPoint());
            } else if (recordInfo.getChangeType() == 2) {
                pointView.setTextColor(ToastUtil.getColor(R.color.colorTextGreen));
                pointView.setText("-" + recordInfo.getChangedPoint());
            }
            // Formats the add time with a 24-hour, second-precision pattern.
            timeView.setText(TimeUtil.format(recordInfo.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * The click is wired in the view binding class, which routes it through a debouncing listener.
     */
    @OnClick(R.id.tv_point_rule)
    void jumpToRule() {
        ActivityNavigator.openWebPage(getContext(), ServerUrls.getIntegralShopRulePageUrl());
    }
}
