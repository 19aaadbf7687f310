package com.belvitix.ui.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.permission.PermissionHelper;
import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYEmptyView;
import com.belvitix.ui.widget.PYTitleBarView;

/**
 * 页面基类：读取intent，设置getLayoutId()的布局，再交给子类初始化视图。
 * Order in onCreate: initPage, handleIntent, onRestoreState, setContentView, initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private PYTitleBarView titleBar;
    private PermissionHelper permissionHelper;

    public abstract int getLayoutId();

    /** Reads the extras of the intent that started the page. */
    public void handleIntent(Intent intent) {
    }

    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
    }

    /** Runs first, before the intent is read and the layout is set. */
    protected void initPage(@Nullable Bundle savedInstanceState) {
    }

    /** Sets up the views of the layout. */
    protected void initViews(View rootView) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(savedInstanceState);
        handleIntent(getIntent());
        onRestoreState(savedInstanceState);
        setContentView(getLayoutId());
        titleBar = (PYTitleBarView) findViewById(R.id.title_bar_view);
        initViews();
    }

    protected void initViews() {
        initViews(findViewById(android.R.id.content));
    }

    public PYTitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * The layout's empty view (R.id.py_empty_view), or null when it has none.
     */
    public PYEmptyView getEmptyView() {
        return (PYEmptyView) findViewById(R.id.py_empty_view);
    }

    public void setTitleText(String text) {
        if (titleBar != null) {
            titleBar.setTitleText(text);
        }
    }

    public void setTitleMode(int titleMode) {
        if (titleBar != null) {
            titleBar.setMode(titleMode);
        }
    }

    /**
     * Asks for the permissions the callback needs; granted ones are answered at once.
     */
    public void checkPermissions(PermissionCallback callback, PermissionHelper.Permission... permissions) {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        permissionHelper.requestPermission(callback, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }
}
