/*
 * Builds and fires the intents that open the in-app web pages, and prepares the links and HTML
 * those pages show. Callers start with from(), chain setters on LaunchOptions and call start().
 * The private constructor checks for a url or web source, resolves a context, picks
 * PYWebFullActivity or PYWebViewActivity, and puts toBundle() under the "bundle" extra. It then
 * launches through the caller it still holds and drops its references. buildUrlWithPromo rewrites
 * a link's "mobile" text and appends promo parameters, and buildHtmlDocument wraps an article body
 * in a styled page.
 */
package com.belvitix.puyitou.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.belvitix.lib.base.AppContextHolder;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.ui.util.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 跳转到WebView页面的辅助类
 *
 */

public class PYWebViewLauncher {
    /**
     * All three sizes are fixed once, at class load, from the display in effect then; the two
     * dpToPx calls need AppContextHolder's resources at that moment.
     */
    private final static int contentPadding = ScreenUtil.dpToPx(16f);
    private final static int captionTextSize = dpToPx(16f);
    private final static int bodyTextSize = dpToPx(18f);

    /**
     * Uses scaledDensity, which includes the user's font scale, and rounds half up: 16dp at a
     * scale of 3.0 gives 16*3+0.5=48.5, which the cast truncates to 48 px.
     */
    private static int dpToPx(float dp) {
        float scale = AppContextHolder.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + .5f);
    }

    private PYWebViewLauncher(LaunchOptions options) {
        // An empty url is allowed when a web source is set, as setHtmlContent does; when both are
        // empty, nothing launches.
        if (StringUtils.isEmpty(options.url)) {
            LogHelper.log(19, "url为空，检查webSource");
            if (StringUtils.isEmpty(options.webSource)) {
                LogHelper.log(19, "webSource为空，不跳转");
                return;
            }
        }
        // The context only builds the Intent. startActivity does the launch and prefers the
        // fragment or activity when one was given.
        Context context = options.getContext2();
        if (context == null) {
            LogHelper.log(19, "context为空，不执行跳转");
            return;
        }
        // fullScreen is used only here to pick the activity; neither it nor requestCode goes into
        // the bundle.
        Intent intent = new Intent(context, options.fullScreen ? PYWebFullActivity.class : PYWebViewActivity.class);
        intent.putExtra("bundle", options.toBundle());
        startActivity(options, intent);
        // References are dropped after launching. A second start() on the same options finds no
        // context and does nothing.
        options.releaseReferences();
    }

    private void startActivity(LaunchOptions options, Intent intent) {
        if (options == null) {
            LogHelper.log(19, "option is null，不执行跳转");
            return;
        }
        // 只传入了Context时直接用它跳转
        if (options.fragmentRef == null && options.activityRef == null && options.contextRef != null) {
            Context context = options.contextRef.get();
            if (context != null) {
                if (!(context instanceof Activity)) {
                    // A context that is not an Activity has no task to join, so Android needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
        // A requestCode of 0 means a plain start; any other value uses startActivityForResult. The
        // fragment is preferred so that the result returns to it. If every reference has been
        // cleared, nothing launches and nothing is logged.
        if (options.requestCode == 0) {
            if (options.fragmentRef != null && options.fragmentRef.get() != null) {
                options.fragmentRef.get().startActivity(intent);
            } else if (options.activityRef != null && options.activityRef.get() != null) {
                options.activityRef.get().startActivity(intent);
            }
        } else if (options.fragmentRef != null && options.fragmentRef.get() != null) {
            options.fragmentRef.get().startActivityForResult(intent, options.requestCode);
        } else if (options.activityRef != null && options.activityRef.get() != null) {
            options.activityRef.get().startActivityForResult(intent, options.requestCode);
        }
    }

    public static String buildUrlWithPromo(String url, String promoId) {
        // The value is read first as a normal query parameter. In "/#/mobile?replace=app" the
        // query sits inside the fragment, so getQueryParameter finds nothing and the regex below
        // yields "app".
        String replace = Uri.parse(url).getQueryParameter("replace");
        // 无法按查询参数解析时，用正则从链接中取出replace的值
        if (StringUtils.isNotEmpty((CharSequence) url) && TextUtils.isEmpty(replace)) {
            Matcher matcher = Pattern.compile("replace=([^&]*)(|$)").matcher(url);
            if (matcher.find()) {
                int groupCount = matcher.groupCount();
                // The pattern has 2 groups, so the loop checks group 0, the whole match
                // "replace=app", which already gives the value; "replace=" with nothing after it
                // gives an empty value.
                for (int i = 0; i < groupCount; i++) {
                    String group = matcher.group(i);
                    if (group.startsWith("replace=")) {
                        replace = group.replace("replace=", "").replace("&", "");
                        break;
                    }
                }
            }
        }
        String replacedUrl;
        if (!TextUtils.isEmpty(replace)) {
            LogHelper.log("replace mobile to " + replace);
            // Every "mobile" in the whole string is replaced, path and query alike, so the example
            // becomes "/#/app?replace=app".
            replacedUrl = url.replace("mobile", replace);
        } else {
            LogHelper.log("normal replace mobile to wechat");
            replacedUrl = url.replace("mobile", "wechat");
        }
        StringBuilder builder = new StringBuilder(replacedUrl);
        // Parameters always begin with "&": a url without "?" ends as "...?&promoId=7", while the
        // example already has "?" and gives "/#/app?replace=app&promoId=7".
        if (!replacedUrl.contains("?")) {
            builder.append("?");
        }
        try {
            if (!TextUtils.isEmpty(promoId)) {
                builder.append("&promoId=");
                builder.append(promoId);
            }
            // The user's code is added only for a logged-in user whose info and code are non-null,
            // and it is URL-encoded; promoId is appended as given.
            if (UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getUserInfo() != null
                    && UserInfoManager.getInstance().getUserInfo().getUserRcode() != null) {
                builder.append("&promoCode=");
                builder.append(URLEncoder.encode(UserInfoManager.getInstance().getUserInfo().getUserRcode(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the url built up to that point is still returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static LaunchOptions from(Fragment fragment) {
        return new LaunchOptions(fragment);
    }

    public static LaunchOptions from(Activity activity) {
        return new LaunchOptions(activity);
    }

    public static LaunchOptions from(Context context) {
        return new LaunchOptions(context);
    }

        /**
         * Header shows the title, then a grey line with website at left and publicationDate at
         * right. Indexes %1$ to %8$ map to title, website, publicationDate, content, caption size,
         * body size and the padding twice (vertical, then horizontal); %% prints a literal percent
         * sign in the CSS.
         */
        public static String buildHtmlDocument(String title, String website, String publicationDate, String content) {
            return String.format(Locale.getDefault(),
                    "<html> \n" +
                            "<head> \n" +
                            "<h2 style= line-height:150%%;>%1$s</h2>\n" +
                            "<div style=\"color: #A7A8B1; font-size: %5$spx;\">\n" +
                            "<span>%2$s</span>\n" +
                            "<span style=\"float: right\">%3$s</span>\n" +
                            "</div>\n" +
                            "<style type=\"text/css\"> \n" +
                            "body {font-size: %6$spx; color:#464646; line-height: 150%%; text-align: justify;padding: %7$spx %8$spx;}\n" +
                            "table {border-collapse: collapse; border-spacing: 0;}\n" +
                            "a{text-decoration: none;}\n" +
                            "</style> \n" +
                            "</head> \n" +
                            "<body><br>%4$s</body> \n" +
                            "</html>"
                    , title, website, publicationDate,
                    content, captionTextSize, bodyTextSize, contentPadding, contentPadding);
        }


    /**
     * Source-only StringDef: lint limits annotated values to these constants, and nothing is kept
     * at runtime. The values are the Bundle keys that the launcher, the activities and the
     * fragments share.
     */
    @StringDef({
            WebViewKey.url, WebViewKey.title, WebViewKey.content, WebViewKey.shareImgUrl,
            WebViewKey.redirectUrl, WebViewKey.activityId, WebViewKey.webSource,
            WebViewKey.showShareButton, WebViewKey.replaceShareUrl,
            WebViewKey.disableRefresh, WebViewKey.map, WebViewKey.showInnerTitle, WebViewKey.showMaskTipsView
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebViewKey {
        String url = "url";
        String shareImgUrl = "shareImgUrl";
        String title = "title";
        String content = "content";
        // The key is spelled "activityID", so readers must use this constant rather than the field
        // name's spelling.
        String activityId = "activityID";
        String showShareButton = "showShareButton";
        String redirectUrl = "redirectUrl";
        String replaceShareUrl = "replaceShareUrl";
        String map = "map";
        String disableRefresh = "disableRefresh";
        String showInnerTitle = "showInnerTitle";
        String webSource = "websource";

        // 显示蒙版提示
        String showMaskTipsView = "showMaskTipsView";
        // Read by PYShareUrlWebFragment and PYWebViewShareUrlActivity; toBundle does not write it.
        String needTips = "needTips";
    }

    /**
     * 跳转配置类
     */
    public static class LaunchOptions {
        /**
         * Each constructor sets exactly one of these weak references, so the options never keep
         * the caller alive; once the caller is collected, get() returns null and the launch is
         * skipped.
         */
        WeakReference<Activity> activityRef;
        WeakReference<android.support.v4.app.Fragment> fragmentRef;
        WeakReference<Context> contextRef;

        int requestCode;

        String url, title, content, shareImgUrl, redirectUrl;
        String activityId, webSource;
        boolean showShareButton, replaceShareUrl, disableRefresh, showInnerTitle;
        HashMap<String, String> map;


        // 全屏使用
        boolean fullScreen;

        boolean showMaskTipsView;

        public LaunchOptions(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public LaunchOptions(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public LaunchOptions(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * Checks contextRef, then activityRef, then fragmentRef. A collected fragment makes get()
         * null and getContext() throw, and the catch turns that into null, just like a missing
         * context.
         */
        public Context getContext2() {
            try {
                if (contextRef != null) {
                    return contextRef.get();
                } else if (activityRef != null) {
                    return activityRef.get();
                } else if (fragmentRef != null) {
                    return fragmentRef.get().getContext();
                }
                return null;
            } catch (Exception e) {
                LogHelper.log(19, e);
                return null;
            }


        }

        public LaunchOptions requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public LaunchOptions url(String url) {
            this.url = url;
            return this;
        }

        public LaunchOptions title(String title) {
            this.title = title;
            return this;
        }

        public LaunchOptions setContent(String content) {
            this.content = content;
            return this;
        }

        public LaunchOptions setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
            return this;
        }

        public LaunchOptions setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public LaunchOptions setActivityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public LaunchOptions setShowMaskTipsView(boolean showMaskTipsView) {
            this.showMaskTipsView = showMaskTipsView;
            return this;
        }

        public LaunchOptions setShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public LaunchOptions setShowTitle(boolean showInnerTitle) {
            this.showInnerTitle = showInnerTitle;
            return this;
        }

        public LaunchOptions setReplaceShareUrl(boolean replaceShareUrl) {
            this.replaceShareUrl = replaceShareUrl;
            return this;
        }

        /**
         * Content that already starts with "<html>" is used as it is; other content is wrapped by
         * buildHtmlDocument, and null stays null. The result goes into webSource, not url, and the
         * title argument appears only inside the page, leaving this.title unchanged.
         */
        public LaunchOptions setHtmlContent(String title, String website, String publicationDate, String content) {
            // 如果第一个元素为<html>的话，默认当做网页来填充
            if (content != null && !content.startsWith("<html>")) {
                content = PYWebViewLauncher.buildHtmlDocument(title, website, publicationDate, content);
            }
            this.showInnerTitle = true;
            this.webSource = content;
            return this;
        }

        public Bundle toBundle() {
            // Every field is written, null ones included, so a reader sees null or false for
            // anything never set.
            Bundle bundle = new Bundle();
            bundle.putString(WebViewKey.url, url);
            bundle.putString(WebViewKey.title, title);
            bundle.putString(WebViewKey.content, content);
            bundle.putString(WebViewKey.shareImgUrl, shareImgUrl);
            bundle.putString(WebViewKey.redirectUrl, redirectUrl);
            bundle.putString(WebViewKey.activityId, activityId);
            bundle.putString(WebViewKey.webSource, webSource);
            bundle.putBoolean(WebViewKey.showMaskTipsView, showMaskTipsView);

            bundle.putBoolean(WebViewKey.showShareButton, showShareButton);
            bundle.putBoolean(WebViewKey.replaceShareUrl, replaceShareUrl);
            bundle.putBoolean(WebViewKey.disableRefresh, disableRefresh);
            bundle.putSerializable(WebViewKey.map, map);
            bundle.putBoolean(WebViewKey.showInnerTitle, showInnerTitle);
            return bundle;
        }

        /**
         * The launch happens inside the constructor, so the returned object holds no state.
         */
        public PYWebViewLauncher start() {
            return new PYWebViewLauncher(this);
        }

        /**
         * Clears and drops all three references, so from then on getContext2 returns null.
         */
        void releaseReferences() {
            LogHelper.log("清空OpenWebViewOption引用");
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }

            if (fragmentRef != null) {
                fragmentRef.clear();
                fragmentRef = null;
            }

            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }
        }
    }
}
