/*
 * Started service that fetches version information for the app's channel and records its progress
 * in VersionManager as upgrade states 0 to 3. State 0 is set before the request. State 1 is set
 * together with the stored Version when the result is non-null, and state 2 when the result is
 * null or the request fails. State 3 is set in onComplete, after which the service stops itself.
 */
package com.belvitix.puyitou.service;

import com.android.volley.Request;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.net.http.RequestFactory;

public class CheckVersionService extends PytBaseService {

    private static final String tag = CheckVersionService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        checkVersion();
    }

    private void checkVersion() {
        // Resetting to 0 first replaces any value left by an earlier run before the new request
        // starts.
        VersionManager.getInstance().setUpgradeState(0);
        String platform = AppUtils.getChannel(this);
        Request call = RequestFactory.getInstance().getVersion(platform, new ResultCallback<Version>() {
            @Override
            public void onSuccess(Version version) {
                if (version != null) {
                    VersionManager.getInstance().setVersion(version);
                    VersionManager.getInstance().setUpgradeState(1);
                } else {
                    VersionManager.getInstance().setUpgradeState(2);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                //检测失败
                VersionManager.getInstance().setUpgradeState(2);
            }

            @Override
            public void onComplete() {
                VersionManager.getInstance().setUpgradeState(3);
                stopSelf();
            }
        });
        RequestManager.INSTANCE.enqueue(call.setTag(tag));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApp().updateHost(tag);
    }
}
