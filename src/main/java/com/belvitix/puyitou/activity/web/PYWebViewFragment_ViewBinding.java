/*
 * Butter Knife binding that fills PYWebViewFragment's view fields from an inflated layout and
 * clears them again. The constructor must run on the inflated root before the fragment touches
 * these fields. unbind may be called only once, and afterwards every bound field is null.
 */
package com.belvitix.puyitou.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.TipsView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYWebViewFragment_ViewBinding implements Unbinder {
  private PYWebViewFragment target;

  @UiThread
  public PYWebViewFragment_ViewBinding(PYWebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rlTitle is bound as a plain View, so no type check is made for it.
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'mTipsView'", TipsView.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYWebViewFragment target = this.target;
    // A second unbind fails fast here instead of quietly nulling a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.webView = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.mTipsView = null;
    target.mShareButton = null;
  }
}
