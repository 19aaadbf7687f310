/*
 * Shows a pull-to-refresh list of news items fetched in pages of ten, and opens a tapped item in
 * an in-app web page. initViews builds the adapter over the items list and wires item clicks, the
 * divider and the refresh listener, then triggers an auto-refresh. Both pull directions call
 * loadData, and on success it passes the page to showData, which replaces or appends rows
 * depending on the list's current pull mode. The nested adapter and view holder render each row's
 * subtitle, creation time and big picture. initViews has to run before any load, because the
 * callbacks use adapter and listView.
 */
package com.belvitix.puyitou.activity.explore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.FoundData;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;
import com.belvitix.ui.widget.pullrecyclerview.types.ScrollDirection;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PYBrandNewsFragment extends BaseFragment {
    /**
     * Assigned by PYBrandNewsFragment_ViewBinding from R.id.lrv_list and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.lrv_list)
    PYPullRecyclerView listView;
    private BrandNewsAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; nothing else in this class reads or
     * writes it afterwards.
     */
    private ArrayList<FoundData.FoundItem> items;

    public static PYBrandNewsFragment newInstance() {
        return new PYBrandNewsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }


    /**
     * Left empty because loading starts from the autoRefresh call at the end of initViews instead.
     */
    @Override
    protected void loadNetData() {
    }

    @Override
    protected String getPageName() {
        return "品牌资讯";
    }

    @Override
    protected void initViews() {
        items = new ArrayList<>();
        adapter = new BrandNewsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener<FoundData.FoundItem>() {
            @Override
            public void onItemClick(View view, int position, FoundData.FoundItem item) {
                // A null row item is ignored, so the click does nothing.
                if (item == null) return;
                //  content 点击动作
                if (!TextUtils.isEmpty(item.getCONTENT())) {
                    // Inline HTML content takes priority over a link: when CONTENT is non-empty,
                    // the page is built from the title, creation time and content, and LINK is
                    // never looked at.
                    PYWebViewLauncher.from(getContext())
                            .title(getString(R.string.detail))
                            .setHtmlContent(item.getTITLE(), item.getCREATE_TIME(), "", item.getCONTENT())
                            .start();
                } else if (!TextUtils.isEmpty(item.getLINK())) {
                    // link
                    String h5Link = ServerUrls.resolveUrl(item.getLINK());
                    // The resolved link serves as both the loaded URL and the redirect URL, and
                    // the subtitle and small picture feed the share card; an item with neither
                    // content nor link does nothing on tap.
                    PYWebViewLauncher.from(getActivity())
                            .url(h5Link)
                            .title(item.getTITLE())
                            .setContent(item.getSUB_TITLE())
                            .setShareImgUrl(item.getSMALL_PICTURE())
                            .setRedirectUrl(h5Link)
                            .setShowShareButton(true)
                            .setShowTitle(true)
                            .start();
                }
            }
        });
        // Rows are separated by a divider drawn in color_divider at divider_height and inset by
        // divider_margin.
        listView.addItemDecoration(new PaddedDividerItemDecoration(
                getResources(),
                R.color.color_divider,
                R.dimen.divider_height,
                1,
                R.dimen.divider_margin
        ));

        // The pull from the top and the pull at the bottom issue the same request; showData later
        // reads getPullMode to decide whether the page replaces or extends the list.
        listView.setOnRefreshListener(new ScrollPositionListener() {
            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView view, int scrollX, int scrollY) {
                loadData(scrollX);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView view, int scrollX, int scrollY) {
                loadData(scrollX);
            }
        });

        // Called last, after setOnRefreshListener, so the first refresh has a listener to reach
        // and an adapter to fill.
        listView.autoRefresh();
    }

    /**
     * Asks for at most 10 rows starting at offset and registers the request with the base fragment
     * through addRequest; the success and failure paths skip all UI work once the fragment is
     * detached.
     */
    private void loadData(final int offset) {
        addRequest(RequestFactory.getInstance().getFoundData(offset, 10, new ResultCallback<FoundData>() {
            @Override
            public void onSuccess(FoundData data) {
                if (!isFragmentDetach()) {
                    showData(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(code, msg);
                }
            }

            @Override
            public void onComplete() {
                // Ends the refresh or load-more indicator after success and failure alike, and
                // runs without the detach check that the other two callbacks use.
                listView.refreshComplete();
            }
        }));
    }

    /**
     * Worked example with a total of 25: the first refresh shows 10 rows, and 25 > 10 keeps
     * load-more on; two bottom pulls add 10 and then 5 rows, and 25 > 25 is false, so load-more
     * turns off. Any other pull mode drops the rows, but the flag is still recomputed.
     */
    private void showData(FoundData data) {
        if (listView.getPullMode() == ScrollDirection.FROM_START) {
            adapter.updateData(data.getRows());
        } else if (listView.getPullMode() == ScrollDirection.FROM_BOTTOM) {
            adapter.addMore(data.getRows());
        }
        listView.setLoadMoreEnable(data.getTotal() > adapter.getItemCount());
    }

    /**
     * BaseListAdapter hands items over as Object, and this adapter casts them to FoundItem, so the
     * list it wraps must hold only FoundItem values.
     */
    private class BrandNewsAdapter extends BaseListAdapter {
        public BrandNewsAdapter(@NonNull Context context, @NonNull List<FoundData.FoundItem> items) {
            super(context, items);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.layout_found_item;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BrandNewsViewHolder(itemView, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (FoundData.FoundItem) item);
        }


        /**
         * Every row gets view type 0, so one layout and one holder class serve all rows.
         */
        protected int resolveViewType(int position, @NonNull FoundData.FoundItem item) {
            return 0;
        }

        class BrandNewsViewHolder extends BaseViewHolder {
            TextView titleView;
            ImageView imageView;
            TextView dateView;

            public BrandNewsViewHolder(
                    View itemView,
                    int viewType
            ) {
                super(itemView, viewType);
                // Looks up the three row views once per holder, so binding a row only sets their
                // values.
                titleView = (TextView) findViewById(R.id.tv_title);
                imageView = (ImageView) findViewById(R.id.iv_image);
                dateView = (TextView) findViewById(R.id.tv_date);
            }

            @Override
            public void onBindData(Object data, int position) {
                bindItem((FoundData.FoundItem) data, position);
            }

            /**
             * The title view shows SUB_TITLE, not TITLE. The image is BIG_PICTURE resolved through
             * ServerUrls, with ic_default_pic passed for both fallback images.
             */
            public void bindItem(FoundData.FoundItem item, int position) {
                titleView.setText(item.getSUB_TITLE());
                dateView.setText(item.getCREATE_TIME());
                String middle_pic = ServerUrls.resolveUrl(item.getBIG_PICTURE());
                ImageLoader.INSTANCE.load(imageView, middle_pic, R.drawable.ic_default_pic, R.drawable.ic_default_pic);
            }
        }
    }
}
