/*
 * Runs a multi-level picker as a row of tabs over one shared list, with one SelectAdapter per
 * level. The data source fills each level using the id of the item picked one level up. A pick
 * records its row and clears every deeper level. It then loads the next level, or reports the
 * picks through the callback when it was the last level or the next level comes back empty. Item
 * taps are ignored from a pick until that load or report ends. setDataSource starts the chain at
 * level 0.
 */
package com.belvitix.puyitou.widget.selector;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectorPopup {

    private final Context context;
    private View rootView;
    private View indicatorView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout tabLayout;
    SelectorDataSource dataSource;
    /**
     * Holds one adapter per level, at indexes 0 to levelCount - 1. They keep their rows while the
     * user switches tabs.
     */
    private SelectAdapter[] adapters;
    /**
     * While a level loads, this is that level's index. After a non-empty load it becomes that
     * index plus one, capped at levelCount, so currentLevel - 1 is the level on screen and the one
     * taps write to.
     */
    private int currentLevel = 0;
    // Selected position per level, -1 when nothing is selected
    private int[] selectedPositions;
    private TextView[] tabViews;
    private SelectCallback callback;
    private int levelCount;

    public SelectorPopup(Context context, int levelCount) {
        this.context = context;
        this.selectedPositions = new int[levelCount];
        Arrays.fill(this.selectedPositions, -1);
        this.levelCount = levelCount;
        createAdapters();
        createView();
    }

    public void setDataSource(SelectorDataSource dataSource) {
        this.dataSource = dataSource;
        loadLevel(0);
    }

    private void createAdapters() {
        adapters = new SelectAdapter[levelCount];
        for (int i = 0; i < levelCount; i++) {
            adapters[i] = new SelectAdapter(context, new ArrayList());
            // itemClickListener is a field initializer, and those run before the constructor body
            // calls createAdapters, so it is already set here.
            adapters[i].setOnRecyclerViewItemClickListener(itemClickListener);
        }
    }

    private void createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_selector, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        indicatorView = rootView.findViewById(R.id.indicator);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.layout_tab);
        tabViews = new TextView[levelCount];
        for (int i = 0; i < levelCount; i++) {
            final int tabIndex = i;
            TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.view_selector_text_view, tabLayout, false);
            tabLayout.addView(tab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // This sets currentLevel the way a finished load of tabIndex would, so a pick
                    // in this list writes selectedPositions[tabIndex] and then loads tabIndex + 1.
                    currentLevel = tabIndex + 1;
                    recyclerView.setAdapter(adapters[tabIndex]);
                    if (selectedPositions[tabIndex] != -1) {
                        recyclerView.scrollToPosition(selectedPositions[tabIndex]);
                    }

                    updateTabs(currentLevel - 1);
                    animateIndicator(currentLevel - 1);
                }
            });
            tabViews[i] = tab;
        }

        animateIndicator(currentLevel);
    }

    public View getView() {
        return rootView;
    }

    private void animateIndicator(final int index) {
        // The work is posted instead of run now, so the tab's position and measured width are read
        // later, for example after the first layout when this is called from the constructor.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                createIndicatorAnimator(tabViews[index]).start();
            }
        });
    }

    /**
     * Slides the indicator from its current X to the tab's X while its layout width moves to the
     * tab's measured width. Both animations run together with the same easing.
     */
    private AnimatorSet createIndicatorAnimator(TextView textView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                indicatorView, "X",
                new float[]{indicatorView.getX(), textView.getX()});

        final ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.width,
                textView.getMeasuredWidth());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.width = (Integer) animation.getAnimatedValue();
                indicatorView.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animatorSet.playTogether(animator, valueAnimator);
        return animatorSet;
    }

    /**
     * Shows only the tabs whose level has rows, and disables the tab at the given index. For
     * example, with three levels, after level 0 loads only tab 0 is visible, and it is disabled.
     */
    private void updateTabs(int currentLevel) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView textView = tabViews[i];
            final boolean isVisible = adapters[i].getItemCount() != 0;
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setEnabled(currentLevel != i);
        }
    }

    private void applyItemListener(com.belvitix.lib.base.baseadapter.OnItemClickListener listener) {
        if (adapters == null) return;

        for (int i = 0; i < adapters.length; i++) {
            if (adapters[i] != null) {
                adapters[i].setOnRecyclerViewItemClickListener(listener);
            }
        }
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object obj) {
            // Detaches the listener from every adapter so further taps are dropped until
            // loadLevel's callback or finishSelection attaches it again.
            applyItemListener(null);
            selectedPositions[currentLevel - 1] = position;
            final SelectItem item = (SelectItem) obj;
            tabViews[currentLevel - 1].setText(item.getName());
            animateIndicator(currentLevel - 1);
            // Deeper levels lose their label, mark, rows and pick. As a result updateTabs hides
            // their tabs and finishSelection reports null for them.
            for (int i = currentLevel; i < levelCount; i++) {
                tabViews[i].setText("\u8bf7\u9009\u62e9");
                adapters[i].setSelectedPosition(-1);
                adapters[i].clearData();
                selectedPositions[i] = -1;
            }

            // Rebinding this level makes bindItem move the check mark to the new pick.
            adapters[currentLevel - 1].setSelectedPosition(position);
            adapters[currentLevel - 1].notifyDataSetChanged();
            // This is true only when the tapped level is the last one, since currentLevel never
            // exceeds levelCount.
            if (currentLevel == levelCount) {
                //Run callback
                finishSelection();
            } else {
                // The picked item's id becomes the parent id for the next level, which loads at
                // index currentLevel.
                loadLevel(item.getId());
            }
        }
    };

    private void loadLevel(int pid) {
        if (dataSource == null) return;

        progressBar.setVisibility(View.VISIBLE);
        dataSource.loadItems(currentLevel, pid, new SelectorDataSource.DataCallback() {
            @Override
            public void onDataLoaded(List<SelectItem> itemList) {
                if (itemList.size() > 0) {
                    adapters[currentLevel].updateData(itemList);
                    recyclerView.setAdapter(adapters[currentLevel]);
                } else {
                    // An empty level ends picking with the choices made so far. The list keeps
                    // showing the previous level.
                    finishSelection();
                }

                updateTabs(currentLevel);
                updateEmptyState();
                animateIndicator(currentLevel);
                // Same as min(currentLevel + 1, levelCount). An empty level is not counted as loaded.
                if (itemList.size() > 0) {
                    currentLevel = currentLevel + 1 >= levelCount ? levelCount : currentLevel + 1;
                }

                // Turns back on the taps that the item listener turned off before this load.
                applyItemListener(itemClickListener);
            }
        });
    }

    /**
     * Builds one entry per level from that level's adapter rows, with null where nothing is
     * picked. For example, with three levels where level 2 came back empty, it reports [pick0,
     * pick1, null].
     */
    private void finishSelection() {
        if (callback != null) {
            ArrayList<SelectItem> itemList = new ArrayList<>(levelCount);
            for (int i = 0; i < levelCount; i++) {
                itemList.add(adapters[i] != null && selectedPositions[i] != -1
                        ? (SelectItem) adapters[i].getDatas().get(selectedPositions[i])
                        : null);
            }
            callback.onSelected(itemList);
        }

        applyItemListener(itemClickListener);
    }

    private void updateEmptyState() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        progressBar.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }
}
