/*
 * Shows one notice in full. newInstance stores the notice entity in the fragment arguments as a
 * Parcelable, and onCreate reads it back and puts a style block in front of its HTML content so
 * that table borders collapse. initViews then fills the title and time views and loads the content
 * into the WebView, using the API root as the base URL. The back button finishes the hosting
 * activity, and onDestroyView cancels this fragment's requests and tears the WebView down.
 */
package com.belvitix.puyitou.activity.me.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PYMyNoticeDetailFragment extends BaseFragment implements View.OnClickListener{

    private NoticeDetailModel.RowsEntity notice;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tv_time)TextView tvTime;
    @BindView(R.id.web_view_content)WebView mWebView;

    /**
     * Only path that sets the "entity" argument, which onCreate requires; a fragment created any
     * other way has no arguments, and onCreate fails.
     */
    public static PYMyNoticeDetailFragment newInstance(NoticeDetailModel.RowsEntity notice) {
        PYMyNoticeDetailFragment fragment = new PYMyNoticeDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("entity", notice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notice = getArguments().getParcelable("entity");
        // The style block is joined onto the in-memory entity, so CONTENT is never null after this
        // line; a null content becomes the style block followed by the text "null", and the null
        // check in initViews then always passes.
        notice.CONTENT = "<style type=\"text/css\">\n" +
                "\t table {\n" +
                "\t\t border-collapse: collapse;\n" +
                "\t\t border-spacing: 0;\n" +
                "\t }\n" +
                " </style>\n" + notice.CONTENT;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_detial;
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        if (notice.TITLE != null)tvTitle.setText(String.valueOf(notice.TITLE));
        if (notice.PUBDATE4 != null) tvTime.setText(notice.PUBDATE4);
        if (notice.CONTENT != null) {
            // Using the API root as the base URL makes relative links and image paths in the
            // notice resolve against the server; the same root is given as the history URL.
            mWebView.loadDataWithBaseURL(ServerUrls.getApiRoot(), notice.CONTENT, "text/html", "utf-8", ServerUrls.getApiRoot());
            mWebView.setWebChromeClient(new WebChromeClient());
            // Colour 0 is fully transparent ARGB, so the fragment's own background shows through
            // behind the HTML.
            mWebView.setBackgroundColor(0);
        }
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelRequest(TAG);
        // onPause stops the page's activity before removeAllViews and destroy release it; any
        // exception during teardown is printed and does not stop the view from being destroyed.
        try {
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            getActivity().finish();
        }
    }
}
