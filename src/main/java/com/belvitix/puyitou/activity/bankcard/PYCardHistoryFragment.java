/*
 * Shows the user's history bank cards in a list and lets a card start or retry an invalid-card
 * application. Loading goes through loadCards, whose CardsCallback hands the result to showCards,
 * which refills the one list shared with HistoryAdapter in place. The adapter then picks one of
 * four row types per card and binds it. Tapping an apply text calls requestInvalidCard, whose
 * InvalidCardCallback passes the contract status to openInvalidCardApply. A RESULT_OK back from
 * that screen reloads the list, and so does a login-state change to 6.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.model.HistoryCard;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.util.ArrayList;

public class PYCardHistoryFragment extends BaseFragment implements View.OnClickListener {

    public interface HostCallback {

    }

    @BindView(R.id.card_list)
    ListView lvHistory;

    private HostCallback listener;
    private HistoryAdapter adapter;
    /**
     * A single list instance that the adapter shares by reference. showCards must change its
     * contents rather than replace it, or the adapter would keep showing the old list.
     */
    private ArrayList<HistoryCard> historyCards;

    public static PYCardHistoryFragment newInstance() {
        PYCardHistoryFragment fragment = new PYCardHistoryFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_history;
    }

    @Override
    protected String getPageName() {
        return "历史卡";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the host activity implements HostCallback and stays null
        // otherwise. onDetach clears it again.
        if (getActivity() instanceof HostCallback) {
            listener = (HostCallback)getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // The ListView shows this empty view whenever the adapter reports zero cards, including
        // before the first load returns.
        View emptyView = rootView.findViewById(android.R.id.empty);
        lvHistory.setEmptyView(emptyView);
        // The list and adapter are created before loadCards, so that showCards, reached from the
        // request callback, finds both set.
        historyCards = new ArrayList<>();
        adapter = new HistoryAdapter(getActivity(), this, historyCards);
        lvHistory.setAdapter(adapter);
        loadCards();

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int newState) {
                // Only states 6 and 2 act: 6 reloads the cards and 2 finishes the host activity.
                // Any other state is ignored.
                switch (newState) {
                    case 6: {
                        loadCards();
                        break;
                    }
                    case 2: {
                        getActivity().finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void loadNetData() {

    }

    private void loadCards() {
        // Each call adds a new request with a fresh CardsCallback. A reload after an apply or a
        // login change therefore replaces the shown cards once it succeeds.
        addRequest(RequestFactory.getInstance().getHistoryCards(new CardsCallback(this)), true);
    }

    void showCards(ArrayList<HistoryCard> cards) {
        // The list is cleared and refilled in place so the adapter, which holds this same list,
        // sees the new cards, and notifyDataSetChanged makes the ListView rebuild its rows. An
        // empty result leaves the empty view showing. cards must not be null, because
        // ArrayList.addAll throws on null.
        historyCards.clear();
        historyCards.addAll(cards);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({ R.id.btn_back, R.id.btn_invalid })
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent before it is handled. Ids other than the
        // two bound ones do nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back: {
                back();
                break;
            }
            case R.id.btn_invalid: {
                showInvalidCardDialog();
                break;
            }
        }
    }

    private void showInvalidCardDialog() {
        PYAlertDialog dialog = PYAlertDialog.create(getActivity(), R.string.about_invalid_card,
                R.string.invalid_card_intro, 16, null).setPositiveTextRes(R.string.got_it);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Each isRightClass check asks VdsAgent whether PYAlertDialog.show() matches the given
        // platform type. tracked stops the later checks once one has reported, so the dialog is
        // reported at most once.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void showMessageDialog(String message) {
        // Same flow as showInvalidCardDialog, but with a raw message and no title. bindFailedCard
        // uses it to show a card's check remark.
        PYAlertDialog dialog = PYAlertDialog.createWithText(getActivity(),
                null, message, 16, null);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void requestInvalidCard(final HistoryCard card) {
        // The card's tid selects the contract whose status is fetched. The callback keeps the
        // card, so openInvalidCardApply receives both the card and the status.
        addRequest(RequestFactory.getInstance().getContractStatus(card.getTid(),
                new InvalidCardCallback(this, card)), true);
    }

    /**
     * 打开作废申请页
     */
    final void openInvalidCardApply(HistoryCard card, int i) {
        // The status goes in as extra type and the card's tid as contralid. Request code 10 is the
        // one onActivityResult matches to trigger a reload.
        Intent intent = new Intent(getActivity(), PYInvalidCardApplyActivity.class);
        intent.putExtra("type", i);
        intent.putExtra("contralid", card.getTid());
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the screen started with code 10 reloads. A cancel there, or any
        // other request code, keeps the current list.
        if (resultCode == Activity.RESULT_OK && requestCode == 10)
            loadCards();
    }

    /**
     * Adapter over the fragment's shared card list, read by reference and never copied. Rows use
     * two layouts: one shared by the three apply states and one for lost cards.
     */
    class HistoryAdapter extends BaseAdapter {

        private Fragment fragment;
        private LayoutInflater inflater;
        private ArrayList<HistoryCard> cards;

        public HistoryAdapter(Context context, Fragment fragment, ArrayList<HistoryCard> cards) {
            this.inflater = LayoutInflater.from(context);
            this.cards = cards;
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the count of values getItemViewType returns (0 to 3). The ListView then
            // keeps a separate recycle pool per type, so a convertView reaching getView comes from
            // the same type and its tag holds the holder getView casts to.
            return 4;
        }

        // 0: can apply, 1: applying, 2: apply failed, 3: lost card
        @Override
        public int getItemViewType(int position) {
            // Starts at 0 and stays 0 for any mapped apply status outside 0 to 2. Example: a card
            // that is not lost with mapped status 0 gives type 1, status 1 gives 2 and status 2
            // gives 0. A lost card is type 3 whatever its status.
            int type = 0;
            HistoryCard card = (HistoryCard)getItem(position);
            if (card.isLose()) {
                type = 3;
            }
            else {
                switch (HistoryCard.getApplyStatue(card.getApplyStatue())) {
                    case 0: { type = 1; break; }
                    case 1: { type = 2; break; }
                    case 2: { type = 0; break; }
                }
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            View view = convertView;
            // A recycled view is reused only if it carries a holder tag; otherwise a new one is
            // inflated. Types 0 to 2 share the card layout and type 3 uses the invalid-card
            // layout.
            if (view == null || view.getTag() == null) {
                switch (viewType) {
                    case 0:
                    case 1:
                    case 2: {
                        view = createCardView(parent);
                        break;
                    }
                    case 3: {
                        view = createInvalidCardView(parent);
                        break;
                    }
                }
            }
            // The holder cast below follows the type chosen above. The per-type recycling keeps a
            // CardHolder view from reaching type 3.
            Object viewHolder = view.getTag();
            HistoryCard card = cards.get(position);
            switch (viewType) {
                case 0: { bindInvalidCard((CardHolder)viewHolder, card); break; }
                case 1: { bindApplyingCard((CardHolder)viewHolder, card); break; }
                case 2: { bindFailedCard((CardHolder)viewHolder, card);  break; }
                case 3: { bindLostCard((InvalidCardHolder)viewHolder, card); break; }
            }

            // Both holder kinds have an icon, so every row type gets its bank icon after the
            // type-specific bind.
            ImageView iconView = null;
            switch (viewType) {
                case 0:
                case 1:
                case 2: { iconView = ((CardHolder)viewHolder).icon; break; }
                case 3: { iconView = ((InvalidCardHolder)viewHolder).icon; break; }
            }

            if (iconView != null) {
                // When getBankIcon gives null for the card's simple name, the row falls back to
                // ic_default_bank. The else branch also keeps a recycled row from showing the
                // previous card's icon.
                Integer resourceId = BankIconMapper.getBankIcon(card.getSimpleName());
                if (resourceId != null) {
                    iconView.setImageResource(resourceId);
                }
                else {
                    iconView.setImageResource(R.mipmap.ic_default_bank);
                }
            }

            return view;
        }

        private View createCardView(ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_card, parent, false);
            view.setTag(new CardHolder(view));
            return view;
        }

        private View createInvalidCardView(ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_card_invalid, parent, false);
            view.setTag(new InvalidCardHolder(view));
            return view;
        }

        private void bindInvalidCard(CardHolder holder, final HistoryCard card) {
            // All three status texts are set explicitly, so the row's look does not depend on the
            // layout defaults or on an earlier bind of this holder.
            holder.applyingText.setVisibility(View.GONE);
            holder.applyInvalidText.setVisibility(View.VISIBLE);
            holder.applyFailText.setVisibility(View.GONE);
            // Type 0 shows the apply_invalid label. bindFailedCard reuses the same view with the
            // apply_again label.
            holder.applyInvalidText.setText(R.string.apply_invalid);
            // The listener captures this card, so a tap starts requestInvalidCard for the card the
            // row shows now. Rebinding the row replaces the listener.
            holder.applyInvalidText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    requestInvalidCard(card);
                }
            });
            holder.bankName.setText(card.getBankName());
            holder.cardNumber.setText(card.getCardNumber());
            // getShengYu() is formatted by MoneyUtils into the rmb string, and the create time
            // goes into change_card_date.
            holder.money.setText(getString(R.string.rmb, MoneyUtils.formatMoney(card.getShengYu())));
            holder.date.setText(getString(R.string.change_card_date, card.getCreateTime()));
        }

        private void bindApplyingCard(CardHolder holder, final HistoryCard card) {
            holder.applyingText.setVisibility(View.VISIBLE);
            holder.applyInvalidText.setVisibility(View.GONE);
            holder.applyFailText.setVisibility(View.GONE);
            holder.bankName.setText(card.getBankName());
            holder.cardNumber.setText(card.getCardNumber());
            holder.money.setText(getString(R.string.rmb, MoneyUtils.formatMoney(card.getShengYu())));
            holder.date.setText(getString(R.string.change_card_date, card.getCreateTime()));
            // applyInvalidText is hidden here, and its listener is cleared so that a tap cannot
            // start a request for a card already being applied for.
            holder.applyInvalidText.setOnClickListener(null);
        }

        private void bindFailedCard(CardHolder holder, final HistoryCard card) {
            holder.applyingText.setVisibility(View.GONE);
            holder.applyInvalidText.setVisibility(View.VISIBLE);
            // A failed application shows both the retry text and the failure text. The retry text
            // starts the same request as a type 0 row.
            holder.applyFailText.setVisibility(View.VISIBLE);
            holder.applyInvalidText.setText(R.string.apply_again);
            holder.bankName.setText(card.getBankName());
            holder.cardNumber.setText(card.getCardNumber());
            holder.money.setText(getString(R.string.rmb, MoneyUtils.formatMoney(card.getShengYu())));
            holder.date.setText(getString(R.string.change_card_date, card.getCreateTime()));
            holder.applyInvalidText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    requestInvalidCard(card);
                }
            });
            // Tapping the failure text shows this card's check remark in a message dialog.
            holder.applyFailText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    showMessageDialog(card.getCheckRemark());
                }
            });
        }

        /**
         * Lost cards show no amount and no apply controls, which matches InvalidCardHolder having
         * no such views.
         */
        private void bindLostCard(InvalidCardHolder holder, HistoryCard card) {
            holder.bankName.setText(card.getBankName());
            holder.cardNumber.setText(card.getCardNumber());
            holder.date.setText(getString(R.string.change_card_date, card.getCreateTime()));
        }

        /**
         * Holder for the lost-card layout. Its views are looked up once at inflation and the
         * holder is stored as the view's tag.
         */
        class InvalidCardHolder {
            ImageView icon;
            TextView bankName;
            TextView cardNumber;
            TextView date;

            public InvalidCardHolder(View parent) {
                icon = (ImageView)parent.findViewById(R.id.iv_icon);
                bankName = (TextView)parent.findViewById(R.id.tv_bank_name);
                cardNumber = (TextView)parent.findViewById(R.id.tv_card_number);
                date = (TextView)parent.findViewById(R.id.tv_date);
            }
        }

        /**
         * Holder for the layout shared by row types 0 to 2. The bind methods toggle its three
         * status texts per type.
         */
        class CardHolder {
            ImageView icon;
            TextView bankName;
            TextView cardNumber;
            TextView date;
            TextView money;
            TextView applyInvalidText;
            TextView applyingText;
            TextView applyFailText;

            public CardHolder(View parent) {
                icon = (ImageView)parent.findViewById(R.id.iv_icon);
                bankName = (TextView)parent.findViewById(R.id.tv_bank_name);
                cardNumber = (TextView)parent.findViewById(R.id.tv_card_number);
                date = (TextView)parent.findViewById(R.id.tv_date);
                money = (TextView)parent.findViewById(R.id.tv_money);
                applyInvalidText = (TextView)parent.findViewById(R.id.tv_apply_invalid);
                applyingText = (TextView)parent.findViewById(R.id.tv_applying);
                applyFailText = (TextView)parent.findViewById(R.id.tv_apply_fail);
            }
        }
    }

}
