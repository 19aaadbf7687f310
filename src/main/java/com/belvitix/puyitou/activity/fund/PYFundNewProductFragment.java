/*
 * Shows one fund theme: a title and rich-text introduction, a banner image, and a list of the
 * theme's funds whose rows open the fund detail screen. newInstance puts the FundTopic in the
 * arguments bundle, and onAttach reads it back. The topic then feeds the GrowingIO naming in
 * onCreate, initViews and the share action. initViews fills in the text, hooks a scroll listener
 * that fades the header in, attaches the fund list adapter and posts the banner load for 300 ms
 * later. The adapter reads the topic's fund list directly, and ButterKnife binding gives its row
 * holder its views.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.share.ShareDialog;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.ClickToShowMoreLayout;
import com.belvitix.puyitou.widget.RatingBar;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;

public class PYFundNewProductFragment extends BaseFundFragment {
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_intro)
    ClickToShowMoreLayout tvIntro;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.view_state_bar)
    View viewStateBar;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the arguments in onAttach and null when none were set; initViews, onCreate and
     * loadBanner check for that.
     */
    private FundTopic topic;
    private ShareDialog shareHelper;

    public PYFundNewProductFragment() {
    }

    /**
     * Packs the topic into the arguments under the key that onAttach reads back, so it survives
     * the system recreating the fragment.
     */
    public static PYFundNewProductFragment newInstance(FundTopic topic) {
        PYFundNewProductFragment fragment = new PYFundNewProductFragment();
        Bundle args = new Bundle();
        args.putParcelable("topic", topic);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            topic = getArguments().getParcelable("topic");
        }
        // A new share dialog helper is built on every attach, using the attaching context.
        shareHelper = new ShareDialog(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_new_product;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {

    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected String getPageName() {
        return "基金专题页面";
    }

    @Override
    protected void initViews() {
        tvIntro.setClickTextColor(ToastUtil.getColor(R.color.color_blue_more));
        if (topic != null) {
            // The theme name and sub name are formatted into a string resource and the result is
            // parsed as HTML, so markup in the resource or in the names is rendered.
            String productIntro = getString(R.string.fund_product_intro, topic.getTHEME_NAME(), topic.getTHEME_SUB_NAME());
            tvProduct.setText(Html.fromHtml(productIntro));

            // The theme content is rendered as HTML, not shown as plain text.
            tvIntro.setText(Html.fromHtml(topic.getTHEME_CONTENT()));

            tvTitle.setText(topic.getTHEME_NAME());
        }

        setupScrollListener();

        // Vertical scrolling is turned off for this layout manager, so the list never scrolls its
        // own rows.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));

        if (topic != null) {
            // The adapter keeps the topic's fund list itself, so positions from its callbacks
            // index that same list.
            listView.setAdapter(new ListAdapter(getActivity(), topic.getFUND_LIST(), new ListAdapter.OnFundItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Row taps and invest taps both open the same fund detail screen, keyed by the
                    // fund code at the tapped position.
                    ActivityNavigator.openFundDetail(getActivity(), topic.getFUND_LIST().get(position).getFUND_CODE());
                }

                @Override
                public void onInvestClick(int position) {
                    ActivityNavigator.openFundDetail(getActivity(), topic.getFUND_LIST().get(position).getFUND_CODE());
                }
            }));
        }

        // The banner is sized and loaded 300 ms after initViews instead of inline.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        }, 300);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so topic has already been read from the arguments here.
        if (topic != null) {
            GrowingIOUtils.setFragmentIdName(this, "fund_features", topic.getTHEME_ID(), topic.getTHEME_NAME());
        }
    }

    private void loadBanner() {
        ImageView bannerView = (ImageView) rootView.findViewById(R.id.iv_product);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // The banner height is derived from the screen width alone, so every device width gives
        // one fixed banner height.
        params.height = ScreenUtil.getBannerHeight(ScreenUtil.getScreenWidth());
        bannerView.setLayoutParams(params);

        if (topic != null) {
            // The picture path is resolved to a full URL before loading, and the same default
            // banner resource is passed for both fallback arguments.
            ImageLoader.INSTANCE.load(bannerView, ServerUrls.resolveUrl(topic.getPIC_PATH()),
                    R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);
        }
    }

    /**
     * Fades in the header background, the status bar strip and the title as the page scrolls, in
     * proportion to the scroll offset against the height of the product text.
     */
    private void setupScrollListener() {
        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > 0) {
                    final float scrollX = scrollView.getScrollY();// 向下了
                    final int height = tvProduct.getHeight();// 最大高度
                    // Alpha is the scroll offset divided by the product text height, capped at
                    // 0.94. For example, 150 px against a 300 px text gives 0.5, and 400 px would
                    // give 1.33, which is cut to 0.94.
                    float alpha = scrollX / height;
                    if (alpha > 0.94f) {
                        alpha = 0.94f;
                    }
                    viewBg.setAlpha(alpha);
                    viewStateBar.setAlpha(alpha);
                    tvTitle.setAlpha(alpha);

                    // At 0.47 and below the white back and share icons stay over the faint header;
                    // above that the dark icons are used, so an alpha of 0.5 switches to dark.
                    if (alpha <= 0.47f) {
                        ibShare.setImageResource(R.mipmap.ic_share_white);
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                    } else {
                        ibShare.setImageResource(R.mipmap.ic_share);
                        btnBack.setImageResource(R.mipmap.btn_back);
                    }
                } else if (scrollView.getScrollY() == 0) {
                    viewBg.setAlpha(0);
                    viewStateBar.setAlpha(0);
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    void goBack() {
        back();
    }

    @OnClick(R.id.ib_share)
    void share() {
        // Shares the theme name and content along with a download-page URL that has UTM parameters
        // appended by GrowingIOUtils.
        String title = topic.getTHEME_NAME();
        String desc = topic.getTHEME_CONTENT();
        String url = GrowingIOUtils.appendUtmParams(ServerUrls.getShareDownloadPageUrl());
        shareHelper.showShareDialog(getActivity(), getString(R.string.share), url, title, desc, null);
    }

    /**
     * Binds each FundTopicItem to a row showing its name, a signed return line, and risk and
     * profit ratings, and forwards row and invest taps to the listener by adapter position.
     */
    static class ListAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        /**
         * Kept by reference, so getItemCount reads the list's current size.
         */
        private ArrayList<FundTopic.FundTopicItem> items;
        private OnFundItemClickListener listener;

        ListAdapter(Context context, ArrayList<FundTopic.FundTopicItem> items, OnFundItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ListViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ListViewHolder(inflater.inflate(R.layout.layout_fund_product_item, parent, false));
        }

        public void bindItem(final ListViewHolder holder, int position) {
            Context context = inflater.getContext();
            // The row is read at the holder's adapter position, not at the position argument.
            final FundTopic.FundTopicItem item = items.get(holder.getAdapterPosition());
            holder.tvName.setText(item.getFUND_NAME());

            String sylIntro;
            // A value of zero or above picks the rising text and a value below zero picks the
            // falling one; both receive the range name and the formatted value, so 0.0 takes the
            // rising string.
            if (MoneyUtils.isGreaterOrEqual(item.getINCREASE_NUM(), 0.0)) {
                sylIntro = context.getString(R.string.three_month_syl, item.getINCREASE_RANGE_NAME(),
                        MoneyUtils.format(item.getINCREASE_NUM()));
            } else {
                sylIntro = context.getString(R.string.three_month_syl_down, item.getINCREASE_RANGE_NAME(),
                        MoneyUtils.format(item.getINCREASE_NUM()));
            }
            holder.tvSyl.setText(Html.fromHtml(sylIntro));

            // The risk and profit ratings are passed straight from the item's safe and income
            // levels.
            holder.rbRisk.setRating(item.getSAFE_LEVEL());
            holder.rbProfit.setRating(item.getINCOME_LEVEL());

            // If there is no listener, the rows get no click handlers.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The position is read at click time, so it follows the row if the list
                        // has shifted since binding.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                });
                holder.btnInvest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onInvestClick(holder.getAdapterPosition());
                    }
                });
            }
        }

        interface OnFundItemClickListener {
            void onItemClick(int position);

            void onInvestClick(int position);
        }

        /**
         * Row holder whose five views are filled by ButterKnife.bind in the constructor; tvSyl
         * then gets the custom font from FontManager.
         */
        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_syl)
            TextView tvSyl;
            @BindView(R.id.rb_risk)
            RatingBar rbRisk;
            @BindView(R.id.rb_profit)
            RatingBar rbProfit;
            @BindView(R.id.btn_invest)
            Button btnInvest;

            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                FontManager.getInstance().applyFont(tvSyl);
            }
        }
    }
}
