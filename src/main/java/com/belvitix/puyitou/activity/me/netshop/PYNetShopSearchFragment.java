/*
 * Runs a customer search in two modes that share one request callback and one list. Typing is
 * debounced for 500 ms and then requests page 1 in mode 2 with 20 rows per page. The search button
 * or the keyboard's search, done or Enter key requests page 1 in mode 1 with 10 rows per page and
 * shows a result count. The adapter remembers the keyword and mode, and scrolling to the bottom
 * loads the next page in the remembered mode. The page field records which page was last
 * requested, so the callback can replace or append rows and roll the list's page back on failure.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.me.netshop.adapter.NetShopSearchListAdapter;
import com.belvitix.puyitou.model.NetShopCustomerList;
import com.belvitix.puyitou.model.NetShopSearch;
import com.belvitix.puyitou.model.NetShopSearchReturn;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.RefreshMode;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PYNetShopSearchFragment extends BaseFragment implements View.OnClickListener {

    public interface SearchHost {

    }

    @BindView(R.id.btn_search)
    TextView btnSearch;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.rcv_list)
    PYPullRecyclerView lrcList;
    private NetShopSearchListAdapter adapter;

    @BindView(R.id.et_input)
    EditText etInput;
    private View clearButton;

    // 分页
    private int page;

    private SearchHost callback;

    public static PYNetShopSearchFragment newInstance() {
        return new PYNetShopSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_search;
    }

    @Override
    protected String getPageName() {
        return "网店搜索";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only when the activity implements SearchHost, and onDetach clears it
        // again.
        if (getActivity() instanceof SearchHost) {
            callback = (SearchHost) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    @Override
    protected void initViews() {
        btnSearch.setOnClickListener(this);

        adapter = new NetShopSearchListAdapter(getContext());
        // A row with a null item is ignored; otherwise the row's user id opens the detail screen.
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<NetShopCustomerList>() {
            @Override
            public void onItemClick(View view, int position, NetShopCustomerList item) {
                if (item == null) {
                    return;
                }

                openUserDetail(item.getUserid());
            }
        });

        PaddedDividerItemDecoration itemDecoration = new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, 1, R.dimen.divider_margin);
        lrcList.addItemDecoration(itemDecoration);
        // Load-more only. Scrolling to the bottom fetches pageIndex with the current text, using
        // the search type that ran last.
        lrcList.setMode(RefreshMode.LOADMORE);
        lrcList.setAdapter(adapter);
        lrcList.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView content, int pageIndex, int verticalOffset) {

            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView content, int pageIndex, int verticalOffset) {
                search(pageIndex, adapter.getSearchType() == 1, etInput.getText().toString());
            }
        });
        // The list and the result line start hidden until a search returns or the input becomes
        // empty.
        lrcList.setVisibility(View.GONE);
        lrcList.setEmptyViewText(Html.fromHtml(getString(R.string.search_empty)));

        tvResult.setVisibility(View.GONE);

        bindInputEvents();
    }

    // 绑定输入事件
    private void bindInputEvents() {
        // The clear button is looked up directly and may be absent from the layout, hence the null
        // check.
        clearButton = rootView.findViewById(R.id.ib_clear);
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }

        // 输入监听
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(etInput)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, String>() {
                    // Runs on the main thread once the text has been still for 500 ms. Old rows,
                    // the list and the count are hidden before any new search, so rows for the
                    // previous text are gone first. RxBinding also emits the current text on
                    // subscribe, so an empty field takes the empty path once after setup.
                    @Override
                    public String apply(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) throws Exception {
                        if (adapter != null) {
                            adapter.clearData();
                            adapter.notifyDataSetChanged();
                        }

                        tvResult.setVisibility(View.GONE);
                        lrcList.setVisibility(View.GONE);

                        return event.text().toString();
                    }
                })
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new ActionConsumer() {
                    @Override
                    public void accept(Object o) {
                        handleKeyword((String) o);
                    }

                    public void handleKeyword(String s) {
                        // Non-empty text starts a mode-2 search at page 1. Empty text, such as
                        // after the clear button, leaves the list visible with no rows.
                        if (StringUtils.isNotEmpty((CharSequence) s)) {
                            LogHelper.log(16, PYNetShopSearchFragment.this.TAG, "搜索>>>  " + s);
                            search(1, false, s);
                        } else {

                            if (adapter != null) {
                                adapter.clearData();
                                adapter.notifyDataSetChanged();
                            }

                            lrcList.setVisibility(View.VISIBLE);
                        }

                    }

                });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done or an Enter key-down all submit, and returning true consumes the
                // action. Other actions, including Enter key-up, fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        ActivityUtils.showSoftInput(etInput);
    }

    private void openUserDetail(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        PYNormalActivity.startWithBundle(getActivity(), 3, bundle);
    }

    /**
     * Page 1 replaces the rows and later pages append. Load-more compares the rows loaded so far
     * with the total, so it turns off once every row is shown.
     */
    private void showSearchResult(NetShopSearchReturn data) {
        if (data != null && !ListUtil.isEmpty(data.getRows())) {
            ArrayList<NetShopSearch> customerLists = data.getRows();
            if (page == 1) {
                adapter.updateData(toCustomerList(customerLists));
            } else {
                adapter.addMore(toCustomerList(customerLists));
            }
            // Example in mode 1 with 10 rows per page and a total of 25: after page 1, 10 < 25
            // keeps load-more on; after page 2, 20 < 25 keeps it on; after page 3, 25 < 25 is
            // false and it turns off.
            lrcList.setLoadMoreEnable(adapter.getItemCount() < data.getTotal());
            lrcList.setVisibility(View.VISIBLE);
            // The count line shows only for mode 1, the submitted search, and hides for typed
            // searches.
            tvResult.setVisibility(adapter.getSearchType() == 1 ? View.VISIBLE : View.GONE);
            tvResult.setText(StringUtils.getString(R.string.search_result, new Object[]{data.getTotal()}));

        } else if (page > 1) {
            lrcList.setLoadMoreEnable(false);
        } else {
            // An empty first page clears the rows, shows the list with no rows and hides the
            // count.
            adapter.clearData();
            adapter.notifyDataSetChanged();
            lrcList.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each search row, in order, in a NetShopCustomerList for the adapter.
     */
    private ArrayList<NetShopCustomerList> toCustomerList(ArrayList<NetShopSearch> searchLists) {
        ArrayList<NetShopCustomerList> customerLists = new ArrayList<>();
        for (NetShopSearch searchList : searchLists) {
            customerLists.add(new NetShopCustomerList(searchList));
        }
        return customerLists;
    }

    /**
     * Shared by both modes and every page, and reads the page field when the response arrives. It
     * depends on search having set page before the request was sent.
     */
    private ResultCallback<NetShopSearchReturn> resultCallback = new HttpErrorCallback<NetShopSearchReturn>() {

        @Override
        public void onSuccess(NetShopSearchReturn data) {
            // Results that arrive after the fragment is detached are dropped.
            if (!isFragmentDetach()) {
                showSearchResult(data);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // Rolls the list's page counter back so the next scroll asks for the failed page again.
            if (page > 1) {
                lrcList.setCurrentPage(page - 1);
            }
        }

        @Override
        public void onComplete() {
            lrcList.refreshComplete();
        }
    };

    /**
     * Sets page, keyword and mode before sending, because the shared callback and the load-more
     * listener read them back. isThumb true selects mode 1 with 10 rows per page; false selects
     * mode 2 with 20.
     */
    private void search(int newPage, boolean isThumb, String keyword) {
        this.page = newPage;
        adapter.setKeyword(keyword);
        adapter.setSearchType(isThumb ? 1 : 2);
        if (!isThumb) {
            addRequest(RequestFactory.getInstance().searchCustomers(keyword, newPage, 20, resultCallback));
        } else {
            addRequest(RequestFactory.getInstance().searchCustomers(keyword, newPage, 10, resultCallback));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_search:
                submitSearch();
                break;

            case R.id.ib_clear:
                // Setting null text fires the text watcher, which clears the rows and, after the
                // debounce, takes the empty-keyword path.
                etInput.setText(null);
                break;
        }
    }

    private void submitSearch() {
        String keyword = etInput.getText().toString();
        // Empty input does nothing; otherwise the search restarts at page 1 in mode 1.
        if (!TextUtils.isEmpty(keyword)) {
            search(1, true, keyword);
        }
    }

    /**
     * Nothing is fetched when the fragment loads; searches start only from input.
     */
    @Override
    protected void loadNetData() {

    }
}
