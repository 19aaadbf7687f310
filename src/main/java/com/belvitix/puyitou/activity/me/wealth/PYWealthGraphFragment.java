/*
 * Shows the wealth-analysis web page inside the inherited web view, with the title bar hidden.
 * Each AssetHolder event turns the asset data into a page URL and reloads it. It also sets a flag
 * so the next time the fragment becomes visible, a pull-to-refresh runs once. Event registration
 * spans onCreate to onDestroy, longer than the view, so the URL stream is tied to the view's
 * lifecycle.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;
import com.belvitix.puyitou.holder.AssetHolder;
import com.belvitix.puyitou.model.AnalysisList;
import com.belvitix.puyitou.model.UserAsset;
import com.belvitix.puyitou.net.http.ServerUrls;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYWealthGraphFragment extends PYWebViewFragment {
    /**
     * Set when a new URL is loaded and cleared after the delayed refresh runs, so each asset event
     * causes at most one visible-time refresh.
     */
    private boolean needsReload = false;


    public static PYWealthGraphFragment create(String url) {
        PYWealthGraphFragment fragment = new PYWealthGraphFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not initViews, and unregistered in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The inherited title bar is hidden here.
        rlTitle.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(AssetHolder holder) {
        final UserAsset asset = holder.getAsset();

        // Maps each first-level account to an AnalysisList, collects them into one list and
        // serializes it with Gson as the page's data parameter.
        Observable.fromIterable(asset.getFirstAccountlist()).map(new Function<UserAsset.FirstAccountlistBean, AnalysisList>() {
            @Override
            public AnalysisList apply(UserAsset.FirstAccountlistBean firstAccountlist) throws Exception {
                return AnalysisList.transferData(firstAccountlist);
            }
        }).toList().toObservable().map(new Function<List<AnalysisList>, String>() {
            @Override
            public String apply(List<AnalysisList> analysisLists) throws Exception {
                // The net assets, liabilities and total assets go through
                // BigDecimal.toPlainString, so they are written without exponent notation.
                return ServerUrls.getWealthAnalysisUrl(
                        JsonHelper.INSTANCE.getGson().toJson(analysisLists),
                        new BigDecimal(asset.getNetAssets()).toPlainString(),
                        new BigDecimal(asset.getLiabilities()).toPlainString(),
                        new BigDecimal(asset.getTotalAssets()).toPlainString()
                        );
            }
        }).compose(RxSchedulers.<String>ioToMain())
                .compose(this.<String>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver(){
                    @Override
                    public void onNext(Object url) {
                        needsReload = true;
                        // Loads the new URL at once and marks that a refresh is still due on the
                        // next visibility change.
                        reloadUrl((String) url);
                    }
                });
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Refreshes only if the refresh layout exists and a new URL arrived since the last
        // refresh.
        if(mPtrFrame != null && needsReload){
            // The 100 ms delay posts the refresh to the refresh layout's message queue rather than
            // running it inside the visibility callback.
            mPtrFrame.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared only after the refresh starts, so a second
                            // visibility change within the delay schedules another refresh.
                            mPtrFrame.autoRefresh();
                            needsReload = false;
                        }
                    }, 100L
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
