/*
 * Models one tappable menu entry and routes its clicks. A click goes to the fund app when
 * functionCode matches one of two fixed codes. Otherwise an empty url sends it through a switch on
 * actionCode to native screens, and a non-empty url opens in the in-app web view. The Sign action
 * runs a daily sign-in request with a loading dialog around it. On success the request builds a
 * popup, and when it fails it either sends the user to login or shows a toast.
 */
package com.belvitix.puyitou.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.belvitix.lib.common.router.AppRouter;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.net.http.newrequest.pointmall.DaySignRequest;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;
import com.belvitix.puyitou.widget.popup.DailySignPopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabItem {
    /**
     * Picks the native destination in handleClickEvent, and is read only when url is empty; its
     * values are the Action constants.
     */
    private int actionCode;
    /**
     * Checked before anything else by hookFundJump; either of two fixed codes diverts the click
     * away from url and actionCode.
     */
    private String functionCode;
    //icon链接
    private String iconUrl;
    //顺序号
    private int orderNum;
    //功能名称
    private String functionName;
    private String platForm;
    /**
     * When non-empty it takes priority over actionCode, and it is the fallback page if the fund
     * app is not installed.
     */
    private String url;

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Source retention means these are plain compile-time int constants inlined into the switch;
     * nothing of the annotation is left at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        int Tjs = 201;
        int PS = 203;

        int Till = 101;
        int Regular = 102;
        int DHT = 202;
        int Brokerage = 113;
        int Wealth = 107;
        //新闻
        int PYNews = 108;
        int SaveWage = 105;
        int DreamSaving = 106;
        int FundList = 109;

        int Fund = 103;
        int HighFinancing = 114;
        int FundCombList = 110;
        int FundHotList = 111;

        int Transfer = 204;
        //签到
        int Sign = 112;
        int PointMall = 104;
    }

    /**
     * Order matters: the fund hook runs first, then url decides between native routing and the web
     * view, so a matching functionCode overrides both url and actionCode.
     */
    public void handleClickEvent(final Context context) {
        if (hookFundJump(context)) {
            return;
        }
        //没有链接时按 actionCode 原生跳转，否则打开网页
        if (StringUtils.isEmpty(url)) {
            switch (actionCode) {
                // Regular, Tjs, DHT and PS cast context to PYHomeActivity, so these codes only
                // work when the click comes from that activity; any other context throws
                // ClassCastException.
                case Action.Regular:
                    ((PYHomeActivity) context).switchTab("manage");
                    break;
                case Action.PointMall:
                    ActivityNavigator.openPointMall(context);
                    break;
                case Action.SaveWage:
                case Action.DreamSaving:
                    break;
                case Action.Wealth:
                    ActivityNavigator.openNormalPage(context, 1793);
                    break;
                case Action.PYNews:
                    ActivityNavigator.openNormalPage(context, 1025);
                    break;
                case Action.FundList:
                    ActivityNavigator.openFundList(context);
                    break;
                case Action.FundCombList:
                    ActivityNavigator.openFundCombination(context, 290, null);
                    break;
                case Action.FundHotList:
                    PYNormalActivity.start(context, 279);
                    break;
                case Action.Sign:
                    sign(context);
                    break;
                // Tjs, DHT and PS open the manage tab at sub-tab 0, 1 and 2 respectively.
                case Action.Tjs:
                    ((PYHomeActivity) context).switchManageTab("manage", 0);
                    break;
                case Action.DHT:
                    ((PYHomeActivity) context).switchManageTab("manage", 1);
                    break;
                case Action.PS:
                    ((PYHomeActivity) context).switchManageTab("manage", 2);
                    break;
                case Action.Transfer:
                    ActivityNavigator.openZrzqPage(context);
                    break;
                case Action.Fund:
                    ActivityNavigator.openFundIndex(context);
                    break;
                case Action.Brokerage:
                    ActivityNavigator.openNormalPage(context, 2050);
                    break;
                case Action.HighFinancing:
                    ActivityNavigator.openNormalPage(context, 2049);
                    break;
                // Codes with no case here, such as Till, do nothing.
                default:
                    break;
            }
        } else {
            if (!hookFundJump(context)) {
                PYWebViewLauncher.from(context).url(url).start();
            }
        }
    }

    //基金功能交给基金 App 打开，未安装时打开网页
    private boolean hookFundJump(final Context context) {
        if (TextUtils.equals(functionCode, "puyiqiangui")
                || TextUtils.equals(functionCode, "puyifund")) {
            AppRouter.create("com.belvitix.fund")
                    .launch(context, null, new AppRouter.UninstallCallback() {
                        @Override
                        public void onUnInstallApp() {
                            // Fallback for a missing app: the item's own url in the web view.
                            PYWebViewLauncher.from(context).url(url).start();
                        }
                    });
            return true;
        }
        return false;
    }

    //每日签到
    private void sign(final Context context) {
        DaySignRequest daySignRequest = new DaySignRequest();
        final LoadingDialog loadingDialog = LoadingDialog.create(context);
        // The listener is attached before start() below; onStart shows the dialog only if it is
        // not already visible, and onFinish dismisses it.
        daySignRequest.setCallback(new ResponseListener.ResponseListenerAdapter<DaySignInfo>() {
            @Override
            public void onStart(Request httpCall, ApiResult<DaySignInfo> apiResult) {
                if (!loadingDialog.isShowing()) loadingDialog.show();
            }

            @Override
            public void onFinish(Request httpCall, @Nullable ApiResult<DaySignInfo> apiResult) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Request call, ApiResult<DaySignInfo> result) {
                DaySignInfo info = result.getData();
                // A success with no data shows no popup.
                if (info != null) {
                    new DailySignPopup(context)
                            .setSignInfo(info);
                }
            }

            @Override
            public void onError(Request httpCall, ApiResult<DaySignInfo> apiResult, int code, String message) {
                // Error code -2 opens the login page; every other code shows the fixed "already
                // signed in today, continue tomorrow" toast regardless of the message passed in.
                if (code == -2) {
                    ActivityNavigator.openLoginPage(context);
                } else ToastUtil.showToast("今日已签到，明天请继续");
            }
        });
        daySignRequest.start();
    }
}
