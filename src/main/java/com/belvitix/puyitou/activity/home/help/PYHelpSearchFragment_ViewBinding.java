/*
 * Connects the search fragment to its layout: each required view is found in the root view, cast
 * to its field type and assigned to the fragment, and the search and clear views get debounced
 * click listeners that call onViewClicked and onClearClicked. The two clicked views are kept so
 * unbind can detach their listeners after nulling the fragment's fields.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.flowlayout.TagFlowLayout;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYHelpSearchFragment_ViewBinding implements Unbinder {
    @UiThread
    public PYHelpSearchFragment_ViewBinding(final PYHelpSearchFragment target, View source) {
        this.target = target;
        target.mLLHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLLHotSearch'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        // Kept so that unbind can remove this click listener.
        this.searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow_layout, "field 'mSearchFlowLayout'", TagFlowLayout.class);
        target.mLrvList = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'mLrvList'", PYPullRecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClicked'");
        target.mIvClear = Utils.castView(view2, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        this.clearClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
    }

    private PYHelpSearchFragment target;

    private View searchClickView;

    private View clearClickView;

    @CallSuper
    @Override
    public void unbind() {
        PYHelpSearchFragment target = this.target;
        // A second unbind fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLLHotSearch = null;
        target.mTvSearch = null;
        target.mEdSearch = null;
        target.mTvTitle = null;
        target.mSearchFlowLayout = null;
        target.mLrvList = null;
        target.mIvClear = null;
        // Detaching the listeners drops the views' references back to the fragment.
        this.searchClickView.setOnClickListener(null);
        this.searchClickView = null;
        this.clearClickView.setOnClickListener(null);
        this.clearClickView = null;
    }
}
