/*
 * Finds the arrow, title and content views of one search-result row inside the row's root view and
 * assigns them to the holder's fields; each lookup fails with an exception if the layout lacks
 * that id. unbind clears those fields again so the holder stops referencing the row's views.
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

public class PYHelpSearchFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PYHelpSearchFragment.ListAdapter.ViewHolder holder;

    @UiThread
    public PYHelpSearchFragment$ListAdapter$ViewHolder_ViewBinding(PYHelpSearchFragment.ListAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.ivArraow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArraow'", ImageView.class);
        holder.tvHelpDetail = Utils.findRequiredViewAsType(source, R.id.help_detail_title, "field 'tvHelpDetail'", TextView.class);
        holder.tvHelpContent = Utils.findRequiredViewAsType(source, R.id.help_detail_content, "field 'tvHelpContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PYHelpSearchFragment.ListAdapter.ViewHolder holder = this.holder;
        // A second unbind fails fast here, because the first call nulls the holder reference.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.ivArraow = null;
        holder.tvHelpDetail = null;
        holder.tvHelpContent = null;
    }
}
