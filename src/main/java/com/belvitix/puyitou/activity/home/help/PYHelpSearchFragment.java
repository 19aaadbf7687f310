/*
 * Implements a help-question search screen: hot keywords are loaded and shown as tappable tags,
 * and typing in the search box switches the screen to a paged result list. Text changes pass a 500
 * ms debounce, reset the list and hot-search area, then start a page-1 search; the search button,
 * keyboard action and tag taps also lead to a search. Each response replaces or extends the
 * adapter's rows, and the adapter highlights the keyword in titles. The fragment tracks the last
 * opened row so that opening another row closes it.
 */
package com.belvitix.puyitou.activity.home.help;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.HelpHotQuestion;
import com.belvitix.puyitou.model.HelpHotSearch;
import com.belvitix.puyitou.net.http.newrequest.HotKeywordRequest;
import com.belvitix.puyitou.net.http.newrequest.SearchQuestionRequest;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.flowlayout.FlowLayout;
import com.belvitix.ui.widget.flowlayout.TagAdapter;
import com.belvitix.ui.widget.flowlayout.TagFlowLayout;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollToStartAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PYHelpSearchFragment extends BaseFragment {


    @BindView(R.id.ll_hot_search)
    LinearLayout mLLHotSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.search_flow_layout)
    TagFlowLayout mSearchFlowLayout;
    @BindView(R.id.lrv_list)
    PYPullRecyclerView mLrvList;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    // 是否有热搜
    boolean hasHotSearch = false;
    /**
     * 搜索关键字
     */
    private String keyword;
    private TextWatcher textWatcher;

    /**
     * Created once in initList; it holds the current result rows and is read by the row click
     * handler and the search callbacks.
     */
    ListAdapter adapter;
    private int selectedPosition;// 记录打开的那一个item，用于关闭他

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static PYHelpSearchFragment newInstance() {
        Bundle args = new Bundle();

        PYHelpSearchFragment fragment = new PYHelpSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        // Focuses the box and raises the keyboard so the user can type at once, before the list
        // and input handling are set up.
        mEdSearch.requestFocus();
        ActivityUtils.showSoftInput(mEdSearch);
        initList();
        initSearchInput();
    }

    private void initList() {
        adapter = new ListAdapter(getContext());
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                HelpHotQuestion.ROWSBean rowsBean = (HelpHotQuestion.ROWSBean) object;
                // Toggles the tapped row and redraws only that position.
                rowsBean.setOpened(!rowsBean.isOpened());
                adapter.notifyItemChanged(position);
                // When a different row is tapped, the row recorded in selectedPosition is closed
                // and the tapped row becomes the recorded one; the size check keeps the index
                // valid after a search returned fewer rows. Example: row 0 open, tap row 3, then
                // row 3 opens, row 0 closes and selectedPosition becomes 3. Tapping the recorded
                // row again only toggles that row.
                if ((selectedPosition != position) &&
                        (adapter.getDatas() != null &&
                                adapter.getDatas().size() > selectedPosition)) {
                    ((HelpHotQuestion.ROWSBean) adapter.getDatas().get(selectedPosition)).setOpened(false);
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                }

            }
        });
        mLrvList.setAdapter(adapter);
        // Pull-to-refresh is off, so only reaching the bottom asks for more rows.
        mLrvList.setRefreshEnable(false);
        mLrvList.setOnRefreshListener(new ScrollToStartAdapter() {
            @Override
            public void onScrollToBottom(PtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, int loadedPage, int pageSize) {
                // Continues the current keyword with the page number and page size that the list
                // supplies.
                requestSearch(keyword, loadedPage, pageSize);
            }
        });
        mLrvList.setLoadMoreEnable(true);
        // Empty-state text, with the service-number part coloured in the primary colour.
        mLrvList.setEmptyViewText(MultiSpanUtil.create(R.string.no_related_question).select(R.string.service_number).colorRes(R.color.colorPrimary).build());
        mLrvList.setBackgroundColor(ToastUtil.getColor(R.color.color_white));
    }

    private void initSearchInput() {
        // Changes are debounced by 500 ms so one search runs per pause in typing; results move to
        // the main thread before map because it changes view visibility, and the stream ends when
        // the fragment's view is destroyed.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(mEdSearch)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .map(new Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, String>() {
                    @Override
                    public String apply(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent textViewTextChange) throws Exception {
                        // Old rows are cleared on every settled change, including when the box is
                        // emptied.
                        if (PYHelpSearchFragment.this.adapter != null) {
                            PYHelpSearchFragment.this.adapter.clearData();
                        }
                        // Yields the text for a non-empty box and "" otherwise; the subscriber
                        // ignores the empty case.
                        return updateSearchVisibility(textViewTextChange.text().toString());
                    }
                })
                .subscribe(new ActionConsumer<String>() {
                    @Override
                    public void accept(String keyword) {
                        if (StringUtils.isNotEmpty((CharSequence) keyword)) {
                            LogHelper.log(16, TAG, "搜索>>>  " + keyword);
                            // Stored so that load-more pages query the same keyword.
                            PYHelpSearchFragment.this.keyword = keyword;
                            search(PYHelpSearchFragment.this.keyword);
                        }
                    }

                });

        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the keyboard search or done action, or an Enter key counted on key-down
                // only so one press does not search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = mEdSearch.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        search(content);
                    }
                    // The event is consumed even for an empty box, which then starts no search.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 当搜索词变化时，更新显示效果
     */
    private String updateSearchVisibility(String searchKeyword) {

        String result;
        // The result list is hidden on every change and reappears only when a search response with
        // rows arrives.
        mLrvList.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchKeyword)) {
            mLLHotSearch.setVisibility(View.GONE);
            mSearchFlowLayout.setVisibility(View.GONE);
            mIvClear.setVisibility(View.VISIBLE);
            result = searchKeyword;
        } else {

            // With an empty box the hot-search area comes back only if the last hot-keyword load
            // returned at least one entry.
            if (hasHotSearch) {
                mLLHotSearch.setVisibility(View.VISIBLE);
                mSearchFlowLayout.setVisibility(View.VISIBLE);
            } else {
                // 没有热搜的时候，直接隐藏热搜tag所在布局和mSearchFlowLayout
                mLLHotSearch.setVisibility(View.GONE);
                mSearchFlowLayout.setVisibility(View.GONE);
            }
            mIvClear.setVisibility(View.GONE);
            result = "";
        }
        return result;
    }

    private void search(String searchKeyword) {
        // New searches always start from page 1 with 10 rows per page.
        requestSearch(searchKeyword, 1, 10);
    }

    private void requestSearch(String searchKeyword, int pageIndex, final int pageSize) {
        SearchQuestionRequest searchQuestionRequest = new SearchQuestionRequest(searchKeyword, pageIndex, pageSize);
        searchQuestionRequest.setCallback(new RequestCallback<HelpHotQuestion>() {
            @Override
            public void onSuccess(Request call, ApiResult<HelpHotQuestion> result) {
                // A response without data or rows leaves the screen unchanged, so the list stays
                // hidden.
                if (result.getData() == null || result.getData().getROWS() == null) {
                    return;
                }
                // 隐藏热搜tag所在布局和mSearchFlowLayout
                mLLHotSearch.setVisibility(View.GONE);
                mSearchFlowLayout.setVisibility(View.GONE);
                mLrvList.setVisibility(View.VISIBLE);

                // The keyword is set before the rows so rebound rows highlight the new term.
                adapter.setKeyword(searchKeyword);
                // Page 1 replaces the rows; later pages are appended.
                if (pageIndex == 1) {
                    adapter.updateData(result.getData().getROWS());
                } else {
                    adapter.addMore(result.getData().getROWS());
                }
                // Load-more stays on while the server total exceeds the rows held. Example: TOTAL
                // 25 gives true after page 1 (10 rows) and false after page 3 (25 rows).
                mLrvList.setLoadMoreEnable(result.getData().getTOTAL() > adapter.getDatas().size());
            }

            @Override
            public void onFinish(Request call, ApiResult<HelpHotQuestion> result) {
                super.onFinish(call, result);
                // Ends the list's loading state once the request finishes.
                mLrvList.refreshComplete();
            }
        });
        searchQuestionRequest.start();
    }

    /**
     * 加载热搜
     */
    @Override
    protected void loadNetData() {
        HotKeywordRequest hotKeywordRequest = new HotKeywordRequest();
        RequestCallback<HelpHotSearch> ncb = new RequestCallback<HelpHotSearch>() {

            @Override
            public void onSuccess(Request call, ApiResult<HelpHotSearch> result) {
                // hasHotSearch records whether any hot keyword exists; updateSearchVisibility
                // reads it when the box is emptied.
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    hasHotSearch = true;
                    showHotSearch(result.getList());
                    mLLHotSearch.setVisibility(View.VISIBLE);
                    mSearchFlowLayout.setVisibility(View.VISIBLE);
                } else {
                    hasHotSearch = false;
                    mLLHotSearch.setVisibility(View.GONE);
                    mSearchFlowLayout.setVisibility(View.GONE);
                }

            }
        };
        hotKeywordRequest.setCallback(ncb);
        hotKeywordRequest.start();
    }

    /**
     * Each hot keyword becomes one tag view in the flow layout.
     */
    private void showHotSearch(List<HelpHotSearch> list) {
        mSearchFlowLayout.setAdapter(new TagAdapter<HelpHotSearch>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HelpHotSearch hotSearch) {
                // Inflated against the flow layout for its layout params but not attached, since
                // the layout adds the returned view itself.
                TextView tvTag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_help_hot_search,
                        mSearchFlowLayout, false);
                tvTag.setText(hotSearch.getHOTWORD());

                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the text feeds the debounced change stream, which then searches
                        // for the tag's word.
                        mEdSearch.setText(hotSearch.getHOTWORD());
                        // 移动光标
                        mEdSearch.setSelection(hotSearch.getHOTWORD().length());
                    }
                });
                return tvTag;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_search;
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Searches the current box text at once, skipping an empty box.
        if (mEdSearch != null && !TextUtils.isEmpty(mEdSearch.getText())) {
            search(mEdSearch.getText().toString());
        }
    }

    @OnClick(R.id.iv_clear)
    public void onClearClicked() {
        // Clears the stored keyword, shows the hot-search area and hides the results directly;
        // setText also sends an empty change through the debounced stream.
        mIvClear.setVisibility(View.GONE);
        mEdSearch.setText("");
        keyword = "";
        mLLHotSearch.setVisibility(View.VISIBLE);
        mSearchFlowLayout.setVisibility(View.VISIBLE);
        mLrvList.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (mEdSearch != null && textWatcher != null) {
            mEdSearch.removeTextChangedListener(textWatcher);
        }
        // Hides the keyboard that initViews opened.
        ActivityUtils.hideSoftKeyboard((View) mEdSearch);
        super.onDestroy();
    }

    /**
     * Single-layout adapter for search results; keyword is the term highlighted in each title.
     */
    static class ListAdapter extends BaseListAdapter<HelpHotQuestion.ROWSBean> {
        private String keyword;

        public ListAdapter(@NonNull Context context) {
           super(context);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_help_category_detail_content;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parentView, View itemView, int viewType) {
            return new ViewHolder(itemView, viewType);
        }

        /**
         * Every row uses view type 0.
         */
        protected int resolveViewType(int position, @NonNull HelpHotQuestion.ROWSBean rowsBean) {
            return 0;
        }

        @Override
        protected int getViewType(int position, @NonNull HelpHotQuestion.ROWSBean obj) {
            return resolveViewType(position, obj);
        }

        class ViewHolder extends BaseViewHolder<HelpHotQuestion.ROWSBean> {

            @BindView(R.id.iv_arrow)
            ImageView ivArraow;
            @BindView(R.id.help_detail_title)
            TextView tvHelpDetail;
            @BindView(R.id.help_detail_content)
            TextView tvHelpContent;

            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                // Binds the three row views through the holder's view-binding class.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(HelpHotQuestion.ROWSBean data, int position) {
                bindItem(data, position);
            }

            public void bindItem(final HelpHotQuestion.ROWSBean rowsBean, int position) {
                // Title with keyword matches in the primary colour; the content string is turned
                // into styled text by H5TextSpanner.
                MultiSpanUtil.create(rowsBean.getTITLE()).select(keyword).colorRes(R.color.colorPrimary).into(tvHelpDetail);
                tvHelpContent.setText(new H5TextSpanner(context).parse(rowsBean.getCONTENT()));
                updateArrow(rowsBean);
            }

            public void updateArrow(HelpHotQuestion.ROWSBean rowsBean) {
                if (rowsBean == null) {
                    return;
                }
                // Open rows show the open arrow and the content; closed rows hide the content.
                ivArraow.setImageResource(rowsBean.isOpened() ? R.mipmap.ic_triangle_open : R.mipmap.ic_triangle_normal);
                ViewVisibilityUtil.setVisibility(rowsBean.isOpened() ? View.VISIBLE : View.GONE, tvHelpContent);
            }
        }
    }
}
