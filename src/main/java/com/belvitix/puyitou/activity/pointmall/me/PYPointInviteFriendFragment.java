/*
 * Shows the signed-in user's share links in a pull-to-refresh list and opens the chosen link for
 * sharing. Each refresh requests the links by user id. Only after they arrive does it request the
 * share activity ids, keeping the first in shareActivityId. The card click handlers read that
 * field when they build the target page, so a click made before the second request succeeds passes
 * null. Cards whose URL contains "register-qrcode" open a no-bar activity; all others go through
 * PYWebViewLauncher with sharing turned on.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.SettingPreferences;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.NSShareActivityIDItem;
import com.belvitix.puyitou.model.NSShareLinkItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PYPointInviteFriendFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    PYPullRecyclerView mRvContent;
    /**
     * Created in initViews. The links callback checks it for null before passing in new data.
     */
    private InviteLinkAdapter adapter;

    /**
     * Written by the activity-id callback and read by every card's click handler; it stays null
     * until that request returns a non-empty list.
     */
    private String shareActivityId;

    public static PYPointInviteFriendFragment newInstance() {
        Bundle args = new Bundle();
        PYPointInviteFriendFragment fragment = new PYPointInviteFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        adapter = new InviteLinkAdapter(getContext());
        mRvContent.setAdapter(adapter);
        // Only pull-down refresh is used; the bottom callback below is left empty because paging
        // is off.
        mRvContent.setLoadMoreEnable(false);
        mRvContent.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        mRvContent.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout ptrFrameLayout, RecyclerView rv, int state, int newState) {
                loadInviteLinks();
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout ptrFrameLayout, RecyclerView rv, int state, int newState) {

            }

        });
        // Triggers the first load through the same listener a manual pull uses, so loadInviteLinks
        // runs once the view is ready.
        mRvContent.autoRefresh();
    }

    private void loadInviteLinks() {
        // Without user info there is no user id to send, so no request is made.
        if (UserInfoManager.getInstance().getUserInfo() == null) return;
        // The link request goes through addRequest without a tag; the activity-id request below
        // passes TAG.
        addRequest(RequestFactory.getInstance().getShareLinks(
                UserInfoManager.getInstance().getUserInfo().getUserId(), new ResultCallback<List<NSShareLinkItem>>() {
                    @Override
                    public void onSuccess(List<NSShareLinkItem> data) {
                        // Updates the list first; the activity-id request is chained here, so it
                        // only runs after the links arrive.
                        if (adapter != null) adapter.updateData(data);
                        loadShareActivityId();
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        // Errors are only shown while the fragment is still attached.
                        if (!isFragmentDetach()) onHttpError(errCode, message);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh indicator that autoRefresh or a manual pull started.
                        mRvContent.refreshComplete();
                    }
                }
        ));
    }

    private void loadShareActivityId() {
        addRequest(RequestFactory.getInstance().getShareActivityIds(
                new ResultCallback<List<NSShareActivityIDItem>>() {
                    @Override
                    public void onSuccess(List<NSShareActivityIDItem> data) {
                        // An empty or null response leaves any earlier id in place; only the first
                        // item's id is ever used.
                        if (data != null && data.size() > 0) {
                            shareActivityId = data.get(0).getACTIVITE_ID();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        ), TAG);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_invite_friend;
    }

    private class InviteLinkViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView typeView;
        ImageView logoView;
        TextView contentView;

        /**
         * Both colours are resolved once per holder and reused on every bind of the type label.
         */
        private int orangeColor;
        private int primaryColor;

        public InviteLinkViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            titleView = (TextView) findViewById(R.id.tv_link_title);
            typeView = (TextView) findViewById(R.id.tv_link_type);
            logoView = (ImageView) findViewById(R.id.iv_link_logo);
            contentView = (TextView) findViewById(R.id.tv_link_des);

            orangeColor = ToastUtil.getColor(R.color.color_org);
            primaryColor = ToastUtil.getColor(R.color.colorPrimary);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindLink((NSShareLinkItem) data, position);
        }

        public void bindLink(final NSShareLinkItem item, int position) {
            titleView.setText(item.getTITLE());
            contentView.setText(item.getCONTENT());
            ImageLoader.INSTANCE.load(logoView, ServerUrls.resolveUrl(item.getIMGURL()));
            // A new listener is attached on every bind, so a recycled holder always acts on the
            // item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The decision rests only on whether the link URL contains "register-qrcode".
                    // Such links open PYNormalNoBarActivity with a URL built from the redirect URL
                    // and shareActivityId.
                    if (item.getURL().contains("register-qrcode")) {
                        Bundle bd = new Bundle();
                        bd.putString("url", PYWebViewLauncher.buildUrlWithPromo(item.getREDIRECTURL(), shareActivityId));
                        PYNormalNoBarActivity.start(getContext(), 921, bd);
                    } else {
                        // The tips flag defaults to true and is cleared on the first non-qrcode
                        // click. The value read here is still passed to setShowMaskTipsView, so
                        // the mask tips show on that first click and not after it.
                        boolean isInvite = SettingPreferences.getBoolean("need_show_invite_friends_tips", true);
                        if (isInvite) {
                            SettingPreferences.putBoolean("need_show_invite_friends_tips", false);
                        }
                        PYWebViewLauncher.from(PYPointInviteFriendFragment.this).url(item.getURL())
                                .title(item.getTITLE()).setContent(item.getCONTENT())
                                .setShareImgUrl(item.getIMGURL())
                                .setRedirectUrl(item.getREDIRECTURL()).setActivityId(shareActivityId)
                                .setReplaceShareUrl(true).setShowShareButton(true)
                                .setShowMaskTipsView(isInvite)
                                .start();
                    }
                }
            });
            // Type 1 gets a red-background label with primary-colour text and type 2 an orange
            // one. Any other value hides the label, which also clears a label left over from the
            // item this holder showed earlier.
            switch (item.getACTIVE_TYPE()) {
                case 1:
                    typeView.setText(PYPointInviteFriendFragment.this.getString(R.string.ns_link_type_country));
                    typeView.setBackgroundResource(R.drawable.bg_red_rect);
                    typeView.setTextColor(primaryColor);
                    typeView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    typeView.setText(R.string.ns_link_type_org);
                    typeView.setBackgroundResource(R.drawable.bg_orc_rect);
                    typeView.setTextColor(orangeColor);
                    typeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    typeView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private class InviteLinkAdapter extends BaseListAdapter {

        public InviteLinkAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new InviteLinkViewHolder(itemView, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (NSShareLinkItem) item);
        }

        /**
         * Always 0, so every link uses the one card layout.
         */
        protected int resolveViewType(int position, @NonNull NSShareLinkItem item) {
            return 0;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_link_card;
        }
    }
}
