/*
 * Abstract base for help-category pages: a pull-to-refresh list shows IHelpCategory items as title
 * rows (type 0) or content rows (any other type). A subclass supplies data through loadCategories
 * and the refresh and load-more hooks, pushes items with updateCategories, and handles taps in
 * onCategoryClick. initViews calls loadCategories before the adapter exists, so data must reach
 * updateCategories after initViews has assigned the adapter.
 */
package com.belvitix.puyitou.activity.home.help;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.model.HelpCategory;
import com.belvitix.puyitou.model.IHelpCategory;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class PYBaseCategoryPagerFragment extends BasePageFragment {

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRecyclerView;

    /**
     * Null until initViews creates it; updateCategories checks for this.
     */
    protected CategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_category;
    }

    /**
     * The order matters: the adapter and listeners are in place before autoRefresh is called, and
     * loadCategories runs first, before the adapter exists.
     */
    @Override
    protected void initViews() {
        loadCategories();
        adapter = new CategoryAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // Taps on a null item or on a title row (type 0) are ignored; only content rows reach
        // onCategoryClick.
        adapter.setOnRecyclerViewItemClickListener((OnItemClickListener) new SimpleOnItemClickListener<HelpCategory>() {
            @Override
            public void onItemClick(View itemView, int position, HelpCategory helpCategory) {
                // item type 0 is a title row and is not clickable
                if (helpCategory != null && helpCategory.getItemType() != 0) {
                    onCategoryClick(helpCategory);
                }
            }
        });
        // Pulling at the start calls onRefreshData, and reaching the bottom calls onLoadMoreData;
        // both receive the list and the two int values unchanged.
        mRecyclerView.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, int i, int i1) {
                onRefreshData(recyclerView, i, i1);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, int i, int i1) {
                onLoadMoreData(recyclerView, i, i1);
            }
        });
        // Load-more is switched off after the listener has been attached.
        mRecyclerView.setLoadMoreEnable(false);
        mRecyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadNetData() {

    }

    protected abstract void loadCategories();

    /**
     * Replaces the list contents through the adapter; the call is silently dropped if initViews
     * has not yet created the adapter.
     */
    public void updateCategories(List<IHelpCategory> categories) {
        if (adapter != null) {
            adapter.updateData(categories);
        }
    }

    protected abstract void onRefreshData(RecyclerView recyclerView, int i, int i1);

    protected abstract void onLoadMoreData(RecyclerView recyclerView, int i, int i1);

    protected abstract void onCategoryClick(@NonNull HelpCategory ICategory);

    /**
     * The view type is the item's getItemType: 0 selects the title layout and TitleViewHolder, and
     * any other value selects the content layout and ContentViewHolder. For types [0, 1, 1] the
     * list shows one header followed by two content rows.
     */
    protected class CategoryAdapter extends BaseListAdapter {

        public CategoryAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            int layoutResId;
            if (viewType == 0) {
                layoutResId = R.layout.item_help_category_title;
            } else {
                layoutResId = R.layout.item_help_category_content;
            }

            return layoutResId;
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return this.getItemTypeFor(position, (IHelpCategory) data);
        }

        protected int getItemTypeFor(int position, @NonNull IHelpCategory data) {
            return data.getItemType();
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            BaseViewHolder holder;
            if (viewType == 0) {
                holder = new TitleViewHolder(itemView, viewType);
            } else {
                holder = new ContentViewHolder(itemView, viewType);
            }

            return holder;
        }
    }

    /**
     * Shows the item's title in the help_content text of a content row.
     */
    protected class ContentViewHolder extends BaseViewHolder {
        TextView contentText;

        public ContentViewHolder(View itemView, int type) {
            super(itemView, type);
            contentText = (TextView) findViewById(R.id.help_content);
        }

        @Override
        public void onBindData(Object object, int position) {
            bindContent((IHelpCategory) object, position);
        }

        public void bindContent(IHelpCategory category, int position) {
            contentText.setText(category.getTitle());
        }
    }

    /**
     * Shows the item's title in the help_title text of a header row.
     */
    protected class TitleViewHolder extends BaseViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView, int type) {
            super(itemView, type);
            titleText = (TextView) findViewById(R.id.help_title);
        }

        @Override
        public void onBindData(Object object, int position) {
            bindTitle((IHelpCategory) object, position);
        }

        public void bindTitle(IHelpCategory category, int position) {
            titleText.setText(category.getTitle());
        }
    }

    @Override
    protected void onPageHidden() {

    }
}
