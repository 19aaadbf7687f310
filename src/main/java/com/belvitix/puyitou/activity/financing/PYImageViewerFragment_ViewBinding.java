/*
 * Attaches the PhotoView and progress bar of an image viewer page to their fields, requiring each
 * id to exist with the expected type, and clears both fields on unbind.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.belvitix.puyitou.R;

public class PYImageViewerFragment_ViewBinding implements Unbinder {
  private PYImageViewerFragment target;

  @UiThread
  public PYImageViewerFragment_ViewBinding(PYImageViewerFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYImageViewerFragment target = this.target;
    // The guard makes unbind single-use; a repeat call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
  }
}
