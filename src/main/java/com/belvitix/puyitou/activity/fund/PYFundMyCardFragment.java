/*
 * Shows the signed-in user's bank cards in a list, a tip whose phone number opens the dialer, and
 * a button that opens the add-card screen. initViews creates the cards list before the adapter, so
 * the fragment and the adapter read one shared list. refreshCards and the NameHolder handler
 * change that list and then notify the adapter. The fragment registers with the event bus in
 * initViews and unregisters in onDestroy. Each row masks the middle of the card number and opens
 * the modify-info screen with arguments built from that row's card.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.span.ColoredClickableSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYFundMyCardFragment extends BaseFundFragment {
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.tv_add_card_tip)
	TextView tvAddCardTip;

	/**
	 * The adapter reads this same list instance, so every change must be followed by a notify call
	 * or the rows go stale.
	 */
	private List<MyCard> cards;

	private ListAdapter adapter;

	public static PYFundMyCardFragment newInstance() {
		return new PYFundMyCardFragment();
	}

	@Override
	protected void initViews() {
		// Registering here lets onEvent receive NameHolder posts until onDestroy unregisters.
		EventBusUtils.register(this);
		// This must run before setupRecyclerView because the adapter stores this reference.
		cards = new ArrayList<>();
		setupTipText();
		setupRecyclerView();
		UserInfoManager.getInstance().addNewCard(null);
		registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
			@Override
			public void onUserInfoStateChanged(int state) {
				// Only state 6 reloads the cards; every other state is ignored.
				if (state == 6) {
					refreshCards();
				}
			}
		});
	}

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected void onGetArguments(@NonNull Bundle bundle) {

	}

	@Override
	protected void onNoArguments() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fund_my_card;
	}

	@Override
	protected void loadNetData() {

	}

	private void setupRecyclerView() {
		adapter = new ListAdapter(getActivity(), cards);
		// This layout manager reports that it cannot scroll vertically, so the list itself does
		// not scroll.
		rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rvList.setAdapter(adapter);
		// Converts 16dp to pixels for the current screen and uses it as the space around each row.
		rvList.addItemDecoration(new TopBottomSpaceItemDecoration(ScreenUtil.dpToPx(16.0F)));
	}

	@Subscribe
	public void onEvent(NameHolder nameHolder) {
		// A null or empty name reloads the whole list. Otherwise the first card whose number
		// equals the name is appended. If no card matches, nothing changes.
		if (TextUtils.isEmpty(nameHolder.getName())) {
			refreshCards();
		} else {
			for (MyCard card : UserInfoManager.getInstance().getMyCards()) {
				if (nameHolder.getName().equals(card.getBANK_CARD_NO())) {
					cards.add(card);
					// Notifying only the new last index updates that single row instead of
					// rebinding every row.
					adapter.notifyItemInserted(cards.size() - 1);
					break;
				}
			}
		}
	}

	/**
	 * Refills the existing list instead of assigning a new one, because the adapter holds this
	 * reference.
	 */
	private void refreshCards() {
		cards.clear();
		cards.addAll(UserInfoManager.getInstance().getMyCards());
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_add)
	void addCardBtnClicked() {
		openAddCard();
	}

	private void setupTipText() {
		final String phoneNumber = StringUtils.getString(R.string.fund_add_card_tip_phone);
		String tip = StringUtils.getString(R.string.fund_add_card_tip, phoneNumber);
		SpannableString phone = new SpannableString(tip);
		if (TextUtils.isEmpty(tip)) {
			return;
		}
		// The clickable span covers exactly the phone number inside the formatted tip. For
		// example, a number found at index 10 with length 12 spans 10 to 22.
		int start = tip.indexOf(phoneNumber);
		phone.setSpan(new ColoredClickableSpan(ToastUtil.getColor(R.color.colorBlue), false) {
			@Override
			@Instrumented
			public void onClick(View widget) {
				VdsAgent.onClick(this, widget);
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
				dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialIntent);
			}
		}, start, start + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvAddCardTip.setText(phone);
		// Without LinkMovementMethod, taps on the text would not reach the clickable span.
		tvAddCardTip.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void openAddCard() {
		PYNormalActivity.start(getActivity(), 265);
	}

	@Override
	public void onDestroy() {
		EventBusUtils.unregister(this);
		super.onDestroy();
	}

	static class ListAdapter extends RecyclerView.Adapter {
		private final Context context;
		private final LayoutInflater inflater;
		private final List<MyCard> cards;

		ListAdapter(Context context, List<MyCard> cards) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.cards = cards;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ListViewHolder(inflater.inflate(R.layout.layout_fund_my_card, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The card number must have at least four characters, or substring throws. For
			// example, "1234567812345678" shows as 1234, ****, ****, 5678.
			final MyCard card = cards.get(holder.getAdapterPosition());
			((ListViewHolder) holder).tvName.setText(card.getCHANNEL_NAME());
			// only the first and last four digits of the card number are shown
			((ListViewHolder) holder).tvNumber1.setText(card.getBANK_CARD_NO().substring(0, 4));
			((ListViewHolder) holder).tvNumber2.setText("****");
			((ListViewHolder) holder).tvNumber3.setText("****");
			((ListViewHolder) holder).tvNumber4.setText(card.getBANK_CARD_NO().substring(card.getBANK_CARD_NO().length() -4, card.getBANK_CARD_NO().length()));
			// Looks up a logo by the bank's short name and falls back to the default icon when no
			// mapping exists.
			Integer bankIcon = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
			if (bankIcon != null) {
				((ListViewHolder) holder).ivLogo.setImageResource(bankIcon);
			} else {
				((ListViewHolder) holder).ivLogo.setImageResource(R.mipmap.ic_default_bank);
			}
			((ListViewHolder) holder).tvModifyInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Each row's listener captures its own card, so screen 264 opens with that
					// card's arguments.
					PYNormalActivity.startWithBundle(context, 264, PYFundModifyCardInfoFragment.createCardArguments(card));
				}
			});
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			if (cards != null) {
				return cards.size();
			}
			return 0;
		}

		class ListViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.iv_icon)
			ImageView ivLogo;
			@BindView(R.id.tv_bank_name)
			TextView tvName;
			@BindView(R.id.tv_card_number_part_1)
			TextView tvNumber1;
			@BindView(R.id.tv_card_number_part_2)
			TextView tvNumber2;
			@BindView(R.id.tv_card_number_part_3)
			TextView tvNumber3;
			@BindView(R.id.tv_card_number_part_4)
			TextView tvNumber4;
			@BindView(R.id.tv_mofity_info)
			TextView tvModifyInfo;

			ListViewHolder(View itemView) {
				super(itemView);
				// Fills the holder fields through the holder's view binding.
				ButterKnife.bind(this, itemView);
			}
		}
	}

}
