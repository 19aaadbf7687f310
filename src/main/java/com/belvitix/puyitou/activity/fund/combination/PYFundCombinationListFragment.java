/*
 * Shows a pull-to-refresh list of fund combinations, loaded page by page from the server.
 * initViews creates the adapter once, attaches it, and sets a listener that calls loadCombinations
 * with the section number the list widget reports at either end. It then starts a refresh right
 * away. loadCombinations reuses one CombinationListRequest and changes only its page number before
 * each start; its shared callback passes results to the adapter and stops the refresh indicator.
 * The nested view holder fills each row from a Combinations item and opens that group's detail
 * screen when its button is tapped.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.lib.widget.imageview.RoundedImageView;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.Combinations;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationListRequest;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PYFundCombinationListFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    PYPullRecyclerView mRvContent;

    public static PYFundCombinationListFragment newInstance() {
        PYFundCombinationListFragment fragment = new PYFundCombinationListFragment();
        return fragment;
    }

    /**
     * The adapter is kept across initViews calls, so a rebuilt view gets the same adapter back
     * with its rows intact.
     */
    FundCombinationAdapter adapter;
    /**
     * The request is created on the first load and reused for every page after that, so only one
     * callback is ever registered.
     */
    CombinationListRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_plan_group_list;
    }

    @Override
    protected void initViews() {
        if (adapter == null) {
            adapter = new FundCombinationAdapter(getContext());
        }
        mRvContent.setAdapter(adapter);

        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int section, int position) {
                loadCombinations(section);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int section, int position) {
                loadCombinations(section);
            }

        });
        // Starts a refresh as soon as the views are set up.
        mRvContent.autoRefresh();
    }

    void loadCombinations(int pageNo) {
        if (request == null) {
            // The page given here is only a starting value: setPageNo replaces it before every
            // start.
            request = new CombinationListRequest(0);
            request.setCallback(new RequestCallback<Combinations>() {
                @Override
                public void onSuccess(Request call, ApiResult<Combinations> res) {
                    if (adapter != null) {
                        // A non-silent result replaces all rows. A silent result is appended.
                        if (!res.isSilent()) {
                            adapter.updateData(res.getList());
                        } else {
                            adapter.addMore(res.getList());
                        }
                        // Either way the list is told whether more pages can load: the load-more
                        // row stays only after a full page.
                        mRvContent.setLoadMoreEnable(res.getList());
                    }
                }

                @Override
                public void onFinish(Request call, @Nullable ApiResult<Combinations> result) {
                    super.onFinish(call, result);
                    mRvContent.refreshComplete();
                }
            });
        }
        // The same request object is shared, so each call replaces the page number that the last
        // call left in it.
        request.setPageNo(pageNo);
        request.start();
    }

    @Override
    protected void loadNetData() {
    }

    /**
     * Every row uses one view type and one layout, and each data item is cast to Combinations, so
     * the list must hold only that type.
     */
    class FundCombinationAdapter extends BaseListAdapter {

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return viewTypeOf(position, (Combinations) data);
        }

        public FundCombinationAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_list_fund_group;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup itemView, View rootView, int viewType) {
            return new FundCombinationAdapter.FundCombinationViewHolder(rootView, viewType);
        }

        protected int viewTypeOf(int position, @NonNull Combinations data) {
            // Always 0, which matches the single layout returned by getLayoutResId.
            return 0;
        }

        class FundCombinationViewHolder extends BaseViewHolder {
            /**
             * Field initializers run after the BaseViewHolder constructor has received the root
             * view, so each lookup happens once per holder, against that root.
             */
            RoundedImageView coverImage = (RoundedImageView) findViewById(R.id.iv_cover);
            TextView groupTitle = (TextView) findViewById(R.id.tv_fund_group_title);
            TextView riskLevel = (TextView) findViewById(R.id.tv_fund_risk_level);
            TextView tips = (TextView) findViewById(R.id.tv_fund_tips);
            TextView halfYearIncome = (TextView) findViewById(R.id.tv_half_year_income);
            TextView riskPreference = (TextView) findViewById(R.id.tv_risk_perference);
            TextView amountStart = (TextView) findViewById(R.id.tv_amount_start);
            Button detailButton = (Button) findViewById(R.id.btn_detail);

            @Override
            public void onBindData(Object dd, int position) {
                bindCombination((Combinations) dd, position);
            }

            public FundCombinationViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
            }

            public void bindCombination(final Combinations combinations, int position) {
                setGroupIcon(combinations);
                groupTitle.setText(combinations.getGroupName());
                setRiskLevel(combinations.getRiskType());
                tips.setText(combinations.getGroupBriefInfo());
                // The interval profit is multiplied by 100 before formatting, so 0.1234 becomes
                // 12.34, and the same scaled value picks the colour below.
                String profit = StringUtils.formatNumber(combinations.getIntervalProfit() * 100, MoneyUtils.DECIMAL_FORMAT, true);
                // The interval name goes on the first line and the profit on the second; only the
                // profit text is coloured and enlarged.
                MultiSpanUtil.create(combinations.getIntervalName() + "\n" + profit)
                        .select(profit) //盈利数值
                        .color(FundUtil.getProfitColor(combinations.getIntervalProfit() * 100))
                        .textSize(16)
                        .into(halfYearIncome);
                // safeString keeps a null crowd brief out of the text, and the span selects that
                // brief plus a fixed suffix within the text built from the resource string.
                String riskText = StringUtils.safeString(combinations.getSuitCrowdBrief());
                MultiSpanUtil.create(R.string.fund_group_risk_perference, riskText)
                        .select(riskText + "及以上")
                        .colorRes(R.color.color_black1)
                        .textSize(16)
                        .into(riskPreference);//风险偏好
                amountStart.setText(StringUtils.getString(R.string.fund_group_min_buy_amount, new Object[]{MoneyUtils.formatMoney(combinations.getMinInvestAmount())}));
                // Each bind sets a new listener that replaces the previous item's listener and
                // captures this row's item, so a tap opens the detail for this group's name and
                // code.
                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityNavigator.openFundCombination(getContext(), 296, PYFundCombDetailFragment.buildArguments(combinations.getGroupName(), combinations.getGroupCode()));
                    }
                });
            }

            private void setGroupIcon(Combinations combinations) {
                String choseName = combinations.getGroupName();
                // The icon is picked by exact group name; a name that matches none of the three
                // leaves the image view as it was.
                if (TextUtils.equals(choseName, "种子计划")) {
                    coverImage.setImageResource(R.mipmap.ic_seeds);
                } else if (TextUtils.equals(choseName, "挖财计划")) {
                    coverImage.setImageResource(R.mipmap.ic_dig_wealth);
                } else if (TextUtils.equals(choseName, "蓝图计划")) {
                    coverImage.setImageResource(R.mipmap.ic_blueprint);
                }
            }

            private void setRiskLevel(int riskCode) {
                int stringColor;
                int stringBg;
                // Codes below 3 get blue, exactly 3 gets green, and anything above 3 gets yellow;
                // for example, 2 is blue and 5 is yellow.
                if (riskCode < 3) {
                    stringColor = ToastUtil.getColor(R.color.colorBlue);
                    stringBg = R.drawable.bg_blue_round_stroke;
                } else if (riskCode == 3) {
                    stringColor = ToastUtil.getColor(R.color.colorTextGreen);
                    stringBg = R.drawable.bg_green_round_stroke;
                } else {
                    stringColor = ToastUtil.getColor(R.color.color_point_yellow);
                    stringBg = R.drawable.bg_yellow_round_stroke;
                }

                riskLevel.setTextColor(stringColor);
                riskLevel.setBackgroundResource(stringBg);
                // The label is FundUtil's name for the code, passed as a string, so the label, its
                // colour and its background all come from the same riskCode.
                riskLevel.setText(StringUtils.getString(R.string.fund_group_list_risk_level, new Object[]{FundUtil.getRiskLevelTypeName(String.valueOf(riskCode))}));
            }
        }
    }
}
