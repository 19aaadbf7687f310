/*
 * Attaches the arrow, title and content views of one hot-question row to the fields of its holder,
 * and detaches them again. The constructor looks each view up by id inside the row's view and
 * fails if one is missing; unbind clears the same three fields.
 */
package com.belvitix.puyitou.activity.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYHelpFragment$HelpHotQuestionAdapter$HelpHQHolder_ViewBinding implements Unbinder {
  private PYHelpFragment.HelpHotQuestionAdapter.HelpHQHolder target;

  @UiThread
  public PYHelpFragment$HelpHotQuestionAdapter$HelpHQHolder_ViewBinding(PYHelpFragment.HelpHotQuestionAdapter.HelpHQHolder target,
      View source) {
    this.target = target;

    target.ivArraow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArraow'", ImageView.class);
    target.tvHelpDetail = Utils.findRequiredViewAsType(source, R.id.help_detail_title, "field 'tvHelpDetail'", TextView.class);
    target.tvHelpContent = Utils.findRequiredViewAsType(source, R.id.help_detail_content, "field 'tvHelpContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYHelpFragment.HelpHotQuestionAdapter.HelpHQHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArraow = null;
    target.tvHelpDetail = null;
    target.tvHelpContent = null;
  }
}
