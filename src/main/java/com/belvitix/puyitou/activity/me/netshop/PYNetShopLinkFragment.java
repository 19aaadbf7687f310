/*
 * Shows the current user's promotion links as a list of cards and opens a web page for the card
 * that is tapped. loadData starts loadLinks; its success goes to showLinks, which fills
 * LinkAdapter, sets the loaded flag and only then starts loadActivityId. loadActivityId stores the
 * first activity id in a field that each card click reads when it builds its URL. A ShareDialog is
 * created when the fragment attaches and released in onDestroy.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.SettingPreferences;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.NSShareActivityIDItem;
import com.belvitix.puyitou.model.NSShareLinkItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.share.ShareDialog;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PYNetShopLinkFragment extends BasePageFragment {

    private LinkAdapter linkAdapter;
    /**
     * Starts as the empty list handed to the adapter; setLinks later points the adapter at the
     * server's list, so this field keeps the empty list.
     */
    private List<NSShareLinkItem> links;
    /**
     * Created with the attaching context in onAttach and released in onDestroy, so it lives for
     * the fragment's whole attachment.
     */
    private ShareDialog contextUtil;

    /**
     * Becomes true only in showLinks, so until the links request succeeds every loadData call
     * sends it again.
     */
    private boolean loaded = false;
    private RecyclerView recyclerView;
    /**
     * Holds the first activity id from loadActivityId and stays null until that request returns
     * data; each click reads it at tap time, so a tap before it arrives passes null.
     */
    private String activityId;
    public static PYNetShopLinkFragment newInstance() {
        PYNetShopLinkFragment fragment = new PYNetShopLinkFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextUtil = new ShareDialog(context);
    }

    @Override
    protected void initViews() {
        // The layout's root view must itself be the RecyclerView, or this cast throws
        // ClassCastException.
        recyclerView = (RecyclerView) rootView;
        links = new ArrayList<>();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        linkAdapter = new LinkAdapter(getActivity(), links);
        recyclerView.setLayoutManager((new LinearLayoutManager(getActivity())));
        recyclerView.setAdapter(linkAdapter);
        // getDimension returns a float in pixels, and the cast drops the fraction, so 8.75 becomes
        // 8.
        recyclerView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
    }


    @Override
    protected void loadData() {
        // Once the links have loaded, later page visits do not fetch them again.
        if (!loaded) {
            loadLinks();
        }
    }
    @Override
    protected void loadNetData() {

    }
    private void loadLinks() {
        // Requests the links for the logged-in user's id; the result is handed to showLinks.
        addRequest(RequestFactory.getInstance().getShareLinks(UserInfoManager.getInstance().getUserInfo().getUserId(), new ResultCallback<List<NSShareLinkItem>>() {
            @Override
            public void onSuccess(List<NSShareLinkItem> data) {
                showLinks(data);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Errors are reported only while the fragment is still attached, because
                // onHttpError works with the fragment's UI.
                if (!isFragmentDetach()) {
                    onHttpError(errCode, errMsg);
                }
            }
        }));
    }

    private void showLinks(List<NSShareLinkItem> data) {
        // A null result leaves the list as it was, but the code below still marks the page loaded
        // and still fetches the activity id.
        if (data != null && null != linkAdapter) {
            linkAdapter.setLinks(data);
        }
        loaded = true;
        // The activity-id request is chained here, so it is sent only after a successful links
        // response.
        loadActivityId();
    }

    private void loadActivityId() {
        // Unlike the links request, this one is registered with TAG, and its failure is ignored,
        // which leaves activityId null.
        addRequest(RequestFactory.getInstance().getShareActivityIds(new ResultCallback<List<NSShareActivityIDItem>>() {
            @Override
            public void onSuccess(List<NSShareActivityIDItem> data) {
                // Only the first entry counts; a null or empty list leaves activityId as it was.
                if (null != data && data.size() > 0) {
                    activityId = data.get(0).getACTIVITE_ID();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        }), TAG);
    }
    @Override
    protected void onPageHidden() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_link;
    }

    @Override
    protected String getPageName() {
        return "推广链接";
    }


    /**
     * Binds each NSShareLinkItem to a card and decides where a tap on the card goes.
     */
    private class LinkAdapter extends RecyclerView.Adapter<PYNetShopLinkFragment.LinkAdapter.LinkViewHolder> {

        private LayoutInflater inflater;
        private List<NSShareLinkItem> links;

        /**
         * primaryColor and orgColor are resolved once here rather than on every bind.
         */
        private int primaryColor;
        private int orgColor;

        public LinkAdapter(Context context, List<NSShareLinkItem> links) {
            inflater = LayoutInflater.from(context);
            this.links = links;

            // The colours come from the fragment's getContext(), not from the context passed in.
            orgColor = ContextCompat.getColor(getContext(), R.color.color_org);
            primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        }

        @Override
        public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PYNetShopLinkFragment.LinkAdapter.LinkViewHolder(inflater.inflate(R.layout.layout_link_card, parent, false));
        }

        @Override
        public void onBindViewHolder(PYNetShopLinkFragment.LinkAdapter.LinkViewHolder holder, int position) {
            // Declared final so the click listener below can capture the item for this position.
            final NSShareLinkItem item = links.get(position);
            holder.titleView.setText(item.getTITLE());
            holder.descView.setText(item.getCONTENT());
            ImageLoader.INSTANCE.load(holder.logoView, ServerUrls.resolveUrl(item.getIMGURL()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A URL containing "register-qrcode" opens screen code 921 in
                    // PYNormalNoBarActivity, with the redirect URL plus the promo id. Any other
                    // URL opens the web launcher with sharing turned on.
                    if (item.getURL().contains("register-qrcode")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", PYWebViewLauncher.buildUrlWithPromo(item.getREDIRECTURL(), activityId));
                        PYNormalNoBarActivity.start(getContext(), 921, bundle);
                    } else {
                        // The flag defaults to true. The first tap on a non-qrcode card reads
                        // true, stores false and shows the mask tips, so every later tap passes
                        // false.
                        boolean needShowTips = SettingPreferences.getBoolean("need_show_invite_friends_tips", true);
                        if (needShowTips) {
                            SettingPreferences.putBoolean("need_show_invite_friends_tips", false);
                        }
                        PYWebViewLauncher.from(PYNetShopLinkFragment.this)
                                .url(PYWebViewLauncher.buildUrlWithPromo(item.getURL(), activityId))
                                .title(item.getTITLE())
                                .setContent(item.getCONTENT())
                                .setShareImgUrl(item.getIMGURL())
                                .setRedirectUrl(item.getREDIRECTURL())
                                .setActivityId(activityId)
                                .setReplaceShareUrl(true)
                                .setShowShareButton(true)
                                .setShowMaskTipsView(needShowTips)
                                .start();
                    }
                }
            });
            // ACTIVE_TYPE 1 shows the country label in primary colour on a red frame, and 2 shows
            // the org label in orange. Any other value hides the label, which also resets a
            // recycled view.
            switch (item.getACTIVE_TYPE()) {
                case 1:
                    holder.typeView.setText(getString(R.string.ns_link_type_country));
                    holder.typeView.setBackgroundResource(R.drawable.bg_red_rect);
                    holder.typeView.setTextColor(primaryColor);
                    holder.typeView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.typeView.setText(R.string.ns_link_type_org);
                    holder.typeView.setBackgroundResource(R.drawable.bg_orc_rect);
                    holder.typeView.setTextColor(orgColor);
                    holder.typeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.typeView.setVisibility(View.GONE);
                    break;
            }
        }


        /**
         * Replaces the adapter's list reference and redraws every row, since no finer change
         * notice is sent.
         */
        public void setLinks(List<NSShareLinkItem> links) {
            this.links = links;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return null == links ? 0 : links.size();
        }

        class LinkViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView typeView;
            ImageView logoView;
            TextView descView;

            public LinkViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_link_title);
                typeView = (TextView) itemView.findViewById(R.id.tv_link_type);
                logoView = (ImageView) itemView.findViewById(R.id.iv_link_logo);
                descView = (TextView) itemView.findViewById(R.id.tv_link_des);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the dialog that was created in onAttach.
        contextUtil.release();
    }

}
