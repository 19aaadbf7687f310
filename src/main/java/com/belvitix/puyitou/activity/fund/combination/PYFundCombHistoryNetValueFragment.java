/*
 * Lists the history of a fund combination's net values, page by page, for the group code and name
 * passed in the arguments. initViews puts the group name in the title, attaches a NetValueAdapter,
 * and sets a refresh listener whose pulls at the start or the bottom of the list both call
 * loadData. loadData reuses one FundCombHistoryNavRequest: it sets the group code and page number,
 * then starts it. The request's callback replaces or extends the adapter's list and then ends the
 * refresh. Each row shows the date, the net value and the daily change on an alternating
 * background.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.FundCombHistoryNetValueInfo;
import com.belvitix.puyitou.net.http.newrequest.combination.FundCombHistoryNavRequest;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PYFundCombHistoryNetValueFragment extends BaseFragment {
    @BindView(R.id.rv_content) PYPullRecyclerView mRvContent;

    /**
     * The group code is sent with every request; the name is used only for the title.
     */
    String fundGroupCode;
    String fundGroupName;

    /**
     * Created once and kept across later calls to initViews, so a rebuilt view is given the rows
     * that were already loaded.
     */
    NetValueAdapter adapter;
    /**
     * Built on the first loadData call and reused after that, so its callback is attached only
     * once.
     */
    FundCombHistoryNavRequest netValueRequest;

    public static PYFundCombHistoryNetValueFragment newInstance(Bundle arguments) {
        PYFundCombHistoryNetValueFragment fragment = new PYFundCombHistoryNetValueFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createArguments(String fundGroupCode, String fundGroupName) {
        Bundle result = new Bundle();
        result.putString("fundGroupCode", fundGroupCode);
        result.putString("fundGroupName", fundGroupName);
        return result;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        this.fundGroupCode = arguments.getString("fundGroupCode");
        this.fundGroupName = arguments.getString("fundGroupName");

        // TextUtils.isEmpty is true for both null and empty text, so a missing or empty code or
        // name leaves the screen.
        if(TextUtils.isEmpty(fundGroupCode) || TextUtils.isEmpty(fundGroupName)) {
            back();
        }
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_comb_history_netvalue;
    }

    /**
     * Left empty because loading is driven by the refresh listener set up in initViews.
     */
    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        setTitleText(StringUtils.getString(R.string.fund_comb_net_value_title, fundGroupName));
        // The adapter is created only when none exists yet, so loaded rows survive the view being
        // rebuilt.
        if(adapter == null) {
            adapter = new NetValueAdapter(getContext());
        }
        mRvContent.setAdapter(adapter);
        // A pull at the top and a scroll to the bottom both go through loadData, and the position
        // the list reports becomes the page number.
        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int position, int firstVisibility) {
                loadData(position, firstVisibility);
            }

            @Override public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int position, int firstVisibility) {
                loadData(position, firstVisibility);
            }
        });
        // Starts a refresh immediately so the first page loads without the user having to pull.
        mRvContent.autoRefresh();
    }

    /**
     * Because the request object is reused, the group code and page are set again before every
     * start.
     */
    void loadData(int position, int first) {
        if(netValueRequest == null) {
            netValueRequest = new FundCombHistoryNavRequest();
            netValueRequest.setCallback(new RequestCallback<FundCombHistoryNetValueInfo>() {
                @Override
                public void onSuccess(Request call, ApiResult<FundCombHistoryNetValueInfo> response) {
                    // Guards against a response arriving while no adapter exists.
                    if(adapter == null) {
                        return;
                    }
                    // a fresh load replaces the list, a further page is appended
                    if(!response.isSilent()) {
                        adapter.updateData(response.getList());
                    }else {
                        adapter.addMore(response.getList());
                    }
                    // Either way the list is told whether more pages can load: the load-more row
                    // stays only after a full page.
                    mRvContent.setLoadMoreEnable(response.getList());
                }

                // The refresh indicator is stopped here rather than in onSuccess, so it also stops
                // when the response is null.
                @Override
                public void onFinish(Request call, @Nullable ApiResult<FundCombHistoryNetValueInfo> response) {
                    super.onFinish(call, response);
                    mRvContent.refreshComplete();
                }
            });
        }
        netValueRequest.setGroupCode(fundGroupCode);
        netValueRequest.setPageNo(position);
        netValueRequest.start();
    }

    /**
     * Shows FundCombHistoryNetValueInfo rows with a single view type and layout; every item must
     * be of that class, because getViewType and onBindData both cast to it.
     */
    static class NetValueAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return resolveViewType(position, (FundCombHistoryNetValueInfo) data);
        }

        public NetValueAdapter(@NonNull Context context) {
            super(context);
        }

        /**
         * Always returns 0; a subclass can override it to add view types, and getLayoutResId and
         * getViewHolder would then receive those types.
         */
        protected int resolveViewType(int position, @NonNull FundCombHistoryNetValueInfo info) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_fund_comb_net_value_item;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup root, View convertView, int viewType) {
            return new NetValueViewHolder(convertView, viewType);
        }

        public static class NetValueViewHolder extends BaseViewHolder {

            /**
             * These colours are resolved once, when the holder class is first used, and are shared
             * by all rows.
             */
            static final int listGrayColor = ToastUtil.getColor(R.color.color_list_gray);
            static final int colorRed = ToastUtil.getColor(R.color.colorTextRed);
            static final int colorGreen = ToastUtil.getColor(R.color.colorTextGreen);

            TextView dateView;
            TextView netValueView;
            TextView dayIncreaseView;

            public NetValueViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                dateView = (TextView) findViewById(R.id.tv_date);
                netValueView = (TextView) findViewById(R.id.tv_net_value);
                dayIncreaseView = (TextView) findViewById(R.id.tv_day_increase);
                // Only the two numeric views get this font; the date keeps the font from the
                // layout.
                FontManager.getInstance().applyFonts(netValueView, dayIncreaseView);
            }

            @Override
            public void onBindData(Object data, int position) {
                bind((FundCombHistoryNetValueInfo) data, position);
            }

            public void bind(FundCombHistoryNetValueInfo item, int position) {
                dateView.setText(item.getGROUPNAVDATE());
                netValueView.setText(MoneyUtils.formatNetValue(item.getGROUPNAVVALUE()));
                // The daily change is scaled to a percentage before formatting, so 0.0125 becomes
                // 1.25; the colour on the next line is chosen from the unscaled value.
                dayIncreaseView.setText(StringUtils.formatNumber(item.getINCREASEDAY() * 100.0, MoneyUtils.RATE_FORMAT, false));
                dayIncreaseView.setTextColor(FundUtil.getProfitColor(item.getINCREASEDAY()));
                // Row 0 is white, row 1 is list grey, and so on in turn; because both branches set
                // a colour, a recycled view never keeps the previous row's background.
                itemView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : listGrayColor);
            }
        }
    }
}
