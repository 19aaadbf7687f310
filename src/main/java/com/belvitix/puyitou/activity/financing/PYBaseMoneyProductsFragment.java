/*
 * Base for paged product-list fragments that wraps a load-more list in a pull-to-refresh frame and
 * keeps the page number subclasses send with their requests. A pull-down resets page to 1 and
 * calls loadData2. Reaching the end of the list increments page and calls loadData2 again.
 * loadData triggers a throttled scroll-and-refresh, and dispatchLoad runs an ordered chain of
 * guards before handing a position to loadItem. The fragment registers on the event bus in
 * initViews, unregisters in onDestroy, and reloads banners when a Ledger event arrives.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.guard.BindCardGuard;
import com.belvitix.puyitou.guard.Guard;
import com.belvitix.puyitou.guard.LoginGuard;
import com.belvitix.puyitou.guard.NewRiskGuard;
import com.belvitix.puyitou.holder.Ledger;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopSpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 理财产品列表Fragment基类
 */
public abstract class PYBaseMoneyProductsFragment extends BasePageFragment {

    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.lrv_list)
    LoadMoreRecycleView listView;

    @BindView(R.id.empty)
    View emptyView;

    protected LoadMoreAdapter adapter;

    /**
     * Page number starting at 1; subclasses read it when building a request and compare it to 1 to
     * decide whether results replace or extend the list.
     */
    protected int page = 1;

    /**
     * Checked in insertion order by dispatchLoad; the first guard whose check fails stops the
     * chain, and addTask appends after the default three.
     */
    private ArrayList<Guard> loadTasks = new ArrayList<>();

    /**
     * Set to the blocked position when a guard stops dispatchLoad, and reset to -1 once a load
     * passes every guard.
     */
    private int pendingIndex = -1;

    /**
     * Time of the last refresh in milliseconds; starting at 0 makes the first loadData call
     * refresh, since any current time exceeds 180000.
     */
    protected long lastRefreshTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_load_more_list;
    }

    @Override
    protected void loadNetData() {
    }

    private ItemActionListener itemListener = new ItemActionListener() {

        @Override
        public void onItemClick(int position) {
            PYBaseMoneyProductsFragment.this.onItemClick(position);
        }

        @Override
        public void onBuyClick(int position) {
            PYBaseMoneyProductsFragment.this.onBuyClick(position);
        }
    };

    @Override
    protected void initViews() {
        EventBusUtils.register(this);
        // Login, card and risk checks, evaluated in this order.
        addDefaultTasks();
        // createAdapter runs before the adapter is attached to the list, so subclasses can create
        // their data list inside it.
        adapter = createAdapter();
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);

        listView.addItemDecoration(new TopSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so loadData2 fetches the next page.
                page += 1;
                loadData2();
            }
        });
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only while the list itself is scrolled to its top, checked
                // against listView rather than the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at the first page and records the time, which also holds off
                // the throttled refresh in loadData.
                page = 1;
                lastRefreshTime = System.currentTimeMillis();
                loadData2();
            }
        });

        loadBanners();
    }

    private void loadBanners() {
        // Banners come only from a PYManageMoneyActivity host; under any other activity
        // showBanners is not called from here.
        if (getActivity() instanceof PYManageMoneyActivity) {
            showBanners(((PYManageMoneyActivity) getActivity()).refreshUserInfo());
        }
    }

    protected void scrollToTopAndRefresh() {
        listView.smoothScrollToPosition(0);
        // autoRefresh is posted to run 100 ms later on the frame's message queue, after the smooth
        // scroll has been started.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    @Override
    protected void onPageHidden() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 依次检查前置条件, 未满足时执行对应处理并记录position, 全部满足时加载该项
     * @param position
     */
    public void dispatchLoad(int position) {
        // A negative position returns at once, without running any guard or changing pendingIndex.
        if (position < 0) {
            return;
        }
        for (Guard task : loadTasks) {
            // With the default guards, a user who is not logged in gets only the login handling;
            // the card and risk guards are consulted only on a later call once login passes.
            if (!task.check()) {
                task.handle();
                pendingIndex = position;
                return;
            }
        }
        pendingIndex = -1;
        loadItem(position);
    }

    protected void addDefaultTasks() {
        loadTasks.add(new LoginGuard(this));
        loadTasks.add(new BindCardGuard(this));
        loadTasks.add(new NewRiskGuard(this));
    }

    protected void addTask(Guard task) {
        loadTasks.add(task);
    }

    @Override
    protected void loadData() {
        long now = System.currentTimeMillis();
        //距上次刷新超过3分钟才重新刷新
        if (now - lastRefreshTime > 180000) {
            // Recording the time before the refresh starts keeps a second loadData in quick
            // succession from scheduling another refresh.
            lastRefreshTime = now;
            scrollToTopAndRefresh();
        }
    }

    @Subscribe
    public void onEvent(Ledger ledger) {
        // A Ledger event tells that the activity's banners were refreshed.
        loadBanners();
    }

    protected abstract void loadData2();

    protected void onBuyClick(int position) {

    }

    protected abstract void loadItem(int position);

    protected abstract void onItemClick(int position);

    abstract void showBanners(ArrayList<Banner> banners);

    protected abstract LoadMoreAdapter createAdapter();

    @Override
    protected String getPageName() {
        return "固收理财";
    }

    interface ItemActionListener {
        void onItemClick(int position);
        void onBuyClick(int position);
    }
}
