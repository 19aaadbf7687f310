/*
 * Shows a paged list of brokerage products, with a state picker laid over the same screen.
 * requestData asks the server for pages of 10 using pageIndex. showProducts writes each page into
 * brokerageList, the same list object the BrokerageAdapter renders, so the adapter and the
 * fragment share that state. The load-more callback increments pageIndex and requests again.
 * Picking a new state in the picker resets pageIndex to 1, clears the list and requests again. The
 * picker is a transition Scene swapped into mainView from the floating button, and it is swapped
 * back to layoutView when closed by a tap or by back press.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.Scene;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageInvestListRequest;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PYMyBrokerageListFragment extends BasePageFragment {

    @BindView(R.id.lrv_list) LoadMoreRecycleView listView;
    @BindView(R.id.empty_view) TextView tvEmpty;
    @BindView(R.id.layout) View layoutView;
    @BindView(R.id.main_content) View mainView;

    private List<BrokerageProduct> brokerageList;
    private BrokerageAdapter adapter;

    /**
     * Value of the last picked state, taken from stateValues. -1 means nothing has been picked
     * yet, so the first pick always counts as a change.
     */
    private int selectedState = -1;
    /**
     * Page number sent with the next request. It starts at 1, load-more increments it, and a state
     * change resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Set by requestData. loadData skips its request while this is true.
     */
    private boolean loading = false;
    /**
     * True while the picker scene is on screen. handleBackPress reads it.
     */
    private boolean filterShown = false;

    /**
     * stateNames and stateValues are parallel arrays. Picker position i shows stateNames[i] and
     * selects stateValues[i], so position 1 selects value 2.
     */
    private static SparseArray<String> stateNameMap;
    private static String[] stateNames;
    private static int[] stateValues;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check means every later attach, of this or any other instance, reuses the
        // static arrays built on the first attach.
        if (stateNameMap == null) {
            stateNameMap = new SparseArray<>();
            stateNameMap.put(1, "持有中");
            stateNameMap.put(2, "在途");
            stateNames = new String[] {
                    stateNameMap.get(1),
                    stateNameMap.get(2),
            };
            stateValues = new int[] {
                    1,
                    2
            };
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_invest_list;
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void loadData() {
        // The guard depends on the flag set in requestData. Direct calls to requestData, from
        // load-more, a login event or a state pick, bypass it.
        if (!loading) {
            requestData();
        }
    }

    private void requestData() {
        loading = true;
        // The empty view shows the loading text while the request is out, and onFinish sets it
        // back to the empty text.
        tvEmpty.setText(R.string.list_view_loading);
        // Requests page pageIndex with a fixed size of 10. showProducts uses the same size to
        // decide whether load-more stays enabled.
        BrokerageInvestListRequest request = new BrokerageInvestListRequest(pageIndex, 10);
        request.setCallback(new BaseFragment.RequestCallback<BrokerageProduct>() {
            @Override
            public void onSuccess(Request call, ApiResult<BrokerageProduct> result) {
                // A response that arrives after the fragment has detached is dropped rather than
                // written into the list.
                if (!isFragmentDetach()) {
                    showProducts(result.getList());
                }
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<BrokerageProduct> result) {
                super.onFinish(call, result);
                tvEmpty.setText(R.string.list_view_empty);
            }
        });
        request.start();
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null page leaves both the list and
     * the load-more flag unchanged.
     */
    final void showProducts(List<BrokerageProduct> investList) {
        if (pageIndex == 1) {
            brokerageList.clear();
        }
        if (investList != null) {
            brokerageList.addAll(investList);
            // A page of 10 items keeps load-more on. A page of 7, or an empty one, turns it off.
            listView.setLoadMoreEnable(investList.size() >= 10);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        // The list and adapter must exist before the login listener can reach requestData and
        // showProducts.
        setupListView();
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int type) {
                // Type 2 closes the host activity. Type 6 reloads the current pageIndex without
                // resetting it.
                switch (type) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        requestData();
                        break;
                }
            }
        });
    }

    @Override
    protected void onPageHidden() {
    }

    private void setupListView() {
        // The adapter receives this same list object, so edits from showProducts and clearItems
        // are what the adapter draws.
        brokerageList = new ArrayList<>();
        adapter = new BrokerageAdapter(listView, getActivity(), brokerageList, itemListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        // Each load-more asks for the next page. After page 1, pageIndex becomes 2, and
        // showProducts appends that page's items.
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestData();
            }
        });
    }

    private BrokerageAdapter.Listener itemListener = new BrokerageAdapter.Listener() {

    };

    /**
     * Renders the shared product list through LoadMoreAdapter, which learns the item count from
     * getDataSize.
     */
    static class BrokerageAdapter extends LoadMoreAdapter {

        private Context context;
        private final LayoutInflater inflater;
        private final List<BrokerageProduct> items;
        private Listener itemListener;

        public BrokerageAdapter(@NonNull LoadMoreRecycleView recyclerView, Context context, List<BrokerageProduct> items, Listener listener) {
            super(recyclerView);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.itemListener = listener;
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.layout_gushou_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BrokerageProduct item = items.get(position);

        }

        @Override
        public int getDataSize() {
            return items.size();
        }

        public class ViewHolder extends LoadMoreViewHolder {

            public ViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Empties the list shared with the fragment, so brokerageList is emptied too, then
         * redraws.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        interface Listener {

        }
    }

    /**
     * Shows the state labels in the picker grid and marks the label at selectedIndex as selected.
     */
    private static class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {

        private final LayoutInflater inflater;
        private String[] stateNames;
        private StateSelectListener listener;
        private int selectedIndex;

        StateAdapter(Context context, String[] stateNames, int selectedIndex, StateSelectListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.stateNames = stateNames;
            this.selectedIndex = selectedIndex;
            this.listener = listener;
        }

        @Override
        public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StateViewHolder(inflater.inflate(R.layout.layout_invest_state_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final StateViewHolder holder, int position) {
            // The label reads the holder's current adapter position. The click handler reads that
            // position again at tap time instead of capturing the bound value.
            final int index = holder.getAdapterPosition();
            holder.label.setText(stateNames[index]);
            holder.label.setSelected(index == selectedIndex);
            if (listener != null) {
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStateSelected(holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null name array gives an empty grid instead of failing.
            return stateNames == null ? 0 : stateNames.length;
        }

        class StateViewHolder extends RecyclerView.ViewHolder {

            TextView label;

            public StateViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

    private interface StateSelectListener {
        void onStateSelected(int position);
    }

    @OnClick({R.id.fab_menu})
    public void onClick(View view) {
        if (view.getId() == R.id.fab_menu) {
            showStateDialog();
        }
    }

    /**
     * Inflates the picker layout as a scene rooted at mainView. TransitionManager.go replaces
     * mainView's content with it, and the enter action then wires the views found in the new
     * layout.
     */
    private void showStateDialog() {
        Scene dialogScene = Scene.getSceneForLayout((ViewGroup) mainView, R.layout.layout_invest_state_dialog, getActivity());
        dialogScene.setEnterAction(new Runnable() {
            @Override
            public void run() {
                applyStateFilter();
            }
        });
        TransitionManager.go(dialogScene);
        filterShown = true;
    }

    private void applyStateFilter() {
        // Looked up under mainView after the scene has entered. This local name shadows the
        // fragment's listView field, which is why the field is qualified below.
        RecyclerView listView = (RecyclerView) mainView.findViewById(R.id.list_view);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // selectedIndex is always 0 here, so the first label is highlighted whatever selectedState
        // holds.
        listView.setAdapter(new StateAdapter(getActivity(), stateNames, 0, new StateSelectListener() {
            @Override
            public void onStateSelected(int position) {
                hideStateFilter();
                // Picking the value already stored only closes the picker. A new value takes the
                // full reset: position 1 while selectedState is -1 stores 2, scrolls to the top,
                // resets pageIndex to 1, empties the list and requests page 1.
                if (selectedState != stateValues[position]) {
                    selectedState = stateValues[position];
                    PYMyBrokerageListFragment.this.listView.scrollToPosition(0);
                    pageIndex = 1;
                    if (adapter != null) {
                        adapter.clearItems();
                    }
                    requestData();
                }
            }
        }));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStateFilter();
            }
        };
        // Tapping the button or the backdrop inside the picker layout closes it without changing
        // the state.
        mainView.findViewById(R.id.fab_menu).setOnClickListener(clickListener);
        mainView.findViewById(R.id.layout).setOnClickListener(clickListener);
    }

    private void hideStateFilter() {
        filterShown = false;
        ChangeBounds fadeout = new ChangeBounds();
        Fade slideout = new Fade(Fade.IN);
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        transitionSet.addTransition(fadeout).addTransition(slideout);
        // Puts layoutView back as mainView's content, running ChangeBounds and then Fade in
        // sequence.
        TransitionManager.go(new Scene((ViewGroup) mainView, layoutView), transitionSet);
    }

    @Override
    public boolean handleBackPress() {
        // Back is consumed only when this page is visible and the picker is open. Otherwise false
        // is returned so the caller handles it.
        if (isPageVisible()) {
            if (filterShown) {
                hideStateFilter();
                return true;
            }
        }
        return false;
    }
}
