/*
 * Shows a bottom panel listing the user's bank cards, plus a balance-wallet entry when balance
 * info is passed in. It returns the tapped card to the caller as the "card" extra with RESULT_OK.
 * onCreate reads the extras, builds cardList and the nested ListAdapter around that same list,
 * then slides the panel in after a short delay. The root tap, the close button and a card tap all
 * go through the overridden finish, which slides the panel out before really finishing. A
 * NameHolder event from EventBus refills cardList in place and refreshes the adapter, and
 * ListAdapter calls back through CardSelectListener only for rows it treats as usable.
 */
package com.belvitix.puyitou.activity.fund;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PYTillInSelectCardActivity extends BaseActivity {
    private static final String TAG = PYFundSelectCardActivity.class.getSimpleName();

    /**
     * Callback from ListAdapter rows to the activity, invoked only when a usable row is tapped.
     */
    interface CardSelectListener {
        void onCardSelected(MyCard card);
    }

    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shared with ListAdapter by reference: onEvent clears and refills this same list object, so
     * the adapter sees the new contents without being rebuilt.
     */
    private List<MyCard> cardList;
    private ListAdapter adapter;
    /**
     * Card number and bank short name of the card the caller already chose; both must be non-empty
     * for any row to get the check mark.
     */
    private String selectedBankNo;
    private String selectedBankSimpleName;
    private BalanceTillInfo balanceInfo;

    /**
     * The extra keys here must match those read in onLoginSuccess. balanceInfo may be null, in
     * which case no balance-wallet row is added.
     */
    public static Intent createIntent(Context context, String selectedBankNo,
                                      String selectedBankSimpleName, BalanceTillInfo balanceInfo) {
        Intent intent = new Intent(context, PYTillInSelectCardActivity.class);
        intent.putExtra("selected_bank_no", selectedBankNo);
        intent.putExtra("selected_bank_simple_name", selectedBankSimpleName);
        intent.putExtra("balance_info", balanceInfo);
        return intent;
    }

    private CardSelectListener cardSelectListener = new CardSelectListener() {
        @Override
        public void onCardSelected(MyCard card) {
            // 返回选中的银行卡
            returnSelectedCard(card);
        }
    };

    /**
     * setResult must run before finish because the overridden finish only calls super.finish after
     * the slide-out animation, and the result has to be set before the activity actually ends.
     */
    private void returnSelectedCard(MyCard card) {
        Intent data = new Intent();
        data.putExtra("card", card);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initCardList passes selectedBankNo and the bank name to
        // the adapter, and loadCards checks balanceInfo.
        onLoginSuccess();
        // A tap on the root layout that no child view consumes dismisses the screen through the
        // animated finish.
        View rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_fund_select_card, null);
        rootLayout.setClickable(true);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        setContentView(rootLayout);
        ButterKnife.bind(this);
        // INVISIBLE rather than GONE keeps llCard in the layout, so its height is measured when
        // showCardPanel uses it as the slide-in start offset.
        llCard.setVisibility(View.INVISIBLE);
        initCardList();
        // The 200 ms timer gives layout time to size llCard before the slide-in. observeOn moves
        // the callback from the timer's background scheduler to the main thread, which the view
        // calls need.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .subscribe(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        showCardPanel();
                    }
                });
        // Registered last so that onEvent, which touches cardList, cannot run before the list
        // exists.
        EventBusUtils.register(this);
    }

    /**
     * Copies the three launch extras into fields. With no intent they stay null, which leaves no
     * row checked and adds no balance-wallet row.
     */
    private void onLoginSuccess() {
        if (getIntent() != null) {
            selectedBankNo = getIntent().getStringExtra("selected_bank_no");
            balanceInfo = getIntent().getParcelableExtra("balance_info");
            selectedBankSimpleName = getIntent().getStringExtra("selected_bank_simple_name");
        }
    }

    private void initCardList() {
        cardList = new ArrayList<>();
        cardList.addAll(loadCards());
        adapter = new ListAdapter(this, cardList, cardSelectListener, selectedBankNo, selectedBankSimpleName);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        rvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, 1,
                R.dimen.divider_margin));
    }

    /**
     * Builds a fresh list on each call: the user's cards from UserInfoManager, followed by the
     * wallet card. For example, three stored cards plus a non-null balanceInfo give four rows,
     * with the wallet at index 3.
     */
    private List<MyCard> loadCards() {
        List<MyCard> cards = new ArrayList<>();
        cards.addAll(UserInfoManager.getInstance().getMyCards());
        // 本金钱包卡放在最后一项
        if (balanceInfo != null) {
            cards.add(BankCardUtil.buildBalanceCard(this, balanceInfo));
        }
        return cards;
    }

    /**
     * Slides the panel from one panel height below its resting place up to 0, over 200 ms.
     */
    private void showCardPanel() {
        llCard.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(llCard, "translationY", llCard.getHeight(), 0)
                .setDuration(200).start();
    }

    @OnClick(R.id.ib_close)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_new_card)
    void startNewCardActivity() {
        PYNormalActivity.start(this, 265);
    }

    /**
     * Every finish call, including those from the root tap, close and returnSelectedCard, plays
     * the 200 ms slide-down first. The real super.finish and the fade-out transition happen only
     * in onAnimationEnd.
     */
    @Override
    public void finish() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llCard, "translationY", 0, llCard.getHeight())
                .setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PYTillInSelectCardActivity.super.finish();
                // overridePendingTransition follows super.finish so that the fade-out replaces the
                // default exit animation.
                PYTillInSelectCardActivity.this.overridePendingTransition(0, R.anim.pop_menu_fade_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * The list is refilled in place because the adapter holds the same reference;
     * notifyDataSetChanged then redraws every row.
     */
    @Subscribe
    public void onEvent(NameHolder nameHolder) {
        cardList.clear();
        cardList.addAll(loadCards());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no event reaches onEvent once teardown
        // starts.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


    /**
     * 卡片列表适配器
     */
    static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_card)
            TextView tvCard;
            @BindView(R.id.tv_card_limit)
            TextView tvCardLimit;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.tv_pyt)
            TextView tvPyt;
            @BindView(R.id.tv_not_support_fund)
            TextView tvNotSupportFund;
            @BindView(R.id.iv_channel_close)
            ImageView ivChannelClose;
            ListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        private final List<MyCard> cards;
        private final Context context;
        private final LayoutInflater inflater;
        private final CardSelectListener listener;
        /**
         * Set when a row matching the preselected card is bound, or when a usable row is tapped.
         */
        private int selectedPosition = RecyclerView.NO_POSITION;
        private String selectedBankNo;
        private String selectedBankSimpleName;


        ListAdapter(Context context, List<MyCard> cards, CardSelectListener listener,
                    String selectedBankNo, String selectedBankSimpleName) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.cards = cards;
            this.listener = listener;
            this.selectedBankNo = selectedBankNo;
            this.selectedBankSimpleName = selectedBankSimpleName;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListViewHolder(inflater.inflate(R.layout.item_till_in_bank_card, parent, false));
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, int position) {
            Integer logoResId;
            final MyCard card = cards.get(holder.getAdapterPosition());
            // Type 1 rows show the channel name and available balance. Other rows show the channel
            // name with the card number's suffix, plus the limit text.
            if (card.getCardType() == 1) {
                // 本金钱包
                holder.tvCard.setText(card.getCHANNEL_NAME());
                holder.tvCardLimit.setText(StringUtils.getString(R.string.tx_available_balance,
                        card.getCARD_AVAILABLE()));
            } else {
                String cardNo = card.getBANK_CARD_NO();
                // Keeps the last four characters, e.g. 6222020200112233445 gives 3445. The number
                // must be non-null and at least four characters long, or substring throws.
                String suffix = cardNo.substring(cardNo.length() - 4);
                holder.tvCard.setText(StringUtils.getString(R.string.card_item_content, card.getCHANNEL_NAME(),
                        suffix));
                holder.tvCardLimit.setText(SpanUtils.createCardLimitText(context,
                        card.getSINGLELIMIT(), card.getSINGLEDAYLIMIT(), card.getSINGLEMONTHLIMIT()));
            }
            // The check mark needs both preselected values non-empty and both to match this card.
            // Otherwise it is hidden, since a recycled holder may still show it from another row.
            if (!TextUtils.isEmpty(selectedBankNo) && !TextUtils.isEmpty(selectedBankSimpleName)) {
                if (selectedBankNo.equals(card.getBANK_CARD_NO())
                        && selectedBankSimpleName.equals(card.getBANK_SIMPLE_NAME())) {
                    holder.ivCheck.setVisibility(View.VISIBLE);
                    selectedPosition = holder.getAdapterPosition();
                } else {
                    holder.ivCheck.setVisibility(View.GONE);
                }
            } else {
                holder.ivCheck.setVisibility(View.GONE);
            }
            // 判断卡片是否可用
            if ((card.getBalanceTillInfo() != null && !card.getBalanceTillInfo().isAvailable())
                    || (card.getCardType() != 1 && card.getCHANNEL_STATUS() == 0)) {
                logoResId = BankIconMapper.getDisabledBankIcon(card.getBANK_SIMPLE_NAME());
                if (card.getCardType() == 1) {
                    // The channel-closed icon appears only for bank cards closed by status 0,
                    // never for the wallet row.
                    ViewVisibilityUtil.setVisibility(View.GONE, holder.ivChannelClose);
                } else {
                    ViewVisibilityUtil.setVisibility(card.getCHANNEL_STATUS() == 0 ? View.VISIBLE : View.GONE,
                            holder.ivChannelClose);
                }
                holder.tvCard.setTextColor(ToastUtil.getColor(R.color.color_gray));
                holder.tvCardLimit.setTextColor(ToastUtil.getColor(R.color.color_gray));
                // Removing the click listener makes the row inert, because a recycled holder may
                // still carry the listener from a usable card.
                holder.itemView.setOnClickListener(null);
                // A disabled row can still offer the tvPyt link when its BalanceTillInfo allows
                // binding a fund card. The link opens page code 265 with arguments from
                // PYFundAddCardFirstFragment.
                if (card.getBalanceTillInfo() != null && card.getBalanceTillInfo().canBindFundCard()) {
                    holder.tvPyt.setVisibility(View.VISIBLE);
                    holder.tvPyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // 跳到绑卡流程主页
                            Bundle bundle = PYFundAddCardFirstFragment.buildArguments(true);
                            ActivityNavigator.openNormalPageWithBundle(context,
                                    265, bundle);
                        }
                    });
                } else {
                    holder.tvPyt.setVisibility(View.GONE);
                    holder.tvPyt.setOnClickListener(null);
                }
            } else {
                logoResId = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
                holder.tvCard.setTextColor(ToastUtil.getColor(R.color.color_black1));
                holder.tvCardLimit.setTextColor(ToastUtil.getColor(R.color.color_black2));
                // Usable rows hide tvPyt and clear its listener, so a recycled holder cannot keep
                // the link from a disabled row.
                holder.tvPyt.setVisibility(View.GONE);
                holder.tvPyt.setOnClickListener(null);
                if (listener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Updates selectedPosition and redraws that row before calling back.
                            // The callback then ends the activity through returnSelectedCard.
                            if (selectedPosition != holder.getAdapterPosition()) {
                                selectedPosition = holder.getAdapterPosition();
                                notifyItemChanged(selectedPosition);
                            }
                            listener.onCardSelected(card);
                        }
                    });
                }
            }
            // The not-supported label depends only on BalanceTillInfo, whether or not the row is
            // usable.
            if (card.getBalanceTillInfo() != null && card.getBalanceTillInfo().notSupportFund()) {
                holder.tvNotSupportFund.setVisibility(View.VISIBLE);
            } else {
                holder.tvNotSupportFund.setVisibility(View.GONE);
            }
            // Applied last because both branches above choose logoResId: the normal icon for
            // usable rows, the disabled icon otherwise, keyed by the bank short name.
            holder.ivLogo.setImageResource(logoResId);
        }

        @Override
        public int getItemCount() {
            // A null list yields 0 rows.
            if (cards != null) {
                return cards.size();
            } else {
                return 0;
            }
        }
    }
}
