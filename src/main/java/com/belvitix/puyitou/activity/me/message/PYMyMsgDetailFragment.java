/*
 * Loads one message by id, renders it, and marks it read when it was unread. newInstance puts the
 * id under "id", onCreate reads it, and initViews starts loadDetail. On success, showDetail fills
 * the title, time and HTML body. If STATUS is 0, markRead then sends the read state to the server,
 * and when that succeeds it posts a TextValue built without an argument. PYMyMsgListFragment
 * treats any TextValue whose text is not "all" as marking its last opened row read. onDestroyView
 * cancels requests and tears down the WebView.
 */
package com.belvitix.puyitou.activity.me.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.TextValue;
import com.belvitix.puyitou.model.MessageDetialModel;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;

import org.greenrobot.eventbus.EventBus;

public class PYMyMsgDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.web_view_content)
    WebView mWebView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int messageId;

    public PYMyMsgDetailFragment() {
    }

    public static PYMyMsgDetailFragment newInstance(int messageId) {
        PYMyMsgDetailFragment fragment = new PYMyMsgDetailFragment();
        Bundle args = new Bundle();
        args.putInt("id", messageId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; getInt returns 0 when the "id" key is absent.
        messageId = getArguments().getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_detial;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        loadDetail();
    }

    @Override
    protected void loadNetData() {

    }

    private void loadDetail() {
        addRequest(RequestFactory.getInstance().getMessageDetailById(messageId, new HttpErrorCallback<MessageDetialModel>() {
            @Override
            public void onSuccess(MessageDetialModel messageDetialModel) {
                // A response can arrive after the fragment is detached, and touching its views
                // then would fail, so the result is dropped.
                if (isFragmentDetach()) {
                    return;
                }
                showDetail(messageDetialModel);
                // an unread message is marked as read once it has been shown
                if(messageDetialModel.STATUS == 0) {
                    markRead();
                }
            }
        }), true);
    }

    final void markRead(){
        // The id is sent as a string because the same endpoint also takes "All" from
        // PYMyMsgListFragment to mark every message read.
        addRequest(RequestFactory.getInstance().readNewsStatus(String.valueOf(messageId), new ResultCallback<StatusModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(StatusModel statusModel) {
                // This event reaches PYMyMsgListFragment.onEvent, which marks the row at its
                // selectedPosition read.
                EventBus.getDefault().post(new TextValue());
            }

            @Override
            public void onFailure(int status, String msg) {

            }
        }));
    }

    private void showDetail(MessageDetialModel messageDetialModel) {
        tvTitle.setText(String.valueOf(messageDetialModel.TITLE));
        tvTime.setText(messageDetialModel.SEND_TIME);

        // A null body leaves the WebView empty, while the title and time are still shown.
        if (messageDetialModel.CONTENT != null) {
            // Using the API root as the base URL makes relative links and resources in the HTML
            // resolve against the API server; the last argument is the history URL.
            mWebView.loadDataWithBaseURL(ServerUrls.getApiRoot(), messageDetialModel.CONTENT, "text/html", "utf-8", ServerUrls.getApiRoot());
            WebChromeClient chromeClient = new WebChromeClient();
            mWebView.setWebChromeClient(chromeClient);
            // The same chrome client is also handed to VdsAgent, but only when its class check for
            // WebView.setWebChromeClient passes.
            if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient",
                    "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
                VdsAgent.setWebChromeClient(mWebView, chromeClient);
            }
            // Colour 0 is fully transparent ARGB, so the layout background shows behind the HTML.
            mWebView.setBackgroundColor(0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged TAG are cancelled once the view is gone.
        cancelRequest(TAG);
        // WebView teardown runs in the order pause, remove children, destroy; any exception is
        // only printed, so view destruction still completes.
        try{
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The binding routes btn_back clicks here with the clicked view, and the id check limits
     * finishing the activity to that button.
     */
    @Override
    @OnClick(R.id.btn_back)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(v.getId() == R.id.btn_back){
            getActivity().finish();
        }
    }
}
