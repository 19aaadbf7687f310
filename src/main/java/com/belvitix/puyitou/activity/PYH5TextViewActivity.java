/*
 * Shows a title and HTML-formatted text that arrive as intent extras. start puts them into the
 * intent, handleIntent reads them into fields, and initViews sets the title and renders the
 * content through H5TextSpanner. initViews therefore depends on handleIntent having run first.
 */
package com.belvitix.puyitou.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;

/**
 * 介绍：查看html格式的说明
 */

public class PYH5TextViewActivity extends BaseBindActivity {

    @BindView(R.id.tv_content) TextView tvContent;

    /**
     * The extra keys "title" and "content" must match those read in handleIntent.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, PYH5TextViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    private String title;
    private String content;

    @Override public void handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    @Override protected void initViews(View rootView) {
        setTitleText(title);
        // H5TextSpanner turns the HTML string into styled text for the TextView.
        tvContent.setText(new H5TextSpanner(this).parse(content));
    }

    /**
     * The page shows only the text it was given, so network and refresh changes have no effect on
     * it.
     */
    @Override public void onNetworkLost() {

    }

    @Override public void onNetworkConnected() {

    }

    @Override public void onRefreshStateChanged(boolean refreshing) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_h5_textview;
    }
}
