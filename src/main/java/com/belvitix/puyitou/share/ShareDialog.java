/*
 * Shows a bottom-sheet share picker that sends one link to WeChat chat, WeChat timeline or QQ. It
 * uses the WeChatShare and QqShare built once in the constructor, and each option shares and then
 * dismisses the sheet, while cancel only dismisses. WeChat sharing may wait for an image download,
 * so the released flag set by release makes late callbacks do nothing. After release the helpers
 * hold no SDK handle and must not be used.
 */
package com.belvitix.puyitou.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvitix.lib.image.ImageLoader;
import com.belvitix.puyitou.R;

/**
 * 分享对话框
 */

public class ShareDialog {
    private Context context;
    private WeChatShare weChatShare;
    private QqShare qqShare;
    private boolean released;

    public ShareDialog(Context context) {
        this.context = context;

        weChatShare = new WeChatShare(context);
        qqShare = new QqShare(context);
    }

    public void showShareDialog(final Activity activity, String dialogTitle, final String targetUrl,
                                final String title, final String summary, final String imageUrl) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_select, null, false);
        // The title view keeps its layout text unless dialogTitle is non-empty.
        if (!TextUtils.isEmpty(dialogTitle)) {
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(dialogTitle);
        }
        view.findViewById(R.id.ll_wx_friend).setOnClickListener(v -> {
            shareToWeChat(targetUrl, title, summary, imageUrl, false);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_wx_timeline).setOnClickListener(v -> {
            shareToWeChat(targetUrl, title, summary, imageUrl, true);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(v -> {
            shareToQq(activity, targetUrl, title, summary, imageUrl);
            dialog.dismiss();
        });
        View cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        dialog.getDelegate().requestWindowFeature(2);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 微信分享
     */
    private void shareToWeChat(final String targetUrl, final String title, final String summary,
                               final String imageUrl, final boolean timeline) {
        // With an image URL the bitmap is downloaded first, and the send happens in the callback.
        // If the download fails, or there is no URL, the link goes out through shareWebpage
        // without a bitmap, so WeChatShare falls back to the launcher icon.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.INSTANCE.downloadBitmap(context, imageUrl, new ImageLoader.SimpleImageCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // release may run before the download finishes. Returning here keeps the send
                    // off a WeChatShare whose api and context are already null.
                    if (released) {
                        return;
                    }
                    weChatShare.sendWebpage(targetUrl, title, summary, bitmap, timeline);
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    if (released) {
                        return;
                    }
                    weChatShare.shareWebpage(targetUrl, title, summary, timeline);
                }
            });
        } else {
            weChatShare.shareWebpage(targetUrl, title, summary, timeline);
        }
    }

    /**
     * QQ分享
     */
    private void shareToQq(Activity activity, String targetUrl, String title, String summary, String imageUrl) {
        qqShare.share(activity, title, summary, targetUrl, imageUrl);
    }

    /**
     * 销毁
     */
    public void release() {
        // The flag is set before the helpers are released, so download callbacks that arrive later
        // return early.
        released = true;
        if (weChatShare != null) {
            weChatShare.release();
        }
        if (qqShare != null) {
            qqShare.release();
        }
    }
}
