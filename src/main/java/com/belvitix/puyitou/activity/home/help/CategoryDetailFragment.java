/*
 * Shows one help category's questions as a pull-to-refresh list. The arguments supply a fund flag,
 * a title and an id; a blank title or an id of -1 makes the fragment call back(). Each pull to the
 * start runs one reused request, and its result replaces the adapter's rows. Rows carrying a
 * question title render as section headers. The rest are collapsible entries that act as an
 * accordion: opening one closes the one opened before, using the open index in expandedPosition,
 * which every row's click listener shares.
 */
package com.belvitix.puyitou.activity.home.help;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.HelpCategoryDetail;
import com.belvitix.puyitou.net.http.newrequest.HelpQuestionListRequest;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CategoryDetailFragment extends BaseFragment {

  @BindView(R.id.rv_content)
  PYPullRecyclerView mRvContent;

  private boolean fund;
  private String questionTitle;
  /**
   * -1 marks a missing id. It is also the getInt default, so an absent key and an explicit -1 are
   * treated alike.
   */
  private int questionId = -1;
  private DetailAdapter adapter;
  /**
   * The open question row, shared by every row's listener. Starts at index 0. The first click on
   * any other row therefore closes item 0.
   */
  private int expandedPosition = 0;
  private HelpQuestionListRequest detailRequest;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_help_category_detail;
  }

  /**
   * Pair this with createArguments so the bundle keys match those onGetArguments reads.
   */
  public static CategoryDetailFragment newInstance(Bundle arguments) {
    CategoryDetailFragment fragment = new CategoryDetailFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * The keys written here are the ones onGetArguments reads back; renaming one side without the
   * other leaves that field at its default.
   */
  public static Bundle createArguments(boolean fund, @NonNull String questionTitle, int questionId) {
    Bundle arguments = new Bundle();
    arguments.putBoolean("isFund", fund);
    arguments.putString("questionTitle", questionTitle);
    arguments.putInt("questionId", questionId);
    return arguments;
  }

  @Override
  protected void onGetArguments(@NonNull Bundle arguments) {
    super.onGetArguments(arguments);
    this.fund = arguments.getBoolean("isFund");
    this.questionTitle = arguments.getString("questionTitle");
    this.questionId = arguments.getInt("questionId", -1);
    // Either a blank title or the -1 sentinel leads to back(). The method then returns normally,
    // leaving the fields as they were read.
    if (TextUtils.isEmpty(this.questionTitle) || questionId == -1) {
      back();
    }
  }

  @Override
  protected void initViews() {
    adapter = new DetailAdapter(getContext());
    mRvContent.setAdapter(adapter);
    // Only the pull to the start does anything, and it reloads the whole list. The bottom callback
    // is empty, and load-more is switched off below.
    mRvContent.setOnRefreshListener(new ScrollPositionListener() {
      @Override
      public void onScrollToStart(PtrFrameLayout frame, RecyclerView content, int header, int footer) {
        loadNetData();
      }

      @Override
      public void onScrollToBottom(PtrFrameLayout frame, RecyclerView content, int header, int footer) {
      }
    });
    mRvContent.setLoadMoreEnable(false);
  }

  @Override
  protected void loadNetData() {
    // The request is built on the first load and reused for every refresh, so it keeps the title,
    // fund flag and id read at that time.
    if (detailRequest == null) {
      detailRequest = new HelpQuestionListRequest(questionTitle, fund, questionId);
      detailRequest.setCallback(new ResponseListener<HelpCategoryDetail>() {
        @Override
        public void onStart(Request call, ApiResult<HelpCategoryDetail> result) {
          showLoadingDlg(null, true);
        }

        @Override
        public void onSuccess(Request call, ApiResult<HelpCategoryDetail> result) {
          // The returned list becomes the adapter's data as a whole.
          adapter.updateData(result.getList());
        }

        @Override
        public void onError(Request call, ApiResult<HelpCategoryDetail> result, int error, String msg) {
        }

        @Override
        public void onFinish(Request call, @Nullable ApiResult<HelpCategoryDetail> result) {
          // Stops the refresh header and closes the dialog shown in onStart.
          mRvContent.refreshComplete();
          dismissLoadingDlg();
        }
      });
    }
    detailRequest.start();
  }

  private class DetailAdapter extends BaseListAdapter {

    @Override
    protected int getViewType(int position, @NonNull Object item) {
      // Casts every item to HelpCategoryDetail, so the adapter's list must hold only that type.
      return getItemType(position, (HelpCategoryDetail)item);
    }
    public DetailAdapter(@NonNull Context context) {
      super(context);
    }

    // Items carrying a question title are shown as section titles.
    protected int getItemType(int position, @NonNull HelpCategoryDetail item) {
      return StringUtils.isNotEmpty((CharSequence)item.getQuestionTitle())
          ? 0: 1;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
      // Types 0 and 1 must agree with getItemType and getLayoutResId: 0 is a title row and any
      // other value is a content row.
      return viewType == 0
          ? new TitleViewHolder(itemView, viewType)
          : new ContentViewHolder(itemView, viewType);
    }

    @Override
    protected int getLayoutResId(int viewType) {
      return viewType == 0
          ? R.layout.item_help_category_detail_title
          : R.layout.item_help_category_detail_content;
    }
  }

  private class TitleViewHolder extends BaseViewHolder {
    TextView titleView;

    public TitleViewHolder(View itemView, int viewType) {
      super(itemView, viewType);
      titleView = (TextView) findViewById(R.id.help_title);
    }

    public void bind(HelpCategoryDetail detail, int position) {
      titleView.setText(detail.getQuestionTitle());
    }

    @Override
    public void onBindData(Object o, int position) {
      bind((HelpCategoryDetail)o, position);
    }
  }

  private class ContentViewHolder extends BaseViewHolder {
    LinearLayout titleLayout;
    ImageView arrowView;
    TextView titleView;
    TextView contentView;
    private ToggleClickListener clickListener;

    public ContentViewHolder(View itemView, int viewType) {
      super(itemView, viewType);
      // clickListener is always null here, because the field is fresh for each holder. Every
      // holder therefore gets its own listener, which is repointed to a new position on each bind.
      if (clickListener == null) {
        clickListener = new ToggleClickListener();
      }
      titleLayout = (LinearLayout) findViewById(R.id.title_layout);
      arrowView = (ImageView) findViewById(R.id.iv_arrow);
      titleView = (TextView) findViewById(R.id.help_detail_title);
      contentView = (TextView) findViewById(R.id.help_detail_content);
    }

    public void bind(HelpCategoryDetail detail, int position) {
      updateOpenState(detail);
      // The listener looks the item up by this position when clicked, so it must be updated on
      // every bind as the holder is recycled.
      clickListener.setPosition(position);
      titleLayout.setOnClickListener(clickListener);
      titleView.setText(detail.getTitle());
      // The content is parsed from HTML-style markup into styled text on every bind.
      contentView.setText(new H5TextSpanner(getContext()).parse(detail.getContent()));
    }

    /**
     * Both the arrow image and the content visibility follow isOpened; a null item leaves the row
     * untouched.
     */
    public void updateOpenState(HelpCategoryDetail detail) {
      if (detail == null) {
        return;
      }
      arrowView.setImageResource(detail.isOpened()
          ? R.mipmap.ic_triangle_open
          : R.mipmap.ic_triangle_normal);
      ViewVisibilityUtil.setVisibility(detail.isOpened()
          ? View.VISIBLE
          : View.GONE, new View[]{contentView});
    }

    @Override
    public void onBindData(Object o, int position) {
      bind((HelpCategoryDetail)o, position);
    }

    private class ToggleClickListener implements View.OnClickListener {
      private int position;

      public void setPosition(int position) {
        this.position = position;
      }

      @Override
      @Instrumented
      public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the toggle runs.
        VdsAgent.onClick(this, v);
        try {
          // Reads the adapter's live list by position, so the item toggled is the one at that
          // index when the click happens.
          HelpCategoryDetail detail = (HelpCategoryDetail)(adapter.getDatas().get(position));
          if (detail == null) {
            return;
          }
          // Title rows are never toggled.
          if (!TextUtils.isEmpty(detail.getQuestionTitle())) {
            return;
          }
          detail.setOpened(!detail.isOpened());
          adapter.notifyItemChanged(position);
          // Example: expandedPosition is 2 and row 5 is tapped. Row 5 flips open, row 2 is forced
          // closed and refreshed, and expandedPosition becomes 5. Tapping row 5 again only flips
          // it closed; the positions now match, so expandedPosition stays 5.
          if (expandedPosition != position) {
            HelpCategoryDetail expandedItem
                = ((HelpCategoryDetail)(adapter.getDatas().get(expandedPosition)));
            expandedItem.setOpened(false);
            adapter.notifyItemChanged(expandedPosition);
            expandedPosition = position;
          }
        } catch (Exception e) {
          // Any failure, such as a position outside the list, is logged and the click is dropped.
          LogHelper.log(19, e);
        }
      }
    }
  }
}
