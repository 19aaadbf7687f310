/*
 * Binds the asset manager fragment's tab layout, pager and modify-record label to views found in a
 * root view. It wires two click handlers: the label calls onViewClicked and the back button calls
 * goBack. The back button only gets a listener and is not stored on the fragment. unbind clears
 * all of this once and throws on a second call.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthAssetManagerFragment_ViewBinding implements Unbinder {
    private PYWealthAssetManagerFragment target;

    private View view2131297567;
    private View view2131296324;

    @UiThread
    public PYWealthAssetManagerFragment_ViewBinding(final PYWealthAssetManagerFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // Fails at bind time if the id is absent, or in castView if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_modify_record, "field 'tvModifyRecord' and method 'onViewClicked'");
        target.tvModifyRecord = Utils.castView(view, R.id.tv_modify_record, "field 'tvModifyRecord'", TextView.class);
        view2131297567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // This is only a method binding, so the view is found but no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthAssetManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.tvModifyRecord = null;

        // Detaching the listeners releases the anonymous classes that hold the fragment.
        view2131297567.setOnClickListener(null);
        view2131297567 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
    }
}
