/*
 * Butter Knife binding for the settings fragment. The constructor looks up the push switch and
 * new-version views by ID and stores them in the fragment's fields, failing if a view is missing
 * or of the wrong type. unbind clears those fields, and a second call throws because the target is
 * already cleared.
 */
package com.belvitix.puyitou.activity.home.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYSettingFragment_ViewBinding implements Unbinder {
  private PYSettingFragment target;

  @UiThread
  public PYSettingFragment_ViewBinding(PYSettingFragment target, View source) {
    this.target = target;

    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push_message, "field 'switchPush'", SwitchCompat.class);
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYSettingFragment target = this.target;
    // Clearing target before the fields makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPush = null;
    target.ivNewVersion = null;
  }
}
