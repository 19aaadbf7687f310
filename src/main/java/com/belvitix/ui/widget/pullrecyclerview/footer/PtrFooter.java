/*
 * FrameLayout created only from code that inflates the load-more layout resource into itself, so
 * the inflated views become its children.
 */
package com.belvitix.ui.widget.pullrecyclerview.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.belvitix.lib.config.ResourceIds;

public class PtrFooter extends FrameLayout {

    public PtrFooter(@NonNull Context context) {
        super(context);
        initView(context);
    }

    void initView(Context context){
        View.inflate(context, ResourceIds.layout.layout_load_more, this);
    }

}
