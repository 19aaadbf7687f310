/*
 * Shows a paged list of selected funds beneath a banner of fund topics. initViews builds the
 * adapter over the funds list, wires load-more to advance the page and fetch again, and starts the
 * first fund and topic requests after a short delay. Each network callback returns early once the
 * fragment is detached; otherwise showFunds fills the shared list or showTopics fills the banner.
 * ListAdapter reads the same ArrayList instance that the fragment edits, so a notify after each
 * change is enough to refresh it. Visibility changes start and stop the banner's auto scroll.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.Fund;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.widget.banner.PYBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选基金列表fragment
 */
public class PYFundSelectionListFragment extends BaseFundFragment {

    /**
     * This same list instance is handed to ListAdapter. It is cleared and appended in place and
     * never reassigned after initViews, so the adapter always sees the current rows.
     */
    private ArrayList<Fund> funds;
    /**
     * Replaced by a new list on every showTopics. The banner adapter's getData reads this field,
     * so it always serves the latest list.
     */
    ArrayList<FundTopic> topics;
    private ListAdapter adapter;
    /**
     * One-based page index sent to getAllFundsPage. It starts at 1 and only grows, by one on each
     * load-more.
     */
    private int page = 1;

    @BindView(R.id.top_banner) PYBanner mPYBanner;
    @BindView(R.id.list_view) LoadMoreRecycleView listView;
    @BindView(android.R.id.empty) TextView emptyView;
    /**
     * Created on the first non-empty topics response and reused for later ones.
     */
    private PYBanner.BannerAdapter<FundTopic> bannerAdapter;

    public static PYFundSelectionListFragment newInstance() {
        PYFundSelectionListFragment fragment = new PYFundSelectionListFragment();
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_fund_selection_list;
    }

    @Override protected void onGetArguments(@NonNull Bundle arguments) {

    }

    @Override protected void onNoArguments() {

    }

    @Override protected void initViews() {
        // As a tab of the fund list page (279) the page's own title bar stands above it.
        if (getParentFragment() != null && mTitleBarView != null) mTitleBarView.setVisibility(View.GONE);
        // Must exist before the adapter is built, because the adapter keeps this reference rather
        // than a copy.
        funds = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), listView, funds, new ListAdapter.OnFundClickListener() {
            @Override public void onFundClick(Fund fund) {
                ActivityNavigator.openFundDetail(getActivity(), fund.getFund_code());
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin));
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // The page is advanced before fetching, so showFunds sees a page above 1 and
                // appends instead of clearing.
                page++;
                loadFunds();
            }
        });
        listView.setEmptyView(emptyView);
        // Loading text shown while the first request runs; the fund request's onComplete swaps it
        // for the empty message.
        emptyView.setText(R.string.list_view_loading);
        // Both requests start 300 ms after the views are set up, funds first. Each result is
        // applied on its own whenever it arrives, in either order.
        rootView.postDelayed(new Runnable() {
            @Override public void run() {
                loadFunds();
                loadTopics();
            }
        }, 300);

    }

    private void loadTopics() {
        // After detach the handlers return without touching views. Unlike the fund request,
        // completion changes nothing here.
        addRequest(RequestFactory.getInstance().getFundTopics(new ResultCallback<ArrayList<FundTopic>>() {
            @Override public void onSuccess(ArrayList<FundTopic> response) {
                if (isFragmentDetach()) return;
                showTopics(response);
            }

            @Override public void onFailure(int code, String errorMessage) {
                if (isFragmentDetach()) return;
                onHttpError(code, errorMessage);
            }

            @Override public void onComplete() {

            }
        }));
    }

    private void showTopics(ArrayList<FundTopic> response) {
        topics = new ArrayList<>();
        // A null or empty response hides the banner and leaves topics as an empty list.
        if (response != null && response.size() > 0) {
            topics.addAll(response);
            // The first non-empty response creates and attaches the adapter; later ones only push
            // the new list through updateData.
            if (bannerAdapter == null) {
                bannerAdapter = new PYBanner.BannerAdapter<FundTopic>() {

                    @Override public List<FundTopic> getData() {
                        return topics;
                    }

                    // Reuses the old page view when one is given; otherwise it inflates the item
                    // layout at match-parent size (-1 in both directions). The scale type is
                    // forced on every call, so reused views are covered too.
                    @Override public View getView(Context mContext, ViewGroup container, View old, int position) {
                        final FundTopic topic = topics.get(position);

                        View res = old;
                        if (res == null) {
                            res = View.inflate(mContext, R.layout.item_banner_layout, null);
                            res.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        }
                        ImageView imageView = res.findViewById(R.id.iv_product);
                        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP){
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        TextView textView = res.findViewById(R.id.tv_product);

                        // The same default banner resource is passed for both drawable arguments,
                        // and the image path is resolved to a full URL first.
                        ImageLoader.INSTANCE.load(imageView,
                                ServerUrls.resolveUrl(topic.getPIC_PATH()),
                                R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);

                        // Builds a two-line caption of name then sub name, with the sub name text
                        // set to size 14. For example, name "A" and sub name "B" give "A\nB",
                        // where only "B" is at size 14.
                        MultiSpanUtil.SpanBuilder spanBuilder = MultiSpanUtil.create(topic.getTHEME_NAME() + "\n" + topic.getTHEME_SUB_NAME())
                                .select(topic.getTHEME_SUB_NAME()).textSize(14);

                        spanBuilder.into(textView);

                        // The listener captures this position's topic and is set on every call, so
                        // a reused view opens the topic it now shows.
                        res.setOnClickListener(new View.OnClickListener() {
                            @Override @Instrumented public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ActivityNavigator.openFundNewProduct(getActivity(), topic);
                            }
                        });

                        return res;
                    }
                };
                mPYBanner.setAdapter(bannerAdapter);
            }else{
                mPYBanner.updateData(topics);
            }
            mPYBanner.setVisibility(View.VISIBLE);
        }else{
            mPYBanner.setVisibility(View.GONE);
        }
    }

    private void loadFunds() {
        // Requests 10 funds per page. This must match the ">= 10" test in showFunds, which decides
        // whether more pages exist.
        addRequest(RequestFactory.getInstance().getAllFundsPage(page, 10, new ResultCallback<ArrayList<Fund>>() {
            @Override public void onSuccess(ArrayList<Fund> response) {
                if (isFragmentDetach()) return;
                showFunds(response);
            }

            @Override public void onFailure(int code, String errorMessage) {
                if (isFragmentDetach()) return;
                onHttpError(code, errorMessage);
            }

            @Override public void onComplete() {
                // Once the request completes, the loading text gives way to the empty message, so
                // an empty list no longer reads as loading.
                if (isFragmentDetach()) return;
                emptyView.setText(R.string.list_view_empty);
            }
        }));
    }

    private void showFunds(ArrayList<Fund> response) {
        // Page 1 replaces the contents; any later page appends to them.
        if (page == 1) {
            funds.clear();
        }

        if (response != null && response.size() > 0) {
            funds.addAll(response);
            // Only a full page keeps load-more on. For example, 10 results enable it, while 7 or 0
            // results turn it off.
            listView.setLoadMoreEnable(response.size() >= 10);
        } else {
            listView.setLoadMoreEnable(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override protected void loadNetData() {

    }

    @Override protected String getPageName() {
        return "精选基金列表";
    }

    @Override public void onFragmentVisible(boolean visible) {
        LogHelper.log(16, TAG,"当前fragment处于是否可视  >>>  " + visible);

        // The banner field is null before the views are bound, so visibility events that arrive
        // early are only logged and passed on.
        if (mPYBanner != null) {
            if (visible) {
                mPYBanner.startAutoScroll();
            } else {
                mPYBanner.stopAutoScroll();
            }
        }

        super.onFragmentVisible(visible);
    }

    /**
     * Renders fund rows for LoadMoreRecycleView. createItemHolder and bindItemHolder supply the
     * rows, and getDataSize reports how many there are from the fragment's shared list.
     */
    static class ListAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private OnFundClickListener clickListener;
        private ArrayList<Fund> funds;

        public ListAdapter(Context context, @NonNull LoadMoreRecycleView parent, ArrayList<Fund> funds, OnFundClickListener listener) {
            super(parent);
            this.funds = funds;
            inflater = LayoutInflater.from(context);
            clickListener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            // Indexes funds by the holder's adapter position, not by the position argument.
            final Fund fund = funds.get(viewHolder.getAdapterPosition());

            Context mContext = inflater.getContext();
            viewHolder.tvName.setText(mContext.getString(R.string.fund_item_name,
                    fund.getShort_name(), fund.getFund_code()));

            String strRatio6month;
            // Only a ratio strictly above zero uses the payback string; zero or a negative ratio
            // uses the down variant. For example, 1.25 gives payback and 0.0 gives down.
            if (MoneyUtils.isGreaterThan(fund.getRatio6month(), 0.0)) {
                strRatio6month = mContext.getString(R.string.fund_item_payback, MoneyUtils.format(fund.getRatio6month()));
            } else {
                strRatio6month = mContext.getString(R.string.fund_item_payback_down, MoneyUtils.format(fund.getRatio6month()));
            }

            // The formatted strings are parsed as HTML, so any markup in the string resources is
            // rendered as styling.
            viewHolder.tvPayback.setText(Html.fromHtml(strRatio6month));


            String strNetValue = mContext.getString(R.string.fund_item_net_value,
                    MoneyUtils.formatNetValue(fund.getNet_value()));
            viewHolder.tvNetValue.setText(Html.fromHtml(strNetValue));

            viewHolder.tvIntro.setText(fund.getSelected_reasons());
            viewHolder.tvType.setText(FundUtil.getFundTypeName(mContext, fund.getStyle_level_one()));

            // tvRate4 is shown only when the level-one style is not 4 and the discount string is
            // not empty. With style 4 it stays hidden even when a discount exists, because the
            // else branch below sets text but never restores visibility.
            viewHolder.tvRate4.setVisibility(fund.getStyle_level_one() == 4
                    ? View.GONE : View.VISIBLE);

            String strDiscount = FundUtil.formatRateTenfold(fund.getDiscount());

            if (TextUtils.isEmpty(strDiscount)) {
                viewHolder.tvRate4.setVisibility(View.GONE);
            } else {
                viewHolder.tvRate4.setText(mContext.getString(
                        R.string.fund_discount, strDiscount));
            }

            // The listener is set again on every bind, replacing the previous one, so a recycled
            // row opens the fund it currently shows.
            if (clickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override @Instrumented public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        clickListener.onFundClick(fund);
                    }
                });
            }
        }

        class ListViewHolder extends LoadMoreViewHolder {
            @BindView(R.id.tv_name)     TextView tvName;
            @BindView(R.id.tv_payback)  TextView tvPayback;
            @BindView(R.id.tv_net_value)TextView tvNetValue;
            @BindView(R.id.tv_intro)    TextView tvIntro;
            @BindView(R.id.tv_type)     TextView tvType;
            @BindView(R.id.tv_rate_4)   TextView tvRate4;
            ListViewHolder(View itemView) {
                super(itemView);
                // Binding must come first, because applyFont needs tvPayback and tvNetValue to be
                // set.
                ButterKnife.bind(this, itemView);

                FontManager.getInstance().applyFont(tvPayback);
                FontManager.getInstance().applyFont(tvNetValue);
            }
        }

        interface OnFundClickListener {
            void onFundClick(Fund fund);
        }

        @Override
        public int getDataSize() {
            return funds.size();
        }

    }
}
