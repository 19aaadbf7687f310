/*
 * Shows one fragment at a time in a single container, one fragment per tab, by hiding and showing
 * fragments rather than replacing them, and keeps each tab view's selected state in step. addTab
 * registers a tab and wires its view's click to setCurrentTab, unless a ClickInterceptor consumes
 * the click. restoreState reads the registered tabs, so it must follow addTab. It re-links
 * fragments the FragmentManager already holds under each tag and shows the chosen tab. Both paths
 * end in switchTab, which fills a transaction and creates a tab's fragment the first time it is
 * shown. saveState and restoreState carry the current tag under the key "tab".
 */
package com.belvitix.puyitou.api.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class FragmentTabManager {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private final ArrayList<View> tabViews = new ArrayList<>();
    /**
     * The tab whose fragment is showing; null until restoreState or switchTab first picks one.
     */
    private TabInfo currentTab;
    /**
     * Last requested tag; reset copies the current tab's tag here so the next restoreState can
     * reselect it.
     */
    private String currentTag;
    /**
     * animateTabs makes switchTab scale every tab view on each switch; restored is set by
     * restoreState and cleared by reset.
     */
    private boolean restored, animateTabs = false;

    public FragmentTabManager(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setAnimateTabs(boolean animateTabs) {
        this.animateTabs = animateTabs;
    }

    /**
     * tabs and tabViews are filled in parallel, so index i in both means the same tab; switchTab
     * relies on this to pick which view to select.
     */
    public void addTab(final String tag, Class<?> cls, Bundle args, View view, final ClickInterceptor interceptor) {
        TabInfo info = new TabInfo(tag, cls, args);
        tabs.add(info);
        tabViews.add(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An interceptor returning true consumes the click and the current tab stays.
                if (interceptor == null || !interceptor.intercept()) {
                    setCurrentTab(tag);
                }
            }
        });
    }

    /**
     * Returns null for an unknown tag or for a tab whose fragment has not been created or restored
     * yet; with duplicate tags the first match wins.
     */
    public Fragment getFragment(String tag) {
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                return tab.fragment;
            }
        }
        return null;
    }

    /**
     * Needs currentTab, so call only after a tab has been shown.
     */
    public Fragment getCurrentFragment() {
        return currentTab.fragment;
    }

    /**
     * With a null bundle or no saved tag, falls back to the remembered currentTag field and then
     * to the first tab; with no tabs and no tag, tabs.get(0) throws.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("tab");
        }
        String currentTag;
        if (TextUtils.isEmpty(this.currentTag)) {
            currentTag = tabs.get(0).tag;
        } else {
            currentTag = this.currentTag;
        }
        int selectedIndex = 0;
        FragmentTransaction ft = null;
        int tabCount = tabs.size();
        for (int i = 0; i < tabCount; ++i) {
            TabInfo tab = tabs.get(i);
            // Picks up fragments the FragmentManager kept under this tag; tabs with none found
            // stay null and are created later by switchTab.
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    currentTab = tab;
                    selectedIndex = i;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    // Every other live fragment is hidden in one shared transaction, so only the
                    // current tab stays visible.
                    ft.hide(tab.fragment);
                }
            }
        }
        int tabViewCount = tabViews.size();
        // If the chosen tab's fragment was not found, selectedIndex stays 0 and switchTab corrects
        // it. For example, saved tag "b" at index 1 with no fragment: view 0 is selected here,
        // then switchTab creates b's fragment and selects view 1.
        for (int i = 0; i < tabViewCount; ++i) {
            View v = tabViews.get(i);
            v.setSelected(i == selectedIndex);
        }
        restored = true;
        // When the chosen fragment was found alive, currentTab already equals it, so switchTab
        // adds nothing and returns ft as it is, possibly null.
        ft = switchTab(currentTag, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            // Runs the commit now, so the fragment changes take effect before restoreState
            // returns.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * reset, and then {@link #restoreState(Bundle)} or {@link #addTab(String, Class, Bundle, View, ClickInterceptor)}
     */
    public void reset() {
        // Keeps the current tag across reset; tabs and views must be added again before
        // restoreState.
        if (currentTab != null) {
            currentTag = currentTab.tag;
        }
        tabs.clear();
        tabViews.clear();
        restored = false;
    }

    public void saveState(Bundle outState) {
        // Writes null if no tab was ever chosen.
        outState.putString("tab", currentTag);
    }

    public void setCurrentTab(String tag) {
        // The tag is stored before the lookup, so an unknown tag still replaces currentTag before
        // switchTab throws IllegalStateException.
        currentTag = tag;
        FragmentTransaction ft = switchTab(tag, null);
        if (ft != null) {
            ft.commitAllowingStateLoss();
        }
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Returns the given transaction unchanged, possibly null, when the tag is already current;
     * otherwise it hides the old fragment, adds or shows the new one and updates every tab view.
     */
    protected FragmentTransaction switchTab(String tag, FragmentTransaction ft) {
        int selectedIndex = -1;
        TabInfo newTab = null;
        for (int i = 0; i < tabs.size(); ++i) {
            TabInfo tab = tabs.get(i);
            if (tab.tag.equals(tag)) {
                newTab = tab;
                selectedIndex = i;
                break;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tag);
        }

        if (currentTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (currentTab != null) {
                if (currentTab.fragment != null) {
                    ft.hide(currentTab.fragment);
                }
            }
            if (newTab.fragment == null) {
                // Created with the tab's class name and args, and added under its tag so a later
                // restoreState can find it by findFragmentByTag.
                newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }

            currentTab = newTab;
            int tabViewCount = tabViews.size();
            for (int i = 0; i < tabViewCount; ++i) {
                View tabView = tabViews.get(i);
                if (i == selectedIndex) {
                    // Selection is changed only when it differs; the animation still runs on every
                    // view each time the tab changes.
                    if (!tabView.isSelected()) tabView.setSelected(true);
                    if (animateTabs) {
                        animateSelected(tabView);
                    }
                } else {
                    if (tabView.isSelected()) tabView.setSelected(false);
                    if (animateTabs) {
                        animateDeselected(tabView);
                    }
                }
            }
        }
        return ft;
    }

    void animateSelected(View tabView) {
        // Scales a selected tab back to full size over 150 ms; deselected tabs shrink to 0.9.
        tabView.animate().setDuration(150).scaleX(1).scaleY(1).start();
    }

    void animateDeselected(View tabView) {
        tabView.animate().setDuration(150).scaleX(0.9f).scaleY(0.9f).start();
    }
    
    /**
     * Per-tab record; fragment is filled lazily by switchTab or restoreState.
     */
    static final class TabInfo {
        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.clazz = cls;
            this.args = args;
        }
    }

    /**
     * Lets a tab veto its own click; return true to keep the current tab.
     */
    public interface ClickInterceptor {
        boolean intercept();
    }
}
