/*
 * Lists help categories and opens a detail page when a category is tapped. loadCategories builds
 * the category request and its callback. Each refresh then starts that same request: its list goes
 * to updateCategories, and when it finishes the refresh indicator stops and the loading dialog
 * closes. Taps on categories of item type 0 are ignored; any other opens the detail page with the
 * fund flag false and the category's sub-column name and id.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.model.HelpCategory;
import com.belvitix.puyitou.model.IHelpCategory;
import com.belvitix.puyitou.net.http.newrequest.HelpCategoryListRequest;

public class CategoryPytFragment extends PYBaseCategoryPagerFragment {

  private HelpCategoryListRequest request;

  @Override
  protected void loadCategories() {
    request = new HelpCategoryListRequest(true);
    request.setCallback(new RequestCallback<IHelpCategory>() {
      @Override
      public void onSuccess(Request call, ApiResult<IHelpCategory> result) {
        updateCategories(result.getList());
      }


      @Override
      public void onFinish(Request call, @Nullable ApiResult<IHelpCategory> result) {
        mRecyclerView.refreshComplete();
        dismissLoadingDlg();
      }
    });
  }

  @Override
  protected void onRefreshData(RecyclerView content, int header, int footer) {
    // request stays null until loadCategories has run, so a refresh before that would throw.
    request.start();
  }

  @Override
  protected void onLoadMoreData(RecyclerView content, int header, int footer) {
  }

  @Override
  protected void onCategoryClick(@NonNull HelpCategory category) {
    if (category.getItemType() == 0) {
      return;
    }
    ActivityNavigator.openNormalPageWithBundle(getContext(), 768,
            CategoryDetailFragment.createArguments(false, category.getSubColumnName(), category.getSubColumnId()));
  }

}
