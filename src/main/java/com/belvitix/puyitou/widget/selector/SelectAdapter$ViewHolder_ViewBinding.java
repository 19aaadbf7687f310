/*
 * Connects a SelectAdapter.ViewHolder's text and check-mark fields to views in its item view, and
 * clears them again. The constructor finds both views by id and fails at once if either is missing
 * or has the wrong type.
 */
package com.belvitix.puyitou.widget.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class SelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAdapter.ViewHolder holder;

  @UiThread
  public SelectAdapter$ViewHolder_ViewBinding(SelectAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    holder.mImageView = Utils.findRequiredViewAsType(source, R.id.imageViewCheckMark, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      // The first unbind nulls the holder reference, so any later call ends here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTextView = null;
    holder.mImageView = null;
  }
}
