package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * Stand-in for GrowingIO's VdsAgent (GrowingIO's agent is not served). The app calls it next to
 * the real call (show(), loadUrl(), a listener method) only to report the event, so here nothing
 * is reported and nothing is shown: the caller has already shown the dialog, toast or menu itself.
 */
public final class VdsAgent {

    private VdsAgent() {
    }

    /**
     * Whether the call site's class (owner, in JVM internal form "a/b/C") is the target class or
     * a subclass of it, i.e. whether the object really is of the type the report below casts to.
     */
    public static boolean isRightClass(String owner, String method, String descriptor, String target) {
        try {
            ClassLoader loader = VdsAgent.class.getClassLoader();
            Class<?> ownerClass = Class.forName(owner.replace('/', '.'), false, loader);
            Class<?> targetClass = Class.forName(target.replace('/', '.'), false, loader);
            return targetClass.isAssignableFrom(ownerClass);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }
}
