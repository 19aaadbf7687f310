/*
 * Drives the fund search screen. It shows hot keywords fetched from the server and, while the box
 * is empty, the locally stored search history. Once text is entered, a 500 ms debounced text
 * stream or the keyboard search key triggers paged server searches of 10 items, shown with the
 * keyword highlighted. The fragment and SearchAdapter share one item list, and the adapter's item
 * type decides whether rows render as history or as results, clearing the list whenever it
 * switches. page and isSearching tie the stream, the load-more callback and the result handler
 * together, and tapping a result stores it in history and opens its detail page.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.database.table.LocalDataStore;
import com.belvitix.puyitou.model.FundSearchHotKey;
import com.belvitix.puyitou.model.FundSearchItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.widget.flowlayout.FlowLayout;
import com.belvitix.ui.widget.flowlayout.TagAdapter;
import com.belvitix.ui.widget.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PYFundSearchFragment extends BaseFundFragment {

	@BindView(R.id.rcv_list)
	LoadMoreRecycleView mListView;
	@BindView(R.id.tv_search_hot)
	TextView mTvSearchHot;
	@BindView(R.id.fund_search)
	EditText mFundSearch;
	@BindView(R.id.cancel_action)
	TextView mCancelAction;
	@BindView(R.id.tv_clear)
	TextView mClearAction;
	@BindView(R.id.search_flowlayout)
	TagFlowLayout mSearchFlowlayout;
	@BindView(R.id.search_head_v)
	LinearLayout mSearchHeadV;
	@BindView(android.R.id.empty)
	TextView mTvEmpty;

	/**
	 * Fetched keywords, assigned only when the server returns a non-empty list.
	 */
	private List<FundSearchHotKey> hotKeys;
	private List<FundSearchItem> adapterItems;
	/**
	 * In-memory copy of the stored history. It starts empty, is replaced once the stored list
	 * loads, and then grows as results are tapped.
	 */
	private List<FundSearchItem> searchHistory;
	private int resultCount;

	/**
	 * 1-based page of the current search. It is reset to 1 for each new keyword and incremented by
	 * the load-more callback before the next request.
	 */
	private int page = 1;
	private SearchAdapter adapter;
	/**
	 * True while the box holds text; results that arrive while it is false are dropped by
	 * showSearchResults.
	 */
	private boolean isSearching = false;
	private TextWatcher textWatcher;

	public static PYFundSearchFragment newInstance() {
		return new PYFundSearchFragment();
	}

	@Override
	protected void onNoArguments() {

	}

	@Override
	protected void onGetArguments(@NonNull Bundle arguments) {

	}

	@Override
	protected void initViews() {
		// The hot-key request is asynchronous. setupResultList runs before loadSearchHistory so
		// the adapter exists when history is added.
		loadHotKeys();
		setupResultList();
		loadSearchHistory();
		setupSearchInput();

		ActivityUtils.showSoftInput(mFundSearch);
	}

	private void setupHotKeys() {
		//set hot keys
		mSearchFlowlayout.setAdapter(new TagAdapter<FundSearchHotKey>(hotKeys) {
			@Override
			public View getView(FlowLayout parent, int position, final FundSearchHotKey hotKey) {
				TextView tv = (TextView) LayoutInflater.from(getActivity())
						.inflate(R.layout.layout_fund_search_flow_item, mSearchFlowlayout, false);
				tv.setText(hotKey.getKEY_WORD());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// Filling the box re-enters the debounced text stream, so a tapped keyword
						// is searched like typed text. The cursor is moved to the end of the
						// keyword.
						mFundSearch.setText(hotKey.getKEY_WORD());
						mFundSearch.setSelection(hotKey.getKEY_WORD().length());
					}
				});
				return tv;
			}
		});
	}

	private void loadHotKeys() {
		addRequest(RequestFactory.getInstance().getFundSearchHotKeys(new ResultCallback<List<FundSearchHotKey>>() {
			@Override
			public void onSuccess(List<FundSearchHotKey> fundSearchHotKeys) {
				// Null or an empty list hides the hot-keywords label and leaves the tag layout
				// without an adapter.
				if (fundSearchHotKeys != null && fundSearchHotKeys.size() > 0) {
					hotKeys = fundSearchHotKeys;

					setupHotKeys();
					mTvSearchHot.setVisibility(View.VISIBLE);
				} else {
					mTvSearchHot.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				if (!isFragmentDetach()) {
					onHttpError(errCode, errMsg);
				}
			}

			@Override
			public void onComplete() {
			}
		}));
	}

	private void loadSearchHistory() {
		searchHistory = new ArrayList<>();
		// Observable.just reads the stored history at once on the calling thread. Only delivery of
		// the list goes through the composed schedulers, and delivery stops once the view is
		// destroyed.
		Observable.just(LocalDataStore.getInstance().getSearchHistory())
				.compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
				.compose(RxSchedulers.ioToMain())
				.subscribe(new ActionConsumer<List<FundSearchItem>>() {
					@Override
					public void accept(List<FundSearchItem> fundSearchItems) {
						if (fundSearchItems != null && fundSearchItems.size() > 0) {
							searchHistory = fundSearchItems;
							// History is not paged, so load-more is turned off while it is shown.
							mListView.setLoadMoreEnable(false);
							if (adapter != null) {
								adapter.addItems(fundSearchItems, null);
							}
							mClearAction.setVisibility(View.VISIBLE);
						} else {
							mClearAction.setVisibility(View.GONE);
						}
					}
				});
	}

	private void setupResultList() {
		mTvEmpty.setVisibility(View.GONE);
		adapterItems = new ArrayList<>();
		// adapterItems is handed to the adapter and mutated by it, so it and adapter.items are one
		// list.
		adapter = new SearchAdapter(getActivity(),
				mListView,
				adapterItems,
				new SearchAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(FundSearchItem item) {
						//save search history

						//save to local database
						Observable.just(item)
								.map(new Function<FundSearchItem, FundSearchItem>() {
									@Override
									public FundSearchItem apply(@NonNull FundSearchItem item) throws Exception {
										// Dedupes by short name. With history A, B, tapping B
										// returns it unchanged, while tapping C appends C in
										// memory and in the database.
										resultCount = searchHistory.size();
										for (int i = 0; i < resultCount; i++) {
											if (TextUtils.equals(searchHistory.get(i).getShort_name(), item.getShort_name())) {
												return item;
											}
										}
										searchHistory.add(item);
										//add to database
										LocalDataStore.getInstance().addSearchHistory(item);
										return item;
									}
								})
								.compose(RxSchedulers.ioToMain())
								.compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
								.subscribe();
						// Navigation runs right after subscribe and does not wait for the history
						// save.
						ActivityNavigator.openFundDetail(getActivity(), item.getFund_code());
					}
				});
		mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mListView.setAdapter(adapter);
		mListView.addItemDecoration(new PaddedDividerItemDecoration(
				getResources(),
				R.color.color_divider,
				R.dimen.divider_height,
				1, R.dimen.divider_margin));
		mListView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is advanced before the request, so searchFunds sends the next page for
				// whatever text the box holds now.
				page++;
				searchFunds(mFundSearch.getText().toString());
			}
		});
	}

	/**
	 * Typing a, ab and abc within 500 ms yields one event, carrying abc. The map runs on the main
	 * thread because processKeyword changes views; it empties the list, then returns either the
	 * trimmed query or an empty string.
	 */
	private void setupSearchInput() {
		//search logic
		com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(mFundSearch)
				.debounce(500L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, String>() {
					@Override
					public String apply(@NonNull com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent cs) throws Exception {
						if (adapter != null) {
							adapter.clearItems();
						}
						return processKeyword(cs.text().toString());
					}
				})
				.compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
				.compose(RxSchedulers.ioToMain())
				.subscribe(new ActionConsumer<String>() {
					@Override
					public void accept(String s) {
						// An empty string means the box was cleared and history is already shown,
						// so no request is made. Otherwise a new keyword restarts at page 1.
						if (StringUtils.isNotEmpty(s)) {
							LogHelper.log(16, TAG, "搜索>>>  " + s);
							page = 1;
							searchFunds(s);
						}
					}
				});
		mFundSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search, Done, or a hardware Enter key-down searches the box text at once,
				// bypassing the debounce. Returning true reports the action as consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

					String key_word = mFundSearch.getText().toString();
					if (!TextUtils.isEmpty(key_word)) {
						page = 1;
						searchFunds(key_word);
					}
					return true;
				}
				return false;
			}
		});
	}

	private String processKeyword(String keyword) {
		// The list is hidden on every change until results or history are ready to show.
		mListView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(keyword)) {
			isSearching = true;
			mSearchHeadV.setVisibility(View.GONE);
			// Returns the box's current text, trimmed, rather than the argument. Whitespace-only
			// input sets search mode but yields an empty string, so no request follows and the
			// list stays hidden.
			return mFundSearch.getText().toString().trim();
		} else {
			isSearching = false;
			//display search history
			if (adapter != null) {
				// Switching the item type clears the list if the mode changed. clearItems then
				// covers the case where it had not, before history is re-added.
				adapter.setItemType(SearchAdapter.ItemType.ITEM_TYPE_SEARCH);
				adapter.clearItems();
				adapter.addItems(searchHistory, null);
			}
			mListView.setLoadMoreEnable(false);
			mListView.setVisibility(View.VISIBLE);
			mSearchHeadV.setVisibility(View.VISIBLE);
			mTvEmpty.setVisibility(View.GONE);

			if (searchHistory.size() > 0) {
				mClearAction.setVisibility(View.VISIBLE);
			} else {
				mClearAction.setVisibility(View.GONE);
			}
			return "";
		}
	}

	private void searchFunds(final String keyword) {
		// Requests 10 items of the current page. keyword is captured so the highlighting matches
		// the text that was searched.
		addRequest(RequestFactory.getInstance().searchFunds(page, 10, keyword, new ResultCallback<List<FundSearchItem>>() {
			@Override
			public void onSuccess(List<FundSearchItem> list) {
				showSearchResults(list, keyword);
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				if (!isFragmentDetach()) {
					onHttpError(errCode, errMsg);
				}
			}

			@Override
			public void onComplete() {

			}
		}));
	}

	private void showSearchResults(List<FundSearchItem> items, String keyword) {
		// Results are dropped if the adapter is missing or the box was emptied after the request
		// was sent.
		if (adapter != null && isSearching) {
			// Page 1 replaces earlier results; later pages append.
			if (1 == page) {
				adapter.clearItems();
			}
			mSearchHeadV.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);

			adapter.setItemType(SearchAdapter.ItemType.ITEM_TYPE_SEARCH_RESULT);
			if (items != null) {
				adapter.addItems(items, keyword);
			}
			if (items != null && items.size() > 0) {
				mTvEmpty.setVisibility(View.GONE);
				// A full page suggests more may follow: 10 items enable load-more, while 7 disable
				// it.
				mListView.setLoadMoreEnable(items.size() >= 10);
			} else {
				mListView.setLoadMoreEnable(false);
				// The empty view appears only when the first page has nothing. An empty later page
				// keeps the rows already shown.
				if (1 == page) {
					mTvEmpty.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		if (mFundSearch != null && textWatcher != null) {
			mFundSearch.removeTextChangedListener(textWatcher);
		}
		// The keyboard is hidden before the base class tears down.
		ActivityUtils.hideSoftKeyboard(mFundSearch);
		super.onDestroy();
	}

	@OnClick({R.id.cancel_action, R.id.tv_clear})
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.cancel_action:
				getActivity().finish();
				break;
			case R.id.tv_clear:
				// The stored history is cleared inside the observable. Once true is delivered, the
				// in-memory history and the shared adapter list are emptied and the clear button
				// is hidden.
				Observable.create(new ObservableOnSubscribe<Boolean>() {
					@Override
					public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
						LocalDataStore.getInstance().clearSearchHistory();
						e.onNext(true);
					}
				})
						.compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
						.compose(RxSchedulers.ioToMain())
						.compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
						.subscribe(new ActionConsumer<Boolean>() {
							@Override
							public void accept(Boolean aBoolean) {
								searchHistory.clear();
								adapter.clearItems();
								mClearAction.setVisibility(View.GONE);
							}
						});
				break;
			default:
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fund_search;
	}

	@Override
	protected void loadNetData() {

	}

	@Override
	protected String getPageName() {
		return null;
	}

	/**
	 * Adapter for both history rows and result rows over the list it is given. The fragment swaps
	 * modes with setItemType and feeds rows with addItems.
	 */
	private static class SearchAdapter extends LoadMoreAdapter {

		private ItemType itemType = ItemType.ITEM_TYPE_SEARCH;
		private Context context;
		private List<FundSearchItem> items;
		private final LayoutInflater inflater;
		private OnItemClickListener listener;
		/**
		 * Query to highlight in result rows. It is replaced on each addItems call, and history
		 * rows pass null.
		 */
		private String keyword;
		SpannableString nameText;
		SpannableString codeText;

		SearchAdapter(Context context, LoadMoreRecycleView recycleView, List<FundSearchItem> items, OnItemClickListener listener) {
			super(recycleView);

			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(context);
			this.listener = listener;
		}

		@Override
		public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
			return new SearchItemViewHolder(inflater.inflate(R.layout.layout_fund_search_item, parent, false));
		}

		@Override
		public void bindItemHolder(LoadMoreViewHolder holder, final int position) {
			bindItem((SearchItemViewHolder) holder, position);

			if (listener != null) {
				// The listener captures position at bind time and looks the item up in the shared
				// list when tapped.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						listener.onItemClick(items.get(position));
					}
				});
			}
		}

		@Override
		public int getDataSize() {
			return items.size();
		}

		private void bindItem(SearchItemViewHolder holder, int position) {
			FundSearchItem item = items.get(position);
			if (item == null) return;
			// History rows show only the name; the code and percentage views are hidden.
			if (itemType == ItemType.ITEM_TYPE_SEARCH) {
				holder.nameView.setText(item.getShort_name());
				holder.codeView.setText(item.getFund_code());
				holder.codeView.setVisibility(View.GONE);

				holder.percentLabelView.setVisibility(View.GONE);
				holder.percentView.setVisibility(View.GONE);
				holder.codeView.setVisibility(View.GONE);
			} else {
				if (item.getShort_name() != null) {
					nameText = new SpannableString(item.getShort_name());
					// Only the first occurrence is coloured. For the name Alpha Growth and the
					// keyword Growth, indexOf gives 6 and the span covers 6 to 12.
					if (item.getShort_name().contains(keyword)) {
						nameText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), item.getShort_name().indexOf(keyword), item.getShort_name().indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				codeText = new SpannableString(item.getFund_code());
				if (item.getFund_code().contains(keyword)) {
					codeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), item.getFund_code().indexOf(keyword), item.getFund_code().indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.nameView.setText(nameText);
				holder.codeView.setText(codeText);
				holder.codeView.setVisibility(View.VISIBLE);

				holder.percentLabelView.setVisibility(View.VISIBLE);
				holder.codeView.setVisibility(View.VISIBLE);
				// A one-year ratio above zero is shown in the primary colour; zero or below uses
				// green.
				if (MoneyUtils.isGreaterThan(item.getRatio1year(), 0.0)) {
					holder.percentView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
				} else {
					holder.percentView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGreen));
				}
				holder.percentView.setText(item.getShowRatio());
				holder.percentView.setVisibility(View.VISIBLE);
			}
		}

		public void clearItems() {
			// An empty list returns early, skipping a needless refresh.
			if (ListUtil.isEmpty(items)) return;
			items.clear();
			notifyDataSetChanged();
		}

		void addItems(List<FundSearchItem> addItems, String keyword) {
			this.keyword = keyword;
			items.addAll(addItems);
			notifyDataSetChanged();
		}

		void setItemType(ItemType itemType) {
			// Clears the list only when the mode actually changes, so rows of one kind are never
			// rendered as the other.
			if (this.itemType != itemType) {
				items.clear();
				notifyDataSetChanged();
			}
			this.itemType = itemType;
		}

		interface OnItemClickListener {
			void onItemClick(FundSearchItem item);
		}

		enum ItemType {
			ITEM_TYPE_SEARCH,//历史搜索条目
			ITEM_TYPE_SEARCH_RESULT,//搜索结果条目
		}

		/**
		 * Holds the four text views of a row, looked up once when the row is inflated.
		 */
		class SearchItemViewHolder extends LoadMoreViewHolder {

			TextView nameView, codeView, percentView, percentLabelView;

			SearchItemViewHolder(View itemView) {
				super(itemView);
				nameView = (TextView) itemView.findViewById(R.id.tv_fund_name);
				codeView = (TextView) itemView.findViewById(R.id.tv_fund_code);
				percentView = (TextView) itemView.findViewById(R.id.tv_fund_percent);
				percentLabelView = (TextView) itemView.findViewById(R.id.tv_fund_percent_txt);
			}
		}
	}
}
