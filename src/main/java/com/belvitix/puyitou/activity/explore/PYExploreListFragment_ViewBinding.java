/*
 * Connects PYExploreListFragment's webView field to the web_view view and throws from the
 * constructor if that view is absent or is not a WebView; unbind sets the field back to null.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYExploreListFragment_ViewBinding implements Unbinder {
  private PYExploreListFragment target;

  @UiThread
  public PYExploreListFragment_ViewBinding(PYExploreListFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYExploreListFragment target = this.target;
    // Unbinding works only once: the first call clears target, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
