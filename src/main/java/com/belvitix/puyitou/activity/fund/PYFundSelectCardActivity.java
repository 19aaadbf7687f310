/*
 * Shows the user's bank cards in a panel that slides up from the bottom, and returns the tapped
 * card to the caller as the "card" extra with RESULT_OK. onCreate reads the launch extras, binds
 * the views, fills the list and, after a 200 ms timer, slides the panel in. Every exit path goes
 * through the overridden finish, which slides the panel out before the real finish. The ShowType
 * read from the intent controls how ListAdapter labels each row and which rows are disabled. A
 * NameHolder event from EventBus rebuilds the shared card list in place and, if it names a card
 * number, returns that card directly.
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
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PYFundSelectCardActivity extends BaseActivity {
    private static final String TAG = "PYFundSelectCardActivity";

    private String title;
    private boolean showAddNew;
    private String selectedBankNo;
    private List<MyCard> cardList;
    private ListAdapter cardAdapter;
    /**
     * Any enabled row tap ends here, which sets the result and closes the screen.
     */
    private OnCardSelectListener cardSelectListener = new OnCardSelectListener() {
        @Override
        public void onCardSelected(MyCard card) {
            returnSelectedCard(card);
        }
    };
    private FundMyTillData tillData;

    /**
     * Comes from the "type" extra and falls back to TYPE_NORMAL when that extra is absent.
     */
    @ShowType
    private int selectType;

    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new_card)
    TextView tvNewCard;

    /**
     * The only factory that sets a title, the add-new flag and till data, and the till data
     * restricts the list to cards that appear in it.
     */
    public static Intent createTillIntent(Context context,String title,boolean showAddNew,String selectedBankNo,FundMyTillData myTillData){
        Intent intent = new Intent(context, PYFundSelectCardActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("show_add_new", showAddNew);
        intent.putExtra("selected_bank_no", selectedBankNo);
        intent.putExtra("till_data", myTillData);
        intent.putExtra("type", ShowType.TYPE_TILL);
        return intent;
    }

    /**
     * Sets no "type", so the screen runs as TYPE_NORMAL, and since "show_add_new" is absent, the
     * add-card entry is shown.
     */
    public static Intent createIntent(Context context,String selectedBankNo){
        Intent intent = new Intent(context, PYFundSelectCardActivity.class);
        intent.putExtra("selected_bank_no", selectedBankNo);
        return intent;
    }

    public static Intent createTypeIntent(Context context,String selectedBankNo,boolean isAip){
        Intent intent = new Intent(context, PYFundSelectCardActivity.class);
        intent.putExtra("selected_bank_no", selectedBankNo);
        intent.putExtra("type", isAip ? ShowType.TYPE_AIP : ShowType.TYPE_NORMAL);
        return intent;
    }

    /**
     * The result is set before finish, and finish only calls the real finish once the slide-out
     * animation ends.
     */
    private void returnSelectedCard(MyCard card){
        Intent intent = new Intent();
        intent.putExtra("card",card);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setupHeader and setupList, which read the fields it fills. With a null
        // intent, every field keeps its Java default, so selectType stays 0, which is none of the
        // ShowType values.
        onLoginSuccess();

        // The root is clickable and closes the screen, so a tap that no child view handles, such
        // as one on the dimmed area, dismisses the picker.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fund_select_card,null);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PYFundSelectCardActivity.this.finish();
            }
        });
        setContentView(view);
        // Binding must follow setContentView so the ids can be found in the activity's view tree.
        ButterKnife.bind(this);

        setupHeader();
        // INVISIBLE keeps the panel in layout, so it is measured and getHeight gives a real
        // distance for the slide-in.
        llCard.setVisibility(View.INVISIBLE);

        setupList();

        // Slide the card panel in after a short delay
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .subscribe(new ActionConsumer<Long>(){
                    @Override
                    public void accept(Long delay) {
                        // The delay runs this after the first layout pass has had a chance to
                        // happen, so llCard's height used as the animation start is not zero.
                        showCardPanel();

                    }
                });

        // Registration lets onEvent receive NameHolder posts; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    private void onLoginSuccess(){
        if (getIntent() == null){
            return;
        }

        title = getIntent().getStringExtra("title");
        // Defaults to true, so callers that omit the extra still show the add-card entry.
        showAddNew = getIntent().getBooleanExtra("show_add_new", true);
        selectedBankNo = getIntent().getStringExtra("selected_bank_no");
        tillData = getIntent().getParcelableExtra("till_data");
        selectType = getIntent().getIntExtra("type",ShowType.TYPE_NORMAL);
    }

    private void setupHeader(){
        // An empty or null title leaves whatever text the layout gives tvTitle.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if (showAddNew){
            tvNewCard.setVisibility(View.VISIBLE);
        }else {
            tvNewCard.setVisibility(View.GONE);
        }
    }

    private void setupList(){
        // The adapter keeps this same list object, so onEvent can clear and refill it in place and
        // then just notify the adapter.
        cardList = new ArrayList<>();
        cardList.addAll(buildCardList());

        cardAdapter = new ListAdapter(this,cardList,cardSelectListener,selectedBankNo,selectType);
        rvList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvList.setAdapter(cardAdapter);
        rvList.setNestedScrollingEnabled(false);
        rvList.addItemDecoration(new PaddedDividerItemDecoration(getResources(), R.color.color_divider, R.dimen.divider_height, 1,
                R.dimen.divider_margin));
    }

    /**
     * Without till data, this returns the manager's card list unchanged. With it, each asset entry
     * is matched to the first card that has the same card number, and BankCardUtil merges the two
     * into one card, following the asset list's order. For example, assets [no "111", no ""] and
     * cards ["111", "222"] give one card, built from the first asset and card "111".
     */
    private List<MyCard> buildCardList(){
        List<MyCard> retList = UserInfoManager.getInstance().getMyCards();

        if (tillData == null || tillData.getASSET_INFO_LIST() == null){
            return retList;
        }
        retList = new ArrayList<>();
        for (FundMyTillData.ASSETINFOLISTBean assetinfolistBean:tillData.getASSET_INFO_LIST()){
            for (MyCard myCard : UserInfoManager.getInstance().getMyCards()) {
                // An asset entry with an empty card number matches no card, so it adds nothing.
                if (TextUtils.isEmpty(assetinfolistBean.getBANK_CARD_NO())) {
                    continue;
                }
                if (assetinfolistBean.getBANK_CARD_NO().equals(myCard.getBANK_CARD_NO())) {
                    retList.add(BankCardUtil.buildCardFromAsset(assetinfolistBean, myCard));
                    // Stops at the first match, so each asset entry adds at most one card.
                    break;
                }
            }
        }
        return retList;
    }

    private void showCardPanel(){
        llCard.setVisibility(View.VISIBLE);

        // Starts one panel height below the resting position and moves to 0. A 400 px panel rises
        // 400 px over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llCard,"translationY",new float[]{llCard.getHeight(),0})
                .setDuration(200);

        animator.start();
    }

    @OnClick(R.id.ib_close)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_new_card)
    void startNewCardActivity(){
        PYNormalActivity.start(this,265);
    }

    /**
     * Every exit path comes here: the close button, a root tap and a returned card. The panel
     * slides down by its own height, and only on animation end does the real finish run, with the
     * default exit transition replaced by a fade-out.
     */
    @Override
    public void finish() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llCard,"translationY",new float[]{0,llCard.getHeight()})
                .setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PYFundSelectCardActivity.super.finish();
                PYFundSelectCardActivity.this.overridePendingTransition(0, R.anim.pop_menu_fade_out);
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
     * Row binding depends on cardType. Till rows show the available amount. In AIP mode, cards
     * without AIP support show plain limit text in wan units. All other rows show the styled limit
     * text.
     */
    static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder>{

        private final Context context;
        private final LayoutInflater inflater;
        private final List<MyCard> cards;
        private final OnCardSelectListener listener;
        /**
         * -1 means no row has been recorded as selected yet.
         */
        private int selectedPosition = -1;
        private String selectedBankNo;

        @ShowType
        private int cardType;

        ListAdapter(Context context, List<MyCard> cards,OnCardSelectListener listener,String selectedBankNo,@ShowType int cardType) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.cards = cards;
            this.listener = listener;
            this.selectedBankNo = selectedBankNo;
            this.cardType = cardType;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ListViewHolder holder = new ListViewHolder(inflater.inflate(R.layout.layout_bank_card_item,parent,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            // Reads the card by the holder's current adapter position rather than the position
            // argument.
            MyCard card = cards.get(holder.getAdapterPosition());
            String bankCardNo = card.getBANK_CARD_NO();
            // Keeps the last four digits, so "12345678" shows as "5678"; a card number shorter
            // than four characters would throw here.
            String cardStr = bankCardNo.substring(bankCardNo.length() - 4);
            holder.tvCard.setText(StringUtils.getString(R.string.card_item_content,card.getCHANNEL_NAME(),cardStr));
            if (cardType == ShowType.TYPE_TILL) {
                holder.tvCardLimit.setText(StringUtils.getString(R.string.fund_card_available,card.getCARD_AVAILABLE()));
            }else if (cardType == ShowType.TYPE_AIP && !card.isSupportAip()){
                holder.tvCardLimit.setText(StringUtils.getString(R.string.card_limit,
                        BankCardUtil.formatAmountWan(context, card.getSINGLELIMIT()),
                        BankCardUtil.formatAmountWan(context, card.getSINGLEDAYLIMIT()),
                        BankCardUtil.formatAmountWan(context, card.getSINGLEMONTHLIMIT())));
            }else {
                holder.tvCardLimit.setText(SpanUtils.createCardLimitText(context, card.getSINGLELIMIT(), card.getSINGLEDAYLIMIT(),
                        card.getSINGLEMONTHLIMIT()));
            }

            // The check mark follows selectedBankNo, and the row that matches it also records its
            // position as selectedPosition.
            if (TextUtils.isEmpty(selectedBankNo)){
                holder.ivCheck.setVisibility(View.GONE);
            }else if (selectedBankNo.equals(card.getBANK_CARD_NO())){
                holder.ivCheck.setVisibility(View.VISIBLE);
                selectedPosition = holder.getAdapterPosition();
            }
            else {
                holder.ivCheck.setVisibility(View.GONE);
            }

            int bankIcon;
            // A row is disabled in AIP mode when the card lacks AIP support, or in any mode when
            // its channel status is 0. When both hold, the tag shows the channel-stop icon.
            if ((cardType == ShowType.TYPE_AIP && !card.isSupportAip()) || card.getCHANNEL_STATUS() == 0){
                bankIcon = BankIconMapper.getDisabledBankIcon(card.getBANK_SIMPLE_NAME());
                holder.ivAipTag.setVisibility(View.VISIBLE);
                holder.ivAipTag.setImageResource(card.getCHANNEL_STATUS() == 0 ? R.mipmap.ic_channel_stop : R.mipmap.ic_not_support_aip);
                holder.tvCard.setTextColor(ToastUtil.getColor(R.color.color_gray));
                holder.tvCardLimit.setTextColor(ToastUtil.getColor(R.color.color_gray));
                // Holders are recycled, so a disabled row must drop any listener left over from an
                // enabled card it showed before.
                holder.itemView.setOnClickListener(null);
            }else{
                bankIcon = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
                holder.ivAipTag.setVisibility(View.GONE);
                // Colors are reset because a recycled holder may still carry the gray of a
                // disabled row.
                holder.tvCard.setTextColor(ToastUtil.getColor(R.color.color_black1));
                holder.tvCardLimit.setTextColor(ToastUtil.getColor(R.color.color_black2));

                if (listener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Only the newly tapped row is redrawn, and the listener then returns
                            // the card, which closes the screen.
                            if (selectedPosition != holder.getAdapterPosition()) {
                                selectedPosition = holder.getAdapterPosition();
                                notifyItemChanged(selectedPosition);
                            }
                            listener.onCardSelected(card);
                        }
                    });
                }
            }
            holder.ivLogo.setImageResource(bankIcon);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return cards != null ? cards.size() : 0;
        }

        class ListViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.iv_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_card)
            TextView tvCard;
            @BindView(R.id.tv_card_limit)
            TextView tvCardLimit;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.iv_aip_tag)
            ImageView ivAipTag;

            ListViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Rebuilds the card list from the manager's current cards, so a newly added card appears. If
     * the event carries a non-empty name, it is used as a card number to look up a card, and that
     * card is returned at once.
     */
    @Subscribe
    public void onEvent(NameHolder nameHolder) {
        cardList.clear();
        cardList.addAll(buildCardList());
        if (cardAdapter != null){
            cardAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(nameHolder.getName())){
            MyCard card = UserInfoManager.getInstance().findCardByNo(nameHolder.getName());
            returnSelectedCard(card);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from arriving on a destroyed activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    interface OnCardSelectListener {
        void onCardSelected(MyCard card);
    }

    /**
     * Kept only in source, so it marks which ints may hold these three values and does not exist
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
         int TYPE_NORMAL = 1;
         int TYPE_AIP = 2;
         int TYPE_TILL = 3;

    }
}
