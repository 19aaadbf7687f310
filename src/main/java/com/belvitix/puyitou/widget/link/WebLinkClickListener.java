/*
 * Clickable text span that opens its stored URL through the app's web view launcher when tapped,
 * coloured from a fixed white and a blue resource.
 */
package com.belvitix.puyitou.widget.link;

import android.graphics.Color;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.ui.widget.span.ColoredClickableSpan;

public class WebLinkClickListener extends ColoredClickableSpan {

    private String url;

    public WebLinkClickListener(String url) {
        // White and the blue resource colour go to the span base class, which decides how each is
        // drawn.
        super(Color.WHITE, ToastUtil.getColor(R.color.color_blue_more), false);
        this.url = url;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        // The analytics hook runs before the launch, so the tap is recorded first.
        VdsAgent.onClick(this, widget);
        PYWebViewLauncher.from(widget.getContext())
                .url(url)
                .start();
    }
}
