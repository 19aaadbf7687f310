/*
 * Shows a paged list of the user's fixed-income investments for one product type, with a filter
 * grid that slides in over the list to pick an investment state. The product type and starting
 * state come from fragment arguments. onAttach builds static tables that map state codes to labels
 * and give each product type its own filter choices. Loads go through loadData4, whose result
 * renderProducts writes into a list shared with InvestListAdapter. The adapter formats each row by
 * investment state and product type. Picking a new state, or returning with RESULT_OK from a
 * detail page opened by a row click, reloads from page 1.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.transition.Fade;
import android.support.transition.Scene;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.transition.ChangeBounds;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.GSProduct;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.RoundProgressBar;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Holds paging and filter state across requests; the products list is the same instance the
 * adapter reads, so every change to it must be followed by notifyDataSetChanged.
 */
public class PYMyTJSFragment extends BasePageFragment implements View.OnClickListener {

	@BindView(R.id.lrv_list)
	LoadMoreRecycleView listView;
	@BindView(R.id.empty_view)
	TextView tvEmpty;
	@BindView(R.id.main_content)
	View mainView;
	@BindView(R.id.layout)
	View layoutView;
	/**
	 * State code sent to the server. 0 is the first, "all", entry in every filter table and is the
	 * default when no "state" argument is given.
	 */
	private int stateFilter = 0;
	/**
	 * One-based page number; each page asks for 10 items.
	 */
	private int pageIndex = 1;
	/**
	 * Product type id kept as text and parsed with Integer.parseInt, so a non-numeric value throws
	 * in loadData4 and setupStateGrid. An empty value blocks both loading and the filter grid.
	 */
	private String productValue;
	private InvestListAdapter listAdapter;
	private ArrayList<GSProduct> products;
	/**
	 * Set when a request starts; loadData skips requesting while it is true.
	 */
	private boolean loading = false;
	/**
	 * True while the filter grid scene replaces the list, so handleBackPress can close it.
	 */
	private boolean stateDialogShown = false;

	/**
	 * Parallel tables: names[i] labels grid cell i and codes[i] is the state code it selects, so
	 * both arrays of a type must keep the same length and order.
	 */
	private static String[] stateNamesType1;
	private static int[] stateCodesType1;
	private static String[] stateNamesType2;
	private static int[] stateCodesType2;
	private static String[] stateNamesType4;
	private static int[] stateCodesType4;
	private static String[] stateNamesType5;
	private static int[] stateCodesType5;

	/**
	 * State code to row label. It is static and filled only once, with strings from the first
	 * fragment that attaches. Codes 1 and 8 share the state_mjz label.
	 */
	private static SparseArray<String> stateNameMap;

	/**
	 * Arguments stored here are read back in onAttach under the same keys.
	 */
	public static PYMyTJSFragment newInstance(String productValue, int state) {
		PYMyTJSFragment f = new PYMyTJSFragment();
		Bundle args = new Bundle();
		args.putString("productValue", productValue);
		args.putInt("state", state);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (getArguments() != null) {
			productValue = getArguments().getString("productValue");
			stateFilter = getArguments().getInt("state", 0);
		}
		// Built only when the map is still null, so later instances reuse the tables; the code
		// arrays are filled in the same block and depend on this one check.
		if (stateNameMap == null) {
			stateNameMap = new SparseArray<>();
			stateNameMap.put(0, getString(R.string.state_all));
			stateNameMap.put(1, getString(R.string.state_mjz));
			stateNameMap.put(2, getString(R.string.state_cyz));
			stateNameMap.put(3, getString(R.string.state_yzr));
			stateNameMap.put(4, getString(R.string.state_yqs));
			stateNameMap.put(5, getString(R.string.state_rgz));
			stateNameMap.put(6, getString(R.string.state_zrz));
			stateNameMap.put(7, getString(R.string.state_ylb));
			stateNameMap.put(8, getString(R.string.state_mjz));
			stateNameMap.put(9, getString(R.string.state_mjcg));
			stateNameMap.put(10, getString(R.string.state_yxz));
			stateNameMap.put(11, getString(R.string.state_qsz));
			stateNameMap.put(12, getString(R.string.state_kzr));

			stateNamesType1 = new String[]{getString(R.string.state_all), getString(R.string.state_mjz)
					, getString(R.string.state_cyz), getString(R.string.state_kzr)
					, getString(R.string.state_zrz), getString(R.string.state_yqs)};
			// Example: for type 1, grid position 3 shows the state_kzr label and selects code 12.
			stateCodesType1 = new int[]{0, 1
					, 2, 12
					, 6, 4};
			stateNamesType2 = new String[]{getString(R.string.state_all), getString(R.string.state_mjz)
					, getString(R.string.state_cyz), getString(R.string.state_yqs)};
			stateCodesType2 = new int[]{0, 1
					, 2, 4};
			stateNamesType4 = new String[]{getString(R.string.state_all), getString(R.string.state_mjz)
					, getString(R.string.state_cyz), getString(R.string.state_qsz), getString(R.string.state_yqs)};
			stateCodesType4 = new int[]{0, 1
					, 2, 11, 4};
			stateNamesType5 = new String[]{getString(R.string.state_all), getString(R.string.state_mjz)
					, getString(R.string.state_mjcg), getString(R.string.state_yxz), getString(R.string.state_qsz), getString(R.string.state_yqs)};
			// Type 5 selects its raising state with code 8 rather than 1, although both codes show
			// the same label.
			stateCodesType5 = new int[]{0, 8
					, 9, 10, 11, 4};
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the list as is. Resetting pageIndex to 1 makes
		// renderProducts replace the list rather than append to it.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// product detail page and web detail page started from the item click
				case 35:
				case 66: {
					pageIndex = 1;
					loadData4();
				}
				break;
			}
		}
	}

	@Override
	protected void initViews() {
		// fab_menu here opens the filter grid; once the grid scene is shown, the copy inside it
		// closes the grid instead.
		rootView.findViewById(R.id.fab_menu).setOnClickListener(this);

		// Created before the adapter because the adapter keeps this exact list rather than a copy.
		products = new ArrayList<>();
		listAdapter = new InvestListAdapter(getActivity(), listView, products, itemClickListener);

		listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		listView.setAdapter(listAdapter);
		listView.setEmptyView(tvEmpty);
		listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
		// The page number is raised before the request, and renderProducts appends any page past
		// the first.
		listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageIndex++;
				loadData4();
			}
		});

		// Code 6 reloads with the current filter and page, code 2 finishes the host activity, and
		// other codes are ignored.
		registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
			@Override
			public void onUserInfoStateChanged(int state) {
				switch (state) {
					case 6: {
						loadData4();
					}
					break;
					case 2: {
						getActivity().finish();
					}
					break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Requests page pageIndex, 10 items, for the product type and stateFilter. Example:
	 * productValue "4", stateFilter 11 and pageIndex 2 call getGsProductsSub(4, "11", "2", "10",
	 * ...). Success goes to renderProducts and failure to onHttpError, both only while attached;
	 * onComplete swaps the loading text back to the empty message.
	 */
	private void loadData4() {
		// Without a product type no request is made and loading stays false.
		if (TextUtils.isEmpty(productValue)) {
			tvEmpty.setText(R.string.list_view_empty);
			return;
		}
		loading = true;
		tvEmpty.setText(R.string.list_view_loading);
		addRequest(RequestFactory.getInstance().getGsProductsSub(Integer.parseInt(productValue), String.valueOf(stateFilter),
				String.valueOf(pageIndex), String.valueOf(10),
				new ResultCallback<ArrayList<GSProduct>>() {
					@Override
					public void onSuccess(ArrayList<GSProduct> datas) {
						if (!isFragmentDetach()) {
							renderProducts(datas);
						}
					}

					@Override
					public void onFailure(int errorCode, String message) {
						if (!isFragmentDetach()) {
							onHttpError(errorCode, message);
						}
					}

					@Override
					public void onComplete() {
						tvEmpty.setText(R.string.list_view_empty);
					}
				}));
	}

	/**
	 * Page 1 replaces the list and later pages append. Load more stays on only when the page came
	 * back full: 10 items enable it, 7 disable it. A null page still clears on page 1 but keeps
	 * the previous load-more setting.
	 */
	private void renderProducts(ArrayList<GSProduct> dataList) {
		if (pageIndex == 1) {
			products.clear();
		}
		if (dataList != null) {
			products.addAll(dataList);
			listView.setLoadMoreEnable(dataList.size() >= 10);
		}

		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_back: {
				back();
			}
			break;
			case R.id.fab_menu: {
				showStateDialog();
			}
			break;
		}
	}

	/**
	 * The dialog layout replaces mainView's content through a Scene. Its views exist only once the
	 * scene is entered, which is why the grid is set up in the enter action and not here.
	 */
	private void showStateDialog() {
		if (TextUtils.isEmpty(productValue)) {
			return;
		}
		Scene scene = Scene.getSceneForLayout((ViewGroup) mainView, R.layout.layout_invest_state_dialog, getActivity());
		scene.setEnterAction(new Runnable() {
			@Override
			public void run() {
				setupStateGrid();
			}
		});
		TransitionManager.go(scene);
		stateDialogShown = true;
	}

	/**
	 * Picks the filter tables for the product type. Types other than 1, 2, 4 and 5 return before
	 * any adapter is set, so the grid stays empty. The preselected cell is the first one whose
	 * code equals stateFilter, or 0 if none does: type 4 with stateFilter 11 preselects position
	 * 3.
	 */
	private void setupStateGrid() {
		String[] stateNames = null;
		int[] stateCodes = null;
		int productTypeId = Integer.parseInt(productValue);
		if (productTypeId == 1) {
			stateNames = stateNamesType1;
			stateCodes = stateCodesType1;
		} else if (productTypeId == 2) {
			stateNames = stateNamesType2;
			stateCodes = stateCodesType2;
		} else if (productTypeId == 4) {
			stateNames = stateNamesType4;
			stateCodes = stateCodesType4;
		} else if (productTypeId == 5) {
			stateNames = stateNamesType5;
			stateCodes = stateCodesType5;
		}
		if (stateNames == null) return;

		// Final copy so the anonymous listener can map a clicked position to its code.
		final int[] captured = stateCodes;

		int selectedPosition = 0;
		for (int i = 0, size = stateCodes.length; i < size; ++i) {
			if (stateCodes[i] == stateFilter) {
				selectedPosition = i;
				break;
			}
		}

		RecyclerView recyclerView = mainView.findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		// Choosing a cell always closes the grid. A different code also scrolls to the top, resets
		// to page 1, clears the rows and reloads; choosing the current code only closes.
		recyclerView.setAdapter(new StateFilterAdapter(getActivity(), stateNames, selectedPosition, new OnStateSelectListener() {
			@Override
			public void onStateSelected(int position) {
				hideStateDialog();
				if (stateFilter != captured[position]) {
					stateFilter = captured[position];
					listView.scrollToPosition(0);
					pageIndex = 1;
					if (listAdapter != null) {
						listAdapter.clearItems();
					}
					loadData4();
				}
			}
		}));

		// Both the fab and the layout area inside the dialog scene just close it without changing
		// the filter.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				hideStateDialog();
			}
		};
		mainView.findViewById(R.id.fab_menu).setOnClickListener(listener);
		mainView.findViewById(R.id.layout).setOnClickListener(listener);
	}

	/**
	 * The flag is cleared first so back presses stop being consumed. The transition runs
	 * ChangeBounds and then the fade, one after the other.
	 */
	private void hideStateDialog() {
		stateDialogShown = false;
		ChangeBounds transition = new ChangeBounds();
		Fade fade = new Fade(Fade.IN);
		TransitionSet set = new TransitionSet();
		set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
		set.addTransition(transition).addTransition(fade);
		// Puts the existing bound layoutView back into mainView instead of inflating the list
		// layout again.
		Scene scene = new Scene((ViewGroup) mainView, layoutView);
		TransitionManager.go(scene, set);
	}

	@Override
	public boolean handleBackPress() {
		// The back press is consumed only while this page is visible and the grid is open;
		// otherwise it is left to the caller.
		if (isPageVisible() && stateDialogShown) {
			hideStateDialog();
			return true;
		}
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_invest_list;
	}

	@Override
	protected void loadNetData() {

	}

	@Override
	protected String getPageName() {
		return "固收列表";
	}

	/**
	 * Skips when a request has already been started, so repeated page visits do not send duplicate
	 * loads.
	 */
	@Override
	protected void loadData() {
		if (!loading) {
			loadData4();
		}
	}

	@Override
	protected void onPageHidden() {

	}

	/**
	 * Grid of state labels with one cell marked selected. It reports the clicked adapter position,
	 * and the caller maps that position to a state code. selectedIndex is fixed at creation
	 * because the grid closes on any choice.
	 */
	private static class StateFilterAdapter extends RecyclerView.Adapter<StateFilterAdapter.StateViewHolder> {

		private final LayoutInflater inflater;
		private String[] labels;
		private int selectedIndex;
		private OnStateSelectListener listener;

		StateFilterAdapter(Context context, String[] labels, int selectedIndex, OnStateSelectListener listener) {
			super();
			inflater = LayoutInflater.from(context);
			this.labels = labels;
			this.selectedIndex = selectedIndex;
			this.listener = listener;
		}

		@Override
		public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new StateViewHolder(inflater.inflate(R.layout.layout_invest_state_item, parent, false));
		}

		@Override
		public void onBindViewHolder(StateViewHolder holder, int position) {
			// Uses the holder's current adapter position rather than the bind argument, and the
			// click reads it again at click time.
			position = holder.getAdapterPosition();
			holder.label.setText(labels[position]);
			holder.label.setSelected(position == selectedIndex);
			if (listener != null) {
				holder.label.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						listener.onStateSelected(holder.getAdapterPosition());
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// A null label array shows no cells.
			return labels == null ? 0 : labels.length;
		}

		class StateViewHolder extends RecyclerView.ViewHolder {
			TextView label;

			public StateViewHolder(View itemView) {
				super(itemView);
				label = itemView.findViewById(R.id.text);
			}
		}
	}

	private interface OnStateSelectListener {
		void onStateSelected(int type);
	}

	/**
	 * Type 0 opens the invest detail web page with product type, account and product ids. Any
	 * other type opens a native transfer detail screen (request 35) when its state is 6, and
	 * otherwise the transfer web page (request 66). Both request codes lead onActivityResult to
	 * reload on RESULT_OK.
	 */
	private InvestListAdapter.OnItemClickListener itemClickListener = new InvestListAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(int position) {
			GSProduct product = products.get(position);
			String requestUrl;
			if (product.getType() == 0) {
				requestUrl = String.format(ServerUrls.getInvestDetailPageFormat(), productValue, product.getAccountId(), product.getProductId());
			} else {
				if (product.getInvestState() == 6) {
					startActivityForResult(new Intent(getActivity(), PYProductDetailActivity.class)
							.putExtra("id", product.getTransferId())
							.putExtra("transfer", true)
							.putExtra("type", 2), 35);
					return;
				}
				String transferId = product.getTransferId();
				// An empty transfer id is replaced with the literal "noZR" so the URL format still
				// receives four values.
				if (TextUtils.isEmpty(transferId)) {
					transferId = "noZR";
				}
				requestUrl = String.format(ServerUrls.getInvestDetailTransferPageFormat(), productValue, product.getAccountId(), product.getProductId(), transferId);
			}
			PYWebViewLauncher.from(PYMyTJSFragment.this).url(requestUrl).requestCode(66).start();
		}
	};

	/**
	 * Binds GSProduct rows from the list shared with the fragment, choosing labels, amounts and
	 * colors by investment state and product type; the colors are read once in the constructor.
	 */
	static class InvestListAdapter extends LoadMoreAdapter {

		private final LayoutInflater inflater;
		private final ArrayList<GSProduct> products;
		private int colorBlack1;
		private int colorBlack2;
		private int colorBlack3;
		private int colorPrimaryDark;
		private int colorBlue;
		private OnItemClickListener itemListener;
		private Context context;

		public InvestListAdapter(Context context, LoadMoreRecycleView recyclerView, ArrayList<GSProduct> products, OnItemClickListener listener) {
			super(recyclerView);
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.products = products;
			this.itemListener = listener;
			colorBlack1 = context.getResources().getColor(R.color.color_black1);
			colorPrimaryDark = context.getResources().getColor(R.color.colorPrimaryDark);
			colorBlue = context.getResources().getColor(R.color.colorBlue);
			colorBlack2 = context.getResources().getColor(R.color.color_black2);
			colorBlack3 = context.getResources().getColor(R.color.color_black3);
		}

		@Override
		public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
			return new ItemViewHolder(inflater.inflate(R.layout.layout_gushou_item, parent, false));
		}

		@Override
		public int getDataSize() {
			return products.size();
		}

		/**
		 * Common fields are set first. Type 1 rows then go through applyTypeOneItem, which also
		 * sets colors. Other types fill fields in the state switch and then get the type 4 or type
		 * 5 color and rate overrides, which run last so their values win.
		 */
		@Override
		public void bindItemHolder(LoadMoreViewHolder holder, int position) {
			ItemViewHolder vh = (ItemViewHolder) holder;
			GSProduct product = products.get(position);
			int state = product.getInvestState();
			// A state missing from stateNameMap gives a null label, which the TextView shows as
			// empty.
			String stateText = resolveStateLabel(context, stateNameMap.get(state), product.getApplyEndDate(), product.getSystemDate());
			vh.tvState.setText(stateText);
			int type = product.getType();
			// The rate is a fraction shown as a percent: 0.065 becomes format(6.5).
			String applyInterest = MoneyUtils.format(product.getApplyInterest() * 100);
			vh.tvYqnhsyl.setText(Html.fromHtml(context.getString(R.string.gushou_yqnhsyl, applyInterest)));
			if (product.isShowImg()) {
				vh.ivActivity.setVisibility(View.VISIBLE);
			} else {
				vh.ivActivity.setVisibility(View.GONE);
			}
			if (product.getProductTypeId() == 1) {
				applyTypeOneItem(vh, product);
			} else {
				vh.rlDssy.setVisibility(View.VISIBLE);
				vh.progressBar.setVisibility(View.GONE);
				switch (state) {
					case 1: {
						vh.tvSubName.setVisibility(View.GONE);
						vh.tvName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.dead_line);
						vh.tvDate.setText(product.getApplyEndDate());
						vh.tvTzjeText.setText(R.string.tzje);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
						vh.tvDssyText.setText(R.string.dssy);
						vh.tvDssy.setText(R.string.dssy_empty);
					}
					break;
					case 2:
					case 12: {
						vh.tvSubName.setVisibility(View.GONE);
						vh.tvName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.dead_line);
						vh.tvDate.setText(product.getApplyEndDate());
						vh.tvTzjeText.setText(R.string.tzje);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
						vh.tvDssyText.setText(R.string.dssy);
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
					}
					break;
					case 3:
						vh.tvSubName.setVisibility(View.GONE);
						vh.tvName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.zr_start_date);
						vh.tvDate.setText(product.getTransferApplyTime());
						vh.tvTzjeText.setText(R.string.zrjg);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
						vh.tvDssyText.setText(R.string.pfhb);
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
						break;
					case 6: {
						vh.tvSubName.setVisibility(View.GONE);
						vh.tvName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.zr_start_date);
						vh.tvDate.setText(product.getTransferApplyTime());
						vh.tvTzjeText.setText(R.string.zrjg);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
						vh.tvDssyText.setText(R.string.zrhb);
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
						break;
					}
					case 4: {
						if (type == 0) {
							vh.tvSubName.setVisibility(View.VISIBLE);
							vh.tvName.setText(product.getBankShortName());
							vh.tvSubName.setText(product.getProductName());
							vh.tvDateText.setText(R.string.dead_line);
							vh.tvDate.setText(product.getApplyEndDate());
						} else {
							vh.tvName.setText(product.getProductName());
							vh.tvSubName.setVisibility(View.GONE);

							vh.tvDateText.setText(R.string.qingsuan_date);
							vh.tvDate.setText(product.getEndDate());
						}
						vh.tvTzjeText.setText(R.string.tzje);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
						vh.tvDssyText.setText(R.string.yssy);
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getActInterest()));
					}
					break;
					case 8:
					case 9: {
						vh.tvSubName.setVisibility(View.VISIBLE);
						vh.tvName.setText(product.getBankShortName());
						vh.tvSubName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.dead_line);
						vh.tvDate.setText(product.getApplyEndDate());
						vh.tvTzjeText.setText(R.string.tzje);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
						vh.tvDssyText.setText(R.string.dssy);
						// State 8 shows the placeholder text and state 9 shows the ungathered
						// interest.
						if (state == 9) {
							vh.tvDssy.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
						} else {
							vh.tvDssy.setText(R.string.dssy_empty);
						}
						break;
					}
					case 10:
					case 11: {
						vh.tvSubName.setVisibility(View.VISIBLE);
						vh.tvName.setText(product.getBankShortName());
						vh.tvSubName.setText(product.getProductName());
						vh.tvDateText.setText(R.string.dead_line);
						vh.tvDate.setText(product.getApplyEndDate());
						vh.tvTzjeText.setText(R.string.tzje);
						vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
						vh.tvDssyText.setText(R.string.dssy);
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
						break;
					}
				}
				if (product.getProductTypeId() == 4) {
					applyTypeFourStyle(vh, product);
				} else if (product.getProductTypeId() == 5) {
					applyTypeFiveStyle(vh, product);
				}
			}
			if (itemListener != null) {
				// The click reports the position captured at bind time.
				final int finalPostiion = position;
				vh.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						itemListener.onItemClick(finalPostiion);
					}
				});
			}
		}

		/**
		 * Sets every field of a type 1 row. The amount is tracked in investAmount and written
		 * again after the switch, so states not listed in the switch show 0. States 3 and 4 set
		 * setInvest to false, which disables the activity and auto-invest icons and greys the row:
		 * state 3 shows the transfer amount with black colors.
		 */
		private void applyTypeOneItem(ItemViewHolder vh, GSProduct product) {
			vh.tvSubName.setVisibility(View.GONE);
			vh.tvName.setText(product.getProductName());
			double investAmount = 0;
			boolean setInvest = true;
			switch (product.getInvestState()) {
				case 1: {
					vh.tvDateText.setText(R.string.dead_line);
					vh.tvDate.setText(product.getApplyEndDate());
					vh.tvTzjeText.setText(R.string.tzje);
					vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
					investAmount = product.getInvestAmount();
					vh.rlDssy.setVisibility(View.VISIBLE);
					vh.progressBar.setVisibility(View.GONE);
					vh.tvDssyText.setText(R.string.dssy);
					vh.tvDssy.setText(R.string.dssy_empty);
					vh.tvState.setTextColor(colorBlue);
					vh.tvDate.setTextColor(colorPrimaryDark);
					vh.tvYqnhsyl.setTextColor(colorPrimaryDark);
				}
				break;
				case 2:
				case 12: {
					vh.tvDateText.setText(R.string.dead_line);
					vh.tvDate.setText(product.getApplyEndDate());
					vh.tvTzjeText.setText(R.string.tzje);
					vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
					investAmount = product.getInvestAmount();
					vh.rlDssy.setVisibility(View.VISIBLE);
					vh.progressBar.setVisibility(View.GONE);
					vh.tvDssyText.setText(R.string.yqzsy);
					// State 2 shows expected interest, and state 12 ungathered interest, under the
					// same caption.
					if (product.getInvestState() == 2) {
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getExpectedInterest()));
					} else {
						vh.tvDssy.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
					}
					vh.tvState.setTextColor(colorBlue);
					vh.tvDate.setTextColor(colorPrimaryDark);
					vh.tvYqnhsyl.setTextColor(colorPrimaryDark);
				}
				break;
				case 3:
					vh.tvDateText.setText(R.string.zr_start_date);
					vh.tvDate.setText(product.getTransferApplyTime());
					vh.tvTzjeText.setText(R.string.zrjg);
					vh.tvTzje.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
					investAmount = product.getTransferAmount();
					vh.rlDssy.setVisibility(View.VISIBLE);
					vh.progressBar.setVisibility(View.GONE);
					vh.tvDssyText.setText(R.string.pfhb);
					vh.tvDssy.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
					vh.tvState.setTextColor(colorBlack2);
					vh.tvDate.setTextColor(colorBlack3);
					vh.tvYqnhsyl.setTextColor(colorBlack1);
					setInvest = false;
					break;
				case 6: {
					vh.tvDateText.setText(R.string.zr_start_date);
					vh.tvDate.setText(product.getTransferApplyTime());
					vh.tvTzjeText.setText(R.string.zrjg);
					vh.tvTzje.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
					investAmount = product.getTransferAmount();
					vh.rlDssy.setVisibility(View.GONE);
					vh.progressBar.setVisibility(View.VISIBLE);
					// Progress is a fraction scaled to 0–100 and truncated: 0.357 becomes 35.
					vh.progressBar.setProgress((int) (product.getInvestSchedul() * 100));
					vh.tvState.setTextColor(colorBlue);
					vh.tvDate.setTextColor(colorPrimaryDark);
					vh.tvYqnhsyl.setTextColor(colorPrimaryDark);
				}
				break;
				case 4: {
					vh.tvDateText.setText(R.string.qingsuan_date);
					vh.tvDate.setText(product.getEndDate());
					vh.tvTzjeText.setText(R.string.tzje);
					vh.tvTzje.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
					investAmount = product.getInvestAmount();
					vh.rlDssy.setVisibility(View.VISIBLE);
					vh.progressBar.setVisibility(View.GONE);
					vh.tvDssyText.setText(R.string.yssy);
					vh.tvDssy.setText(MoneyUtils.formatMoney(product.getActInterest()));
					vh.tvState.setTextColor(colorBlack2);
					vh.tvDate.setTextColor(colorBlack3);
					vh.tvYqnhsyl.setTextColor(colorBlack1);
					setInvest = false;
				}
				break;
			}
			vh.tvTzje.setText(MoneyUtils.formatMoney(investAmount));
			String applyInterest = MoneyUtils.format(product.getApplyInterest() * 100);
			String yqnhsyl;
			// When both flags are set, the SZN icon wins over the JX icon.
			if (product.isShowImg() && product.isShowSZNImg()) {
				vh.ivActivity.setVisibility(View.VISIBLE);
				vh.ivActivity.setImageResource(R.drawable.ic_dht_szn_s);
				vh.ivActivity.setEnabled(setInvest);
			} else if (product.isShowImg() && product.isShowJXImg()) {
				vh.ivActivity.setVisibility(View.VISIBLE);
				vh.ivActivity.setImageResource(R.drawable.ic_dht_jx_s);
				vh.ivActivity.setEnabled(setInvest);
			} else {
				vh.ivActivity.setVisibility(View.GONE);
			}
			// A positive add-on rate gives the two-part text: 0.07 and 0.005 become format(7.0)
			// and format(0.5).
			if (product.getApplyInterestAdd() > 0) {
				yqnhsyl = context.getString(R.string.gushou_yqnhsyl_gdjx, applyInterest, MoneyUtils.format(product.getApplyInterestAdd() * 100));
			} else {
				yqnhsyl = context.getString(R.string.gushou_yqnhsyl, applyInterest);
			}
			if (product.isAutoInvest()) {
				vh.ivAuto.setEnabled(setInvest);
				vh.ivAuto.setVisibility(View.VISIBLE);
			} else {
				vh.ivAuto.setVisibility(View.GONE);
			}
			vh.tvYqnhsyl.setText(Html.fromHtml(yqnhsyl));
		}

		/**
		 * Type 5 highlights the date in the raising states 8–11 and greys the rate and state for
		 * state 4. It does not touch the rate text set in bindItemHolder.
		 */
		private void applyTypeFiveStyle(ItemViewHolder vh, GSProduct product) {
			int investState = product.getInvestState();
			if (investState == 8 || investState == 9 ||
					investState == 10 || investState == 11) {
				vh.tvDate.setTextColor(colorPrimaryDark);
			} else {
				vh.tvDate.setTextColor(colorBlack3);
			}
			if (investState == 4) {
				vh.tvYqnhsyl.setTextColor(colorBlack1);
				vh.tvState.setTextColor(colorBlack2);
			} else {
				vh.tvYqnhsyl.setTextColor(colorPrimaryDark);
				vh.tvState.setTextColor(colorBlue);
			}
		}

		/**
		 * Type 4 highlights the date only in states 1 and 2, disables the icons in states 3 and 4,
		 * and rebuilds the rate text that bindItemHolder set earlier.
		 */
		private void applyTypeFourStyle(ItemViewHolder vh, GSProduct product) {
			int investState = product.getInvestState();
			if (investState == 1 || investState == 2) {
				vh.tvDate.setTextColor(colorPrimaryDark);
			} else {
				vh.tvDate.setTextColor(colorBlack3);
			}
			boolean setInvest = investState != 3 && investState != 4;
			if (investState == 4) {
				vh.tvYqnhsyl.setTextColor(colorBlack1);
				vh.tvState.setTextColor(colorBlack2);
			} else {
				vh.tvYqnhsyl.setTextColor(colorPrimaryDark);
				vh.tvState.setTextColor(colorBlue);
			}
			double increaseRate = product.getPs_rose_interest_rate();
			double applyInterest = product.getApplyInterest();
			String yqnhsyl;
			if (product.isShowImg() && product.isShowJXImg()) {
				vh.ivActivity.setVisibility(View.VISIBLE);
				vh.ivActivity.setImageResource(R.drawable.ic_dht_jx_s);
				vh.ivActivity.setEnabled(setInvest);
			} else {
				vh.ivActivity.setVisibility(View.GONE);
			}
			if (increaseRate > 0) {
				// Here applyInterest already includes the raise, so the base is shown without it.
				// For example, 0.08 and 0.01 give format(7.0) and format(1.0). A positive
				// increaseRate takes precedence over getApplyInterestAdd.
				yqnhsyl = context.getString(R.string.gushou_yqnhsyl_gdjx, MoneyUtils.format((applyInterest - increaseRate) * 100), MoneyUtils.format(increaseRate * 100));
			} else if (product.getApplyInterestAdd() > 0) {
				yqnhsyl = context.getString(R.string.gushou_yqnhsyl_gdjx, MoneyUtils.format(applyInterest * 100), MoneyUtils.format(product.getApplyInterestAdd() * 100));
			} else {
				yqnhsyl = context.getString(R.string.gushou_yqnhsyl, MoneyUtils.format(applyInterest * 100));
			}
			if (product.isAutoInvest()) {
				vh.ivAuto.setEnabled(setInvest);
				vh.ivAuto.setVisibility(View.VISIBLE);
			} else {
				vh.ivAuto.setVisibility(View.GONE);
			}
			vh.tvYqnhsyl.setText(Html.fromHtml(yqnhsyl));
		}

		/**
		 * Relabels a row as state_qsz when its label equals the state_cyz text and the system date
		 * sorts after the end date. String.compareTo follows date order only when both dates share
		 * one fixed-width format. A null system date throws, but only when the label matches.
		 */
		private String resolveStateLabel(Context context, String stateLabel, String endDate, String systemDate) {
			if (context.getString(R.string.state_cyz).equals(stateLabel) && systemDate.compareTo(endDate) > 0) {
				return context.getString(R.string.state_qsz);
			} else {
				return stateLabel;
			}
		}


		/**
		 * Clears the list shared with the fragment, so the fragment's products list is emptied
		 * too.
		 */
		public void clearItems() {
			products.clear();
			notifyDataSetChanged();
		}

		interface OnItemClickListener {
			void onItemClick(int position);
		}

		/**
		 * Views are looked up once per holder; the two income fields are found inside rlDssy, and
		 * the custom font is applied to the three numeric fields.
		 */
		public class ItemViewHolder extends LoadMoreViewHolder {

			TextView tvSubName;
			TextView tvName;
			TextView tvState;
			TextView tvDate;
			TextView tvDateText;
			TextView tvTzjeText;
			TextView tvTzje;
			View rlDssy;
			TextView tvDssyText;
			TextView tvDssy;
			TextView tvYqnhsyl;
			RoundProgressBar progressBar;
			ImageView ivActivity;
			ImageView ivAuto;

			public ItemViewHolder(View itemView) {
				super(itemView);
				tvName = itemView.findViewById(R.id.tv_name);
				tvState = itemView.findViewById(R.id.tv_state);
				tvDate = itemView.findViewById(R.id.tv_date);
				tvDateText = itemView.findViewById(R.id.tv_date_text);
				tvSubName = itemView.findViewById(R.id.tv_sub_name);
				tvYqnhsyl = itemView.findViewById(R.id.tv_yqnhsyl);
				tvTzjeText = itemView.findViewById(R.id.tv_tzje_text);
				tvTzje = itemView.findViewById(R.id.tv_tzje);
				rlDssy = itemView.findViewById(R.id.rl_dssy);
				tvDssyText = rlDssy.findViewById(R.id.tv_dssy_text);
				tvDssy = rlDssy.findViewById(R.id.tv_dssy);
				progressBar = itemView.findViewById(R.id.rpb_progress);
				ivActivity = itemView.findViewById(R.id.iv_activity);
				ivAuto = itemView.findViewById(R.id.iv_auto);
				FontManager.getInstance().applyFont(tvYqnhsyl);
				FontManager.getInstance().applyFont(tvTzje);
				FontManager.getInstance().applyFont(tvDssy);
			}
		}
	}
}
