/*
 * Shows a home screen built from three network requests: a home summary, a commission figure and a
 * star overview, with a grid menu of shortcuts that mostly post EventBus messages or open numbered
 * pages. initViews builds the menu, sets up pull-to-refresh and listens for one user-state code to
 * reload. loadData sends the home and star requests side by side, and only a successful home
 * response chains the commission request. The wave view runs at the quick speed while data loads
 * and drops back to the normal speed when the commission request completes or the home request
 * fails. The star request leaves the speed alone.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.EventMessage;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.puyitou.model.NetShopCommission;
import com.belvitix.puyitou.model.NetShopHome;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.DragRefreshView;
import com.belvitix.puyitou.widget.NSProgress;
import com.belvitix.puyitou.widget.RatingBar;
import com.belvitix.puyitou.widget.WaveView;
import com.belvitix.ui.util.ViewVisibilityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PYNetShopHomeFragment extends BaseFragment {
	@BindView(R.id.dv_content)
	DragRefreshView dragRefreshView;
	@BindView(R.id.bezier_view)
	WaveView bezierView;

	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_org)
	TextView tvOrg;
	@BindView(R.id.tv_month_income)
	TextView tvMonthIncome;
	@BindView(R.id.tv_new_customer)
	TextView tvNewCustomer;
	@BindView(R.id.tv_outstanding_achievement)
	TextView tvOutstandingAchievement;
	@BindView(R.id.rcv_list)
	RecyclerView rcvList;
	@BindView(R.id.rb_ns)
	RatingBar rbNs;
	@BindView(R.id.ns_progress_view)
	NSProgress nsProgress;
	@BindView(R.id.rl_star_overview)
	RelativeLayout starOverView;
	@BindView(R.id.star_overview_divider)
	View startDivider;

	private MenuAdapter adapter;
	private List<MenuItem> menuItems;

	private NSStarHome starHome;

	private int normalSpeedLevel;
	private int quickSpeedLevel;

	public static PYNetShopHomeFragment newInstance() {
		return new PYNetShopHomeFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_netshop;
	}

	@Override
	protected void initViews() {
		initMenuItems();

		// Three columns means the six starting items fill two full rows, and the optional seventh
		// item starts a third row. Nested scrolling is off so the grid scrolls with its parent
		// instead of on its own.
		rcvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		rcvList.setHasFixedSize(true);
		rcvList.setNestedScrollingEnabled(false);
		// The adapter keeps the same list object as menuItems, so the item added later in
		// showStarOverview shows up after notifyDataSetChanged without building a new adapter.
		adapter = new MenuAdapter(getActivity(), menuItems, itemClickListener);
		rcvList.setAdapter(adapter);

		initDragRefresh();

		UserInfo info = UserInfoManager.getInstance().getUserInfo();
		if (info != null)
			tvName.setText(getString(R.string.ns_name, info.getRealName()));

		registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
			@Override
			public void onUserInfoStateChanged(int code) {
				if (code == 6)
					loadData();
			}
		});
	}

	/**
	 * Coupons (id 5) is added before link (id 4), but the sort orders items by ascending id. The
	 * grid therefore reads commission, search, message, rank, link, coupons, whatever the order of
	 * the add calls.
	 */
	private void initMenuItems() {
		MenuItem commission = new MenuItem(0, getString(R.string.ns_commission_detail), R.mipmap.ic_check_income);
		MenuItem search = new MenuItem(1, getString(R.string.ns_find_customer), R.mipmap.ic_search_customer);
		MenuItem message = new MenuItem(2, getString(R.string.ns_msg_setting), R.mipmap.ic_message);
		MenuItem rank = new MenuItem(3, getString(R.string.ns_rank), R.mipmap.ic_rank);
		MenuItem link = new MenuItem(4, getString(R.string.ns_link), R.mipmap.ic_promotion_link);
		MenuItem coupons = new MenuItem(5, getString(R.string.ns_coupons_use), R.mipmap.ic_coupons_use);

		menuItems = new ArrayList<>();
		menuItems.add(commission);
		menuItems.add(search);
		menuItems.add(message);
		menuItems.add(rank);
		menuItems.add(coupons);
		menuItems.add(link);

		Collections.sort(menuItems);
	}

	private void initDragRefresh() {
		dragRefreshView.setListener(new DragRefreshView.DragRefreshListener() {
			@Override
			public void onRefresh() {
				bezierView.setSpeed(quickSpeedLevel);
				loadData();
			}

			@Override
			public void onDragStart() {
			}

			@Override
			public void onPull(int percent) {
				// interpolate the wave speed between normal and quick by the drag percentage
				bezierView.setSpeed(normalSpeedLevel + (quickSpeedLevel - normalSpeedLevel) * percent / 100);
			}

			@Override
			public void onRelease() {
			}
		});

		// The speeds come from integer resources. The wave starts at the quick speed and only
		// slows once a request callback sets the normal speed.
		normalSpeedLevel = getResources().getInteger(R.integer.speed_level_normal);
		quickSpeedLevel = getResources().getInteger(R.integer.speed_level_quick);
		bezierView.setSpeed(quickSpeedLevel);
	}

	@Override
	protected void loadNetData() {
		loadData();
	}

	private void loadData() {
		// Every callback returns early once the fragment is detached, because the bound view
		// fields may already have been cleared.
		addRequest(RequestFactory.getInstance().getNetShopHome(new ResultCallback<NetShopHome>() {
			@Override
			public void onSuccess(NetShopHome netShopHome) {
				if (isFragmentDetach())
					return;
				showHomeInfo(netShopHome);
				loadCommission();
			}

			@Override
			public void onFailure(int code, String message) {
				if (isFragmentDetach())
					return;
				onHttpError(code, message);
				// A failed home request never reaches loadCommission, so this is the only place
				// that slows the wave on that path.
				bezierView.setSpeed(normalSpeedLevel);
			}

			@Override
			public void onComplete() {

			}
		}));

		addRequest(RequestFactory.getInstance().getStarHome(new HttpErrorCallback<NSStarHome>() {
			@Override
			public void onSuccess(NSStarHome netShopHome) {
				if (isFragmentDetach())
					return;
				if (netShopHome == null)
					return;

				showStarOverview(netShopHome);
			}
		}));
	}

	/**
	 * Keeps the response in starHome so the progress view and the detail link can open the detail
	 * page later. Until this has run, those clicks do nothing.
	 */
	private void showStarOverview(NSStarHome netShopHome) {
		ViewVisibilityUtil.setVisibility(View.VISIBLE, startDivider, starOverView);
		starHome = netShopHome;
		rbNs.setRating(netShopHome.getRANK_LEVEL());

		// The amount string is formatted twice with the same call, so select finds the exact
		// substring inside the full message and enlarges only that amount to size 22.
		MultiSpanUtil.create(getString(R.string.current_outstanding_achievement, String.valueOf(netShopHome.getLASTMONTH()),
				MoneyUtils.format(netShopHome.getLAST_ARCHIVE())))
				.select(MoneyUtils.format(netShopHome.getLAST_ARCHIVE()))
				.textSize(22).into(tvOutstandingAchievement);

		nsProgress.setData(netShopHome);
		nsProgress.setVisibility(View.VISIBLE);

		// This runs on every successful star response, so each refresh that reports a level-up
		// opens the level-up page again.
		if (netShopHome.showLevelUpFragment())
			ActivityNavigator.openNormalPageWithBundle(getContext(), 17,
					PYNetShopLevelUpFragment.createArguments(netShopHome));

		// hasMenuItem stops repeated refreshes from adding a second service item (id 6). Sorting
		// puts it last, since its id is the highest.
		if (netShopHome.showService() && menuItems != null && !hasMenuItem(6)) {
			MenuItem customeService = new MenuItem(6, getString(R.string.exclusive_customer_service), R.mipmap.ic_service);
			menuItems.add(customeService);
			Collections.sort(menuItems);
			adapter.notifyDataSetChanged();
		}
	}

	private boolean hasMenuItem(int id) {
		for (MenuItem item : menuItems) {
			if (item.getId() == id)
				return true;
		}
		return false;
	}

	private void showHomeInfo(NetShopHome netShopHome) {
		if (netShopHome == null)
			return;

		tvOrg.setText(StringUtils.getString(R.string.ns_org, netShopHome.getMECHANISM()));
		// The monthly count fills the format string and is also turned into a string for select,
		// so only that number is drawn at size 18.
		MultiSpanUtil.create(getString(R.string.ns_new_customer, netShopHome.getINVEST_COUNT_MONTH()))
				.select(String.valueOf(netShopHome.getINVEST_COUNT_MONTH())).textSize(18).into(tvNewCustomer);

		tvNewCustomer.setVisibility(View.VISIBLE);
	}

	private void loadCommission() {
		addRequest(RequestFactory.getInstance().getNetShopCommission(new ResultCallback<NetShopCommission>() {
			@Override
			public void onSuccess(NetShopCommission netShopCommission) {
				if (isFragmentDetach())
					return;

				showCommission(netShopCommission);
			}

			@Override
			public void onFailure(int code, String message) {
				if (isFragmentDetach())
					return;

				onHttpError(code, message);
			}

			// onComplete, not onSuccess, resets the wave, so it slows after either outcome of the
			// commission request.
			@Override
			public void onComplete() {
				if (isFragmentDetach())
					return;
				bezierView.setSpeed(normalSpeedLevel);
			}
		}));
	}

	private void showCommission(NetShopCommission netShopCommission) {
		if (netShopCommission == null)
			return;

		String content;

		// A month value of 0 picks the template that takes only the amount. Any other value is
		// passed to the template as well. The result is parsed as HTML, so markup in the string
		// resource styles the text.
		if (netShopCommission.getMONTH() == 0)
			content = getString(R.string.ns_no_month_income, MoneyUtils.format(netShopCommission.getCOMMISSON_MONTH()));
		else
			content = getString(R.string.ns_month_income, netShopCommission.getMONTH(), MoneyUtils.format(netShopCommission.getCOMMISSON_MONTH()));

		SpannableString sp = new SpannableString(Html.fromHtml(content));
		tvMonthIncome.setText(sp);
		tvMonthIncome.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.btn_back, R.id.tv_month_income, R.id.tv_new_customer, R.id.tv_check_detail, R.id.ns_progress_view})
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_back:
				back();
				break;
			case R.id.tv_month_income:
				EventBus.getDefault().post(new EventMessage("income", -1));
				break;
			case R.id.tv_new_customer:
				EventBus.getDefault().post(new EventMessage("customer", 5));
				break;
			// The progress view and the check-detail link fall through to the same branch and both
			// open the detail page for the stored star data.
			case R.id.ns_progress_view:
			case R.id.tv_check_detail:
				if (starHome != null)
					ActivityNavigator.openNormalNoBarPage(getContext(), 21,
							PYNetShopManagerDetailFragment.createArguments(starHome));
				break;
		}
	}

	/**
	 * Each id matches an id set in initMenuItems or showStarOverview. An id outside 0 to 6 matches
	 * no case and does nothing.
	 */
	private ItemClickListener itemClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(MenuItem menuItem) {
			switch (menuItem.getId()) {
				case 0:
					EventBus.getDefault().post(new EventMessage("income", -1));
					break;
				case 1:
					ActivityNavigator.openNormalPage(PYNetShopHomeFragment.this.getActivity(), 9);
					break;
				case 2:
					EventBus.getDefault().post(new EventMessage("center", 1));
					break;
				case 3:
					ActivityNavigator.openNormalPage(PYNetShopHomeFragment.this.getActivity(), 8);
					break;
				case 4:
					EventBus.getDefault().post(new EventMessage("center", 0));
					break;
				case 5:
					ActivityNavigator.openNormalPage(PYNetShopHomeFragment.this.getActivity(), 20);
					break;
				case 6:
					ActivityNavigator.openNormalPage(PYNetShopHomeFragment.this.getActivity(), 22);
					break;
			}
		}
	};

	/**
	 * The raw Comparable casts its argument, so it only works when the list holds MenuItem
	 * objects. Subtracting ids gives ascending order, which is safe for the small ids used here.
	 */
	private class MenuItem implements Comparable {
		private int id;
		private String title;
		private int iconRes;

		public MenuItem(int id, String title, int iconRes) {
			this.id = id;
			this.title = title;
			this.iconRes = iconRes;
		}

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public int getIconRes() {
			return iconRes;
		}

		@Override
		public int compareTo(@NonNull Object o) {
			return id - ((MenuItem) o).getId();
		}
	}

	private interface ItemClickListener {
		void onItemClick(MenuItem menuItem);
	}

	@Override
	public void onDestroy() {
		// bezierView is set to null when the bindings are cleared, so the check stops a null
		// dereference if that happened before onDestroy.
		if (bezierView != null)
			bezierView.release();
		super.onDestroy();
	}

	private static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
		private final LayoutInflater inflater;
		private ItemClickListener clickListener;
		private List<MenuItem> items;

		public MenuAdapter(Context context, List<MenuItem> items, ItemClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			this.clickListener = clickListener;
			this.items = items;
		}

		public MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			return new MenuViewHolder(inflater.inflate(R.layout.layout_ns_item, parent, false));
		}

		public void bindItemViewHolder(final MenuViewHolder holder, int position) {
			// The item is looked up by the holder's adapter position rather than by the position
			// parameter. The click listener captures that item, not the index.
			final int adapterPosition = holder.getAdapterPosition();
			final MenuItem item = items.get(adapterPosition);

			holder.title.setText(item.getTitle());
			holder.icon.setImageResource(item.getIconRes());
			if (clickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						clickListener.onItemClick(item);
					}
				});
			}
		}

		@Override
		public void onBindViewHolder(MenuViewHolder holder, int position) {
			bindItemViewHolder(holder, position);
		}

		@Override
		public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		class MenuViewHolder extends RecyclerView.ViewHolder {
			ImageView icon;
			TextView title;

			public MenuViewHolder(View itemView) {
				super(itemView);

				icon = (ImageView) itemView.findViewById(R.id.image);
				title = (TextView) itemView.findViewById(R.id.text);
			}
		}
	}
}
