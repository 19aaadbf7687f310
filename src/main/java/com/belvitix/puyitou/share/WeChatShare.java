/*
 * Sends a web page link to WeChat chat or timeline through an IWXAPI made in the constructor.
 * sendWebpage first checks that WeChat is installed, then builds the message with a 150 by 150
 * thumbnail taken from the given bitmap or the launcher icon. The request carries a transaction id
 * of "pyt" plus the current time in milliseconds. release clears the API and context, so no send
 * may follow it.
 */
package com.belvitix.puyitou.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.util.WeixinUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */

public class WeChatShare {
    private IWXAPI api;
    private Context context;

    public WeChatShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    public void shareWebpage(String webpageUrl, String title, String description, boolean timeline) {
        sendWebpage(webpageUrl, title, description, null, timeline);
    }

    public void sendWebpage(String webpageUrl, String title, String description, Bitmap bitmap, boolean timeline) {
        // Without WeChat installed the call only shows a toast and sends nothing.
        if (!WeixinUtils.isWeixinInstalled(context)) {
            Toast.makeText(context, R.string.no_install_weixin, Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;
        WXMediaMessage message = new WXMediaMessage(wxWebpageObject);
        message.title = title;
        message.description = description;
        // When scaling makes a new bitmap, the caller's bitmap is recycled and must not be used
        // after this call. createScaledBitmap can return the same object when the size already
        // matches, which is why that case is left alone.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if (thumbBmp != bitmap) {
                bitmap.recycle();
            }
            message.setThumbImage(thumbBmp);
        } else {
            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            message.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("pyt");
        req.message = message;
        // timeline true posts to the timeline scene; false sends to a single chat session.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String generateTransaction(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) :
                prefix + String.valueOf(System.currentTimeMillis());
    }

    /**
     * 销毁
     */
    public void release() {
        context = null;
        api = null;
    }
}
