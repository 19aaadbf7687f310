/*
 * Wraps an inner RecyclerView adapter so that fixed header views come before its items and fixed
 * footer views come after them, all in one range of adapter positions. Positions run as headers,
 * then inner items, then footers. Position lookups subtract the header count to reach the inner
 * adapter, and onCreateViewHolder maps header and footer view types back to list indexes. A data
 * observer on the inner adapter shifts its notifications by the header count. Grid and
 * staggered-grid layouts give headers and footers the full row width.
 */
package com.belvitix.ui.widget.pullrecyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.belvitix.lib.utils.LogHelper;

import java.util.ArrayList;

public class WrapperAdapter extends RecyclerView.Adapter {

    /**
     * Used in place of a null header or footer list, so the size checks below see no extra views.
     */
    final static ArrayList<ExtraView> EMPTY_LIST = new ArrayList<>();
    final ArrayList<ExtraView> headers;
    final ArrayList<ExtraView> footers;

    private final RecyclerView.Adapter innerAdapter; //真实adapter对象
    private RecyclerView recyclerView;

    public WrapperAdapter(RecyclerView recyclerView,
                          @NonNull RecyclerView.Adapter innerAdapterParam,
                          ArrayList<ExtraView> headerViewsParam,
                          ArrayList<ExtraView> footerViewsParam) {
        this.recyclerView = recyclerView;
        innerAdapter = innerAdapterParam;
        // A registration that throws IllegalStateException is logged and not rethrown, so
        // construction still completes.
        try{
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }catch (IllegalStateException e){
            LogHelper.log(18, e);//已经注册过了
        }
        if(headerViewsParam == null){
            headers = EMPTY_LIST;
        }else{
            headers = headerViewsParam;
        }
        if(footerViewsParam == null){
            footers = EMPTY_LIST;
        }else{
            footers = footerViewsParam;
        }

    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header view types map back to list indexes: -2 is headers[0] and -5 is headers[3]. So
        // each header's viewType must be -(2 + its index) for this lookup to find it.
        if(isHeaderType(viewType)){
            int index = getHeaderIndex(viewType);
            View header = headers.get(index).view;
            // Gives the fixed view layout params the RecyclerView can use before it goes into a
            // holder.
            fixLayoutParams(header);
            return new FixedViewHolder(header);
        }
        // Footers follow the same rule starting at -99: -99 is footers[0] and -101 is footers[2].
        if(isFooterType(viewType)){
            int index = getFooterIndex(viewType);
            View footer = footers.get(index).view;
            fixLayoutParams(footer);
            return new FixedViewHolder(footer);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int whsCount = getHeadersCount();
        final int adCount = innerAdapter.getItemCount();
        // Only inner positions are bound; header and footer views are shown as they are.
        if(position < whsCount){//头
            return;
        }
        if(position > whsCount + adCount - 1){//尾
            return;
        }
        // With 2 headers and 5 inner items, positions 2 to 6 bind inner items 0 to 4.
        int barePosition = position - whsCount;
        if(barePosition < adCount){
            innerAdapter.onBindViewHolder(holder, barePosition);
        }
    }

    public static final class FixedViewHolder extends RecyclerView.ViewHolder{

        public FixedViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public int getItemCount() {
        // Total is headers plus inner items plus footers, for example 2 + 5 + 1 = 8 positions.
        if(innerAdapter != null){
            return getHeadersCount() + getFootersCount() + innerAdapter.getItemCount();
        }else{
            return getHeadersCount() + getFootersCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int whsCount = getHeadersCount();
        if(innerAdapter == null){
            return -1;
        }
        int barePosition = position - whsCount;
        int nAdCount = innerAdapter.getItemCount();
        if(position >= whsCount){//非头
            if(barePosition < nAdCount){//内容
                return innerAdapter.getItemViewType(barePosition);
            }
        }else if(position < whsCount){//头
            return headers.get(position).viewType;
        }
        // Positions past the inner range are footers. With 2 headers and 5 items, position 7 gives
        // footer index 7 - 5 - 2 = 0, and that footer's stored viewType is returned.
        return footers.get(position - nAdCount - whsCount).viewType;
    }

    // 头部类型取值 (-99, -2]，尾部类型取值 <= -99
    private boolean isHeaderType(int viewType) {
        // The size check means an empty header list claims no view types, so such types pass to
        // the inner adapter.
        return headers.size() > 0 && viewType <= -2 && (viewType > -99);
    }

    private boolean isFooterType(int viewType) {
        return footers.size() > 0 && (viewType <= -99);
    }

    private int getHeaderIndex(int viewType) {
        return Math.abs(viewType) - Math.abs(-2);
    }

    private int getFooterIndex(int viewType) {
        return Math.abs(viewType) - Math.abs(-99);
    }

    /**
     * Matches by identity and returns the list index, which is also the adapter position, or -1
     * for null or absent.
     */
    public int indexOfHeader(View header){
        if(header == null){
            return -1;
        }
        for(int i = 0; i < headers.size(); i++){
            if(headers.get(i).view == header){
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike indexOfHeader, this returns the adapter position: header count plus inner count plus
     * index, for example 2 + 5 + 0 = 7. It returns -1 for null or absent.
     */
    public int positionOfFooter(View footer){
        if(footer == null){
            return -1;
        }
        for(int i = 0; i < footers.size(); i++){
            if(footers.get(i).view == footer){
                return getHeadersCount() + innerAdapter.getItemCount() + i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        handleLayoutManager(recyclerView.getLayoutManager());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        setFullSpan2(holder);
    }

    private void handleLayoutManager(RecyclerView.LayoutManager layoutManager){
        if(layoutManager == null){
            return;
        }
        if(layoutManager instanceof GridLayoutManager){//Grid布局
            applySpanSizeLookup((GridLayoutManager)layoutManager);
        }
    }

    private void applySpanSizeLookup(final GridLayoutManager gridLayoutManager){
        // Replaces any lookup already set. Headers and footers take every column and each inner
        // item takes one, so with 3 columns a header spans 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeaderOrFooter = isHeaderPosition(position) || isFooterPosition(position);
                return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    private boolean isHeaderPosition(int position){
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position){
        // Any position after the last inner item counts as a footer; with 2 headers and 5 items,
        // that is position 7 and up.
        return position > (getHeadersCount() + innerAdapter.getItemCount() -1);
    }

    /**
     * Fix the layoutParam type.
     * @param view the viewParam.
     */
    private void fixLayoutParams(View view){
        if(view == null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without params gets MATCH_PARENT width and WRAP_CONTENT height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    new ViewGroup.MarginLayoutParams(
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        } else {
            // Params of another class are converted by the layout manager, so the RecyclerView
            // given to the constructor must already have one.
            if (!(layoutParams instanceof RecyclerView.LayoutParams)) {
                layoutParams = this.recyclerView.getLayoutManager().generateLayoutParams(layoutParams);
            }
        }
        view.setLayoutParams(layoutParams);
    }

    private void setFullSpan2(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        boolean isHeaderOrFooter= isHeaderPosition(position) || isFooterPosition(position);
        if (isHeaderOrFooter) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only staggered-grid params have a full-span flag; other layouts are left unchanged.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sllp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                sllp.setFullSpan(true);
            }
        }
    }

    /**
     * Inner positions are shifted by the current header count so notifications reach the right
     * wrapped rows; for example, an inner insert at 0 with 2 headers becomes an insert at 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            final int headerViewsCount = getHeadersCount();
            notifyItemMoved(fromPosition + headerViewsCount, toPosition + headerViewsCount);
        }
    };

}
