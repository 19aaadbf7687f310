/*
 * Connects a PYServiceFragment to the views of its layout. The constructor looks up each view by
 * resource id under source, casts it to the type of the matching target field and stores it there.
 * It also attaches a debounced click listener to three of those views, each forwarding to
 * target.onViewClicked. unbind reverses all of this, clearing the target fields and detaching the
 * listeners. It may run only once per binding, since a second call throws.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.banner.PYBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYServiceFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind, which sets it to null so that a repeated
     * unbind can be detected.
     */
    private PYServiceFragment target;

    /**
     * The three private view fields keep the clickable views apart from the target's own fields,
     * because unbind nulls the target fields first and still needs these references to remove the
     * click listeners.
     */
    private View viewTvSchoolAll;

    private View viewTvMallMore;

    private View viewTvInfoMore;

    @UiThread
    public PYServiceFragment_ViewBinding(final PYServiceFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field when the id is absent
        // from source or the view has a different type, so a layout mismatch shows up at bind time
        // instead of as a later null.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mPYBanner = Utils.findRequiredViewAsType(source, R.id.py_banner, "field 'mPYBanner'", PYBanner.class);
        target.mRcvTab = Utils.findRequiredViewAsType(source, R.id.rcv_tab, "field 'mRcvTab'", RecyclerView.class);
        target.mTvSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_school_title, "field 'mTvSchoolTitle'", TextView.class);
        // Clickable views are fetched untyped first so the same View can be both cast into the
        // target field and kept here for listener removal; the description also names the click
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_school_all, "field 'mTvSchoolAll' and method 'onViewClicked'");
        target.mTvSchoolAll = Utils.castView(view, R.id.tv_school_all, "field 'mTvSchoolAll'", TextView.class);
        viewTvSchoolAll = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler, which receives the clicked
                // view so it can tell them apart.
                target.onViewClicked(p0);
            }
        });
        target.mLlPySchool = Utils.findRequiredViewAsType(source, R.id.ll_py_school, "field 'mLlPySchool'", LinearLayout.class);
        target.mRlPySchool = Utils.findRequiredViewAsType(source, R.id.rl_py_school, "field 'mRlPySchool'", RelativeLayout.class);
        target.mTvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'mTvServiceTitle'", TextView.class);
        target.mTvPointMall = Utils.findRequiredViewAsType(source, R.id.tv_point_mall, "field 'mTvPointMall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mall_more, "field 'mTvMallMore' and method 'onViewClicked'");
        target.mTvMallMore = Utils.castView(view, R.id.tv_mall_more, "field 'mTvMallMore'", TextView.class);
        viewTvMallMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPointMall = Utils.findRequiredViewAsType(source, R.id.ll_point_mall, "field 'mLlPointMall'", LinearLayout.class);
        target.mRlPointMall = Utils.findRequiredViewAsType(source, R.id.rl_point_mall, "field 'mRlPointMall'", RelativeLayout.class);
        target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_info_more, "field 'mTvInfoMore' and method 'onViewClicked'");
        target.mTvInfoMore = Utils.castView(view, R.id.tv_info_more, "field 'mTvInfoMore'", TextView.class);
        viewTvInfoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRcvPyNews = Utils.findRequiredViewAsType(source, R.id.rcv_py_news, "field 'mRcvPyNews'", RecyclerView.class);
        target.mRlPyNews = Utils.findRequiredViewAsType(source, R.id.rl_py_news, "field 'mRlPyNews'", RelativeLayout.class);
        target.mRotateHeaderWebViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame,
                "field 'mRotateHeaderWebViewFrame'", PtrClassicFrameLayout.class);
        target.mTvAssetManager = Utils.findRequiredViewAsType(source, R.id.tv_asset_manager, "field 'mTvAssetManager'", TextView.class);
        target.mTvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact, "field 'mTvEmergencyContact'", TextView.class);
        target.mTvAssetManagerSub = Utils.findRequiredViewAsType(source, R.id.tv_asset_manager_sub, "field 'mTvAssetManagerSub'", TextView.class);
        target.mRlAssetManager = Utils.findRequiredViewAsType(source, R.id.rl_asset_manager, "field 'mRlAssetManager'", RelativeLayout.class);
        target.mTvEmergencyContactSub = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact_sub, "field 'mTvEmergencyContactSub'", TextView.class);
        target.mRlEmergencyContact = Utils.findRequiredViewAsType(source, R.id.rl_emergency_contact, "field 'mRlEmergencyContact'", RelativeLayout.class);
        target.mRlExtraService = Utils.findRequiredViewAsType(source, R.id.rl_extra_service, "field 'mRlExtraService'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local before nulling it lets the method keep clearing the
        // fragment's fields while the binding itself already reads as unbound.
        PYServiceFragment target = this.target;
        // A second unbind throws instead of running again, because the listener views below would
        // already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field stops the fragment from holding its old view hierarchy in
        // memory after the views are destroyed.
        target.mScrollView = null;
        target.mPYBanner = null;
        target.mRcvTab = null;
        target.mTvSchoolTitle = null;
        target.mTvSchoolAll = null;
        target.mLlPySchool = null;
        target.mRlPySchool = null;
        target.mTvServiceTitle = null;
        target.mTvPointMall = null;
        target.mTvMallMore = null;
        target.mLlPointMall = null;
        target.mRlPointMall = null;
        target.mTvInfoTitle = null;
        target.mTvInfoMore = null;
        target.mRcvPyNews = null;
        target.mRlPyNews = null;
        target.mRotateHeaderWebViewFrame = null;
        target.mTvAssetManager = null;
        target.mTvEmergencyContact = null;
        target.mTvAssetManagerSub = null;
        target.mRlAssetManager = null;
        target.mTvEmergencyContactSub = null;
        target.mRlEmergencyContact = null;
        target.mRlExtraService = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the fragment.
        viewTvSchoolAll.setOnClickListener(null);
        viewTvSchoolAll = null;
        viewTvMallMore.setOnClickListener(null);
        viewTvMallMore = null;
        viewTvInfoMore.setOnClickListener(null);
        viewTvInfoMore = null;
    }
}
