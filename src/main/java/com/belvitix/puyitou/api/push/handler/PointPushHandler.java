/*
 * Handles POINT_* pushes by first opening the "found" home tab and then opening the page chosen by
 * the jump type on top of it. Pages that need a target take it from the message id: the product id
 * for goods detail, or the value formatted into the activity page URL.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.push.PYPushMessage;
import com.belvitix.puyitou.api.push.PushJumpType;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PointPushHandler extends BasePushHandler {
    @Override
    void handleMessage(@NonNull Context context, Intent intent, @NonNull PYPushMessage message) {
        PushJumpType jumpType = message.getJumpType();
        if (jumpType == null) {
            return;
        }
        // Runs for every non-null jump type before the switch, including types the switch does not
        // match.
        ActivityNavigator.openHomeTabWithIntent(context, "found", (Intent)null);
        switch (jumpType){
            case POINT_ME:
                ActivityNavigator.openMyPoint(context);
                break;
            case POINT_INVITE_FRIEND:
                ActivityNavigator.openMyPointHistory(context, (Bundle) null);
                break;
            case POINT_MISSION:
                ActivityNavigator.openMyPointOrders(context, (Bundle) null);
                break;
            case POINT_CHANGE_RECORD:
                ActivityNavigator.openMyPointRewards(context, (Bundle) null);
                break;
            case POINT_POINT_RECORD:
                ActivityNavigator.openMyPointGifts(context, (Bundle) null);
                break;
            case POINT_MESSAGE_NOTICE_LIST:
                ActivityNavigator.openMsgAndNotice(context, "TAB_NOTICE");
                break;
            case POINT_INFORMATION:
                ActivityNavigator.openNormalPage(context, 1025);
                break;
            case POINT_GOODS_DETAIL:
                ActivityNavigator.openMallProductDetail(context,message.getId());
                break;
            case POINT_SHOP:
                ActivityNavigator.openPointMall(context);
                break;
            case POINT_SHOP_ACTIVITY:
                // String.format inserts the message id into the page format that ServerUrls
                // supplies.
                PYWebViewLauncher.from(context).url(String.format(ServerUrls.getIntegralShopActivityPageFormat(), message.getId())).start();
                break;

        }

    }
}
