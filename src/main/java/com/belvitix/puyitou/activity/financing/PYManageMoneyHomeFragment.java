/*
 * Shows a two-page ViewPager tied to a TabLayout, plus a button that opens PYZRZQActivity. A page
 * can be chosen in two ways. One is an int extra "msTab" on the host activity's intent, read 300
 * ms after the root view is built. The other is an index stored by selectTab and applied on the
 * next onResume; indices 1 and 2 both open the second page and also hand its PYGJZXFragment a
 * sub-page of 0 or 1. Each resume reports the current page to a parent fragment that implements
 * IndexChangeListener. The "show_status" argument sets whether the status view is shown.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PYManageMoneyHomeFragment extends BaseFragment {

    /**
     * Source-retained marker for int tab indices; it has no members, and the compiler discards it,
     * so nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Index {
    }

    /**
     * Assigned by PYManageMoneyHomeFragment_ViewBinding and set back to null when that binding is
     * unbound.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept so that onResume can pass a pending sub-page to the second tab after switching to it.
     */
    private PYGJZXFragment gjzxFragment;
    @BindView(R.id.status)
    View status;

    private boolean showStatus = true;

    /**
     * Set only when the parent fragment implements IndexChangeListener, and cleared in onDetach; a
     * host activity is never used as the listener.
     */
    private IndexChangeListener listener;

    /**
     * The flag goes into the arguments Bundle rather than a field, so onGetArguments can read it
     * back.
     */
    public static PYManageMoneyHomeFragment newInstance(boolean showStatus) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_status", showStatus);
        PYManageMoneyHomeFragment fragment = new PYManageMoneyHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof IndexChangeListener) {
            listener = (IndexChangeListener) getParentFragment();
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        // When the key is missing, this defaults to true and the status view is shown.
        showStatus = args.getBoolean("show_status", true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_gs;
    }

    /**
     * The 300 ms timer below is bound to DESTROY_VIEW, so if the view is torn down before the
     * timer fires, restoreTab never runs against a stale pager.
     */
    @Override
    protected void beforeReturenRootView() {
        super.beforeReturenRootView();
        // Switch to the tab requested by the launching intent once the pager is laid out
        if (viewPager != null)
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Long>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                    .subscribe(new ActionConsumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            restoreTab(aLong);
                        }

                        public void restoreTab(Long aLong) {
                            // The hasExtra check means the default of 1 is never used. Because the
                            // extra stays on the intent, every rebuilt view applies it again.
                            if (getActivity().getIntent().hasExtra("msTab")) {
                                int tab = getActivity().getIntent().getIntExtra("msTab", 1);
                                viewPager.setCurrentItem(tab);
                            }
                        }
                    });
    }


    @Override
    protected void initViews() {

        // The TabLayout is looked up directly rather than bound, so it is used only inside this
        // method.
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        rootView.findViewById(R.id.tv_zrzq).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(v.getContext(), PYZRZQActivity.class));
            }
        });
        // The adapter has to be set before setupWithViewPager so the TabLayout can build its tabs
        // from the adapter's titles.
        setupTabs();
        tabLayout.setupWithViewPager(viewPager);
        // GONE removes the status view's space from the layout as well as hiding it.
        status.setVisibility(showStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * The title list and the fragment list are parallel: index 0 is the TJS page and index 1 is
     * the GJZX page, which is the order onResume relies on.
     */
    private void setupTabs() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.tjs));
        titleList.add(getString(R.string.gjzx));
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        gjzxFragment = PYGJZXFragment.newInstance();
        fragmentList.add(PYTJSFragment.newInstance());
        fragmentList.add(gjzxFragment);
        // With two pages, a limit of 2 keeps both fragments alive, so the gjzxFragment reference
        // stays attached while tabs are switched.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragmentList, titleList));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is told the visible page on every resume, not only when the page changes.
        if (listener != null)
            listener.onIndexChanged(viewPager.getCurrentItem());
        // Example: after selectTab(2), the pager scrolls to page 1 and gjzxFragment receives
        // pending page 1. A value above 2 hits the default branch and changes nothing, but it is
        // still cleared below.
        if (pendingTab != -1 && viewPager != null) {
            switch (pendingTab) {
                case 0:
                    viewPager.setCurrentItem(0, true);
                    break;
                case 1:
                    viewPager.setCurrentItem(1, true);
                    if (gjzxFragment != null)
                        gjzxFragment.setPendingPage(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1, true);
                    if (gjzxFragment != null)
                        gjzxFragment.setPendingPage(1);
                    break;
                default:
                    break;
            }
            // Clearing the value makes each selectTab request apply on only one resume.
            pendingTab = -1;
        }
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * -1 means no tab is pending.
     */
    private int pendingTab = -1;

    /**
     * Only records the index; the switch happens on the next onResume, so a call made while the
     * fragment is already resumed waits until it resumes again.
     */
    public void selectTab(@Index int tab) {
        pendingTab = tab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent reference so a detached fragment no longer reports page changes.
        listener = null;
    }

    @Override
    public boolean handleBackPress() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

    public interface IndexChangeListener {
        void onIndexChanged(@Index int index);
    }

    @Override
    protected String getPageName() {
        return "理财－固收";
    }
}
